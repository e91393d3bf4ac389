/*
 * Error handler, callable as a plain function, that logs a failed checkout notifications fetch
 * with a fixed message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import logging.Logger

internal object ActivityNotificationErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.errorWithMessage(t, "Could not get CheckoutActivity notifications")
    }
}
