/*
 * Function-typed error handler that passes any throwable straight to Logger.error.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import logging.Logger

internal object CartErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.error(t)
    }
}
