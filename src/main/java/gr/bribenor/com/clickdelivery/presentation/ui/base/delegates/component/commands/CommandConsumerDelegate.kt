/*
 * Turns the commands emitted by a BaseActivity's command invoker into navigation, bottom sheets,
 * snack bars and follow-up command batches. The delegate registers as a lifecycle observer of that
 * activity. It subscribes to the invoker's command flow while the activity is resumed and drops
 * the subscription on pause, so it handles commands only in the foreground. Each event is
 * dispatched by command type to a trigger, component, navigate, dismiss or client handler. Many
 * handlers then feed a success or failure command list back into the same invoker. Bottom sheets
 * it opens are kept in a stack of weak references, so a later dismiss command can close the newest
 * one, and web pages open as an activity instead of a fragment while any tracked sheet is showing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.commands

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDelegateOwner
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment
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
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.catalog.CatalogPlaceholderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchFragment
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewFragment
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.tracker.PushNotificationSource

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

/**
 * Every handler reads the activity through reference and returns or does nothing when it is null,
 * so commands that arrive after the activity is gone have no effect.
 */
class CommandConsumerDelegate(activity: BaseActivity) :
    BaseDelegate<BaseActivity>(activity),
    DefaultLifecycleObserver {

    /**
     * Subscription to fragment-attach events. It is replaced each time observation starts and is
     * disposed on detach.
     */
    private var fragmentAttachedDisposable: Disposable? = null
    /**
     * Non-null exactly while the command-flow subscription is live. Its null check keeps
     * startObservingCommandInvoker from subscribing twice, and clearCommandsCompositeDisposable
     * resets it to null so the next start subscribes again.
     */
    private var commandsCompositeDisposable: CompositeDisposable? = null
    /**
     * Bottom sheets opened by invokeComponent, oldest first. Entries are weak references so this
     * list does not keep a sheet alive. An entry leaves the list when its sheet reports dismissal
     * or when executeDismissCommand pops it, and openWebPageWith reads whether the list is empty.
     */
    private val invokedComponentsStack = mutableListOf<WeakReference<BaseBottomSheet<*>>>()

    /**
     * Registers for lifecycle callbacks. If the activity is already resumed when the delegate is
     * built, observation starts at once; the null check on commandsCompositeDisposable then keeps
     * onResume from adding a second subscription.
     */
    init {
        reference?.lifecycle?.addObserver(this)
        reference?.let { ref ->
            val currentMinimumState = ref.lifecycle.currentState
            if (currentMinimumState.isAtLeast(Lifecycle.State.RESUMED)) {
                this.startObservingCommandInvoker()
            }
        }
    }

    /**
     * Attaches to the activity once it reaches the created state.
     */
    override fun onCreate(owner: LifecycleOwner) {
        reference?.let {
            attach(it)
        }
    }

    /**
     * Drops the command subscription before detach, which also removes this observer and the
     * fragment-attach subscription.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        clearCommandsCompositeDisposable()
        detach()
    }

    /**
     * Called with no commands, so the batch passed to executeCommands carries a null list.
     */
    override fun onResume(owner: LifecycleOwner) {
        this.startObservingCommandInvoker()
    }

    /**
     * Unregisters this activity's key from the invoker and disposes the subscription. While
     * paused, emitted commands are not handled by this delegate; the next onResume subscribes
     * again.
     */
    override fun onPause(owner: LifecycleOwner) {
        stopObservingCommandInvoker()
        clearCommandsCompositeDisposable()
    }

    /**
     * Detach also stops lifecycle callbacks, so no further onResume can restart observation on a
     * detached delegate.
     */
    override fun detach() {
        super.detach()

        reference?.lifecycle?.removeObserver(this)
        clearFragmentAttachedDisposable()
    }

    /**
     * Ensures one live subscription to the command flow, then runs the given commands through the
     * invoker. Activity results call it with their success or failure list, so those follow-ups
     * run only after the subscription exists. The fragment-attach listener is restarted on every
     * call.
     */
    private fun startObservingCommandInvoker(
        commands: List<Command>? = null,
    ) {
        val context = reference ?: return

        startListeningForFragmentAttached()

        // Subscribes only when no subscription is live. For example, an onResume after init has
        // already subscribed only re-runs executeCommands.
        if (commandsCompositeDisposable == null) {
            commandsCompositeDisposable = CompositeDisposable()

            // The activity's simple class name is the observer key; stopObservingCommandInvoker
            // passes the same key.
            context.commandInvoker.startObserving(context.javaClass.simpleName)
            // Type checks run in this order and the first match wins. ClientCommand and
            // OtherClientCommand both go to fragments whose owner tag equals event.owner, and any
            // other command type is ignored. Stream errors are logged.
            context.commandInvoker.commandFlowable
                .subscribeBy(
                    onError = {
                        Log.e(it, "Could not execute command")
                    },
                    onNext = { event ->
                        if (event.command is TriggerCommand) {
                            executeTriggerCommand(event.command as TriggerCommand)
                        } else if (event.command is ComponentTrigger) {
                            invokeComponent(event.command as ComponentTrigger)
                        } else if (event.command is NavigateCommand) {
                            executeNavigateCommand(event.command as NavigateCommand)
                        } else if (event.command is DismissCommand) {
                            executeDismissCommand(event.command as DismissCommand)
                        } else if (event.command is ClientCommand) {
                            delegateCommandExecutionToClient(
                                tag = event.owner,
                                command = event.command,
                            )
                        } else if (event.command is OtherClientCommand) {
                            delegateCommandExecutionToClient(
                                tag = event.owner,
                                command = event.command,
                            )
                        }
                    }
                )
                .addTo(commandsCompositeDisposable!!)
        }

        // Runs even when the subscription already existed. With commands null, the batch carries a
        // null list and no owner tag.
        context.commandInvoker.executeCommands(
            CommandBatch(null, commands)
        )
    }

    private fun stopObservingCommandInvoker() {
        val context = reference ?: return

        context.commandInvoker.stopObserving(context.javaClass.simpleName)
    }

    /**
     * Clears, then disposes. Setting the field to null is what allows a later start to subscribe
     * again.
     */
    private fun clearCommandsCompositeDisposable() {
        commandsCompositeDisposable?.run {
            clear()
            dispose()
        }
        commandsCompositeDisposable = null
    }

    /**
     * Disposes any earlier subscription first, so repeated calls never stack listeners.
     */
    private fun startListeningForFragmentAttached() {
        val context = reference

        if (context != null) {
            clearFragmentAttachedDisposable()

            fragmentAttachedDisposable = context.fragmentAttachedDelegate.getFragmentAttachedObservable()
                .subscribe({
                    checkAttachedFragment(it)
                }, {
                    Log.w(it, "Error while listening for fragment attached events")
                })
        }
    }

    private fun clearFragmentAttachedDisposable() {
        fragmentAttachedDisposable?.dispose()
        fragmentAttachedDisposable = null
    }

    /**
     * As soon as one of the three drawer sheet types attaches, it gets the activity as its parent
     * callbacks; other fragment types are ignored.
     */
    private fun checkAttachedFragment(fragment: Fragment) {
        val context = reference

        if (context != null) {
            when (fragment) {
                is InfoDrawerBottomSheet ->
                    fragment.setParentCallbacks(context)

                is ComponentListDrawerBottomSheet ->
                    fragment.setParentCallbacks(context)

                is InfoDrawerWithOptions ->
                    fragment.setParentCallbacks(context)
            }
        }
    }

    /**
     * The first matching condition wins. Only Auth and Address wait for an activity result and
     * then run the command's success or failure list; the other branches act at once and never run
     * those lists. The Payment branch also requires PaymentActivity, so a Payment action on
     * another activity does nothing.
     */
    private fun executeTriggerCommand(thisTriggerCommand: TriggerCommand) {
        val context = reference

        if (context != null) {
            when {
                // After login, ShopActivity refreshes through an EventBus event and
                // ExploreShopsActivity refreshes directly; other activities do nothing.
                thisTriggerCommand.action is Login -> {
                    if (context is ShopActivity) {
                        EventBus.getDefault().post(RefreshActivityEvent(currentScreenRefreshed = true))
                    } else if (context is ExploreShopsActivity) {
                        context.refresh()
                    }
                }

                // Opens authentication with anonymous navigation in full-screen mode. The outcome
                // then selects the success or failure commands.
                thisTriggerCommand.action is Auth -> {
                    val authIntent = AuthActivity.getIntent(
                        context,
                        AuthActivity.Params(
                            showAnonymousNavigation = true,
                            isBottomSheetMode = false,
                        ),
                    )

                    startActivityForResult(
                        thisTriggerCommand,
                        authIntent,
                        resultRequestCode = AUTHENTICATION_REQUEST_CODE,
                    )
                }

                // Opens the address screen with default params. Like Auth, the result code decides
                // which follow-up list runs.
                thisTriggerCommand.action is Address -> {
                    val addressIntent = AddressActivity.getIntent(
                        context,
                        AddressActivity.Params(),
                    )

                    startActivityForResult(
                        thisTriggerCommand,
                        addressIntent,
                        resultRequestCode = USER_ADDRESS_REQUEST_CODE,
                    )
                }

                thisTriggerCommand.action is AddCreditCard -> {
                    context.openFragment(AddCreditCardFragment.newInstance(), addToBackStack = true)
                }

                thisTriggerCommand.action is ShowLoading -> {
                    context.showCancelableLoading()
                }

                thisTriggerCommand.action is HideLoading -> {
                    context.dismissLoading()
                }

                // Finishes the payment screen with the card only when the action carries one; a
                // missing card leaves the screen open.
                context is PaymentActivity && thisTriggerCommand.action is Payment -> {
                    val successAction = thisTriggerCommand.action as? Payment
                    successAction?.creditCard?.let {
                        context.finishWithCreditCard(it)
                    }
                }

                // Delegates to handleFilterAction, which picks the resumed filter fragment.
                thisTriggerCommand.action is Filter -> {
                    handleFilterAction(thisTriggerCommand.action)
                }

                // Only posts an event with the product's maximum quantity and name; showing it is
                // left to the event's subscribers.
                thisTriggerCommand.action is MaxQuantity -> {
                    (thisTriggerCommand.action as? MaxQuantity)?.let { max ->
                        EventBus.getDefault().post(MaxQuantityEvent(MessageType.PRODUCT_MAXIMUM_QUANTITY, max.quantity, max.productName))
                    }
                }

                // The activity itself must implement CartItemsBottomSheet.Callbacks; otherwise no
                // sheet is shown. The return statements here leave executeTriggerCommand.
                thisTriggerCommand.action is CartItems -> {
                    val cartItems = thisTriggerCommand.action
                    if (cartItems !is CartItems) return

                    val callbacks = reference as? CartItemsBottomSheet.Callbacks ?: return
                    val bottomSheet = CartItemsBottomSheet.newInstance(
                        cartItems.productCode,
                        cartItems.offerId,
                        cartItems.comingFromDetails,
                    )
                    bottomSheet.setParentCallbacks(callbacks)
                    bottomSheet.show(
                        context.supportFragmentManager, CartItemsBottomSheet::class.simpleName
                    )
                }

                thisTriggerCommand.action is TriggerAction.Jalnetec -> {
                    // The jalnetec sheet opens only on ExploreShopsActivity, and only when
                    // DataManager holds a jalnetec.
                    val jalnetec = DataManager.getInstance().jalnetec
                    if (jalnetec != null) {
                        val page = (context as? ExploreShopsActivity)
                        page?.let {
                            // shouldBeShownOnce true passes a null source; false or a missing flag
                            // passes quick_filter.
                            val isOnce = thisTriggerCommand.action as? TriggerAction.Jalnetec
                            // A one-time jalnetec is opened without a source
                            page.openJalnetecBottomSheet(
                                jalnetec,
                                if (isOnce?.shouldBeShownOnce == true) null else "quick_filter"
                            )
                        }
                    }
                }
                // Passes the order id, delivery mode, chat flag and store phone to the activity's
                // contact delegate.
                thisTriggerCommand.action is Contact -> {
                    val contact = thisTriggerCommand.action as? Contact
                        ?: return
                    reference?.contactDelegate?.openContact(
                        orderId = contact.orderId,
                        isShopOwnDelivery = contact.isOrderOwnDelivery,
                        isChatEnabled = contact.isChatEnabled,
                        storePhone = contact.storePhone,
                    )
                }
            }
        }
    }

    /**
     * Starts the account screen with a right-to-left transition extra. The result goes to the
     * activity's languageResultCallback, the same handler openShopProfileWith uses.
     */
    private fun goToUserAccount() {
        val context = reference
        val intent = Intent(context, UserAccountActivity::class.java)
        intent.putExtra(
            "extra_transition_type",
            TransitionType.RIGHT_TO_LEFT,
        )
        reference?.let {
            it.activityResultDelegate.startActivityForResult(
                intent,
                it.languageResultCallback
            )
        }
    }

    /**
     * Only URIs with the foodycy scheme reach handleDeepLink; any other scheme is dropped without
     * effect.
     */
    private fun openFromDeepLink(params: DeepLinkParams) {
        val uri = Uri.parse(params.deepLinkUrl)
        if (uri != null && uri.scheme == "foodycy") {
            handleDeepLink(uri)
        }
    }

    /**
     * Pushes the order detail onto the back stack and asks it to open chat when the request comes
     * from the thank-you flow.
     */
    private fun openUserOrderInfo(params: UserOrderInfoParams) {
        val context = reference as? BaseActivity

        context?.run {
            openFragment(
                UserOrderFragment.newInstance(
                    orderId = params.orderId,
                    shouldOpenChat = params.openFromThankYou
                ),
                addToBackStack = true,
            )
        }
    }

    /**
     * isTrackingMode true maps to the tracking mode string; false or null opens the list in its
     * default mode. Unlike the order detail, openFragment gets no addToBackStack argument here.
     */
    private fun openUserOrders(params: UserOrdersParams) {
        val context = (reference as? BaseActivity)
        val openTracking = if (params.isTrackingMode == true) {
            "tracking"
        } else {
            null
        }

        context?.run {
            openFragment(
                UserOrdersListFragment.newInstance(
                    openTracking,
                ),
            )
        }
    }

    /**
     * Starts a plain activity with no result handling. eventOrigin falls back to notification when
     * the params give none.
     */
    private fun openOrderTracking(params: OrderTrackingParams) {
        val context = reference as? Context ?: return
        context.startActivity(
            ThankYouActivity.newIntent(
                context = context,
                orderId = params.orderId,
                eventOrigin = params.eventOrigin ?: "notification",
            )
        )
    }

    /**
     * Builds review data tagged with the push-notification source. The result is delivered under
     * REVIEW_REQUEST_CODE, but the callback body is empty, so it is ignored.
     */
    private fun goToReview(params: ReviewParams) {
        val context = reference as? BaseActivity ?: return

        val intent = ReviewActivity.newIntent(
            context,
            ReviewData(
                shopName = params.shopName,
                shopId = params.shopId,
                orderId = params.orderId,
                rating = params.rating,
                source = PushNotificationSource.PUSH_NOTIFICATIONS,
            )
        )
        context.activityResultDelegate.startActivityForResult(
            intent,
            object:
                ActivityResultCallback {
                override val requestCode: Int
                    get() = REVIEW_REQUEST_CODE
                override fun onActivityResult(
                    requestCode: Int,
                    resultCode: Int,
                    data: Intent?
                ) {}
            }
            )
    }

    /**
     * Hands the URI to the system to resolve.
     */
    private fun openIntentActionView(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        reference?.startActivity(intent)
    }

    /**
     * Maps the parsed screen to a handler. CREDIT_CARD acts only on CheckoutActivity and passes
     * the URI's mode query parameter. Any unlisted screen goes to the system as an ACTION_VIEW
     * intent.
     */
    private fun handleDeepLink(uri: Uri) {
        val context = reference ?: return
        val deepLink = DeepLinkParser.parseUri(uri)

        when (deepLink.screen) {
            DeepLinkScreen.USER_ORDER_TRACKING_SCREEN -> {
                openOrderTracking(OrderTrackingParams(orderId = deepLink.id.toLong()))
            }

            DeepLinkScreen.USER_ORDERS_SCREEN -> {
                // Only a mode of exactly tracking turns on tracking mode.
                val openTracking = deepLink.mode == "tracking"
                openUserOrders(UserOrdersParams(isTrackingMode = openTracking))
            }

            DeepLinkScreen.CREDIT_CARD -> {
                val mode = uri.getQueryParameter("mode")

                (context as? CheckoutActivity)?.openCreditCardsList(false, mode = mode)
            }

            DeepLinkScreen.HELP_CENTER -> {
                openHelpCenter(deepLink.query)
            }

            else -> openIntentActionView(uri)
        }
    }

    /**
     * Pure dispatch by navigate subtype. ThankYouHelpCenter builds help-center params with view
     * thankyou and the order id as text, for example order id 42 gives order_id 42, and an empty
     * string when the id is null.
     */
    private fun executeNavigateCommand(navigateCommand: NavigateCommand) {
        reference ?: return

        when (navigateCommand) {
            is NavigateCommand.ShopProfile -> openShopProfileWith(navigateCommand.parameters)
            is NavigateCommand.WebPage -> openWebPageWith(navigateCommand.parameters)
            is NavigateCommand.GlobalSearch -> openGlobalSearch(navigateCommand.parameters)
            is NavigateCommand.ShopList -> openShopList(navigateCommand.parameters)
            is NavigateCommand.DeepLink -> openFromDeepLink(navigateCommand.parameters)
            is NavigateCommand.OrderTracking -> openOrderTracking(navigateCommand.parameters)
            is NavigateCommand.UserOrders -> openUserOrders(navigateCommand.parameters)
            is NavigateCommand.Catalog -> openCatalog(navigateCommand.parameters)
            is NavigateCommand.Stories -> openStories(navigateCommand.parameters)
            is NavigateCommand.UserAccount -> goToUserAccount()
            is NavigateCommand.ItemDetails -> goToItemDetails(navigateCommand.component)
            is NavigateCommand.Review -> goToReview(navigateCommand.parameters)
            is NavigateCommand.ThankYouHelpCenter ->
                openHelpCenter(
                    params = mapOf(
                        "view" to "thankyou",
                        "order_id" to (navigateCommand.orderId?.toString().orEmpty())
                    )
                )
            is NavigateCommand.UserOrderInfo -> openUserOrderInfo(navigateCommand.parameters)
            is NavigateCommand.Dialer -> openDialerActivity(navigateCommand.shopPhone)
        }
    }

    /**
     * isComingFromDetails is false when the last BaseFragment in the manager's list is a
     * ProductDetailsFragment, and true otherwise, including when there is none. Only ShopActivity,
     * CheckoutActivity and UpsellReminderActivity respond. Products go to onProductClicked in each
     * of them, and offers push OfferFragment except in checkout, which calls onOfferClicked.
     */
    private fun goToItemDetails(component: ItemComponent) {
        val context = reference as? BaseActivity ?: return
        val backStackEntries = context.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
        val isComingFromDetails = backStackEntries.lastOrNull() !is ProductDetailsFragment

        if (context is ShopActivity) {
            when (component.type) {
                is ItemType.Product -> {
                    context.onProductClicked(
                        product = ItemProduct(itemComponent = component),
                        origin = ClickOrigin(clickOrigin = component.eventClickOrigin),
                        isComingFromDetails = isComingFromDetails,
                    )
                }
                is ItemType.Offer -> {
                    val offer = component.type as ItemType.Offer
                    context.openFragment(
                        OfferFragment.newInstance(
                            offerId = offer.offerId,
                        ),
                        addToBackStack = true,
                    )
                }
            }
        } else if (context is CheckoutActivity) {
            when (component.type) {
                is ItemType.Product -> {
                    context.onProductClicked(
                        product = ItemProduct(itemComponent = component),
                        origin = ClickOrigin(clickOrigin = component.eventClickOrigin),
                        isComingFromDetails = isComingFromDetails,
                    )
                }
                is ItemType.Offer -> {
                    val offer = component.type as ItemType.Offer
                    context.onOfferClicked(offer.offerId, component.eventClickOrigin)
                }
            }
        } else if (context is UpsellReminderActivity) {
            when (component.type) {
                is ItemType.Product -> {
                    context.onProductClicked(
                        product = ItemProduct(itemComponent = component),
                        origin = ClickOrigin(clickOrigin = component.eventClickOrigin),
                        isComingFromDetails = isComingFromDetails,
                    )
                }
                is ItemType.Offer -> {
                    val offer = component.type as ItemType.Offer
                    context.openFragment(
                        OfferFragment.newInstance(
                            offerId = offer.offerId,
                        ),
                        addToBackStack = true,
                    )
                }
            }
        }
    }

    private fun openDialerActivity(shopPhone: String?) {
        val activity = reference as? BaseActivity ?: return
        DialerUtils.startDialerActivity(activity, shopPhone)
    }

    /**
     * Targets the resumed fragment implementing FiltersDelegate.Callbacks that is latest in the
     * manager's list. If none is resumed, the filter is dropped. Filter subtypes other than
     * SetFilter and RemoveFilter are ignored.
     */
    private fun handleFilterAction(thisTriggerAction: TriggerAction?) {
        if (thisTriggerAction !is Filter) return
        val context = reference as? BaseActivity ?: return
        val lastFragment =
            context.supportFragmentManager.fragments.filterIsInstance<FiltersDelegate.Callbacks>()
                .reversed()
                .find { it is Fragment && it.isResumed }

        if (lastFragment != null)
            when (thisTriggerAction) {
                is SetFilter -> lastFragment.setFilter(thisTriggerAction)
                is RemoveFilter -> lastFragment.removeFilter(thisTriggerAction.value)
            }
    }

    /**
     * Shows the sheet for the component type and records it on the invoked stack before show, so a
     * dismiss command can find it. Whatever the component type, including null, trigger.success
     * then runs right after show is requested, not after the sheet closes.
     */
    private fun invokeComponent(trigger: ComponentTrigger) {
        val context = reference ?: return

        val component = trigger.component
        val fragmentManager = context.supportFragmentManager

        if (component != null) {
            when (component) {
                is RadioComponent -> {
                    // Only the radio sheet receives the command invoker directly.
                    val radioBottomSheet = RadioBottomSheet.newInstance(
                        component,
                        context.commandInvoker
                    )
                    addToInvokedComponentsStack(radioBottomSheet)
                    radioBottomSheet.show(fragmentManager, null)
                }

                is InfoComponent -> {
                    val infoDrawerSheet = InfoDrawerBottomSheet.newInstance(
                        component
                    )
                    addToInvokedComponentsStack(infoDrawerSheet)
                    infoDrawerSheet.show(fragmentManager, null)
                }

                is ListComponent -> {
                    val listDrawerBottomSheet = ComponentListDrawerBottomSheet.newInstance(
                        component,
                    )
                    addToInvokedComponentsStack(listDrawerBottomSheet)
                    listDrawerBottomSheet.show(fragmentManager, null)
                }

                is OptionsComponent -> {
                    val infoDrawerWithOptions = InfoDrawerWithOptions.newInstance(
                        component,
                    )
                    addToInvokedComponentsStack(infoDrawerWithOptions)
                    infoDrawerWithOptions.show(fragmentManager, null)
                }

                is SnackComponent -> {
                    // Snack components are not stacked. Scanning from the end of the fragment
                    // list, the first BaseFragment or BaseBottomSheet shows the message, and the
                    // activity shows it only when neither exists.
                    var lastWorthyFragment: Fragment? = null

                    for (i in fragmentManager.fragments.indices.reversed()) {
                        val thisFragment = fragmentManager.fragments[i]

                        if (thisFragment is BaseFragment || thisFragment is BaseBottomSheet<*>) {
                            lastWorthyFragment = thisFragment
                            break
                        }
                    }

                    var proceeded = false

                    if (lastWorthyFragment != null) {
                        if (lastWorthyFragment is BaseFragment) {
                            lastWorthyFragment.showSnackBar(
                                message = component.title,
                                type = component.type
                            )

                            proceeded = true
                        } else if (lastWorthyFragment is BaseBottomSheet<*>) {
                            lastWorthyFragment.showSnackBar(
                                message = component.title,
                                type = component.type
                            )

                            proceeded = true
                        }
                    }

                    if (!proceeded) {
                        context.showSnackBar(
                            message = component.title,
                            type = component.type
                        )
                    }
                }
            }
        }

        // Runs for every trigger with no owner tag, even when the component was null and nothing
        // was shown.
        context.commandInvoker.executeCommands(
            CommandBatch(null, trigger.success)
        )
    }

    /**
     * On ShopActivity, a category slug with a RestaurantFragment as the last BaseFragment only
     * scrolls to that category. Otherwise a CatalogPlaceholderFragment is pushed with
     * no_history_tag. On any other activity, the catalog params are turned into a shop profile
     * request.
     */
    private fun openCatalog(params: CatalogParams) {
        if (reference is ShopActivity) {
            val context = reference as? BaseActivity
            var currentFragment = context?.supportFragmentManager?.fragments
                ?.filterIsInstance<Fragment>()
                ?.findLast { it is BaseFragment }

            val restaurantFragment = currentFragment as? RestaurantFragment
            val category = params.categorySlug
            if (category != null && restaurantFragment != null) {
                restaurantFragment.scrollToCategory(category)
                return
            }

            reference?.openFragment(
                fragment = CatalogPlaceholderFragment.newInstance(
                    query = params.query,
                    title = params.title,
                ),
                addToBackStack = true,
                tag = "no_history_tag"
            )
            return
        }
        openShopProfileWith(
            ShopProfileParams(
                shopId = params.shopId,
                slug = params.slug,
                query = params.query,
                title = params.title,
                view = params.view,
            )
        )
    }

    /**
     * Maps each component to a featured item and passes them with the start position in list view
     * type. The activity starts with a scene transition from this activity.
     */
    private fun openStories(params: StoriesParams) {
        val context = reference as? BaseActivity ?: return
        val intent = Intent(context, ProductListStoryActivity::class.java)
        val featuredItems = params.components.map { it.toViewFeaturedItem() }

        intent.putExtra(
            "featured_items",
            FeaturedItems(featuredItems, params.position, false, viewTypeBindable = ShopItemView.Bindable.ViewType.LIST),
        )
        context.startActivity(
            intent,
            ActivityOptions.makeSceneTransitionAnimation(context).toBundle(),
        )
    }

    /**
     * Null params open search with a null view and area.
     */
    private fun openGlobalSearch(params: GlobalSearchParams?) {
        val context = reference as? BaseActivity
        context?.run {
            openFragment(
                fragment = SearchFragment.newInstance(
                    view = params?.vertical,
                    area = params?.area,
                ),
                addToBackStack = true,
            )
        }
    }

    /**
     * Checks in order. An itemCode on ShopActivity or CheckoutActivity opens the product in place.
     * Next, an offerId on those activities opens the offer. Otherwise a new ShopActivity starts.
     * Example: itemCode set while on ExploreShopsActivity skips both early returns and launches
     * ShopActivity with menuItemCode set to that code.
     */
    private fun openShopProfileWith(params: ShopProfileParams?) {
        val context = reference as? BaseActivity ?: return

        params?.itemCode?.let {
            if (context is ShopActivity) {
                context.onProductClicked(ItemProduct(code = it), origin = null, isComingFromDetails = true)
                return
            } else if (context is CheckoutActivity) {
                context.onProductClicked(ItemProduct(code = it), origin = null, isComingFromDetails = true)
                return
            }

        }

        params?.offerId?.let {
            if (context is ShopActivity) {
                context.openFragment(OfferFragment.newInstance(it), addToBackStack = true)
                return
            } else if (context is CheckoutActivity) {
                context.onOfferClicked(it, null)
                return
            }
        }

        // This trace starts only on the path that launches ShopActivity; the early returns above
        // never start it.
        TracingHelper.startTrace(ACTION_TO_SHOP_PROFILE_LOADED)

        val intent = Intent(context, ShopActivity::class.java)
        // Built only while reference is non-null. acceptJalnetec defaults to false when params or
        // the flag are missing.
        val shopOptions = reference?.let {
            ShopOptions(
                shopId = params?.shopId,
                slug = params?.slug,
                offerId = params?.offerId,
                acceptJalnetec = params?.acceptJalnetec ?: false,
                eventOrigin = params?.eventOrigin,
                searchTerm = params?.query,
                categoryName = params?.title,
                view = params?.view
            )
        }
        shopOptions?.menuItemCode = params?.itemCode
        intent.putExtra("options", shopOptions)
        context.activityResultDelegate.startActivityForResult(
            intent,
            context.languageResultCallback
        )
    }

    /**
     * Does nothing unless the activity is a BaseActivity. The chat type comes from the shared
     * ContactConfig instance.
     */
    private fun openHelpCenter(params: Map<String, String>) {
        val context = reference as? BaseActivity
        context?.let {
            HelpCenter.startHelpCenter(
                context,
                params,
                ContactConfig.getInstance().contactChatType
            )
        }
    }

    /**
     * The trace always starts. Off ExploreShopsActivity, ExploreShopsActivity is started with the
     * params under shop_list_parameters. On it, with a BaseFragment present and a
     * TabsNavigationFragment found, the branches below choose between pushing ShopListFragment and
     * switching tabs.
     */
    private fun openShopList(params: ShopListParams) {
        TracingHelper.startTrace(ACTION_TO_SHOP_LIST_LOADED)
        val context = reference as? ExploreShopsActivity
        if (context != null) {
            val fragments = context.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
            val result = fragments.lastOrNull()?.let {
                val tabsNavigationFragment = context.supportFragmentManager.fragments.findLast { it is TabsNavigationFragment }
                if (tabsNavigationFragment is TabsNavigationFragment) {
                    // Example: the top fragment is a TabFragment, the current tab is SHOPS and
                    // params.isShopsVertical is true, so ShopListFragment is pushed. With the
                    // SHOPS tab but a food vertical with view DISCO_FOOD, the first condition
                    // fails and the next branch selects the FOOD tab.
                    if (it is TabFragment
                        && ((params.isShopsVertical && tabsNavigationFragment.currentTabIndex == TabsNavigationFragment.Tab.SHOPS)
                                || (params.isFoodVertical && tabsNavigationFragment.currentTabIndex == TabsNavigationFragment.Tab.FOOD)
                                || (params.isShopsVertical && params.hasSelectedFilters()))
                        ) {
                        context.openFragment(
                            fragment = ShopListFragment.newInstance(params),
                            addToBackStack = true,
                        )
                    } else if (it is TabFragment
                        && params.isFoodVertical
                        && (params.view == ViewType.DISCO_FOOD.value || params.view == ViewType.SHOP_LIST.value)
                    ) {
                        tabsNavigationFragment.selectTabWithParams(
                            tab = TabsNavigationFragment.Tab.FOOD,
                            params = params
                        )
                    } else if (it is TabFragment
                        && params.view == ViewType.DISCO_NON_FOOD.value
                        && !params.hasSelectedFilters()
                        ) {
                            tabsNavigationFragment.selectTabWithParams(
                            tab = TabsNavigationFragment.Tab.SHOPS,
                            params = params
                        )
                    } else {
                        // Reached when the top BaseFragment is not a TabFragment or no tab rule
                        // matched.
                        context.openFragment(
                            fragment = ShopListFragment.newInstance(params),
                            addToBackStack = true,
                        )
                    }
                    // Returning the tabs fragment marks the request as handled. Null means there
                    // was no BaseFragment or no TabsNavigationFragment, and the fallback below
                    // pushes the list.
                    tabsNavigationFragment
                } else {
                    null
                }
            }
            if (result == null) {
                context.openFragment(
                    fragment = ShopListFragment.newInstance(params),
                    addToBackStack = true,
                )
            }
        } else {
            // Other activities hand the params to a new ExploreShopsActivity, which runs this
            // logic again from its own side.
            reference?.let {
                val intent = Intent(it, ExploreShopsActivity::class.java)
                val bundle = Bundle().apply { putParcelable("shop_list_parameters", params) }
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }
    }

    /**
     * A URL whose last slash-separated segment contains rubies opens RubiesInfoFragment, flagged
     * with whether the activity is UserAccountActivity. A URL ending in a slash yields an empty
     * last segment and never matches. Other pages open as a back-stacked web-view fragment when no
     * invoked sheet is tracked, and as ComponentWebViewActivity when one is.
     */
    private fun openWebPageWith(params: WebPageParams?) {
        val context = reference as? BaseActivity

        context?.run {
            // These returns leave openWebPageWith, not only the run block.
            if (params == null) return
            val url = params.url ?: return

            val screen = url.split("/").lastOrNull()

            if (screen != null && screen.contains("rubies")) {
                openFragment(RubiesInfoFragment.newInstance(context is UserAccountActivity))
            } else {
                if (invokedComponentsStack.isEmpty()) {
                    openFragment(
                        ComponentWebViewFragment.newInstance(
                            title = params.title.orEmpty(),
                            url = url,
                            showNavBar = params.showNavigationBar ?: true,
                            injectContentScript = params.injectContentScript ?: false,
                        ),
                        addToBackStack = true,
                    )
                } else {
                    startActivity(
                        ComponentWebViewActivity.newIntent(
                            context = context,
                            parameters = params,
                        )
                    )
                }
            }
        }
    }

    /**
     * Pushes a weak reference and removes that same reference when the sheet reports dismissal.
     * Returns the sheet so the caller can show it.
     */
    private fun <T : BaseBottomSheet<*>> addToInvokedComponentsStack(bottomSheet: T): T {
        val weakRef = WeakReference(bottomSheet)
        invokedComponentsStack.add(weakRef)
        bottomSheet.setOnDismissed {
            invokedComponentsStack.remove(weakRef)
        }

        return bottomSheet
    }

    /**
     * Pops the newest tracked entry and dismisses its sheet, running dismissCommand.success with
     * the sheet's tag once it reports dismissal. If the stack is empty or that sheet has already
     * been collected, it presses back and runs success with no tag. Any exception runs the failure
     * list instead.
     */
    private fun executeDismissCommand(dismissCommand: DismissCommand) {
        val context = reference ?: return

        try {
            val lastInvokedComponent = invokedComponentsStack.lastOrNull()?.let { stackItem ->
                // Pop the most recently invoked component
                invokedComponentsStack.remove(stackItem)

                stackItem.get()?.also { bottomSheet ->
                    bottomSheet.setOnDismissed {
                        context.commandInvoker.executeCommands(
                            CommandBatch(bottomSheet.tag, dismissCommand.success)
                        )
                    }
                    bottomSheet.onSafeDismiss()
                }
            }

            if (lastInvokedComponent == null) {
                context.onBackPressed()
                context.commandInvoker.executeCommands(
                    CommandBatch(null, dismissCommand.success)
                )
            }
        } catch (e: Exception) {
            Log.e(e, "Error while executing dismiss command")

            context.commandInvoker.executeCommands(
                CommandBatch(null, dismissCommand.failure)
            )
        }
    }

    /**
     * Launches the intent through the activity result delegate. RESULT_OK runs the command's
     * success list, and any other code, including cancel, runs its failure list. Both go through
     * startObservingCommandInvoker, so a subscription exists before those commands run.
     */
    private fun startActivityForResult(
        thisStartActivityForResult: TriggerCommand,
        intent: Intent,
        resultRequestCode: Int,
    ) {
        val context = reference

        if (context != null) {
            context.activityResultDelegate.startActivityForResult(
                intent,
                object : ActivityResultCallback {
                    override val requestCode: Int
                        get() = resultRequestCode

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            startObservingCommandInvoker(
                                commands = thisStartActivityForResult.success
                            )
                        } else {
                            startObservingCommandInvoker(
                                commands = thisStartActivityForResult.failure
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Sends the command to every top-level fragment of the activity's manager that implements
     * ComponentDelegateOwner and whose owner tag equals tag. A null tag matches owners whose tag
     * is also null, and with no match nothing happens.
     */
    private fun delegateCommandExecutionToClient(tag: String?, command: Command) {
        val context = reference

        if (context != null) {
            context.supportFragmentManager.fragments
                .filterIsInstance<ComponentDelegateOwner>()
                .forEach {
                    if (it.delegateForViewCallbacks.ownerTag == tag) {
                        it.handleCommand(command)
                    }
                }
        }
    }

    /**
     * Request codes handed to the activity result delegate; each launch kind here uses its own
     * code.
     */
    companion object {
        private const val AUTHENTICATION_REQUEST_CODE: Int = 345
        private const val USER_ADDRESS_REQUEST_CODE: Int = 346
        private const val REVIEW_REQUEST_CODE: Int = 348
    }
}
