/*
 * Formats a Double as a price using the app's price formatter.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import gr.bribenor.com.clickdelivery.utils.AppUtils

fun Double.asMoneyEuroFormatted() = AppUtils.formatPrice(this)
