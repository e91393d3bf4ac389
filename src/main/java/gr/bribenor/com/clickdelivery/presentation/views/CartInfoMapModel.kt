/*
 * A sealed result of mapping cart state for the cart button. Both variants carry a progress action
 * and a MessageState observable, and only ViewCartInfoModel adds the count, price and label.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import domain.combo.ViewTextStringResource
import io.reactivex.rxjava3.core.Observable

/**
 * ButtonCartInfoView.update accepts only the ViewCartInfoModel branch.
 */
sealed class CartInfoMapModel {
    data class ProgressTargetModel(
        val targetProgress: ProgressAction,
        val targetActionObservable: Observable<MessageState>,
    ) : CartInfoMapModel()

    data class ViewCartInfoModel(
        val productsCount: Int = 0,
        val cartInfoPrice: Price,
        val targetProgress: ProgressAction,
        val targetActionObservable: Observable<MessageState>,
        val buttonText: ViewTextStringResource,
    ) : CartInfoMapModel()
}
