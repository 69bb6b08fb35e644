package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.myscanner.R;

/**
 * Typed references to an icon and two labels; each is non-null after bind. There is no inflate
 * here, so the caller supplies the inflated root.
 */
public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView primaryLabel;

  @NonNull
  public final AppCompatTextView secondaryLabel;

  private IconTextBinding(@NonNull final LinearLayout rootView, @NonNull final AppCompatImageView icon,
      @NonNull final AppCompatTextView primaryLabel, @NonNull final AppCompatTextView secondaryLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // The first null in icon, primary_label, secondary_label order breaks out and is the only id
    // reported.
    missingId: {
      id = R.id.icon;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primary_label;
      final AppCompatTextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondary_label;
      final AppCompatTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      // The cast runs last, so a non-LinearLayout root throws ClassCastException only after all
      // three lookups succeed.
      return new IconTextBinding((LinearLayout) rootView, icon, primaryLabel, secondaryLabel);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
