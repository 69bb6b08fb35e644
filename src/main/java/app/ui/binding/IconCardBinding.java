package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sol.myscanner.R;

/**
 * Typed references for R.layout.icon_card, rooted at a MaterialCardView.
 */
public final class IconCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView cardText;

  private IconCardBinding(@NonNull final MaterialCardView rootView,
      @NonNull final AppCompatImageView cardIcon, @NonNull final MaterialCardView card,
      @NonNull final AppCompatTextView cardText) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.card = card;
    this.cardText = cardText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, or addView throws.
   */
  @NonNull
  public static IconCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.icon_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconCardBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    int id;
    // Lookups go in order, and the first null jumps to the throw, so only that one id is named.
    missingId: {
      id = R.id.card_icon;
      final AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // card is its own lookup, separate from rootView even though both are MaterialCardViews.
      id = R.id.card;
      final MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_text;
      final AppCompatTextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a non-MaterialCardView root throws
      // ClassCastException only when all three views exist.
      return new IconCardBinding((MaterialCardView) rootView, cardIcon, card, cardText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
