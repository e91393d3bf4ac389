/*
 * Loads the reorder components for an order and drives the view through its outcome. On a
 * non-empty result it builds the list, and on failure or an empty result it shows the error. It
 * keeps the add button's enabled state in step with whether the interactor holds any item with a
 * quantity. Quantity commands from the list update the interactor's cart product or offer, and the
 * add button commits them to the cart.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder

import app.action.Command
import app.action.TriggerCommand
import app.action.Action
import app.cart3.CartProduct
import app.search.model.MenuItem
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class ReorderPresenter(
    interactor: ReorderInteractorImpl
) : BasePresenterImpl<ReorderDrawerView, ReorderDrawerInteractor>(interactor), ReorderDrawerPresenter {

    override fun init(id: Long) {
        // doAfterTerminate runs after either callback, so dismissLoading follows setupAdapter or
        // onReorderError. The subscription is held in compositeDisposable.
        interactor.getReorder(id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }
            .doAfterTerminate {
                view?.dismissLoading()
            }
            .subscribeBy(
                onError = {
                    view?.onReorderError()
                },
                onSuccess = {
                    if (it.isNotEmpty()) {
                        view?.setupAdapter(it)
                        // Read from the interactor after the list is set up, so the button
                        // reflects the loaded quantities.
                        view?.updateAddButton(interactor.hasItemsWithQuantity())
                    } else {
                        view?.onReorderError()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun getFlowable(cartItem: MenuItem?, position: Int) = interactor.getFlowable(cartItem, position)

    override fun removeFlowable(cartItem: MenuItem?, position: Int) {
        interactor.removeFlowable(cartItem, position)
    }

    override fun onExecuteCommand(command: Command) {
        var commandCartProduct: CartProduct

        // Only a TriggerCommand carrying QuantityUpdated is handled, and every other command is
        // ignored. For example, quantity 3 with a cart product stores a copy with quantity 3. The
        // offer is updated only when the cart product is null.
        val triggerCommand = (command as? TriggerCommand)
        (triggerCommand?.action as? Action.QuantityUpdated)?.let { quantityUpdated ->
            quantityUpdated.cartProduct?.let {
                commandCartProduct = it.copy(quantity = quantityUpdated.quantity)
                interactor.updateCartProduct(commandCartProduct)
            } ?: quantityUpdated.cartOffer?.let {
                interactor.updateCartOffer(it.copy(quantity = quantityUpdated.quantity))
            }
            // Refreshed after every QuantityUpdated, even when it held neither a product nor an
            // offer.
            view?.updateAddButton(interactor.hasItemsWithQuantity())
        }
    }

    override fun onAddButtonClicked() {
        // The view is told of success right after this call, without waiting on any result.
        interactor.addReorderProductsToCart()
        view?.onSuccessfullyCartUpdated()
    }
}
