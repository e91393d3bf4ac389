/*
 * Forwards any throwable to the logger's exception reporting, the same as ErrorLogger does.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import logging.Logger

object ErrorReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.exception(error)
    }
}
