package viewmodel2;

import org.koin.core.definition.BeanDefinition;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewModelKt {

    // Sets the "isViewModel" flag on the given properties' owner.
    public static final void markAsViewModel(BeanDefinition definition) {
        Intrinsics.checkParameterIsNotNull(definition, "$this$setIsViewModel");
        // This replaces any earlier value under this key; repeated calls change nothing further.
        definition.getProperties().set("isViewModel", true);
    }
}
