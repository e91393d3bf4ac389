/*
 * Builds a CustomImage from url, size and format; format defaults to AUTO.
 */
package image

interface ImageProvider {
    fun getCustomImage(url: String?, width: Int, height: Int, format: CustomImage.ImageFormat = CustomImage.ImageFormat.AUTO): CustomImage
}
