/*
 * Gives typed access to two text inputs and their two input layouts under a LinearLayout root.
 * Only bind is provided. It looks the four views up in the order first_field, second_field,
 * first_field_layout, second_field_layout and throws a NullPointerException naming the first one
 * that is absent. Otherwise it returns the holder with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.myscanner.R;

public final class TwoFieldFormBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText firstField;

  @NonNull
  public final TextInputEditText secondField;

  @NonNull
  public final TextInputLayout firstFieldLayout;

  @NonNull
  public final TextInputLayout secondFieldLayout;

  private TwoFieldFormBinding2(@NonNull final LinearLayout rootView, @NonNull final TextInputEditText firstField,
      @NonNull final TextInputEditText secondField, @NonNull final TextInputLayout firstFieldLayout,
      @NonNull final TextInputLayout secondFieldLayout) {
    this.rootView = rootView;
    this.firstField = firstField;
    this.secondField = secondField;
    this.firstFieldLayout = firstFieldLayout;
    this.secondFieldLayout = secondFieldLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFieldFormBinding2 bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // A null result breaks out of this block with id still set to the failed lookup, skipping the
    // constructor call. The lookups that follow never run.
    missingId: {
      id = R.id.first_field;
      // A view under this id that is not a TextInputEditText raises ClassCastException at this
      // assignment rather than the missing-id error.
      final TextInputEditText firstField = ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.second_field;
      final TextInputEditText secondField = ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }

      id = R.id.first_field_layout;
      final TextInputLayout firstFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFieldLayout == null) {
        break missingId;
      }

      id = R.id.second_field_layout;
      final TextInputLayout secondFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFieldLayout == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong type is only detected once every
      // child has been found.
      return new TwoFieldFormBinding2((LinearLayout) rootView, firstField, secondField, firstFieldLayout,
          secondFieldLayout);
    }
    // The id's resource name, not its number, goes into the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
