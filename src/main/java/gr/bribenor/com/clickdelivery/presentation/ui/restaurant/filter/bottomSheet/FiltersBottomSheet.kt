/*
 * A half-screen bottom sheet that lists restaurant filters and lets a presenter drive them.
 * onCreate reads the vertical flag from the arguments, and onViewCreated passes the filter list
 * and a computed cuisines-per-row count to the presenter. The presenter then calls back through
 * FiltersView. updateView fills the adapter, openSearch opens the search screen and sends its
 * result back to the presenter, and applyFilters passes filters to the callback set with
 * setCallbacks. Adapter clicks go to presenter.valueSelected. The sheet must be built with
 * newInstance, because without the filter argument it dismisses itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import activityresult.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import filter.Filter
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.FilterSearchActivity
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import app.lifecycle.Detachable
import app.ui.binding.FiltersBinding

class FiltersBottomSheet
    : Hilt_FiltersBottomSheet<FiltersBinding, FiltersView, Detachable, FilterBottomSheetPresenter>()
    , FiltersView, BottomSheetFragment.BottomSheetListener {

    // Converts 30dp to pixels once, when the fragment is constructed.
    override val paddingTop: Int = AppUtils.convertDpToPixel(30)

    // The setter is private, and nothing in this class changes the value, so it stays false.
    override var shouldShowShadow: Boolean = false
        private set

    override val isHalfScreen: Boolean = true

    interface FiltersSelectedCallback {
        fun onFiltersSelected(filters: List<Filter>)
    }

    // Cleared in onDetach, so the sheet holds no reference to its host after it detaches.
    private var callbacks: FiltersSelectedCallback? = null
    // The adapter's lazy block reads this value on first access. onCreate must therefore set it
    // before setupRecyclerView or updateView first touches filtersAdapter.
    private var isInFoodVertical = true

    companion object {
        /**
         * Both values travel in the arguments Bundle, so they are still there when the fragment is
         * recreated.
         */
        fun newInstance(filters: ArrayList<Filter>, isInFoodVertical: Boolean) =
                FiltersBottomSheet().apply {
                    val args = Bundle()
                    args.putParcelableArrayList(ARG_FILTERS, filters)
                    args.putBoolean(ARG_IS_IN_FOOD_VERTICAL, isInFoodVertical)
                    arguments = args
                }
        private const val ARG_FILTER = "arg_filter"
        private const val ARG_FILTERS = "arg_filters"
        private const val ARG_IS_IN_FOOD_VERTICAL = "arg_is_in_food_vertical"
        /**
         * The request code that the callback reports to the activity's result delegate.
         */
        private const val FILTER_SEARCH = 912
    }

    override fun inflate(inflater: LayoutInflater): FiltersBinding =
            FiltersBinding.inflate(inflater)

    private val filtersAdapter by lazy {
        RestaurantFilterAdapter(
            isInFoodVertical,
            onClick = { key, value ->
                presenter?.valueSelected(key, value)
            }
        )
    }

    // focusedKey is passed to the adapter unchanged; the reset button is shown only when
    // showResetButton is true.
    override fun updateView(
        filters: List<RestaurantFilterAdapter.FilterItem>,
        showResetButton: Boolean,
        focusedKey: String?
    ) {
        filtersAdapter.setFilters(filters, focusedKey)
        binding?.resetButton?.isVisible = showResetButton
    }

    override fun openSearch(filter: Filter) {
        (activity as? BaseActivity)?.apply {
            val intent = FilterSearchActivity.newIntent(this, filter, isInFoodVertical)
            this.activityResultDelegate.startActivityForResult(intent, object : ActivityResultCallback {

                override val requestCode: Int get() {
                    return FILTER_SEARCH
                }

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    when (resultCode) {
                        // RESULT_OK means the search screen applied the filter, so the presenter
                        // applies it.
                        Activity.RESULT_OK -> {
                            data?.let { intent ->

                                val filter: Filter? = intent.getParcelableExtra(ARG_FILTER)
                                filter?.let {
                                    presenter?.applyFilterFromSearch(filter)
                                }
                            }
                        }

                        // result code of the search screen for an updated, not yet applied filter
                        13 -> {
                            data?.let { intent ->

                                val filter: Filter? = intent.getParcelableExtra(ARG_FILTER)
                                filter?.let {
                                    presenter?.updateFilterFromSearch(filter)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    override fun applyFilters(filters: List<Filter>) {
        // If no callback is set, or it was cleared on detach, the filters are dropped.
        callbacks?.onFiltersSelected(filters)
    }

    override fun dismissBottomSheet() {
        onSafeDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true both when the key is missing and when there are no arguments.
        isInFoodVertical = arguments?.getBoolean(ARG_IS_IN_FOOD_VERTICAL, true) ?: true
        // Registers this sheet as its own BottomSheetListener, so setBottomViewEndY gets called on
        // it.
        setBottomSheetListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posts the screen-loaded event each time the view is created.
        EventBus.getDefault().post(ScreenLoadedEvent("shop_filters"))

        setToolbarTitle(getString(StringResources.restaurant_filters_drawer_title))
        val filters: ArrayList<Filter>? = arguments?.getParcelableArrayList(ARG_FILTERS)
        // The sheet dismisses itself when there is no filter list or no presenter. It allows state
        // loss, so this works even after state is saved.
        if (filters != null && presenter != null) {
            // The name is changed before setup, so the presenter gets the reworded cuisine filter.
            fixCuisinesWording(filters)
            presenter?.setup(filters, numberOfCuisinesPerRow)
        } else {
            dismissAllowingStateLoss()
        }

        // Apply only dismisses the sheet. The presenter learns of this through onDismiss in
        // onDestroyView.
        binding?.applyButton?.setOnClickListener { onSafeDismiss() }
        binding?.resetButton?.setOnClickListener { presenter?.resetClicked() }
        setupRecyclerView()
    }

    private fun fixCuisinesWording(filters: List<Filter>) {
        // Renames the first filter whose key is basic_cuisine in place; if none matches, nothing
        // changes.
        filters.find { it.key == "basic_cuisine" }?.name = if (isInFoodVertical) getString(StringResources.filters_cuisine_food) else getString(StringResources.filters_cuisine)
    }

    // Worked example: a 1080px screen minus 60px of spacing leaves 1020px; with a 200px item
    // width, that gives 1020 / 200 = 5 cuisines per row.
    private val numberOfCuisinesPerRow: Int
        get() {
            val displayMetrics = DisplayMetrics().apply {
                activity?.windowManager?.defaultDisplay?.getMetrics(this)
            }
            val screenWidth = displayMetrics.widthPixels
            val horizontalSpacing = context?.resources?.getDimensionPixelSize(DimensionResourceIds.generic_big_horizontal_spacing) ?: 0
            val availableWidth = screenWidth - horizontalSpacing
            val cuisineItemWidth = (context?.resources?.getDimensionPixelSize(DimensionResourceIds.cuisine_width) ?: 0)
            // Integer division rounds down, so a partial item never counts toward the row.
            return availableWidth / cuisineItemWidth
        }

    fun setCallbacks(callbacks: FiltersSelectedCallback) {
        this.callbacks = callbacks
    }

    override fun onDestroyView() {
        // The presenter is told before super tears down the view.
        presenter?.onDismiss()
        super.onDestroyView()
    }

    fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = filtersAdapter
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun setBottomViewEndY(bottomViewEndY: Int) {
        // Places bottomView so that its bottom edge sits at bottomViewEndY. For example, an end of
        // 1800 with a height of 150 gives a y of 1650.
        val bottomViewY = bottomViewEndY - (binding?.bottomView?.height ?: 0)
        binding?.bottomView?.y = bottomViewY.toFloat()
        binding?.bottomView?.elevation = 5F
    }
}
