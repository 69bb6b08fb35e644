/*
 * Binds the single text field of the summary layout to a typed field. bind looks up the view with
 * id input under the given root and wraps both. If that view is absent, it throws a
 * NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import sol.myscanner.R;

/**
 * Views of R.layout.summary: the single field of the summary row.
 */
public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText input;

  private SummaryBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass, as with the panel bindings.
      return new SummaryBinding((LinearLayout) rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
