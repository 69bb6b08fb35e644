/*
 * Binds a LinearLayout panel made of a confirm button, an embedded info section, a services
 * container and a services title. inflate builds the panel from its layout resource and hands the
 * result to bind. bind checks each child in turn and throws a NullPointerException naming the
 * first ID it cannot find. The embedded info section is bound by PrimaryPanelContentBinding, and
 * its binding is stored as panel.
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

public final class PrimaryActionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; it is exposed publicly, while rootView is only
   * reachable through getRoot.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton confirmActivityButton;

  @NonNull
  public final PrimaryPanelContentBinding panel;

  /**
   * Filled from the view with ID servicesLayout, so the field name and the ID differ.
   */
  @NonNull
  public final LinearLayout layoutDefaultPayload;

  @NonNull
  public final AppCompatTextView servicesTitle;

  private PrimaryActionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull MaterialButton confirmActivityButton,
      @NonNull PrimaryPanelContentBinding infoLayout, @NonNull LinearLayout layoutDefaultPayload,
      @NonNull AppCompatTextView servicesTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.confirmActivityButton = confirmActivityButton;
    this.panel = infoLayout;
    this.layoutDefaultPayload = layoutDefaultPayload;
    this.servicesTitle = servicesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get the parent's layout params.
    // Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.v_primary_action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryActionPanelBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    missingId: {
      // The root view is taken by a direct cast rather than a lookup. Child lookups search below
      // the root, so the root's own ID would never be found that way.
      LinearLayout contentLayout = (LinearLayout) rootView;

      MaterialButton confirmActivityButton = ViewBindings.findChildViewById(rootView, R.id.confirmActivityButton);
      if (confirmActivityButton == null) {
        id = R.id.confirmActivityButton;
        break missingId;
      }

      View infoLayout = ViewBindings.findChildViewById(rootView, R.id.infoLayout);
      if (infoLayout == null) {
        id = R.id.infoLayout;
        break missingId;
      }
      // Runs only after infoLayout is known to be non-null. Any exception it throws for the inner
      // section's views ends this bind before servicesLayout and servicesTitle are checked.
      PrimaryPanelContentBinding binding_infoLayout = PrimaryPanelContentBinding.bind(infoLayout);

      LinearLayout layoutDefaultPayload = ViewBindings.findChildViewById(rootView, R.id.servicesLayout);
      if (layoutDefaultPayload == null) {
        id = R.id.servicesLayout;
        break missingId;
      }

      AppCompatTextView servicesTitle = ViewBindings.findChildViewById(rootView, R.id.servicesTitle);
      if (servicesTitle == null) {
        id = R.id.servicesTitle;
        break missingId;
      }

      return new PrimaryActionPanelBinding((LinearLayout) rootView, contentLayout,
          confirmActivityButton, binding_infoLayout, layoutDefaultPayload, servicesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
