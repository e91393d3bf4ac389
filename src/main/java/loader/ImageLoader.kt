package loader

import android.widget.ImageView
import image2.ImageOptions

/**
 * Loads the image an ImageOptions describes into an ImageView.
 */
interface ImageLoader {
    fun loadImage(imageView: ImageView, imageOptions: ImageOptions)
}
