/*
 * Logs a fixed message when deleting the stored cart fails, leaving out the throwable's own
 * details.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import logging.Logger

object DeleteCartErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.error("CartUseCase > checkForDeleteCart > Could not delete stored cart")
    }
}
