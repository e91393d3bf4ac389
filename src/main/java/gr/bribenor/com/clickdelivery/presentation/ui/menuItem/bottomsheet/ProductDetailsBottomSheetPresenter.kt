/*
 * Runs a product-details bottom sheet. It loads a product into the interactor, then sends the view
 * the product info, a quantity and price bottom panel, and a description fetched in the
 * background. Add-to-cart goes either to an event-bus offer event or to the interactor's own cart
 * path. `init` must run before the other calls, because every view update reads the product and
 * quantity held by the interactor. Quantity changes, comment edits and shop emissions each write
 * to the interactor first and then redraw from it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.cart3.CartProduct
import org.greenrobot.eventbus.EventBus
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import product.Product

class ProductDetailsBottomSheetPresenter(interactor: ProductBottomSheetInteractorImpl) :
    BasePresenterImpl<ProductDetailsBottomSheetView, ProductBottomSheetInteractor>(interactor), ProductBottomSheetPresenter {

    /**
     * Set only by a quantity change and cleared by the next bottom-view update, so a screen reader
     * hears user changes but not the first load.
     */
    private var announceForAccessibility = false

    private fun observeDescription() {
        // Each call adds a new subscription to `compositeDisposable`. On error it only logs, and
        // the description already shown stays in place.
        compositeDisposable.add(
            interactor.getProductDescription().observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Logger.e(it)
                    },
                    onSuccess = {
                        view?.updateDescription(it.description, it.infoUrl, interactor.isGrid())
                        view?.updateReportView(it.reportUrl)
                    }
                )
        )
    }

    private fun updateBottomView() {
        val product = interactor.product
        // The price is hidden while the product is in an offer. The snack view shows when the
        // maximum was exceeded, or when the interactor says it must not auto-hide.
        view?.updateBottomView(
            GroceriesProductDetailsBottomView.DataModel(
                maxQuantity = product.maxQuantity,
                totalPrice = "",
                quantity = interactor.productQuantity,
                isEditMode = interactor.isInEditMode,
                isInShortage = product.isInShortage,
                price = product.price,
                minimumPrice = null,
                shouldHidePrice = interactor.isInOffer(),
                showSnackView = interactor.isMaximumQuantityExceeded ||
                        !interactor.shouldHideSnackViewAfterDelay(),
                shouldHideSnackViewAfterDelay = interactor.shouldHideSnackViewAfterDelay(),
                quantityMessage = "",
                initialMaxQuantity = product.maxQuantity,
                code = product.code,
                name = product.name
            )
        )
        // Reset after drawing, so an exceeded maximum shows in one update only unless the
        // interactor sets it again.
        interactor.isMaximumQuantityExceeded = false

        if (announceForAccessibility) {
            announceForAccessibility = false
            view?.announceQuantity(interactor.productQuantity)
        }
    }

    private fun updateView() {
        view?.setProductInfo(interactor.product, interactor.productPrice, interactor.isGrid())
        updateBottomView()
        // The description loads after the synchronous updates, so the product info and panel
        // appear without waiting for it.
        observeDescription()
    }

    override fun addToCart() {
        // A closed shop blocks both cart paths and leaves the sheet open.
        if (!interactor.isShopOpen()) {
            view?.showClosedShopError()
            return
        }

        if (interactor.isInOffer()) {
            // Offer products are handed off by event, with an empty string when there is no offer
            // uuid. The sheet closes after either branch.
            EventBus.getDefault().post(
                ProductDetailsFragment.CartEvents.AddToCartEvent(
                    interactor.buildCartProduct(),
                    interactor.offerUuid ?: ""
                )
            )
        } else {
            interactor.addProductToCartAndValidate()
        }
        view?.goBack()
    }

    override fun init(
        product: Product,
        cartProduct: CartProduct?,
        isEditMode: Boolean?,
        xmlOfferId: String?,
        catalogue: String?,
        offerTimestamp: Long?
    ) {
        interactor.init(product, cartProduct, isEditMode, xmlOfferId, catalogue, offerTimestamp)
        updateView()
        // The tracking event is posted once per `init`, after the view is filled in.
        EventBus.getDefault().post(interactor.getProductDetailsTrackEvent())
    }

    override fun observeOnViewingShop() {
        compositeDisposable.add(
            interactor.observeOnViewingShop().observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { response ->
                        response.data?.let { data ->
                            interactor.init(data, null, null, null, null, null)
                            // Emissions with null data are skipped. A reload passes null for the
                            // cart product, edit mode and offer fields, unlike the first `init`.
                            updateView()
                        }
                    },
                    onError = {
                        Logger.e(it)
                    },

                    onComplete = {
                        Logger.d("onComplete")
                    })
        )
    }

    override fun onCommentsChanged(comments: String, isNewComment: Boolean) {
        interactor.setProductComment(comments, isNewComment)
        // The collapsed comment view is always marked available here, whatever the text.
        view?.updateCollapsedCommentView(
            ProductCommentsCollapsedView.DataModel(
                commentText = comments,
                isAvailable = true
            )
        )
    }

    override fun postItemCommentClickedEvent(isExpanded: Boolean) {
        interactor.postItemCommentClickedEvent(isExpanded)
    }

    override fun postReportItemTrackEvent(action: String) {
        interactor.postReportItemTrackEvent(action)
    }

    override fun updateProductQuantity(quantity: Int) {
        // The quantity is set before the price is read, so the price reflects it. The flag is set
        // before `updateBottomView`, which then announces the new quantity once.
        interactor.setProductQuantity(quantity)
        view?.updateProductPrice(interactor.productPrice)
        announceForAccessibility = true
        updateBottomView()
    }
}
