package ui;

import android.os.Bundle;

import binding.LayoutBinding;

import runtime.Intrinsics;

public abstract class BaseBindingActivity extends BaseActivity {

    /**
     * The binding of this activity; its root view becomes the content view in {@link #onCreate}.
     */
    public LayoutBinding binding;

    public final LayoutBinding getBinding() {
        LayoutBinding current = this.binding;
        if (current != null) {
            return current;
        }
        // Reading the binding before onCreate assigns it ends here with an uninitialized-property
        // error instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public abstract LayoutBinding inflateBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation runs after super.onCreate, so the night mode is already applied to the
        // inflated views.
        setBinding(inflateBinding());
        setContentView(getBinding().getRoot());
    }

    public final void setBinding(LayoutBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }
}
