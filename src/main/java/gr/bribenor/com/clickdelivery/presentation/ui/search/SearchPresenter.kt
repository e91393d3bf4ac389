/*
 * Declares what the search screen calls on its presenter: typing, submitting terms, switching
 * tabs, picking autocomplete entries or results, and deleting recent searches.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search

import domain3.CuisineSearchItem
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.SearchResultItem
import address.Area

interface SearchPresenter : BasePresenter {
    fun onSearchTerm(term: String)
    /**
     * With refreshResources the previous session's term and results are shown again.
     */
    fun init(vertical: String?, area: Area?, refreshResources: Boolean)
    /**
     * The implementation uses its second argument as the term's vertical type.
     */
    fun onSearchWithTerm(term: String, vendorUuid: String? = null)
    fun onTabClicked(tab: SearchTab)
    fun onAutoCompleteItemSelected(item: AutoCompleteItem?)
    fun onSearchResultItemClicked(item: SearchResultItem?)
    fun getVertical(): String?
    fun onCrdClicked()
    /**
     * Null when the uuid is null or no autocomplete result is cached.
     */
    fun getDomainAutoCompleteItem(uuid: String?): CuisineSearchItem?
    fun getVendorsIds(): String?
    fun deleteRecentItem(recentEntry: AutoCompleteItem)
    override fun getTag(): String?
    override fun attachView(view: BaseView)
    override fun setTag(tag: String?)
    override fun detach()
}
