/*
 * One-shot layout listener that sets the bottom sheet's peek height from the observed view's
 * height and moves the animation padding and the direction button to match.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import kotlin.math.roundToInt

class PeekHeightLayoutListener(
    private val recyclerView: RecyclerView,
    private val fragment: AcceptedOrderFragment,
    private val behavior: BottomSheetBehavior<*>
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so it acts on the first layout only. If that layout
        // has zero height, nothing is applied.
        view.removeOnLayoutChangeListener(this)

        if (view.height > 0) {
            /* get 70% of recyclerView size */
            val sheetTopOffset =
                recyclerView.resources.getDimensionPixelOffset(R.dimen.spacing_normal)
            // For example, a height of 1000 and an offset of 16 give 716. The value is stored on
            // the fragment and then applied to behavior.
            fragment.peekHeight = (view.height * .7f + sheetTopOffset).roundToInt()
            behavior.peekHeight = fragment.peekHeight
            // With a 24 px status bar, the bottom padding is 716 - 24 - 16 = 676, and the button's
            // bottom margin is 716 + 16 = 732.
            fragment.binding?.acceptedOrderLottie?.setPadding(
                0, 0, 0, fragment.peekHeight - getStatusBarHeight() - sheetTopOffset
            )
            fragment.binding?.directionButton?.setMargins(
                0, 0, 0, fragment.peekHeight + sheetTopOffset
            )
        }
    }
}
