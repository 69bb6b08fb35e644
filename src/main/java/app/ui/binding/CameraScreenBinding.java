/*
 * Holds typed references to the camera screen's views, from a layout whose root is a LinearLayout.
 * The inflate overloads build that layout and pass its root to bind, which looks up seven required
 * children in a fixed order and wraps the two included sections in their own binding types. Once
 * bind returns, every field points at a view in that tree; if any lookup fails, no object is
 * created and the resource name of the first missing id is thrown instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.myscanner.R;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final FloatingActionButton captureButton;

  @NonNull
  public final FloatingActionButton switchButton;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final IncludedFooterBinding footer;

  /**
   * Holds the RelativeLayout found under the overlay_layout id; the field keeps this name while
   * the constructor parameter and the id use the overlay name.
   */
  @NonNull
  public final RelativeLayout rlMainActScanCode;

  private CameraScreenBinding(@NonNull LinearLayout rootView, @NonNull CameraView camera,
      @NonNull FloatingActionButton captureButton, @NonNull FloatingActionButton switchButton,
      @NonNull FocusView focusView, @NonNull ToolbarBinding header,
      @NonNull IncludedFooterBinding footer, @NonNull RelativeLayout overlayLayout) {
    this.rootView = rootView;
    this.camera = camera;
    this.captureButton = captureButton;
    this.switchButton = switchButton;
    this.focusView = focusView;
    this.header = header;
    this.footer = footer;
    this.rlMainActScanCode = overlayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; parent is still passed so the root's layout params are generated for that
    // container.
    View root = inflater.inflate(R.layout.camera_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view just
    // tried, so the code after the block knows which one to report.
    missingId: {
      id = R.id.camera;
      // findChildViewById searches the children of rootView, not rootView itself; a view with this
      // id but a different class fails the assignment with ClassCastException.
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.capture_button;
      FloatingActionButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      FloatingActionButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.focus_view;
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included header is bound to its own binding as soon as it is found, before the footer
      // is looked up.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.camera_footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      IncludedFooterBinding binding_footer = IncludedFooterBinding.bind(footer);

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CameraScreenBinding((LinearLayout) rootView, camera, captureButton, switchButton,
          focusView, binding_header, binding_footer, overlayLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing capture button yields a
    // message ending in id/capture_button after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
