package dto

import com.google.gson.annotations.SerializedName

/**
 * One consent of the user as the API sends it.
 */
data class ConsentDto(
    @SerializedName("code") val code: String? = null,
    @SerializedName("is_accepted") val isAccepted: Boolean? = null,
    @SerializedName("timestamp") val timestamp: String? = null
)
