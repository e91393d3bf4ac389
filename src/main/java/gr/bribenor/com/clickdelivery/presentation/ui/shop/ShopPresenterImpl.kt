/*
 * Runs the shop screen by forwarding most calls to the interactor and sending results to the view
 * on the Android main thread. A product click looks up a suggested item type, then opens a reorder
 * sheet, product details or quick add. Offer clicks go through OfferSelectionDelegate, which holds
 * a deferred offer until showDeferredOffer or onSubscriptionReject is called. Each subscription is
 * added to compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import app.cart3.MaxQuantityInfo
import app.search.model.MenuItem
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.views.reminder.ReminderItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import offer.Offer
import product.Product
import reminders.Reminder

class ShopPresenterImpl(interactor: ShopInteractorImpl)
    : BasePresenterImpl<ShopView, ShopInteractor>(interactor), ShopPresenter {

    /**
     * Created on first use, with the view the presenter holds at that moment.
     */
    private val offerSelectionDelegate by lazy { OfferSelectionDelegate(view) }

    override fun clearViewingShop() {
        interactor.clearViewingShop()
    }

    /**
     * From [ItemFlowableProvider]
     */
    override fun getFlowable(cartItem: MenuItem?, index: Int): Flowable<MaxQuantityInfo> {
        return interactor.getFlowable(cartItem, index)
    }

    /**
     * The delegate drops any previously held offer before handling this one.
     */
    override fun onOfferClicked(offer: Offer, couponCode: String?) {
        offerSelectionDelegate.onOfferSelected(offer, couponCode)
    }

    override fun onProductClicked(
        product: Product,
        reminder: Reminder?,
        showBottomComponents: Boolean
    ) {
        // Discard PRO subscription offer selection when the user interacts with the shop content
        offerSelectionDelegate.clearSelection()

        // The suggested type decides where the click leads; errors are only logged, so a failed
        // lookup shows nothing.
        interactor.getSuggestedProductType(product, reminder)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.error(it, "Could not handle suggested product")
                },
                onSuccess = {

                    val isFromReminder =
                        !(reminder == null
                                || reminder.id == "shop_profile"
                                || reminder.id == "top_reorder_swimlane")

                    when (it) {
                        is ReminderItem.ProductDetails -> {
                            // Before opening this product, check if we should present multiple options.
                            val recentCartProducts = interactor.getRecentCartProducts(it.code)

                            // Any reminder other than the shop profile or the top reorder swimlane
                            // counts as coming from a reminder; such clicks, and products with no
                            // recent cart entries, go straight to product details.
                            if (!isFromReminder && recentCartProducts.isNotEmpty()) {
                                val maxItems = RemoteConfigFlags.instance.getItemReorderMaxItems().toInt()
                                // A non-positive remote config value means no limit: with 3 the
                                // sheet gets the first three recent products, and with 0 it gets
                                // all of them.
                                if (maxItems > 0) {
                                    view?.showItemReorderBottomSheet(recentCartProducts.take(maxItems))
                                } else {
                                    view?.showItemReorderBottomSheet(recentCartProducts)
                                }
                            } else {
                                view?.goToProductDetails(it, isFromReminder, showBottomComponents)
                            }
                        }
                        is ReminderItem.QuickAdd -> {
                            view?.goToQuickAdd(it)
                        }
                        else -> {}
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Called after a cart change; the interactor decides whether the weighted items notice is due,
     * and the dialog shows only when it returns true.
     */
    override fun onProductItemCartUpdated() {
        // Check if the shop has weighted items and we need to show an information
        // dialog about it
        interactor.getShouldShowWeightedItemsDialog()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.error(it) },
                onSuccess = { shouldShowDialog ->
                    if (shouldShowDialog) {
                        view?.showWeightedItemsInfoDialog()
                    }
                }
            ).addTo(compositeDisposable)
    }

    fun onSubscriptionReject() {
        // Quick subscribe dialog was rejected. Do not present a deferred offer.
        offerSelectionDelegate.clearSelection()
    }

    /**
     * From [ItemFlowableProvider]
     */
    override fun removeFlowable(cartItem: MenuItem?, index: Int) {
        interactor.removeFlowable(cartItem, index)
    }

    override fun shopActivityResumed() {
        // Sets the shop profile order step each time the activity resumes.
        interactor.setShopProfileOrderStep()
    }

    /**
     * Shows the offer held for quick subscription and then clears it, so a second call shows
     * nothing; it does nothing when no offer is held.
     */
    fun showDeferredOffer() {
        offerSelectionDelegate.showDeferredOffer()
    }
}
