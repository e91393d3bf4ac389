/*
 * Full-screen search over the values of one filter. onCreate reads the Filter and a food-vertical
 * flag from the intent, hands the filter to FilterSearchPresenter and wires the search view and
 * buttons. Typing and taps go to the presenter, which renders rows back through updateView into
 * the shared RestaurantFilterAdapter. The presenter ends the screen through applyFilter
 * (RESULT_OK) or saveFilterToBottomSheet (RESULT_SAVE_FILTERS), and both return the filter under
 * ARG_FILTER.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivityFilterSearchBinding
import dagger.hilt.android.AndroidEntryPoint
import filter.Filter
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.RestaurantFilterAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.RestaurantFilterAdapter.FilterItem
import gr.bribenor.com.clickdelivery.utils.AppUtils
import transition.TransitionType

@AndroidEntryPoint
class FilterSearchActivity : Hilt_FilterSearchActivity(), FilterSearchView, CustomSearchView.SearchViewListener {

    /**
     * Safe casts of the base class's binding and presenter; if either has another type it is null,
     * and every call through it is skipped.
     */
    private val filterBinding get() = binding as? ActivityFilterSearchBinding
    private val filterPresenter get() = presenter as? FilterSearchPresenter

    private var isInFoodVertical: Boolean = true

    /**
     * Lazy, so it reads isInFoodVertical at first use. That first use is setupRecyclerView at the
     * end of onCreate, after the flag has been read from the intent.
     */
    private val filtersAdapter by lazy {
        RestaurantFilterAdapter(this.isInFoodVertical) { filterKey, value ->
            filterPresenter?.valueSelected(filterKey, value, filterBinding?.searchView?.text)
        }
    }

    override fun getTransitionType() = TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater) = ActivityFilterSearchBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isInFoodVertical = intent?.extras?.getBoolean(ARG_IS_IN_FOOD_VERTICAL, true) ?: true

        // Without a Filter extra the screen leaves through onBackPressed, which also calls
        // saveFilters on a presenter that was never set up. The rest of onCreate still runs.
        val filter = intent?.extras?.getParcelable<Filter>(ARG_FILTER)
        filter?.let {
            filterPresenter?.setup(it)
        } ?: kotlin.run {
            onBackPressed()
        }

        filterBinding?.searchView?.apply {
            setHint(if (isInFoodVertical) StringResources.filters_food_search_placeholder else StringResources.filters_search_placeholder)
            init(3, 50L, true, this@FilterSearchActivity)
        }
        filterBinding?.searchView?.apply {
            setBackButtonContentDescription(getString(StringResources.search_accessibility_back_autocomplete))
            setCloseButtonContentDescription(getString(StringResources.search_accessibility_clear_autocomplete))
        }

        filterBinding?.applyButton?.setOnClickListener {
            filterPresenter?.applyClicked()

        }
        // Clears the query and focus first, so the reset list is not shown filtered by the old
        // search text.
        filterBinding?.resetButton?.setOnClickListener {
            filterBinding?.searchView?.clearSearch()
            filterBinding?.searchView?.clearSearchFocus()
            filterPresenter?.resetClicked()
        }

        setupRecyclerView()
    }

    companion object {

        private const val ARG_FILTER = "arg_filter"
        private const val ARG_IS_IN_FOOD_VERTICAL = "arg_is_in_food_vertical"

        /**
         * A custom code distinct from RESULT_OK and RESULT_CANCELED, so the caller can tell "keep
         * in the bottom sheet" from "apply now".
         */
        const val RESULT_SAVE_FILTERS = 13

        /**
         * The Filter is stored under ARG_FILTER, the same key onCreate reads and the results
         * return.
         */
        fun newIntent(packageContext: Context, filter: Filter, isInFoodVertical: Boolean): Intent {
            return Intent(packageContext, FilterSearchActivity::class.java).apply {
                putExtra(ARG_FILTER, filter)
                putExtra(ARG_IS_IN_FOOD_VERTICAL, isInFoodVertical)
            }
        }
    }

    fun setupRecyclerView() {
        filterBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filtersAdapter
        }
    }

    /**
     * value is passed to the adapter with the new rows; the reset button is hidden when nothing is
     * selected.
     */
    override fun updateView(filters: List<FilterItem>, hasSelectedFilters: Boolean, value: String?) {
        filtersAdapter.setFilters(filters, value)
        filterBinding?.resetButton?.isGone = !hasSelectedFilters
    }

    override fun applyFilter(filter: Filter) {
        val intent = Intent()
        intent.putExtra(ARG_FILTER, filter)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun saveFilterToBottomSheet(filter: Filter) {
        val intent = Intent()
        intent.putExtra(ARG_FILTER, filter)
        setResult(RESULT_SAVE_FILTERS, intent)
        finish()
    }

    /**
     * The presenter is asked to save before the default back handling runs.
     */
    override fun onBackPressed() {
        filterPresenter?.saveFilters()
        super.onBackPressed()
    }

    /**
     * Leaves the search field rather than the screen: it drops focus, hides the keyboard and saves
     * the filter.
     */
    override fun onSearchBackPressed() {
        filterBinding?.searchView?.apply {
            clearSearchFocus()
            AppUtils.closeKeyboard(this)
        }
        filterPresenter?.saveFilters()
    }

    override fun onSearchDone(query: String) {
        filterPresenter?.onSearchWithTerm(query)
        filterBinding?.searchView?.apply {
            clearSearchFocus()
            AppUtils.closeKeyboard(this)
        }
    }

    /**
     * Every text change searches immediately; onSearchDone runs the same search and also hides the
     * keyboard.
     */
    override fun onAfterTextChanged(editable: String) {
        filterPresenter?.onSearchWithTerm(editable)
    }

    override fun onClosePressed() {
        filterBinding?.searchView?.clearSearchFocus()
    }

}
