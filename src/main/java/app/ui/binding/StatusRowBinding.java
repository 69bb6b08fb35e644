/*
 * Exposes the views of the status_row layout as typed fields: the root row, a button, a nested
 * status section, a content layout and a title. inflate inflates and delegates to bind. bind looks
 * up each child by id, wraps the status section with StatusBinding, and either builds the holder
 * or throws a NullPointerException naming the first missing id. rowLayout is the same object as
 * the root.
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

public final class StatusRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout as rootView, because both come from one cast in bind.
   */
  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final StatusBinding status;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private StatusRowBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout rowLayout,
      @NonNull final MaterialButton button, @NonNull final StatusBinding status,
      @NonNull final LinearLayout contentLayout, @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.button = button;
    this.status = status;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The row is inflated unattached so that its own root comes back. A non-null parent still sets
    // layout params, and attachToParent true requires that parent for addView.
    final View root = inflater.inflate(R.layout.status_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusRowBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // A null lookup breaks out here, skipping the return. id keeps the id of the view that was
    // missing, which the code after the block turns into the exception message.
    missingId: {
      // A root that is not a LinearLayout causes ClassCastException at this cast, before any child
      // lookup.
      final LinearLayout root = (LinearLayout) rootView;
      id = R.id.button;
      final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.status;
      final View statusView = ViewBindings.findChildViewById(rootView, id);
      // This check comes before StatusBinding.bind, so a missing status section is reported by its
      // own id.
      if (statusView == null) {
        break missingId;
      }
      final StatusBinding status = StatusBinding.bind(statusView);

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

      return new StatusRowBinding((LinearLayout) rootView, root, button, status, contentLayout, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
