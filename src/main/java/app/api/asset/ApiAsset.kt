/*
 * Converts a deserialized asset description into a domain Background, choosing the variant by its
 * type string.
 */
package app.api.asset

import com.google.gson.annotations.SerializedName
import app.media.Background
import app.media.ContentMode

data class ApiAsset(val type: String? = null, val data: ApiAssetData? = null, @SerializedName("content_mode") val contentMode: String? = null) {
    data class ApiAssetData(
        val url: String? = null,
        val placeholder: String? = null,
        @SerializedName("blurhash_url")
        val blurHashUrl: String? = null,
        val loop: Boolean? = null,
        @SerializedName("color_code")
        val colorCode: String? = null
    )

    enum class AssetType(val value: String) { IMAGE(value = "image"), VIDEO(value = "video"), LOTTIE(value = "lottie"), COLOR(value = "color") }
    fun toDomainModel(): Background? {
        // An absent or unrecognized content_mode leaves mode null instead of failing.
        val mode = ContentMode.entries.find { it.value == contentMode }
        // Type matching is exact and case-sensitive; an unknown type, or a known one missing its
        // url or color code, yields null.
        return when {
            type == AssetType.IMAGE.value -> data?.url?.let { Background.Image(it, data.blurHashUrl, mode) }
            // A missing loop flag defaults to false, here and for Lottie.
            type == AssetType.VIDEO.value -> data?.url?.let { Background.Video(it, data.placeholder, data.loop ?: false, mode) }
            type == AssetType.LOTTIE.value -> data?.url?.let { Background.Lottie(it, data.loop ?: false, mode) }
            // Colors use only the color code; mode is not passed on.
            type == AssetType.COLOR.value -> data?.colorCode?.let { Background.Color(it) }
            else -> null
        }
    }
}
