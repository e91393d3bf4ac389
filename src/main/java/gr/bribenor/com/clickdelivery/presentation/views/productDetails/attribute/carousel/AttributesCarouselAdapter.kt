/*
 * Feeds a carousel pager with image and video media items, binding each one to a view holder that
 * loads a picture through loadRectImage. Taps and loaded bitmaps go to the Callbacks supplied by
 * AttributesCarouselView. updateAssets swaps the whole asset list and skips the refresh when the
 * new list equals the current one. Videos show their placeholder picture with the play overlay
 * visible, while images hide the overlay. Both fall back to CENTER_CROP when no content mode is
 * given, and only the item at position 0 fades in once its drawable is ready.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import app.ui.binding.ItemAttributesCarouselBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.media.Background

class AttributesCarouselAdapter(
    private val context: Context,
    private var assets: List<Background>,
    private val callbacks: AttributesCarouselView.Callbacks
) : RecyclerView.Adapter<AttributesCarouselAdapter.AssetViewHolder>() {

    companion object {
        /**
         * Length of the fade-in applied to the first carousel item once its image has loaded.
         */
        private const val FADE_IN_DURATION_MS = 550L
    }

    fun clearAssets() {
        // Clearing goes through updateAssets, so an adapter that is already empty is not refreshed
        // again.
        updateAssets(emptyList())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAssets(newAssets: List<Background>) {
        // Lists are compared by equality, so passing an equal list again causes no rebind. Any
        // change triggers a full dataset refresh, because positions are not diffed.
        if (newAssets != assets) {
            this.assets = newAssets
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = assets.size

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        holder.bind(assets[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        return AssetViewHolder(ItemAttributesCarouselBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    inner class AssetViewHolder(val viewBinding: ItemAttributesCarouselBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(asset: Background, position: Int) {
            // Any Background kind other than Image or Video leaves the recycled holder showing
            // whatever it was bound to before.
            when (asset) {
                is Background.Image -> {
                    bindImage(asset, position)
                }
                is Background.Video -> {
                    bindVideo(asset, position)
                }
                else -> Unit
            }
        }

        private fun bindImage(image: Background.Image, position: Int) {
            // Holders are reused across images and videos, so the play overlay's visibility is
            // reset on every bind.
            viewBinding.videoPlayView.visibility = View.GONE

            val scaleType = image.contentMode?.toScaleType() ?: ImageView.ScaleType.CENTER_CROP

            setupImage(image.url, scaleType, position)

            viewBinding.root.singleClick {
                callbacks.onImageClicked(image.url, viewBinding.imageView)
            }

            // Image items are made non-focusable and non-clickable and are hidden from
            // accessibility services. Video items instead get a play-video content description.
            setAccessibility(false)
        }

        private fun bindVideo(video: Background.Video, position: Int) {
            viewBinding.videoPlayView.visibility = View.VISIBLE

            val scaleType = video.contentMode?.toScaleType() ?: ImageView.ScaleType.CENTER_CROP

            setupImage(video.placeholder, scaleType, position)

            viewBinding.root.singleClick {
                callbacks.onVideoClicked(video.url)
            }

            setAccessibility(true)
        }

        private fun setAccessibility(accessible: Boolean) {
            viewBinding.root.apply {
                isFocusable = accessible
                isClickable = accessible
                if (accessible) {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    contentDescription = itemView.context.getString(StringResources.accessibility_play_video)
                } else {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    contentDescription = null
                }
            }
        }

        private fun setupImage(imageUrl: String?, scaleType: ImageView.ScaleType, position: Int) {
            // A missing URL clears the view, so a recycled holder does not keep showing an earlier
            // item's picture.
            if (imageUrl == null) {
                viewBinding.imageView.setImageDrawable(null)
                return
            }

            val imageView = viewBinding.imageView

            // Sizes come from the view's current width and height, which can be zero before
            // layout. The limited-resources flag is also passed to the size calculation.
            val (widthDimension, heightDimension) = calculateImageDimensions(
                width = imageView.width,
                height = imageView.height,
                grayedOut = LimitedResourcesMonitor.hasLimitedResources
            )

            imageView.scaleType = scaleType
            val colorAlwaysWhite = ColorResources.colorAlwaysWhite
            imageView.loadRectImage(
                imageUrl,
                placeholderRes = colorAlwaysWhite,
                errorRes = colorAlwaysWhite,
                priority = Priority.HIGH,
                dimensions = widthDimension,
                transformations = heightDimension,
                listener = object : ImageLoadCallback {
                    override fun onResourceReady(drawable: Drawable?) {
                        // Only the first page animates, so the initially visible item fades in
                        // while later pages appear directly. The bitmap callback below fires for
                        // every position and gets null when no drawable arrived.
                        if (drawable != null && position == 0) {
                            imageView.fadeInView(
                                FADE_IN_DURATION_MS,
                                AccelerateDecelerateInterpolator()
                            )
                        }

                        callbacks.onBitmapLoaded(drawable?.toBitmap())
                    }

                    override fun onLoadFailed() {
                    }
                })
        }
    }
}
