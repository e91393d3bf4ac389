/*
 * Function object that forwards a throwable straight to Logger.logError and adds nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import logging.Logger

internal object ErrorLogMethodRef : (Throwable) -> Unit {

    override fun invoke(t: Throwable) = Logger.logError(t)
}
