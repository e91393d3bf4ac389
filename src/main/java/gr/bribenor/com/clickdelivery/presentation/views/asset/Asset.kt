/*
 * Contract for background assets hosted by AssetView. inflateView builds a new child from Params,
 * updateView rebinds an existing child, and getViewType lets AssetView choose between the two.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import image2.ImageOptions.ImagePriority
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback

interface Asset {
    fun inflateView(context: Context, params: Params, planager: MediaPlayerCallback?): View

    fun updateView(view: View)

    fun getViewType(): Class<out View>

    /**
     * Defaults are center crop, no background and normal priority; AssetView overrides them from
     * XML attributes.
     */
    data class Params(
        val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        val background: Drawable? = null,
        val priority: ImagePriority = ImagePriority.NORMAL,
    )
}
