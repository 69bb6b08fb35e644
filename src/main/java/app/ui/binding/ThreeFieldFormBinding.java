/*
 * Holds the three text inputs and the three input layouts that wrap them under a LinearLayout
 * root. Only bind exists, so the caller supplies an already inflated view. bind looks up all six
 * views by id and throws a NullPointerException naming the first id not found. Because the edit
 * texts are looked up before any layout, a form missing both input_two and input_one_layout
 * reports input_two.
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

public final class ThreeFieldFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputOne;

  @NonNull
  public final TextInputEditText inputTwo;

  @NonNull
  public final TextInputEditText inputThree;

  @NonNull
  public final TextInputLayout inputOneLayout;

  @NonNull
  public final TextInputLayout inputTwoLayout;

  @NonNull
  public final TextInputLayout inputThreeLayout;

  private ThreeFieldFormBinding(@NonNull final LinearLayout rootView, @NonNull final TextInputEditText inputOne,
      @NonNull final TextInputEditText inputTwo, @NonNull final TextInputEditText inputThree,
      @NonNull final TextInputLayout inputOneLayout, @NonNull final TextInputLayout inputTwoLayout,
      @NonNull final TextInputLayout inputThreeLayout) {
    this.rootView = rootView;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.inputOneLayout = inputOneLayout;
    this.inputTwoLayout = inputTwoLayout;
    this.inputThreeLayout = inputThreeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeFieldFormBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // id is reassigned before each lookup so that, when a break leaves this block, it still names
    // the view that was not found.
    missingId: {
      id = R.id.input_one;
      // findChildViewById is generic. A view that exists under this id but is not a
      // TextInputEditText therefore fails with ClassCastException at this assignment, not with the
      // missing-id error.
      final TextInputEditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.input_two;
      final TextInputEditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.input_three;
      final TextInputEditText inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.input_one_layout;
      final TextInputLayout inputOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputOneLayout == null) {
        break missingId;
      }

      id = R.id.input_two_layout;
      final TextInputLayout inputTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputTwoLayout == null) {
        break missingId;
      }

      id = R.id.input_three_layout;
      final TextInputLayout inputThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputThreeLayout == null) {
        break missingId;
      }

      // Edit texts come first in the argument list, then layouts. Swapping two arguments of the
      // same type would still compile but would bind the wrong views.
      return new ThreeFieldFormBinding((LinearLayout) rootView, inputOne, inputTwo, inputThree, inputOneLayout,
          inputTwoLayout, inputThreeLayout);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the message
    // readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
