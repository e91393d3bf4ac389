/*
 * Shows a horizontally scrolling row of page dots that the user cannot touch, scroll or focus, and
 * that moves only when code selects a dot. setDotCount rebuilds the dots inside an inner
 * LinearLayout and selects the first. selectDot moves the selected state from the previous dot to
 * the new one and, after layout, smooth-scrolls to centre it. clearDots empties the row and resets
 * the selection index.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables

/**
 * A horizontal row of dots representing carousel pages.
 */
@SuppressLint("ClickableViewAccessibility")
class CarouselDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * Holds all the dots, since a HorizontalScrollView takes a single direct child.
     */
    private val containerLayout: LinearLayout = LinearLayout(context)
        .apply {
            orientation = LinearLayout.HORIZONTAL
        }

    /**
     * Same order as the dots in containerLayout, so an index here is a page position.
     */
    private val dots = mutableListOf<View>()
    /**
     * Index of the dot last selected; clearDots resets it, but setDotCount does not.
     */
    private var currentPosition = 0

    init {
        setupView()
        addView(
            containerLayout,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    // ------------------------------------------------------------------------
    // Internal setup
    // ------------------------------------------------------------------------

    /**
     * Applies padding from dimension resources once on initialization.
     */
    private fun setupPadding() {
        val horizontal = resources.getDimensionPixelSize(DimensionResourceIds.carousel_dots_padding_horizontal)
        val vertical = resources.getDimensionPixelSize(DimensionResourceIds.carousel_dots_padding_vertical)

        setPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Configure the scrolling behavior and visual style.
     */
    private fun setupView() {
        isHorizontalScrollBarEnabled = false
        isFillViewport = false
        isFocusable = false
        isClickable = false
        isFocusableInTouchMode = false

        background = ContextCompat.getDrawable(context, Drawables.background_color_main_radius_8dp)

        setupPadding()

        // Consuming every touch stops the user from dragging the row, while smoothScrollTo from
        // selectDot still moves it.
        setOnTouchListener { _, _ -> true }
    }

    // ------------------------------------------------------------------------
    // Public API
    // ------------------------------------------------------------------------

    /**
     * Remove all tracked dot views.
     */
    fun clearDots() {
        dots.clear()
        containerLayout.removeAllViews()
        currentPosition = 0
    }

    /**
     * Mark the given position as selected and scroll to keep it centered.
     */
    fun selectDot(position: Int) {
        // An empty row and positions outside the dots, such as -1, are ignored.
        if (dots.isEmpty() || position !in dots.indices) return

        val newDot = dots.getOrNull(position)
        val oldDot = dots.getOrNull(currentPosition)

        // Skips a repeat selection of the dot already shown. After setDotCount the index may
        // already be 0 while the new first dot is not yet selected, so that call still goes
        // through.
        if (position == currentPosition && newDot?.isSelected == true) {
            return
        }

        oldDot?.isSelected = false
        newDot?.isSelected = true

        currentPosition = position

        if (newDot != null) {
            // Posted so left and width reflect the laid-out dot.
            post {
                // Example: left 200, view width 300 and dot width 20 give 200 - 150 + 10 = 60.
                val scrollTo = newDot.left - (width / 2) + (newDot.width / 2)
                smoothScrollTo(scrollTo, 0)
            }
        }
    }

    /**
     * Create a new set of dots for the provided carousel count.
     */
    fun setDotCount(count: Int) {
        // One page or none hides the view but keeps any earlier dots.
        if (count <= 1) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        containerLayout.removeAllViews()
        dots.clear()

        val size = resources.getDimensionPixelSize(DimensionResourceIds.carousel_dot_size)
        val margin = resources.getDimensionPixelOffset(DimensionResourceIds.carousel_dot_spacing)

        repeat(count) {
            val dot = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    setMargins(margin, 0, margin, 0)
                }
                setBackgroundResource(Drawables.selector_carousel_dot)
                id = View.generateViewId()
            }

            containerLayout.addView(dot)
            dots.add(dot)
        }

        // Selects the first new dot; a stale index past the new count just finds no old dot to
        // clear.
        selectDot(0)
    }
}
