/*
 * Builds and shows Material alert dialogs in the AlertDialogTheme style and runs a Kotlin
 * Function0 when a button is clicked. The two-button form holds only a title, a message and
 * buttons. The three-button form also embeds an ad banner layout that loads an ad only when
 * AppUtils.canShowAds allows it. Every way of leaving the three-button dialog, whether a button or
 * a cancel, destroys the banner's ad view. After show, both forms tighten the letter spacing of
 * their button labels.
 */
package ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import sol.myscanner.R;

import app.ui.binding.AdBannerBinding;

import app.scanner.AppUtils;
import app.scanner.AppPreferences;
import app.scanner.ConsentManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class DialogUtils {
  public static final void showTwoButtonDialog(
          Context context,
          String strTitle,
          CharSequence strMsg,
          String strPositive,
          CharSequence strNegative,
          Function0 onPositiveClick,
          Function0 onNegativeClick) {
    // Every argument is checked for null up front, so a null fails before any dialog is built.
    Intrinsics.checkNotNullParameter(context, "<this>");
    Intrinsics.checkNotNullParameter(strTitle, "strTitle");
    Intrinsics.checkNotNullParameter(strMsg, "strMsg");
    Intrinsics.checkNotNullParameter(strPositive, "strPositive");
    Intrinsics.checkNotNullParameter(strNegative, "strNegative");
    Intrinsics.checkNotNullParameter(onPositiveClick, "onPositiveClick");
    Intrinsics.checkNotNullParameter(onNegativeClick, "onNegativeClick");
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme);
    builder.setTitle(strTitle);
    builder.setMessage(strMsg);
    builder.setPositiveButton(
            strPositive,
            (dialogInterface, which) -> {
              Intrinsics.checkNotNullParameter(onPositiveClick, "$onPositiveClick");
              onPositiveClick.invoke();
            });
    builder.setNegativeButton(
            strNegative, (dialogInterface, which) -> {
              Intrinsics.checkNotNullParameter(onNegativeClick, "$onNegativeClick");
              onNegativeClick.invoke();
            });
    AlertDialog dialog = builder.create();
    Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
    // show must come before getButton: the buttons are only created while the dialog is shown, and
    // before that they would be null.
    dialog.show();
    TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    final TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    // Letter spacing is in ems, so -0.01 pulls each label's characters together by one hundredth
    // of the text size.
    positiveButton.setLetterSpacing(-0.01f);
    negativeButton.setLetterSpacing(-0.01f);
  }

  public static final void showThreeButtonDialog(
          AppCompatActivity appCompatActivity,
          final AppPreferences appPreferences,
          String strTitle,
          CharSequence strMsg,
          String strPositive,
          String strNegative,
          String strNeutral,
          Function0 onPositiveClick,
          Function0 onNegativeClick,
          Function0 onNeutralClick,
          ConsentManager googleMobileAdsConsentManager) {
    Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
    Intrinsics.checkNotNullParameter(appPreferences, "sessionManager");
    Intrinsics.checkNotNullParameter(strTitle, "strTitle");
    Intrinsics.checkNotNullParameter(strMsg, "strMsg");
    Intrinsics.checkNotNullParameter(strPositive, "strPositive");
    Intrinsics.checkNotNullParameter(strNegative, "strNegative");
    Intrinsics.checkNotNullParameter(strNeutral, "strNeutral");
    Intrinsics.checkNotNullParameter(onPositiveClick, "onPositiveClick");
    Intrinsics.checkNotNullParameter(onNegativeClick, "onNegativeClick");
    Intrinsics.checkNotNullParameter(onNeutralClick, "onNeutralClick");
    Intrinsics.checkNotNullParameter(googleMobileAdsConsentManager, "googleMobileAdsConsentManager");
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(appCompatActivity, R.style.AlertDialogTheme);
    // Inflated without a parent and set as the dialog's custom view, so it appears alongside the
    // message.
    AdBannerBinding binding =
            AdBannerBinding.inflate(appCompatActivity.getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    builder.setView(binding.getRoot());
    // The preferences and the consent manager decide together, through AppUtils.canShowAds,
    // whether an ad request is made at all.
    if (AppUtils.canShowAds(
            appPreferences, googleMobileAdsConsentManager)) {
      // Builds a default ad request with no extra options.
      binding.adView.loadAd(new AdRequest.Builder().build());
    } else {
      // GONE removes the banner from layout entirely, so it leaves no empty space.
      binding.adView.setVisibility(View.GONE);
    }
    builder.setTitle(strTitle);
    builder.setMessage(strMsg);
    builder.setPositiveButton(
            strPositive,
            (dialogInterface, which) -> {
              Intrinsics.checkNotNullParameter(binding, "$binding");
              Intrinsics.checkNotNullParameter(onPositiveClick, "$onPositiveClick");
              // In each of the three button handlers, the ad view is destroyed before the callback
              // runs.
              binding.adView.destroy();
              onPositiveClick.invoke();
            });
    builder.setNegativeButton(
            strNegative,
            (dialogInterface, which) -> {
              Intrinsics.checkNotNullParameter(binding, "$binding");
              Intrinsics.checkNotNullParameter(onNegativeClick, "$onNegativeClick");
              binding.adView.destroy();
              onNegativeClick.invoke();
            });
    // Neutral clicks also dismiss the dialog after the handler runs, as the other two do.
    builder.setNeutralButton(
            strNeutral,
            (dialogInterface, which) -> {
              Intrinsics.checkNotNullParameter(binding, "$binding");
              Intrinsics.checkNotNullParameter(onNeutralClick, "$onNeutralClick");
              binding.adView.destroy();
              onNeutralClick.invoke();
            });
    // Back or a tap outside cancels without a button: the ad view is destroyed then too.
    builder.setOnCancelListener(dialogInterface -> binding.adView.destroy());
    AlertDialog dialog = builder.create();
    Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
    dialog.show();
    TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
      final TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
      final TextView neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
    // The same -0.01 em spacing as the two-button form, applied to all three labels.
    positiveButton.setLetterSpacing(-0.01f);
    negativeButton.setLetterSpacing(-0.01f);
    neutralButton.setLetterSpacing(-0.01f);
  }
}
