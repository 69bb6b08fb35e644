/*
 * Shows saved history entries under two tabs, scanned and created, lets the user open or delete an
 * entry, and shows an adaptive banner ad. onViewCreated sets up the toolbar, list and tab clicks,
 * asks the view model to refresh and observes its state; renderState toggles the loader, list and
 * empty layout and edits the items list that the adapter reads. Deletion runs from the adapter's
 * callback through a confirmation dialog to the view model, whose DeleteDataSuccess names the row
 * to remove. The banner is created for each view and requested after its container is first laid
 * out, and lifecycle callbacks pause, resume and destroy it.
 */
package app.ui.fragments

import adapters.HistoryAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import data.DataResult
import app.extensions.setupToolbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import sol.myscanner.R
import app.scanner.AppUtils
import app.scanner.AppPreferences
import app.scanner.ConsentManager
import sol.myscanner.databinding.FragmentHistoryBinding
import sol.myscanner.ui.activities.DataViewActivity
import utils.getColorCompat
import app.history.HistoryListViewModel
import xd.DisplayItem

class HistoryFragment : BaseVBFragment<FragmentHistoryBinding>(
    FragmentHistoryBinding::inflate
) {

    private val consentManager: ConsentManager by inject()
    private val appPreferences: AppPreferences by inject()
    private val viewModel by viewModel<HistoryListViewModel>()

    /**
     * The adapter is given this same list instance, so renderState changes it in place with clear,
     * addAll and removeAt and then notifies the adapter. Assigning a new list here would leave the
     * adapter showing the old one. Entries are typed Any, and openDataView casts them to
     * DisplayItem.
     */
    private val items = ArrayList<Any>()

    private var adapter: HistoryAdapter? = null
    /**
     * Reset to false in onViewCreated, so each new view and its new AdView get one ad request.
     */
    private var adRequested = false

    private fun loadAd() {
        // When canShowAds is false, no size or request is set, and the empty banner stays in its
        // container.
        if (!AppUtils.canShowAds(appPreferences, consentManager)) return
        mAdView.adUnitId = "YOUR_AD_UNIT_ID"
        mAdView.setAdSize(computeAdSize())
        mAdView.loadAd(AdRequest.Builder().build())
    }

    /**
     * The adaptive banner API takes a width in dp, so the pixel width is divided by density. For
     * example, a 1080 px container at density 2.75 gives 392 dp.
     */
    private fun computeAdSize(): AdSize {
        val display = activity?.windowManager?.defaultDisplay
        val outMetrics = DisplayMetrics()
        display?.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = binding.adContainer?.width?.toFloat()
        // A container that has not been laid out reports width 0, and adContainer can be null;
        // either way the full display width in pixels is used.
        if (adWidthPixels == null || adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
    }

    /**
     * Assigned in onViewCreated and replaced with a fresh AdView whenever the view is created
     * again.
     */
    private lateinit var mAdView: AdView

    companion object {
        fun newInstance(): HistoryFragment = HistoryFragment()
    }

    override fun onDestroy() {
        mAdView.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The banner goes with its view; a view made again gets its own.
        mAdView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        mAdView.pause()
        super.onPause()
    }

    override fun onResume() {
        mAdView.resume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        bindTabClicks()
        // A null from take() is skipped, so an event that was already consumed is not rendered a
        // second time.
        viewModel.refresh()                    // trigger initial load

        viewModel.state.observe(viewLifecycleOwner) { event ->
            event.take()?.let { state -> renderState(state) }
        }



        // The banner is built here rather than in setupViews so its width can be measured from the
        // laid-out container before the request.
        mAdView = AdView(requireContext())
        adRequested = false
        binding.adContainer?.addView(mAdView)
        // Load the ad once the container is laid out, so its width is known
        binding.adContainer?.viewTreeObserver?.addOnGlobalLayoutListener {
            onLayoutReady()
        }

    }

    private fun setupViews() {
        (activity as AppCompatActivity).setupToolbar(
            binding.toolbarLayout.toolbar,
            binding.toolbarLayout.toolbarTitle,
            R.string.historyTitle,
            R.color.toolbarColor
        )

        // The delete callback passes the row position and the clicked view id to the confirmation
        // dialog; the view-more callback opens the detail screen for that row.
        adapter = HistoryAdapter(
            context = requireContext(),
            list = items,
            onDeleteClick = { pos, viewId ->
                onItemSelected(pos, viewId)
            },
            onViewMore = { pos ->
                openDataView(pos)
            }
        )

        binding.rvListFragHistory.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            adapter = this@HistoryFragment.adapter
        }
    }

    
    private fun renderState(state: DataResult) {
        when (state) {
            is DataResult.Stopped -> {
                showStringRes(R.string.stoppedMessage)
            }
            is DataResult.Loading -> {
                binding.llLoaderFragHistory.visibility = View.VISIBLE
                binding.rvListFragHistory.visibility = View.GONE
                binding.emptyLayout.root.visibility = View.GONE
            }
            is DataResult.ListDataSuccess -> {
                binding.llLoaderFragHistory.visibility = View.GONE
                hideProgress()
                // A null list returns after hiding the loader, leaving the list and empty layout
                // as they were.
                val list = state.list ?: return
                // A non-empty result replaces the whole contents of items. An empty one only
                // switches to the empty state for the current tab.
                if (list.isNotEmpty()) {
                    binding.rvListFragHistory.visibility = View.VISIBLE
                    binding.emptyLayout.root.visibility = View.GONE
                    items.clear()
                    items.addAll(list.filterNotNull())
                    adapter?.notifyDataSetChanged()
                } else {
                    showEmptyState()
                }
            }

            is DataResult.ListDataError -> {
                binding.llLoaderFragHistory.visibility = View.GONE
                val msg = state.error ?: return
                showMessage(msg)
            }

            is DataResult.DeleteDataSuccess -> {
                hideProgress()
                // deletePosition must still be a valid index into items. For example, removing
                // position 2 from five rows leaves four, and notifyItemRemoved(2) animates only
                // that row.
                items.removeAt(state.deletePosition)
                adapter?.notifyItemRemoved(state.deletePosition)
                if (items.isEmpty()) {
                    showEmptyState()
                } else {
                    binding.rvListFragHistory.visibility = View.VISIBLE
                    binding.emptyLayout.root.visibility = View.GONE
                }
            }

            is DataResult.DeleteDataError -> {
                hideProgress()
                val msg = state.error ?: return
                showMessage(msg)
            }

            else -> Unit
        }
    }

    private fun onItemSelected(position: Int, viewId: Int) = showActionDialog(position, viewId)

    /**
     * The position indexes items directly, and the entry's id is passed to the detail activity's
     * intent.
     */
    private fun openDataView(position: Int) =
        startActivity(DataViewActivity.createIntent(requireContext(), (items[position] as DisplayItem).id))

    private fun onLayoutReady() {
        // The global layout listener is never removed and fires on every layout pass. This flag
        // makes sure the ad is requested only once per view.
        if (!adRequested) {
            adRequested = true
            loadAd()
        }
    }

    private fun applySelectedCardColors(card: MaterialCardView, text: AppCompatTextView) {
        card.setCardBackgroundColor(
            requireContext().getColorCompat(R.color.selectedCardBackground)
        )
        text.setTextColor(
            requireContext().getColorCompat(R.color.selectedTabText)
        )
    }

    private fun applyUnselectedCardColors(card: MaterialCardView, text: AppCompatTextView) {
        card.setCardBackgroundColor(
            requireContext().getColorCompat(android.R.color.transparent)
        )
        text.setTextColor(
            requireContext().getColorCompat(R.color.unselectedTabText)
        )
    }

    private fun bindTabClicks() {
        // Each tab click changes the view model's selection before refreshing. Later renders and
        // showEmptyState read isScannedSelected, so they follow the new tab.
        binding.mcvScannedFragHistory.setOnClickListener { onScannedTabClick(it) }
        binding.mcvCreatedFragHistory.setOnClickListener { onCreatedTabClick(it) }
    }

    private fun onScannedTabClick(view: View) {
        viewModel.selectScannedTab(true)
        // The chosen card is filled and its text recolored, and the other card is made
        // transparent, so only one tab looks selected.
        applySelectedCardColors(binding.mcvScannedFragHistory, binding.tvScannedFragHistory)
        applyUnselectedCardColors(binding.mcvCreatedFragHistory, binding.tvCreatedFragHistory)
        viewModel.refresh()
    }

    private fun onCreatedTabClick(view: View) {
        viewModel.selectScannedTab(false)
        applySelectedCardColors(binding.mcvCreatedFragHistory, binding.tvCreatedFragHistory)
        applyUnselectedCardColors(binding.mcvScannedFragHistory, binding.tvScannedFragHistory)
        viewModel.refresh()
    }

    private fun showActionDialog(position: Int, viewId: Int) {
        // Without an attached context, no dialog is shown and nothing is deleted.
        val ctx = context ?: return
        val alert = MaterialAlertDialogBuilder(ctx, R.style.AlertDialogTheme).apply {
            setMessage(resources.getString(R.string.deleteDialogMessage))
            setTitle(resources.getString(R.string.deleteDialogTitle))
            setPositiveButton(getString(R.string.delete)) { dialog, _ -> onDeleteConfirmed(position, viewId, dialog) }
            setNegativeButton(getString(R.string.cancel)) { dialog, _ -> onDialogCancel(dialog) }
        }.create().apply { show() }

        // Buttons are looked up only after show(), because an AlertDialog builds its buttons when
        // it is first shown.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).letterSpacing = -0.01f
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).letterSpacing = -0.01f
    }

    /**
     * Closing the dialog comes first. The list itself changes only when the view model later emits
     * DeleteDataSuccess with the position.
     */
    private fun onDeleteConfirmed(position: Int, viewId: Int, dialog: DialogInterface) {
        dialog.cancel()
        if (adapter != null) {
            viewModel.deleteItem(position, viewId)
        }
    }


    private fun onDialogCancel(dialog: DialogInterface) {
        dialog.cancel()
    }


    /**
     * The empty image and message are chosen from the tab currently selected in the view model.
     */
    private fun showEmptyState() {
        binding.rvListFragHistory.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.VISIBLE
        if (viewModel.isScannedSelected()) {
            binding.emptyLayout.ivEmpty.setImageResource(R.drawable.empty_scanned)
            binding.emptyLayout.tvEmpty.text = getString(R.string.emptyScannedHistory)
        } else {
            binding.emptyLayout.ivEmpty.setImageResource(R.drawable.empty_created)
            binding.emptyLayout.tvEmpty.text = getString(R.string.emptyCreatedHistory)
        }
    }

}
