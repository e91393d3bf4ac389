/*
 * Declares the shop screen's operations as a contract only; getShopProfileDataModel,
 * updateShopProfileDataModel and getParentCategory answer at once, while all the others return
 * RxJava Single values that the caller subscribes to.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.shop

import app.action.CommandsContextWrapper
import app.cart3.CatalogModel
import app.cart3.CategoryModel
import app.cart3.DomainShopInfo
import app.cart3.Order
import app.cart3.ShopAddress
import app.order.RecentOrder
import app.search.model.SponsoredInfo
import app.search.model.AutocompleteResult
import app.shop.ShopOptions
import category.CategoryPath
import domain.order.UserOrder
import favorite.FavoriteAction
import filter.Filter
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import io.reactivex.rxjava3.core.Single
import request.RestaurantApiRequestData
import resource.Resource
import shop2.ShopProfile

/**
 * The shop profile on screen and its requests: the shop with its catalogue, header and bottom
 * components, categories, products and offers, search, favourite, chain branches and the
 * duplicate-order check.
 */
interface ShopUseCase {
    /**
     * Resource<*> hides the payload type, so callers of this and the other Resource<*> methods
     * must check what the resource holds before using it.
     */
    fun getShopProfileBottomComponents(cart: Order): Single<Resource<*>>
    fun getShopProfileHeaderComponents(cart: Order, componentPrefix: String?): Single<Resource<*>>
    fun getShop(shopOptions: ShopOptions, shouldCheckForJalnetec: Boolean): Single<ShopProfile>
    /**
     * Answers synchronously with a nullable ShopProfile, and updateShopProfileDataModel also
     * accepts null, so callers must handle an absent profile.
     */
    fun getShopProfileDataModel(): ShopProfile?
    fun updateShopProfileDataModel(shopProfileDataModel: ShopProfile?)
    fun getCategoryPath(categoryCode: String, categories: List<CategoryModel>, hasOffers: Boolean): Single<List<CategoryPath>>
    fun getDeliveryTiersCostCommand(owner: String?): Single<CommandsContextWrapper>
    fun getSponsoredInfo(shopId: Long): Single<SponsoredInfo>
    fun checkForRecentOrdersWithinThreshold(threshold: Int): Single<Resource<*>>
    fun getShopInfo(requestData: RestaurantApiRequestData): Single<DomainShopInfo>
    fun getCategoryModel(categoryId: String): Single<CategoryModel>
    /**
     * Also synchronous and nullable, unlike getCategoryModel, which wraps its result in a Single.
     */
    fun getParentCategory(categoryId: String): CategoryModel?
    fun getJalnetecState(shopOptions: ShopOptions, ignoreJalnetec: Boolean): Single<JalnetecUseCase.OfferState>
    /**
     * The products (or, with offers, all items) of one category and its consent text.
     */
    fun getCatalogItems(categorySlug: String, includeOffers: Boolean): Single<Pair<List<*>, Any?>>
    fun getCatalogWithSubCategories(parentCategorySlug: String, filters: List<Filter>, term: String?): Single<Pair<String?, CatalogModel>>
    fun getCategoryForExplore(categoryId: String): Single<CategoryModel>
    /**
     * getOfferByIdCached and getProductByCodeCached return the same untyped Resource as
     * getProductByCode, so callers handle all three alike.
     */
    fun getOfferByIdCached(id: Long): Single<Resource<*>>
    fun getProductByCodeCached(code: String): Single<Resource<*>>
    fun getChainShops(): Single<List<ShopAddress>>
    fun getProductByCode(code: String): Single<Resource<*>>
    /**
     * Takes three flags and a nullable RecentOrder and yields one RestaurantAvailabilityState.
     */
    fun getShopBottomPanelDataMapModel(isLoading: Boolean, emptyAddresses: Boolean, isForCheckout: Boolean, recentOrder: RecentOrder?): Single<RestaurantAvailabilityState>
    fun getUserOrdersForViewingShop(restaurantId: Long?, slug: String?, isChainModel: Boolean?): Single<List<UserOrder>>
    /**
     * This is the only search call with a typed Resource; loadSearchResults leaves its payload
     * type open.
     */
    fun loadAutocompleteResults(term: String, categoryId: Long): Single<Resource<AutocompleteResult>>
    fun loadSearchResults(term: String, categoryId: Long): Single<Resource<*>>
    /**
     * setFavorite takes an id and the target state explicitly, whereas toggleToFavourite takes no
     * arguments and yields a FavoriteAction.
     */
    fun setFavorite(id: Long, isFavorite: Boolean): Single<Resource<*>>
    fun toggleToFavourite(): Single<FavoriteAction>
}
