package api

import com.google.gson.annotations.SerializedName
import reminders.Provisioning

/**
 * The texts the provisioning carries for the password strength hint and the cancellation terms.
 */
data class ApiMessages(
    @SerializedName("password_strength") val passwordStrengthMessage: String? = null,
    @SerializedName("cancellation_terms_title") val cancellationTermsTitle: String? = null,
    @SerializedName("cancellation_terms") val cancellationTerms: String? = null
) {
    /**
     * Missing texts become empty.
     */
    fun toDomainModel() = Provisioning.Messages(
        passwordStrengthMessage = passwordStrengthMessage.orEmpty(),
        cancellationTermsTitle = cancellationTermsTitle.orEmpty(),
        cancellationTerms = cancellationTerms.orEmpty()
    )
}
