/*
 * Returns the image untouched: overriddenUrl equals url and the format is ignored.
 */
package image

class DefaultImageProvider : ImageProvider {
    override fun getCustomImage(
        url: String?,
        width: Int,
        height: Int,
        format: CustomImage.ImageFormat
    ) = CustomImage(
        url = url,
        overriddenUrl = url,
        width = width,
        height = height,
    )
}
