/*
 * Passes any throwable to the logger's exception reporting.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import logging.Logger

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.exception(error)
    }
}
