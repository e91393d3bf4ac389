/*
 * Implements RubiesInfoModel by delegation. Rubies info comes from LoyaltyUseCase, clearing the
 * selected address sets it to null in CartUseCase, and detach only runs the inherited default.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies

import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LoyaltyUseCase
import io.reactivex.rxjava3.core.Single
import shop.rubies.ShopRubiesInfo

class RubiesInfoInteractor(
    private val loyaltyUseCase: LoyaltyUseCase,
    private val cartUseCase: CartUseCase
) : RubiesInfoModel {

    override fun getRubiesInfo(): Single<List<ShopRubiesInfo>> = loyaltyUseCase.getRubiesInfo()

    override fun clearSelectedAddress() {
        cartUseCase.setSelectedAddress(null)
    }

    override fun detach() {
        super.detach()
    }
}
