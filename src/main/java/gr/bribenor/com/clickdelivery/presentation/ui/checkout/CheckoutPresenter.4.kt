package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.PaymentRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelectionEvent
import gr.bribenor.com.clickdelivery.tracker.RemindersLoadedEvent
import gr.bribenor.com.clickdelivery.utils.extensions.addKeyToStoredAttributes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.SingleSubject
import logging.Logger
import domain.order.OrderStep
import org.greenrobot.eventbus.EventBus
import app.payment.PaymentMethod2
import app.payment.PaymentMethodStatus
import payments.PaymentsUseCase
import jalnetec.JalnetecRepository
import reminders.OrderAttribute
import reminders.Reminder

class CheckoutPresenter(
    private val paymentsUseCase: PaymentsUseCase,
    private val orderRepositoryNew: OrderRepository,
    private val paymentRepository: PaymentRepository,
    private val jalnetecRepository: JalnetecRepository,
    private val cartUseCase: CartUseCase,
    private var cartManager: CartManager,
    private val jalnetecManager: JalnetecManager,
) : BasePresenter<CheckoutView>(),
    CheckoutContract {

    private var isOnCouponDisount = false

    private val braintreeDeviceDataEmitter: SingleSubject<String> = SingleSubject.create()

    private fun toReminderItemList(reminders: List<Reminder>) = reminders.map { reminder ->
        CheckoutItem.ReminderItem(reminder)
    }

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
        // Neither section holds reminders, so no event is posted.
        if (currentReminders.isEmpty()) {
            return
        }

        // The already-triggered check keeps the same reminder set from posting a second event.
        if (!remindersLoadedEventAlreadyTriggered(currentReminders)) {
            Logger.log("CheckoutPresenter > triggerRemindersLoadedEvent > triggered")
            EventBus.getDefault().post(RemindersLoadedEvent(currentReminders))
        }
    }

    private fun updateComponents() {
        // With no cart there is nothing to build components from, so the status area is left
        // unchanged.
        val cart = cartUseCase.cart() ?: return
        cart.flatMap { order ->
            orderRepositoryNew.getCheckoutComponents(buildMultiItems(order))
        }.flatMap { components ->
            view?.delegateForViewCallbacks?.getComponentsDataModelObservable(components, tag)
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
        if (creditCard != null) {
            cartManager.setSelectedPaymentMethod(creditCard)
            cartManager.saveLastSelectedPaymentType(paymentMethodType)
        } else {
            // A missing card clears the selection but leaves the last saved payment type as it
            // was.
            cartManager.resetSelectedPaymentMethod()
        }
    }

    /**
     * Only PayPal and PayPal vault selections need Braintree device data; every other method
     * passes straight through as true.
     */
    private fun updateDeviceDataForPaypal(): Single<Boolean> {
        return if (cartManager.selectedPaymentMethod == PaymentMethod2.PAYPAL ||
            cartManager.selectedPaymentMethod == PaymentMethod2.PAYPAL_VAULT
        ) {
            Logger.log("CheckoutPresenter > Submit order > updateDeviceDataForPaypal")
            paymentsUseCase.getPayPalTicketURLForVault(true)
                .flatMap { resource ->
                    resource.data?.let { url ->
                        view?.let { checkoutView ->
                            checkoutView.requestBraintreeDeviceData(url)
                            // SingleSubject replays its one success value to later subscribers, so
                            // once device data arrives, each later submit reuses it without
                            // waiting for the view again.
                            braintreeDeviceDataEmitter
                                .observeOn(Schedulers.io())
                                .doOnSuccess { deviceData -> cartManager.setBraintreeDeviceData(deviceData) }
                        } ?: Single.error(Throwable("Could not receive device data (no view)"))
                    } ?: Single.error(Throwable("Could not receive device data (no resource.data)"))
                }
                .map { true }
                // Failures are reported but do not block the order
                .onErrorReturn {
                    // Every failure, including a missing view or ticket URL, is recorded and
                    // mapped to true, so this step never returns false.
                    FirebaseCrashlytics.getInstance().recordException(it)
                    true
                }
        } else {
            Single.just(true)
        }
    }

    private fun updateTip(orderAttribute: OrderAttribute?, value: OrderAttribute.Value?) {
        val orderAttributeId = orderAttribute?.id
        // An attribute without an id is ignored entirely: no event, no stored key and no cart
        // update.
        if (orderAttribute != null && orderAttributeId != null) {
            EventBus.getDefault().post(OrderAttributeSelectionEvent(orderAttribute, value))
            addKeyToStoredAttributes(orderAttributeId, value)
            // The attribute is stored before the cart update so the update and validation see the
            // new value.
            updateCart()
            validateCart()
        }
    }

    private fun validateActiveJalnetec(): Single<Boolean> {
        // No accepted jalnetec means nothing to check, so validation passes.
        return if (isAcceptedJalnetec()) {
            Logger.log("CheckoutPresenter > Submit order > validateActiveJalnetec")
            val selectedAddress = cartManager.selectedAddress
            val latitude = selectedAddress.latitude
            val longitude = selectedAddress.longitude
            val shopType = cartManager.viewingShop?.info?.view?.type?.identifier

            jalnetecRepository.getOffers(latitude, longitude, shopType)
                .flatMap { jalnetecResponse ->
                    if (jalnetecResponse.isSuccess) {
                        // With an accepted offer, validation passes only when its restaurant id
                        // matches the selected offer's; two missing ids also count as equal.
                        jalnetecResponse.jalnetec?.acceptedOffer?.let { acceptedOffer ->
                            val areEqual = acceptedOffer.restaurant?.id == jalnetecManager.selectedOffer?.restaurant?.id
                            // The jalnetec and its timer are refreshed only on a match, so a
                            // mismatch leaves the stored state untouched.
                            if (areEqual) {
                                jalnetecManager.setJalnetec(jalnetecResponse.jalnetec)
                                jalnetecManager.startTimer(jalnetecResponse.jalnetec.remainingTime)
                            }
                            Single.just(areEqual)
                        } ?: run {
                            // Without an accepted offer, the result is true whether or not
                            // acceptance succeeds; only the timer depends on it.
                            jalnetecManager.setJalnetec(jalnetecResponse.jalnetec)
                            acceptUpdatedJalnetecOffer()
                                .map { isValidationSuccessful ->
                                    if (isValidationSuccessful) jalnetecManager.startTimer(jalnetecResponse.jalnetec.remainingTime)
                                    true
                                }
                        }
                    } else {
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
        isOnCouponDisount = true
        // The coupon flag is set even when the code is unchanged, but the cart is revalidated only
        // on a real change.
        if (coupon != cartManager.couponCode) {
            cartManager.setCoupon(coupon)
            validateCart()
        }
    }

    override fun checkAvailableFeatures() {
        observeCart()

        cartUseCase.setOrderStep(OrderStep.CHECKOUT)

        checkPreselectedPaymentMethod()
        checkRecentOrders()
        checkForAvailableDiscounts()
        checkForNotifications()

        // Delivery methods are fetched only when the list is empty or no transport is selected;
        // the drawer can open only when both are already present.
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
        updateGooglePayPaymentMethod(false, true)
        if (cartManager.selectedPaymentMethodToken == null) {
            // Cash also takes this path, so a stored card replaces a cash selection when cards
            // exist.
            if (paymentsUseCase.creditCardIsEnabled(cartManager.viewingShop?.info?.paymentMethods) == PaymentMethodStatus.ENABLED &&
                (cartManager.selectedPaymentMethod?.paymentType == PaymentMethod2.CREDIT_CARD ||
                    cartManager.selectedPaymentMethod?.paymentType == PaymentMethod2.CASH)
            ) {
                paymentRepository.getCreditCards()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Logger.e(it)
                            validateCart()
                        },
                        onSuccess = { resource ->
                            if (!resource.data.isNullOrEmpty()) {
                                if (resource.data?.size == 1) {
                                    updatePaymentMethod(PaymentMethod2.CREDIT_CARD, resource.data?.firstOrNull(), true)
                                } else {
                                    // Prefer the card marked as default, else the first one
                                    val creditCard = resource.data?.firstOrNull { it.isDefault }
                                        ?: resource.data?.firstOrNull()
                                    updatePaymentMethod(PaymentMethod2.CREDIT_CARD, creditCard, true)
                                }
                            } else {
                                // No stored cards keeps the current selection and only checks the
                                // cash warning before validating.
                                checkShowPosNotSupportedForCash()
                                validateCart()
                            }
                        }
                    ).addTo(compositeDisposable)
                return
            }

            if (paymentsUseCase.paypalIsEnabled(cartManager.viewingShop?.info?.paymentMethods) == PaymentMethodStatus.ENABLED &&
                cartManager.selectedPaymentMethod?.paymentType == PaymentMethod2.PAYPAL
            ) {
                paymentRepository.getPayPalAccounts()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Logger.e(it)
                            validateCart()
                        },
                        onSuccess = { resource ->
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

            if (paymentsUseCase.googlePayIsEnabled(cartManager.viewingShop?.info?.paymentMethods) == PaymentMethodStatus.ENABLED &&
                cartManager.selectedPaymentMethod?.paymentType == PaymentMethod2.GOOGLE_PAY
            ) {
                // Google Pay needs no stored instrument, so the selection is kept and no
                // validation runs here.
                return
            }

            selectDefaultPaymentMethod()
            checkShowPosNotSupportedForCash()
        } else {
            // An existing token means a method is already chosen, so only the dependent updates
            // run.
            doUpdateOnPaymentMethodChange(true)
        }
    }

    companion object
}
