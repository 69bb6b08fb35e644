/*
 * Gives typed access to the views of the detail_row layout: the row root, a button, a nested
 * detail section, a content layout and a title. inflate builds the layout and passes it to bind.
 * bind looks up each child by id, wraps the detail section with DetailBinding, and either returns
 * the holder or throws a NullPointerException naming the first id it could not find. rowLayout and
 * getRoot() refer to one object.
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

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same instance as rootView, taken from the single cast at the start of bind.
   */
  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final DetailBinding detail;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private DetailRowBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout rowLayout,
      @NonNull final MaterialButton button, @NonNull final DetailBinding detail,
      @NonNull final LinearLayout contentLayout, @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.button = button;
    this.detail = detail;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated unattached so that the row root is returned; parent, if given, only
    // supplies layout params. With attachToParent true, parent has to be non-null.
    final View root = inflater.inflate(R.layout.detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // Each null lookup breaks to the code after this block. id still names the view that was
    // missing there, and that name goes into the exception.
    missingId: {
      // A root of another type throws ClassCastException here, before any child is checked.
      final LinearLayout root = (LinearLayout) rootView;
      id = R.id.button;
      final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.detail;
      final View detailView = ViewBindings.findChildViewById(rootView, id);
      // The included view must exist before DetailBinding.bind is called; otherwise the error
      // names detail, not one of its children.
      if (detailView == null) {
        break missingId;
      }
      final DetailBinding detail = DetailBinding.bind(detailView);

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

      return new DetailRowBinding((LinearLayout) rootView, root, button, detail, contentLayout, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
