/*
 * Feeds the shop details view from the shop profile held by ShopUseCase: setup pushes the shop
 * info, getChainShops picks which addresses the map shows, and isCreditCardEnabled turns a payment
 * status into a yes/no answer. Every map path ends at the shop's own address whenever the chain
 * lookup is skipped, returns nothing or fails. Each view call is made through a nullable view, so
 * it is skipped while the view is detached. The chain request is added to compositeDisposable so
 * it is released with the presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails

import app.cart3.PaymentMethodsInfo
import app.payment.PaymentMethodStatus
import app.payments.PaymentsApi
import logging.Logger
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import app.lifecycle.DetachableImpl
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class RestaurantDetailsPresenter(
        private val paymentsUseCase: PaymentsApi,
        private val shopUseCase: ShopUseCase,
        private val appState: SessionManager,
) : BasePresenterImpl<ShopDetailsView, DetachableImpl>(DetachableImpl()), ShopDetailsPresenter {

    override fun setup() {
        shopUseCase.getShopProfileDataModel()?.shop?.info?.let {
            view?.showShopInfo(it)
        }
    }

    override fun getChainShops() {
        // The chain lookup runs only for a chain shop while the cart has no selected address; in
        // every other case the map gets the single shop address.
        if (shopUseCase.getShopProfileDataModel()?.shop?.info?.isChainModel() == true && !CartManager.getInstance().hasSelectedAddress()) {
            shopUseCase.getChainShops().subscribeBy(
                onSuccess = {
                    if (it.size > 0) {
                        view?.setupMapWithAddresses(it)
                    } else {
                        // No chain shops returned: fall back to the shop's own address
                        shopUseCase.getShopProfileDataModel()?.shop?.info?.address?.let { shopAddress ->
                            view?.setupMapWithAddresses(arrayListOf(shopAddress))
                        }
                    }
                },
                onError = {
                    Logger.e(it)
                    shopUseCase.getShopProfileDataModel()?.shop?.info?.address?.let { shopAddress ->
                        view?.setupMapWithAddresses(arrayListOf(shopAddress))
                    }
                }).addTo(compositeDisposable)
        } else {
            // If the profile or its address is null, setupMapWithAddresses is never called and the
            // map stays unset.
            shopUseCase.getShopProfileDataModel()?.shop?.info?.address?.let {
                view?.setupMapWithAddresses(arrayListOf(it))
            }
        }
    }

    /**
     * Only ENABLED gives true; any other status gives false.
     */
    override fun isCreditCardEnabled(paymentMethods: PaymentMethodsInfo)
            : Boolean =
            (paymentsUseCase.creditCardIsEnabled(paymentMethods) == PaymentMethodStatus.ENABLED)
}
