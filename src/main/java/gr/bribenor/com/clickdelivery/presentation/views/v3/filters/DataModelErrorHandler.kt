/*
 * Logs errors from the selection subscription that setDataModel creates.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.filters

import logging.Logger

internal object DataModelErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.e(throwable)
    }
}
