package gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll offset is built from the measured sizes of items scrolled past, not from an average-based
 * estimate.
 */
class LinearLayoutManagerAccurateOffset(context: Context) : LinearLayoutManager(context) {

    /**
     * Adapter position maps to the last measured height plus vertical margins. An entry stays
     * until that position is laid out or scrolled into view again.
     */
    private val childSizesMap = mutableMapOf<Int, Int>()

    // Override the computeVerticalScrollOffset method to calculate the accurate vertical scroll offset
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }

        // Get the first attached child view
        val firstChild = getChildAt(0)
        if (firstChild != null) {
            // Get the position of the first child view
            val firstChildPosition = getPosition(firstChild)
            // Calculate the scroll offset from the top of the RecyclerView to the top of the first child view
            var offset = -firstChild.y.toInt()

            // Add the recorded sizes of all items preceding the first attached one
            for (i in 0 until firstChildPosition) {
                // Positions never laid out count as 0.
                offset += childSizesMap[i] ?: 0
            }
            return offset
        }
        return 0
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        recordChildSizes()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        recordChildSizes()
        return scrolled
    }

    // Update child sizes (including vertical margins) of the attached items, after a layout or a scroll
    private fun recordChildSizes() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            childView?.let {
                val position = getPosition(it)
                // Example: height 100 with top and bottom margins of 8 each is stored as 116.
                val height = it.height + ((childView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + ((childView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                childSizesMap[position] = height
            }
        }
    }
}
