/*
 * Error callback that passes any throwable to Logger.logError with no message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import logging.Logger

internal object ErrorLogHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Logger.logError(it)
}
