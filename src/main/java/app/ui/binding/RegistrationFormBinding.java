/*
 * Binds a registration form with a LinearLayout root to seven text inputs and seven input layouts
 * held in numbered public fields. bind checks the seven registration_edit_text ids first, then the
 * seven registration_layout ids, and returns a binding only if all fourteen views exist; otherwise
 * it throws naming the first missing one. Callers must inflate the layout themselves, as no
 * inflate method is provided.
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

public final class RegistrationFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The number in each editText field matches the number in its registration_edit_text id, from 1
   * to 7.
   */
  @NonNull
  public final TextInputEditText editText1;

  @NonNull
  public final TextInputEditText editText2;

  @NonNull
  public final TextInputEditText editText3;

  @NonNull
  public final TextInputEditText editText4;

  @NonNull
  public final TextInputEditText editText5;

  @NonNull
  public final TextInputEditText editText6;

  @NonNull
  public final TextInputEditText editText7;

  /**
   * layout1 to layout7 come from registration_layout1 to registration_layout7 and are looked up
   * independently of the inputs.
   */
  @NonNull
  public final TextInputLayout layout1;

  @NonNull
  public final TextInputLayout layout2;

  @NonNull
  public final TextInputLayout layout3;

  @NonNull
  public final TextInputLayout layout4;

  @NonNull
  public final TextInputLayout layout5;

  @NonNull
  public final TextInputLayout layout6;

  @NonNull
  public final TextInputLayout layout7;

  /**
   * Inputs come before layouts in the parameter list, in the same order bind passes them;
   * same-typed arguments in the wrong order would still compile.
   */
  private RegistrationFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editText1, @NonNull TextInputEditText editText2,
      @NonNull TextInputEditText editText3, @NonNull TextInputEditText editText4,
      @NonNull TextInputEditText editText5, @NonNull TextInputEditText editText6,
      @NonNull TextInputEditText editText7, @NonNull TextInputLayout layout1,
      @NonNull TextInputLayout layout2, @NonNull TextInputLayout layout3,
      @NonNull TextInputLayout layout4, @NonNull TextInputLayout layout5,
      @NonNull TextInputLayout layout6, @NonNull TextInputLayout layout7) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the top of the form tree, since only its descendants are searched and the
   * root itself is cast to LinearLayout.
   */
  @NonNull
  public static RegistrationFormBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // With fourteen checks in order, a tree lacking both registration_edit_text5 and
    // registration_layout1 fails at the fifth input and the layout is never looked up.
    missingId: {
      id = R.id.registration_edit_text1;
      TextInputEditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.registration_edit_text2;
      TextInputEditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.registration_edit_text3;
      TextInputEditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.registration_edit_text4;
      TextInputEditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.registration_edit_text5;
      TextInputEditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.registration_edit_text6;
      TextInputEditText editText6 = ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.registration_edit_text7;
      TextInputEditText editText7 = ViewBindings.findChildViewById(rootView, id);
      if (editText7 == null) {
        break missingId;
      }

      // Layout lookups begin only after all seven inputs were found.
      id = R.id.registration_layout1;
      TextInputLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.registration_layout2;
      TextInputLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.registration_layout3;
      TextInputLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.registration_layout4;
      TextInputLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.registration_layout5;
      TextInputLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.registration_layout6;
      TextInputLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.registration_layout7;
      TextInputLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      // Every argument here was null-checked above, so each @NonNull field of the new binding
      // holds a real view.
      return new RegistrationFormBinding((LinearLayout) rootView, editText1, editText2, editText3,
          editText4, editText5, editText6, editText7, layout1, layout2, layout3, layout4, layout5,
          layout6, layout7);
    }
    // The name comes from getResourceName in package:type/entry form, so the message ends with id/
    // and the missing entry, such as id/registration_layout3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
