/*
 * Gives typed access to two text-entry fields and their wrapping input layouts inside a
 * LinearLayout root. Instances come only from bind, which looks up the four views in a fixed
 * order. It throws a NullPointerException naming the first ID it cannot find; once all four are
 * found, it passes them to the private constructor. No inflate method is offered, so the root must
 * come from a layout that is already inflated.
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

public final class TwoFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Paired with tilBankName, and etBankLoroAccount is paired with tilBankLoroAccount. Each layout
   * wraps its field so hints and error messages can be set there.
   */
  @NonNull
  public final TextInputEditText etBankName;

  @NonNull
  public final TextInputEditText etBankLoroAccount;

  @NonNull
  public final TextInputLayout tilBankName;

  @NonNull
  public final TextInputLayout tilBankLoroAccount;

  private TwoFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etBankName, @NonNull TextInputEditText etBankLoroAccount,
      @NonNull TextInputLayout tilBankName, @NonNull TextInputLayout tilBankLoroAccount) {
    this.rootView = rootView;
    this.etBankName = etBankName;
    this.etBankLoroAccount = etBankLoroAccount;
    this.tilBankName = tilBankName;
    this.tilBankLoroAccount = tilBankLoroAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order is etBankName, etBankLoroAccount, tilBankName, tilBankLoroAccount. A root missing only
   * tilBankLoroAccount passes three checks and reports that ID from the fourth. Lookups search the
   * root's child views only, and the final cast throws ClassCastException for a root that is not a
   * LinearLayout.
   */
  @NonNull
  public static TwoFieldLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    missingId: {
      TextInputEditText etBankName = ViewBindings.findChildViewById(rootView, R.id.etBankName);
      if (etBankName == null) {
        id = R.id.etBankName;
        break missingId;
      }

      TextInputEditText etBankLoroAccount = ViewBindings.findChildViewById(rootView, R.id.etBankLoroAccount);
      if (etBankLoroAccount == null) {
        id = R.id.etBankLoroAccount;
        break missingId;
      }

      TextInputLayout tilBankName = ViewBindings.findChildViewById(rootView, R.id.tilBankName);
      if (tilBankName == null) {
        id = R.id.tilBankName;
        break missingId;
      }

      TextInputLayout tilBankLoroAccount = ViewBindings.findChildViewById(rootView, R.id.tilBankLoroAccount);
      if (tilBankLoroAccount == null) {
        id = R.id.tilBankLoroAccount;
        break missingId;
      }

      return new TwoFieldLayoutBinding((LinearLayout) rootView, etBankName, etBankLoroAccount,
          tilBankName, tilBankLoroAccount);
    }
    // Reached only through a break; the resource name gives the exception a readable identifier
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
