/*
 * Binds the item_row layout to typed fields: the root row, a button, a nested form spinner
 * section, a content layout and a title. inflate creates the view and calls bind. bind finds each
 * child by id in order, wraps the spinner section with FormSpinnerBinding, and returns the holder,
 * or throws a NullPointerException naming the first id that returned null. rowLayout and getRoot()
 * are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sol.myscanner.R;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same instance as rootView, since bind feeds the single cast root into both.
   */
  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FormSpinnerBinding formSpinner;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemRowBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout rowLayout,
      @NonNull final MaterialButton button, @NonNull final FormSpinnerBinding formSpinner,
      @NonNull final LinearLayout contentLayout, @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.button = button;
    this.formSpinner = formSpinner;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false yields the row root instead of the parent, and parent only
    // contributes layout params. When attachToParent is true, parent must be non-null for addView.
    final View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // Each lookup that yields null breaks to the throw after this block. id then holds the missing
    // view's id, and only that first miss is reported.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException, not the missing-id error.
      final LinearLayout root = (LinearLayout) rootView;
      id = R.id.button;
      final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.form_spinner;
      final View formSpinnerView = ViewBindings.findChildViewById(rootView, id);
      // The spinner section's view is null-checked here so that its absence is reported as
      // form_spinner before FormSpinnerBinding.bind is reached.
      if (formSpinnerView == null) {
        break missingId;
      }
      final FormSpinnerBinding formSpinner = FormSpinnerBinding.bind(formSpinnerView);

      id = R.id.content_layout;
      final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemRowBinding((LinearLayout) rootView, root, button, formSpinner, contentLayout, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
