/*
 * Gives typed access to the parts of a rating card: a headline, body text, an icon, a text view, a
 * RatingBar and an inner MaterialCardView, all under a ConstraintLayout root. The class has no
 * inflate method; NativeAdCardBinding.bind calls bind on an already inflated child view. bind
 * looks up the six children in order and throws a NullPointerException naming the first missing
 * ID. Every field except ratingLayout is built from an ID with a different name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sol.myscanner.R;

public final class RatingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from ratingHeadlineText; likewise bodyText comes from ratingBodyText and adIcon from
   * ratingIconImage.
   */
  @NonNull
  public final AppCompatTextView adHeadline;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatImageView adIcon;

  /**
   * Filled from the view with ID ratingText, not from an ID named for an advertiser.
   */
  @NonNull
  public final AppCompatTextView adAdvertiser;

  /**
   * Filled from ratingBar.
   */
  @NonNull
  public final RatingBar adRating;

  @NonNull
  public final MaterialCardView ratingLayout;

  /**
   * Parameter names match the lookup variables in bind, and each is stored under its public field
   * name.
   */
  private RatingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headlineText, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView ratingText,
      @NonNull RatingBar ratingBar, @NonNull MaterialCardView ratingLayout) {
    this.rootView = rootView;
    this.adHeadline = headlineText;
    this.bodyText = bodyText;
    this.adIcon = iconImage;
    this.adAdvertiser = ratingText;
    this.adRating = ratingBar;
    this.ratingLayout = ratingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If, for example, only ratingBar is missing, the first four lookups succeed and the fifth
   * breaks out, so the message names ratingBar. A root that is not a ConstraintLayout passes every
   * lookup and fails with ClassCastException at the return.
   */
  @NonNull
  public static RatingCardBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    missingId: {
      AppCompatTextView headlineText = ViewBindings.findChildViewById(rootView, R.id.ratingHeadlineText);
      if (headlineText == null) {
        id = R.id.ratingHeadlineText;
        break missingId;
      }

      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, R.id.ratingBodyText);
      if (bodyText == null) {
        id = R.id.ratingBodyText;
        break missingId;
      }

      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.ratingIconImage);
      if (iconImage == null) {
        id = R.id.ratingIconImage;
        break missingId;
      }

      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, R.id.ratingText);
      if (ratingText == null) {
        id = R.id.ratingText;
        break missingId;
      }

      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratingBar);
      if (ratingBar == null) {
        id = R.id.ratingBar;
        break missingId;
      }

      MaterialCardView ratingLayout = ViewBindings.findChildViewById(rootView, R.id.ratingLayout);
      if (ratingLayout == null) {
        id = R.id.ratingLayout;
        break missingId;
      }

      return new RatingCardBinding((ConstraintLayout) rootView, headlineText, bodyText, iconImage,
          ratingText, ratingBar, ratingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
