/*
 * Sets out the presenter contract for searching inside a shop's catalog. The screen forwards query
 * typing, suggestion picks, recent-term actions, category taps and cart edits to it. It also
 * covers analytics posts, cart validation, delivery tiers, the small-order-fee info and reloading
 * the shop, and it takes part in ComponentsDelegate command overriding.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import app.cart3.CategoryModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import offer.Offer
import product.Product
import app.shop.ShopOptions

interface CatalogSearchPresenter : BasePresenter, ComponentsDelegate.CommandOverrider {
    fun setup()
    /**
     * isNewQuery defaults to false, so callers must pass true explicitly to mark a query as new.
     */
    fun loadSearchResults(query: String?, isNewQuery: Boolean = false)
    fun onSuggestionSelected(query: String, index: Int, isExact: Boolean = false)
    fun onManualTextChange(query: String?)
    fun observeOnViewingShop()

    fun postProductChoiceOpenedEvent(product: Product?, offer: Offer?, eventOrigin: String)
    /**
     * Only location is required; term and index stay null unless supplied.
     */
    fun postRecentTermClickedEvent(actionType: String?, term: String? = null, index: Int? = null, location: String)

    fun removeRecentSearch(term: String)

    fun getSearchRequestId(): String?
    fun categorySelected(category: CategoryModel, index: Int)

    fun onSaveIndexToCache(index: Int)
    /**
     * The quantity is passed here as feedback; the SearchInteractor method of the same name calls
     * it quantity.
     */
    fun updateCartProduct(product: Product, feedback: Int)
    fun validateCart()
    fun getDeliveryTiers()
    fun onSmallOrderFeeInfoClicked()

    override fun detach()
    fun refreshBottomView(isVisible: Boolean)

    fun reloadAndProceedToShop(shopOptions: ShopOptions?)

}
