/*
 * Drives the cart items bottom sheet. init sets the interactor's filters, fills the adapter and
 * then subscribes to cart validation. A finished validation re-reads the filtered lines into the
 * view. Quantity edits go to the interactor, and the list is refreshed right away.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.CartValidationState
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class MenuItemPresenter(interactor: MenuItemCartInteractor) : BasePresenterImpl<CartItemsBottomSheetView, CartItemsInteractor>(interactor), CartItemsPresenter {

    override fun init(productCode: String?, offerId: Long?) {
        // This must run before the getters below, because they return empty lists until the
        // filters are set.
        interactor.init(productCode, offerId)
        view?.setupAdapter(interactor.getProducts(), interactor.getOffers(), interactor.getShopViewEnum())
        view?.onCartValidationUpdateEvent()

        observeCart()
    }

    private fun observeCart() {
        interactor.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Logger::e,
                onNext = {
                    when (it) {
                        CartValidationState.LOADING -> {
                            view?.onCartValidationShowLoading()
                        }
                        // All three states re-read the lines, so the adapter shows the quantities
                        // and limits that validation produced. Other states that are not LOADING
                        // are ignored.
                        CartValidationState.ERROR_PRODUCTS, CartValidationState.FAILED, CartValidationState.SUCCESS -> {
                            view?.updateAdapter(interactor.getProducts(), interactor.getOffers())
                        }
                        else -> {
                            // nop
                        }
                    }
                }
            ).addTo(compositeDisposable)
    }

    override fun onProductQuantityUpdated(product: CartProduct, quantity: Int) {
        interactor.onProductQuantityUpdated(product, quantity)

        // Refreshes straight from the cart, and a later validation result refreshes the list
        // again.
        view?.updateAdapter(interactor.getProducts(), interactor.getOffers())
    }

    override fun onOfferQuantityUpdated(offer: CartOffer, quantity: Int) {
        interactor.onOfferQuantityUpdated(offer, quantity)

        view?.updateAdapter(interactor.getProducts(), interactor.getOffers())
    }
}
