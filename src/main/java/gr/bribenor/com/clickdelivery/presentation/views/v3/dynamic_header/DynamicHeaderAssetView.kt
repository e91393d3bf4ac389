/*
 * Shows a dynamic header whose cover is a media asset, with subtitle views and no title view. Its
 * layout is inflated straight into this view, and the overridden properties hand the subtitle
 * text, image and clickable area to the base view. The cover is set up and shown only when a
 * background is given; start and stop pass through to the cover's video playback.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.binding.DynamicHeaderAssetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback
import app.media.Background

class DynamicHeaderAssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DynamicHeaderBaseView(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, the layout's views become children of this view, and every override
     * below reads from this binding.
     */
    private val binding = DynamicHeaderAssetBinding.inflate(LayoutInflater.from(context), this, true)

    // The asset header has no title.
    override val titleTextView: Nothing? get() = null
    override val subtitleTextView: TextView get() = binding.subtitleTextView
    override val subtitleImageView: ImageView get() = binding.subtitleImageView
    override val subtitleClickableAreaView: View get() = binding.subtitleClickableArea

    override fun setupCoverAsset(background: Background?, callbacks: ComponentCallbacks?) {
        val coverAssetView = binding.coverAssetView
        if (background != null) {
            // The as? cast gives null instead of throwing when the callbacks are not a
            // MediaPlayerCallback, so the cover is still set up, just without media callbacks.
            coverAssetView.setupView(background.toAssetView(), callbacks as? MediaPlayerCallback)
            coverAssetView.isVisible = true
        } else {
            // A null background hides the cover view.
            coverAssetView.isVisible = false
        }
    }

    /**
     * Callers such as the view holder's lifecycle start and stop drive video playback through
     * these two methods.
     */
    fun start() {
        binding.coverAssetView.startVideo()
    }

    fun stop() {
        binding.coverAssetView.stopVideo()
    }
}
