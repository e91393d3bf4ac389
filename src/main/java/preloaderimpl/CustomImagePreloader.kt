package preloaderimpl

import android.content.Context
import com.bumptech.glide.Glide
import image.ImageProvider
import image2.ImageOptions
import preloader.ImagePreloader

/**
 * Preloads each image into Glide's cache under the address and size that the image provider gives
 * for it, the ones the list later loads it with.
 */
class CustomImagePreloader(
    private val context: Context,
    private val customImageFactory: ImageProvider
) : ImagePreloader {

    override fun preloadImage(imageOptions: ImageOptions) {
        val customImage = customImageFactory.getCustomImage(imageOptions.url, imageOptions.width, imageOptions.height)
        Glide.with(context.applicationContext)
            .load(customImage.overriddenUrl)
            .preload(imageOptions.width, imageOptions.height)
    }
}
