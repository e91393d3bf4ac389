package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.cart4.Cart
import com.adyen.checkout.components.model.payments.response.Action
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import com.bribenor.data.repository.OrderRepositoryImpl.RecentOrdersCacheInfo
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeBottomSheet
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOrderEvent
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import gr.bribenor.com.clickdelivery.utils.extensions.shouldShowSof
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.cart3.CartValidationState
import app.cart3.ViewType
import org.json.JSONObject
import payment.PaymentMethod
import java.math.BigDecimal
import java.math.RoundingMode

class CheckoutPresenter(
    private val cartUseCase: CartUseCase,
    private val addressRepository: AddressRepository,
    private val userManager: SessionManager?,
    internal val jalnetecManager: JalnetecManager
) : BasePresenter<CheckoutView>(), CheckoutPresenterContract {

    private var submitDisposable: Disposable? = null
    private lateinit var cartManager: CartManager
    private var adyenClientId: String? = null
    private lateinit var cartMapModel: Cart

    override fun submitOrder(shouldRefetchCardTokens: Boolean, googlePayData: JsonElement?, sendWithSof: Boolean) {
        Logger.log("CheckoutPresenter > Submit order")
        if (userManager != null) {
            if (!userManager!!.isLoggedIn) {
                view?.orderValidationFailedUserNotLoggedIn()
                Logger.log("CheckoutPresenter > Submit order > User not logged in")
                return
            }
        }

        // Without an address, submission stops without notifying the view.
        if (!cartManager.hasSelectedAddress()) {
            Logger.log("CheckoutPresenter > Submit order > No address")
            return
        }
        val selectedAddress = cartManager.selectedAddress
        // A new address is saved first. On success, the saved copy replaces the selection and
        // submitOrder runs again, so every check repeats with the stored address. If saving fails,
        // the error is only logged and nothing is submitted.
        if (selectedAddress != null && selectedAddress.isNew) {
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
        if (partialCheckAddress != null && isPartial(partialCheckAddress)) {
            // A partial address blocks only STANDARD transport; other transport types continue.
            if (cartManager.selectedTransportMethod?.viewType == ViewType.STANDARD) {
                Logger.log("CheckoutPresenter > Submit order > Partial address")
                view?.orderValidationFailedPartialAddress()
                return
            }
        }
        // A null session manager, user or cellphone, or a number shorter than 10 characters, stops
        // submission here.
        if (userManager?.user?.cellphone == null || (userManager?.user?.cellphone?.length ?: 0) < 10
        ) {
            Logger.log("CheckoutPresenter > Submit order > No cellphone")
            view?.orderValidationFailedUnkownPhone()
            return
        }
        // Only an explicit false blocks the order; a null verified flag lets it through.
        if (userManager?.user?.verified == false) {
            Logger.log("CheckoutPresenter > Submit order > User not verified")
            view?.orderValidationFailedUnverifedUser()
            return
        }
        // Cash and Google Pay need no stored token. Any other method without one stops here, but
        // only card and PayPal variants tell the view.
        if (cartManager.getSelectedPaymentMethod() != PaymentMethod.CASH &&
                cartManager.getSelectedPaymentMethod() != PaymentMethod.GOOGLE_PAY &&
                cartManager.getSelectedPaymentMethodToken() == null
        ) {
            Logger.log("CheckoutPresenter > Submit order > No payment token for electronic payment")
            when (cartManager.getSelectedPaymentMethod()) {

                PaymentMethod.CREDIT_CARD, PaymentMethod.NEW_CARD -> {
                    view?.orderValidationFailedCreditCard()
                    return
                }

                PaymentMethod.PAYPAL, PaymentMethod.PAYPAL_NEW -> {
                    view?.orderValidationFailedPayPal()
                    return
                }

                else -> return
            }
        }
        // submitOrderWithData always passes true, so that path never shows the small order fee
        // sheet.
        if (!sendWithSof) {
            val hasActiveJalnetec = jalnetecManager.hasActiveJalnetec(cartUseCase.viewingShop?.info?.id)
            if (shouldShowSof(cartManager, hasActiveJalnetec)) {
                Logger.log("CheckoutPresenter > Submit order > SOF")
                view?.showSmallOrderFeeBottomSheet(
                    SmallOrderFeeBottomSheet.SmallOrderFeeArgs(
                        orderAmount = cartMapModel.amount,
                        orderSofAmount = cartManager.minimumOrderValue?.sofAmount ?: 0.0,
                        orderAmountWithSof = cartMapModel.amount + (cartManager.minimumOrderValue?.sofAmount ?: 0.0),
                        orderProductCount = cartUseCase.allProducts().sumBy { it.quantity },
                        isGooglePayPaymentMethod = cartManager.getSelectedPaymentMethod() == PaymentMethod.GOOGLE_PAY
                    )
                )
                return
            }
        }

        // A new submission disposes the previous one, so only the latest chain reaches the view.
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
                // Any validation state other than SUCCESS becomes an error, which shows the error
                // sheet.
                if (it != CartValidationState.SUCCESS) {
                    Logger.log("CheckoutPresenter > Submit order > cart validation error")
                    throw IllegalStateException("validation failed")
                }
                submitOrderAfterSuccessfulValidation(googlePayData)
            }
            .doAfterTerminate {
                view?.hideLoading()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.log("CheckoutPresenter > Submit order > submit error")
                    Logger.error(it)
                    recordExceptionForSubmitError(null, it)
                    updateGooglePayPaymentMethod(shouldReset = false)
                    view?.showErrorBottomSheet(null, null)
                },
                onSuccess = {
                    if (it.errorCode == "google_pay_initialization") {
                        // The Google Pay amount includes the small order fee, counted as 0 when
                        // absent, and is converted to minor units.
                        val price = ( cartMapModel.amount + (cartManager.minimumOrderValue?.sofAmount ?: 0.0) ) * 100

                        // Rounding to two decimals before toInt absorbs floating-point error. For
                        // example, 12.34 + 0.50 gives 12.84, and ×100 might come out as
                        // 1283.9999999999998. That scales to 1284.00 and becomes 1284, whereas
                        // toInt alone would truncate it to 1283.
                        val amountInMinorUnits = BigDecimal(price.toString())
                            .setScale(2, RoundingMode.HALF_EVEN)
                            .toInt()

                        // Without a client id, Google Pay cannot start, so its payment method is
                        // reset instead.
                        adyenClientId?.let { clientId ->

                            view?.beginGooglePayPayment(
                                amountInMinorUnits,
                                clientId
                            )
                        } ?: run {
                            Logger.log("CheckoutPresenter > Submit order > no adyenClientId")
                            updateGooglePayPaymentMethod(shouldReset = true)
                        }
                        return@subscribeBy
                    }
                    if (it.isSuccess) {
                        Logger.log("CheckoutPresenter > Submit order > successful submit")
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
                                    // For Google Pay, the redirect token is stored as the payment
                                    // method token and the cart is updated before redirecting.
                                    cartManager.setSelectedPaymentMethod(PaymentMethod.GOOGLE_PAY, paymentData, null, null)
                                    updateCart()
                                }
                                view?.begin3DSRedirection(
                                    Action.SERIALIZER.deserialize(JSONObject(action.toString())),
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
                            // With no viewing shop, -1 is passed as the shop id.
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
                            // These steps clear order-scoped state and drop the recent orders
                            // cache entry so it is not reused after this order.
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
                        // After a failed submit, the Google Pay selection is kept, not reset.
                        updateGooglePayPaymentMethod(shouldReset = false)
                        recordExceptionForSubmitError(it, null)
                        onSubmitResponseError(it.message ?: "", it.errorCode ?: "")
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun submitOrderWithData(
        googlePayData: JsonElement?,
        shouldRefetchCardTokens: Boolean
    ) {
        submitOrder(shouldRefetchCardTokens, googlePayData, true)
    }

    companion object

}
