/*
 * Binds the two_image_card layout: two image views, a card view and two text views under a
 * LinearLayout root. inflate creates the layout, optionally attaches it and calls bind. bind looks
 * up the five children by id in declaration order and returns the holder, or throws a
 * NullPointerException whose message carries the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sol.myscanner.R;

public final class TwoImageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView startImage;

  @NonNull
  public final AppCompatImageView endImage;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  private TwoImageCardBinding(@NonNull final LinearLayout rootView, @NonNull final AppCompatImageView startImage,
      @NonNull final AppCompatImageView endImage, @NonNull final MaterialCardView imageCard,
      @NonNull final AppCompatTextView primaryText, @NonNull final AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.startImage = startImage;
    this.endImage = endImage;
    this.imageCard = imageCard;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoImageCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated unattached so that the card's own root is returned, while a non-null
    // parent still supplies layout params. With attachToParent true, parent must be non-null for
    // addView.
    final View root = inflater.inflate(R.layout.two_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoImageCardBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // Each lookup sets id first. A null result breaks to the throw after this block, so only the
    // first missing view of the five is reported.
    missingId: {
      id = R.id.start_image;
      // Because findChildViewById is generic, a view found under this id but of another type
      // causes ClassCastException here.
      final AppCompatImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.end_image;
      final AppCompatImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.image_card;
      final MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.primary_text;
      final AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      final AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a non-LinearLayout root fails
      // with ClassCastException at this point.
      return new TwoImageCardBinding((LinearLayout) rootView, startImage, endImage, imageCard, primaryText,
          secondaryText);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
