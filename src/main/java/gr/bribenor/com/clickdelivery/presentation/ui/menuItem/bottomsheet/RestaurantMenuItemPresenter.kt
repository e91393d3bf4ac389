/*
 * Shows a product's existing cart lines as reorder entries with their quantities reset to zero,
 * and keeps a bottom panel in step with the cart. Each LOADING or finished validation event from
 * the interactor fetches new panel data. When that data carries a cart info model, its target
 * action stream is subscribed once and its events are passed to the view. Every subscription is
 * added to the base presenter's compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.cart3.CartProduct
import app.cart3.CartValidationState
import app.search.model.MenuItem
import logging.Logger
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.NewChoiceViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.CartInfoMapModel
import gr.bribenor.com.clickdelivery.presentation.views.MessageState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class RestaurantMenuItemPresenter(interactor: RestaurantBottomPanelInteractor) :
    BasePresenterImpl<ItemReorderView, CartBottomPanelInteractor>(interactor), ItemReorderPresenter {

    /**
     * Holds the first target action stream that was subscribed to. Streams that arrive later with
     * fresh panel data are ignored.
     */
    private var targetActionObservable: Observable<MessageState>? = null

    override fun init(cartProducts: List<CartProduct>) {
        // Quantities are set to zero so every entry starts empty instead of showing what is
        // already in the cart.
        view?.setupAdapter(getEntries(cartProducts.map { it.copy(quantity = 0) }))
        observeCart()
    }

    private fun getEntries(products: List<CartProduct>): List<ComponentDataModel> {
        // The flag is read once per call, so all entries built here share the same quick-add
        // setting.
        val quickAddEnabled = CartManager.getInstance().isQuickAddEnabled
        return products.map { cartProduct ->
            MenuItemView.DataModel(
                item = MenuItem.CartProductItem(
                    cartProduct = cartProduct.copy(originalMaxQuantity = cartProduct.maxQuantity),
                    quickAddIsEnabled = quickAddEnabled
                )
            )
        }.toMutableList<ComponentDataModel>().apply {
            // The new-choice entry is always added last, so two products give three entries and an
            // empty list gives one.
            add(NewChoiceViewHolder.NewChoiceDataModel())
        }
    }

    private fun listenForTargetActionUpdates(targetActionObservable: Observable<MessageState>) {
        // This guard keeps a single subscription. Without it, each panel refresh would add another
        // listener and the view would receive duplicate events.
        if (this.targetActionObservable != null) {
            return
        }

        this.targetActionObservable = targetActionObservable
        targetActionObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Logger::logError,
                onNext = { targetAction ->
                    view?.handleTargetEvents(targetAction)
                }
            ).addTo(compositeDisposable)
    }

    private fun observeCart() {
        interactor.observeCart()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Logger::e,
                onNext = {
                    when (it) {
                        // LOADING also refreshes the panel, so the panel updates both when
                        // validation starts and when it finishes.
                        CartValidationState.LOADING -> {
                            refreshBottomPanel()
                        }
                        CartValidationState.ERROR_PRODUCTS, CartValidationState.FAILED, CartValidationState.SUCCESS -> {
                            refreshBottomPanel()
                        }
                        else -> {
                            // nop
                        }
                    }
                }
            ).addTo(compositeDisposable)
    }

    private fun refreshBottomPanel() {
        // Unlike the cart stream, this has no observeOn. The success handler only picks the target
        // stream, and the view is called in listenForTargetActionUpdates after it switches to the
        // main thread.
        interactor.getBottomPanelData()
            .subscribeBy(
                onError = Logger::e,
                onSuccess = { bottomPanelDataModel ->
                    val barModel = when (bottomPanelDataModel) {
                        is RestaurantAvailabilityState.UpdateCartState -> {
                            bottomPanelDataModel.cartInfoMapModel
                        }
                        is RestaurantAvailabilityState.MinimumOrderNotReachedState -> {
                            bottomPanelDataModel.cartInfoMapModel
                        }
                        is RestaurantAvailabilityState.RecentOrderState -> {
                            bottomPanelDataModel.cartInfoMapModel
                        }
                        else -> {
                            // Any other availability state is ignored here, and the target stream
                            // stays as it was.
                            null
                        }
                    }
                    barModel?.let { model ->
                        val targetActionObservable = when (model) {
                            is CartInfoMapModel.ViewCartInfoModel -> model.targetActionObservable
                            is CartInfoMapModel.ProgressTargetModel -> model.targetActionObservable
                        }
                        listenForTargetActionUpdates(targetActionObservable)
                    }
                }
            )
            .addTo(compositeDisposable)
    }
}
