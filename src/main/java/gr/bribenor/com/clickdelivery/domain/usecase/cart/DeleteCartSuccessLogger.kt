/*
 * Logs a fixed message once the stored cart is deleted; the resource passed in is ignored.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import logging.Logger
import resource.Resource

object DeleteCartSuccessLogger : (Resource<*>) -> Unit {
    override fun invoke(t: Resource<*>) {
        Logger.info("CartUseCase > checkForDeleteCart > Stored cart deleted")
    }
}
