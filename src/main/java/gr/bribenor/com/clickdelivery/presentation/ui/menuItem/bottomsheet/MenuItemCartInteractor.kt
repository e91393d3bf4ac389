/*
 * Exposes the cart lines for one product code or one offer id to the item bottom sheet, with
 * maximum quantities recalculated, and writes quantity changes back through CartUseCase. init
 * stores the two filters. getProducts and getOffers then re-read the cart on every call, so their
 * results follow the latest cart state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.CartValidationState
import app.cart3.ShopViewType
import com.bribenor.domain.usecase.CartUseCase
import io.reactivex.rxjava3.core.Flowable

class MenuItemCartInteractor(private val cartUseCase: CartUseCase) : CartItemsInteractor {
    /**
     * Both filters stay null until init runs, and while a filter is null its getter returns an
     * empty list.
     */
    private var productCode: String? = null
    private var offerId: Long? = null

    override fun getProducts(): List<CartProduct> {
        return productCode?.let { code ->
            cartUseCase.getCartProducts().filter {
                it.productId == code
            }.map {
                // The named argument it.maxQuantity reads the unmodified line, so
                // originalMaxQuantity keeps the stored value while maxQuantity takes the use-case
                // limit.
                it.copy(
                    maxQuantity = cartUseCase.getMaximumQuantityForCartProduct(it),
                    originalMaxQuantity = it.maxQuantity
                )
            }
        }.orEmpty()
    }

    override fun getOffers(): List<CartOffer> {
        return offerId?.let { id ->
            cartUseCase.getCartOffers().filter {
                it.offer?.id == id
            }.map { cartOffer ->
                val maximumQuantityForCartOffer = cartUseCase.getMaximumQuantityForCartOffer(cartOffer)
                // Copies the computed limit along with its maxQuantitySnackView and
                // maxQuantityProductName, and keeps the other offer fields as stored.
                cartOffer.copy(
                    maxQuantity = maximumQuantityForCartOffer.maxQuantity,
                    maxQuantitySnackView = maximumQuantityForCartOffer.maxQuantitySnackView,
                    maxQuantityProductName = maximumQuantityForCartOffer.maxQuantityProductName
                )
            }
        }.orEmpty()
    }

    override fun getShopViewEnum(): ShopViewType {
        return cartUseCase.viewingShop?.info?.view?.type ?: ShopViewType.LIST
    }

    override fun observeCartValidation(): Flowable<CartValidationState> {
        return cartUseCase.observeCartValidation()
    }

    override fun init(productCode: String?, offerId: Long?) {
        this.productCode = productCode
        this.offerId = offerId
    }

    override fun onProductQuantityUpdated(product: CartProduct, quantity: Int) {
        // The copy carries the new quantity and an "item_drawer" flow origin, and the product that
        // was passed in is not changed.
        cartUseCase.addProductToCartAndValidate(product.copy(quantity = quantity, flowOrigin = "item_drawer"), true)
    }

    override fun onOfferQuantityUpdated(offer: CartOffer, quantity: Int) {
        cartUseCase.addOfferToCartAndValidate(offer.copy(quantity = quantity), true)
    }

    override fun detach() {
        CartItemsInteractor.CartItemsInteractorDefaults.detach(this)
    }
}
