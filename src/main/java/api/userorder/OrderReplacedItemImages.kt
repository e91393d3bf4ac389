/*
 * Menu image url of a replacement product, with its blur hash.
 */
package api.userorder

import com.google.gson.annotations.SerializedName

data class OrderReplacedItemImages(
    @SerializedName("menu") val menu: String? = null,
    @SerializedName("menu_blur_hash") val menuBlurHash: String? = null
)
