package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import logging.Logger

/**
 * Jalnetec stream error handler; hands the throwable to Logger.error unchanged.
 */
internal object JalnetecErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.error(t)
    }
}
