/*
 * Runs the main screen: it hosts two tabs that swap fragments, and it shows interstitial ads and
 * sells a one-time purchase that removes them. At startup, consent gathering runs first, and its
 * callback initialises the ads SDK and loads the first interstitial. The billing client connects
 * in onCreate and is used later, when the remove-ads menu item is tapped. Every completed purchase
 * lands in onPurchasesUpdated, which saves the flag and restarts the activity. The interstitial
 * field is shared with InterstitialDismissListener, which clears it and asks for a new load after
 * each dismissal.
 */
package sol.myscanner.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.binding.MenuBinding
import app.ui.fragments.CreateFragment
import app.ui.fragments.HistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import sol.myscanner.R
import ui.BaseBindingActivity
import ui2.DialogUtils
import app.scanner.AppUtils
import app.scanner.AppPreferences
import app.scanner.ConsentManager
import app.scanner.ScanConstants
import java.util.concurrent.atomic.AtomicBoolean

class MenuActivity : BaseBindingActivity<MenuBinding>(), PurchasesUpdatedListener {

    override fun inflateBinding(): MenuBinding {
        return MenuBinding.inflate(layoutInflater)
    }

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private val settings by inject<AppPreferences>()
    private val consentManager by inject<ConsentManager>()
    /**
     * An atomic flag, so MobileAds.initialize runs only once even if the consent callback fires
     * more than once.
     */
    private val adsInitialized = AtomicBoolean(false)
    /**
     * Set on the first back press and cleared 2000 ms later; a second press inside that window
     * leaves the screen.
     */
    private var backPressedOnce = false

    /**
     * Kept so its visibility follows the saved purchase flag each time the menu is inflated.
     */
    private var removeAdsItem: MenuItem? = null

    private lateinit var billingClient: BillingClient
    /**
     * Internal so InterstitialDismissListener can clear it; it stays null until a load succeeds,
     * and show calls on it are null-safe.
     */
    internal var interstitialAd: InterstitialAd? = null

    // ------------------ Lifecycle ------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Consent gathering and the delayed tab click start first, then billing connects; the tab
        // listeners are set straight after, before the 200 ms delay ends, so the delayed click
        // finds its listener.
        clickAfterDelay()
        initBillingClient()
        setupTabListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the counter check below decides whether an ad appears when
        // returning to this screen.
        showInterstitialIfReady()
    }

    // ------------------ Menus ------------------

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)

        removeAdsItem = menu?.findItem(R.id.actionRemoveAds)
        // Hidden once the purchase flag is saved; a purchase restarts the activity, so the rebuilt
        // menu comes up with the item hidden.
        removeAdsItem?.isVisible = !settings.isAddRemovePurchased

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == R.id.actionRemoveAds -> {
            // Starts the product lookup, and the purchase flow launches when it returns; nothing
            // happens if billing is not yet connected.
            queryInAppProducts()
            true
        }
        item.itemId == R.id.actionSettings -> {
            openActivity(SettingsActivity::class.java)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The exit rating dialog shows until the user picks either of its options that set the
        // never-show flag; after that, back needs a double press within two seconds.
        if (settings.isRateDialogNeverShow) {
            if (backPressedOnce) {
                super.onBackPressed()
            } else {
                backPressedOnce = true
                showToast(getString(R.string.pressBackAgainToExit))
                Handler().postDelayed({ backPressedOnce = false }, 2000)
            }
        } else {
            showExitDialog()
        }
    }

    // ------------------ Ads ------------------

    internal fun loadInterstitialAd() {
        // Each load call replaces the stored ad on success; a failed load clears it and starts
        // another load straight away.
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    loadInterstitialAd() // retry
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    // Attaching the dismiss listener to each new ad keeps the load cycle going:
                    // dismiss, clear, load again.
                    interstitialAd?.fullScreenContentCallback = InterstitialDismissListener(this@MenuActivity)
                }
            }
        )
    }

    fun showInterstitialIfReady() {
        // Uses equality, not at-least: with an interval of 3, an ad is tried only on the resume
        // where the counter is exactly 3.
        if (ScanConstants.adShowCounter == ScanConstants.adShowInterval &&
            AppUtils.canShowAds(settings, consentManager)
        ) {
            // The counter goes back to 0 even when no ad is loaded yet, because show is called
            // through the null-safe call.
            ScanConstants.adShowCounter = 0
            interstitialAd?.show(this)
        }
    }

    private fun initMobileAds() {
        // getAndSet returns the old value, so only the first caller sees false and goes on to
        // initialise.
        if (adsInitialized.getAndSet(true)) return
        MobileAds.initialize(this)
    }

    // ------------------ Billing ------------------

    private fun initBillingClient() {
        // setListener(this) sends every purchase result to onPurchasesUpdated; pending purchases
        // are allowed to arrive there as well.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        startBillingConnection()
    }

    private fun startBillingConnection() {
        // Neither setup nor disconnect is acted on; queryInAppProducts checks isReady itself
        // instead.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryInAppProducts() {
        // Returns silently when the connection isn't up, so the menu tap then has no visible
        // effect.
        if (!billingClient.isReady) return
        val products = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(ScanConstants.removeAdsProductId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // The callback launches a billing flow only on OK with a non-empty list, once for each
        // returned product; any other result shows nothing.
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                for (product in productDetailsList) {
                    val productParams = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(product)
                            .build()
                    )
                    val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productParams).build()
                    billingClient.launchBillingFlow(this, billingFlowParams)
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Handles three cases: OK with purchases, where only fully PURCHASED items unlock; already
        // owned, which unlocks without a token; and all other codes, such as a cancellation, which
        // change nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Pending purchases fall through here without setting the flag, and they unlock
                // only when a later update reports them as PURCHASED.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    settings.isAddRemovePurchased = true
                    acknowledgePurchase(purchase.purchaseToken)
                    restartActivity()
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // No purchase token comes with this code, so the flag is set and nothing is
            // acknowledged.
            settings.isAddRemovePurchased = true
            restartActivity()
        }
    }

    private fun acknowledgePurchase(token: String) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
        // The acknowledge result is not checked; the flag was already saved before this call.
        billingClient.acknowledgePurchase(params) { }
    }

    // ------------------ UI Helpers ------------------

    private fun restartActivity() {
        // Re-launches with the same intent, so the menu and ad state are rebuilt from the saved
        // flag.
        val intent = intent
        finish()
        startActivity(intent)
    }

    private fun clickAfterDelay() {
        // The ad setup in onConsentGathered waits on this callback, so no ad request is made
        // before consent gathering completes.
        consentManager.gatherConsent(this) { onConsentGathered() }
        CoroutineScope(Dispatchers.Main).launch {
            // The click fires after 200 ms, on the main thread, and runs the create-tab listener,
            // which tints the tabs and loads CreateFragment.
            delay(200)
            binding.createTab.performClick()
        }
    }

    private fun setupTabListeners() {
        binding.historyTab.setOnClickListener {
            ImageViewCompat.setImageTintList(
                binding.createIcon,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.tabInactive))
            )
            ImageViewCompat.setImageTintList(
                binding.historyIcon,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.tabActive))
            )
            binding.historyLabel.setTextColor(ContextCompat.getColor(this, R.color.tabActive))
            binding.createLabel.setTextColor(ContextCompat.getColor(this, R.color.tabInactive))
            replaceFragment(HistoryFragment.newInstance())
        }

        binding.createTab.setOnClickListener {
            ImageViewCompat.setImageTintList(
                binding.createIcon,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.tabActive))
            )
            ImageViewCompat.setImageTintList(
                binding.historyIcon,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.tabInactive))
            )
            binding.createLabel.setTextColor(ContextCompat.getColor(this, R.color.tabActive))
            binding.historyLabel.setTextColor(ContextCompat.getColor(this, R.color.tabInactive))
            replaceFragment(CreateFragment.newInstance())
        }

        binding.scanButton.setOnClickListener { openActivity(ScanCodeActivity::class.java) }
    }

    private fun replaceFragment(fragment: Fragment) {
        // Skips the transaction if the activity is finishing or destroyed, which the delayed click
        // or a tap can reach after a restart.
        if (!isFinishing && !isDestroyed) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
        }
    }

    private fun onConsentGathered() {
        // Initialising the SDK and loading an ad are checked separately; an ad loads only when
        // AppUtils.canShowAds also allows it.
        if (consentManager.canRequestAds()) initMobileAds()
        if (AppUtils.canShowAds(settings, consentManager)) loadInterstitialAd()
    }

    private fun showExitDialog() {
        // The positive button saves never-show and opens the store page, falling back to the web
        // page when no app handles the market link. The negative button saves never-show and
        // closes the screen, and the neutral button does a plain back.
        DialogUtils.showThreeButtonDialog(
            this,
            settings,
            resources.getString(R.string.rateDialogTitle),
            resources.getString(R.string.rateDialogMessage),
            getString(R.string.rateDialogPositive),
            getString(R.string.rateDialogNegative),
            getString(R.string.rateDialogNeutral),
            {
                settings.isRateDialogNeverShow = true
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (_: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                }
            },
            {
                settings.isRateDialogNeverShow = true
                finish()
            },
            { super.onBackPressed() },
            consentManager
        )
    }
}
