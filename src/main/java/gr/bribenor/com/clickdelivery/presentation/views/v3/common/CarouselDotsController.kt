/*
 * Builds a row of dot views inside a given container, marks the dot for the pager's current page
 * and scrolls the row so that dot sits near the middle. setupCarouselDots must run before
 * selectDot, because selectDot only acts on dots already built. setupViewPager sets the pager's
 * offscreen limit and keeps one page callback registered at a time, and clear undoes both. The
 * context is held weakly, so once it is gone no dots are made and selection does nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import java.lang.ref.WeakReference

/**
 * Controller that binds a [ViewPager2] to a dynamically created dots row inside a [ConstraintLayout].
 */
class CarouselDotsController(
    private val context: WeakReference<Context>,
    private val containerLayout: ViewGroup,
    private val scrollableContainer: HorizontalScrollView,
    private val viewPager: ViewPager2?,
) {

    /**
     * Kept in the same order as the dots added to the container, so an index here is a page
     * position.
     */
    private val dots = mutableListOf<View>()
    private var currentPosition = 0
    private var pagerCallback: ViewPager2.OnPageChangeCallback? = null

    private fun createDotView(): View? {
        // Returns null once the context is gone, so fewer than count dots may be added.
        val ctx = context.get() ?: return null
        return View(ctx).apply {
            id = View.generateViewId()

            val dotSize = resources.getDimensionPixelSize(
                DimensionResourceIds.carousel_dot_size
            )
            val horizontalMargin = resources.getDimensionPixelOffset(
                DimensionResourceIds.carousel_dot_spacing
            )

            layoutParams = ConstraintLayout.LayoutParams(dotSize, dotSize).apply {
                setMargins(horizontalMargin, 0, horizontalMargin, 0)
            }

            setBackgroundResource(Drawables.selector_carousel_dot)
        }
    }

    private fun registerPageListener(newCallback: ViewPager2.OnPageChangeCallback?) {
        viewPager?.let { pager ->
            pagerCallback?.let(pager::unregisterOnPageChangeCallback)
            // Removing the new callback first means that passing the same callback again does not
            // register it twice.
            newCallback?.let(pager::unregisterOnPageChangeCallback)
            newCallback?.let(pager::registerOnPageChangeCallback)
            pagerCallback = newCallback
        }
    }

    fun clear() {
        viewPager?.let { pager ->
            pagerCallback?.let(pager::unregisterOnPageChangeCallback)
        }
        pagerCallback = null
        currentPosition = 0
        dots.clear()
        containerLayout.removeAllViews()
    }


    fun selectDot(position: Int) {
        val ctx = context.get() ?: return

        dots.getOrNull(position)?.isSelected = true
        // When the position is unchanged, the dot simply stays selected.
        if (position != currentPosition) {
            dots.getOrNull(currentPosition)?.isSelected = false
        }

        // Posted so the dot's left and width are read after layout; for left 200, spacing 8,
        // container width 300 and dot width 20, the target is 200 + 8 - 150 + 10 = 68.
        scrollableContainer.post {
            dots.getOrNull(position)?.let { selectedDot ->
                val spacing = ctx.resources.getDimensionPixelSize(DimensionResourceIds.carousel_dot_spacing)
                val scrollTo = selectedDot.left + spacing - scrollableContainer.width / 2 + selectedDot.width / 2
                scrollableContainer.smoothScrollTo(scrollTo, 0)
            }
        }

        currentPosition = position
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupCarouselDots(count: Int) {
        // With one page or none, the row is hidden and any earlier dots are left in place.
        if (count <= 1) {
            containerLayout.visibility = View.GONE
            return
        }

        // Every touch is consumed, so the user cannot drag the row; it moves only through
        // smoothScrollTo in selectDot.
        scrollableContainer.setOnTouchListener { _, _ -> true }

        containerLayout.visibility = View.VISIBLE
        dots.clear()
        containerLayout.removeAllViews()

        repeat(count) {
            createDotView()?.let { dot ->
                dots.add(dot)
                containerLayout.addView(dot)
            }
        }

    }


    /**
     * Does nothing when viewPager is null. The limit is 3 above two pages, otherwise it is
     * pageCount, or ViewPager2's default when there are no pages.
     */
    fun setupViewPager(callback: ViewPager2.OnPageChangeCallback?, pageCount: Int) {
        viewPager?.let { pager ->
            pager.offscreenPageLimit = if (pageCount > 2) 3 else if (pageCount > 0) pageCount else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            registerPageListener(callback)
        }

    }
}
