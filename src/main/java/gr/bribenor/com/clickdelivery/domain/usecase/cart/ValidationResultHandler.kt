package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cart3.CartValidationState
import logging.Logger

class ValidationResultHandler(
    private val callback: () -> Unit,
    private val cartUseCase: CartUseCaseImpl
) : (CartValidationState) -> Unit {
    /**
     * SUCCESS runs the callback before it is published; every other result except IGNORED is only
     * published.
     */
    override fun invoke(result: CartValidationState) {
        Logger.info("Successful validation")
        // call callback only if it is a successful validation, else ignore it
        if (result == CartValidationState.SUCCESS) {
            callback.invoke()
        }

        // send the result to be consumed elsewhere
        if (result != CartValidationState.IGNORED) {
            cartUseCase.cartValidationObservable.onNext(result)
        }
    }
}
