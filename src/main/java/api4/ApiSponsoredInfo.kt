package api4

import com.google.gson.annotations.SerializedName

/**
 * Why a shop is shown as sponsored: the texts of the sponsored-shop sheet, its icon and the shop's vertical.
 */
data class ApiSponsoredInfo(
    @SerializedName("messages") val messages: Messages? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("vertical_name") val verticalName: String? = null
) {
    data class Messages(
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null
    )
}
