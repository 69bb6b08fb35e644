/*
 * Binds a LinearLayout panel made of a confirm button, an embedded info section, a services
 * container and a services title, following the same steps as the other two action panels. inflate
 * builds the view from its layout resource and passes it to bind. bind resolves each child by ID
 * and throws a NullPointerException naming the first one not found. The info section is bound by
 * TertiaryPanelContentBinding, and the result is kept in panel.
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

public final class TertiaryActionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView and is exposed as a public field.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton confirmActivityButton;

  /**
   * Built from the view with ID infoLayoutCourtDecisions.
   */
  @NonNull
  public final TertiaryPanelContentBinding panel;

  /**
   * Filled from the view with ID servicesLayout, not from an ID that matches the field name.
   */
  @NonNull
  public final LinearLayout layoutCourtDecisions;

  @NonNull
  public final AppCompatTextView servicesTitle;

  private TertiaryActionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull MaterialButton confirmActivityButton,
      @NonNull TertiaryPanelContentBinding infoLayoutCourtDecisions,
      @NonNull LinearLayout layoutCourtDecisions, @NonNull AppCompatTextView servicesTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.confirmActivityButton = confirmActivityButton;
    this.panel = infoLayoutCourtDecisions;
    this.layoutCourtDecisions = layoutCourtDecisions;
    this.servicesTitle = servicesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TertiaryActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. The explicit addView below
    // then does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.v_tertiary_action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TertiaryActionPanelBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    missingId: {
      // The root cannot be found by a child lookup, so it is cast directly. A root of another type
      // throws ClassCastException here, before any lookup runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      MaterialButton confirmActivityButton = ViewBindings.findChildViewById(rootView, R.id.confirmActivityButton);
      if (confirmActivityButton == null) {
        id = R.id.confirmActivityButton;
        break missingId;
      }

      View infoLayoutCourtDecisions = ViewBindings.findChildViewById(rootView, R.id.infoLayoutCourtDecisions);
      if (infoLayoutCourtDecisions == null) {
        id = R.id.infoLayoutCourtDecisions;
        break missingId;
      }
      // Reached only once infoLayoutCourtDecisions is non-null. An exception from the inner bind
      // ends this method before the last two lookups.
      TertiaryPanelContentBinding binding_infoLayoutCourtDecisions = TertiaryPanelContentBinding.bind(infoLayoutCourtDecisions);

      LinearLayout layoutCourtDecisions = ViewBindings.findChildViewById(rootView, R.id.servicesLayout);
      if (layoutCourtDecisions == null) {
        id = R.id.servicesLayout;
        break missingId;
      }

      AppCompatTextView servicesTitle = ViewBindings.findChildViewById(rootView, R.id.servicesTitle);
      if (servicesTitle == null) {
        id = R.id.servicesTitle;
        break missingId;
      }

      return new TertiaryActionPanelBinding((LinearLayout) rootView, contentLayout,
          confirmActivityButton, binding_infoLayoutCourtDecisions, layoutCourtDecisions,
          servicesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
