/*
 * Wraps the permission footer and exposes its only button. bind fails if the button is absent, so
 * callers can use the field without a null check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sol.myscanner.R;

/**
 * Views of R.layout.included_footer, the scan screen's camera permission footer.
 */
public final class IncludedFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton permissionButton;

  private IncludedFooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton permissionButton) {
    this.rootView = rootView;
    this.permissionButton = permissionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFooterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.permissionButton;
      // findChildViewById searches the root's descendants, not the root itself.
      MaterialButton permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new IncludedFooterBinding((LinearLayout) rootView, permissionButton);
    }
    // Reached only by the break, so id is the button's id; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
