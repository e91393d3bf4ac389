/*
 * Converts payment data between a Braintree PayPal nonce, the app's EmailAccount, and the view
 * models that draw credit-card and PayPal rows. Each function is a standalone extension with no
 * shared state.
 */
package app.payment.mapping

import app.mapper2.toViewModel
import app.payment.EmailAccount
import com.braintreepayments.api.PayPalAccountNonce
import gr.bribenor.com.clickdelivery.presentation.views.payments.CreditCardView
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalAccountView
import ui.component.CreditCardComponent

/**
 * A null email becomes an empty string. The second argument is always null and the fourth always
 * false.
 */
fun PayPalAccountNonce.toDomainModel(): EmailAccount {
    return EmailAccount(
        this.string,
        null,
        this.email.orEmpty(),
        false,
    )
}

fun CreditCardComponent.toViewModel(): CreditCardView.DataModel {
    // A missing card number, logo or expiration date becomes an empty string. Only the first badge
    // is shown, and the badge is null when the list is null or empty.
    return CreditCardView.DataModel(
        uuid = this.uuid,
        tooltip = null,
        isSelected = this.creditCard.isSelected,
        number = this.creditCard.cardNumber.orEmpty(),
        icon = this.creditCard.cardLogo.orEmpty(),
        expirationDate = this.creditCard.expirationDate.orEmpty(),
        isEnabled = this.creditCard.isEnabled,
        badge = this.creditCard.badges?.firstOrNull()?.toViewModel(),
    )
}

fun EmailAccount.toViewModel(
    preferredHashCode: String?,
    needConfiguration: Boolean
): PayPalAccountView.PayPalDataModel {
    // An account counts as selected when its hashcode equals preferredHashCode under ==.
    return PayPalAccountView.PayPalDataModel(
        isSelected = preferredHashCode == this.hashcode,
        isEnabled = needConfiguration,
        email = email,
    )
}
