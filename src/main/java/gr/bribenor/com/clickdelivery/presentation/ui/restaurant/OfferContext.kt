/*
 * Open holder pairing a mutable offer with an optional event origin that cannot change.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import offer.Offer

open class OfferContext(var offer: Offer, val eventOrigin: String? = null)
