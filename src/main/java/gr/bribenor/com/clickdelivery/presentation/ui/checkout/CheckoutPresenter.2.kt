package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.cart3.CartValidationState
import app.cart3.DiscountModel
import app.cart3.ShopViewType
import app.cart3.Voucher
import app.cart4.Cart
import ui.component.ListComponent
import coupon.Coupon
import com.bribenor.domain.repository.CheckoutRepository
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer.PaymentMethodAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.CartOrderAttributes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.swimlane.ComponentMapper
import app.data.shop.OrderRepository
import app.payment.PaymentMethod2
import app.payment.PaymentMethodStatus
import payments.PaymentsUseCase
import resource.Resource

class CheckoutPresenter(
    private val orderRepository: OrderRepository,
    private val paymentsUseCase: PaymentsUseCase,
    private val orderRepositoryNew: CheckoutRepository,
    private val cartUseCase: CartUseCase,
    private val storageRepository: DataStorage,
    internal val jalnetecManager: JalnetecManager
) : BasePresenter2<CheckoutContractView>(), CheckoutView {

    /**
     * Null means not yet known; only true takes part in hiding Google Pay.
     */
    private var googlePayIsDisabled: Boolean? = null
    private lateinit var cartMapModel: Cart
    private lateinit var cartManager: CartManager

    /*
     *  DELIVERY METHODS
     */

    private fun getDeliveryMethods() {

        // Without a viewing shop, nothing is requested and no loading is shown.
        cartManager.viewingShop ?: return

        cartUseCase.cart()
            ?.doOnSubscribe { view?.showLoading() }
            ?.doAfterTerminate { view?.dismissLoading() }
            ?.flatMap { cart -> orderRepository.getDeliveryMethods(cart) }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onSuccess = {
                    val domain = if (it is Resource.Success) it.data else null
                    CartOrderAttributes.updateDeliveryMethods(
                        CartManager.getInstance(),
                        domain?.deliveryMethods,
                        domain?.preselectedKey
                    )

                    if (CartManager.getInstance().deliveryMethods.isEmpty()) {
                        // Success and error share this check, so after a failed request any
                        // delivery methods already in CartManager still count.
                        view?.showDeliveryMethodsError()
                    } else if (CartManager.getInstance().selectedTransportMethod == null) {
                        // The sheet opens only when methods exist but none is chosen yet.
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
     * Null input gives null, not an empty list.
     */
    private fun getManualDiscounts(discounts: List<DiscountModel>?) =
        discounts?.filter { it.mode == Voucher.VoucherMode.MANUAL }

    private fun getPaymentMethods(): List<PaymentMethodAdapter.ViewPaymentMethod> {
        val manager = cartManager
        val domainShopInfo = manager.viewingShop?.info
        // No viewing shop, or no payment methods on it, gives an empty list.
        val availableList = domainShopInfo?.paymentMethods ?: return emptyList()

        val cashResId = if (domainShopInfo.supportsPosWithCash) {
            R.string.payment_with_cash_pos
        } else {
            R.string.payment_with_cash
        }
        // The long "POS not supported" note shows only when POS is unsupported and the shop asks
        // to inform about it.
        val secondaryTitleResId = when {
            domainShopInfo.supportsPosWithCash || !domainShopInfo.shouldInformForPosUnavailability -> null
            else -> R.string.payment_with_cash_pos_not_supported_long
        }
        val cashMethod = PaymentMethodAdapter.ViewPaymentMethod(
            titleResId = cashResId,
            secondaryTitleResId,
            R.drawable.ic_cash,
            PaymentMethod2.CASH,
            paymentsUseCase.cashIsEnabled(availableList),
            isSelected = cartMapModel.paymentMethod == PaymentMethod2.CASH
        )
        val creditCardMethod = PaymentMethodAdapter.ViewPaymentMethod(
            titleResId = R.string.payment_with_credit_card,
            iconResId = R.drawable.ic_credit_card,
            paymentMethod = PaymentMethod2.CREDIT_CARD,
            paymentMethodStatus = paymentsUseCase.creditCardIsEnabled(availableList),
            isSelected = cartMapModel.paymentMethod.paymentType == PaymentMethod2.CREDIT_CARD
        )
        val payPalMethod = PaymentMethodAdapter.ViewPaymentMethod(
            titleResId = R.string.payment_with_paypal,
            iconResId = R.drawable.ic_paypal,
            paymentMethod = PaymentMethod2.PAYPAL,
            paymentMethodStatus = paymentsUseCase.paypalIsEnabled(availableList),
            isSelected = cartMapModel.paymentMethod.paymentType == PaymentMethod2.PAYPAL
        )
        val googlePayMethod = PaymentMethodAdapter.ViewPaymentMethod(
            titleResId = R.string.payment_with_google_pay,
            iconResId = R.drawable.ic_google_pay,
            paymentMethod = PaymentMethod2.GOOGLE_PAY,
            paymentMethodStatus = when {
                // Google Pay is hidden only when googlePayIsDisabled is exactly true and the
                // stored "pref_google_pay_enabled" flag is not true; a null flag falls through to
                // the use-case check.
                googlePayIsDisabled == true &&
                        storageRepository.loadBooleanData(
                            "pref_google_pay_enabled",
                            false
                        ) != true -> PaymentMethodStatus.DISABLED
                else -> paymentsUseCase.googlePayIsEnabled(availableList)
            },
            isSelected = cartMapModel.paymentMethod.paymentType == PaymentMethod2.GOOGLE_PAY
        )

        // List order is the display order. DISABLED entries are dropped, so the list can be
        // shorter than four, or empty.
        return arrayOf(cashMethod, creditCardMethod, payPalMethod, googlePayMethod)
            .asList()
            .filter { it.paymentMethodStatus != PaymentMethodStatus.DISABLED }
    }

    private fun handleCouponsBadge(badgeNumber: Int, availableCoupons: List<Coupon>) {
        val hasNoCoupon = cartManager.couponCode.isNullOrEmpty()

        // With a coupon already applied, the badge shows 0 whatever the available count.
        view?.updateCouponsBadge(if (hasNoCoupon) badgeNumber else 0)

        postAvailableCouponsLoadedEvent(availableCoupons, hasNoCoupon)
    }

    private fun handleCouponsBottomSheet(shouldShow: Boolean) {
        if (!shouldShow) return

        view?.showCouponBottomSheet()
    }

    private fun handleGooglePayError(paymentMethodChanged: Boolean) {
        val selectedMethod = cartManager.selectedPaymentMethod?.paymentType

        if (selectedMethod == PaymentMethod2.GOOGLE_PAY) {
            // A Google Pay selection is replaced by the default electronic method. The error sheet
            // below shows only when the method actually changed.
            selectDefaultElectronicPaymentMethod()
        }

        if (paymentMethodChanged) {
            view?.showErrorBottomSheet(null, null)
        }
    }

    /*
     *  REMINDERS
     */

    private fun handleReminders() {
        // A missing view delegate throws inside the chain and reaches onError, which hides the
        // section without calling updateCart().
        cartUseCase.reminders.map {
            val domain = cartUseCase.viewingShop?.info
            return@map when (val reminder =
                it.data?.firstOrNull { it.isRecommendation }) {
                // With no recommendation, a blank component still flows into the view delegate, so
                // the chain completes and updateCart() runs.
                null -> Resource.Success(ListComponent("", null, null, null, null, null, null, null))
                else -> ComponentMapper.toComponent(
                    reminder,
                    domain?.id,
                    isGrid = domain?.view?.type == ShopViewType.GRID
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

        val selectedCoupon =
            coupons.firstOrNull { coupon -> coupon.code == cartManager.couponCode }

        // The coupon is removed only when a matching coupon is explicitly disabled. No match
        // leaves the applied code untouched.
        if (selectedCoupon?.enabled == false) removeCoupon()
    }

    private fun isAcceptedJalnetec(): Boolean {
        val domain = cartManager.viewingShop?.info
        // -1 is passed when there is no viewing shop.
        return jalnetecManager.hasAcceptedJalnetec(domain?.takeIf { cartManager.viewingShop != null }?.id ?: -1)
    }

    /**
     * Remembers whether the previous finished validation had offers, to detect offers
     * disappearing.
     */
    private var lastValidationHadOffers = false

    private fun observeCart() {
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
                            // Only FAILED dismisses the general loading; SUCCESS and
                            // ERROR_PRODUCTS leave it to the view's validation update.
                            if (validationState == CartValidationState.FAILED) view?.dismissLoading()
                            view?.onCartValidationUpdateEvent()
                            // Coupons are refetched only when offers go from present to absent.
                            // This must run before lastValidationHadOffers is overwritten below,
                            // or the transition is never seen.
                            if (lastValidationHadOffers && cartUseCase.getCartOffers().isEmpty()) {
                                getUserCoupons(false)
                            }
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

    /**
     * Does nothing when there is no cart. Any failure, including a missing delegate, hides the
     * reorder section.
     */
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

    companion object
}
