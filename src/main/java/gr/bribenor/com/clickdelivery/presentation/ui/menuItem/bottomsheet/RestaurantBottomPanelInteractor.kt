/*
 * Builds the restaurant bottom panel state in two steps. It first works out whether the user has
 * no saved addresses, then asks ShopUseCase for the panel model using that flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.cart3.CartValidationState
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class RestaurantBottomPanelInteractor(
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val shopUseCase: ShopUseCase
) : CartBottomPanelInteractor {

    private var emptyAddresses: Boolean? = null

    override fun observeCart(): Flowable<CartValidationState> {
        return cartUseCase.observeCartValidation()
    }

    override fun getBottomPanelData(): Single<RestaurantAvailabilityState> {
        return getEmptyAddressesObservable().flatMap {
            shopUseCase.getShopBottomPanelDataMapModel(
                false,
                it,
                false,
                null
            )
        }
    }

    /**
     * A selected address returns false at once. Otherwise a remembered answer is reused, and only
     * the first lookup calls AddressUseCase. onErrorReturn runs before doOnSuccess, so a failed
     * lookup becomes false and that false is also cached for later calls.
     */
    private fun getEmptyAddressesObservable(): Single<Boolean> {
        return when {
            cartUseCase.selectedAddress() != null -> {
                Single.just(false)
            }
            emptyAddresses != null -> {
                Single.just(emptyAddresses!!)
            }
            else -> {
                addressUseCase.getAddressList(null)
                    .map { it.isEmpty() }
                    .onErrorReturn { false }
                    .doOnSuccess { emptyAddresses = it }
            }
        }
    }
}
