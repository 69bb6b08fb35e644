/*
 * Wraps the header row view and exposes the two coordinate fields and the map button. bind checks
 * them in the order latitude, longitude, button and stops at the first one missing, so a returned
 * binding has all three set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import sol.myscanner.R;

/**
 * Views of R.layout.header_row: the latitude and longitude fields and the pick-on-map button.
 */
public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText latitudeInput;

  @NonNull
  public final TextInputEditText longitudeInput;

  @NonNull
  public final MaterialButton pickButton;

  private HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText latitudeInput,
      @NonNull TextInputEditText longitudeInput, @NonNull MaterialButton pickButton) {
    this.rootView = rootView;
    this.latitudeInput = latitudeInput;
    this.longitudeInput = longitudeInput;
    this.pickButton = pickButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself.
      id = R.id.latitudeInput;
      TextInputEditText latitudeInput = ViewBindings.findChildViewById(rootView, id);
      if (latitudeInput == null) {
        break missingId;
      }

      // Looked up only after latitudeInput was found; reassigning id lets the error below name
      // this view if it is absent.
      id = R.id.longitudeInput;
      TextInputEditText longitudeInput = ViewBindings.findChildViewById(rootView, id);
      if (longitudeInput == null) {
        break missingId;
      }

      // A view with this id that is not a MaterialButton makes the assignment throw
      // ClassCastException.
      id = R.id.pickButton;
      MaterialButton pickButton = ViewBindings.findChildViewById(rootView, id);
      if (pickButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new HeaderRowBinding((LinearLayout) rootView, latitudeInput, longitudeInput,
          pickButton);
    }
    // Reached only by a break, so id holds the id of the missing view, whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
