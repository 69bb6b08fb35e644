/*
 * Wraps the ad_banner layout, exposing its root LinearLayout and the AdView inside it. inflate
 * delegates to inflateWithParent with no parent. Both then inflate and call bind, which finds the
 * AdView by id or throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.myscanner.R;

public final class AdBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  private AdBannerBinding(@NonNull final LinearLayout rootView, @NonNull final AdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params, and
    // attachToParent has to stay false.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static AdBannerBinding inflateWithParent(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that the returned view is the banner root. Attaching happens below
    // and needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerBinding bind(@NonNull final View rootView) {
    // On a failed lookup, id holds the id of the missing view.
    final int id;
    // A missing AdView breaks out here. id can be final because it is assigned exactly once,
    // before the only lookup.
    missingId: {
      id = R.id.ad_view;
      final AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      return new AdBannerBinding((LinearLayout) rootView, adView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
