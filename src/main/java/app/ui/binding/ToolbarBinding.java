/*
 * Binds a layout whose root is a Toolbar and exposes the root and a title text view inside it.
 * bind casts the root and finds the title by id, throwing a NullPointerException that names the id
 * if the title is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.myscanner.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * This is the same instance as rootView; both come from the one cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ToolbarBinding(@NonNull final Toolbar rootView, @NonNull final Toolbar toolbar,
      @NonNull final AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    final int id;
    missingId: {
      // A root that is not a Toolbar fails here with ClassCastException, before the title lookup.
      final Toolbar toolbar = (Toolbar) rootView;
      // id is final because it is assigned exactly once, before the only lookup.
      id = R.id.toolbar_title;
      final AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, toolbar, toolbarTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
