package dto

import com.google.gson.annotations.SerializedName

/**
 * The user as the API sends it (and as it was once stored in the preferences), before it becomes a
 * domain User.
 */
data class UserDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("username") val userName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("cellphone") val cellphone: String? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("has_ban_deletion") val hasBanDeletion: Boolean? = null,
    @SerializedName("consents") val consents: List<ConsentDto>? = null,
    @SerializedName("security_level") val securityLevel: String? = null,
    @SerializedName("is_fraud") val isFraud: Boolean? = null
)
