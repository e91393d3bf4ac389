/*
 * Shows a drawable as a map marker inside an inflated placeholder layout, in one of two preset
 * sizes. setDrawable sets the image first. It then rewrites the width, height and top margin of
 * the image container and of the image from dimension resources. Last, it measures and lays the
 * view out at its natural size, so the view has real pixel dimensions right away.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MarkerPlaceholderBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds

class MapMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated placeholder views directly under this
     * layout.
     */
    private val binding = MarkerPlaceholderBinding
        .inflate(LayoutInflater.from(context), this)

    private fun setupLargeMarkers() {
        with(binding) {
            imageContainer.layoutParams.width =
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_container_large_width)
            imageContainer.layoutParams.height =
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_container_large_height)
            imageView.layoutParams.width =
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_image_large_size)
            imageView.layoutParams.height =
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_image_large_size)
            (imageView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
        }
    }

    /**
     * Mirrors setupLargeMarkers value for value, but the top margin comes from its own marker
     * dimension.
     */
    private fun setupSmallMarkers() {
        with(binding) {
            imageContainer.layoutParams.width =
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_container_small_width)
            imageContainer.layoutParams.height =
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_container_small_height)
            imageView.layoutParams.width =
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_image_small_size)
            imageView.layoutParams.height =
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_image_small_size)
            (imageView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_image_small_top_margin)
        }
    }

    private fun updateLayout() {
        // UNSPECIFIED on both axes lets the view pick its size from its content, with no parent
        // limit.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        layout(0, 0, measuredWidth, measuredHeight)
        // After the manual layout, this also asks any hosting hierarchy to lay the view out again.
        requestLayout()
    }

    /**
     * Sizes are set again on every call, so a marker can switch between large and small in either
     * direction.
     */
    fun setDrawable(drawable: Drawable, large: Boolean) {
        binding.imageView.setImageDrawable(drawable)

        if (large) {
            setupLargeMarkers()
        } else {
            setupSmallMarkers()
        }

        updateLayout()
    }
}
