package events

import app.payment.CreditCard

/**
 * Posted (sticky) when the user deleted a stored card, so the screens that pay with it can drop it.
 */
data class CreditCardDeletedEvent(val creditCard: CreditCard)
