/*
 * Restates the members of RestaurantShopView, along with some members inherited from its
 * supertypes, as abstract overrides, giving implementers one flat list of what they must provide.
 * It adds no new members, because each declaration is marked override. Kotlin rejects an override
 * that matches nothing in a supertype, so a renamed or retyped parent member breaks compilation
 * here until this list is updated. Default arguments are left out because Kotlin forbids them on
 * overriding functions. The defaults declared in RestaurantShopView still apply to calls made
 * through this type.
 */
package restaurant.shop.view

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.action.CommandsContextWrapper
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
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import ui.component.DomainNotification

interface RestaurantShopViewOverride : RestaurantShopView {

    override fun showLoading()

    override fun dismissLoading()

    override fun showCustomLoading()

    override fun dismissCustomLoading()

    override fun showCancelableLoading()

    override fun onLoadShopError()

    override fun showHeaderComponents(
        components: List<ComponentDataModel>?,
        selectedTransportMethod: SelectedTransportMethod?,
        deliveryMethods: List<DeliveryMethod>?
    )

    // this method will setup the whole menu with the categories and products.
    override fun setupMenu(
        shop: DomainShopInfo, orders: List<UserOrder>,
        filteredCategories: List<CategoryModel>,
        components: List<ComponentDataModel>,
        offers: List<ComponentDataModel>,
        shopImage: String?
    )

    /**
     * getScreenType and the members after it, up to getDelegateForViewCallbacks, are not declared
     * in RestaurantShopView, so they override members of its supertypes.
     */
    override fun getScreenType(): String

    /**
     * Nullable, so callers must handle a missing activity; rootViewGroup below is nullable too.
     */
    override val rootActivity: FragmentActivity?
    override fun executeCommands(commands: CommandsContextWrapper)

    override val rootViewGroup: ViewGroup?

    override fun getDelegateForViewCallbacks(): ComponentsDelegate

    override fun setFavoriteFromResponse()

    override fun delegateOnLanguageClicked()

    /**
     * No default here, yet a call through this type that omits transitionType still gets
     * RIGHT_TO_LEFT from RestaurantShopView.
     */
    override fun openCategoryListFragment(categoryId: String?, transitionType: TransitionType)

    override fun onAddedToFavourite()

    override fun onRemovedToFavourite()

    override fun onCartValidationShowLoading()

    override fun onCartValidationUpdateEvent()

    override fun openCart()

    override fun onRefreshShopAction()

    override fun goToShopDetails(shop: DomainShopInfo)

    override fun goToShopRatings()

    override fun showDeliveryMethodOptionsBottomSheet()

    override fun showShopSearchFragment()

    override fun openShareShopDialog(shopShareLinkText: String)

    /**
     * A call that omits categoryId and transitionType still gets null and RIGHT_TO_LEFT, inherited
     * from RestaurantShopView.
     */
    override fun openExploreCategoryFragment(id: String?, categoryId: String?, transitionType: TransitionType)

    override fun openGridCategoryPath(categoryPath: CategoryPath?)

    override fun showOffer(offer: Offer?, referContext: String?)

    override fun showProduct(product: Product?, reminder: Reminder?)

    /**
     * Like getScreenType, this overrides a supertype member that RestaurantShopView does not
     * restate, and it takes a RestaurantAvailabilityState.
     */
    override fun updatePanelMapModel(state: RestaurantAvailabilityState)

    override fun handleNotifications(notifications: List<DomainNotification>)

    override fun showPendingJalnetec(offersInfo: OffersInfo?, shopLogo: String?)

    override fun openDuplicateOrderBottomSheet(order: UserOrder?)

    override fun showChangeDeliveryMethodTooltip(isDeliveryMethodChange: Boolean)

    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel?)

    override fun showShopInformationBottomSheet(informationNote: String?)

    override fun showShopsListFragment()

    override fun showStoredCartItemsBottomSheet(
        cart: StoredCart?,
        cartItems: CartItems?
    )

}
