/*
 * Wraps a MaterialCardView that holds a native ad's headline, body, advertiser text,
 * call-to-action button and the ad view. A nested rating card is bound through RatingCardBinding.
 * The inflate overloads build the card from its layout resource and then delegate to bind. bind
 * looks up every child by ID in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. The public field names differ from the layout IDs they come from:
 * headlineText becomes titleView, taglineText becomes advertiserView, ratingLayoutReversed becomes
 * ratingLayout, and nativeADView becomes natAdView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import sol.myscanner.R;

public final class NativeAdCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final MaterialButton callToActionButton;

  @NonNull
  public final AppCompatTextView bodyView;

  @NonNull
  public final AppCompatTextView advertiserView;

  /**
   * Holds the nested binding made by RatingCardBinding.bind, not a plain view, so the rating
   * card's own children are reachable through it.
   */
  @NonNull
  public final RatingCardBinding ratingLayout;

  @NonNull
  public final NativeAdView natAdView;

  /**
   * Parameter names follow the layout IDs, and the constructor stores each one under its public
   * field name.
   */
  private NativeAdCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView headlineText, @NonNull MaterialButton callToActionButton,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView taglineText,
      @NonNull RatingCardBinding ratingLayoutReversed, @NonNull NativeAdView nativeADView) {
    this.rootView = rootView;
    this.titleView = headlineText;
    this.callToActionButton = callToActionButton;
    this.bodyView = bodyText;
    this.advertiserView = taglineText;
    this.ratingLayout = ratingLayoutReversed;
    this.natAdView = nativeADView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and must be added
    // to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params suited to that parent.
    // Attaching is left to the explicit addView below, so the inflated card, not the parent, stays
    // the root that is bound.
    View root = inflater.inflate(R.layout.v_native_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdCardBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    missingId: {
      AppCompatTextView headlineText = ViewBindings.findChildViewById(rootView, R.id.headlineText);
      if (headlineText == null) {
        id = R.id.headlineText;
        break missingId;
      }

      MaterialButton callToActionButton = ViewBindings.findChildViewById(rootView, R.id.callToActionButton);
      if (callToActionButton == null) {
        id = R.id.callToActionButton;
        break missingId;
      }

      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, R.id.bodyText);
      if (bodyText == null) {
        id = R.id.bodyText;
        break missingId;
      }

      AppCompatTextView taglineText = ViewBindings.findChildViewById(rootView, R.id.taglineText);
      if (taglineText == null) {
        id = R.id.taglineText;
        break missingId;
      }

      // The view with this ID is itself the root of a rating card, so it is kept as a plain View
      // and passed to RatingCardBinding.bind.
      View ratingLayoutReversed = ViewBindings.findChildViewById(rootView, R.id.ratingLayoutReversed);
      if (ratingLayoutReversed == null) {
        id = R.id.ratingLayoutReversed;
        break missingId;
      }
      // If any of the rating card's own children are missing, that call throws its own exception.
      // This happens before nativeADView is checked, so a broken rating card is reported ahead of
      // a missing ad view.
      RatingCardBinding binding_ratingLayoutReversed = RatingCardBinding.bind(ratingLayoutReversed);

      NativeAdView nativeADView = ViewBindings.findChildViewById(rootView, R.id.nativeADView);
      if (nativeADView == null) {
        id = R.id.nativeADView;
        break missingId;
      }

      return new NativeAdCardBinding((MaterialCardView) rootView, headlineText, callToActionButton,
          bodyText, taglineText, binding_ratingLayoutReversed, nativeADView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
