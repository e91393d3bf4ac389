/*
 * Shows a reminder's suggested products and offers in a bottom sheet and passes quick-add quantity
 * changes to the cart. init reads the reminder from the memory cache and drops the products and
 * offers the cart already holds. It then sets up the view, draws the current cart info and
 * subscribes to cart validation. Later validation states redraw the cart info on the main thread.
 * The reminder id kept by init tags each quick-add update, so init must run first for the tag to
 * carry it.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder

import app.cart3.CartValidationState
import app.cart3.ShopViewType
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.lifecycle.DetachableImpl
import logging.Logger
import product.Product
import reminders.Reminder

class ReminderPresenter(
    private val memoryCache: CacheStore,
    private val cartUseCase: CartUseCase
) : BasePresenterImpl<UpsellReminderBottomSheetView, DetachableImpl>(DetachableImpl()),
    UpsellReminderBottomSheetPresenter {

    /**
     * Stays null until init finds a cached reminder, so an update sent before that is tagged
     * "quick_add_null".
     */
    var reminderIdentifier: String? = null

    override fun init() {
        val reminder =
            memoryCache.get(CacheStore.CacheKey.PRODUCTS_REMINDER, true) as Reminder? ?: return view?.dismissBottomSheet() ?: Unit
        reminderIdentifier = reminder.id
        view?.apply {
            // Setup Title
            setupTitle(reminder.itemsTitle ?: "")
            // Setup Adapter
            val cartProductIds = cartUseCase.getCartProducts().map { it.productId }
            val cartOfferIds = cartUseCase.getCartOffers().map { it.offer?.id }
            // A product is hidden when its code equals the productId of any cart product.
            val filteredProducts = reminder.items.filterNot { it.code in cartProductIds }
            val filteredOffers = reminder.offers.filterNot { it.id in cartOfferIds }
            // copy builds a new reminder from the filtered lists, so the object read from the
            // cache keeps all its items.
            val reminderItem = reminder.copy(
                items = filteredProducts,
                offers = filteredOffers
            )
            setupAdapter(
                reminderItem,
                cartUseCase.viewingShop?.info?.view?.type ?: ShopViewType.LIST
            )
        }
        // Draws the cart once straight away instead of waiting for the first validation emission.
        view?.onCartValidationUpdateEvent(cartUseCase.getCartInfoMapModel(false))
        observeCart()
    }

    private fun observeCart() {
        cartUseCase.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.e(it) },
                onNext = { state ->
                    when (state) {
                        // LOADING only shows progress, and the three result states below redraw
                        // from fresh cart info. Any other state is ignored.
                        CartValidationState.LOADING -> {
                            view?.onCartValidationShowLoading()
                        }
                        CartValidationState.SUCCESS,
                        CartValidationState.ERROR_PRODUCTS,
                        CartValidationState.FAILED -> {
                            view?.onCartValidationUpdateEvent(cartUseCase.getCartInfoMapModel(false))
                        }
                        else -> Unit
                    }
                }
            ).addTo(compositeDisposable)
    }

    // Add to cart
    override fun updateCartProduct(
        productItem: Product,
        quantity: Int
    ) {
        cartUseCase.updateCartProduct(
            productItem = productItem,
            menuItemQuantity = quantity,
            eventOrigin = "quick_add_$reminderIdentifier"
        )
    }
}
