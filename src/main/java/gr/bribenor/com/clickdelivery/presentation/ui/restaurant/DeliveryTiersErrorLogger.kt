/*
 * Error callback that logs a failure to fetch delivery tier costs with a fixed message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import logging.Logger

internal object DeliveryTiersErrorLogger : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Logger.logError(it, "Could not get delivery tiers cost")
    }
}
