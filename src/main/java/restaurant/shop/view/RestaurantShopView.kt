/*
 * Declares the view contract for the restaurant shop screen that the presenter drives: loading
 * indicators, header components, building the menu, favourite feedback, and opening fragments,
 * dialogs and bottom sheets. It extends ShopView and ComponentViewCallbacks and restates some
 * inherited members with override. Several methods declare default arguments here. Callers get
 * these defaults through this type and through any subtype, because Kotlin does not let overriding
 * functions redeclare them.
 */
package restaurant.shop.view

import app.cart3.CategoryModel
import app.cart3.DeliveryMethod
import app.cart3.DomainShopInfo
import app.cart3.OffersInfo
import app.cart3.SelectedTransportMethod
import transition.TransitionType
import domain.order.UserOrder
import category.CategoryPath
import offer.Offer
import product.Product
import reminders.Reminder
import app.cart.StoredCart
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.StoredCartItemsBottomSheet.CartItems
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate.ComponentViewCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.ShopView
import ui.component.DomainNotification

interface RestaurantShopView : ShopView, ComponentViewCallbacks {
    override fun showLoading()
    override fun dismissLoading()
    fun showCustomLoading()
    fun dismissCustomLoading()
    override fun showCancelableLoading()
    override fun onLoadShopError()
    /**
     * All three arguments are nullable, so an implementation must cope with missing components, a
     * missing transport method or missing delivery methods.
     */
    fun showHeaderComponents(
        components: List<ComponentDataModel>?,
        selectedTransportMethod: SelectedTransportMethod?, deliveryMethods: List<DeliveryMethod>?
    )

    // this method will setup the whole menu with the categories and products.
    fun setupMenu(
        shop: DomainShopInfo, orders: List<UserOrder>,
        filteredCategories: List<CategoryModel>,
        components: List<ComponentDataModel>,
        offers: List<ComponentDataModel>,
        shopImage: String? = null
    )

    override fun setFavoriteFromResponse()

    fun delegateOnLanguageClicked()

    /**
     * transitionType defaults to RIGHT_TO_LEFT, so a call that passes only categoryId uses that
     * transition.
     */
    fun openCategoryListFragment(
        categoryId: String?,
        transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT
    )

    override fun onAddedToFavourite()

    override fun onRemovedToFavourite()

    fun onCartValidationShowLoading()
    fun onCartValidationUpdateEvent()

    fun openCart()

    fun onRefreshShopAction()

    fun goToShopDetails(shop: DomainShopInfo)

    fun goToShopRatings()

    fun showDeliveryMethodOptionsBottomSheet()


    fun showShopSearchFragment()

    fun openShareShopDialog(shopShareLinkText: String)

    /**
     * categoryId defaults to null and transitionType to RIGHT_TO_LEFT, so a call may pass only id.
     */
    fun openExploreCategoryFragment(
        id: String?, categoryId: String? = null,
        transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT
    )

    fun openGridCategoryPath(categoryPath: CategoryPath?)

    fun showOffer(offer: Offer?, referContext: String?)

    /**
     * reminder defaults to null, so showProduct(product) passes no reminder.
     */
    fun showProduct(product: Product?, reminder: Reminder? = null)

    override fun handleNotifications(notifications: List<DomainNotification>)

    fun showPendingJalnetec(offersInfo: OffersInfo?, shopLogo: String?)

    fun openDuplicateOrderBottomSheet(order: UserOrder?)

    fun showChangeDeliveryMethodTooltip(isDeliveryMethodChange: Boolean)

    fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel?)

    fun showShopInformationBottomSheet(informationNote: String?)

    fun showShopsListFragment()

    /**
     * Both arguments are nullable but have no defaults, so every caller must pass them explicitly,
     * possibly as null.
     */
    fun showStoredCartItemsBottomSheet(
        cart: StoredCart?,
        cartItems: CartItems?
    )
}
