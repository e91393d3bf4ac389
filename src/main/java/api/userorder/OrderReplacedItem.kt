package api.userorder

import api4.ApiBadge
import com.google.gson.annotations.SerializedName

/**
 * A product the shop sent in place of an ordered one.
 */
data class OrderReplacedItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("images") val replacedItemImages: OrderReplacedItemImages? = null,
    @SerializedName("badges") val badges: List<ApiBadge>? = null
)
