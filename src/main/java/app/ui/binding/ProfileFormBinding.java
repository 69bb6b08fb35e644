/*
 * Binds a profile form with a LinearLayout root to fourteen text inputs and fourteen input
 * layouts, each exposed as a numbered public field. bind resolves all fourteen inputs first and
 * then all fourteen layouts, each from an id with the matching number, and builds the object only
 * when all twenty-eight were found. There is no inflate method, so the caller supplies a tree that
 * has already been inflated; the first id whose lookup returns null is named in a
 * NullPointerException.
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

public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * editText1 through editText14 come from ids profile_edit_text1 to profile_edit_text14; the
   * number in each field name matches the number in its id.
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

  @NonNull
  public final TextInputEditText editText8;

  @NonNull
  public final TextInputEditText editText9;

  @NonNull
  public final TextInputEditText editText10;

  @NonNull
  public final TextInputEditText editText11;

  @NonNull
  public final TextInputEditText editText12;

  @NonNull
  public final TextInputEditText editText13;

  @NonNull
  public final TextInputEditText editText14;

  /**
   * layout1 through layout14 come from profile_layout1 to profile_layout14. Nothing in this class
   * links layoutN to editTextN; they are looked up independently.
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

  @NonNull
  public final TextInputLayout layout8;

  @NonNull
  public final TextInputLayout layout9;

  @NonNull
  public final TextInputLayout layout10;

  @NonNull
  public final TextInputLayout layout11;

  @NonNull
  public final TextInputLayout layout12;

  @NonNull
  public final TextInputLayout layout13;

  @NonNull
  public final TextInputLayout layout14;

  /**
   * The parameter order is all inputs then all layouts, matching the field order and the order of
   * lookups in bind; swapping two same-typed arguments would compile but put views in the wrong
   * fields.
   */
  private ProfileFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText editText1,
      @NonNull TextInputEditText editText2, @NonNull TextInputEditText editText3,
      @NonNull TextInputEditText editText4, @NonNull TextInputEditText editText5,
      @NonNull TextInputEditText editText6, @NonNull TextInputEditText editText7,
      @NonNull TextInputEditText editText8, @NonNull TextInputEditText editText9,
      @NonNull TextInputEditText editText10, @NonNull TextInputEditText editText11,
      @NonNull TextInputEditText editText12, @NonNull TextInputEditText editText13,
      @NonNull TextInputEditText editText14, @NonNull TextInputLayout layout1,
      @NonNull TextInputLayout layout2, @NonNull TextInputLayout layout3,
      @NonNull TextInputLayout layout4, @NonNull TextInputLayout layout5,
      @NonNull TextInputLayout layout6, @NonNull TextInputLayout layout7,
      @NonNull TextInputLayout layout8, @NonNull TextInputLayout layout9,
      @NonNull TextInputLayout layout10, @NonNull TextInputLayout layout11,
      @NonNull TextInputLayout layout12, @NonNull TextInputLayout layout13,
      @NonNull TextInputLayout layout14) {
    // Every field is final and assigned once here, so the references stay fixed for the life of
    // the binding even if views are later removed from the tree.
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.editText8 = editText8;
    this.editText9 = editText9;
    this.editText10 = editText10;
    this.editText11 = editText11;
    this.editText12 = editText12;
    this.editText13 = editText13;
    this.editText14 = editText14;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.layout10 = layout10;
    this.layout11 = layout11;
    this.layout12 = layout12;
    this.layout13 = layout13;
    this.layout14 = layout14;
  }

  /**
   * Returns the LinearLayout that bind received, which is the view to add to a window or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the form's root; findChildViewById looks only among its descendants, so
   * passing an inner view makes ids above it unfindable.
   */
  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Twenty-eight checks run in a fixed order, and the first failure ends the block. For example,
    // if profile_edit_text9 and profile_layout2 are both missing, the search stops at the ninth
    // input and the message names profile_edit_text9; the layout is never checked.
    missingId: {
      id = R.id.profile_edit_text1;
      TextInputEditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text2;
      TextInputEditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text3;
      TextInputEditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text4;
      TextInputEditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text5;
      TextInputEditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text6;
      TextInputEditText editText6 = ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text7;
      TextInputEditText editText7 = ViewBindings.findChildViewById(rootView, id);
      if (editText7 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text8;
      TextInputEditText editText8 = ViewBindings.findChildViewById(rootView, id);
      if (editText8 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text9;
      TextInputEditText editText9 = ViewBindings.findChildViewById(rootView, id);
      if (editText9 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text10;
      TextInputEditText editText10 = ViewBindings.findChildViewById(rootView, id);
      if (editText10 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text11;
      TextInputEditText editText11 = ViewBindings.findChildViewById(rootView, id);
      if (editText11 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text12;
      TextInputEditText editText12 = ViewBindings.findChildViewById(rootView, id);
      if (editText12 == null) {
        break missingId;
      }

      id = R.id.profile_edit_text13;
      TextInputEditText editText13 = ViewBindings.findChildViewById(rootView, id);
      if (editText13 == null) {
        break missingId;
      }

      // This is the last input lookup; once it succeeds, the layouts are checked starting from
      // number one.
      id = R.id.profile_edit_text14;
      TextInputEditText editText14 = ViewBindings.findChildViewById(rootView, id);
      if (editText14 == null) {
        break missingId;
      }

      // Layouts are searched only after all fourteen inputs have been found, so a missing layout
      // is reported only when every input is present.
      id = R.id.profile_layout1;
      TextInputLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.profile_layout2;
      TextInputLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.profile_layout3;
      TextInputLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.profile_layout4;
      TextInputLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.profile_layout5;
      TextInputLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.profile_layout6;
      TextInputLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.profile_layout7;
      TextInputLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.profile_layout8;
      TextInputLayout layout8 = ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = R.id.profile_layout9;
      TextInputLayout layout9 = ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }

      id = R.id.profile_layout10;
      TextInputLayout layout10 = ViewBindings.findChildViewById(rootView, id);
      if (layout10 == null) {
        break missingId;
      }

      id = R.id.profile_layout11;
      TextInputLayout layout11 = ViewBindings.findChildViewById(rootView, id);
      if (layout11 == null) {
        break missingId;
      }

      id = R.id.profile_layout12;
      TextInputLayout layout12 = ViewBindings.findChildViewById(rootView, id);
      if (layout12 == null) {
        break missingId;
      }

      id = R.id.profile_layout13;
      TextInputLayout layout13 = ViewBindings.findChildViewById(rootView, id);
      if (layout13 == null) {
        break missingId;
      }

      // Getting past this check means all twenty-eight views exist with the expected ids.
      id = R.id.profile_layout14;
      TextInputLayout layout14 = ViewBindings.findChildViewById(rootView, id);
      if (layout14 == null) {
        break missingId;
      }

      // A view with a matching id but a different class fails earlier at its assignment with
      // ClassCastException, not with the missing-view error; the root cast here fails the same way
      // if the root is not a LinearLayout.
      return new ProfileFormBinding((LinearLayout) rootView, editText1, editText2, editText3,
          editText4, editText5, editText6, editText7, editText8, editText9, editText10, editText11,
          editText12, editText13, editText14, layout1, layout2, layout3, layout4, layout5, layout6,
          layout7, layout8, layout9, layout10, layout11, layout12, layout13, layout14);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null,
    // so the message always points at the first gap in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the full resource name, so a missing
    // profile_layout4 gives a text ending in id/profile_layout4.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
