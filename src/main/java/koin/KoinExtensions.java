package koin;

import android.content.ComponentCallbacks;

import org.koin.core.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class KoinExtensions {
  public static final org.koin.core.Koin getKoin(ComponentCallbacks componentCallbacks) {
    Intrinsics.checkParameterIsNotNull(componentCallbacks, "$this$getKoin");
    // A component that is a KoinComponent supplies its own Koin; any other gets GlobalContext.get().getKoin().
    return componentCallbacks instanceof KoinComponent
            ? ((KoinComponent) componentCallbacks).getKoin()
            : GlobalContext.get().getKoin();
  }
}
