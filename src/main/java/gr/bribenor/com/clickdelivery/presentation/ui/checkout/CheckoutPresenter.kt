/*
 * Runs the checkout screen. It drives a CheckoutView from the shared CartManager and CartUseCase
 * state and coordinates payment selection, coupons, reminders and CSR items, delivery methods, the
 * jalnetec offer and order submission. Most work runs as RxJava Singles whose results are handled
 * on the main thread and added to compositeDisposable, so detach stops them. The central local
 * state is cartMapModel: actions change cartManager, usually call validateCart, and its callback
 * runs updateCart, which rebuilds cartMapModel and refreshes the view. checkAvailableFeatures
 * opens the screen, and submitOrder runs local guards and then a chain of PayPal device data,
 * token refresh, validation, the jalnetec check and the submit call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.net.Uri
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.action.CartValidateCommand
import app.action.Command
import app.action.CommandsContextWrapper
import app.cart3.BrowserInfo
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.CartValidationState
import app.cart3.DiscountModel
import app.cart3.MaxQuantityInfo
import app.cart3.Order
import app.cart3.PaymentData
import app.cart3.ShopViewType
import app.cart3.ViewType
import app.cart3.Voucher
import app.cart4.Cart
import app.data.shop.JalnetecService
import app.data.shop.OrderRepository
import app.lifecycle.DetachableImpl
import app.order.RecentOrder
import app.payment.CreditCard
import app.payment.EmailAccount
import app.payment.GooglePayConfig
import app.payment.PaymentMethod2
import app.payment.PaymentMethodStatus
import app.payments.PaymentsApi
import app.search.model.MenuItem
import app.swimlane.toComponent
import auth.AuthTarget
import com.bribenor.data.repository.OrderRepositoryImpl.RecentOrdersCacheInfo
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.PaymentRepository
import com.bribenor.domain.repository.RewardsRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import coupon.Coupon
import domain.order.OrderStep
import events.ProductItemCartUpdateEvent
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.response.Action
import gr.bribenor.com.clickdelivery.data.model.response.CustomAction
import gr.bribenor.com.clickdelivery.data.model.response.CustomActionMapper
import gr.bribenor.com.clickdelivery.data.model.response.CustomActionType
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.data.model.response.SubmitOrderResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager as GlobalState
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer.PaymentMethodAdapter
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent
import gr.bribenor.com.clickdelivery.tracker.CartErrorEvent
import gr.bribenor.com.clickdelivery.tracker.CartMapEvent
import gr.bribenor.com.clickdelivery.tracker.CouponsCountEvent
import gr.bribenor.com.clickdelivery.tracker.CsrAmountRecord
import gr.bribenor.com.clickdelivery.tracker.CsrAmountSnapshot
import gr.bribenor.com.clickdelivery.tracker.CsrAmountValue
import gr.bribenor.com.clickdelivery.tracker.JalnetecEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOrderEvent
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelectionEvent
import gr.bribenor.com.clickdelivery.tracker.ProductCommentInfo
import gr.bribenor.com.clickdelivery.tracker.ReminderPageEvent
import gr.bribenor.com.clickdelivery.tracker.ReminderListEvent
import gr.bribenor.com.clickdelivery.tracker.RestaurantOnlyEvent
import gr.bribenor.com.clickdelivery.tracker.ScaEvent
import gr.bribenor.com.clickdelivery.tracker.ScaFailureEvent
import gr.bribenor.com.clickdelivery.tracker.ScaOutcomeEvent
import gr.bribenor.com.clickdelivery.tracker.ScaRetryEvent
import gr.bribenor.com.clickdelivery.tracker.TipEvent
import gr.bribenor.com.clickdelivery.utils.extensions.addKeyToStoredAttributes
import gr.bribenor.com.clickdelivery.utils.extensions.createCsrCartModel
import gr.bribenor.com.clickdelivery.utils.extensions.generateCartMapModel
import gr.bribenor.com.clickdelivery.utils.extensions.getCurrentJalnetecState
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderAttributesForCart
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderAttributesForCheckout
import gr.bribenor.com.clickdelivery.utils.extensions.getSelectedOrderAttributeKeys
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import gr.bribenor.com.clickdelivery.utils.extensions.shouldShowSof
import gr.bribenor.com.clickdelivery.utils.extensions.updateDeliveryMethods
import gr.bribenor.com.clickdelivery.worker.MemoryWorker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.SingleSubject
import checkout.ItemData
import checkout.CheckoutItem as MultiItem
import checkout.ComponentType as MultiItemPlacement
import jalnetec.JalnetecState
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import mapping2.toJalnetecViewModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.payment.PaymentMethod2 as PaymentMethod
import reminders.OrderAttribute
import reminders.Provisioning
import reminders.Reminder
import resource.Resource
import ui.component.DomainNotification
import ui.component.ListComponent

/**
 * Receives its repositories and use cases through injection, but also reads the CartManager,
 * JalnetecManager, SessionManager and global provisioning singletons directly. Changes made here
 * are therefore visible to every other screen that uses those singletons.
 */
class CheckoutPresenter @Inject constructor(
        private val addressRepository: AddressRepository,
        private val notificationUseCase: NotificationUseCase,
        private val orderRepository: OrderRepository,
        private val paymentsUseCase: PaymentsApi,
        private val loyaltyRepository: RewardsRepository,
        private val orderRepositoryNew: com.bribenor.domain.repository.OrderRepository,
        private val paymentRepository: PaymentRepository,
        private val jalnetecRepository: JalnetecService,
        private val cartUseCase: CartUseCase,
        private val memoryCache: CacheStore,
        private val storageRepository: DataStorage,
        private val shopUseCase: ShopUseCase
) : BasePresenterImpl<CheckoutView, DetachableImpl>(DetachableImpl()), CheckoutPresenterContract {

    /**
     * Error codes that a submit response can carry, plus storage keys and limits used by this
     * presenter.
     */
    companion object {
        const val MOBILE_NOT_VALIDATED = "mobile_not_validated"
        const val PIRAEUS_PAYMENT_FAILED = "piraeus_payment_failed"
        const val INVALID_ORDER = "invalid_order"
        const val RESTAURANT_IS_CLOSE = "restaurant_is_closed"
        const val INVALID_DELIVERY_METHOD = "invalid_delivery_method"
        const val INVALID_PAYMENT_METHOD = "invalid_payment_method"
        const val INVALID_ADDRESS = "invalid_address"
        const val REDIRECT = "redirect"
        const val GOOGLE_PAY_INITIALIZATION = "google_pay_initialization"
        /**
         * Cap on the stored list of shop keys. saveShopKey puts the newest key first and keeps
         * only this many, so a list of 100 plus one new key drops the oldest one.
         */
        private const val INFORMED_SHOP_KEYS_LIMIT = 100
        /**
         * Delay in milliseconds passed to cartUseCase.validateCart when onProductQuantityUpdated
         * is called with delayed set to true. Otherwise the delay is 0.
         */
        private const val CART_VALIDATION_DELAY = 500L
        /**
         * Storage flag that enableGooglePay sets to true. getPaymentMethods reads the same key to
         * decide whether a disabled Google Pay still stays in the list.
         */
        private const val PREF_GOOGLE_PAY_ENABLED = "pref_google_pay_enabled"
        /**
         * Storage key that holds the key of the saved rider tip value. onSaveTipClicked writes and
         * removes it, and checkForSavedTip reads it.
         */
        private const val KEY_SAVE_TIP = "pref_key_save_tip"
    }

    /**
     * Taken from the GooglePayConfig in updateGooglePayPaymentMethod. Google Pay payments and
     * Adyen 3DS redirection need it. When it is null at Google Pay initialization, submitOrder
     * fetches the config again instead of starting the payment.
     */
    private var adyenClientId: String? = null
    /**
     * Kept apart from the other subscriptions so that each getUserCoupons call disposes the
     * previous coupons request before starting a new one. detach also disposes it explicitly.
     */
    private var couponsDisposable: Disposable? = null
    /**
     * Attached as the order's paymentData when the selected method is PAYPAL or PAYPAL_VAULT.
     */
    internal var deviceData: String? = null

    /**
     * Null until disableGooglePay or enableGooglePay runs. true removes Google Pay from the
     * payment method list unless the stored enabled flag is true.
     */
    private var googlePayIsDisabled: Boolean? = null
    /**
     * Limits CouponsCountEvent to one post per payment method change.
     * doUpdateOnPaymentMethodChange resets it to false.
     */
    private var hasSentAvailableCouponsEvent = false
    /**
     * Set to true by addCoupon and to false by removeCoupon. setOnCouponDisount can also set it.
     */
    private var isOnCouponDisount = false

    /**
     * Error code of the last recorded submit error. Null until a submit error is recorded.
     */
    private var lastErrorCode: String? = null

    /**
     * Error message of the last recorded submit error.
     */
    private var lastErrorMessage: String? = null

    /**
     * Hash of the last reminder list that was reported.
     */
    private var lastReminderHashCode: Int? = null

    /**
     * Records whether the previous finished validation had cart offers. observeCart uses it to
     * notice offers disappearing and then refreshes coupons.
     */
    private var lastValidationHadOffers = false

    /**
     * First accepted order from the recent orders list. updatePanelView passes it to the bottom
     * panel model.
     */
    private var recentOrder: RecentOrder? = null
    /**
     * Holds the running submit chain. submitOrder disposes it before starting a new chain, so the
     * result of an earlier submit is no longer delivered.
     */
    private var submitDisposable: Disposable? = null
    /**
     * Set by enableGooglePay and sent as BrowserInfo in every submission that is not PayPal.
     */
    private var userAgent: String? = null

    /**
     * Read once when the presenter is built. The CSR item and the CSR checks in getCsrItem come
     * from it.
     */
    private val provisioning: Provisioning? = GlobalState.getInstance().provisioning
    private val userManager = SessionManager.getInstance()

    /**
     * Rebuilt by each updateCart call. Payment method, transport method, amount and order
     * attributes are read from here rather than from cartManager.
     */
    private var cartMapModel: Cart = Cart()

    private var cartManager: CartManager = CartManager.getInstance()

    internal val jalnetecManager = JalnetecManager.getInstance()

    /**
     * Result of the last successful coupons request, returned by getCachedCoupons. It stays empty
     * until a request succeeds.
     */
    private var userCouponList: List<Coupon> = ArrayList()

    /**
     * Carries the device data from the view callback onBraintreeDeviceDataReceived into the PayPal
     * submit chain. A SingleSubject keeps only its first value, so later submits receive that same
     * value at once and later onSuccess calls are ignored.
     */
    private val braintreeDeviceDataEmitter: SingleSubject<String> = SingleSubject.create()

    // Accepts the jalnetec offer of the viewed shop; emits false when there is none or the request fails.
    private fun acceptUpdatedJalnetecOffer(): Single<Boolean> {
        // Picks the offer whose restaurant id equals the viewing shop id. If both ids are null
        // they compare equal and that offer matches too.
        val offer = jalnetecManager.jalnetec.offers.find { it.restaurant?.id == cartManager.viewingShop?.info?.id }

        // The return inside apply leaves the whole function, so Single.just(false) below is
        // reached only when no offer was found.
        offer?.apply {
            val selectedAddress = cartUseCase.selectedAddress()
            // Sends the selected address, the shop id, the jalnetec id and the offer's reservation
            // code, which defaults to 0 when there is no reservation.
            return jalnetecRepository.acceptJalnetec(
                    selectedAddress?.latitude,
                    selectedAddress?.longitude,
                    cartManager.viewingShop?.info?.id,
                    jalnetecManager.jalnetec.id,
                    reservation?.code ?: 0)
                    .map { true }
                    .onErrorReturn { false }
        }
        return Single.just(false)
    }

    /**
     * Stores the CSR as a cart model, or null when csr is null, and rebuilds the cart. The CSR
     * item then disappears because getCsrItem returns null once cartManager.csr is set.
     */
    private fun addCsr(csr: Provisioning.Csr?) {
        cartManager.csr = csr?.createCsrCartModel()
        updateCart()
    }

    /**
     * Wraps the order as a single cart item placed at CHECKOUT_MIDDLE. updateComponents sends it
     * to request the checkout status components.
     */
    private fun Order.buildMultiItems(): List<MultiItem> {
        return listOf(MultiItem(listOf(MultiItemPlacement.CHECKOUT_MIDDLE.value), ItemData.Cart(this)))
    }

    private fun checkForAvailableDiscounts() {
        // Manual discounts are only offered when isAcceptedJalnetec() is false.
        if (!isAcceptedJalnetec()) {
            // The view is updated only when the shop has at least one discount.
            if (cartManager.viewingShop?.catalog?.discounts?.isNotEmpty() == true) {
                val manualDiscounts =
                        getManualDiscounts(cartManager.viewingShop?.catalog?.discounts)
                // selectIndex is the position of the discount whose id equals
                // cartManager.discountCode. It is -1 when none matches or the list is null, so the
                // view can show no preselection.
                val selectIndex =
                        manualDiscounts?.indexOfFirst { it.id == cartManager.discountCode } ?: -1
                manualDiscounts?.let {
                    view?.updateManualDiscountView(it.toMutableList(), selectIndex)
                }
            }
        }
    }

    /**
     * Called as step 3 of updateCart, so the reminder and CSR lists are rebuilt on every cart
     * rebuild.
     */
    private fun checkForCsrAndReminders() {
        view?.setRemindersAndCsrList(
                getCsrAndRemindersCheckoutItems()
        )
    }

    private fun checkForNotifications() {
        // A null cart skips the whole chain through the safe calls. Notifications are requested
        // for the CHECKOUT page with the selected address and the order's restaurant, and errors
        // are only printed.
        cartUseCase.cart()?.flatMap { order ->
            notificationUseCase
                    .getNotifications(
                            DomainNotification.PageType.CHECKOUT,
                            cartManager.selectedAddress?.latitude,
                            cartManager.selectedAddress?.longitude,
                            order.restaurantId,
                            order = order
                    )
        }?.map(ResponseDataExtractor)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(onError = { it.printStackTrace() },
                        onSuccess = { domainNotification ->
                            view?.handleNotifications(
                                    domainNotification
                            )
                        })
                ?.addTo(compositeDisposable)
    }

    /**
     * Applies a stored rider tip automatically. It returns early when nothing is stored, when the
     * stored key is already among the selected attribute keys, or when no attribute accepts it.
     */
    private fun checkForSavedTip(checkoutAttributes: List<OrderAttribute?>) {
        val savedTipKey = storageRepository.loadStringData("pref_key_save_tip", null) ?: return

        // updateCart calls this on every rebuild, so without this check the selection event would
        // be posted again each time the saved tip is already selected.
        if (getSelectedOrderAttributeKeys(
                                cartMapModel.paymentMethod,
                                cartMapModel.transportMethod?.option?.key
                        )
                        .contains(savedTipKey)
        )
            return

        // Takes the first attribute whose payment_methods contain the current payment method and
        // that has a value with the saved key. For example, a saved key that belongs to an
        // attribute limited to card payments is skipped while the cart uses cash.
        val usableSavedTipAndParentPair =
                checkoutAttributes
                        .firstNotNullOfOrNull { parent ->
                            if (parent == null ||
                                    parent.payment_methods?.contains(cartMapModel.paymentMethod) != true
                            )
                                return@firstNotNullOfOrNull null
                            val usableSavedTip =
                                    parent.values?.find { it?.key == savedTipKey } ?: return@firstNotNullOfOrNull null
                            Pair(parent, usableSavedTip)
                        } ?: return

        // Posts the selection event first and then stores the key, so listeners and the stored
        // attributes both see the saved tip.
        EventBus.getDefault()
                .post(
                        OrderAttributeSelectionEvent(
                                usableSavedTipAndParentPair.first,
                                usableSavedTipAndParentPair.second
                        )
                )

        // An attribute without an id is stored under an empty id.
        addKeyToStoredAttributes(
                usableSavedTipAndParentPair.first.id ?: "",
                usableSavedTipAndParentPair.second
        )
    }

    /**
     * Queues a one-time MemoryWorker after a successful order. Any exception while enqueuing is
     * logged and does not stop the order completion steps.
     */
    private fun clearMemory() {
        try {
            val memoryRequest = OneTimeWorkRequest.Builder(MemoryWorker::class.java).build()
            WorkManager.getInstance(App.getInstance().applicationContext).enqueue(memoryRequest)
        } catch (e: Exception) {
            Logger.d("Could not clear memory @ order submit")
        }
    }

    // The first two reminders form the top list and the rest the lower one; the CSR item joins the top list while it has room.
    private fun getCsrAndRemindersCheckoutItems(): CheckoutItemData {
        // Recommendation reminders are left out here because handleReminders shows them as
        // components.
        val reminders = cartManager.viewingShop?.reminders?.filter { it.isRecommendation.not() } ?: emptyList()

        // Example: five reminders give two items for the top list and three for the lower list.
        val firstRemindersToShare = reminders.take(2)
        val firstReminderItems = firstRemindersToShare.toReminderItemList()
        val mutableFirstList = firstReminderItems.toMutableList<CheckoutItem>()

        val leftRemindersNavigableFromBottom = reminders.drop(2)
        val leftReminderItems = leftRemindersNavigableFromBottom.toReminderItemList()
        val mutableLeftList = leftReminderItems.toMutableList<CheckoutItem>()

        // The CSR item is added only when cartUseCase reports CSR available for the selected
        // payment method. With one reminder it joins the top list, making two items; with two or
        // more reminders it goes last in the lower list.
        getCsrItem()?.let { csrItem ->
            if (cartUseCase.isCsrAvailableForSelectedPaymentMethod()) {
                if (mutableFirstList.size < 2) {
                    mutableFirstList.add(csrItem)
                } else {
                    mutableLeftList.add(csrItem)
                }
            }
        }

        // Building the lists also reports them, through triggerRemindersLoadedEvent.
        return CheckoutItemData(mutableFirstList.toList(), mutableLeftList.toList())
                .also { triggerRemindersLoadedEvent(it) }
    }

    private fun getCsrItem(): CheckoutItem.CsrItem? {

        // Uses the first non-null CSR in provisioning.
        val csr = provisioning?.csr?.filterNotNull()?.firstOrNull()
        val csrAlreadySet = cartManager.csr != null

        // All four conditions must hold: a CSR exists, provisioning reports hasCsr, the cart holds
        // at least one product or offer, and no CSR is in the cart yet.
        return if (csr != null &&
                        provisioning?.hasCsr() == true &&
                        (cartUseCase.getCartProducts().isNotEmpty() || cartUseCase.getCartOffers().isNotEmpty()) &&
                        !csrAlreadySet
        ) {
            CheckoutItem.CsrItem(csr)
        } else {
            null
        }
    }

    private fun getCurrentJalnetecState(): JalnetecState {
        // A missing shop id is passed as -1.
        return JalnetecManager.getInstance()
                .getCurrentJalnetecState(cartManager.viewingShop?.info?.id ?: -1)
    }

    /*
     *  DELIVERY METHODS
     */

    private fun getDeliveryMethods() {

        // Without a viewing shop no delivery methods are requested.
        cartManager.viewingShop ?: return

        // The loading indicator is shown on subscribe and dismissed after success or error.
        cartUseCase.cart()
            ?.doOnSubscribe { view?.showLoading() }
            ?.doAfterTerminate { view?.dismissLoading() }
            ?.flatMap { cart -> orderRepository.getDeliveryMethods(cart) }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onSuccess = {
                    val domain = if (it is Resource.Success) it.data else null
                    CartManager.getInstance().updateDeliveryMethods(
                        domain?.deliveryMethods,
                        domain?.preselectedKey
                    )

                    if (CartManager.getInstance().deliveryMethods.isEmpty()) {
                        view?.showDeliveryMethodsError()
                    } else if (CartManager.getInstance().selectedTransportMethod == null) {
                        view?.showDeliveryMethodBottomSheet()
                    }
                },
                onError = {
                    Logger.e(it)
                    if (CartManager.getInstance().deliveryMethods.isEmpty()) {
                        view?.showDeliveryMethodsError()
                    } else if (CartManager.getInstance().selectedTransportMethod == null) {
                        view?.showDeliveryMethodBottomSheet()
                    }
                }
            )?.addTo(compositeDisposable)
    }

    /**
     * Keeps only discounts in MANUAL voucher mode. A null input gives null.
     */
    private fun getManualDiscounts(discounts: List<DiscountModel>?) =
        discounts?.filter { it.mode == Voucher.VoucherMode.MANUAL }

    /**
     * Builds the payment options in a fixed order: cash, credit card, PayPal, Google Pay. Each
     * option gets its status from paymentsUseCase and its selected flag from cartMapModel. Options
     * with status DISABLED are dropped, and the result is empty when the shop has no info or no
     * payment methods.
     */
    private fun getPaymentMethods(): List<PaymentMethodAdapter.ViewPaymentMethod> {
        val manager = cartManager
        val domainShopInfo = manager.viewingShop?.info
        val availableList = domainShopInfo?.paymentMethods ?: return emptyList()

        // The cash title mentions POS when the shop supports POS with cash.
        val cashResId = if (domainShopInfo.supportsPosWithCash) {
            R.string.payment_with_cash_pos
        } else {
            R.string.payment_with_cash
        }
        // A secondary line appears only when POS with cash is unsupported and the shop asks to
        // inform about it.
        val secondaryTitleResId = when {
            domainShopInfo.supportsPosWithCash || !domainShopInfo.shouldInformForPosUnavailability -> null
            else -> R.string.payment_with_cash_pos_not_supported_long
        }
        val cashMethod = PaymentMethodAdapter.ViewPaymentMethod(
            title = cashResId,
            secondaryTitleResId,
            R.drawable.ic_cash,
            PaymentMethod2.CASH,
            paymentsUseCase.cashIsEnabled(availableList),
            isSelected = cartMapModel.paymentMethod == PaymentMethod2.CASH
        )
        val creditCardMethod = PaymentMethodAdapter.ViewPaymentMethod(
            title = R.string.payment_with_credit_card,
            icon = R.drawable.ic_credit_card,
            paymentMethod = PaymentMethod2.CREDIT_CARD,
            paymentMethodStatus = paymentsUseCase.creditCardIsEnabled(availableList),
            isSelected = cartMapModel.paymentMethod == PaymentMethod2.CREDIT_CARD
        )
        val payPalMethod = PaymentMethodAdapter.ViewPaymentMethod(
            title = R.string.payment_with_paypal,
            icon = R.drawable.ic_paypal,
            paymentMethod = PaymentMethod2.PAYPAL,
            paymentMethodStatus = paymentsUseCase.paypalIsEnabled(availableList),
            isSelected = cartMapModel.paymentMethod == PaymentMethod2.PAYPAL
        )
        val googlePayMethod = PaymentMethodAdapter.ViewPaymentMethod(
            title = R.string.payment_with_google_pay,
            icon = R.drawable.ic_google_pay,
            paymentMethod = PaymentMethod2.GOOGLE_PAY,
            paymentMethodStatus = when {
                // Google Pay is forced to DISABLED only when disableGooglePay has run and the
                // stored enabled flag is not true. In every other case paymentsUseCase decides the
                // status.
                googlePayIsDisabled == true &&
                        storageRepository.loadBooleanData(
                            "pref_google_pay_enabled",
                            false
                        ) != true -> PaymentMethodStatus.DISABLED
                else -> paymentsUseCase.googlePayIsEnabled(availableList)
            },
            isSelected = cartMapModel.paymentMethod == PaymentMethod2.GOOGLE_PAY
        )

        return arrayOf(cashMethod, creditCardMethod, payPalMethod, googlePayMethod)
            .asList()
            .filter { it.paymentMethodStatus != PaymentMethodStatus.DISABLED }
    }

    private fun handleCouponsBadge(badgeNumber: Int, availableCoupons: List<Coupon>) {
        // An applied coupon hides the badge, so the view gets 0 instead of the count.
        val hasNoCoupon = cartManager.couponCode.isNullOrEmpty()

        view?.updateCouponsBadge(if (hasNoCoupon) badgeNumber else 0)

        // hasNoCoupon is passed on as vendorReward, so the posted event counts valid coupons only
        // when no coupon is applied.
        postAvailableCouponsLoadedEvent(availableCoupons, hasNoCoupon)
    }

    private fun handleCouponsBottomSheet(shouldShow: Boolean) {
        // Does nothing unless the caller asked for the sheet.
        if (!shouldShow) return

        view?.showCouponBottomSheet()
    }

    private fun handleGooglePayError(paymentMethodChanged: Boolean) {
        val selectedMethod = cartManager.selectedPaymentMethod

        // If Google Pay is the selected method, the selection falls back to credit card or cash
        // through selectDefaultElectronicPaymentMethod.
        if (selectedMethod == PaymentMethod2.GOOGLE_PAY) {
            selectDefaultElectronicPaymentMethod()
        }

        // Callers pass their submitOnTerminate flag here, so the generic error sheet appears only
        // when a submission was waiting on Google Pay.
        if (paymentMethodChanged) {
            view?.showErrorBottomSheet(null, null)
        }
    }

    /*
     *  REMINDERS
     */

    private fun handleReminders() {
        // Turns the reminders resource into a component from the first recommendation reminder,
        // laid out as a grid when the shop view type is GRID. If there is none, or toComponent
        // returns null, an empty ListComponent is used.
        cartUseCase.getReminders().map {
            val domain = cartUseCase.viewingShop?.info
            return@map when (val reminder =
                (it?.data as? List<Reminder>)?.firstOrNull { it.isRecommendation }) {
                null -> Resource.Success(ListComponent("", null, null, null, null, null, null, null))
                else -> reminder.toComponent(
                    domain?.id,
                    domain?.view?.type == ShopViewType.GRID
                ) ?: Resource.Success(ListComponent("", null, null, null, null, null, null, null))
            }
        }.flatMap { view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(it, tag, "reminder", false)
            ?: throw IllegalStateException("getDelegateForViewCallbacks == null")}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    if (it.isEmpty()) {
                        view?.hideRecommendationComponents()
                    } else {
                        view?.showRecommendationComponents(it)
                    }
                    updateCart()
                },
                onError = {
                    Logger.d("Could not get reorder component")
                    view?.hideRecommendationComponents()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun handleSelectedCoupon(coupons: List<Coupon>) {

        // Looks up the applied coupon in the new list. A coupon that is not in the list is left
        // alone.
        val selectedCoupon =
            coupons.firstOrNull { coupon -> coupon.code == cartManager.couponCode }

        // A coupon that is now disabled is removed, and removeCoupon revalidates the cart.
        if (selectedCoupon?.enabled == false) removeCoupon()
    }

    private fun isAcceptedJalnetec(): Boolean {
        val domain = cartManager.viewingShop?.info
        // The shop id is used only while a viewing shop exists; otherwise -1 is passed.
        return jalnetecManager.hasAcceptedJalnetec(domain?.takeIf { cartManager.viewingShop != null }?.id ?: -1)
    }

    private fun observeCart() {
        // Maps cart validation states to the view. LOADING shows a loading indicator. SUCCESS,
        // FAILED and ERROR_PRODUCTS refresh the view and the status components, and other states
        // are ignored.
        cartUseCase.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.e(it) },
                onNext = { validationState ->
                    when (validationState) {
                        CartValidationState.LOADING -> {
                            view?.onCartValidationShowLoading()
                        }
                        CartValidationState.SUCCESS,
                        CartValidationState.FAILED,
                        CartValidationState.ERROR_PRODUCTS -> {
                            // Only FAILED dismisses the loading indicator here.
                            if (validationState == CartValidationState.FAILED) view?.dismissLoading()
                            view?.onCartValidationUpdateEvent()
                            // When offers were present after the previous validation and are gone
                            // now, coupons are fetched again. For example, one offer before and
                            // zero now triggers getUserCoupons(false).
                            if (lastValidationHadOffers && cartUseCase.getCartOffers().isEmpty()) {
                                getUserCoupons(false)
                            }
                            // Must run after the check above, which compares with the value from
                            // the previous validation.
                            lastValidationHadOffers = cartUseCase.getCartOffers().isNotEmpty()
                            updateComponents()
                        }
                        else -> {
                        }
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    private fun observeReorder() {
        (cartUseCase.cart() ?: return)
            .flatMap { cart ->
                orderRepositoryNew.getCheckoutReorderComponent(cart)
                    .flatMap { component ->
                        view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(component, tag, "reorder", false)
                            ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    if (it.isEmpty()) {
                        view?.hideReorderComponents()
                    } else {
                        view?.showReorderComponents(it)
                    }
                },
                onError = {
                    Logger.d("Could not get reorder component")
                    view?.hideReorderComponents()
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Returns true the first time a shop key is seen and stores it. onProductItemCartUpdated runs
     * it through Single.fromCallable on the io scheduler.
     */
    private fun checkAndSaveInformedShopKey(
        presenter: CheckoutPresenter,
        shopKey: String
    ): Boolean {
        // A missing stored list counts as empty, so the first shop key is always reported as new.
        val informedShopKeys = presenter.storageRepository.loadObjectData(
            "pref_key_weighted_items_informed_shop_keys",
            object : TypeToken<List<String>>() {}
        ) ?: listOf()
        val isNotFoundShopKey = !informedShopKeys.contains(shopKey)
        if (isNotFoundShopKey) {
            presenter.saveShopKey(shopKey, informedShopKeys)
        }
        return isNotFoundShopKey
    }

    private fun onReminderClicked(reminder: Reminder) {
                    // The cache entry and the posted event are made before navigation, so they
                    // happen for every click.
                    val shop = cartManager.viewingShop

        // Keep the clicked reminder in the memory cache.
        memoryCache.set(
            CacheStore.CacheKey.PRODUCTS_REMINDER,
            reminder
        )

        EventBus.getDefault().post(
            ReminderPageEvent(
                reminder,
                "checkout",
                shop?.info?.vertical,
                shop?.info?.id
            )
        )

        // A reminder with a single item opens that product or offer directly, otherwise its product list.
        val hasSingleReminderItem = reminder.items.size + reminder.offers.size == 1
        when {
            // The return inside the arguments leaves the function if the first element is missing.
            hasSingleReminderItem && reminder.items.isNotEmpty() -> view?.onProductClicked(
                product = reminder.items.firstOrNull() ?: return,
                reminder = reminder
            )
            hasSingleReminderItem -> view?.onOfferClicked(
                offerId = reminder.offers.firstOrNull()?.id ?: return,
                reminderId = reminder.id
            )
            else -> view?.showReminderProductList(reminder)
        }
    }

    /**
     * Reacts to a submit error code with local state changes before or instead of showing the
     * error sheet. Codes without a branch show the message with a null code.
     */
    private fun onSubmitResponseError(
        shopErrorMessage: String,
        errorCode: String,
        redirectUrl: String? = null
    ) {
        when (errorCode) {
            "mobile_not_validated" -> {
                // Marks the user unverified locally and saves it, so the next submitOrder stops at
                // the verified check.
                userManager?.user?.verified = false
                userManager?.saveUser()
                view?.showErrorBottomSheet(shopErrorMessage, errorCode)
            }
            "restaurant_is_closed" -> {
                // Clears the cart in both CartManager and CartUseCase and marks the viewing shop
                // closed before showing the error.
                cartManager.clearCart()
                cartUseCase.clearItems()
                cartManager.viewingShop?.info?.isOpen = false
                view?.showErrorBottomSheet(shopErrorMessage, errorCode)
            }
            "invalid_payment_method", "piraeus_payment_failed" -> {
                // Selects the current payment method again with the other three arguments null,
                // then posts CartErrorEvent with the cart model, the code and the message.
                cartManager.setSelectedPaymentMethod(cartMapModel.paymentMethod, null, null, null)
                EventBus.getDefault().post(CartErrorEvent(cartMapModel, errorCode, shopErrorMessage))
                view?.showErrorBottomSheet(shopErrorMessage, errorCode)
            }
            "redirect" -> {
                // A redirect code without a URL does nothing. With a URL the shop id is posted and
                // the SCA web view opens.
                if (redirectUrl != null) {
                    EventBus.getDefault().post(RestaurantOnlyEvent(cartManager.viewingShop!!.info!!.id))
                    view?.openScaWebViewFragment(redirectUrl)
                }
            }
            else -> {
                view?.showErrorBottomSheet(shopErrorMessage, null)
            }
        }
    }

    /**
     * Clears the local jalnetec and revalidates the cart. When a jalnetec exists it is first
     * rejected remotely, and both outcomes of that call end in the same clear and validate.
     */
    private fun onValidationJalnetecFailed() {

                var jalnetec = jalnetecManager.jalnetec;
                // you need clear jalnetec
                if(jalnetec != null)
                    // The jalnetec is cleared locally and the cart is revalidated whether the reject call
                    // succeeds or fails.
                    jalnetecRepository.rejectJalnetec(jalnetec!!.id).subscribeBy(
                        onError = {
                            Logger.e(it)
                            jalnetecManager.clear(true)
                            validateCart()
                        },
                        onComplete = {
                            Logger.d("================= on Validation Failed ===========");
                            jalnetecManager.clear(true)
                            validateCart()
                        }
                    )
                else{
                    // Without a jalnetec, clearing and revalidation happen at once.
                    jalnetecManager.clear(true)
                    validateCart()
                };
    }

    private fun postAvailableCouponsLoadedEvent(coupons: List<Coupon>, vendorReward: Boolean) {
        // Counts enabled coupons only when vendorReward is true. For example, 5 coupons with 3
        // enabled give 3 valid and 2 other, while with a coupon applied they give 0 valid and 5
        // other.
        val validCouponCount =
            coupons.filter { it.enabled }
                .let { if (it.isNotEmpty() && vendorReward) it.size else 0 }
        // An empty list posts nothing and leaves the flag unset, so a later non-empty result can
        // still post.
        if (!hasSentAvailableCouponsEvent && coupons.isNotEmpty()) {
            EventBus.getDefault()
                .post(
                    CouponsCountEvent(
                        validCouponCount,
                        coupons.size - validCouponCount,
                        cartManager.selectedPaymentMethod
                    )
                )
            hasSentAvailableCouponsEvent = true
        }
    }

    private fun postRiderTipSavedEvent(riderTip: Double?, isRemoving: Boolean) {
        val shop = cartManager.viewingShop
        val shopInfo = shop?.info
        // Nothing is posted without shop info. A null tip is sent as 0.0.
        if (shopInfo != null) {
            EventBus.getDefault()
                .post(
                    TipEvent(
                        riderTip ?: 0.0,
                        shopInfo.id,
                        shopInfo.vertical,
                        isRemoving
                    )
                )
        }
    }

    /**
     * Builds a SubmitErrorState with the current error, selected transport, payment method, shop,
     * whether a coupon is applied, and the previously recorded error. It records this as a
     * non-fatal Crashlytics exception and then remembers the current error, so each report carries
     * the one before it.
     */
    private fun recordExceptionForSubmitError(submitResponse: SubmitOrderResponse?, e: Throwable?) {
        val errorCode = submitResponse?.errorCode
        // The response message wins; otherwise the throwable's message is used.
        val errorMessage = submitResponse?.message ?: e?.message
        val selectedShop = cartUseCase.viewingShop
        val shopId = selectedShop?.info?.id
        val transportOption = cartManager.selectedTransportMethod?.option?.key
        val paymentMethod = cartManager.selectedPaymentMethod?.valueForCart
        val couponSelected = cartManager.hasCoupon()
        val errorState = SubmitErrorState(
            message = "Submit order error",
            errorCode = errorCode,
            errorMessage = errorMessage,
            transportMethod = transportOption,
            paymentMethod = paymentMethod,
            shopId = shopId,
            hasCoupon = couponSelected,
            lastErrorCode = lastErrorCode,
            lastErrorMessage = lastErrorMessage
        )

        // The state is serialized to JSON with Gson and used as the message of a new Throwable.
        FirebaseCrashlytics.getInstance().recordException(Throwable(Gson().toJson(errorState)))

        lastErrorCode = errorState.errorCode
        lastErrorMessage = errorState.errorMessage
    }

    private fun recordPaymentMethodChangeException(
        paymentMethod: PaymentMethod2,
        reason: String
    ) {
        // Records a non-fatal Crashlytics exception naming the payment method's cart value and the
        // reason text.
        FirebaseCrashlytics.getInstance().recordException(
            Throwable(
                "Payment selection error -> payment method -> ${paymentMethod.valueForCart}, reason -> $reason"
            )
        )
    }

    /**
     * Refreshes the stored payment data before a submit, when the caller asks for it and a credit
     * card or Google Pay is selected. The submit chain ignores the emitted boolean and only waits
     * for it.
     */
    private fun refreshPaymentToken(shouldRefetchCardTokens: Boolean): Single<Boolean> {
        // Credit card branch: the cards are fetched again and the card whose hashcode equals the
        // selected hash is stored again, and the cart is rebuilt. It emits true in every case,
        // including errors and a card that is no longer present.
        if (shouldRefetchCardTokens && CartManager.getInstance().selectedPaymentMethod == PaymentMethod2.CREDIT_CARD) {
            // subscribeOn io with observeOn main makes the map, which touches cartManager and the
            // view, run on the main thread.
            return paymentRepository.getCreditCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { resource ->
                    val cards = resource.data as? List<CreditCard>
                    val isThisCardStillAvailable = cards?.firstOrNull {
                        it.hashcode == CartManager.getInstance().selectedPaymentMethodHash
                    }
                    if (isThisCardStillAvailable != null) {
                        updateCreditCardLocalStorage(PaymentMethod2.CREDIT_CARD, isThisCardStillAvailable)
                        updateCart()
                    }
                    true
                }
                .onErrorReturn { true }
        }

        // Google Pay branch: a fresh token is stored and the cart rebuilt, emitting true. A config
        // without a token emits false, and an error emits true.
        if (shouldRefetchCardTokens && CartManager.getInstance().selectedPaymentMethod == PaymentMethod2.GOOGLE_PAY) {
            return paymentsUseCase.getPaymentMethods()
                .observeOn(AndroidSchedulers.mainThread())
                .map { resource: Resource<*> ->
                    val token = (resource.data as? GooglePayConfig)?.token
                    if (token != null) {
                        cartManager.setSelectedPaymentMethod(PaymentMethod2.GOOGLE_PAY, token, null, null)
                        updateCart()
                        return@map true
                    }
                    false
                }
                .onErrorReturn { true }
        }

        return Single.just(true)
    }

    /**
     * Returns true when the same reminder list was already reported, otherwise remembers its hash.
     */
    private fun remindersLoadedEventAlreadyTriggered(reminders: List<Reminder>): Boolean {
        val hashCode = reminders.hashCode()
        val hasChanged = hashCode != lastReminderHashCode
        lastReminderHashCode = hashCode
        // lastReminderHashCode was just assigned, so this returns !hasChanged. For example, the
        // first call with hash H returns false and the event is posted; a second call with H
        // returns true.
        return lastReminderHashCode != null && !hasChanged
    }

    private fun saveShopKey(
        shopKey: String,
        informedShopKeys: List<String>
    ) {
        // Prepends the new key and keeps at most INFORMED_SHOP_KEYS_LIMIT entries, so the oldest
        // keys fall off the end.
        val updated = informedShopKeys.toMutableList().apply { add(0, shopKey) }
        storageRepository.saveObjectData(
            "pref_key_weighted_items_informed_shop_keys",
            updated.take(INFORMED_SHOP_KEYS_LIMIT)
        )
    }

    /**
     * Falls back to credit card when the shop has it enabled. Otherwise it records the failure and
     * selects cash. Both selections validate the cart, because shouldUpdate is true.
     */
    private fun selectDefaultElectronicPaymentMethod() {
        val paymentMethodStatus = paymentsUseCase.creditCardIsEnabled(
            cartManager.viewingShop?.info?.paymentMethods
        )

        if (paymentMethodStatus == PaymentMethodStatus.ENABLED) {
            updatePaymentMethod(PaymentMethod2.CREDIT_CARD, true)
        } else {
            recordPaymentMethodChangeException(
                PaymentMethod2.CREDIT_CARD,
                "selectDefaultElectronicPaymentMethod credit card not available"
            )
            updatePaymentMethod(
                PaymentMethod2.CASH,
                true
            )
        }
    }

    /**
     * Checks that the selected method is still enabled for the viewing shop and replaces it if
     * not. It returns without changes when the shop lists no payment methods.
     */
    private fun selectDefaultPaymentMethod() {
        val selectedPaymentMethod = cartManager.selectedPaymentMethod
        val paymentMethods = cartManager.viewingShop?.info?.paymentMethods ?: return

        when (selectedPaymentMethod) {
            // An unavailable credit card falls straight back to cash.
            PaymentMethod2.CREDIT_CARD -> {
                val creditCardStatus = paymentsUseCase.creditCardIsEnabled(paymentMethods)
                if (creditCardStatus != PaymentMethodStatus.ENABLED) {
                    recordPaymentMethodChangeException(PaymentMethod2.CREDIT_CARD, "creditcard not available")
                    updatePaymentMethod(
                        PaymentMethod2.CASH,
                        true
                    )
                }
            }
            // Google Pay, PayPal and cash, when unavailable, go through
            // selectDefaultElectronicPaymentMethod. So an unavailable cash can still end on cash
            // if credit card is also unavailable.
            PaymentMethod2.GOOGLE_PAY -> {
                val googlePayStatus = paymentsUseCase.googlePayIsEnabled(paymentMethods)
                if (googlePayStatus != PaymentMethodStatus.ENABLED) {
                    recordPaymentMethodChangeException(PaymentMethod2.GOOGLE_PAY, "google pay not available")
                    selectDefaultElectronicPaymentMethod()
                }
            }
            PaymentMethod2.PAYPAL, PaymentMethod2.PAYPAL_VAULT -> {
                val paypalStatus = paymentsUseCase.paypalIsEnabled(paymentMethods)
                if (paypalStatus != PaymentMethodStatus.ENABLED) {
                    recordPaymentMethodChangeException(PaymentMethod2.PAYPAL, "paypal not available")
                    selectDefaultElectronicPaymentMethod()
                }
            }
            PaymentMethod2.CASH -> {
                val cashStatus = paymentsUseCase.cashIsEnabled(paymentMethods)
                if (cashStatus != PaymentMethodStatus.ENABLED) {
                    recordPaymentMethodChangeException(PaymentMethod2.CASH, "cash not available")
                    selectDefaultElectronicPaymentMethod()
                }
            }
            else -> {
                // Any other or null selection is replaced by cash.
                updatePaymentMethod(
                    PaymentMethod2.CASH,
                    true
                )
            }
        }
    }

    private fun dismissSubmitLoading(presenter: CheckoutPresenter) {
        presenter.view?.dismissLoading()
    }

    /**
     * Runs after the cart validated: it checks the jalnetec, then either signals Google Pay
     * initialization or sends the order.
     */
    private fun submitOrderAfterSuccessfulValidation(googlePayData: JsonElement? = null): Single<SubmitOrderResponse> {
        return validateActiveJalnetec()
            .flatMap {
                val cart = cartUseCase.cart()
                // A missing cart or a rejected jalnetec ends the chain with an error, after the jalnetec is
                // rejected and the view is told.
                if (cart == null || !it) {
                    onValidationJalnetecFailed()
                    view?.orderValidationFailedJalnetec()
                    return@flatMap Single.error(Throwable())
                }
                return@flatMap cart
            }
            .flatMap {
                // Google Pay without its data does not submit. It returns a local response with
                // the google_pay_initialization code, so submitOrder opens the Google Pay payment,
                // and submitOrderWithData later calls the chain again with the data.
                if (cartManager.selectedPaymentMethod == PaymentMethod2.GOOGLE_PAY && googlePayData == null) {
                    Logger.log("CheckoutPresenter > Submit order > GOOGLE_PAY_INITIALIZATION")
                    val response = SubmitOrderResponse()
                    response.errorCode = "google_pay_initialization"
                    return@flatMap Single.just(response)
                } else {
                    // CartMapEvent is posted before every real submit call.
                    EventBus.getDefault().post(CartMapEvent(cartMapModel))
                    if (cartManager.selectedPaymentMethod == PaymentMethod2.PAYPAL || cartManager.selectedPaymentMethod == PaymentMethod2.PAYPAL_VAULT) {
                        Logger.log("CheckoutPresenter > Submit order > submit call for paypal")
                        // PayPal orders send the device data string as paymentData.
                        it.paymentData = deviceData
                        return@flatMap orderRepository.submitOrder(it)
                    } else {
                        Logger.log("CheckoutPresenter > Submit order > submit call")
                        // Every other method sends the Google Pay data, which is null unless
                        // provided, together with the stored user agent.
                        it.paymentData = PaymentData(
                            googlePay = googlePayData,
                            browserInfo = BrowserInfo(userAgent)
                        )
                        return@flatMap orderRepository.submitOrder(it)
                    }
                }
            }
    }

    private fun List<Reminder>.toReminderItemList() = map { reminder ->
        CheckoutItem.ReminderItem(reminder)
    }

    /**
     * Reports the reminder items of both sections; CSR items are skipped by the type filter.
     */
    private fun triggerRemindersLoadedEvent(checkoutItemData: CheckoutItemData) {
        val currentReminders = mutableListOf<Reminder>()
        currentReminders.addAll(
            checkoutItemData.firstSectionItemList
                .filterIsInstance<CheckoutItem.ReminderItem>()
                .map { it.reminder }
        )
        currentReminders.addAll(
            checkoutItemData.secondSectionItemList
                .filterIsInstance<CheckoutItem.ReminderItem>()
                .map { it.reminder }
        )
        // Nothing is posted when neither section holds a reminder.
        if (currentReminders.isEmpty()) {
            return
        }

        // The event is posted only when the combined list's hash differs from the last one, so
        // rebuilding the same lists does not post again.
        if (!remindersLoadedEventAlreadyTriggered(currentReminders)) {
            Logger.log("CheckoutPresenter > triggerRemindersLoadedEvent > triggered")
            EventBus.getDefault().post(ReminderListEvent(currentReminders))
        }
    }

    private fun updateComponents() {
        // Sends the order as a CHECKOUT_MIDDLE item to get checkout components and turns them into
        // view data models. Only ComponentDataModel entries are kept.
        val cart = cartUseCase.cart() ?: return
        cart.flatMap { order ->
            orderRepositoryNew.getCheckoutComponents(order.buildMultiItems())
        }.flatMap { components ->
            view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(components, tag)
                ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
        }
            .map { it.filterIsInstance<ComponentDataModel>() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.hideStatusComponents()
                    Logger.e(it)
                },
                onSuccess = {
                    if (it.isEmpty()) view?.hideStatusComponents()
                    else view?.showStatusComponents(it)
                }
            ).addTo(compositeDisposable)
    }

    private fun updateCreditCardLocalStorage(paymentMethodType: PaymentMethod2?, creditCard: app.payment.CreditCard?) {
        // A card is stored as the selected method and the payment type is saved. A null card
        // resets the selected payment method instead.
        if (creditCard != null) {
            cartManager.setSelectedPaymentMethod(creditCard)
            cartManager.saveLastSelectedPaymentType(paymentMethodType)
        } else {
            cartManager.resetSelectedPaymentMethod()
        }
    }

    /**
     * For PayPal it fetches the ticket URL, asks the view to request device data, and waits for
     * braintreeDeviceDataEmitter. It emits true for other methods without any request.
     */
    private fun updateDeviceDataForPaypal(): Single<Boolean> {
        return if (cartManager.selectedPaymentMethod == PaymentMethod2.PAYPAL ||
            cartManager.selectedPaymentMethod == PaymentMethod2.PAYPAL_VAULT
        ) {
            Logger.log("CheckoutPresenter > Submit order > updateDeviceDataForPaypal")
            paymentsUseCase.getPayPalTicketURLForVault(true)
                .flatMap { resource ->
                    (resource.data as? String)?.let { url ->
                        view?.let { checkoutView ->
                            checkoutView.requestBraintreeDeviceData(url)
                            // The wait ends when the view calls onBraintreeDeviceDataReceived.
                            // DeviceDataConsumer receives the value before it is mapped to true.
                            braintreeDeviceDataEmitter
                                .observeOn(Schedulers.io())
                                .doOnSuccess(DeviceDataConsumer(this@CheckoutPresenter))
                        } ?: Single.error(Throwable("Could not receive device data (no view)"))
                    } ?: Single.error(Throwable("Could not receive device data (no resource.data)"))
                }
                .map { true }
                // Failures are reported but do not block the order
                .onErrorReturn {
                    // A missing view or resource, or any error, is recorded and still emits true,
                    // so the submit continues.
                    FirebaseCrashlytics.getInstance().recordException(it)
                    true
                }
        } else {
            Single.just(true)
        }
    }

    private fun updateTip(orderAttribute: OrderAttribute?, value: OrderAttribute.Value?) {
        val orderAttributeId = orderAttribute?.id
        // Works only with a non-null attribute that has an id. The value, possibly null, is
        // posted, stored, and followed by a cart rebuild and validation.
        if (orderAttribute != null && orderAttributeId != null) {
            EventBus.getDefault().post(OrderAttributeSelectionEvent(orderAttribute, value))
            addKeyToStoredAttributes(orderAttributeId, value)
            updateCart()
            validateCart()
        }
    }

    /**
     * Confirms, before submit, that the accepted jalnetec still holds. Each failure path runs
     * onValidationJalnetecFailed and emits false.
     */
    private fun validateActiveJalnetec(): Single<Boolean> {
        // No accepted jalnetec means nothing to check, so validation passes.
        return if (isAcceptedJalnetec()) {
            Logger.log("CheckoutPresenter > Submit order > validateActiveJalnetec")
            val selectedAddress = cartManager.selectedAddress
            val latitude = selectedAddress.latitude
            val longitude = selectedAddress.longitude
            val shopType = cartManager.viewingShop?.info?.view?.type?.identifier

            // Fetches the current offers for the selected address and the shop view type.
            jalnetecRepository.getOffers(latitude, longitude, shopType)
                .flatMap { jalnetecResponse ->
                    if (jalnetecResponse.isSuccess) {
                        // When the response has an accepted offer, the result is whether its
                        // restaurant id equals the selected offer's. For example, restaurant 7
                        // against selected 7 emits true, while 7 against 9 emits false.
                        jalnetecResponse.jalnetec?.getAcceptedOffer()?.let { acceptedOffer ->
                            val areEqual = acceptedOffer.restaurant?.id == jalnetecManager.selectedOffer?.restaurant?.id
                            // The jalnetec and its timer are refreshed only on a match, so a
                            // mismatch leaves the stored state untouched.
                            if (areEqual) {
                                jalnetecManager.setJalnetec(jalnetecResponse.jalnetec)
                                jalnetecManager.startTimer(jalnetecResponse.jalnetec.remainingTime)
                            }
                            Single.just(areEqual)
                        } ?: run {
                            // When no offer is accepted in the response, the new jalnetec is
                            // stored and the viewing shop's offer is accepted again. This path
                            // emits true whether or not that accept succeeds, and only a success
                            // restarts the timer.
                            jalnetecManager.setJalnetec(jalnetecResponse.jalnetec)
                            acceptUpdatedJalnetecOffer()
                                .map { isValidationSuccessful ->
                                    if (isValidationSuccessful) jalnetecManager.startTimer(jalnetecResponse.jalnetec.remainingTime)
                                    true
                                }
                        }
                    } else {
                        // An unsuccessful response, or an error through onErrorReturn, clears the
                        // jalnetec and revalidates the cart.
                        onValidationJalnetecFailed()
                        Single.just(false)
                    }
                }
                .onErrorReturn {
                    onValidationJalnetecFailed()
                    false
                }
        } else {
            Single.just(true)
        }
    }

    override fun addCoupon(coupon: String?) {
        // The flag is set even when the coupon is unchanged. The cart is validated only for a
        // different code.
        isOnCouponDisount = true
        if (coupon != cartManager.couponCode) {
            cartManager.setCoupon(coupon)
            validateCart()
        }
    }

    override fun checkAvailableFeatures() {
        // Subscribes to validation states before the calls below start validations of their own.
        observeCart()

        cartUseCase.setOrderStep(OrderStep.CHECKOUT)

        checkPreselectedPaymentMethod()
        checkRecentOrders()
        checkForAvailableDiscounts()
        checkForNotifications()

        // Delivery methods already loaded with a selection only reopen the drawer when the shop
        // sets displayDeliveryMethodsDrawer. Otherwise they are fetched.
        if (!CartManager.getInstance().deliveryMethods.isNullOrEmpty() &&
            CartManager.getInstance().selectedTransportMethod != null
        ) {
            if (cartUseCase.viewingShop?.info?.displayDeliveryMethodsDrawer == true) {
                view?.showDeliveryMethodBottomSheet()
            }
        } else {
            getDeliveryMethods()
        }

        handleReminders()

        observeReorder()
    }

    override fun checkPreselectedPaymentMethod() {
        // Starts by refreshing the Google Pay config with validation enabled, whichever method is
        // selected.
        updateGooglePayPaymentMethod(false, true)
        // Without a stored token, it tries to fill one from the saved cards or PayPal accounts, or
        // falls back to a default method. With a token it only runs the payment method change
        // update.
        if (cartManager.selectedPaymentMethodToken == null) {
            // Saved cards are looked up when credit card is enabled and the selection is credit
            // card or cash, so a cash selection can be switched to a saved card.
            if (paymentsUseCase.creditCardIsEnabled(cartManager.viewingShop?.info?.paymentMethods) == PaymentMethodStatus.ENABLED &&
                (cartManager.selectedPaymentMethod == PaymentMethod2.CREDIT_CARD ||
                    cartManager.selectedPaymentMethod == PaymentMethod2.CASH)
            ) {
                paymentRepository.getCreditCards()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Logger.e(it)
                            validateCart()
                        },
                        onSuccess = { result ->
                            val resource = result as Resource<List<CreditCard>>
                            if (!resource.data.isNullOrEmpty()) {
                                // One card is used directly. With several, the default card wins,
                                // else the first; for example, cards A and B with B as default
                                // selects B.
                                if (resource.data?.size == 1) {
                                    updatePaymentMethod(PaymentMethod2.CREDIT_CARD, resource.data?.firstOrNull(), true)
                                } else {
                                    // Prefer the card marked as default, else the first one
                                    val creditCard = resource.data?.firstOrNull { it.isDefault }
                                        ?: resource.data?.firstOrNull()
                                    updatePaymentMethod(PaymentMethod2.CREDIT_CARD, creditCard, true)
                                }
                            } else {
                                // With no saved cards the selection is kept, the POS note is
                                // checked, and the cart validated.
                                checkShowPosNotSupportedForCash()
                                validateCart()
                            }
                        }
                    ).addTo(compositeDisposable)
                return
            }

            // PayPal lookup runs only when the shop enables PayPal and PAYPAL is selected.
            if (paymentsUseCase.paypalIsEnabled(cartManager.viewingShop?.info?.paymentMethods) == PaymentMethodStatus.ENABLED &&
                cartManager.selectedPaymentMethod == PaymentMethod2.PAYPAL
            ) {
                paymentRepository.getPayPalAccounts()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Logger.e(it)
                            validateCart()
                        },
                        onSuccess = { result ->
                            val resource = result as Resource<List<EmailAccount>>
                            if (resource.data?.size == 1) {
                                resource.data?.firstOrNull()?.let { account ->
                                    updatePaymentMethod(account)
                                }
                            } else {
                                validateCart()
                            }
                        }
                    ).addTo(compositeDisposable)
                return
            }

            // Google Pay that is enabled and selected needs nothing more, because the refresh at
            // the start already validates the cart.
            if (paymentsUseCase.googlePayIsEnabled(cartManager.viewingShop?.info?.paymentMethods) == PaymentMethodStatus.ENABLED &&
                cartManager.selectedPaymentMethod == PaymentMethod2.GOOGLE_PAY
            ) {
                return
            }

            // Any other case checks that the selection is still available and then shows the POS
            // note when cash is selected.
            selectDefaultPaymentMethod()
            checkShowPosNotSupportedForCash()
        } else {
            doUpdateOnPaymentMethodChange(true)
        }
    }

    override fun checkRecentOrders() {
        // Only logged-in users are queried. A result with null data keeps the previous
        // recentOrder.
        if (userManager?.isLoggedIn() == true) {
            orderRepositoryNew.getRecentOrders()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                Logger.logError(it, "Failed to getRecentOrders")
                            },
                            onSuccess = {
                                it.data?.let { recentOrders ->
                                    recentOrder = recentOrders.firstOrNull { it.isAccepted }
                                    updatePanelView()
                                }
                            }
                    ).addTo(compositeDisposable)
        }

    }

    override fun checkShowPosNotSupportedForCash() {
        cartUseCase.viewingShop?.let {
            it.info?.let { info ->
                val selectedPayment = cartManager.getSelectedPaymentMethod()
                // The note appears only for cash, when the shop has no POS with cash and asks to
                // inform about it.
                if (selectedPayment == PaymentMethod2.CASH) {

                    if (!info.supportsPosWithCash && info.shouldInformForPosUnavailability) {
                        view?.showPosNotSupportedForCash()
                    }
                }
            }
        }
    }

    override fun copyProduct(item: CartProduct) {
        // The copy gets its quantity reset and goes to the view; the cart itself is not changed.
        val copy = item.copy()
        copy.resetQuantity()
        view?.onCartProductCopied(copy)
    }

    override fun deleteOffer(offer: CartOffer?) {
        // A null offer is ignored; otherwise the offer is removed and the cart revalidated.
        if (offer != null) {
            cartUseCase.removeOffer(offer)
            validateCart()
        }
    }

    override fun deleteProduct(product: CartProduct?) {
        // Removes the product, revalidates, and posts a sticky update with the remaining products
        // and offers.
        if (product != null) {
            cartUseCase.removeProduct(product)
            validateCart()
            val list = arrayListOf(product.apply { quantity = 0 })
            EventBus.getDefault().postSticky(ProductItemCartUpdateEvent(cartUseCase.getCartProducts(), cartUseCase.getCartOffers()))
        }
    }

    override fun detach() {
        super.detach()
        // The coupons subscription is also disposed on its own, besides the base class teardown.
        couponsDisposable?.dispose()
    }

    override fun disableGooglePay() {
        Logger.log("CheckoutPresenter > Google pay > disableGooglePay")
        // Marks Google Pay disabled for getPaymentMethods and moves away from it if it is
        // selected.
        googlePayIsDisabled = true
        val selectedPayment = cartManager.getSelectedPaymentMethod()
        if (selectedPayment == PaymentMethod2.GOOGLE_PAY) {
            selectDefaultElectronicPaymentMethod()
        }
    }

    override fun doUpdateOnPaymentMethodChange(isFromCheckout: Boolean) {
        // Resets the flag so that the next coupons result can post CouponsCountEvent again for the
        // new method.
        hasSentAvailableCouponsEvent = false
        // With a coupon applied, the coupon is validated again for the cart with its new payment
        // method. An invalid result resets the coupon and shows its message.
        if (cartManager.hasCoupon()) {
            cartUseCase.cart()?.flatMap(orderRepository::validateCoupon)
                    ?.map {
                        if (it.isError) {
                            cartManager.resetCoupon()
                            view?.showErrorBottomSheet(it.message)
                        }

                        return@map it
                    }
                    ?.subscribeBy(
                            {
                                view?.showErrorBottomSheet(it.message)
                                updateCart()
                                getUserCoupons(false)
                            },
                            {
                                // Only checkout-side changes validate the cart. Every path
                                // rebuilds the cart and refreshes coupons.
                                if (isFromCheckout) {
                                    validateCart()
                                }
                                updateCart()
                                getUserCoupons(false)
                            }
                    )
                    ?.addTo(compositeDisposable)
        } else {
            if (isFromCheckout) {
                validateCart()
            }
            updateCart()
            getUserCoupons(false)
        }
    }

    override fun enableGooglePay(userAgent: String, isFromCheckout: Boolean) {
        Logger.log("CheckoutPresenter > Google pay > enableGooglePay")
        // Records Google Pay as enabled both in memory and in storage, and keeps the user agent
        // for BrowserInfo.
        googlePayIsDisabled = false
        storageRepository.saveBooleanData(PREF_GOOGLE_PAY_ENABLED, true)
        this.userAgent = userAgent
        val selectedPayment = cartManager.getSelectedPaymentMethod()
        if (selectedPayment == PaymentMethod2.GOOGLE_PAY) {
            // A Google Pay selection is re-applied and validated only when not called from
            // checkout, because the submit below validates anyway.
            updatePaymentMethod(PaymentMethod2.GOOGLE_PAY, !isFromCheckout)
        }
        if (isFromCheckout) {
            Logger.log("CheckoutPresenter > Google pay > enableGooglePay > submit order")
            // Submits without Google Pay data, which leads to the initialization response and the
            // Google Pay payment.
            submitOrder(true)
        }
    }

    override fun getCachedCoupons(): List<Coupon> {
        return userCouponList
    }

    override fun getDeliveryTiers() {
        val presenter = this
        val observable: Single<CommandsContextWrapper> = shopUseCase.getDeliveryTiersCostCommand(tag)
        // Loading is shown on subscribe and dismissed after either result. The received commands
        // go to the view.
        val getDeliveryTiers: Single<CommandsContextWrapper> = observable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe({
                    view?.showLoading()
                })
                .doAfterTerminate({
                    presenter.view?.dismissLoading()
                })

        val subscribe: Disposable = getDeliveryTiers.subscribeBy(
                onError = {
                    Logger.logError(it, "Failed to getDeliveryTiers")
                },
                onSuccess = {
                    view?.executeCommands(it)
                })
        subscribe.addTo(compositeDisposable)
    }

    override fun getFlowable(cartItem: MenuItem, quantity: Int): Flowable<MaxQuantityInfo> {
        return cartUseCase.getFlowable(cartItem, quantity)
    }

    override fun getShopType(): ShopViewType? {
        return cartUseCase.viewingShop?.info?.view?.type
    }

    override fun getUserCoupons(showCouponsBottomSheet: Boolean) {
        // Once a jalnetec is accepted for the viewing shop, coupons are not fetched at all, not even
        // for the bottom sheet.
        if (jalnetecManager.hasAcceptedJalnetec(cartManager.viewingShop?.info?.id)) {
            return
        }
        // Coupons are fetched unless the user is logged out or the shop has no coupons, or when the bottom sheet is requested
        if ((userManager?.isLoggedIn() != false && cartManager.viewingShop?.info?.hasCoupons != false) || showCouponsBottomSheet) {
            // The earlier request is disposed, so only the newest result updates the badge and
            // list.
            couponsDisposable?.dispose()
            couponsDisposable = cartUseCase.cart()
                    ?.map {
                        // Sets the current payment method and token on the emitted order, so
                        // coupon availability matches the selected payment.
                        return@map it.apply {
                            paymentMethod = cartMapModel.paymentMethod.valueForCart
                            paymentToken = cartMapModel.paymentToken
                        }
                    }
                    ?.flatMap(loyaltyRepository::getCoupons)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribeBy(
                            {
                                // On failure the badge is cleared, and the sheet still opens if it
                                // was requested.
                                Logger.logError(it, "Could not get available coupons")
                                view?.updateCouponsBadge(0)
                                handleCouponsBottomSheet(showCouponsBottomSheet)
                            },
                            { couponsInfo ->

                                userCouponList = couponsInfo.coupons

                                // handle selected coupon
                                handleSelectedCoupon(couponsInfo.coupons)

                                // handle coupons badge
                                handleCouponsBadge(couponsInfo.couponCount, couponsInfo.coupons)

                                // handle coupons bottom sheet
                                handleCouponsBottomSheet(showCouponsBottomSheet)
                            }
                    )?.addTo(compositeDisposable)
        }
    }

    override fun handleScaWebViewClientResult(scaWebResultType: ScaWebResultType, errorData: ErrorData?, eventType: String) {
        // SUCCESS submits again through validateUserAuth with SUBMIT_ORDER_SCA. CANCEL and ERROR
        // show the generic error sheet, EXPIRE only posts its event, and every result posts a
        // retry event afterwards.
        when (scaWebResultType) {
            ScaWebResultType.SUCCESS -> {
                EventBus.getDefault().post(ScaOutcomeEvent(cartManager.viewingShop.info.id, eventType))
                validateUserAuth(AuthTarget.SUBMIT_ORDER_SCA)
            }
            ScaWebResultType.CANCEL -> {
                EventBus.getDefault().post(ScaEvent(cartManager.viewingShop.info.id, eventType))
                view?.openGenericErrorBottomSheet(errorData)
            }
            ScaWebResultType.EXPIRE -> {
                EventBus.getDefault()
                    .post(ScaFailureEvent(cartManager.viewingShop.info.id, scaWebResultType.toString(), eventType))
            }
            ScaWebResultType.ERROR -> {
                EventBus.getDefault().post(ScaFailureEvent(cartManager.viewingShop.info.id, scaWebResultType.toString(), eventType))
                view?.openGenericErrorBottomSheet(errorData)
            }
            else -> {}
        }
        EventBus.getDefault().post(ScaRetryEvent(cartManager.viewingShop.info.id, scaWebResultType.toString()))
    }

    override fun initPiniataEvent() {
        // Posts the current jalnetec only when a viewing shop exists and its jalnetec is accepted.
        if (cartManager.hasViewingShop()) {
            if (jalnetecManager.hasAcceptedJalnetec(cartManager.viewingShop?.info?.id)) {
                EventBus.getDefault().post(
                        JalnetecEvent(
                                JalnetecManager.getInstance().jalnetec
                        )
                )
            }
        }
    }

    override fun onBraintreeDeviceDataReceived(deviceData: String?) {
        // Null becomes an empty string so the waiting submit chain still gets a value.
        braintreeDeviceDataEmitter.onSuccess(deviceData ?: "")
    }

    override fun onCheckoutItemClicked(checkoutItem: CheckoutItem) {
        when (checkoutItem) {
            is CheckoutItem.CsrItem -> checkoutItem.csr.let(::onClickedCsr)
            is CheckoutItem.ReminderItem -> checkoutItem.reminder.let(::onReminderClicked)
        }
    }

    override fun onClickedCsr(provisionCsr: Provisioning.Csr) {
        // Exactly one amount is selected automatically, added, and validated. Several amounts open
        // the manual amount sheet, and none or null shows an error.
        if (provisionCsr.amounts?.size == 1) {
            provisionCsr.selectedAmount = provisionCsr.amounts?.firstOrNull() ?: 0.0
            EventBus.getDefault().post(CsrAmountSnapshot(provisionCsr.id, provisionCsr.selectedAmount))
            addCsr(provisionCsr)
            view?.showCsrAdded()
            validateCart()
        } else if ((provisionCsr.amounts?.size ?: 0) > 1) {
            view?.showCsrManualAmountBottomSheet(provisionCsr)
        } else {
            view?.showErrorBottomSheet("Oops!, No amount for CSR")
        }
    }

    override fun onCommentsChanged(comments: String) {
        // Stores the comment, shows it collapsed, and reports it as a valid comment.
        cartManager.setComment(comments)
        view?.updateCollapsedCommentView(ProductCommentsCollapsedView.DataModel(commentText = comments, isAvailable = true))
        postItemCommentClickedEvent(true)
    }

    override fun onCsrDonateButtonClicked(csr: Provisioning.Csr?, isManualAmount: Boolean) {
        // A manual amount posts CsrAmountRecord, and a preset amount posts CsrAmountSnapshot. Both
        // then add the CSR and validate.
        if (isManualAmount) {
            EventBus.getDefault().post(CsrAmountRecord(csr?.id, csr?.selectedAmount))
        } else {
            EventBus.getDefault().post(CsrAmountSnapshot(csr?.id, csr?.selectedAmount))
        }
        addCsr(csr)
        validateCart()
    }

    override fun onDeletePaymentMethod(creditCard: CreditCard) {
        // With a stored card hash, the selection is reset only when the deleted card is the
        // selected one. Without a stored hash it is reset anyway.
        if (cartManager.hasSelectedPaymentMethodHash()) {
            if (creditCard.hashcode == cartManager.selectedPaymentMethodHash) {
                // The credit card potentially deleted is the selected one
                cartManager.resetSelectedPaymentMethod(PaymentMethod.CREDIT_CARD)
                view?.updatePaymentMethodView(PaymentMethod.CREDIT_CARD)
            }
        } else {
            cartManager.resetSelectedPaymentMethod(PaymentMethod.CREDIT_CARD)
            view?.updatePaymentMethodView(PaymentMethod.CREDIT_CARD)
        }
    }

    override fun onErrorScaResult(action: Action) {
        // Handles the button of the SCA error sheet by its custom action type. Types without a
        // branch do nothing.
        when (action.buttonAction?.customActionType) {
            CustomActionType.DEEP_LINK -> {
                // The info sheet is dismissed whenever a URI string exists, even if parsing gives
                // null.
                action.buttonAction?.customUri?.let {
                    val uri = Uri.parse(it)
                    if (uri != null) {
                        view?.openDeepLink(uri)
                    }
                    view?.dismissGenericInfoBottomSheet()
                }
            }

            CustomActionType.URL -> {
                view?.apply {
                    // A missing URI or title is passed as an empty string.
                    openSimpleWebView(action.buttonAction?.customUri.orEmpty(), action.title.orEmpty())
                }
                view?.dismissGenericInfoBottomSheet()
            }

            CustomActionType.ACTION -> {
                when (action.buttonAction?.customUri?.let { CustomActionMapper.mapToCustomAction(it) }) {
                    // Retry submits with card tokens refetched. Edit card goes through auth to the
                    // payment method selection.
                    CustomAction.SCA_RETRY_AUTH -> {
                        view?.dismissGenericInfoBottomSheet()
                        submitOrder(shouldRefetchCardTokens = true)
                    }

                    CustomAction.EDIT_CREDIT_CARD -> {
                        view?.dismissGenericInfoBottomSheet()
                        validateUserAuth(AuthTarget.PAYMENT_METHOD)
                    }

                    CustomAction.NO_ACTION -> {
                        view?.dismissGenericInfoBottomSheet()
                    }

                    else -> {
                        view?.dismissGenericInfoBottomSheet()
                        view?.showErrorBottomSheet(null)
                    }
                }
            }

            else -> Unit
        }
    }

    override fun onOfferQuantityUpdated(offer: CartOffer, quantity: Int, validate: Boolean) {
        // Allowed quantities run from 1 to the offer's maxQuantity, which defaults to 1. So with
        // no maximum only 1 is accepted, and 0 is ignored rather than removing the offer.
        val maxAllowedQuantity = offer.offer?.maxQuantity ?: 1
        if (quantity in (1..maxAllowedQuantity)) {
            val updatedCartOffer = offer.copy(quantity = quantity)
            cartUseCase.addOfferToCartAndValidate(updatedCartOffer, validate)
        }
    }

    override fun onJalnetecExpired() {
        // Clears the jalnetec and revalidates the cart.
        JalnetecManager.getInstance().clear(true)
        validateCart()
    }

    override fun onProductItemCartUpdated() {
        cartUseCase.viewingShop?.info?.let { viewingShop ->
            val shopKey = viewingShop.chain.slug ?: viewingShop.chain.name ?: viewingShop.id.toString()

            val shopContainsWeightedItems = cartUseCase.getCartProducts().any { it.isSoldByWeight }
            // The weighted items dialog appears only when the cart has a product sold by weight
            // and the shop key has not been informed before.
            if (shopContainsWeightedItems) {
                Single.fromCallable { checkAndSaveInformedShopKey(this, shopKey) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { it.printStackTrace() },
                    {
                        if (it) {
                            view?.showWeightedItemsInfoDialog()
                        }
                    })
                    .addTo(compositeDisposable)
            }
        }
    }

    override fun onProductQuantityUpdated(cartProduct: CartProduct, quantity: Int, validate: Boolean, delayed: Boolean) {
        // Quantities outside 1 to maxQuantity are ignored. For example, with a maximum of 5,
        // quantity 6 changes nothing.
        if (quantity in (1..cartProduct.maxQuantity)) {
            val updatedCartProduct = cartProduct.copy(quantity = quantity)
            val delay = if (delayed) CART_VALIDATION_DELAY else 0L
            // The product is added first and then validated, after 500 ms when delayed and at once
            // otherwise.
            cartUseCase.addProductToCart(updatedCartProduct, validate)
            cartUseCase.validateCart(delay, false)
        }
    }

    override fun onSaveTipClicked(attribute: OrderAttribute?) {
        val currentSaveTip = storageRepository.loadStringData(KEY_SAVE_TIP, null)
        // Works as a toggle: a stored tip is removed, otherwise one is saved.
        if (currentSaveTip != null) {
            storageRepository.removeData(KEY_SAVE_TIP)

            // If current selected tip is the same of the saved one, reset it
            if (attribute?.selectedValue?.key == currentSaveTip) {
                postRiderTipSavedEvent(attribute?.selectedNumber, true)
                updateTip(attribute, null)
            }
        } else {
            // If there is any number in the saveTip edit box and the number is > 0, take those values
            attribute?.selectedNumber?.takeIf { it > 0.0 }?.let { selectedNumber ->
                attribute.selectedValue?.let { selectedValue ->
                    postRiderTipSavedEvent(attribute.selectedNumber, false)
                    view?.showTipSaved(selectedValue.description)
                    storageRepository.saveStringData(KEY_SAVE_TIP, selectedValue.key.toString())
                }
            } ?: attribute?.values?.firstOrNull { (it?.value?.toDoubleOrNull() ?: 0.0) > 0 }?.let { valueToSave ->
                // otherwise take the first one in the edit box and save it only if its number is > 0
                postRiderTipSavedEvent(valueToSave.value?.toDoubleOrNull(), false)
                view?.showTipSaved(valueToSave.description)
                storageRepository.saveStringData(KEY_SAVE_TIP, valueToSave.key.toString())

                updateTip(attribute, valueToSave)
            }
        }
    }

    override fun onSmallOrderFeeInfoClicked() {
        // Shows the small order fee amount, or 0.0 when there is no minimum order value.
        view?.showSmallOrderFeeInfoBottomSheet(
            SmallOrderFeeInfoBottomSheet.ViewModel(cartManager.minimumOrderValue?.sofAmount ?: 0.0)
        )
    }

    override fun overrideCommands(commands: List<Command>?): List<Command> {
        // Splits the commands into CartValidateCommand and all others. A null list gives null for
        // both.
        val (cartCommands, otherCommands) = commands?.let {
            val cartCommands = ArrayList<Command>()
            val otherCommands = ArrayList<Command>()

            for (command in it) {
                if (command is CartValidateCommand) {
                    cartCommands.add(command)
                } else {
                    otherCommands.add(command)
                }
            }

            cartCommands to otherCommands
        } ?: null to null

        // Each cart command validates the cart and at once executes its success commands, without
        // waiting for the validation. For example, a validate command and X runs one validation
        // and the validate command's success commands, then hands only X to the contract default.
        cartCommands?.forEach { command ->
            validateCart()
            view?.executeCommands(
                CommandsContextWrapper(null, (command as? CartValidateCommand)?.success.orEmpty())
            )
        }

        return super<CheckoutPresenterContract>.overrideCommands(otherCommands)
    }

    override fun postItemCommentClickedEvent(validItem: Boolean) {
        // Without a shop, id 0 and empty title and vertical are sent. The length is that of the
        // stored comment.
        cartUseCase.viewingShop.let { viewingShop ->
            val bus = EventBus.getDefault()
            bus.post(
                ProductCommentInfo(
                    null,
                    null,
                    null,
                    null,
                    viewingShop?.info?.id ?: 0L,
                    viewingShop?.info?.title.orEmpty(),
                    viewingShop?.info?.vertical.orEmpty(),
                    cartManager.comment.length,
                    validItem
                )
            )
        }
    }

    override fun removeCoupon() {
        isOnCouponDisount = false
        // Validation runs only when a coupon was applied.
        if (!cartManager.couponCode.isNullOrEmpty()) {
            cartManager.resetCoupon()
            validateCart()
        }
    }

    override fun removeCsr() {
        val bus = EventBus.getDefault()
        // Posts the current CSR id and amount before the CSR is cleaned and the cart revalidated.
        bus.post(
            CsrAmountValue(
                cartManager.csr?.id,
                cartManager.csr?.getAmount()
            )
        )

        cartUseCase.cleanCsr()
        validateCart()
    }

    override fun removeFlowable(item: MenuItem, index: Int) {
        cartUseCase.removeFlowable(item, index)
    }

    fun setOnCouponDisount(isOnCouponDisount: Boolean) {
        this.isOnCouponDisount = isOnCouponDisount
    }

    override fun submitOrder(shouldRefetchCardTokens: Boolean, googlePayData: JsonElement?, sendWithSof: Boolean) {
        Logger.log("CheckoutPresenter > Submit order")
        // Guards run in order, and each stops the submit: logged in, address set, new address
        // saved first, partial address on standard transport, phone, verification, payment token,
        // and small order fee.
        if (userManager != null) {
            if (!userManager!!.isLoggedIn) {
                view?.orderValidationFailedUserNotLoggedIn()
                Logger.log("CheckoutPresenter > Submit order > User not logged in")
                return
            }
        }

        if (!cartManager.hasSelectedAddress()) {
            Logger.log("CheckoutPresenter > Submit order > No address")
            return
        }
        val selectedAddress = cartManager.selectedAddress
        // A new address is saved first, and then submitOrder runs again with the same arguments,
        // so all guards run again with the saved address. A save error is only logged.
        if (selectedAddress != null && selectedAddress.isNew()) {
            addressRepository.saveAddress(cartManager.selectedAddress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { Logger.error(it) }, onSuccess = {
                    cartManager.setSelectedAddress(it.data)
                    submitOrder(shouldRefetchCardTokens, googlePayData, sendWithSof)
                })
                .addTo(compositeDisposable)
            Logger.log("CheckoutPresenter > Submit order > New address")
            return
        }
        val partialCheckAddress = cartManager.selectedAddress
        // A partial address blocks only STANDARD transport methods.
        if (partialCheckAddress != null && partialCheckAddress.isPartial()) {
            if (cartManager.selectedTransportMethod?.getViewType() == ViewType.STANDARD) {
                Logger.log("CheckoutPresenter > Submit order > Partial address")
                view?.orderValidationFailedPartialAddress()
                return
            }
        }
        // A phone number shorter than 10 characters counts as unknown; for example, 9 digits stops
        // the submit.
        if (userManager?.user?.cellphone == null || (userManager?.user?.cellphone?.length ?: 0) < 10
        ) {
            Logger.log("CheckoutPresenter > Submit order > No cellphone")
            view?.orderValidationFailedUnkownPhone()
            return
        }
        if (userManager?.user?.verified == false) {
            Logger.log("CheckoutPresenter > Submit order > User not verified")
            view?.orderValidationFailedUnverifedUser()
            return
        }
        // Every method other than cash and Google Pay needs a stored token. Google Pay brings its
        // data through googlePayData instead.
        if (cartManager.getSelectedPaymentMethod() != PaymentMethod.CASH &&
                cartManager.getSelectedPaymentMethod() != PaymentMethod.GOOGLE_PAY &&
                cartManager.getSelectedPaymentMethodToken() == null
        ) {
            Logger.log("CheckoutPresenter > Submit order > No payment token for electronic payment")
            when (cartManager.getSelectedPaymentMethod()) {

                PaymentMethod.CREDIT_CARD, PaymentMethod.PIRAEUS_CREDIT_CARD -> {
                    view?.orderValidationFailedCreditCard()
                    return
                }

                PaymentMethod.PAYPAL, PaymentMethod.PAYPAL_VAULT -> {
                    view?.orderValidationFailedPayPal()
                    return
                }

                else -> return
            }
        }
        // sendWithSof true skips the small order fee sheet. For example, an amount of 9.50 with a
        // fee of 1.00 shows a payment total of 10.50.
        if (!sendWithSof) {
            val hasActiveJalnetec = jalnetecManager.hasActiveJalnetec(cartUseCase.viewingShop?.info?.id)
            if (cartManager.shouldShowSof(hasActiveJalnetec)) {
                Logger.log("CheckoutPresenter > Submit order > SOF")
                view?.showSmallOrderFeeBottomSheet(
                    SmallOrderFeeBottomSheet.ViewModel(
                        orderTotal = cartMapModel.amount,
                        smallOrderFee = cartManager.minimumOrderValue?.sofAmount ?: 0.0,
                        paymentTotal = cartMapModel.amount + (cartManager.minimumOrderValue?.sofAmount ?: 0.0),
                        productsTotal = cartUseCase.allProducts().sumBy { it.quantity },
                        googlePayEnabled = cartManager.getSelectedPaymentMethod() == PaymentMethod.GOOGLE_PAY
                    )
                )
                return
            }
        }

        // Only one submit chain is held; the previous one is disposed.
        submitDisposable?.dispose()
        submitDisposable = updateDeviceDataForPaypal()
            .doOnSubscribe {
                view?.showLoading()
            }
            .flatMap {
                Logger.log("CheckoutPresenter > Submit order > refreshPaymentToken")
                refreshPaymentToken(shouldRefetchCardTokens)
            }
            .flatMap {
                Logger.log("CheckoutPresenter > Submit order > cart validate")
                cartUseCase.validateForSubmit()
            }
            .flatMap {
                // Any state other than SUCCESS throws, which goes to onError: the error is
                // recorded, Google Pay is refreshed and the generic error sheet shown.
                if (it != CartValidationState.SUCCESS) {
                    Logger.log("CheckoutPresenter > Submit order > cart validation error")
                    throw IllegalStateException("validation failed")
                }
                submitOrderAfterSuccessfulValidation(googlePayData)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                view?.dismissLoading()
            }
            .subscribeBy(
                onError = {
                    Logger.log("CheckoutPresenter > Submit order > submit error")
                    Logger.error(it)
                    recordExceptionForSubmitError(null, it)
                    updateGooglePayPaymentMethod(submitOnTerminate = false)
                    view?.showErrorBottomSheet(null, null)
                },
                onSuccess = {
                    if (it.errorCode == "google_pay_initialization") {
                        // Amount plus fee is converted to minor units. Rounding to two decimals
                        // before toInt absorbs floating point error: a product such as
                        // 1283.9999999999998 becomes 1284.00 and then 1284, where a plain toInt
                        // would give 1283.
                        val price = ( cartMapModel.amount + (cartManager.minimumOrderValue?.sofAmount ?: 0.0) ) * 100

                        val amountInMinorUnits = BigDecimal(price.toString())
                            .setScale(2, RoundingMode.HALF_EVEN)
                            .toInt()

                        // Without a client id, the Google Pay config is fetched again with
                        // submitOnTerminate true.
                        adyenClientId?.let { clientId ->

                            view?.beginGooglePayPayment(
                                amountInMinorUnits,
                                clientId
                            )
                        } ?: run {
                            Logger.log("CheckoutPresenter > Submit order > no adyenClientId")
                            updateGooglePayPaymentMethod(submitOnTerminate = true)
                        }
                        return@subscribeBy
                    }
                    if (it.isSuccess) {
                        Logger.log("CheckoutPresenter > Submit order > successful submit")
                        // A success with no order id and the redirect code needs authentication.
                        // The Adyen action is used when the token, action and client id are all
                        // present; otherwise onSubmitResponseError opens the redirect URL.
                        if (
                            it.orderId == null && it.errorCode == "redirect"
                        ) {
                            Logger.log("CheckoutPresenter > Submit order > 3ds")
                            val paymentData = it.redirectMetadata?.token
                            val action = it.redirectMetadata?.action
                            val adyenClientId = adyenClientId

                            (if (paymentData != null && action != null && adyenClientId != null) {
                                Logger.log("CheckoutPresenter > Submit order > adyen 3ds")
                                if (
                                    cartManager.getSelectedPaymentMethod() == PaymentMethod.GOOGLE_PAY
                                ) {
                                    // For Google Pay, the returned token replaces the stored one
                                    // before the 3DS redirection.
                                    cartManager.setSelectedPaymentMethod(PaymentMethod.GOOGLE_PAY, paymentData, null, null)
                                    updateCart()
                                }
                                view?.begin3DSRedirection(
                                    com.adyen.checkout.components.model.payments.response.Action.SERIALIZER.deserialize(JSONObject(action.toString())),
                                    adyenClientId
                                )
                            } else {
                                null
                            }) ?: run {
                                Logger.log("CheckoutPresenter > Submit order > onSubmitResponseError")
                                recordExceptionForSubmitError(it, null)
                                onSubmitResponseError(it.message ?: "", it.errorCode ?: "", it.redirectUrl)
                            }
                        } else {
                            Logger.log("CheckoutPresenter > Submit order > ready for thank you")
                            // The offer order event is posted before the jalnetec is cleared
                            // below.
                            if (jalnetecManager.hasAcceptedJalnetec(cartManager.viewingShop?.info?.id ?: -1L) &&
                                    jalnetecManager.hasSelectedOffer()) {
                                EventBus.getDefault().post(
                                    JalnetecOfferOrderEvent(
                                        jalnetecManager.jalnetec,
                                        jalnetecManager.selectedOffer,
                                        it.orderId!!.toLong()
                                    )
                                )
                            }
                            // After the order, the jalnetec, the shop's recent order products and
                            // the recent orders cache are cleared, and memory cleanup is queued
                            // before the view finishes.
                            jalnetecManager.clear(true)
                            cartUseCase.clearRecentOrderProducts(cartUseCase.viewingShop?.info?.id)
                            clearMemory()
                            CacheStore.remove(RecentOrdersCacheInfo())
                            view?.onOrderSubmitFinished(
                                it.orderId!!.toLong()
                            )
                        }
                    } else {
                        Logger.log("CheckoutPresenter > Submit order > unsuccessful submit")
                        // Refreshes Google Pay without a pending submit, records the error, and
                        // handles its code.
                        updateGooglePayPaymentMethod(submitOnTerminate = false)
                        recordExceptionForSubmitError(it, null)
                        onSubmitResponseError(it.message ?: "", it.errorCode ?: "")
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun submitOrderWithData(
        googlePayData: JsonElement,
        shouldRefetchCardTokens: Boolean
    ) {
        // Passes sendWithSof true, so the small order fee check does not run for this call.
        submitOrder(shouldRefetchCardTokens, googlePayData, true)
    }

    override fun updateCart() {
        // An empty cart, with no products and no offers, sends the user back to the shop profile.
        if (cartUseCase.getCartProducts().isEmpty() && cartUseCase.getCartOffers().isEmpty()) {
            view?.backToShopProfile()
        } else {
            val hasCsrActiveVouchers = cartUseCase.isCsrAvailableForSelectedPaymentMethod()
            // A CSR that is no longer available for the payment method is removed before the model
            // is built.
            if (!hasCsrActiveVouchers) {
                cartUseCase.cleanCsr()
            }

            // 1 - build cart map model
            cartMapModel =
                cartManager.generateCartMapModel(hasCsrActiveVouchers, cartUseCase.getCartItems().toMutableList())

            // 2 - refresh cart items
            cartMapModel.cartProductsData?.cartItems?.forEachIndexed { index, cartModels ->
                when (cartModels) {
                    is CartProduct -> {
                        // Items are replaced in place with set, never added or removed, so the
                        // indexes stay valid while the loop runs.
                        cartMapModel.cartProductsData?.cartItems?.set(
                            index, cartModels.copy(
                                maxQuantity = cartUseCase.getMaximumQuantityForCartProduct(
                                    cartModels
                                ),
                            )
                        )
                    }
                    is CartOffer -> {
                        // Offers get their maximum quantity and the snack view and product name
                        // that come with it.
                        val maxQuantity = cartUseCase.getMaximumQuantityForCartOffer(cartModels)

                        cartMapModel.cartProductsData?.cartItems?.set(
                            index, cartModels.copy(
                                maxQuantity = maxQuantity.maxQuantity,
                                maxQuantitySnackView = maxQuantity.maxQuantitySnackView,
                                maxQuantityProductName = maxQuantity.maxQuantityProductName
                            )
                        )
                    }
                }
            }

            // 3 - check for CSR and reminders
            checkForCsrAndReminders()

            // 4 - update orderAttributes and validate savedTip
            val paymentMethod = cartMapModel.paymentMethod
            val transportMethod = cartMapModel.transportMethod?.option?.key
            val orderAttributesForCheckout =
                getOrderAttributesForCheckout(paymentMethod, transportMethod)
            checkForSavedTip(orderAttributesForCheckout)
            view?.updateOrderAttributes(
                orderAttributesForCheckout,
                cartMapModel.paymentMethod,
                userManager?.isLoggedIn() ?: false
            )

            // 5 - update cart model with orderAttributes for cart
            cartMapModel.orderAttributes = getOrderAttributesForCart(
                cartMapModel.paymentMethod,
                cartMapModel.transportMethod?.option?.key
            )

            // --------------- Update Views ---------------------

            // 1 - update view for main order details
            view?.updateCartView(cartMapModel)

            // 2- update comment view
            val collapsedComment = if (cartManager.viewingShop?.info?.hideOrderComments != true) {
                // Shops that hide order comments get null, so the comment view has no data.
                ProductCommentsCollapsedView.DataModel(
                    commentText = cartManager.comment.orEmpty(), isAvailable = true
                )
            } else null
            view?.updateCollapsedCommentView(collapsedComment)

            // 3 - update bottom panel view
            updatePanelView()
        }
    }

    override fun updateDiscount(discountCode: Long?) {
        // Stores the discount code, null included, and revalidates the cart.
        cartManager.discountCode = discountCode
        validateCart()
    }

    override fun updateGooglePayPaymentMethod(submitOnTerminate: Boolean, shouldValidate: Boolean) {

        Logger.log("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > submitOnTerminate = $submitOnTerminate")

        // Runs only when the shop enables Google Pay. The config response is delayed 1 second
        // unless a submit is waiting on it.
        if (paymentsUseCase.googlePayIsEnabled(cartManager.viewingShop?.info?.paymentMethods) == PaymentMethodStatus.ENABLED) {
            paymentsUseCase.getPaymentMethods()
                .delay(if (submitOnTerminate) 0L else 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { throwable ->
                    Logger.error(throwable)
                    Logger.log("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > getPaymentMethods error")

                    recordPaymentMethodChangeException(PaymentMethod2.GOOGLE_PAY, "failed")
                    handleGooglePayError(submitOnTerminate)
                }, onSuccess = { resource ->
                    if (resource.data != null) {

                        Logger.log("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > getPaymentMethods success")

                        (resource.data as? GooglePayConfig)?.let { googlePayConfig ->
                            adyenClientId = googlePayConfig.clientId

                            // Stores the client id, parses the config with Adyen's serializer, and
                            // asks the view to check Google Pay availability. Data that is not a
                            // GooglePayConfig is ignored.
                            val paymentMethod =
                                com.adyen.checkout.components.model.paymentmethods.PaymentMethod.SERIALIZER.deserialize(googlePayConfig.config)

                            view?.checkForGooglePayAvailability(
                                paymentMethod,
                                googlePayConfig.clientId,
                                submitOnTerminate
                            )

                            if (shouldValidate) {
                                validateCart()
                            }
                        }
                    } else {

                        // Null data or an error records the failure and falls back through
                        // handleGooglePayError.
                        Logger.log("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > getPaymentMethods error")

                        recordPaymentMethodChangeException(PaymentMethod2.GOOGLE_PAY, "no data")
                        handleGooglePayError(submitOnTerminate)
                    }
                }).addTo(compositeDisposable)
        }
    }

    override fun updatePanelView() {
        // The jalnetec state is taken before the request, so the panel shows the state at request
        // time.
        val jalnetecState = getCurrentJalnetecState()
        // The panel model is loaded with recentOrder; hasCoupons defaults to true without shop
        // info.
        shopUseCase.getShopBottomPanelDataMapModel(
            isLoading = false,
            emptyAddresses = false,
            isForCheckout = true,
            recentOrder = recentOrder
        ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { Logger.error(it) }, onSuccess = { shopBottomPanelDataMapModel ->
                view?.updateCartBottomPanelViewView(
                    restaurantAvailabilityState = shopBottomPanelDataMapModel,
                    hasCoupons = cartManager.viewingShop?.info?.hasCoupons ?: true,
                    jalnetec = jalnetecState.toJalnetecViewModel()
                )
            }).addTo(compositeDisposable)
    }

    override fun updatePaymentMethod(
        paymentMethodType: PaymentMethod2,
        creditCard: CreditCard?,
        shouldUpdate: Boolean
    ) {
        // Stores or resets the card first, then runs the shared update for a payment method
        // change.
        updateCreditCardLocalStorage(paymentMethodType, creditCard)
        doUpdateOnPaymentMethodChange(shouldUpdate)
    }

    override fun updatePaymentMethod(paymentMethodType: PaymentMethod2, shouldUpdate: Boolean) {
        // Selects the method with the other three arguments null and saves it as the last selected
        // type.
        cartManager.setSelectedPaymentMethod(
            paymentMethodType, null, null, null
        )
        cartManager.saveLastSelectedPaymentType(paymentMethodType)
        doUpdateOnPaymentMethodChange(shouldUpdate)
    }

    private fun updatePaymentMethod(account: EmailAccount) {
        // Selects PAYPAL_VAULT with the account's id, email and hashcode, then validates from
        // checkout.
        cartUseCase.setSelectedPaymentMethod(
            PaymentMethod2.PAYPAL_VAULT,
            account.id,
            account.email,
            account.hashcode,
            true
        )
        doUpdateOnPaymentMethodChange(isFromCheckout = true)
    }

    private fun updateGooglePayPaymentMethod(token: String) {
        // Stores Google Pay with the given token and saves it as the last type, without validating
        // the cart.
        cartManager.setSelectedPaymentMethod(
            PaymentMethod2.GOOGLE_PAY, token, null, null
        )
        cartManager.saveLastSelectedPaymentType(PaymentMethod2.GOOGLE_PAY)

        doUpdateOnPaymentMethodChange(isFromCheckout = false)
    }

    override fun validateCart() {

        // Without a viewing shop nothing is validated. The callback rebuilds the cart once
        // validation ends.
        if (cartManager.viewingShop == null) return

        cartUseCase.validateCart(shouldCheckForPiniata = false) {
            updateCart()
        }
    }

    override fun validateUserAuth(
        state: AuthTarget,
        refreshCoupons: Boolean,
        payload: String?,
        attribute: OrderAttribute.Value?
    ) {
        // A logged-out user or a null userManager opens the auth screen with the payload and
        // attribute.
        if (userManager != null && userManager.isLoggedIn()) {
            // Coupons are refreshed first for every target except COUPON, which handles them
            // itself.
            if (state != AuthTarget.COUPON && refreshCoupons) {
                getUserCoupons()
            }

            when (state) {
                AuthTarget.ADDRESS -> {
                    EventBus.getDefault().post(AddressScreenEvent(null, "checkout"))
                    // The address editor depends on the transport view type: STANDARD edits the
                    // delivery address and STATIC_MAP edits the take-away address.
                    if (cartMapModel.transportMethod?.getViewType() == ViewType.STANDARD) {
                        view?.showEditDeliveryAddressContent()
                    } else if (cartMapModel.transportMethod?.getViewType() == ViewType.STATIC_MAP) {
                        view?.showEditTakeAwayAddressContent()
                    }
                }
                AuthTarget.COUPON -> {
                    // The coupon sheet needs a phone of at least 10 characters and a verified
                    // user. refreshCoupons decides between fetching coupons with the sheet and
                    // opening the sheet directly.
                    val isPhoneVerified = (userManager.user?.cellphone?.length ?: 0) >= 10
                    val isUserVerified = userManager.user?.verified ?: false

                    if (isPhoneVerified) {
                        when (isUserVerified) {
                            true -> {
                                if (refreshCoupons) {
                                    getUserCoupons(true)
                                } else view?.showCouponBottomSheet()
                            }
                            false -> {
                                view?.orderValidationFailedUnverifedUser()
                            }
                        }
                    } else {
                        view?.orderValidationFailedUnkownPhone()
                    }
                }
                AuthTarget.PAYMENT_METHOD -> {
                    view?.showPaymentMethodsSelection(
                        paymentMethod = getPaymentMethods(),
                        selectedUuid = payload,
                        from = attribute
                    )
                }
                // A plain submit refetches card tokens. The SCA submit skips the refetch and the
                // small order fee sheet.
                AuthTarget.SUBMIT_ORDER -> submitOrder(shouldRefetchCardTokens = true)
                AuthTarget.SUBMIT_ORDER_SCA -> submitOrder(shouldRefetchCardTokens = false, sendWithSof = true)
                else -> Unit
            }
        } else {
            view?.showAuthActivity(payload, attribute)
        }
    }

    /**
     * Fields recorded for a submit error. Gson serializes them into the Crashlytics message, and
     * toString lists the same fields.
     */
    private data class SubmitErrorState(
        val message: String?,
        val errorCode: String?,
        val errorMessage: String?,
        val transportMethod: String?,
        val paymentMethod: String?,
        val shopId: Long?,
        val hasCoupon: Boolean,
        val lastErrorCode: String?,
        val lastErrorMessage: String?
    ) {
        override fun toString(): String =
            "SubmitErrorException(message=$message, errorCode=$errorCode, errorMessage=$errorMessage, " +
                "transportMethod=$transportMethod, paymentMethod=$paymentMethod, shopId=$shopId, " +
                "hasCoupon=$hasCoupon, lastErrorCode=$lastErrorCode, lastErrorMessage=$lastErrorMessage)"
    }
}
