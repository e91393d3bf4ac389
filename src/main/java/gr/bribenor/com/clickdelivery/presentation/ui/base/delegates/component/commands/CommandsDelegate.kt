/*
 * Routes the commands emitted by the activity's command invoker to navigation, bottom sheets,
 * snack bars and activity-specific actions. The class observes the activity lifecycle. On resume
 * it subscribes to fragment attach events and to the invoker's command stream, and on pause or
 * destroy it drops that subscription. Each emitted command is dispatched by type: triggers run
 * actions, destinations open screens, invoke commands show components, dismiss commands close the
 * newest shown sheet, and replace or switch commands go to the fragment that owns the component.
 * Bottom sheets it shows are kept on a shared stack of weak references, which dismissal and the
 * web page opener both read. Activity results feed the success or failure command lists back into
 * the invoker through the same start-observing path.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.commands

import ui.component.BottomSheetComponent
import ui.component.ModalInfoComponent
import ui.component.ModalInfoWithOptionsComponent
import ui.component.ModalRadioComponent
import ui.component.CardProductComponent as ProductCardComponent
import ui.component.SnackViewComponent
import app.action.Action
import app.action.CatalogParameters
import app.action.CheckoutParameters
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.DeeplinkParameters
import app.action.Destination
import app.action.DismissCommand
import app.action.DynamicListParameters
import command.DynamicNavigationType
import app.action.GlobalSearchParameters
import app.action.InvokeComponentCommand
import app.action.OrderTrackingParameters
import app.action.ReplaceComponentCommand
import app.action.ReviewParameters
import app.action.ShopProfileParameters
import app.action.StoriesParameters
import app.action.SwitchCardViewsCommand
import app.action.TriggerCommand
import app.action.UserOrderParameters
import app.action.UserOrdersParameters
import app.action.WebPageParameters
import api.request.ApiShopListRequest
import events.MaxQuantityEvent
import logging.Logger
import app.error.CartErrorState as MessageType
import app.payment.CreditCard
import app.payment.PaymentMethod2 as PaymentMethod
import presenter.BasePresenter
import product.Product
import activityresult.ActivityResultCallback
import app.shop.ShopOptions
import featured.FeaturedItemListStory
import featured.FeaturedItemMapper
import subscription.SubscriptionType
import tracing.CustomTraces
import transition.TransitionType
import reminders.Reminder as UpsellReminderParams
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker
import gr.bribenor.com.clickdelivery.presentation.ui.components.HasCommandInvoker
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthState
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ReviewResultHandler
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_bottom_sheet.InfoDrawerBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptions
import gr.bribenor.com.clickdelivery.presentation.ui.components.radio_bottom_sheet.RadioBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivity
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchFragment
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewFragment
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.tracker.TrackingScreen
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodEvent
import gr.bribenor.com.clickdelivery.tracker.ProductItemMessageShown
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser.DeepLinkAction.Screen

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.addTo

import java.lang.ref.WeakReference

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.cache.CacheStore.CacheKey

import org.greenrobot.eventbus.EventBus

/**
 * Reaches the activity only through BasePresenter's reference. Every method re-casts it to the
 * type it needs and does nothing when the cast fails, so a command whose activity type does not
 * fit is dropped silently.
 */
class CommandsDelegate constructor(
    activity: BaseMvpActivity
) : BasePresenter<BaseMvpActivity>(activity), DefaultLifecycleObserver {

    companion object {
        /**
         * Request codes handed to the activity result delegate for authentication, address
         * selection and review. The student pass and subscription flows use the literal code 1,
         * and credit card selection uses 105.
         */
        private const val AUTHENTICATION_REQUEST_CODE = 345
        private const val USER_ADDRESS_REQUEST_CODE = 346
        private const val REVIEW_REQUEST_CODE = 348
    }

    /**
     * Subscription to fragment attach events. It is replaced on each start of observation and
     * disposed on detach.
     */
    private var fragmentAttachedDisposable: Disposable? = null
    /**
     * Holds the command stream subscription. Null means not subscribed, and
     * startObservingCommandInvoker checks this so that it never subscribes twice.
     */
    private var commandsCompositeDisposable: CompositeDisposable? = null

    /**
     * Bottom sheets shown by invokeComponent, oldest first. Weak references keep the list from
     * holding a sheet alive. An entry leaves the stack when its sheet reports dismissal or when a
     * DismissCommand pops it. openWebPageWith checks whether the stack is empty.
     */
    private val invokedComponentsStack: MutableList<WeakReference<BottomSheetFragment<*>>> = mutableListOf()

    /**
     * Registering as an observer lets onCreate, onResume, onPause and onDestroy drive attach,
     * observation and cleanup.
     */
    init {
        (reference as? BaseMvpActivity)?.lifecycle?.addObserver(this)

        // If the activity is already resumed when the delegate is built, observation starts here
        // with no commands to run.
        if ((reference as? BaseMvpActivity)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            startObservingCommandInvoker(null)
        }
    }

    /**
     * Pushes this sheet on the stack, hooks its removal to the sheet's dismiss callback, and
     * returns the sheet so the call fits in a chain before show. executeDismissCommand later
     * replaces this callback for the sheet it dismisses, and it removes the stack entry itself
     * before doing so.
     */
    private fun <T: BottomSheetFragment<*>>T.addToInvokedComponentsStack(): T {
        val weakRef = WeakReference<BottomSheetFragment<*>>(this)
        invokedComponentsStack.add(weakRef)

        this.setOnDismissed {
            invokedComponentsStack.remove(weakRef)
        }

        return this
    }

    /**
     * Gives each newly attached drawer bottom sheet a parent callback whose getCommandInvoker
     * returns the activity's invoker. Commands raised inside the sheet then reach the stream this
     * delegate observes. Fragments of any other type are ignored.
     */
    private fun checkAttachedFragment(fragment: Fragment) {
        // Captured once. The anonymous callbacks read commandInvoker from this activity each time
        // they are asked.
        val parentCallbacks = (reference as? BaseMvpActivity) ?: return

        when (fragment) {
            is InfoDrawerBottomSheet -> {
                fragment.setParentCallbacks(object : HasCommandInvoker {
                    override fun getCommandInvoker(): ComponentCommandInvoker {
                        return parentCallbacks.commandInvoker
                    }
                })
            }
            is ComponentListDrawerBottomSheet -> {
                fragment.setParentCallbacks(object : HasCommandInvoker {
                    override fun getCommandInvoker(): ComponentCommandInvoker {
                        return parentCallbacks.commandInvoker
                    }
                })
            }
            is InfoDrawerWithOptions -> {
                fragment.setParentCallbacks(object : HasCommandInvoker {
                    override fun getCommandInvoker(): ComponentCommandInvoker {
                        return parentCallbacks.commandInvoker
                    }
                })
            }
        }
    }

    /**
     * clear disposes the subscriptions held so far, and dispose makes the composite reject new
     * ones. Setting the field to null lets the next start create a fresh composite and subscribe
     * again.
     */
    private fun clearCommandsCompositeDisposable() {
        commandsCompositeDisposable?.clear()
        commandsCompositeDisposable?.dispose()
        commandsCompositeDisposable = null
    }

    /**
     * Disposing and nulling lets startListeningForFragmentAttached subscribe again later without
     * leaving two subscriptions active.
     */
    private fun clearFragmentAttachedDisposable() {
        fragmentAttachedDisposable?.dispose()
        fragmentAttachedDisposable = null
    }

    /**
     * Forwards commands the delegate does not run itself to a fragment that implements
     * ComponentViewCallbacks. Candidates are taken from the fragment manager's current list of
     * fragments.
     */
    private fun delegateCommandExecutionToClient(ownerTag: String?, command: Command) {
        val fragmentManager = (reference as? BaseMvpActivity)?.supportFragmentManager
        val fragments = fragmentManager?.fragments?.mapNotNull { it as? ComponentsDelegate.ComponentViewCallbacks }

        // Only ReplaceComponentCommand carries a uuid. SwitchCardViewsCommand, and a replace
        // command whose uuid is null, fall through to matching by owner tag.
        val uuid = (command as? ReplaceComponentCommand)?.uuid
        // A command carrying a uuid only goes to the fragment that holds that component
        if (uuid != null && fragments != null) {
            // The first fragment that reports the uuid handles the command. If no fragment does,
            // the command is dropped, and owner tag matching is not tried.
            fragments.forEach {
                if (it.hasComponentsWithUuid(uuid)) {
                    it.handleCommand(command)
                    return
                }
            }
            return
        }

        // Picks the first fragment whose delegate owner tag equals the command's owner. A null
        // owner only matches a fragment whose tag is also null. With no match, nothing happens.
        fragments?.firstOrNull {
            it.getDelegateForViewCallbacks().ownerTag == ownerTag
        }?.apply {
            handleCommand(command)
        }
    }

    /**
     * Only ExploreShopsActivity has a hero banner to remove, so in any other activity this trigger
     * does nothing.
     */
    private fun dismissHeroBannerFromDiscovery() {
        (reference as? ExploreShopsActivity)?.removeHeroBanner()
    }

    /**
     * Dismisses the most recently invoked bottom sheet and then runs the command's success list.
     * If the stack is empty or its sheet was already collected, it presses back instead and runs
     * success after a delay. If an exception is thrown, the failure list runs instead.
     */
    private fun executeDismissCommand(command: DismissCommand) {
        (reference as? BaseMvpActivity)?.let { reference ->
            try {
                // The top of the stack, which is the last sheet added by
                // addToInvokedComponentsStack.
                val weakRef = invokedComponentsStack.lastOrNull()

                var dismissed: BottomSheetFragment<*>? = null

                if (weakRef != null) {
                    // Removed here because the dismiss handler set below replaces the one that
                    // would otherwise have removed this entry.
                    invokedComponentsStack.remove(weakRef)
                    dismissed = weakRef.get()

                    dismissed?.let { bottomSheet ->
                        bottomSheet.setOnDismissed {
                            reference.commandInvoker.executeCommands(CommandsContextWrapper(bottomSheet.tag, command.success))
                        }

                        bottomSheet.onSafeDismiss()
                    }
                }

                // Also taken when the weak reference was cleared. In that case the stale entry has
                // already been removed above.
                if (dismissed == null) {
                    reference.onBackPressed()

                    // Success runs 500 ms later on the main looper, so the follow-up commands run
                    // after the back press has been dispatched, not during it.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            reference.commandInvoker.executeCommands(CommandsContextWrapper(null, command.success))
                        },
                        500L
                    )
                }
            } catch (e: Exception) {
                Logger.logError(e, "Error while executing dismiss command")
                // Failure commands run with no owner tag.
                reference.commandInvoker.executeCommands(CommandsContextWrapper(null, command.failure))
            }
        }
    }

    /**
     * Maps each Destination subtype to its opener. Checkout reuses the CheckoutParameters overload
     * of openShopProfileWith, so it launches ShopActivity with cartConfirmResume.
     */
    private fun executeNavigateCommand(navigate: Destination) {
        if (reference != null) {
            when (navigate) {
                is Destination.ShopProfile -> {
                    openShopProfileWith(navigate.parameters)
                }

                is Destination.WebPage -> {
                    openWebPageWith(navigate.parameters)
                }

                is Destination.GlobalSearch -> {
                    openGlobalSearch(navigate.parameters)
                }

                is Destination.DynamicList -> {
                    openDynamicPage(navigate.parameters)
                }

                is Destination.Deeplink -> {
                    openFromDeepLink(navigate.parameters)
                }

                is Destination.OrderTracking -> {
                    openOrderTracking(navigate.parameters)
                }

                is Destination.UserOrders -> {
                    openUserOrders(navigate.parameters)
                }

                is Destination.Catalog -> {
                    openCatalog(navigate.parameters)
                }

                is Destination.Stories -> {
                    openStories(navigate.parameters)
                }

                is Destination.UserAccount -> {
                    goToUserAccount(navigate.parameters)
                }

                is Destination.ItemDetails -> {
                    goToItemDetails(navigate.component)
                }

                is Destination.Review -> {
                    goToReview(navigate.parameters)
                }

                is Destination.HelpCenter -> {
                    // The help center query map is built here. A missing orderId becomes an empty
                    // string, so the ORDER_ID key is always present.
                    openHelpCenter(mapOf(
                        Destination.HelpCenter.QueryKey.VIEW.value to navigate.view,
                        Destination.HelpCenter.QueryKey.ORDER_ID.value to (navigate.orderId?.toString() ?: "")
                    ))
                }

                is Destination.UserOrder -> {
                    openUserOrderInfo(navigate.parameters)
                }

                is Destination.Dialer -> {
                    openDialerActivity(navigate.shopPhone)
                }

                is Destination.AddressList -> {
                    openAddressList()
                }

                is Destination.Checkout -> {
                    openShopProfileWith(navigate.parameters)
                }

                is Destination.StudentPass -> {
                    goToStudentPass()
                }

                is Destination.Launcher -> {
                    goToLauncher(navigate.parameters)
                }
            }
        }
    }

    /**
     * Runs the action carried by a TriggerCommand against the current activity. Most actions apply
     * only to certain activity types and are ignored elsewhere. Authentication and UserAddresses
     * are the only actions that later run the command's success or failure lists, through
     * startActivityForResult.
     */
    @Suppress("ComplexMethod", "LongMethod")
    private fun executeTriggerCommand(command: TriggerCommand) {
        (reference as? BaseMvpActivity)?.let { reference ->
            when (val action = command.action) {
                is Action.Refresh -> {
                    // Refresh depends on the activity. ShopActivity is refreshed through an
                    // EventBus SessionInfo post, four other activities call their own refresh, and
                    // any other activity ignores it.
                    when (reference) {
                        is ShopActivity -> {
                            EventBus.getDefault().post(SessionInfo(true))
                        }
                        is ExploreShopsActivity -> {
                            reference.refresh()
                        }
                        is ThankYouActivity -> {
                            reference.refresh()
                        }
                        is SubscriptionActivity -> {
                            reference.refresh()
                        }
                        is CheckoutActivity -> {
                            reference.refresh()
                        }
                    }
                }
                is Action.Authentication -> {
                    // The result code of AuthActivity decides whether the command's success or
                    // failure commands run next.
                    startActivityForResult(
                        thisCommand = command,
                        intent = AuthActivity.getIntent(
                            reference, AuthState.Auth(true, false)
                        ),
                        requestCode = AUTHENTICATION_REQUEST_CODE
                    )
                }
                is Action.UserAddresses -> {
                    startActivityForResult(
                        command,
                        AddressActivity.getIntent(reference, AddressAction.SelectAction()),
                        USER_ADDRESS_REQUEST_CODE
                    )
                }
                is Action.AddCreditCard -> {
                    // Opens the add card screen as a root fragment of whichever activity is
                    // current.
                    reference.openFragment(AddCreditCardFragment.newInstance(), isRoot = true)
                }
                is Action.ShowLoader -> {
                    reference.showCancelableLoading()
                }
                is Action.DismissLoader -> {
                    reference.dismissLoading()
                }
                is Action.SelectCard -> {
                    // Only has an effect inside PaymentActivity, and only when a card is present.
                    // That activity then finishes with the card.
                    if (reference is PaymentActivity) {
                        action.creditCard?.let { reference.finishWithCreditCard(it) }
                    }
                }
                is Action.FilterAction -> {
                    handleFilterAction(action)
                }
                is Action.MaxQuantityReached -> {
                    // Posts two events. One carries the PRODUCT_MAXIMUM_QUANTITY message type with
                    // the quantity and name, and the other is ProductItemMessageShown, where a
                    // missing productId becomes an empty string.
                    EventBus.getDefault().post(MaxQuantityEvent(MessageType.PRODUCT_MAXIMUM_QUANTITY, action.quantity, action.productName))
                    EventBus.getDefault().post(ProductItemMessageShown(action.productId ?: "", action.productName, action.quantity))
                }
                is Action.CartItemsBottomSheet -> {
                    // The activity must implement the sheet's Callbacks, otherwise the action is
                    // dropped. This return leaves executeTriggerCommand entirely.
                    val callbacks = reference as? CartItemsBottomSheet.Callbacks ?: return
                    val bottomSheet = CartItemsBottomSheet.newInstance(action.productCode, action.offerId, action.comingFromDetails)
                    bottomSheet.setParentCallbacks(callbacks)
                    // Shown with the class simple name as its tag. It is not pushed on
                    // invokedComponentsStack, so a DismissCommand never targets it.
                    bottomSheet.show(
                        reference.supportFragmentManager,
                        CartItemsBottomSheet::class.simpleName
                    )
                }
                is Action.ShowJalnetecShopList -> {
                    // Nothing is shown unless a jalnetec is stored and the activity is
                    // ExploreShopsActivity.
                    JalnetecManager.getInstance().getJalnetec()?.let { jalnetec ->
                        (reference as? ExploreShopsActivity)?.apply {
                            // A show-once jalnetec always uses "shop_list". Otherwise the current
                            // page type is reused, except that "shop_list" becomes "quick_filter".
                            // Example: pageType "shop_list" with shouldBeShownOnce false gives
                            // "quick_filter".
                            val pageType = if (action.shouldBeShownOnce) {
                                "shop_list"
                            } else {
                                if (this.pageType == "shop_list") {
                                    "quick_filter"
                                } else {
                                    this.pageType
                                }
                            }
                            openJalnetecBottomSheet(jalnetec, pageType)
                        }
                    }
                }
                is Action.Contact -> {
                    (reference as? BaseMvpActivity)?.contactDelegate?.openContact(
                        action.orderId,
                        action.isOrderOwnDelivery,
                        action.isChatEnabled,
                        action.storePhone
                    )
                }
                is Action.StartCreditCardSelection -> {
                    // The mode string is handed on to PaymentActivity as the extra_mode extra.
                    selectCreditCard(action.mode)
                }
                is Action.Subscription -> {
                    goToSubscription(action.mode, action.eventOrigin)
                }
                is Action.SelectPaymentMethod -> {
                    goToPaymentMethodSelection()
                }
                is Action.SubscriptionCancel -> {
                    goToSubscriptionCancel()
                }
                is Action.HeroBannerDismissed -> {
                    dismissHeroBannerFromDiscovery()
                }
                else -> {}
            }
        }
    }

    /**
     * isNotRestaurant is true when the top BaseBindingFragment is not a ProductDetailsFragment,
     * including when there is none. Activities other than the three below ignore the command.
     */
    private fun goToItemDetails(component: ProductCardComponent) {
        val activity = reference as? BaseMvpActivity ?: return
        // Evaluated before the activity type is checked, so it is computed even when no branch
        // below uses it.
        val isNotRestaurant =
            activity.supportFragmentManager.fragments.filterIsInstance<BaseBindingFragment<*>>().lastOrNull() !is ProductDetailsFragment

        // The three branches handle products the same way: a Product built from the card, with
        // empty reminder items and offers. They differ for offers. ShopActivity and
        // UpsellReminderActivity open an OfferFragment as root, while CheckoutActivity passes the
        // offer id and click origin to onOfferClicked.
        when (activity) {
            is ShopActivity -> {
                when (val type = component.type) {
                    is ProductCardComponent.ItemType.Product -> {
                        activity.onProductClicked(
                            Product(component),
                            UpsellReminderParams(component.eventClickOrigin, items = emptyList(), offers = emptyList()),
                            isNotRestaurant
                        )
                    }

                    is ProductCardComponent.ItemType.Offer -> {
                        activity.openFragment(OfferFragment.newInstance(offerId = type.offerId), isRoot = true)
                    }
                }
            }
            is CheckoutActivity -> {
                when (val type = component.type) {
                    is ProductCardComponent.ItemType.Product -> {
                        activity.onProductClicked(
                            Product(component),
                            UpsellReminderParams(component.eventClickOrigin, items = emptyList(), offers = emptyList()),
                            isNotRestaurant
                        )
                    }

                    is ProductCardComponent.ItemType.Offer -> {
                        activity.onOfferClicked(type.offerId, component.eventClickOrigin)
                    }
                }
            }
            is UpsellReminderActivity -> {
                when (val type = component.type) {
                    is ProductCardComponent.ItemType.Product -> {
                        activity.onProductClicked(
                            Product(component),
                            UpsellReminderParams(component.eventClickOrigin, items = emptyList(), offers = emptyList()),
                            isNotRestaurant
                        )
                    }

                    is ProductCardComponent.ItemType.Offer -> {
                        activity.openFragment(OfferFragment.newInstance(offerId = type.offerId), isRoot = true)
                    }
                }
            }
        }
    }

    /**
     * Starts ExploreShopsActivity with every entry of the map as an extra.
     */
    private fun goToLauncher(map: Map<String, Any>) {
        (reference as? BaseMvpActivity)?.apply {
            startActivity(
                Intent(this, ExploreShopsActivity::class.java).apply {
                    putExtras(map.toBundle())
                    // With SINGLE_TOP, if ExploreShopsActivity is already at the top of the task,
                    // Android delivers the intent to that instance instead of creating a new one.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            )
        }
    }

    /**
     * Only SubscriptionActivity can select a payment method here. In any other activity the action
     * does nothing.
     */
    private fun goToPaymentMethodSelection() {
        (reference as? SubscriptionActivity)?.selectPaymentMethod()
    }

    /**
     * Opens the review screen for the order with the given rating, using PUSH_NOTIFICATIONS as the
     * tracking screen. The result goes to ReviewResultHandler together with REVIEW_REQUEST_CODE
     * and the order.
     */
    private fun goToReview(parameters: ReviewParameters) {
        (reference as? BaseMvpActivity)?.let { reference ->
            reference.activityResultDelegate.startActivityForResult(
                ReviewActivity.newIntent(
                    reference, ReviewInfo(
                        parameters.order.toViewModel(),
                        parameters.rating,
                        TrackingScreen.PUSH_NOTIFICATIONS
                    )
                ),
                object : ActivityResultCallback {
                    override val requestCode: Int = REVIEW_REQUEST_CODE
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // A new handler is built for each result and holds the fragment manager
                        // only through a weak reference.
                        ReviewResultHandler(WeakReference(reference.supportFragmentManager))
                            .onReviewResult(
                                requestCode,
                                resultCode,
                                data,
                                this.requestCode,
                                parameters.order
                            )
                    }
                }
            )
        }
    }

    /**
     * Starts the ACTION_TO_SHOP_PROFILE_LOADED trace, then opens ShopActivity with the options.
     * The result goes to the activity's languageResultCallback.
     */
    private fun goToShopProfile(options: ShopOptions) {
        FirebaseTraceManager.startTrace(CustomTraces.TraceName.ACTION_TO_SHOP_PROFILE_LOADED)
        (reference as? BaseMvpActivity)?.apply {
            val intent = Intent(this, ShopActivity::class.java)
            // The whole ShopOptions object travels as one extra under the key options.
            intent.putExtra("options", options)

            this.activityResultDelegate.startActivityForResult(intent, languageResultCallback)
        }
    }

    /**
     * Opens the student screen. A RESULT_OK result that carries extra_should_refresh set to true
     * runs the same Refresh handling as a Refresh trigger.
     */
    private fun goToStudentPass() {
        (reference as? BaseMvpActivity)?.let { refer ->
            val intent = StudentActivity.getIntent(refer)
            refer.activityResultDelegate.startActivityForResult(intent, object : ActivityResultCallback {
                override val requestCode: Int = 1

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    // Both the request code and the result are checked. A missing intent or a
                    // missing extra counts as false.
                    if (requestCode == 1 &&
                        resultCode == Activity.RESULT_OK &&
                        data?.getBooleanExtra("extra_should_refresh", false) == true
                    ) {
                        // Builds a TriggerCommand with two null arguments and a Refresh action,
                        // and runs it directly against the current activity instead of sending it
                        // through the command invoker.
                        executeTriggerCommand(TriggerCommand(null, null, Action.Refresh()))
                    }
                }
            })
        }
    }

    /**
     * Plan management is handled in place, and only when the current activity is already
     * SubscriptionActivity. Every other mode starts SubscriptionActivity for a result.
     */
    private fun goToSubscription(mode: SubscriptionType, eventOrigin: String?) {
        (reference as? BaseMvpActivity)?.let { reference ->
            if (mode == SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT) {
                (reference as? SubscriptionActivity)?.openPlanManagement(eventOrigin)
            } else {
                val intent = SubscriptionActivity.getIntent(reference, mode, eventOrigin)
                reference.activityResultDelegate.startActivityForResult(intent, object : ActivityResultCallback {
                    override val requestCode: Int = 1

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // OK with extra_should_refresh runs Refresh. CANCELED with
                        // extra_subscription_reject tells a current ShopActivity that the
                        // subscription was rejected. Any other combination is ignored.
                        when {
                            requestCode == 1 &&
                                    resultCode == Activity.RESULT_OK -> {
                                if (data?.getBooleanExtra("extra_should_refresh", false) == true) {
                                    executeTriggerCommand(TriggerCommand(null, null, Action.Refresh()))
                                }
                            }
                            requestCode == 1 &&
                                    resultCode == Activity.RESULT_CANCELED -> {
                                if (data?.getBooleanExtra("extra_subscription_reject", false) == true) {
                                    (this@CommandsDelegate.reference as? ShopActivity)?.onShopSubscriptionReject()
                                }
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
                })
            }
        }
    }

    private fun goToSubscriptionCancel() {
        (reference as? SubscriptionActivity)?.cancelSubscription()
    }

    private fun goToUserAccount(parameters: DeeplinkParameters) {
        // This cast is not a safe cast, so reference must be a non-null Context when this
        // destination arrives.
        val intent = Intent(reference as Context, UserAccountActivity::class.java)
        intent.putExtra("extra_transition_type", TransitionType.RIGHT_TO_LEFT)
        // Deeplink data entries are added as extras only when the map has at least one entry.
        if (parameters.data.isNotEmpty()) {
            intent.putExtras(parameters.data.toBundle())
        }

        (reference as? BaseMvpActivity)?.let {
            it.activityResultDelegate.startActivityForResult(intent, it.languageResultCallback)
        }
    }

    /**
     * Handles links that openFromDeepLink has already matched to the app's custom scheme. Known
     * screens open in the app, and CREDIT_CARD is honoured only in CheckoutActivity. A null parse
     * result or any other screen is handed to an ACTION_VIEW intent.
     */
    private fun handleDeepLink(uri: Uri) {
        (reference as? BaseMvpActivity)?.let { reference ->
            val action = DeepLinkParser.parseUri(uri)

            when (action?.screen) {
                Screen.CREDIT_CARD -> {
                    (reference as? CheckoutActivity)?.run {
                        // getQueryParameter returns null when the link has no mode parameter, and
                        // that null is passed on as it is.
                        openCreditCardsList(false, uri.getQueryParameter("mode"))
                    }
                }
                Screen.USER_ORDERS_SCREEN -> {
                    // Tracking mode is set only when the link's mode is exactly tracking.
                    openUserOrders(UserOrdersParameters(
                        isTrackingMode = action.mode == "tracking"
                    ))
                }
                Screen.USER_ORDER_TRACKING_SCREEN -> {
                    openOrderTracking(OrderTrackingParameters(orderId = action.id.toLong()))
                }
                Screen.HELP_CENTER -> {
                    openHelpCenter(query = action.query)
                }
                else -> {
                    openIntentActionView(uri)
                }
            }
        }
    }

    /**
     * Applies a filter change to the last fragment in the manager's list that implements
     * FiltersDelegate.ViewCallbacks and is resumed. If no such fragment is resumed, the action is
     * dropped.
     */
    private fun handleFilterAction(action: Action) {
        // The parameter is declared as Action, so this guard restricts the method to filter
        // actions.
        if (action !is Action.FilterAction) return
        (reference as? BaseMvpActivity)?.let { reference ->
            val targetFragment = reference.supportFragmentManager.fragments
                .asSequence()
                .filterIsInstance<FiltersDelegate.ViewCallbacks>()
                .findLast { it is Fragment && it.isResumed }

            if (targetFragment != null) {
                // FilterAction subtypes other than RemoveFilter and SetFilter are ignored.
                when (action) {
                    is Action.RemoveFilter -> {
                        targetFragment.removeFilter(action.value)
                    }
                    is Action.SetFilter -> {
                        targetFragment.setFilter(action)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Shows the UI component that a command carries and pushes each bottom sheet onto
     * invokedComponentsStack before showing it. The success list then runs. It also runs when
     * there is no component or the component type is not handled, but not when a once-per-session
     * info modal is skipped.
     */
    private fun invokeComponent(command: InvokeComponentCommand) {
        (reference as? BaseMvpActivity)?.let { reference ->
            command.component?.let { component ->
                when (component) {
                    is ModalRadioComponent -> {
                        // The radio sheet gets the activity's invoker directly. The other sheets
                        // get it through checkAttachedFragment once they attach.
                        RadioBottomSheet.newInstance(component, reference.commandInvoker)
                            .addToInvokedComponentsStack()
                            .show(reference.supportFragmentManager, null)
                    }

                    is ModalInfoComponent -> {
                        // A once-per-session modal is skipped when its uuid is already in the
                        // cached list. The return leaves invokeComponent, so the success commands
                        // do not run either. This code only reads the list and never adds the
                        // uuid.
                        if (component.showOncePerSession) {
                            val uuids =
                                CacheStore.get(CacheKey.ONCE_PER_SESSION_COMPONENT_UUIDS) as List<*>?
                            if (uuids?.contains(component.uuid) == true) {
                                return
                            }
                        }
                        InfoDrawerBottomSheet.newInstance(component)
                            .addToInvokedComponentsStack()
                            .show(reference.supportFragmentManager, null)
                    }

                    is BottomSheetComponent -> {
                        ComponentListDrawerBottomSheet.newInstance(component)
                            .addToInvokedComponentsStack()
                            .show(reference.supportFragmentManager, null)
                    }

                    is ModalInfoWithOptionsComponent -> {
                        InfoDrawerWithOptions.newInstance(component)
                            .addToInvokedComponentsStack()
                            .show(reference.supportFragmentManager, null)
                    }

                    is SnackViewComponent -> {
                        // Shows the snack on the last attached BaseBindingFragment or
                        // BottomSheetFragment. It falls back to the activity-level snack bar only
                        // when no such fragment is attached.
                        reference.supportFragmentManager.fragments.findLast {
                            it is BaseBindingFragment<*> || it is BottomSheetFragment<*>
                        }?.let {
                            when (it) {
                                is BaseBindingFragment<*> -> it.showSnackBar(
                                    component.title,
                                    component.type
                                )

                                is BottomSheetFragment<*> -> it.showSnackBar(
                                    component.title,
                                    component.type
                                )

                                else -> null
                            }
                        } ?: reference.showSnackBar(
                            component.title,
                            component.type
                        )
                    }

                    else -> {}
                }
            }

            // Runs with no owner tag after the component has been shown.
            reference.commandInvoker.executeCommands(CommandsContextWrapper(null, command.success))
        }
    }

    /**
     * Opens the address list with CloseAction without waiting for a result.
     */
    private fun openAddressList() {
        (reference as? Context)?.apply {
            startActivity(AddressActivity.getIntent(this, AddressAction.CloseAction))
        }
    }

    /**
     * Inside ShopActivity, a category slug scrolls the current restaurant fragment, and otherwise
     * a category explore fragment opens. From any other activity, the catalog is opened as a shop
     * profile with no item or offer.
     */
    private fun openCatalog(parameters: CatalogParameters) {
        if (reference is ShopActivity) {
            // Only the last BaseBindingFragment in the manager's list counts. If it is not a
            // RestaurantFragment, restaurant is null, even if a RestaurantFragment sits earlier in
            // the list.
            val restaurant = (reference as? BaseMvpActivity)?.supportFragmentManager?.fragments
                ?.findLast { it is BaseBindingFragment<*> }
                .let {
                    if (it is RestaurantFragment) {
                        it
                    } else {
                        null
                    }
                }
            val slug = parameters.categorySlug
            // For example, if a slug is given but the last fragment is a search screen, the
            // explore fragment opens instead of scrolling.
            if (slug != null && restaurant != null) {
                restaurant.scrollToCategory(slug)
            } else {
                (reference as? BaseMvpActivity)?.openFragment(
                    ExploreCategoryFragmentNew.newInstance(null, null, parameters.title, false, parameters.body),
                    isRoot = true
                )
            }
        } else {
            openShopProfileWith(
                ShopProfileParameters(
                    shopId = parameters.shopId,
                    slug = parameters.slug,
                    itemCode = null,
                    offerId = null,
                    view = parameters.view,
                    catalogBody = parameters.body,
                    title = parameters.title
                )
            )
        }
    }

    private fun openDialerActivity(shopPhone: String?) {
        (reference as? BaseMvpActivity)?.let {
            AppUtils.startDialerActivity(it, shopPhone)
        }
    }

    /**
     * Inside ExploreShopsActivity, a DynamicFragment is pushed as root. From any other Context,
     * ExploreShopsActivity is started with the parameters under shop_list_parameters.
     */
    private fun openDynamicFragment(parameters: DynamicListParameters) {
        val activity = reference as? ExploreShopsActivity
        if (activity != null) {
            activity.openFragment(
                DynamicFragment.newInstance(parameters = parameters),
                isRoot = true
            )
        } else {
            val context = reference as? Context ?: return
            val intentDiscovery = Intent(context, ExploreShopsActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("shop_list_parameters", parameters)
            intentDiscovery.putExtras(bundle)
            context.startActivity(intentDiscovery)
        }
    }

    private fun openDynamicPage(parameters: DynamicListParameters) {
        // Only the EXPANDED and COVER_ASSET navigation types get the dynamic page. Every other
        // value, null included, goes to the shop list.
        if (parameters.navigationType == DynamicNavigationType.EXPANDED.value ||
            parameters.navigationType == DynamicNavigationType.COVER_ASSET.value
        ) {
            openDynamicFragment(parameters)
        } else {
            openShopList(parameters)
        }
    }

    private fun openFromDeepLink(parameters: DeeplinkParameters) {
        // Uri.parse does not validate its input, so a malformed link simply yields a Uri whose
        // scheme fails the check below.
        val uri = Uri.parse(parameters.deepLinkUrl)

        // Links with any other scheme are ignored, and no fallback intent is fired for them.
        if (uri?.scheme == "foodycy") {
            handleDeepLink(uri)
        }
    }

    private fun openGlobalSearch(parameters: GlobalSearchParameters?) {
        (reference as? BaseMvpActivity)?.apply {
            // The parameters may be null, in which case the search opens with a null vertical and
            // area.
            this.openFragment(
                SearchFragment.newInstance(
                    vertical = parameters?.vertical, area = parameters?.area
                ), isRoot = true
            )
        }
    }

    private fun openHelpCenter(query: Map<String, String?>) {
        (reference as? Context)?.apply {
            startActivity(
                Intent(this, HelpCenterActivity::class.java).apply {
                    // Each query key becomes an extra of HelpCenterActivity.
                    putExtras(query.toBundle())
                }
            )
        }
    }

    private fun openIntentActionView(uri: Uri) {
        // Lets the system choose a handler for links that have no in-app screen.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        (reference as? Context)?.startActivity(intent)
    }

    private fun openOrderTracking(parameters: OrderTrackingParameters) {
        // Order tracking is shown by ThankYouActivity. A missing eventOrigin is reported as
        // notification.
        val context = reference as? Context
        if (context != null) {
            context.startActivity(
                ThankYouActivity.newIntent(
                    context,
                    parameters.orderId,
                    parameters.eventOrigin ?: "notification"
                )
            )
        }
    }

    /**
     * Inside ExploreShopsActivity, when the top BaseBindingFragment is a TabFragment and a
     * TabsNavigationFragment exists, the branches below either switch tabs or push a list.
     * Otherwise a ShopListFragment is pushed directly. Outside ExploreShopsActivity, that activity
     * is started with the parameters. The trace starts in every case.
     */
    private fun openShopList(parameters: DynamicListParameters) {
        FirebaseTraceManager.startTrace(CustomTraces.TraceName.ACTION_TO_SHOP_LIST_LOADED)
        val activity = reference as? ExploreShopsActivity
        if (activity != null) {
            activity.supportFragmentManager.fragments.filterIsInstance<BaseBindingFragment<*>>()
                .lastOrNull()?.also {
                    val fragment =
                        activity.supportFragmentManager.fragments.findLast { it is TabsNavigationFragment } as? TabsNavigationFragment
                    // The tab logic applies only when the last BaseBindingFragment is a
                    // TabFragment and a TabsNavigationFragment is present. Otherwise the generic
                    // push after this block runs.
                    if (it is TabFragment && fragment != null) {
                        when {
                            // The branches are tried in order. In this first one, && binds tighter
                            // than ||, so each pair is one test: the requested vertical matches
                            // the selected tab, or a shops request has filters. Either way a list
                            // is pushed on top instead of switching tabs. For example,
                            // isFoodVertical with the FOOD tab selected pushes a ShopListFragment
                            // even when the view is DISCO_FOOD.
                            parameters.isShopsVertical &&
                                    fragment.getCurrentTabIndex() == TabsNavigationFragment.TabIndex.SHOPS ||
                                    parameters.isSupermarketsVertical &&
                                    fragment.getCurrentTabIndex() == TabsNavigationFragment.TabIndex.SUPERMARKETS ||
                                    parameters.isFoodVertical &&
                                    fragment.getCurrentTabIndex() == TabsNavigationFragment.TabIndex.FOOD ||
                                    parameters.isShopsVertical && parameters.hasSelectedFilters() -> {
                                activity.openFragment(
                                    ShopListFragment.newInstance(
                                        parameters = parameters
                                    ), isRoot = true
                                )
                            }
                            // A food request in DISCO_FOOD or SHOP_LIST view, made while another
                            // tab is selected, switches to the FOOD tab with these parameters.
                            parameters.isFoodVertical && (
                                    parameters.view == ApiShopListRequest.ShopListView.DISCO_FOOD.value ||
                                            parameters.view == ApiShopListRequest.ShopListView.SHOP_LIST.value
                                    ) -> {
                                fragment.selectTabWithParams(
                                    tabIndex = TabsNavigationFragment.TabIndex.FOOD, params = parameters
                                )
                            }
                            // An unfiltered DISCO_NON_FOOD view switches to the SHOPS tab.
                            parameters.view == ApiShopListRequest.ShopListView.DISCO_NON_FOOD.value &&
                                    !parameters.hasSelectedFilters() -> {
                                fragment.selectTabWithParams(
                                    tabIndex = TabsNavigationFragment.TabIndex.SHOPS, params = parameters
                                )
                            }
                            // An unfiltered request whose vertical string is supermarket switches
                            // to the SUPERMARKETS tab.
                            parameters.vertical == "supermarket" &&
                                    !parameters.hasSelectedFilters()-> {
                                fragment.selectTabWithParams(
                                    tabIndex = TabsNavigationFragment.TabIndex.SUPERMARKETS, params = parameters
                                )
                            }
                            else -> {
                                activity.openFragment(
                                    ShopListFragment.newInstance(
                                        parameters = parameters
                                    ), isRoot = true
                                )
                            }
                        }
                        // This return leaves openShopList, so the generic push below is skipped
                        // once a tab branch has run.
                        return
                    }
                }
            // Reached when there is no BaseBindingFragment, when the last one is not a
            // TabFragment, or when no TabsNavigationFragment exists.
            activity.openFragment(ShopListFragment.newInstance(parameters = parameters), isRoot = true)
        } else {
            val context = reference as? Context ?: return
            val intentDiscovery = Intent(context, ExploreShopsActivity::class.java)
            val bundle = Bundle()
            // Unlike openDynamicFragment, this start also puts should_finish_affinity set to
            // false.
            bundle.putBoolean("should_finish_affinity", false)
            bundle.putParcelable("shop_list_parameters", parameters)
            intentDiscovery.putExtras(bundle)
            context.startActivity(intentDiscovery)
        }
    }

    /**
     * cartConfirmResume defaults to true when the parameters or the value are null.
     */
    private fun openShopProfileWith(parameters: CheckoutParameters?) {
        goToShopProfile(
            ShopOptions(
                restaurantId = parameters?.shopId,
                view = parameters?.view,
                cartConfirmResume = parameters?.cartConfirmResume ?: true
            )
        )
    }

    /**
     * Checks run in this order: item code, then offer id, then a full shop launch. For example, an
     * itemCode inside ShopActivity opens the product there and ignores shopId, while the same
     * parameters from another activity start ShopActivity with menuItemCode set.
     */
    private fun openShopProfileWith(parameters: ShopProfileParameters?) {
        val reference = reference as? BaseMvpActivity ?: return

        // An item code opens the product directly when a shop or checkout is already shown
        parameters?.itemCode?.let { itemCode ->
            if (reference is ShopActivity) {
                reference.onProductClicked(Product(itemCode), null, true)
                return
            }
            if (reference is CheckoutActivity) {
                reference.onProductClicked(Product(itemCode), null, true)
                return
            }
        }

        // Reached only when there is no itemCode, or when the activity is neither a shop nor a
        // checkout.
        parameters?.offerId?.let { offerId ->
            if (reference is ShopActivity) {
                reference.openFragment(OfferFragment.newInstance(offerId = offerId), isRoot = true)
                return
            }
            if (reference is CheckoutActivity) {
                reference.onOfferClicked(offerId, null)
                return
            }
        }

        // offerId is passed here as well, so a shop launched from elsewhere receives the offer
        // through its options. acceptJalnetec counts only when it is exactly true.
        val options = ShopOptions(
            restaurantId = parameters?.shopId,
            restaurantSlug = parameters?.slug,
            offerId = parameters?.offerId,
            autoAcceptAvailableJalnetecOffer = parameters?.acceptJalnetec == true,
            eventOrigin = parameters?.eventOrigin,
            categoryCode = parameters?.categoryCode,
            catalogBody = parameters?.catalogBody,
            title = parameters?.title,
            view = parameters?.view,
            cartConfirmResume = parameters?.cartConfirmResume ?: true
        )
        // Set on the options object after construction instead of in the constructor call above.
        options.menuItemCode = parameters?.itemCode
        goToShopProfile(options)
    }

    /**
     * Maps each featured component to a view item, then opens the story screen at the given
     * position with a scene transition built from the current activity.
     */
    private fun openStories(parameters: StoriesParameters) {
        (reference as? BaseMvpActivity)?.let { activity ->
            val intent = Intent(activity, ProductListStoryActivity::class.java).apply {
                putExtra(
                    "featured_items",
                    FeaturedItemListStory(
                        parameters.components.map {
                            FeaturedItemMapper.toViewFeaturedItem(it)
                        },
                        parameters.position,
                        false,
                        ShopItemView.ShopDataModel.ShopType.LIST
                    )
                )
            }

            activity.startActivity(
                intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )
        }
    }

    private fun openUserOrderInfo(parameters: UserOrderParameters) {
        (reference as? BaseActivity)?.apply {
            // Opens the order details for the given order id as a root fragment.
            this.openFragment(
                UserOrderFragment.newInstance(
                    parameters.orderId
                ), isRoot = true
            )
        }
    }

    private fun openUserOrders(parameters: UserOrdersParameters) {
        // The mode is tracking only when isTrackingMode is exactly true. False and null both give
        // null.
        val mode = if (parameters.isTrackingMode == true) "tracking" else null

        (reference as? BaseActivity)?.apply {
            // Called without the isRoot argument, so the default of openFragment applies.
            this.openFragment(UserOrdersListFragment.newInstance(mode))
        }
    }

    /**
     * Chooses one of three renderings: a rubies info screen, the system browser for external URLs,
     * or the in-app web view. A null parameter object or a null url ends the call before any of
     * them.
     */
    private fun openWebPageWith(parameters: WebPageParameters?) {
        (reference as? BaseMvpActivity)?.let { reference ->
            if (parameters == null) return
            val url = parameters.url ?: return
            when {
                // Only the last segment after splitting on slashes is checked. A URL whose final
                // path segment contains rubies matches, while a URL ending in a slash has an empty
                // last segment and does not match.
                url.split("/").lastOrNull()?.contains("rubies") == true -> {
                    reference.openFragment(
                        RubiesInfoFragment.newInstance(
                            resetAddressOnShopClick = reference is UserAccountActivity
                        )
                    )
                }
                parameters.isExternalUrl -> {
                    try {
                        val webPageIntent = Intent(Intent.ACTION_VIEW)
                        // Parses the same url that was checked for null above.
                        webPageIntent.data = Uri.parse(parameters.url)

                        reference.startActivity(webPageIntent)
                    } catch (e: Exception) {
                        // If the start fails, for example because no app can handle the intent,
                        // the exception is logged and nothing else happens.
                        Logger.logException(e)
                    }
                }
                else -> {
                    // The fragment is used only when no invoked bottom sheet is on the stack and
                    // the caller did not ask for an activity. A null shouldOpenActivity counts as
                    // not asking. The fragment defaults are an empty title, navigation bar shown,
                    // no content script and not full screen.
                    if (invokedComponentsStack.isEmpty() && parameters.shouldOpenActivity != true) {
                        reference.openFragment(
                            ComponentWebViewFragment.newInstance(
                                parameters.title ?: "",
                                url,
                                parameters.showNavigationBar ?: true,
                                parameters.injectContentScript ?: false,
                                parameters.isViewFullScreen ?: false
                            ),
                            isRoot = true
                        )
                    } else {
                        reference.startActivity(ComponentWebViewActivity.newIntent(reference, parameters))
                    }
                }
            }
        }
    }

    /**
     * Opens PaymentActivity for credit card selection in the given mode. On RESULT_OK, the
     * returned card, which may be null, goes to SubscriptionActivity if that is the current
     * activity. A credit card PaymentMethodEvent is posted on RESULT_OK whatever the activity is.
     */
    private fun selectCreditCard(mode: String?) {
        val bundle = Bundle().apply {
            putInt("extra_action", 1)
            putString("extra_mode", mode)
            putString("extra_payment_type", PaymentMethod.CREDIT_CARD.value)
        }

        (reference as? BaseMvpActivity)?.let { reference ->
            val intent = Intent(reference, PaymentActivity::class.java).apply {
                putExtras(bundle)
            }
            reference.activityResultDelegate.startActivityForResult(intent, object : ActivityResultCallback {
                override val requestCode: Int = 105

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        val creditCard = data?.getParcelableExtra<CreditCard>("result_data_credit_card")

                        (this@CommandsDelegate.reference as? SubscriptionActivity)?.selectCreditCard(creditCard)

                        EventBus.getDefault().post(PaymentMethodEvent(PaymentMethod.CREDIT_CARD))
                    }
                }
            })
        }
    }

    /**
     * Launches the intent. When the result arrives, it runs the trigger command's success list on
     * RESULT_OK and its failure list for any other code, RESULT_CANCELED included. This goes
     * through startObservingCommandInvoker, which subscribes again first if onPause cleared the
     * subscription while the other screen was on top.
     */
    private fun startActivityForResult(
        thisCommand: TriggerCommand,
        intent: Intent,
        requestCode: Int
    ) {
        (reference as? BaseMvpActivity)?.let { reference ->
            reference.activityResultDelegate.startActivityForResult(intent, object : ActivityResultCallback {
                override val requestCode: Int = requestCode

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        startObservingCommandInvoker(thisCommand.success)
                    } else {
                        startObservingCommandInvoker(thisCommand.failure)
                    }
                }
            })
        }
    }

    /**
     * Replaces any earlier attach subscription, so repeated starts keep only one. An error is
     * logged as a warning and ends that subscription.
     */
    private fun startListeningForFragmentAttached() {
        (reference as? BaseMvpActivity)?.let { activity ->
            clearFragmentAttachedDisposable()

            fragmentAttachedDisposable = activity.fragmentAttachedDelegate
                .fragmentAttachedObservable
                .subscribe(
                    {
                        checkAttachedFragment(it)
                    },
                    {
                        Logger.logWarning(it, "Error while listening for fragment attached events")
                    }
                )
        }
    }

    /**
     * Subscribes to the invoker's command stream if not yet subscribed, then asks the invoker to
     * execute the given commands, which may be null. Each emitted wrapper is dispatched by the
     * type of its command, and types not listed below are ignored.
     */
    private fun startObservingCommandInvoker(commands: List<Command>?) {
        (reference as? BaseMvpActivity)?.let { activity ->
            startListeningForFragmentAttached()
            // A null composite means no subscription. onPause and onDestroy reset it, so the next
            // call subscribes again, while further calls in the same resumed span only run
            // commands.
            if (commandsCompositeDisposable == null) {
                commandsCompositeDisposable = CompositeDisposable()

                // The activity's simple class name is the key given to startObserving, and
                // stopObserving later receives the same key.
                activity.commandInvoker.startObserving(activity::class.java.simpleName)
                activity.commandInvoker.commandFlowable.subscribeBy(
                    onError = { err ->
                        Logger.logError(err, "Could not execute command")
                    },
                    onNext = {
                        when (it.command) {
                            is TriggerCommand -> {
                                executeTriggerCommand(it.command)
                            }
                            is InvokeComponentCommand -> {
                                invokeComponent(it.command)
                            }
                            is Destination -> {
                                executeNavigateCommand(it.command)
                            }
                            is DismissCommand -> {
                                executeDismissCommand(it.command)
                            }
                            is ReplaceComponentCommand -> {
                                delegateCommandExecutionToClient(it.owner, it.command)
                            }
                            is SwitchCardViewsCommand -> {
                                delegateCommandExecutionToClient(it.owner, it.command)
                            }
                        }
                    }
                ).addTo(commandsCompositeDisposable ?: return)
            }

            // Runs on every call, including the calls with a null list from onResume and init.
            activity.commandInvoker.executeCommands(CommandsContextWrapper(null, commands))
        }
    }

    private fun stopObservingCommandInvoker() {
        (reference as? BaseMvpActivity)?.let { activity ->
            activity.commandInvoker.stopObserving(activity::class.java.simpleName)
        }
    }

    /**
     * Removes the lifecycle observer and the attach subscription. The command subscription is
     * cleared separately by onPause and onDestroy.
     */
    override fun detach() {
        super.detach()
        (reference as? BaseMvpActivity)?.let { activity ->
            activity.lifecycle.removeObserver(this)
        }
        clearFragmentAttachedDisposable()
    }

    /**
     * Binds the presenter to the activity when the activity's create event is delivered.
     */
    override fun onCreate(owner: LifecycleOwner) {
        (reference as? BaseMvpActivity)?.let { activity ->
            attach(activity)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Drops the command subscription before detach, which then unregisters the observer.
        clearCommandsCompositeDisposable()
        detach()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops the invoker for this activity and drops the subscription, so no commands are
        // handled while paused. onResume subscribes again.
        stopObservingCommandInvoker()
        clearCommandsCompositeDisposable()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Resubscribes and runs no commands of its own. Results delivered before this point have
        // already started observation through startActivityForResult.
        startObservingCommandInvoker(null)
    }
}
