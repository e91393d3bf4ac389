/*
 * Adds horizontal spacing between RecyclerView items, with no offset on the outer side of the
 * first and last items.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val spaceBetween: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = state.itemCount - 1
        // Each inner side gets half the gap, so two neighbours together make up the gap. With 15,
        // integer division gives 7 + 7 = 14.
        outRect.left = if (position == 0) 0 else spaceBetween / 2
        outRect.right = if (position == lastPosition) 0 else spaceBetween / 2
    }
}
