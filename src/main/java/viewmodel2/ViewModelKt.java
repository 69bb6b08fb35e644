package viewmodel2;

import app.properties.AppProperties;

import yb.Intrinsics;

public abstract class ViewModelKt {

    // Sets the "isViewModel" flag on the given properties' owner.
    public static final void markAsViewModel(AppProperties $this$setIsViewModel) {
        Intrinsics.h($this$setIsViewModel, "$this$setIsViewModel");
        // This replaces any earlier value under this key; repeated calls change nothing further.
        $this$setIsViewModel.getValues().put("isViewModel", (Object)true);
    }
}
