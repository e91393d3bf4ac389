/*
 * Contract for the filter search screen: it draws rows and hands the edited filter back, either to
 * the bottom sheet or as applied straight away.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search

import filter.Filter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.RestaurantFilterAdapter.FilterItem

interface FilterSearchView : BaseView {

    fun updateView(filters: List<FilterItem>, hasSelectedFilters: Boolean, value: String? = null)
    fun saveFilterToBottomSheet(filter: Filter)
    fun applyFilter(filter: Filter)
}
