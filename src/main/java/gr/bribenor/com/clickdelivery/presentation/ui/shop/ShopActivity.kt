/*
 * Hosts a shop screen and routes everything its fragments and bottom sheets report. On create it
 * reads ShopOptions from the launching intent and opens a RestaurantFragment for them. Without
 * options it sends the user back to ExploreShopsActivity. Callbacks are handled in one of three
 * ways: forwarded to the presenter, forwarded to the cart or delivery-method delegates, or handled
 * here by opening fragments, sheets and activities. EventBus registration and the two helpers'
 * bindings are held only between onStart and onStop. Checkout is launched for a result, and that
 * result can post a shop refresh.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.cart3.ProductOfferList
import app.action.Action
import app.action.CommandsContextWrapper
import app.action.TriggerCommand
import app.ui.binding.ShopActivityBinding
import events.ProductItemCartUpdateEvent
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodPresenter
import gr.bribenor.com.clickdelivery.presentation.helper.OfferSelectionHelper
import gr.bribenor.com.clickdelivery.presentation.helper.jalnetec.JalnetecTimerHelper
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericInfoBottomSheetDialog
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment.CategoryListFragmentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet.ParentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.OfferContext
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment.RestaurantCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew.ExploreCategoryCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment.CatalogSearchCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity
import gr.bribenor.com.clickdelivery.presentation.views.order.InvalidItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.reminder.ReminderItem
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet
import gr.bribenor.com.clickdelivery.services.TranslatorDelegate
import gr.bribenor.com.clickdelivery.tracker.NoOpTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import io.reactivex.rxjava3.core.Flowable
import app.search.model.MenuItem
import offer.Offer
import app.shop.ShopOptions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import product.Product
import reminders.Reminder
import activityresult.ActivityResultCallback
import di.routing.AuthFlowListener
import subscription.SubscriptionType
import theme.ThemeHelper
import tracing.CustomTraces
import transition.TransitionType

class ShopActivity :
    HiltShopActivity(),
    ShopView,
    AuthFlowListener,
    CategoryListFragmentCallbacks,
    ExploreCategoryCallbacks,
    RestaurantCallbacks,
    CatalogSearchCallbacks,
    CartItemsBottomSheet.Callbacks,
    ProductDetailsFragment.Callbacks,
    OfferFragment.Callbacks,
    ParentCallbacks {

    /**
     * Safe cast of the base presenter, so it is null when the presenter is not a
     * ShopPresenterImpl. Every call forwarded through it then does nothing, and getFlowable
     * returns null.
     */
    private fun getPresenter() = presenter as? ShopPresenterImpl

    /**
     * Bound in onStart and unbound in onStop, alongside jalnetecHelper.
     */
    private val shopHelper = OfferSelectionHelper()
    private val jalnetecHelper = JalnetecTimerHelper()

    /**
     * lateinit: any callback that reaches it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cartItemsBottomSheetDelegate: CartBottomSheetDelegate

    /**
     * lateinit like the cart delegate above, so openDeliveryMethodBottomSheet throws if called
     * before assignment.
     */
    lateinit var deliveryMethodsDelegate: DeliveryMethodPresenter

    /**
     * NEW_TASK with CLEAR_TOP brings ExploreShopsActivity forward. Calling finish afterwards also
     * runs the finish override, which clears the viewing shop.
     */
    private fun backToHomeFragment() {
        val intent = Intent(this, ExploreShopsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Read only by the back-stack listener in onCreate. While null, an empty back stack leaves the
     * status bar alone. True restores a transparent bar and false restores white status-bar text.
     */
    var shopProfileStatusBarIsDefault: Boolean? = null

    /**
     * Holds the override only while super.onCreate runs; onCreate resets it to RIGHT_TO_LEFT right
     * after.
     */
    private var _transitionType = TransitionType.RIGHT_TO_LEFT

    override fun getTransitionType(): TransitionType =
        _transitionType

    override fun onStart() {
        super.onStart()
        // The sticky subscriber below receives the latest ProductItemCartUpdateEvent as soon as
        // this registration happens, so the presenter refreshes on every start.
        EventBus.getDefault().register(this)
        jalnetecHelper.bind(this)
        shopHelper.bind(this)
    }

    override fun inflate(layoutInflater: LayoutInflater): ShopActivityBinding {
        return ShopActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so that getTransitionType reports the intent's choice
        // during that call.
        overrideTransitionType()
        super.onCreate(savedInstanceState)
        resetTransitionType()

        // The shop is set up on a fresh start, or on a restore that comingFromNightModeChange
        // rejects. Otherwise the fragment opening and the back-stack listener are both skipped.
        if (savedInstanceState == null || !comingFromNightModeChange(savedInstanceState)) {
            var storeSet = false
            val storeOptions = intent?.extras?.getParcelable<ShopOptions>(ARG_OPTIONS)

            if (storeOptions != null) {
                storeSet = true
                // The fragment gets a copy of the options with languageChanged taken from the
                // intent extra.
                openFragment(
                    RestaurantFragment.newInstance(
                        storeOptions.copy(languageChanged = isLanguageChanged())
                    ),
                    false,
                    false,
                    true,
                    TransitionType.NONE
                )
            }

            // Without options the activity has nothing to show, so it redirects home and finishes.
            if (!storeSet) {
                backToHomeFragment()
            }

            // Restores the shop profile status bar once the back stack is empty again
            supportFragmentManager.addOnBackStackChangedListener {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    shopProfileStatusBarIsDefault?.let {
                        window?.statusBarColor = ThemeHelper.getThemeColor(this, ColorResources.colorTransparent)
                        if (it) setTransparentStatusBar() else setWhiteStatusBarTextColor()
                    }
                }
            }
        }
        // Drops any sticky SessionInfo, so subscribers that register afterwards do not receive it
        // as a sticky event.
        EventBus.getDefault().removeStickyEvent(SessionInfo::class.java)
        FirebaseTraceManager.endTrace(CustomTraces.TraceName.APP_START_TO_INTERACTIVE)
    }

    private fun isLanguageChanged(): Boolean {
        // Defaults to false when the intent has no extras or no such key.
        val isChanged = intent?.extras?.getBoolean("arg_language_changed", false) ?: false
        intent?.extras?.remove("arg_language_changed")
        return isChanged
    }

    private fun overrideTransitionType() {
        // The extra defaults to true. An intent that sets it to false gets FADE, and any other
        // intent gets RIGHT_TO_LEFT.
        val hasTransition = intent.getBooleanExtra("arg_has_transition", true)
        _transitionType = if (hasTransition) TransitionType.RIGHT_TO_LEFT else TransitionType.FADE
    }

    private fun resetTransitionType() {
        _transitionType = TransitionType.RIGHT_TO_LEFT
    }

    override fun finish() {
        // Runs before super.finish on every finish, including the redirect in backToHomeFragment.
        getPresenter()?.clearViewingShop()
        super.finish()
    }

    /**
     * Sticky subscription: the last posted event is delivered again at each onStart registration,
     * not only when it is posted.
     */
    @Subscribe(sticky = true)
    fun onProductItemCartUpdateEvent(event: ProductItemCartUpdateEvent) {
        getPresenter()?.onProductItemCartUpdated()
    }

    /**
     * onCartClicked and onOpenCart both lead to checkout through openCart.
     */
    override fun onCartClicked() {
        openCart()
    }

    override fun onOpenCart() {
        openCart()
    }

    override fun onStop() {
        // Undoes onStart: both helpers are unbound and the bus is unregistered before
        // super.onStop.
        jalnetecHelper.unbind(this)
        shopHelper.unbind(this)
        EventBus.getDefault().unregister(this)

        TranslatorDelegate.clear()
        super.onStop()
    }

    override fun onShopSubscriptionReject() {
        getPresenter()?.onSubscriptionReject()
    }

    override fun onOfferClicked(offer: Offer, source: String?) {
        getPresenter()?.onOfferClicked(offer, source)
    }

    private fun dismissUpsellReminderBottomSheet() {
        // Looks up the sheet by its class simple name and dismisses it only if it is currently
        // visible.
        getUpsellReminderBottomSheet()?.takeIf { it.isVisible }?.onSafeDismiss()
    }
    private fun getUpsellReminderBottomSheet() = supportFragmentManager
        .findFragmentByTag(UpsellReminderBottomSheet::class.simpleName) as? UpsellReminderBottomSheet

    override fun onProductClicked(product: Product, reminder: Reminder?) {
        getPresenter()?.onProductClicked(product, reminder)
    }

    override fun openOffer(offerId: Long) {
        cartItemsBottomSheetDelegate.openOffer(offerId)
    }

    override fun openCartOffer(cartOffer: CartOffer, editMode: Boolean) {
        cartItemsBottomSheetDelegate.openCartOffer(cartOffer, editMode)
    }

    override fun openDeliveryMethodBottomSheet() {
        deliveryMethodsDelegate.openDeliveryMethodBottomSheet()
    }

    override fun onOfferDetailsDismissed() {
        cartItemsBottomSheetDelegate.onOfferDetailsDismissed()
    }

    override fun openCart() {
        // Posts a tracking event and starts the checkout-loaded trace, then launches checkout.
        // CheckoutResultCallback then decides whether the shop is refreshed.
        EventBus.getDefault().post(NoOpTrackingEvent())
        FirebaseTraceManager.startTrace(
            CustomTraces.TraceName.ACTION_TO_CHECKOUT_LOADED,
            "shop_details"
        )
        val intent = Intent(this, CheckoutActivity::class.java)
        activityResultDelegate.startActivityForResult(intent, CheckoutResultCallback())
    }

    override fun openProduct(code: String, editMode: Boolean) {
        cartItemsBottomSheetDelegate.openProduct(code, editMode)
    }

    override fun openCartProduct(cartProduct: CartProduct) {
        // The fragment works on a copy rather than the passed instance. A quantity above zero
        // means the item is already in the cart and opens in edit mode. For example, quantity 2
        // gives editMode true with the quantity kept, while quantity 0 resets the quantity and
        // gives editMode false.
        val clonedProduct = cartProduct.copy()
        val isFromCart = clonedProduct.quantity > 0
        if (!isFromCart) clonedProduct.resetQuantity()
        openFragment(
            ProductDetailsFragment.newInstance(
                productCode = clonedProduct.productId,
                cartProduct = clonedProduct,
                editMode = isFromCart,
                reminderId = "reorder_drawer"
            ),
            true
        )
    }

    override fun openCartProduct(cartProduct: CartProduct, editMode: Boolean) {
        cartItemsBottomSheetDelegate.openCartProduct(cartProduct, editMode)
    }

    override fun goToQuickAdd(type: ReminderItem.QuickAdd) {
        val sheet = QuickAddMenuItemBottomSheet.newInstance(
            type.product,
            type.cartProduct,
            type.isInEditMode,
            type.reminderContainerId
        )
        sheet.show(supportFragmentManager, sheet.tag)
    }

    override fun goToProductDetails(
        type: ReminderItem,
        upsellReminder: Boolean,
        showReminder: Boolean
    ) {
        // Upsell reminders open their own activity and never reach the fragment branch.
        if (upsellReminder) {
            startActivity(UpsellReminderActivity.newIntent(this, type, showReminder))
            return
        }
        // Only ProductDetails items open a fragment; every other ReminderItem is ignored here.
        when (type) {
            is ReminderItem.ProductDetails -> {
                openFragment(
                    ProductDetailsFragment.newInstance(
                        productCode = type.code,
                        productSlug = type.slug,
                        cartProduct = type.cartProduct,
                        image = type.popularImageUrl,
                        editMode = type.editMode,
                        reminderId = type.reminderContainerId,
                        showReminder = showReminder
                    ),
                    true
                )
            }
            else -> Unit
        }
    }

    override fun onProductClicked(product: Product, reminder: Reminder?, fromReminder: Boolean) {
        getPresenter()?.onProductClicked(product, reminder, fromReminder)
    }

    override fun onProductDetailsDismissed() {
        cartItemsBottomSheetDelegate.onProductDetailsDismissed()
    }

    @Subscribe
    fun onCartValidationErrorProductsEvent(productOfferList: ProductOfferList?) {
        // Non-sticky subscription, so an event that arrives while paused is dropped rather than
        // kept for later.
        if (isPaused) return
        // A null list shows no sheet, but the upsell reminder sheet is still dismissed below.
        if (productOfferList != null) {
            InvalidItemsBottomSheet
                .newInstance(
                    productOfferList.products,
                    productOfferList.offers
                )
                .show(supportFragmentManager, null)
        }
        dismissUpsellReminderBottomSheet()
    }

    override fun onCartItemsDismiss() {
        cartItemsBottomSheetDelegate.onCartItemsDismiss()
    }

    override fun showWeightedItemsInfoDialog() {
        val dialog = GenericInfoBottomSheetDialog.newInstance(
            getString(StringResources.weighted_items_dialog_title),
            getString(StringResources.weighted_items_description)
        )
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun onRefreshShopAction() {
        getPresenter()?.showDeferredOffer()
    }

    override fun removeFlowable(item: MenuItem, index: Int) {
        // Ignored once the activity is finishing.
        if (isFinishing) return
        getPresenter()?.removeFlowable(item, index)
    }

    /**
     * Null when the presenter is not a ShopPresenterImpl.
     */
    override fun getFlowable(item: MenuItem, index: Int): Flowable<MaxQuantityInfo>? =
        getPresenter()?.getFlowable(item, index)

    override fun onResume() {
        super.onResume()
        // Tells the presenter the activity is resumed after each super.onResume.
        getPresenter()?.shopActivityResumed()
    }

    override fun onVideoClicked(url: String) {
        // Only the URL is passed; the other three arguments are null.
        startActivity(
            VideoPlaybackActivity.newIntent(this, null, url, null)
        )
    }

    override fun showOffer(offer: Offer, source: String?) {
        // Nothing is opened here: the offer and source are posted as an OfferContext for bus
        // subscribers.
        EventBus.getDefault().post(OfferContext(offer, source))
    }

    override fun showItemReorderBottomSheet(cartProducts: List<CartProduct>) {
        // The list is copied into an ArrayList for newInstance. The sheet reports back through
        // this activity's ParentCallbacks and is shown under its class simple name.
        val sheet = ItemReorderBottomSheet.newInstance(ArrayList(cartProducts))
        sheet.setParentCallbacks(this)
        sheet.show(supportFragmentManager, ItemReorderBottomSheet::class.simpleName)
    }

    override fun showQuickSubscribeDialog() {
        // May be null, and is passed to CommandsContextWrapper as it is.
        val presenterTag = getPresenter()?.tag
        Action.Subscription(
            SubscriptionType.QUICK_SUBSCRIPTION,
            "shop_profile_item"
        ).apply {
            executeCommands(
                CommandsContextWrapper(
                    presenterTag,
                    listOf(TriggerCommand(null, null, this))
                )
            )
        }
    }

    /**
     * Delivered through activityResultDelegate for the request started in openCart.
     */
    private class CheckoutResultCallback : ActivityResultCallback {

        override val requestCode: Int = CHECKOUT_REQUEST_CODE

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            when (requestCode) {
                CHECKOUT_REQUEST_CODE -> {
                    // Only posts when data is present and the extra is true, which makes
                    // subscribers treat the shop as needing a refresh. A null intent or a missing
                    // extra does nothing.
                    if (data?.getBooleanExtra(SHOULD_REFRESH_SHOP, false) == true) {
                        EventBus.getDefault().post(SessionInfo(true))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request code shared by openCart and CheckoutResultCallback.
         */
        const val CHECKOUT_REQUEST_CODE = 9123
        const val ARG_OPTIONS = "options"
        /**
         * Result extra key checked in CheckoutResultCallback.
         */
        const val SHOULD_REFRESH_SHOP = "should_refresh_shop"
    }
}
