/*
 * Binds a LinearLayout panel made of a confirm button, an embedded info section, a services
 * container and a services title, with the same layout of steps as the primary panel. inflate
 * builds the panel from its layout resource and always passes the result to bind. bind finds each
 * child by ID, stops at the first one missing and throws a NullPointerException naming it. The
 * info section is bound through SecondaryPanelContentBinding, and that binding is kept in panel.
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

public final class SecondaryActionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, giving callers public access to the root's
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton confirmActivityButton;

  /**
   * Built from the view with ID infoLayoutChildActivities.
   */
  @NonNull
  public final SecondaryPanelContentBinding panel;

  /**
   * Filled from the view with ID servicesLayout; the field's name does not match that ID.
   */
  @NonNull
  public final LinearLayout layoutChildActivities;

  @NonNull
  public final AppCompatTextView servicesTitle;

  private SecondaryActionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull MaterialButton confirmActivityButton,
      @NonNull SecondaryPanelContentBinding infoLayoutChildActivities,
      @NonNull LinearLayout layoutChildActivities, @NonNull AppCompatTextView servicesTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.confirmActivityButton = confirmActivityButton;
    this.panel = infoLayoutChildActivities;
    this.layoutChildActivities = layoutChildActivities;
    this.servicesTitle = servicesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root the parent's layout params. The
    // addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.v_secondary_action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryActionPanelBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    missingId: {
      // A cast rather than a lookup, because searching the root's children cannot return the root
      // itself.
      LinearLayout contentLayout = (LinearLayout) rootView;

      MaterialButton confirmActivityButton = ViewBindings.findChildViewById(rootView, R.id.confirmActivityButton);
      if (confirmActivityButton == null) {
        id = R.id.confirmActivityButton;
        break missingId;
      }

      View infoLayoutChildActivities = ViewBindings.findChildViewById(rootView, R.id.infoLayoutChildActivities);
      if (infoLayoutChildActivities == null) {
        id = R.id.infoLayoutChildActivities;
        break missingId;
      }
      // The inner binding is made before servicesLayout and servicesTitle are looked up. A failure
      // inside it therefore surfaces first, even if those later views are missing too.
      SecondaryPanelContentBinding binding_infoLayoutChildActivities = SecondaryPanelContentBinding.bind(infoLayoutChildActivities);

      // Both the primary and tertiary panels look up this same ID. Each panel searches only its
      // own root, so the lookups do not collide.
      LinearLayout layoutChildActivities = ViewBindings.findChildViewById(rootView, R.id.servicesLayout);
      if (layoutChildActivities == null) {
        id = R.id.servicesLayout;
        break missingId;
      }

      AppCompatTextView servicesTitle = ViewBindings.findChildViewById(rootView, R.id.servicesTitle);
      if (servicesTitle == null) {
        id = R.id.servicesTitle;
        break missingId;
      }

      return new SecondaryActionPanelBinding((LinearLayout) rootView, contentLayout,
          confirmActivityButton, binding_infoLayoutChildActivities, layoutChildActivities,
          servicesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
