/*
 * The contract the presenter uses to drive the filter sheet: refresh the list, dismiss it, open
 * search for a filter, and deliver the chosen filters.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import filter.Filter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

interface FiltersView: BaseView {
    fun updateView(filters: List<RestaurantFilterAdapter.FilterItem>, showResetButton: Boolean, focusedKey: String? = null)
    fun dismissBottomSheet()
    fun openSearch(filter: Filter)
    fun applyFilters(filters: List<Filter>)
}
