/*
 * Describes an image by its source url, the url to load instead, the requested size and render
 * options, with each format's name as a string.
 */
package image

data class CustomImage(
    val url: String?,
    val overriddenUrl: String?,
    val width: Int,
    val height: Int,
    val format: ImageFormat = ImageFormat.AUTO,
    val quality: Int = 100,
    val sharpen: Int? = null,
) {
    enum class ImageFormat(val value: String) {
        PNG("png"),
        JPEG("jpeg"),
        WEBP("webp"),
        AUTO("auto"),
        AVIF("avif")
    }

    // Only url and size take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomImage

        if (url != other.url) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // A null url hashes to 0, and only the fields checked in equals are mixed in, so copies
        // differing only in overriddenUrl or format stay equal.
        var result = url.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }
}
