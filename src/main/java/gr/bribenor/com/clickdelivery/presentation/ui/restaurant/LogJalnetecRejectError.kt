/*
 * Error callback for a failed jalnetec reject, which logs the throwable with a fixed message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import logging.Logger

internal object LogJalnetecRejectError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.logError(it, "Could reject jalnetec")
    }
}
