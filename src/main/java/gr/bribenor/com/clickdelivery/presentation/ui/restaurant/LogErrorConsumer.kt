/*
 * Error callback that logs any throwable through Logger.logError, with no message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import logging.Logger

internal object LogErrorConsumer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.logError(it)
    }
}
