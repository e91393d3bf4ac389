/*
 * Wraps a list of CheckoutItem values in one request body under the field multi.
 */
package api.request

import checkout.CheckoutItem

data class MultiRequest(val multi: List<CheckoutItem>)
