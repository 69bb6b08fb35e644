/*
 * Wraps an already inflated form whose root is a LinearLayout and exposes its name and email
 * inputs and the country spinner. There is no inflate method, so callers inflate the layout
 * elsewhere and hand the root to bind, which fails with the missing id if any of the three
 * children is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import sol.myscanner.R;

public final class FormSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final AppCompatSpinner countrySpinner;

  private FormSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
      @NonNull AppCompatSpinner countrySpinner) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.countrySpinner = countrySpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the LinearLayout root of the form; passing a child or another container
   * makes the lookups miss or the final cast fail.
   */
  @NonNull
  public static FormSpinnerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.country_spinner;
      // A view found under country_spinner that is not an AppCompatSpinner throws
      // ClassCastException here rather than the missing-view error.
      AppCompatSpinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      return new FormSpinnerBinding((LinearLayout) rootView, nameInput, emailInput,
          countrySpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
