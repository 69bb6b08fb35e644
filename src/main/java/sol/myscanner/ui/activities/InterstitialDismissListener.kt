/*
 * Clears the activity's shown interstitial once it is dismissed, then starts loading the next one.
 */
package sol.myscanner.ui.activities

import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialDismissListener(private val activity: MenuActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        activity.interstitialAd = null
        activity.loadInterstitialAd() // load next interstitial
    }
}
