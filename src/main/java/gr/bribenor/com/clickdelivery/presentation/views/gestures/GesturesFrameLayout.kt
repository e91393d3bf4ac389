/*
 * A FrameLayout that passes the touch events it sees to an optional GestureDetector built from a
 * caller's listener, and sends ACTION_UP to that listener's separate onUp hook. Events arriving
 * both as interceptions of child touches and as touches on the layout itself go to the detector.
 * Touch handling is still left to the FrameLayout defaults. listenForGestures swaps in a new
 * listener and detector, and stopListeningForGestures clears both, after which events pass through
 * untouched.
 */
package gr.bribenor.com.clickdelivery.presentation.views.gestures

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

class GesturesFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var gestureDetector: GestureDetector? = null
    private var customOnGesturesListener: CustomOnGesturesListener? = null

    fun listenForGestures(listener: CustomOnGesturesListener) {
        // Clearing first keeps the detector and the onUp listener paired to the same listener
        // object.
        stopListeningForGestures()
        customOnGesturesListener = listener
        gestureDetector = GestureDetector(context, listener)
    }

    fun stopListeningForGestures() {
        customOnGesturesListener = null
        gestureDetector = null
    }

    /**
     * This path lets gestures over children be detected while the children still receive the
     * events.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if(event?.action == MotionEvent.ACTION_UP) {
            customOnGesturesListener?.onUp(event)
        }

        event?.let {
            gestureDetector?.onTouchEvent(event)
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(event?.action == MotionEvent.ACTION_UP) {
            customOnGesturesListener?.onUp(event)
        }

        event?.let {
            gestureDetector?.onTouchEvent(event)
        }

        return super.onTouchEvent(event)
    }

    abstract class CustomOnGesturesListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * SimpleOnGestureListener has no up callback, so this hook is fed directly by the layout
         * and does nothing unless overridden.
         */
        open fun onUp(event: MotionEvent) = false

    }

}
