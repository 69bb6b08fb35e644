/*
 * Binds a panel layout with a LinearLayout root that holds a FrameLayout and an included toolbar
 * header. inflate creates the tree and calls bind, which finds the frame first and then the
 * header, wrapping the header's view in its own ToolbarBinding before building this object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.myscanner.R;

public final class FramePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ToolbarBinding header;

  private FramePanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull ToolbarBinding header) {
    this.rootView = rootView;
    this.frame = frame;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_panel, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramePanelBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is passed to ToolbarBinding.bind so its inner views are resolved from that
      // subtree, not from this root.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      // The cast of the root assumes the layout's top element is a LinearLayout.
      return new FramePanelBinding((LinearLayout) rootView, frame, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
