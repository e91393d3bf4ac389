/*
 * Sets out the data and side-effect layer behind catalog search. It exposes the viewed shop and
 * its cached offers, categories and products. Recent searches, search results and autocomplete
 * results arrive as RxJava Single values, while shop data and cart validation state are streamed
 * as Flowable values. Analytics events, recent-term removal and cart updates also go through it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import app.action.CommandsContextWrapper
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.CartValidationState
import app.cart3.CategoryModel
import app.cart3.RestaurantDataCache
import app.lifecycle.Detachable
import app.shop.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import offer.Offer
import product.Product
import resource.Resource
import app.search.model.AutocompleteResult
import app.search.model.SearchResult

interface SearchInteractor : Detachable {
    fun getViewingShopId(): Long?
    fun getSearchRequestId(): String?
    fun observeOnViewingShop(): Flowable<RestaurantDataCache>

    fun getRecentSearches(): Single<List<String>>

    /**
     * Results come wrapped in a Resource inside a Single, so callers subscribe and then inspect
     * the Resource.
     */
    fun loadSearchResults(term: String, isRecentSearch: Boolean): Single<Resource<SearchResult>>
    fun loadAutocompleteResults(term: String): Single<Resource<AutocompleteResult>>

    /**
     * Emits Unit, so callers learn only whether the refresh succeeded or failed.
     */
    fun refreshShop(shopOptions: ShopOptions): Single<Unit>

    fun postSearchDetailsLoadedEvent(index: Int?)
    fun postProductChoiceOpenedEvent(product: Product?, offer: Offer?, eventOrigin: String)
    fun postRecentTermClickedEvent(deleteOrSelect: String?, storedTerm: String?, position: Int?, screenType: String)
    fun postSuggestionSelectedEvent(term: String, index: Int)
    fun postCategorySelectedEvents(category: CategoryModel, index: Int)

    fun removeRecentSearch(term: String): Single<Boolean>

    fun hasAutocomplete(): Boolean
    fun hasOffers(): Boolean
    /**
     * These cached lists are returned synchronously and may be null, unlike the Single-based
     * loaders.
     */
    fun getOffers(): List<CartOffer>?
    fun getCategories(): List<CategoryModel>?

    fun getProducts(): List<CartProduct>?
    fun saveIndexToCache(index: Int)
    fun updateCartProduct(product: Product, quantity: Int)

    /**
     * shopId is a nullable String here, whereas getViewingShopId returns a Long.
     */
    fun getDeliveryCostTiersCommand(shopId: String?): Single<CommandsContextWrapper>
    fun getSmallOrderFee(): Double
    /**
     * The star projection leaves the payload type open, so callers must check it before use.
     */
    fun getReorderComponents(): Single<Resource<*>>
    fun getBottomViewModel(isVisible: Boolean): Single<RestaurantAvailabilityState>

    fun isGroceries(): Boolean

    /**
     * validateCart below returns Unit and reports no result itself.
     */
    fun observeCartValidation(): Flowable<CartValidationState>

    fun validateCart()
}
