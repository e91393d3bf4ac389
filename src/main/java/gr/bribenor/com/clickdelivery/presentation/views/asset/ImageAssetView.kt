/*
 * Image child for AssetView. setParams stores the scale type, corner radii taken from a
 * GradientDrawable background and the load priority. setDataModel then loads the image URL with a
 * blur hash and that priority, so setParams must run first for the priority to apply.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import app.media.Background
import gr.bribenor.com.clickdelivery.presentation.views.RoundedImageViewV2
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension.toGlidePriority
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import image2.ImageOptions.ImagePriority

class ImageAssetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : RoundedImageViewV2(context, attributeSet), CleanableAssetView {

    private var imageLoadingPriority: ImagePriority = ImagePriority.NORMAL

    /**
     * Repeats the single corner radius into the eight x/y values that setRadii takes; any
     * exception yields null.
     */
    private fun Drawable.getCorners(): FloatArray? =
        try {
            (this as? GradientDrawable)?.let { d -> FloatArray(8) { d.cornerRadius } }
        } catch (e: Exception) {
            null
        }

    private fun Drawable.getRadii(): FloatArray? =
        try {
            (this as? GradientDrawable)?.cornerRadii
        } catch (e: Exception) {
            null
        }

    /**
     * Per-corner radii win over the uniform radius, and a background that is not a
     * GradientDrawable leaves the radii unchanged.
     */
    private fun setupBackground(backgroundDrawable: Drawable?) {
        (backgroundDrawable as? GradientDrawable)?.let { d ->
            (d.getRadii() ?: d.getCorners())?.let { setRadii(it) }
        }
    }

    /**
     * Drops the drawable so the image is no longer held once AssetView clears its content.
     */
    override fun cleanup() {
        setImageDrawable(null)
    }

    fun setDataModel(dataModel: Background.Image) {
        loadRectImage(dataModel.url, blurHash = dataModel.blurHash, priority = imageLoadingPriority.toGlidePriority())
    }

    fun setParams(params: Asset.Params) {
        scaleType = params.scaleType
        setupBackground(params.background)
        imageLoadingPriority = params.priority
    }
}
