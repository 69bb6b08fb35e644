/*
 * Binds two text-entry fields and their two wrapping input layouts under a LinearLayout root. bind
 * looks them up in order and throws a NullPointerException naming the first missing ID. When all
 * four lookups succeed, it builds the binding through the private constructor. The address views
 * come from IDs that differ from their field names.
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

public final class TwoFieldFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etFullName;

  /**
   * Filled from the view with ID etFullAddress.
   */
  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputLayout tilFullName;

  /**
   * Filled from the view with ID tilFullAddress.
   */
  @NonNull
  public final TextInputLayout tilAddress;

  private TwoFieldFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etFullName, @NonNull TextInputEditText etAddress,
      @NonNull TextInputLayout tilFullName, @NonNull TextInputLayout tilAddress) {
    this.rootView = rootView;
    this.etFullName = etFullName;
    this.etAddress = etAddress;
    this.tilFullName = tilFullName;
    this.tilAddress = tilAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is etFullName, etFullAddress, tilFullName, tilFullAddress. If etAddress's view is
   * missing, the message names etFullAddress, the ID that was searched, not the field name. The
   * cast at the return throws ClassCastException for a root that is not a LinearLayout.
   */
  @NonNull
  public static TwoFieldFormBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    missingId: {
      TextInputEditText etFullName = ViewBindings.findChildViewById(rootView, R.id.etFullName);
      if (etFullName == null) {
        id = R.id.etFullName;
        break missingId;
      }

      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, R.id.etFullAddress);
      if (etAddress == null) {
        id = R.id.etFullAddress;
        break missingId;
      }

      TextInputLayout tilFullName = ViewBindings.findChildViewById(rootView, R.id.tilFullName);
      if (tilFullName == null) {
        id = R.id.tilFullName;
        break missingId;
      }

      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, R.id.tilFullAddress);
      if (tilAddress == null) {
        id = R.id.tilFullAddress;
        break missingId;
      }

      return new TwoFieldFormBinding((LinearLayout) rootView, etFullName, etAddress, tilFullName,
          tilAddress);
    }
    // The resource name of the failing ID goes into the message; this line runs only after a break
    // has set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
