/*
 * Shared helpers for Glide-based image loading: one lazily built instance of each bitmap
 * transformation, reused across requests; an ImageView extension that hands ImageOptions to
 * GlideImageLoader; and the mapping from ImageOptions priorities to Glide priorities.
 */
package gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension

import android.widget.ImageView
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.loader.glide.GlideImageLoader
import gr.bribenor.com.clickdelivery.presentation.views.transform.BitmapWithBorderTransformation
import gr.bribenor.com.clickdelivery.presentation.views.transform.GrayscaleTransformation
import image2.ImageOptions

val circleBorderTransformation: BitmapWithBorderTransformation by lazy {
    BitmapWithBorderTransformation()
}

val grayedOutTransformation: GrayscaleTransformation by lazy {
    GrayscaleTransformation()
}

fun ImageView.loadImage(imageOptions: ImageOptions) {
    GlideImageLoader.loadImage(this, imageOptions)
}

/**
 * Each level maps one to one; CRITICAL becomes IMMEDIATE, Glide's highest priority.
 */
fun ImageOptions.ImagePriority.toGlidePriority(): Priority = when (this) {
    ImageOptions.ImagePriority.LOW -> Priority.LOW
    ImageOptions.ImagePriority.NORMAL -> Priority.NORMAL
    ImageOptions.ImagePriority.HIGH -> Priority.HIGH
    ImageOptions.ImagePriority.CRITICAL -> Priority.IMMEDIATE
}
