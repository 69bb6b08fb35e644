/*
 * Activity base that inflates a subclass-supplied ViewBinding in onCreate and uses its root as the
 * content view.
 */
package ui;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingActivity<B extends ViewBinding> extends BaseActivity {

    /**
     * The binding of this activity; its root view becomes the content view in {@link #onCreate}.
     */
    public B binding;

    public final B getBinding() {
        B current = this.binding;
        if (current != null) {
            return current;
        }
        // Reading the binding before onCreate assigns it throws, so the return after this call is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public abstract B inflateBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the theme setup in BaseActivity happens before the layout
        // is inflated.
        super.onCreate(savedInstanceState);
        setBinding(inflateBinding());
        setContentView(getBinding().getRoot());
    }

    public final void setBinding(B binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }
}
