/*
 * A frame that hosts at most one asset child, chosen by the Asset passed to setupView. XML
 * attributes are read once in init into params, which are handed to each newly inflated child.
 * setupView reuses the current child when its class matches the asset's view type, and otherwise
 * replaces it. Color assets paint the frame itself. clearContent lets the child release resources
 * through CleanableAssetView before removal.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.content.Context
import image2.ImageOptions.ImagePriority
import theme.ThemeHelper
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.extensions.setBackgroundColorSafely
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback

class AssetView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attributeSet, defStyle) {

    // Built only during init; later setupView calls pass the same values to every inflated child.
    private var params = Asset.Params()

    init {
        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, StyleableResources.AssetView).let { a ->
                try {
                    setupScaleType(a)
                    setupBackgroundDrawable(a)
                    setupImageLoadingPriority(a)
                } finally {
                    // The TypedArray is recycled even if a setup step throws.
                    a.recycle()
                }
            }
        }
    }

    private fun setupBackgroundDrawable(a: TypedArray) {
        a.getDrawable(StyleableResources.AssetView_android_background)?.let { backgroundDrawable ->
            params = params.copy(background = backgroundDrawable)
        }
    }

    private fun setupImageLoadingPriority(a: TypedArray) {
        params = params.copy(
            priority = ImagePriority.entries.find {
                // The stored integer is matched against enum ordinals, so value 2 selects the
                // entry whose ordinal is 2; a value with no matching ordinal falls back to NORMAL.
                it.ordinal == a.getInt(
                    StyleableResources.AssetView_imageLoadingPriority,
                    ImagePriority.NORMAL.ordinal
                )
            } ?: ImagePriority.NORMAL
        )
    }

    private fun setupScaleType(a: TypedArray) {
        params = params.copy(
            scaleType = ImageView.ScaleType.entries.find {
                // The attribute value is matched by ordinal in the same way, and an unmatched
                // value gives CENTER_CROP.
                it.ordinal == a.getInt(
                    StyleableResources.AssetView_android_scaleType,
                    ImageView.ScaleType.CENTER_CROP.ordinal
                )
            } ?: ImageView.ScaleType.CENTER_CROP
        )
    }

    fun clearContent() {
        if (childCount == 0) return
        // Only the first child is cleaned up, because setupView keeps at most one child.
        getChildAt(0).let { root ->
            if (root is CleanableAssetView) root.cleanup()
        }
        removeAllViews()
    }

    fun setupView(asset: Asset, manager: MediaPlayerCallback? = null) {
        // Color backgrounds are painted on this frame and return before any child handling, so an
        // existing child stays in place.
        if (asset is BlankAssetFactory) {
            setBackgroundColorSafely(
                asset.dataModel.colorCode,
                ColorResources.colorMainBackground,
            )
            return
        } else {
            backgroundTintList =
                ColorStateList.valueOf(
                    with(ThemeHelper) { context.getThemeColor(ColorResources.colorTransparent) },
                )
        }
        val child = getChildAt(0)
        // Reuse needs the exact class; a subclass of the view type counts as a mismatch and is
        // replaced.
        if (child != null && child.javaClass == asset.getViewType()) {
            asset.updateView(child)
            return
        }
        removeAllViews()
        addView(asset.inflateView(context, params, manager))
    }

    // Does nothing unless the current child is a VideoAssetView; stopVideo works the same way.
    fun startVideo() {
        (getChildAt(0) as? VideoAssetView)?.start()
    }

    fun stopVideo() {
        (getChildAt(0) as? VideoAssetView)?.stop()
    }
}
