/*
 * Binds a panel row layout, rooted in a LinearLayout, to its toolbar header, icon, body, footer
 * and two buttons. inflate builds the tree and hands its root to bind, which resolves six children
 * in order and throws with the first missing id. The actions field is not looked up at all but set
 * to the root itself, so getRoot() and actions return the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sol.myscanner.R;

public final class PanelRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout body;

  /**
   * Same object as rootView; anything done through actions applies to the whole row.
   */
  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton shareButton;

  private PanelRowBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding header,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout body,
      @NonNull LinearLayout actions, @NonNull LinearLayout footer,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.body = body;
    this.actions = actions;
    this.footer = footer;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching, when requested, is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.panel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelRowBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The header is checked first, so a row missing both the header and the icon reports
      // id/header.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.panel_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.panel_body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // No lookup and no null check here, so this step cannot trigger the missing-view error; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout actions = (LinearLayout) rootView;

      id = R.id.panel_footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // rootView and actions are passed as the same instance, so the constructor receives the root
      // twice.
      return new PanelRowBinding((LinearLayout) rootView, binding_header, icon, body, actions,
          footer, saveButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
