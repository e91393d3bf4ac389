/*
 * Presenter behind shop screens that combines the shop, cart, address and notification use cases
 * and reports results to the attached view through ShopView callbacks. Every subscription is added
 * to compositeDisposable, so its lifetime follows the base presenter. The empty-address flag is
 * cached across refreshPanelView calls once it is first resolved. Subclasses call
 * checkForNotifications themselves because it is protected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base

import favorite.FavoriteAction
import org.greenrobot.eventbus.EventBus
import app.lifecycle.DetachableImpl
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationUseCase
import logging.Logger
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent
import gr.bribenor.com.clickdelivery.tracker.RemoveFromFavoritesEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.component.DomainNotification

open class ShopPresenter<V : ShopView>(private val shopUseCase: ShopUseCase,
                    private val notificationUseCase: NotificationUseCase,
                    private val cartUseCase: CartUseCase,
                    private val addressUseCase: AddressUseCase)
    : BasePresenterImpl<V, DetachableImpl>(DetachableImpl()), RestaurantPresenter {

    /**
     * Null until the first address lookup completes. A failed lookup is also cached, as false,
     * because onErrorReturn runs before doOnSuccess.
     */
    private var emptyAddresses: Boolean? = null

    private var notification: DomainNotification? = null

    /**
     * A selected address short-circuits to false without reading or writing the cache. Example:
     * with no selected address and an empty list from the server, this emits true and stores it,
     * so later calls emit true without fetching again.
     */
    private fun getEmptyAddressesObservable(): Single<Boolean> {
        return if (cartUseCase.selectedAddress() != null) {
            Single.just(false)
        } else {
            emptyAddresses?.let { Single.just(it) }
                ?: addressUseCase.getAddressList(null)
                    .map { it.isEmpty() }
                    .onErrorReturn { false }
                    .doOnSuccess { emptyAddresses = it }
        }
    }

    /**
     * Posts nothing if the profile, shop or info is null. Any action other than Add posts a
     * removal event, and both events carry the shop id and title.
     */
    private fun postFavoritesEvent(action: FavoriteAction) {
        shopUseCase.getShopProfileDataModel()
            ?.shop
            ?.info
            ?.let { info ->
                EventBus.getDefault()
                    .post(
                        if (action == FavoriteAction.Add) {
                            AddToFavoritesEvent(info.id, info.title)
                        } else {
                            RemoveFromFavoritesEvent(info.id, info.title)
                        }
                    )
            }
    }

    /**
     * Feeds the empty-address flag into the bottom panel request, always with isForCheckout false
     * and no recent order. Errors are only logged. This chain sets no schedulers, so threading
     * comes from the use case singles.
     */
    override fun refreshPanelView(isLoading: Boolean) {
        getEmptyAddressesObservable()
            .flatMap {
                shopUseCase.getShopBottomPanelDataMapModel(
                    isLoading = isLoading,
                    emptyAddresses = it,
                    isForCheckout = false,
                    recentOrder = null
                )
            }
            .subscribeBy(
                onError = {
                    Logger.e(it)
                },
                onSuccess = {
                    view?.updatePanelMapModel(it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The tracking event is posted before the view callback. The view is only called on success,
     * and a failure is just logged.
     */
    override fun toggleToFavourite() {
        shopUseCase.toggleToFavourite()
            .subscribeBy(
                onError = {
                    Logger.e(it)
                },
                onSuccess = {
                    postFavoritesEvent(it)
                    if (it == FavoriteAction.Add) {
                        this.view?.onAddedToFavourite()
                    } else {
                        this.view?.onRemovedToFavourite()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun validateCart() {
        cartUseCase.validateCart(shouldCheckForPiniata = false)
    }

    protected fun checkForNotifications() {
        val shopInfo = shopUseCase.getShopProfileDataModel()?.shop?.info
        // The coordinates are null when no address is selected. Response data that is not a list
        // becomes an empty list. Work runs on the io scheduler and results arrive on the main
        // thread. On failure only a debug line is logged and the view is not called.
        notificationUseCase.getNotifications(
            screen = DomainNotification.PageType.SHOP_PROFILE,
            currentLat = cartUseCase.selectedAddress()?.latitude,
            currentLon = cartUseCase.selectedAddress()?.longitude,
            shopId = shopInfo?.id
        )
            .map { response -> response.data as? List<DomainNotification> ?: emptyList()}
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.d("Could not fetch notifications")
                },
                onSuccess = { notifications ->
                    view?.handleNotifications(notifications)
                }
            )
            .addTo(compositeDisposable)
    }
}
