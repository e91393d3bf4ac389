/*
 * Loads pages of the user's orders, splits each page into trackable and non-trackable orders, and
 * builds list items with section titles for the view. It also fetches an order's existing rating
 * before the view starts the rating flow. Results are observed on the Android main thread, and
 * each subscription is added to the base presenter's `compositeDisposable`.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list

import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.TrackingScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.lifecycle.Detachable
import app.lifecycle.DetachableImpl
import listitem.AdapterItem
import listitem.ListTitleItem
import listitem.OrderItem
import logging.Logger
import domain.order.UserOrder
import rating.Rating

class UserOrdersPresenter(
    private val orderRepositoryNew: OrderRepository,
    private val ratingsUseCase: RatingsUseCase
) : BasePresenterImpl<UserOrdersListView, Detachable>(DetachableImpl()), UserOrdersListPresenter {

    /**
     * The outcomes are: a stream error or null data calls `showError`, an empty first page calls
     * `showEmptyState`, an empty later page calls `onNoMoreOrders`, and any other page is split
     * and built into items.
     */
    override fun fetchOrders(limit: Int, offset: Int, isOnTrackingMode: Boolean) {
        orderRepositoryNew.getOrders(limit = limit, offset = offset)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    view?.showError()
                },
                onSuccess = {
                    val orders = it.data
                    orders?.let {
                        // For example, an empty result at offset 0 means the user has no orders,
                        // while an empty result at offset 10 only means paging has reached the
                        // end.
                        if (it.isEmpty() && offset == 0) {
                            view?.showEmptyState()
                            return@subscribeBy
                        }

                        if (it.isEmpty()) {
                            view?.onNoMoreOrders()
                            return@subscribeBy
                        }

                        // The partition keeps the repository's order within each group.
                        val (trackableOrders, nonTrackableOrders) = it.partition { it.canBeTracked() }

                        if (isOnTrackingMode) {
                            initTrackingMode(trackableOrders, limit)
                        } else {
                            initUserOrders(nonTrackableOrders, trackableOrders, offset)
                        }
                    } ?: run {
                        view?.showError()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only trackable orders are shown, and non-trackable ones from the page are dropped. The
     * tracking title is added on every page, and `onNoMoreOrders` follows whenever the trackable
     * count is at most `limit`, for example 4 trackable orders with a limit of 10.
     */
    fun initTrackingMode(trackableOrders: List<UserOrder>, limit: Int) {
        val adapterItems = mutableListOf<AdapterItem>()

        adapterItems += ListTitleItem(
            titleRes = R.string.user_order_list_title_tracking_mode
        )

        adapterItems += trackableOrders.map {
            OrderItem(it)
        }

        view?.showOrders(adapterItems)

        if (trackableOrders.size <= limit) {
            view?.onNoMoreOrders()
        }
    }

    /**
     * For example, a first page with 2 trackable and 8 other orders gives: tracking title, 2
     * orders, list title, 8 orders. A page with no trackable orders gives only the plain orders,
     * with no title at all. On later pages, trackable orders get a fresh tracking title but no
     * list title.
     */
    fun initUserOrders(nonTrackableOrders: List<UserOrder>, trackableOrders: List<UserOrder>, offset: Int) {
        val adapterItems = mutableListOf<AdapterItem>()

        if (trackableOrders.isNotEmpty()) {
            adapterItems += ListTitleItem(
                titleRes = R.string.user_order_list_title_tracking_mode
            )

            adapterItems += trackableOrders.map {
                OrderItem(it)
            }
        }

        if (offset == 0 && trackableOrders.isNotEmpty()) {
            adapterItems += ListTitleItem(
                titleRes = R.string.user_order_list_title
            )
        }

        adapterItems += nonTrackableOrders.map {
            OrderItem(it)
        }

        view?.showOrders(adapterItems)
    }

    /**
     * A loading indicator is shown on subscribe and dismissed after either success or error. A
     * successful result whose data is not a `Rating` triggers nothing. Otherwise the view receives
     * a `ReviewInfo` built from the order's view model, the rating and the `USER_ORDERS` screen.
     */
    override fun onAddRatingClicked(order: UserOrder) {
        ratingsUseCase.getOrderRating(order.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    Logger.f(it, "Could not load rating for order: ${order.id}")
                    view?.showRatingError()
                },
                onSuccess = {
                    (it.data as? Rating)?.run {
                        view?.onOrderRating(ReviewInfo(order.toViewModel(), this, TrackingScreen.USER_ORDERS))
                    }
                }
            )
            .addTo(compositeDisposable)
    }
}
