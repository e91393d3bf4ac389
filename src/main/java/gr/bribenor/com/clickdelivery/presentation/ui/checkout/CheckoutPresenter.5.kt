package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import org.greenrobot.eventbus.EventBus
import app.action.CommandsContextWrapper
import auth.AuthTarget
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.cart3.ShopViewType
import app.cart4.Cart
import coupon.Coupon
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.RewardsRepository
import com.bribenor.domain.usecase.CartUseCase
import data.OrderRepository
import events.CartEvent
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.tracker.CsrAmountRecord
import gr.bribenor.com.clickdelivery.tracker.CsrAmountSnapshot
import gr.bribenor.com.clickdelivery.tracker.JalnetecEvent
import gr.bribenor.com.clickdelivery.tracker.ScaEvent
import gr.bribenor.com.clickdelivery.tracker.ScaFailureEvent
import gr.bribenor.com.clickdelivery.tracker.ScaOutcomeEvent
import gr.bribenor.com.clickdelivery.tracker.ScaRetryEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.SingleSubject
import logging.Logger
import app.order.RecentOrder
import app.payment.PaymentMethod2
import reminders.Provisioning
import app.search.model.CartItem2

class CheckoutPresenter(
		private val orderRepository: OrderRepository,
		private val loyaltyRepository: RewardsRepository,
		private val orderRepositoryNew: com.bribenor.domain.repository.OrderRepository,
		private val cartUseCase: CartUseCase,
		private val storageRepository: DataStorage,
		private val shopUseCase: ShopUseCase,
		private val userManager: SessionManager?,
		private var cartMapModel: Cart,
		private var cartManager: CartManager,
		val jalnetecManager: JalnetecManager
) : BasePresenter2<CheckoutScreenView>(), CheckoutView {

	var isOnCouponDisount : Boolean = false
	
	
	companion object {

		private const val PREF_GOOGLE_PAY_ENABLED = "pref_google_pay_enabled"
	}

	private var userCouponList: List<Coupon>? = null

	private var recentOrder: RecentOrder? = null

	private var hasSentAvailableCouponsEvent = false

	private var couponsDisposable: Disposable? = null

	/**
	 * A SingleSubject delivers only its first value, so only the first device data received counts
	 * and later calls do nothing.
	 */
	private val braintreeDeviceDataEmitter: SingleSubject<String> = SingleSubject.create<String>()

	private var googlePayIsDisabled: Boolean? = null

	private var userAgent: String? = null

	override fun checkRecentOrders() {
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
		cartUseCase.getViewingShop()?.let {
			it.info?.let { info ->
				val selectedPayment = cartManager.getSelectedPaymentMethod()
				if (selectedPayment?.paymentType == PaymentMethod2.CASH) {

					// The notice is shown only when the shop does not support POS with cash and
					// also asks to inform about it.
					if (!info.supportsPosWithCash && info.shouldInformForPosUnavailability) {
						view?.showPosNotSupportedForCash()
					}
				}
			}
		}
	}

	override fun copyProduct(item: CartProduct) {
		val copy = item.copy()
		// The copy starts from a reset quantity, not the quantity of the original line.
		copy.resetQuantity()
		view?.onCartProductCopied(copy)
	}

	override fun deleteOffer(offer: CartOffer?) {
		if (offer != null) {
			cartUseCase.removeOffer(offer)
			validateCart()
		}
	}

	override fun deleteProduct(product: CartProduct?) {
		if (product != null) {
			cartUseCase.removeProduct(product)
			validateCart()
			val list = arrayListOf(product.apply { quantity = 0 })
			// The event carries the products and offers left after the removal.
			EventBus.getDefault().postSticky(CartEvent(cartUseCase.getCartProducts(), cartUseCase.getCartOffers()))
		}
	}

	override fun detach() {
		super.detach()
		// Stops an in-flight coupon request when the view goes away.
		couponsDisposable?.dispose()
	}

	override fun disableGooglePay() {
		Logger.log("CheckoutPresenter > Google pay > disableGooglePay")
		googlePayIsDisabled = true
		val selectedPayment = cartManager.getSelectedPaymentMethod()
		if (selectedPayment?.paymentType == PaymentMethod2.GOOGLE_PAY) {
			// If Google Pay was the selected method, a default electronic method replaces it.
			selectDefaultElectronicPaymentMethod()
		}
	}

	override fun doUpdateOnPaymentMethodChange(isFromCheckout: Boolean) {
		// Clearing this lets the available-coupons event fire again after the payment method
		// changes.
		hasSentAvailableCouponsEvent = false
		if (cartManager.hasCoupon()) {
			cartUseCase.cart()?.flatMap(orderRepository::validateCoupon)
					?.map {
						// A coupon that no longer validates for the new payment method is removed
						// before the cart and coupons are refreshed.
						if (it.isError) {
							cartManager.resetCoupon()
							view?.showErrorBottomSheet(it.message)
						}

						return@map it
					}
					?.subscribeBy(
							{
								// The cart and coupons are still refreshed when validation fails,
								// so the screen does not keep stale totals.
								view?.showErrorBottomSheet(it.message)
								updateCart()
								getUserCoupons(false)
							},
							{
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
		googlePayIsDisabled = false
		storageRepository.saveBooleanData(PREF_GOOGLE_PAY_ENABLED, true)
		this.userAgent = userAgent
		val selectedPayment = cartManager.getSelectedPaymentMethod()
		if (selectedPayment?.paymentType == PaymentMethod2.GOOGLE_PAY) {
			// When enabled outside checkout, the second argument is true. When enabled from
			// checkout, the order is submitted right after.
			updatePaymentMethod(PaymentMethod2.GOOGLE_PAY, !isFromCheckout)
		}
		if (isFromCheckout) {
			Logger.log("CheckoutPresenter > Google pay > enableGooglePay > submit order")
			submitOrder(true)
		}
	}

	override fun getCachedCoupons(): List<Coupon>? {
		return userCouponList
	}

	override fun getDeliveryTiers() {
		val presenter = this
		val observable: Single<CommandsContextWrapper> = shopUseCase.getDeliveryTiersCostCommand(tag)
		val getDeliveryTiers: Single<CommandsContextWrapper> = observable
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe({
					view?.showLoading()
				})
				.doAfterTerminate({
					presenter.view?.hideLoading()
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

	override fun getFlowable(cartItem: CartItem2, quantity: Int): Flowable<MaxQuantityInfo> {
		return cartUseCase.getFlowable(cartItem, quantity)
	}

	override fun getShopType(): ShopViewType? {
		return cartUseCase.getViewingShop()?.info?.view?.type
	}

	override fun getUserCoupons(showCouponsBottomSheet: Boolean) {
		// Once a jalnetec is accepted for the viewing shop, coupons are not fetched at all, not even
		// for the bottom sheet.
		if (jalnetecManager.hasAcceptedJalnetec(cartManager.viewingShop?.info?.id)) {
			return
		}
		// Coupons are fetched unless the user is logged out or the shop has no coupons, or when the bottom sheet is requested
		if ((userManager?.isLoggedIn() != false && cartManager.viewingShop?.info?.hasCoupons != false) || showCouponsBottomSheet) {
			// Disposes any earlier coupon request so that a slower, older response cannot
			// overwrite userCouponList after a newer one.
			couponsDisposable?.dispose()
			couponsDisposable = cartUseCase.cart()
					?.map {
						// Copies the current payment method and token onto the cart before the
						// request, so the coupons returned match the chosen payment.
						return@map it.apply {
							paymentMethod = cartMapModel.paymentMethod.valueForCart
							paymentToken = cartMapModel.paymentToken
						}
					}
					?.flatMap(loyaltyRepository::getCoupons)
					?.observeOn(AndroidSchedulers.mainThread())
					?.subscribeBy(
							{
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
		when (scaWebResultType) {
			ScaWebResultType.SUCCESS -> {
				EventBus.getDefault().post(ScaOutcomeEvent(cartManager.getViewingShop().info.id, eventType))
				// Authentication is checked again before the order is submitted after SCA
				// succeeds.
				validateUserAuth(AuthTarget.SUBMIT_ORDER_SCA)
			}
			ScaWebResultType.CANCEL -> {
				EventBus.getDefault().post(ScaEvent(cartManager.getViewingShop().info.id, eventType))
				view?.openGenericErrorBottomSheet(errorData)
			}
			// EXPIRE is only tracked and opens no error sheet, unlike CANCEL and ERROR.
			ScaWebResultType.EXPIRE -> {
				EventBus.getDefault()
					.post(ScaFailureEvent(cartManager.getViewingShop().info.id, scaWebResultType.toString(), eventType))
			}
			ScaWebResultType.ERROR -> {
				EventBus.getDefault().post(ScaFailureEvent(cartManager.getViewingShop().info.id, scaWebResultType.toString(), eventType))
				view?.openGenericErrorBottomSheet(errorData)
			}
			else -> {}
		}
		// The retry event is sent for every result type, including those handled by the empty else
		// branch.
		EventBus.getDefault().post(ScaRetryEvent(cartManager.getViewingShop().info.id, scaWebResultType.toString()))
	}

	override fun initPiniataEvent() {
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
		// A null device data is sent as an empty string because the subject cannot emit null.
		braintreeDeviceDataEmitter.onSuccess(deviceData ?: "")
	}

	override fun onCheckoutItemClicked(checkoutItem: CheckoutItem) {
		when (checkoutItem) {
			is CheckoutItem.CsrItem -> checkoutItem.csr.let(::onClickedCsr)
			is CheckoutItem.ReminderItem -> checkoutItem.reminder.let(::onReminderClicked)
		}
	}

	override fun onClickedCsr(provisionCsr: Provisioning.Csr) {
		// A single amount is applied at once. Several amounts open the manual picker. A null or
		// empty list shows an error.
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
		cartManager.setComment(comments)
		view?.updateCollapsedCommentView(ProductCommentsCollapsedView.CommentDataModel(text = comments, hasComment = true))
		postItemCommentClickedEvent(true)
	}

	override fun onCsrDonateButtonClicked(csr: Provisioning.Csr?, isManualAmount: Boolean) {
		// Manually entered amounts are tracked as a record, and preset amounts as a snapshot.
		if (isManualAmount) {
			EventBus.getDefault().post(CsrAmountRecord(csr?.id, csr?.selectedAmount))
		} else {
			EventBus.getDefault().post(CsrAmountSnapshot(csr?.id, csr?.selectedAmount))
		}
		addCsr(csr)
		validateCart()
	}

}
