/*
 * Logs only the throwable's message under a fixed prefix, using plain log instead of logError.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import logging.Logger

internal object DuplicatesOrderLogger : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Logger.log("DuplicatesOrderDrawer >> ${it.message}")
    }
}
