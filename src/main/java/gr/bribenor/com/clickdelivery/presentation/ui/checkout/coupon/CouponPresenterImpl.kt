/*
 * Validates a coupon code and reports the result both to the view and over EventBus. When a `Cart`
 * is given, it posts `CartMapHolder`, loads the current cart, sets the coupon on it and validates
 * through `OrderRepository`. An error response posts `CartProductsEvent` and calls the fail
 * callback, while success posts `CouponCartEvent` with the discount and then calls the success
 * callback. Without a cart, the code goes to `validateSubscriptionCoupon`, and a `Resource.Error`
 * reports its `code` as the failure message. Each validation shows loading on subscribe, dismisses
 * it after termination, and is added to `compositeDisposable`.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

import app.cart4.Cart
import app.data.shop.OrderRepository
import app.lifecycle.DetachableImpl
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.CartMapHolder
import gr.bribenor.com.clickdelivery.tracker.CartProductsEvent
import gr.bribenor.com.clickdelivery.tracker.CouponCartEvent
import gr.bribenor.com.clickdelivery.tracker.CouponEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import resource.Resource
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class CouponPresenterImpl(
    private val orderRepository: OrderRepository,
    private val cartUseCase: CartUseCase,
    private val userUseCase: UserUseCase
) : BasePresenterImpl<CouponBottomSheetView, DetachableImpl>(DetachableImpl()), CouponBottomSheetPresenter {

    override fun onViewCreated() {
        EventBus.getDefault().post(ScreenLoadedEvent("add_coupon"))
    }

    override fun onCouponSubmitted(coupon: String, subscriptionMapModel: Cart?) {
        // Falls back to subscription coupon validation when there is no cart map model or no cart request
        subscriptionMapModel?.let { cartMapModel ->
            sendCouponInputSubmittedEvent(cartMapModel)
            // If `cart()` returns null, this whole chain evaluates to null and the `run` block
            // below executes. The code is then validated as a subscription coupon after
            // `CartMapHolder` has already been posted.
            cartUseCase.cart()?.flatMap { order ->
                order.coupon = coupon
                orderRepository.validateCoupon(order)
            }?.doOnSubscribe {
                view?.showLoading()
            }?.doAfterTerminate {
                view?.dismissLoading()
            }?.subscribeBy(
                onError = { error ->
                    Timber.e(error)
                    view?.onCouponValidateFail(null)
                },
                onSuccess = { response ->
                    if (response.isError) {
                        // On a rejected coupon, the current cart products are posted so that
                        // listeners can refresh without a discount.
                        EventBus.getDefault()
                            .post(CartProductsEvent(cartUseCase.getCartProducts()))
                        view?.onCouponValidateFail(response.message)
                    } else {
                        // The event is posted before the view is notified, so listeners receive
                        // the discount first.
                        EventBus.getDefault().post(
                            CouponCartEvent(
                                coupon,
                                response.discount,
                                cartUseCase.getCartProducts()
                            )
                        )
                        view?.onCouponValidateSuccess(
                            coupon,
                            response
                        )
                    }
                },
            )?.addTo(compositeDisposable)
        } ?: run {
            // This branch runs for subscription mode and when no cart could be loaded; unlike the
            // cart branch, its results are explicitly moved to the main thread.
            userUseCase.validateSubscriptionCoupon(coupon)
                .doOnSubscribe {
                    view?.showLoading()
                }
                .doAfterTerminate {
                    view?.dismissLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error)
                        view?.onCouponValidateFail(null)
                    },
                    onSuccess = { resource ->
                        when (resource) {
                            is Resource.Error -> view?.onCouponValidateFail(
                                resource.code
                            )
                            else -> view?.onCouponValidateSuccess(
                                coupon,
                                null
                            )
                        }
                    },
                )
                .addTo(compositeDisposable)
        }
    }

    override fun onCouponSelected(coupon: String, subscriptionMapModel: Cart?) {
        // Selecting a coupon from the list only posts the event; no validation request is made
        // here.
        EventBus.getDefault().post(
           CouponEvent(coupon, subscriptionMapModel)
        )
    }

    private fun sendCouponInputSubmittedEvent(couponMapModel: Cart) {
        EventBus.getDefault().post(CartMapHolder(couponMapModel))
    }
}
