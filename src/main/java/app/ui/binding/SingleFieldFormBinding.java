/*
 * Gives typed access to a single text-entry field and the input layout wrapping it, under a
 * LinearLayout root. bind looks up the field first and then the layout. If either is missing, it
 * throws a NullPointerException naming that ID; otherwise it returns a binding that holds both
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sol.myscanner.R;

public final class SingleFieldFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etFeedback;

  @NonNull
  public final TextInputLayout tilFeedback;

  private SingleFieldFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etFeedback, @NonNull TextInputLayout tilFeedback) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.tilFeedback = tilFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With two checks, a root missing both views reports etFeedback, because its check runs first
   * and breaks out. The cast to LinearLayout at the return throws ClassCastException for a root of
   * any other type.
   */
  @NonNull
  public static SingleFieldFormBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    missingId: {
      TextInputEditText etFeedback = ViewBindings.findChildViewById(rootView, R.id.etFeedback);
      if (etFeedback == null) {
        id = R.id.etFeedback;
        break missingId;
      }

      TextInputLayout tilFeedback = ViewBindings.findChildViewById(rootView, R.id.tilFeedback);
      if (tilFeedback == null) {
        id = R.id.tilFeedback;
        break missingId;
      }

      return new SingleFieldFormBinding((LinearLayout) rootView, etFeedback, tilFeedback);
    }
    // Converts the failing ID to its resource name for the exception text; this line is reached
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
