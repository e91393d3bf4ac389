/*
 * On error, logs the throwable, then passes the stored menu item code to the fallback callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import logging.Logger

internal class FallbackOnError(
    private val fallbackCallback: (String) -> Unit,
    private val menuItemCode: String
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        Logger.logError(t)
        fallbackCallback.invoke(menuItemCode)
    }
}
