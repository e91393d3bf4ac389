/*
 * Error handler that logs a failed delivery tiers cost fetch with a fixed message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import logging.Logger

internal object DeliveryTiersErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.errorWithMessage(t, "Could not get delivery tiers cost")
    }
}
