/*
 * Logs each throwable it receives through Logger.logError and does nothing else.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import logging.Logger

internal object LogErrorHandler : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Logger.logError(it)
    }
}
