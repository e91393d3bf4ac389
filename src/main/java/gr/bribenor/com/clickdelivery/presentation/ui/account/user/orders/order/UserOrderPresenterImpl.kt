/*
 * Shows one past order and drives its rating and reorder flows. fetchOrder loads the order,
 * renders it and its payment method, and caches the order's rating, which the edit and rate
 * actions read and updateRating replaces. requestReorder stores a reorder and, unless products are
 * invalid, calls startReorder, which needs both that stored reorder and an address selected in
 * CartManager. Without an address it looks one up: a single served address is picked automatically
 * through handleServingAddress, which re-enters startReorder; otherwise the view opens address
 * selection. Every subscription is added to compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order

import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import domain.order.UserOrder
import logging.Logger
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.Order
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import gr.bribenor.com.clickdelivery.tracker.TrackingScreen
import gr.bribenor.com.clickdelivery.utils.extensions.getPaymentPair
import rating.Rating
import app.lifecycle.DetachableImpl
import address.Address
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class UserOrderPresenterImpl(
	private val addressRepository: AddressRepository,
	private val ratingsUseCase: RatingsUseCase,
	private val orderUseCase: ReorderUseCase,
	private val orderRepositoryNew: OrderRepository,
	private val cartUseCase: CartUseCase,
) : BasePresenterImpl<UserOrderView, DetachableImpl>(DetachableImpl()), UserOrderPresenter {

	/**
	 * Cached order rating, set by fetchRating or updateRating; it becomes null when the fetch
	 * fails or returns data that is not a Rating, and onRateOrder then posts nothing.
	 */
	private var rating: Rating? = null
	/**
	 * Filled only by requestReorder's success; startReorder reports an error while it is null, so
	 * requestReorder must run first.
	 */
	private var reorder: Order? = null

	/**
	 * Picks one of three states: rating view shown, rate box shown, or both hidden.
	 */
	private fun fetchRating(order: UserOrder) {
		ratingsUseCase.getOrderRating(id = order.id)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					Logger.logErrorWithMessage(it, "Could not get rating for order with id: ${order.id}")
					rating = null
					view?.hideRatingView()
					view?.hideRateBox()
				},
				onSuccess = { res ->
					rating = res.data as? Rating
					val rating = res.data as? Rating ?: return@subscribeBy

					if (rating.overall > 0f) {
						// An overall above zero means the order was already rated: for example 4.5
						// shows the rating, while 0 shows the rate box only when the order can be
						// rated and otherwise hides both. A response without a Rating leaves the
						// views as they were.
						view?.hideRateBox()
						view?.updateRatingView(rating, isLoading = false)
					} else {
						when {
							order.canBeRated -> {
								view?.hideRatingView()
								view?.updateRateBox(order)
							}
							else -> hideRatingViews()
						}
					}
				}
			).addTo(compositeDisposable)
	}

	private fun handleOrder(order: UserOrder) {
		view?.showOrder(order)
		// Only the first element of the payment pair is used, as the icon.
		val payment = order.paymentType.getPaymentPair()
		view?.updatePaymentInfo(
			orderInfo = OrderInfoItemView.ViewModel(
				titleViewText = ViewTextStringResource(StringResources.order_confirmation_basic_info_payment_method_title),
				subtitle = ViewTextString(order.paymentDescription.orEmpty()),
				iconRes = payment.first
			)
		)
	}

	/**
	 * A null order or null product list counts as having no invalid products, so the reorder
	 * proceeds.
	 */
	private fun hasInvalidProducts(order: Order?): Boolean =
		order?.products?.any { product -> product.isValid.not() } ?: false

	private fun hideRatingViews() {
		view?.hideRateBox()
		view?.hideRatingView()
	}

	private fun requestAddressForReorder(restaurantId: Long) {
		addressRepository.getAddressList(shopId = restaurantId)
			.doOnSubscribe { view?.showLoading() }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					Logger.logError(it)
					view?.openAddress(restaurantId)
				},
				onSuccess = { res ->
					res.data?.let {
						// With no data, the address picker opens instead.
						selectServingAddress(it.toMutableList(), restaurantId)
					} ?: kotlin.run {
						view?.openAddress(restaurantId)
					}
				}
			)
			.addTo(compositeDisposable)
	}

	/**
	 * Addresses whose isServed is null count as not served; with three addresses of which one is
	 * served, it is chosen directly, while zero, two or a null list open the picker.
	 */
	private fun selectServingAddress(list: List<Address>?, restaurantId: Long) {
		// addresses that belong to same area with restaurant
		val servedAddresses = list?.mapNotNull { address ->
			if (address.isServed == true) {
				address
			} else {
				null
			}
		}

		// if there is only one serving address then we preselect it otherwise
		// we let the user choose an address
		if (servedAddresses?.size == 1) {
			handleServingAddress(servedAddresses.first())
		} else {
			view?.openAddress(
				restaurantId = restaurantId
			)
		}
	}

	// method for editing a given rating of an order
	override fun onEditRatingClicked(order: UserOrder) {
		// The loaded rating's own flag wins; the order's flag is used only when no rating is
		// cached.
		val res = rating?.canBeRated ?: order.canBeRated
		when {
			res -> {
				view?.rateOrder(
					order = order,
					fromPush = false
				)
			}
			else -> view?.showEditRatingUnavailable()
		}
	}

	// selects the given address and starts the reorder
	override fun handleServingAddress(address: Address) {
		// Setting it on CartManager makes startReorder's hasSelectedAddress check pass, so no new
		// address lookup happens.
		CartManager.getInstance().setSelectedAddress(address)

		startReorder()
	}

	// method for rating an order
	override fun onRateOrder(order: UserOrder, fromPush: Boolean) {
		// The tracking screen records whether rating started from a push or from the order
		// details.
		val tracker = if (fromPush) {
			TrackingScreen.PUSH_NOTIFICATIONS
		} else {
			TrackingScreen.ORDER_DETAILS
		}
		rating?.let { rating ->
			view?.postReviewInfo(
				ReviewInfo(
					order.toViewModel(),
					rating,
					tracker
				)
			)
		}
	}

	override fun onShopInfoLayoutClicked() {
		cartUseCase.setSelectedAddress(null)
	}

	// method for requesting the products that are included in the order
	// and belong to a new cart/reorder
	// the coordinates of the selected address, if any, are sent along
	override fun requestReorder(orderId: Long) {
		// The address is read before CartManager's selection is reset, so its coordinates still go
		// with the request.
		val deliveryPoint = cartUseCase.selectedAddress()
		CartManager.getInstance().setSelectedAddress(null)

		orderUseCase.getReorder(
			id = orderId,
			latitude = deliveryPoint?.latitude,
			longitude = deliveryPoint?.longitude
		).doOnSubscribe { view?.showLoading() }
			.subscribeBy(
				onError = {
					view?.dismissLoading()
					view?.onError(it)
				},
				onSuccess = { res ->
					reorder = res.reorder
					if (hasInvalidProducts(order = res.reorder)) {
						// The reorder stays stored, so a later startReorder can continue with it
						// after the shortage sheet.
						view?.dismissLoading()
						view?.showProductShortageBottomSheet()
					} else {
						startReorder()
					}
				}
			)
			.addTo(compositeDisposable)
	}

	// method for starting composing the new reorder
	override fun startReorder() {
		reorder?.let { order ->
			if (CartManager.getInstance().hasSelectedAddress()) {
				// Both carts are emptied before the reorder's items are built, so nothing from an
				// earlier cart remains.
				CartManager.getInstance().clearCart()
				cartUseCase.clearItems()
				// Of the returned triple only the second and third parts are used, as items and
				// offers.
				orderUseCase.getProductsAndOffersForReorder(order)
					.doOnSubscribe { view?.showLoading() }
					.doAfterTerminate { view?.dismissLoading() }
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeBy(
						onError = {
							Logger.logError(it)
							view?.onReorderError(it)
						},
						onSuccess = { res ->
							orderUseCase
								.buildReorder(
									reorder = order,
									itemEntities = res.second,
									offers = res.third
								)
							order.deliveryType?.let { deliveryType ->
								view?.openRestaurant(
									restaurantId = order.restaurantId,
									deliveryType = deliveryType,
									paymentMethod = order.paymentMethod
								)
							} ?: kotlin.run {
								// Without a delivery type the restaurant cannot be opened, so the
								// view gets a reorder error with no cause.
								Logger.logMessage("delivery type is null")
								view?.onReorderError(null)
							}
						}
					)
					.addTo(compositeDisposable)
			} else {
				requestAddressForReorder(restaurantId = order.restaurantId)
			}
		} ?: kotlin.run {
			// Reached when no reorder was loaded; loading is dismissed here because the reorder
			// stream never started.
			view?.dismissLoading()
			view?.onError(Throwable())
		}
	}

	override fun fetchOrder(orderId: Long) {
		orderRepositoryNew.getOrder(
			id = orderId
		)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { view?.showLoading() }
			.doAfterTerminate { view?.dismissLoading() }
			.subscribeBy(
				onError = { view?.onError(it) },
				onSuccess = { res ->
					val order = res.data
					if (order != null) {
						// An order with null data gets no rating fetch and shows an error instead.
						fetchRating(order)
						handleOrder(order)
					} else {
						view?.onError(null)
					}
				}
			).addTo(compositeDisposable)
	}

	/**
	 * Replacing the cache changes what onEditRatingClicked checks and what onRateOrder posts.
	 */
	override fun updateRating(rating: Rating) {
		this.rating = rating
	}
}
