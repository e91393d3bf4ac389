package gr.bribenor.com.clickdelivery.presentation.ui.thankyou

import com.bribenor.domain.usecase.order.OrderUseCase

/**
 * Implements ThankYouInteractor by delegating straight to the order use case.
 */
class ThankYouInteractorImpl(
    private val thankYouUseCase: OrderUseCase
) : ThankYouInteractor {

    override fun resetOrderSession() {
        thankYouUseCase.resetOrderSession()
    }
}
