package payment

import app.payment.CreditCard

/**
 * Posted when the user deletes a stored card: the card deleted. Screens that may have it selected
 * (checkout, subscription) drop it.
 */
data class DeleteCreditCardEvent(val creditCard: CreditCard)
