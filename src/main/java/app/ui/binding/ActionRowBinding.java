/*
 * Holds typed references to the views of the action_row layout, so callers can reach them without
 * repeated id lookups. inflate creates the layout and hands the new view to bind. bind finds each
 * required child by id; if all are present it builds an immutable holder, otherwise it throws a
 * NullPointerException naming the first missing id. The header child is wrapped by
 * HeaderRowBinding, and rowLayout is the same object as the root returned by getRoot.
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

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout instance as rootView, because bind passes the cast root for
   * both.
   */
  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final HeaderRowBinding header;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private ActionRowBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout rowLayout,
      @NonNull final MaterialButton button, @NonNull final HeaderRowBinding headerRow,
      @NonNull final LinearLayout contentLayout, @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.button = button;
    this.header = headerRow;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    final View root = inflater.inflate(R.layout.action_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below with id set to the missing view. Lookups run in a fixed order, so only the first
    // absent view is reported.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any lookup
      // runs.
      final LinearLayout root = (LinearLayout) rootView;
      id = R.id.button;
      final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header_row;
      final View headerRowView = ViewBindings.findChildViewById(rootView, id);
      // The header view is null-checked before it is wrapped, so a missing header is reported
      // under header_row.
      if (headerRowView == null) {
        break missingId;
      }
      final HeaderRowBinding headerRow = HeaderRowBinding.bind(headerRowView);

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

      return new ActionRowBinding((LinearLayout) rootView, root, button, headerRow, contentLayout, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
