/*
 * Binds the History tab layout to typed fields. inflate creates the layout and passes the root to
 * bind, which looks up each view in turn. bind wraps the two included layouts, the toolbar and the
 * empty state, in their own bindings. It builds the binding only when every view exists; the first
 * missing id ends the lookups and is named in a NullPointerException.
 */
package sol.myscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.ToolbarBinding;

import sol.myscanner.R;

/**
 * Views of R.layout.fragment_history, the History tab: the included toolbar, the Scanned and
 * Created tab cards, the list, the loader, the included empty state and the banner container.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of its own, built from the included view found under R.id.toolbarLayout, so the
   * toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The Scanned and Created tabs are each a card with a text inside; the card and its text are
   * bound separately, each by its own id.
   */
  @NonNull
  public final MaterialCardView mcvScannedFragHistory;

  @NonNull
  public final AppCompatTextView tvScannedFragHistory;

  @NonNull
  public final MaterialCardView mcvCreatedFragHistory;

  @NonNull
  public final AppCompatTextView tvCreatedFragHistory;

  @NonNull
  public final RecyclerView rvListFragHistory;

  @NonNull
  public final LinearLayout llLoaderFragHistory;

  /**
   * Built like toolbarLayout, from the included view found under R.id.emptyLayout.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final FrameLayout adContainer;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull MaterialCardView mcvScannedFragHistory,
      @NonNull AppCompatTextView tvScannedFragHistory,
      @NonNull MaterialCardView mcvCreatedFragHistory,
      @NonNull AppCompatTextView tvCreatedFragHistory, @NonNull RecyclerView rvListFragHistory,
      @NonNull LinearLayout llLoaderFragHistory, @NonNull LayoutEmptyBinding emptyLayout,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.mcvScannedFragHistory = mcvScannedFragHistory;
    this.tvScannedFragHistory = tvScannedFragHistory;
    this.mcvCreatedFragHistory = mcvCreatedFragHistory;
    this.tvCreatedFragHistory = tvCreatedFragHistory;
    this.rvListFragHistory = rvListFragHistory;
    this.llLoaderFragHistory = llLoaderFragHistory;
    this.emptyLayout = emptyLayout;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the addView below does the attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in field order. If rvListFragHistory is absent, id is R.id.rvListFragHistory at
    // the break; the toolbar, both cards and both texts have been bound, and the loader, empty
    // layout and banner container are not searched.
    missingId: {
      id = R.id.toolbarLayout;
      // Looked up as a plain View, then turned by ToolbarBinding.bind into the typed binding
      // stored in toolbarLayout.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.mcvScannedFragHistory;
      MaterialCardView mcvScannedFragHistory = ViewBindings.findChildViewById(rootView, id);
      if (mcvScannedFragHistory == null) {
        break missingId;
      }

      id = R.id.tvScannedFragHistory;
      AppCompatTextView tvScannedFragHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedFragHistory == null) {
        break missingId;
      }

      id = R.id.mcvCreatedFragHistory;
      MaterialCardView mcvCreatedFragHistory = ViewBindings.findChildViewById(rootView, id);
      if (mcvCreatedFragHistory == null) {
        break missingId;
      }

      id = R.id.tvCreatedFragHistory;
      AppCompatTextView tvCreatedFragHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedFragHistory == null) {
        break missingId;
      }

      id = R.id.rvListFragHistory;
      RecyclerView rvListFragHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvListFragHistory == null) {
        break missingId;
      }

      id = R.id.llLoaderFragHistory;
      LinearLayout llLoaderFragHistory = ViewBindings.findChildViewById(rootView, id);
      if (llLoaderFragHistory == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // The same two steps as the toolbar: a plain View lookup, then LayoutEmptyBinding.bind,
      // which looks up ivEmpty and tvEmpty inside it and throws if either is absent.
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayoutView);

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((LinearLayout) rootView, binding_toolbarLayout,
          mcvScannedFragHistory, tvScannedFragHistory, mcvCreatedFragHistory, tvCreatedFragHistory,
          rvListFragHistory, llLoaderFragHistory, binding_emptyLayout, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
