/*
 * Bundles the parameters of an image request; only width and height must be supplied, while the
 * rest default to an empty URL, no blur hash, no effects and normal priority.
 */
package image2

import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables

/**
 * Configuration class for image loading options
 */
data class ImageOptions(
    val url: String? = "",
    val width: Int,
    val height: Int,
    val grayedOut: Boolean = false,
    val blurHash: String? = null,
    val border: Boolean = false,
    val circle: Boolean = false,
    val placeholderRes: Int = ColorResources.colorMainBackground,
    val errorRes: Int = Drawables.ic_placeholder_cover,
    val priority: ImagePriority = ImagePriority.NORMAL,
    val sizeMultiplier: Float? = null
) {
    /**
     * Levels are listed from lowest to highest.
     */
    enum class ImagePriority {
        LOW, NORMAL, HIGH, CRITICAL
    }
}
