/*
 * Wraps the root of the status layout without looking up any children, so bind only checks for
 * null and casts the view to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The status part of the status row (R.layout.status); nothing inside it is looked up.
 */
public final class StatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StatusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBinding bind(@NonNull View rootView) {
    // With no child id to report, a null root is named by its parameter instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StatusBinding((LinearLayout) rootView);
  }
}
