package gr.bribenor.com.clickdelivery.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * The privacy choices the user saves. A null opt-in is left out of the body, so the server keeps
 * what it has.
 */
data class PrivacyProfileRequest(
    @SerializedName("marketing_optin") val marketingOptin: Boolean?,
    @SerializedName("alcohol_optin") val alcoholOptin: Boolean?,
    @SerializedName("tobacco_optin") val tobaccoOptin: Boolean?,
    @SerializedName("newsletter_optin") val newsletterOptin: Boolean?,
    @SerializedName("ban_deletion") val banDeletion: Boolean
)
