/*
 * Inflates or wraps the main screen's layout and exposes its eight views to whoever owns that
 * layout. inflate never lets the inflater attach the view: it adds the root itself when asked and
 * then binds that root. bind checks the views in layout order and throws on the first one missing,
 * so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sol.myscanner.R;

/**
 * Views of R.layout.activity_menu, the main screen: the tab content container, the Create and
 * History tabs (icon and label each) and the Scan button.
 */
public final class MenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout createTab;

  @NonNull
  public final AppCompatImageView createIcon;

  @NonNull
  public final AppCompatTextView createLabel;

  @NonNull
  public final FloatingActionButton scanButton;

  @NonNull
  public final LinearLayout historyTab;

  @NonNull
  public final AppCompatImageView historyIcon;

  @NonNull
  public final AppCompatTextView historyLabel;

  private MenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout createTab, @NonNull AppCompatImageView createIcon,
      @NonNull AppCompatTextView createLabel, @NonNull FloatingActionButton scanButton,
      @NonNull LinearLayout historyTab, @NonNull AppCompatImageView historyIcon,
      @NonNull AppCompatTextView historyLabel) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.createTab = createTab;
    this.createIcon = createIcon;
    this.createLabel = createLabel;
    this.scanButton = scanButton;
    this.historyTab = historyTab;
    this.historyIcon = historyIcon;
    this.historyLabel = historyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, while a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so its children are found in the right
    // view.
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so the error below names the first view that was not
    // found; the lookups after it are skipped.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.createTab;
      LinearLayout createTab = ViewBindings.findChildViewById(rootView, id);
      if (createTab == null) {
        break missingId;
      }

      id = R.id.createIcon;
      AppCompatImageView createIcon = ViewBindings.findChildViewById(rootView, id);
      if (createIcon == null) {
        break missingId;
      }

      id = R.id.createLabel;
      AppCompatTextView createLabel = ViewBindings.findChildViewById(rootView, id);
      if (createLabel == null) {
        break missingId;
      }

      id = R.id.scanButton;
      // A view with this id that is not a FloatingActionButton makes the assignment throw
      // ClassCastException.
      FloatingActionButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.historyTab;
      LinearLayout historyTab = ViewBindings.findChildViewById(rootView, id);
      if (historyTab == null) {
        break missingId;
      }

      id = R.id.historyIcon;
      AppCompatImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.historyLabel;
      AppCompatTextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new MenuBinding((LinearLayout) rootView, fragmentContainer, createTab, createIcon,
          createLabel, scanButton, historyTab, historyIcon, historyLabel);
    }
    // Reached only by a break, so id holds the id of the missing view, whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
