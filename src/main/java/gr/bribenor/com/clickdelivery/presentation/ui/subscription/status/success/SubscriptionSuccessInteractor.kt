/*
 * Fetches the subscription-success screen components: it reads the current cart, then passes the
 * selected address's coordinates and that cart to the user use case.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import app.optional.Optional
import resource.Resource
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single

class SubscriptionSuccessInteractor(
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase
) : SubscriptionSuccessContract {

    override fun getComponents(): Single<Resource<*>> {
        // Without a cart source, continue with an empty cart
        return (cartUseCase.cart()?.map { Optional(it) } ?: Single.just(Optional.justNull()))
            .flatMap { cartOptional ->
                val address = cartUseCase.selectedAddress()

                // The address is read inside flatMap, so it is taken when the cart emits. With no
                // selected address, both coordinates go through as null.
                userUseCase.getSubscriptionSuccessComponents(
                    address?.latitude,
                    address?.longitude,
                    cartOptional.value
                )
            }
    }
}
