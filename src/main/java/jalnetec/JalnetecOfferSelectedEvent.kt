package jalnetec

import app.cart3.BookingSummary

/**
 * Posted when the user picks a shop's jalnetec offer; [eventOrigin] names the screen it was picked
 * on.
 */
data class JalnetecOfferSelectedEvent(
    val jalnetecOffer: BookingSummary?,
    val eventOrigin: String?
)
