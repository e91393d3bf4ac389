package api

import com.google.gson.annotations.SerializedName
import reminders.Provisioning

/**
 * Features the provisioning switches on: gamification, and what checkout and the thank-you screen
 * show.
 */
data class ApiFeatures(
    @SerializedName("gamification") val gamification: Boolean? = null,
    @SerializedName("checkout") val checkout: ApiCheckout? = null,
    @SerializedName("thankyou") val thankyou: ApiCheckout? = null
) {
    data class ApiCheckout(
        @SerializedName("show_cc_phone") val showCcPhone: Boolean? = null,
        @SerializedName("show_chat") val showChat: Boolean? = null
    ) {
        /**
         * An absent flag becomes false, while an absent checkout or thankyou block stays null in
         * the domain model instead of becoming all-off.
         */
        fun toDomainModel() = Provisioning.Features.Checkout(
            showCcPhone = showCcPhone ?: false,
            showChat = showChat ?: false
        )
    }

    /**
     * Missing flags are off.
     */
    fun toDomainModel() = Provisioning.Features(
        gamification = gamification ?: false,
        checkout = checkout?.toDomainModel(),
        thankyou = thankyou?.toDomainModel()
    )
}
