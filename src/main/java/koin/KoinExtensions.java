package koin;

import android.content.ComponentCallbacks;

import di.c_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class KoinExtensions {
  public static final bd.a_2 koinScope(ComponentCallbacks componentCallbacks) {
    Intrinsics.checkParameterIsNotNull(componentCallbacks, "$this$getKoin");
    // A component that is a c_2 supplies its own scope; any other falls back to cd.a_2.a().e().
    return componentCallbacks instanceof c_2
            ? ((c_2) componentCallbacks).a()
            : cd.a_2.a().e();
  }
}
