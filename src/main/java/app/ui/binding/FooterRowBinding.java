/*
 * Holds typed references to the footer_row layout's views: the root row, a button, a nested footer
 * section, a content layout and a title text. inflate inflates the layout and calls bind. bind
 * resolves each child by id in a fixed order, wraps the footer section with FooterBinding, and
 * either returns the holder or throws a NullPointerException carrying the first missing id's
 * resource name. rowLayout is the root itself.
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

public final class FooterRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind passes its one cast root into both fields.
   */
  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FooterBinding footer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private FooterRowBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout rowLayout,
      @NonNull final MaterialButton button, @NonNull final FooterBinding footer,
      @NonNull final LinearLayout contentLayout, @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.button = button;
    this.footer = footer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the footer row root.
    // addView then attaches it, which needs a non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.footer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterRowBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // Any failed lookup leaves this block through break, skipping the constructor call. Control
    // reaches the throw with id still set to the view that was absent.
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here rather than reaching the
      // lookups.
      final LinearLayout root = (LinearLayout) rootView;
      id = R.id.button;
      final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.footer;
      final View footerView = ViewBindings.findChildViewById(rootView, id);
      // Checking for null before FooterBinding.bind means a missing footer is reported under the
      // footer id itself.
      if (footerView == null) {
        break missingId;
      }
      final FooterBinding footer = FooterBinding.bind(footerView);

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

      return new FooterRowBinding((LinearLayout) rootView, root, button, footer, contentLayout, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
