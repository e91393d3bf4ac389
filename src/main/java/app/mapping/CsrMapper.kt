/*
 * Builds a Provisioning.Csr from an API CSR. It copies every field unchanged except the payment
 * methods. A null key list stays null, and each key takes the first PaymentMethod2 entry, in
 * declaration order, whose apiKey matches.
 */
package app.mapping

import api.ApiCsr
import app.payment.PaymentMethod2
import reminders.Provisioning

object CsrMapper {

    /**
     * Payment methods are matched by API key; unknown keys are dropped.
     */
    fun toDomainModel(apICsr: ApiCsr) = Provisioning.Csr(
        id = apICsr.id,
        title = apICsr.title,
        subtitle = apICsr.subtitle,
        infoTitle = apICsr.infoTitle,
        cartTitle = apICsr.cartTitle,
        infoSubtitle = apICsr.infoSubtitle,
        logo = apICsr.logo,
        amounts = apICsr.amounts,
        paymentMethod = apICsr.paymentMethods?.mapNotNull { key -> PaymentMethod2.values().firstOrNull { it.apiKey == key } }
    )
}
