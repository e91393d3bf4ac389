package gr.bribenor.com.clickdelivery.presentation.ui.thankyou

import com.bribenor.domain.usecase.order.OrderUseCase

/**
 * Implements ThankYouPresenter by delegating straight to the order use case.
 */
class ThankYouInteractor(
    private val thankYouUseCase: OrderUseCase
) : ThankYouPresenter {

    override fun resetOrderSession() {
        thankYouUseCase.resetOrderSession()
    }
}
