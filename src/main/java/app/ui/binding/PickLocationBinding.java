/*
 * Binds the views of the pick-location layout to typed fields. Either inflate overload creates the
 * layout and hands its root to bind. bind looks up the included toolbar and the hint bar by id,
 * and wraps the toolbar in its own ToolbarBinding. It stops at the first id it cannot find and
 * throws a NullPointerException naming that id's resource, so a binding is only built when every
 * field is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.myscanner.R;

/**
 * Views of R.layout.activity_pick_location: the included toolbar and the hint bar over the map.
 * The map fragment (R.id.map) is found through the fragment manager, not here.
 */
public final class PickLocationBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout llTopActPicLoc;

  private PickLocationBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout,
      @NonNull LinearLayout llTopActPicLoc) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.llTopActPicLoc = llTopActPicLoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while the attaching is left to
    // the step below; with attachToParent true, parent must not be null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_pick_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickLocationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.llTopActPicLoc;
      LinearLayout llTopActPicLoc = ViewBindings.findChildViewById(rootView, id);
      if (llTopActPicLoc == null) {
        break missingId;
      }

      return new PickLocationBinding((LinearLayout) rootView, binding_toolbarLayout,
          llTopActPicLoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
