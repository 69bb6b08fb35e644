/*
 * Shows a three-column grid of categories built from resource arrays, and opens an input sheet
 * chosen by the tapped category's type. Each sheet gets this fragment as its SubmitListener and
 * the category name as an argument. A submitted string is forwarded to ResultActivity. When
 * AppUtils.canShowAds allows, it also requests a native ad, keeps only the latest delivered ad and
 * renders it into adContainer until onDestroy. onViewCreated fixes the call order: setupViews must
 * create the adapter before loadCategories notifies it.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sol.myscanner.R
import app.entry.datesheet.EntryDateTimeSheet
import app.entry.datesheet.FormBottomSheetFragment
import app.entry.datesheet.LocationInputSheet
import app.entry.datesheet.PairFieldSheet
import app.entry.datesheet.ReportFormDialog
import app.entry.datesheet.SingleEntrySheet
import app.entry.datesheet.SingleFieldSheet
import app.entry.datesheet.SummaryBottomSheetFragment
import app.entry.datesheet.UrlInputDialog
import app.extensions.setupToolbar
import listeners.SubmitListener
import app.models.CategoryItem
import app.ui.adapters.CategoryAdapter
import app.ui.binding.FragmentCreateBinding
import app.ui.binding.NativeAdCardBinding
import app.scanner.ScanConstants
import app.scanner.AppUtils
import app.scanner.AppPreferences
import app.scanner.ConsentManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import org.koin.android.ext.android.getKoin
import com.google.android.gms.ads.nativead.NativeAdOptions
import sol.myscanner.ui.activities.ResultActivity
import sol.myscanner.ui.activities.SettingsActivity

/**
 * Category grid screen; the sheets it opens report back through onSubmit.
 */
class CreateFragment : BaseVBFragment<FragmentCreateBinding>(FragmentCreateBinding::inflate),
    SubmitListener {

    /**
     * Null until setupViews runs; loadCategories dereferences it with !!, so it must be created
     * first.
     */
    private var adapter: CategoryAdapter? = null
    /**
     * The same list instance is handed to CategoryAdapter, so loadCategories refills it in place
     * rather than replacing it.
     */
    private var items = ArrayList<CategoryItem>()
    /**
     * Resolved from Koin on first use, which happens in loadAd.
     */
    private val appPreferences by lazy {
        getKoin().get<AppPreferences>()
    }
    private val consentManager by lazy {
        getKoin().get<ConsentManager>()
    }
    /**
     * Latest delivered ad; it outlives view recreation and is released only in onDestroy or when a
     * newer ad arrives.
     */
    private var nativeAd: NativeAd? = null

    companion object {
        fun newInstance(): CreateFragment {
            return CreateFragment()
        }
    }


    private fun loadCategories() {
        // The fragment outlives its view: a view made again starts from an empty list.
        items.clear()
        // The titles array sets the item count, and icons and colors are read at the same index,
        // falling back to 0 when an entry is missing.
        val arrTitles = resources.getStringArray(R.array.category_titles)
        val arrIcons = resources.obtainTypedArray(R.array.category_icons)
        val arrColors = resources.obtainTypedArray(R.array.category_colors)
        for (i in arrTitles.indices) {
            val iconRes: Int = arrIcons.getResourceId(i, 0)
            val color: Int = arrColors.getColor(i, 0)

            // The first argument is the index plus one, e.g. the title at index 0 gets 1.
            val item = CategoryItem(i + 1, arrTitles[i], iconRes, color)
            items.add(item)
        }
        // TypedArrays must be recycled after reading; the titles come back as a plain String array
        // and need no recycling.
        arrIcons.recycle()
        arrColors.recycle()
        // Throws if setupViews has not created the adapter yet.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * The host must be an AppCompatActivity, otherwise the cast fails before the toolbar is set
     * up.
     */
    private fun setupViews() {
        (activity as AppCompatActivity).setupToolbar(
            binding.toolbarLayout.toolbar,
            binding.toolbarLayout.toolbarTitle,
            R.string.create_title,
            R.color.toolbar_color
        )
        // The value from the adapter's click callback is used by openBottomSheet as an index into
        // items.
        adapter = CategoryAdapter(items) { openBottomSheet(it) }
        binding.recyclerView.apply {
            // Three columns laid out vertically, not reversed.
            layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
            adapter = this@CreateFragment.adapter
        }
    }

    /**
     * Requests an ad only when canShowAds accepts both the preferences and the consent state.
     * Video ads start muted, and the result arrives later through onAdLoaded, possibly after the
     * view has gone.
     */
    private fun loadAd() {
        consentManager?.also { consent ->
            appPreferences.also {
                if (AppUtils.canShowAds(it, consent)) {
                    val builder = AdLoader.Builder(requireContext(), "ca-app-pub-0000000000000000/0000000000")
                    builder.forNativeAd(::onAdLoaded)
                    val videoOptions = VideoOptions.Builder()
                        .setStartMuted(true).build()
                    val adOptions = NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions).build()
                    builder.withNativeAdOptions(adOptions)
                    val adLoader = builder.build()
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no context, so taps after detaching are ignored.
     */
    private fun openBottomSheet(position: Int) {
        if (context != null) {
            val sheetArgs = Bundle()
            sheetArgs.putString(
                ScanConstants.getNameKey(),
                items[position].name
            )
            // Types 1 to 9 each map to one sheet, e.g. type 3 opens PairFieldSheet. Any other type
            // yields null, and then no arguments are set and nothing is shown.
            val sheet = when (items[position].type) {
                1 -> SummaryBottomSheetFragment.newInstance(this)
                2 -> SingleFieldSheet.newInstance(this)
                3 -> PairFieldSheet.newInstance(this)
                4 -> SingleEntrySheet.newInstance(this)
                5 -> FormBottomSheetFragment.newInstance(this)
                6 -> UrlInputDialog.newInstance(this)
                7 -> EntryDateTimeSheet.newInstance(this)
                8 -> ReportFormDialog.newInstance(this)
                9 -> LocationInputSheet.newInstance(this)
                else -> null
            }
            // Arguments are attached before show so the sheet can read the category name when it
            // is created.
            sheet?.setArguments(sheetArgs)
            sheet?.show(
                parentFragmentManager,
                "btm_dialog_fragment"
            )
        }
    }

    private fun onAdLoaded(nativeAd: NativeAd) {

        activity?.also {
            // When the host is destroyed, finishing or changing configuration, the delivered ad
            // gets destroy() and is neither stored nor shown.
            if (it.isDestroyed || it.isFinishing || it.isChangingConfigurations) {
                nativeAd.destroy()
                return
            }
        }

        // The previous ad gets destroy() before being replaced, so only the latest is held.
        this@CreateFragment.nativeAd?.destroy()
        this@CreateFragment.nativeAd = nativeAd

        // The ad is kept even when isAdded() is false; only the card is skipped.
        if (isAdded) {
            // A fresh card is inflated for each delivered ad.
            val adCard = NativeAdCardBinding.inflate(layoutInflater)
            bindAdView(nativeAd, adCard)
            binding.adContainer.run {
                // Clearing first keeps a single ad card in the container when ads arrive more than
                // once.
                removeAllViews()
                addView(adCard.root)
            }
        }

    }

    /**
     * Registers each asset view with NativeAdView, then fills or hides it by whether the asset
     * exists. The roles differ from the view names: body goes into titleView, price into bodyView
     * and store into advertiserView, so renaming layout views must keep these pairs. Missing text
     * assets become INVISIBLE and keep their space; a missing icon becomes GONE.
     */
    private fun bindAdView(nativeAd: NativeAd, adCard: NativeAdCardBinding) {
        val nativeAdView: NativeAdView = adCard.natAdView
        nativeAdView.headlineView = adCard.ratingLayout.adHeadline
        nativeAdView.bodyView = adCard.titleView
        nativeAdView.callToActionView = adCard.callToActionButton
        nativeAdView.iconView = adCard.ratingLayout.adIcon
        nativeAdView.priceView = adCard.bodyView
        nativeAdView.starRatingView = adCard.ratingLayout.adRating
        nativeAdView.storeView = adCard.advertiserView
        nativeAdView.advertiserView = adCard.ratingLayout.adAdvertiser

        adCard.ratingLayout.adHeadline.text = nativeAd.headline

        if (nativeAd.body == null) {
            adCard.titleView.visibility = View.INVISIBLE
        } else {
            adCard.titleView.visibility = View.VISIBLE
            adCard.titleView.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adCard.callToActionButton.visibility = View.INVISIBLE
        } else {
            adCard.callToActionButton.visibility = View.VISIBLE
            adCard.callToActionButton.text = nativeAd.callToAction
        }

        // The also block returns the non-null icon, so the elvis branch runs only when the ad has
        // no icon.
        nativeAd.icon?.also {
            adCard.ratingLayout.adIcon.setImageDrawable(nativeAd.icon?.drawable)
            adCard.ratingLayout.adIcon.visibility = View.VISIBLE
        } ?: also {
            adCard.ratingLayout.adIcon.visibility = View.GONE
        }

        if (nativeAd.price == null) {
            adCard.bodyView.visibility = View.INVISIBLE
        } else {
            adCard.bodyView.visibility = View.VISIBLE
            adCard.bodyView.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adCard.advertiserView.visibility = View.INVISIBLE
        } else {
            adCard.advertiserView.visibility = View.VISIBLE
            adCard.advertiserView.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adCard.ratingLayout.adRating.visibility = View.INVISIBLE
        } else {
            // The rating is converted to Float for the RatingBar.
            adCard.ratingLayout.adRating.rating = nativeAd.starRating!!.toFloat()
            adCard.ratingLayout.adRating.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adCard.ratingLayout.adAdvertiser.visibility = View.INVISIBLE
        } else {
            adCard.ratingLayout.adAdvertiser.text = nativeAd.advertiser
            adCard.ratingLayout.adAdvertiser.visibility = View.VISIBLE
        }

        // Called after the assets are filled so the view shows the populated card for this ad.
        nativeAdView.setNativeAd(nativeAd)
        val mediaContent = nativeAd.mediaContent
        val videoController = mediaContent?.videoController

        // The callback is attached only when media content exists and reports hasVideoContent() as true.
        if (videoController != null && mediaContent!!.hasVideoContent()) {
            // onVideoEnd only defers to the base class, so the end of a video triggers nothing
            // here.
            videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }

    override fun onDestroy() {
        // The held ad gets destroy() before the superclass call.
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * The settings item opens SettingsActivity and consumes the event by returning true; every
     * other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.getItemId()
        if (id == R.id.action_settings) {
            openActivity(SettingsActivity::class.java)
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * setupViews runs before loadCategories so the adapter exists, and loadAd runs last, once the
     * container can receive a card.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadCategories()
        loadAd()
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * The result, which may be null, goes under the key from ScanConstants.getStrCodeKey() in the
     * bundle sent to ResultActivity.
     */
    override fun onSubmit(result: String?) {
        with(Bundle()) {
            putString(ScanConstants.getStrCodeKey(), result)
            openActivityWithBundle(ResultActivity::class.java, this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is added only because onViewCreated called setHasOptionsMenu(true).
        inflater.inflate(R.menu.main_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
}
