package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.ViewType
import app.cart4.Cart
import app.order.RecentOrder
import app.payment.DomainModels2.CreditCard
import app.payment.DomainModels2.EmailAccount
import app.payment.DomainModels2.PaymentMethod2
import app.payment.DomainModels2.PaymentMethodStatus
import app.payments.PaymentsApi
import auth.AuthTarget
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.bribenor.domain.usecase.CartUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent
import gr.bribenor.com.clickdelivery.utils.extensions.generateCartMapModel
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderAttributesForCart
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderAttributesForCheckout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import logging.Logger
import mapping2.toJalnetecViewModel
import reminders.OrderAttribute

class CheckoutPresenter(
    private val paymentsUseCase: PaymentsApi,
    private val cartUseCase: CartUseCase,
    private val shopUseCase: ShopUseCase,
    private val userManager: SessionManager?,
    private var cartManager: CartManager
) : BasePresenter2<CheckoutView>(), CheckoutPresenterContract {

    companion object

    private var recentOrder: RecentOrder? = null
    private var adyenClientId: String? = null

    private lateinit var cartMapModel: Cart

    override fun updateCart() {
        // With no products and no offers, the cart model is not rebuilt and the screen returns to
        // the shop.
        if (cartUseCase.cartProducts.isEmpty() && cartUseCase.cartOffers.isEmpty()) {
            view?.backToShopProfile()
        } else {
            // CSR is cleared before the model is built, so the model never shows CSR vouchers that
            // the selected payment method cannot use.
            val hasCsrActiveVouchers = cartUseCase.isCsrAvailableForSelectedPaymentMethod()
            if (!hasCsrActiveVouchers) {
                cartUseCase.cleanCsr()
            }

            // 1 - build cart map model
            cartMapModel =
                generateCartMapModel(cartManager, hasCsrActiveVouchers, cartUseCase.getCartItems().toMutableList())

            // 2 - refresh cart items
            cartMapModel.cartProductsData?.cartItems?.forEachIndexed { index, cartModels ->
                when (cartModels) {
                    is CartProduct -> {
                        // Items are replaced in place with set, never added or removed, so the
                        // indexes stay valid while the loop runs. previousMaxQuantity keeps the
                        // old limit next to the recomputed one.
                        cartMapModel.cartProductsData?.cartItems?.set(
                            index, cartModels.copy(
                                maxQuantity = cartUseCase.getMaximumQuantityForCartProduct(
                                    cartModels
                                ),
                                previousMaxQuantity = cartModels.maxQuantity,
                            )
                        )
                    }
                    is CartOffer -> {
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
            // The saved tip is checked against the attributes computed here, before they reach the
            // view.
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
                ProductCommentsCollapsedView.CollapsedCommentState(
                    comment = cartManager.comment, isDeleteIconVisible = true
                )
            } else null
            // A null state hides the collapsed comment view.
            view?.updateCollapsedCommentView(collapsedComment)

            // 3 - update bottom panel view
            updatePanelView()
        }
    }


    override fun updateDiscount(discountCode: Long?) {
        cartManager.discountCode = discountCode
        validateCart()
    }

    override fun updateGooglePayPaymentMethod(submitOnTerminate: Boolean, shouldValidate: Boolean) {

        Logger.log("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > submitOnTerminate = $submitOnTerminate")

        // When Google Pay is not ENABLED, nothing is requested and the view gets no callback.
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

                        resource.data?.let { googlePayConfig ->
                            adyenClientId = googlePayConfig.clientId

                            val paymentMethod =
                                PaymentMethod.SERIALIZER.deserialize(googlePayConfig.config)

                            view?.checkForGooglePayAvailability(
                                paymentMethod,
                                googlePayConfig.clientId,
                                submitOnTerminate
                            )

                            // The cart is validated again only after a config has loaded.
                            // Validation is skipped on either failure path.
                            if (shouldValidate) {
                                validateCart()
                            }
                        }
                    } else {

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
        shopUseCase.getShopBottomPanelDataMapModel(
            showManagementButton = false,
            isFavorite = false,
            showFloor = true,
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
        updateCreditCardLocalStorage(paymentMethodType, creditCard)
        doUpdateOnPaymentMethodChange(shouldUpdate)
    }

    override fun updatePaymentMethod(paymentMethodType: PaymentMethod2, shouldUpdate: Boolean) {
        // Token, id and hashcode are cleared for types that carry no stored details.
        cartManager.setSelectedPaymentMethod(
            paymentMethodType, null, null, null
        )
        cartManager.saveLastSelectedPaymentType(paymentMethodType)
        doUpdateOnPaymentMethodChange(shouldUpdate)
    }

    private fun updatePaymentMethod(account: EmailAccount) {
        cartUseCase.setSelectedPaymentMethod(
            PaymentMethod2.PAYPAL_VAULT,
            account.id,
            account.email,
            account.hashcode,
            true
        )
        doUpdateOnPaymentMethodChange(shouldUpdate = true)
    }

    private fun updateGooglePayPaymentMethod(token: String) {
        cartManager.setSelectedPaymentMethod(
            PaymentMethod2.GOOGLE_PAY, token, null, null
        )
        cartManager.saveLastSelectedPaymentType(PaymentMethod2.GOOGLE_PAY)

        // A Google Pay token is applied without the update that other callers can request.
        doUpdateOnPaymentMethodChange(shouldUpdate = false)
    }

    override fun validateCart() {

        // Without a viewed shop, nothing is validated and updateCart is not triggered.
        if (cartManager.viewingShop == null) return

        // updateCart runs as the completion callback, so the views refresh from the validated
        // cart.
        cartUseCase.validateCart(formalizeCsrAgain = false) {
            updateCart()
        }
    }

    override fun validateUserAuth(
        state: AuthTarget,
        refreshCoupons: Boolean,
        payload: String?,
        attribute: OrderAttribute.Value?
    ) {
        // A missing session manager is treated as logged out. Payload and attribute go to the auth
        // screen with the request.
        if (userManager != null && userManager.isLoggedIn()) {
            // COUPON is skipped here because its branch below refreshes coupons itself with
            // getUserCoupons(true).
            if (state != AuthTarget.COUPON && refreshCoupons) {
                getUserCoupons()
            }

            when (state) {
                AuthTarget.ADDRESS -> {
                    EventBus.getDefault().post(AddressScreenEvent(null, "checkout"))
                    // This reads cartMapModel, which only updateCart assigns, and only when the
                    // cart is not empty. View types other than STANDARD and STATIC_MAP post the
                    // event but open no editor.
                    if (cartMapModel.transportMethod?.viewType == ViewType.STANDARD) {
                        view?.showEditDeliveryAddressContent()
                    } else if (cartMapModel.transportMethod?.viewType == ViewType.STATIC_MAP) {
                        view?.showEditTakeAwayAddressContent()
                    }
                }
                AuthTarget.COUPON -> {
                    // A phone counts as verified when it has at least 10 characters. A missing
                    // number counts as 0, and a 9-character number also fails.
                    val isPhoneVerified = (userManager.user?.cellphone?.length ?: 0) >= 10
                    val isUserVerified = userManager.user?.verified ?: false

                    // The phone check runs first, so a user with neither a phone nor verification
                    // sees only the unknown-phone error.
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
                        paymentMethods = getPaymentMethods(),
                        payload = payload,
                        attribute = attribute
                    )
                }
                AuthTarget.SUBMIT_ORDER -> submitOrder(hasValidatedOrder = true)
                // After successful SCA, the order is submitted with hasValidatedOrder set to
                // false.
                AuthTarget.SUBMIT_ORDER_SCA -> submitOrder(hasValidatedOrder = false, scaSuccessful = true)
                else -> Unit
            }
        } else {
            view?.showAuthActivity(payload, attribute)
        }
    }


}
