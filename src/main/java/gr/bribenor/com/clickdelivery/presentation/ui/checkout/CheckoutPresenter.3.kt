package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.cart3.BrowserInfo
import app.cart3.PaymentData
import app.cart4.Cart
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.PaymentRepository
import com.bribenor.domain.usecase.CartUseCase
import coupon.Coupon
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.model.response.SubmitOrderResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.CartErrorEvent
import gr.bribenor.com.clickdelivery.tracker.CartMapEvent
import gr.bribenor.com.clickdelivery.tracker.CouponsCountEvent
import gr.bribenor.com.clickdelivery.tracker.ReminderPageEvent
import gr.bribenor.com.clickdelivery.tracker.RestaurantOnlyEvent
import gr.bribenor.com.clickdelivery.tracker.TipEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger
import app.payment.GooglePayConfig
import app.payment.PaymentMethod2
import app.payment.PaymentMethodStatus
import reminders.Reminder
import app.data.shop.OrderRepository
import app.data.shop.JalnetecService
import resource.Resource
import app.payments.PaymentsApi

class CheckoutPresenter @Inject constructor(
  private val orderRepository: OrderRepository,
  private val paymentsUseCase: PaymentsApi,
  private val paymentRepository: PaymentRepository,
  private val jalnetecRepository: JalnetecService,
  private val cartUseCase: CartUseCase,
  private val memoryCache: CacheStore,
  private val storageRepository: DataStorage,
  private val userManager: SessionManager,
  internal val jalnetecManager: JalnetecManager
) : BasePresenter2<CheckoutView>(), CheckoutPresenterContract {

  /**
   * Must be assigned before any method that reads it runs; reading it earlier throws
   * UninitializedPropertyAccessException. The same applies to cartMapModel.
   */
  private lateinit var cartManager: CartManager
  private var userAgent: String? = null
  private lateinit var cartMapModel: Cart

  internal var deviceData: String? = null

  /**
   * Error message of the last recorded submit error.
   */
  private var lastErrorMessage: String? = null

  /**
   * Error code of the last recorded submit error.
   */
  private var lastErrorCode: String? = null

  /**
   * Hash of the last reminder list that was reported.
   */
  private var lastReminderHashCode: Int? = null

  /**
   * Returns true only the first time a shop key is seen, and stores it so later calls for the same
   * key return false.
   */
  private fun checkAndSaveInformedShopKey(
    presenter: CheckoutPresenter,
    shopKey: String
  ): Boolean {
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
          val shop = cartManager.viewingShop

    // Keep the clicked reminder in the memory cache.
    memoryCache.set(
      CacheStore.CacheKey.PRODUCTS_REMINDER,
      reminder
    )

    EventBus.getDefault().post(
      ReminderPageEvent(
        reminder = reminder,
        source = "checkout",
        vertical = shop?.info?.vertical,
        shopId = shop?.info?.id
      )
    )

    // A reminder with a single item opens that product or offer directly, otherwise its product list.
    val hasSingleReminderItem = reminder.items.size + reminder.offers.size == 1
    // The `?: return` in each branch leaves without opening anything if the expected item or offer
    // id is missing.
    when {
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


  private fun onSubmitResponseError(
    shopErrorMessage: String,
    errorCode: String,
    redirectUrl: String? = null
  ) {
    when (errorCode) {
      "mobile_not_validated" -> {
        // The user is marked unverified and saved, so the stored copy also shows the mobile as not
        // validated.
        userManager?.user?.verified = false
        userManager?.saveUser()
        view?.showErrorBottomSheet(shopErrorMessage, errorCode)
      }
      "restaurant_is_closed" -> {
        // Both the cart manager and the cart use case are emptied, and the shop is flagged closed.
        cartManager.clearCart()
        cartUseCase.clearItems()
        cartManager.viewingShop?.info?.open = false
        view?.showErrorBottomSheet(shopErrorMessage, errorCode)
      }
      "invalid_payment_method", "piraeus_payment_failed" -> {
        // The same method is selected again with no token data, so its stale token is dropped.
        cartManager.setSelectedPaymentMethod(cartMapModel.paymentMethod, null, null, null)
        EventBus.getDefault().post(CartErrorEvent(cartMapModel, errorCode, shopErrorMessage))
        view?.showErrorBottomSheet(shopErrorMessage, errorCode)
      }
      "redirect" -> {
        // Without a redirect URL this code does nothing, and no error is shown.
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
          jalnetecManager.clear(true)
          validateCart()
        };
  }

  private fun postAvailableCouponsLoadedEvent(coupons: List<Coupon>, vendorReward: Boolean) {
    // Enabled coupons count as valid only when vendorReward is true. With 5 coupons, 3 of them
    // enabled: 3 valid and 2 invalid, or 0 and 5 when vendorReward is false.
    val validCouponCount =
      coupons.filter { it.enabled }
        .let { if (it.isNotEmpty() && vendorReward) it.size else 0 }
    // Posted at most once per presenter, and never for an empty list.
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
  private var hasSentAvailableCouponsEvent: Boolean = false

  private fun postRiderTipSavedEvent(riderTip: Double?, isRemoving: Boolean) {
    val shop = cartManager.viewingShop
    val shopInfo = shop?.info
    if (shopInfo != null) {
      EventBus.getDefault()
        .post(
          TipEvent(
            riderTip = riderTip ?: 0.0,
            shopId = shopInfo.id,
            shopVertical = shopInfo.vertical,
            isRemoving = isRemoving
          )
        )
    }
  }

  private fun recordExceptionForSubmitError(submitResponse: SubmitOrderResponse?, e: Throwable?) {
    val errorCode = submitResponse?.errorCode
    // Falls back to the throwable's message when the response has none.
    val errorMessage = submitResponse?.message ?: e?.message
    val selectedShop = cartUseCase.viewingShop
    val shopId = selectedShop?.info?.id
    val transportOption = cartManager.selectedTransportMethod?.option?.key
    val paymentMethod = cartManager.selectedPaymentMethod?.valueForCart
    val couponSelected = cartManager.hasCoupon()
    val errorState = SubmitErrorState(
      prefix = "Submit order error",
      errorCode = errorCode,
      errorMessage = errorMessage,
      transportOption = transportOption,
      paymentMethod = paymentMethod,
      shopId = shopId,
      couponSelected = couponSelected,
      lastErrorCode = lastErrorCode,
      lastErrorMessage = lastErrorMessage
    )

    FirebaseCrashlytics.getInstance().recordException(Throwable(Gson().toJson(errorState)))

    // Stored after reporting, so each report carries the previous error next to the current one.
    lastErrorCode = errorState.errorCode
    lastErrorMessage = errorState.errorMessage
  }

  private fun recordPaymentMethodChangeException(
    paymentMethod: PaymentMethod2,
    reason: String
  ) {
    FirebaseCrashlytics.getInstance().recordException(
      Throwable(
        "Payment selection error -> payment method -> ${paymentMethod.valueForCart}, reason -> $reason"
      )
    )
  }

  private fun refreshPaymentToken(shouldRefetchCardTokens: Boolean): Single<Boolean> {
    if (shouldRefetchCardTokens && CartManager.getInstance().selectedPaymentMethod?.paymentType == PaymentMethod2.CREDIT_CARD) {
      // The saved card is matched by hash. If it is gone the card is left as is, and the result is
      // still true.
      return paymentRepository.creditCards
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { resource ->
          val cards = resource.data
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

    if (shouldRefetchCardTokens && CartManager.getInstance().selectedPaymentMethod == PaymentMethod2.GOOGLE_PAY) {
      return paymentsUseCase.getPaymentMethods()
        .observeOn(AndroidSchedulers.mainThread())
        .map { resource: Resource<GooglePayConfig?> ->
          val token = resource.data?.token
          if (token != null) {
            cartManager.setSelectedPaymentMethod(PaymentMethod2.GOOGLE_PAY, token, null, null)
            updateCart()
            return@map true
          }
          // A Google Pay response without a token is the only path that yields false.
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
    // The first call always returns false because the stored hash is still null. Later calls
    // return true only when the hash equals the previous one.
    val hashCode = reminders.hashCode()
    val hasChanged = hashCode != lastReminderHashCode
    lastReminderHashCode = hashCode
    return lastReminderHashCode != null && !hasChanged
  }

  private fun saveShopKey(
    shopKey: String,
    informedShopKeys: List<String>
  ) {
    // The newest key goes first and only 100 are kept. With 100 keys already stored, adding one
    // drops the oldest.
    val updated = informedShopKeys.toMutableList().apply { add(0, shopKey) }
    storageRepository.saveObjectData(
      "pref_key_weighted_items_informed_shop_keys",
      updated.take(100)
    )
  }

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

  private fun selectDefaultPaymentMethod() {
    val selectedPaymentMethod = cartManager.selectedPaymentMethod
    // Nothing changes when the shop lists no payment methods.
    val paymentMethods = cartManager.viewingShop?.info?.paymentMethods ?: return

    when (selectedPaymentMethod) {
      // An unavailable credit card falls back straight to cash. Other methods try the electronic
      // default first, which may itself fall back to cash.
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
          // PAYPAL_VAULT is also reported as PAYPAL.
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
        // Any other or missing selection is replaced with cash.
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
        // No order is submitted here. The response carries only the google_pay_initialization
        // error code.
        if (cartManager.selectedPaymentMethod == PaymentMethod2.GOOGLE_PAY && googlePayData == null) {
          Logger.log("CheckoutPresenter > Submit order > GOOGLE_PAY_INITIALIZATION")
          val response = SubmitOrderResponse()
          response.errorCode = "google_pay_initialization"
          return@flatMap Single.just(response)
        } else {
          EventBus.getDefault().post(CartMapEvent(cartMapModel))
          if (cartManager.selectedPaymentMethod == PaymentMethod2.PAYPAL || cartManager.selectedPaymentMethod == PaymentMethod2.PAYPAL_VAULT) {
            Logger.log("CheckoutPresenter > Submit order > submit call for paypal")
            // PayPal sends deviceData as its payment data. Every other method sends PaymentData
            // with the user agent, and googlePayData is null unless Google Pay data was passed in.
            it.paymentData = deviceData
            return@flatMap orderRepository.submitOrder(it)
          } else {
            Logger.log("CheckoutPresenter > Submit order > submit call")
            it.paymentData = PaymentData(
              googlePayData = googlePayData,
              browserInfo = BrowserInfo(userAgent)
            )
            return@flatMap orderRepository.submitOrder(it)
          }
        }
      }
  }

  companion object
}
