package preloader

import image2.ImageOptions

/**
 * Loads images ahead of their display, so that lists show them from the cache
 * (PreloadRecyclerView hands it the images of the items about to scroll into view).
 */
interface ImagePreloader {
    fun preloadImage(imageOptions: ImageOptions)
}
