/*
 * Gives typed access to two text-entry fields and the input layouts around them, under a
 * LinearLayout root. bind finds the four views by ID in a fixed order. It stops at the first one
 * missing and throws a NullPointerException naming it; otherwise it returns a binding that holds
 * all four views unchanged.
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

public final class TwoFieldInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept alongside tilBankBic so text can be read here while hints and errors are set on the
   * layout.
   */
  @NonNull
  public final TextInputEditText etBankBic;

  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final TextInputLayout tilBankBic;

  @NonNull
  public final TextInputLayout tilComment;

  /**
   * Private, so the only route to an instance is bind, after all four views have been checked.
   */
  private TwoFieldInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etBankBic, @NonNull TextInputEditText etComment,
      @NonNull TextInputLayout tilBankBic, @NonNull TextInputLayout tilComment) {
    this.rootView = rootView;
    this.etBankBic = etBankBic;
    this.etComment = etComment;
    this.tilBankBic = tilBankBic;
    this.tilComment = tilComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Edit texts are checked before layouts. If both etComment and tilBankBic are missing, the
   * second check breaks out first, so only etComment is named. A root of another type fails with
   * ClassCastException at the return.
   */
  @NonNull
  public static TwoFieldInputBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    missingId: {
      TextInputEditText etBankBic = ViewBindings.findChildViewById(rootView, R.id.etBankBic);
      if (etBankBic == null) {
        id = R.id.etBankBic;
        break missingId;
      }

      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, R.id.etComment);
      if (etComment == null) {
        id = R.id.etComment;
        break missingId;
      }

      TextInputLayout tilBankBic = ViewBindings.findChildViewById(rootView, R.id.tilBankBic);
      if (tilBankBic == null) {
        id = R.id.tilBankBic;
        break missingId;
      }

      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, R.id.tilComment);
      if (tilComment == null) {
        id = R.id.tilComment;
        break missingId;
      }

      return new TwoFieldInputBinding((LinearLayout) rootView, etBankBic, etComment, tilBankBic,
          tilComment);
    }
    // Turns the integer ID into its full resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
