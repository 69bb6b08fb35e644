/*
 * Binds the email address, subject and body fields of the secondary panel layout to typed fields.
 * Callers inflate that layout themselves and pass its root to bind. bind looks the three fields up
 * in order and throws a NullPointerException naming the first one that is missing.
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
 * Views of R.layout.secondary_panel_content: the email address, subject and body fields.
 */
public final class SecondaryPanelContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText subjectInput;

  @NonNull
  public final TextInputEditText bodyInput;

  private SecondaryPanelContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailInput, @NonNull TextInputEditText subjectInput,
      @NonNull TextInputEditText bodyInput) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.subjectInput = subjectInput;
    this.bodyInput = bodyInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search only the subtree under rootView, so the id emailInput, which the primary panel
   * binding also uses, resolves to this layout's own field.
   */
  @NonNull
  public static SecondaryPanelContentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.subjectInput;
      TextInputEditText subjectInput = ViewBindings.findChildViewById(rootView, id);
      if (subjectInput == null) {
        break missingId;
      }

      id = R.id.bodyInput;
      TextInputEditText bodyInput = ViewBindings.findChildViewById(rootView, id);
      if (bodyInput == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SecondaryPanelContentBinding((LinearLayout) rootView, emailInput, subjectInput,
          bodyInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
