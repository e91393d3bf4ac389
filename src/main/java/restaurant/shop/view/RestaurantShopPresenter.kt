/*
 * Declares the presenter contract for the restaurant shop screen. It loads the shop from
 * ShopOptions and reacts to taps on categories, header actions, ratings, details, sharing and the
 * cart. It also posts category navigation events. Members marked override restate ones inherited
 * from RestaurantPresenter or CommandOverrider, so implementers see the whole set in one place.
 */
package restaurant.shop.view

import app.cart.StoredCart
import app.shop.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate.CommandOverrider
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder.ShopHeaderViewType
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.RestaurantPresenter

interface RestaurantShopPresenter : RestaurantPresenter, CommandOverrider {
    /**
     * isSnackbarShown defaults to false. restoreJalnetec and isRefresh must always be given.
     */
    fun getShop(
        shopOptions: ShopOptions, restoreJalnetec: Boolean,
        isRefresh: Boolean, isSnackbarShown: Boolean = false
    )

    fun getHeaderComponents()
    fun getDeliveryTiers()
    override fun getTag(): String?
    override fun setTag(tag: String?)
    override fun attachView(view: BaseView)

    fun onCategoryClicked(categoryId: String?, position: Int)

    /**
     * ShopOptions is nullable here and in onAcceptJalnetec below, so implementations of both must
     * handle a null argument.
     */
    fun onRejectJalnetec(shopOptions: ShopOptions?)

    /**
     * shopOptions defaults to null, so callers may invoke this with no argument at all.
     */
    fun updateViewWithShopResponse(shopOptions: ShopOptions? = null)

    fun shouldRefreshHeaderComponents(): Boolean

    fun onAcceptJalnetec(shopOptions: ShopOptions?)

    override fun toggleToFavourite()

    fun onStoredCartResume(selectedCart: StoredCart?, addCrossedOutPrice: Boolean)

    fun onLanguageClicked()

    fun onShopRatingsClicked()

    fun onShopDetailsClicked()

    fun onShopHeaderAction(actionType: ShopHeaderViewType?)

    fun onShareShopClicked()

    /**
     * Both flags are required, since neither has a default value.
     */
    fun init(isFirstLaunch: Boolean, cachedShopExists: Boolean)

    override fun validateCart()

    fun postCategoriesNavigationLoadedEvent()

    fun postCategoriesNavigationClickedEvent(categoryId: String?)

    fun postShowAllCategoriesEvent()

    fun openCart()

    fun onSmallOrderFeeInfoClicked()

    override fun detach()

    override fun refreshPanelView(refreshOnly: Boolean)

    fun handleCategorySelected(categoryId: String?)
}
