/*
 * Keeps the accepted-order screen in step with the bottom sheet's state. Expanded and collapsed
 * both show the direction button only for take-away orders, then show or hide the tracking
 * toolbar. Hidden removes the button, enables the map's full-screen mode and installs the back
 * listener for the hidden state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateListener(private val fragment: AcceptedOrderFragment) :
        BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Dragging, settling and every other state change nothing here.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.binding?.directionButton?.visibility = if (fragment.isTakeAwayOrder) View.VISIBLE else View.GONE
            fragment.showOrderTrackingToolbar()
        }
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.binding?.directionButton?.visibility = if (fragment.isTakeAwayOrder) View.VISIBLE else View.GONE
            fragment.hideOrderTrackingToolbar()
        }
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.binding?.directionButton?.visibility = View.GONE
            fragment.binding?.acceptedOrderOrderTrackingViewMap?.setFullScreenEnabled(true)
            fragment.setupOrderTrackingHiddenBackListener()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
