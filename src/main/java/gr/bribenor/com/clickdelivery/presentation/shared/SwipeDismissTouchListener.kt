/*
 * The gesture state lives in downX, downY, swiping and velocityTracker. ACTION_DOWN records the
 * start point and obtains a tracker only when canDismiss allows it. ACTION_MOVE decides whether
 * the gesture becomes a horizontal swipe and drags the view. ACTION_UP or ACTION_CANCEL animates
 * the outcome and calls reset. A null tracker marks a gesture as not dismissable, so later actions
 * return false for it, and onDismiss runs when the slide-out animation ends, not when the finger
 * lifts.
 */
package gr.bribenor.com.clickdelivery.presentation.shared

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Lets the user swipe a view sideways to dismiss it. A swipe past half the view's width, or a fling
 * faster than the system's minimum in the same direction, slides the view out and reports it to
 * [callbacks]; a shorter swipe slides it back. Views that [DismissCallbacks.canDismiss] refuses
 * don't move.
 */
class SwipeDismissTouchListener(
    private val view: View,
    private val token: Any?,
    private val callbacks: DismissCallbacks,
) : View.OnTouchListener {

    interface DismissCallbacks {
        fun canDismiss(token: Any?): Boolean
        fun onDismiss(view: View?, token: Any?)
    }

    private val configuration = ViewConfiguration.get(view.context)
    private val slop = configuration.scaledTouchSlop
    /**
     * The fling threshold is sixteen times the platform minimum; on ACTION_UP it is compared with
     * velocities in pixels per second.
     */
    private val minFlingVelocity = configuration.scaledMinimumFlingVelocity * 16
    /**
     * Caps the computed velocity, so one fast flick cannot report an unbounded speed.
     */
    private val maxFlingVelocity = configuration.scaledMaximumFlingVelocity
    private val animationTime = view.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    private var downX = 0f
    private var downY = 0f
    private var swiping = false
    private var velocityTracker: VelocityTracker? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Offset by the view's own translation, so the raw coordinates stay steady while it moves.
        event.offsetLocation(view.translationX, 0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                if (callbacks.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain().apply { addMovement(event) }
                }
                // Returning false leaves the down event to the view, so clicks still work until a
                // swipe starts.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val tracker = velocityTracker ?: return false
                tracker.addMovement(event)
                val deltaX = event.rawX - downX
                val deltaY = event.rawY - downY
                // A swipe starts once horizontal travel passes the touch slop and vertical travel
                // is under half of it. With a slop of 8, a move of dx 20 and dy 9 starts a swipe,
                // while dy 11 does not, because 11 is not under 10.
                if (!swiping && abs(deltaX) > slop && abs(deltaY) < abs(deltaX) / 2) {
                    swiping = true
                    // This keeps a scrolling parent from taking over the rest of the gesture.
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    // The view keeps no click from this gesture.
                    val cancel = MotionEvent.obtain(event)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    view.onTouchEvent(cancel)
                    cancel.recycle()
                }
                if (swiping) {
                    view.translationX = deltaX
                    // Alpha reaches zero at half the width: on a 400 px view, a 100 px drag gives
                    // 0.5, and a drag of 200 px or more gives 0.
                    view.alpha = (1f - 2f * abs(deltaX) / view.width).coerceIn(0f, 1f)
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                val tracker = velocityTracker ?: return false
                val deltaX = event.rawX - downX
                tracker.addMovement(event)
                tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocityX = tracker.xVelocity
                val velocityY = tracker.yVelocity
                val dismissRight: Boolean
                // Distance is checked first: past half the width, deltaX alone sets the direction,
                // whatever the velocity. Both dismiss branches require swiping, so a tap never
                // dismisses.
                val dismiss = if (abs(deltaX) > view.width / 2 && swiping) {
                    dismissRight = deltaX > 0
                    true
                } else if (abs(velocityX) >= minFlingVelocity && abs(velocityY) < abs(velocityX) && swiping) {
                    // A fling only counts in the direction of the swipe.
                    dismissRight = velocityX > 0
                    (velocityX < 0) == (deltaX < 0)
                } else {
                    dismissRight = false
                    false
                }
                if (dismiss) {
                    view.animate()
                        .translationX(if (dismissRight) view.width.toFloat() else -view.width.toFloat())
                        .alpha(0f)
                        .setDuration(animationTime)
                        .withEndAction { callbacks.onDismiss(view, token) }
                } else if (swiping) {
                    // A swipe that falls short slides back and regains full opacity.
                    view.animate().translationX(0f).alpha(1f).setDuration(animationTime)
                }
                reset()
            }
            MotionEvent.ACTION_CANCEL -> {
                // Only a gesture that had a tracker can have moved the view, so only such a
                // gesture is animated back.
                if (velocityTracker != null) {
                    view.animate().translationX(0f).alpha(1f).setDuration(animationTime)
                }
                reset()
            }
        }
        return false
    }

    /**
     * Clears all gesture state so the next ACTION_DOWN starts fresh, and returns the tracker to
     * its pool.
     */
    private fun reset() {
        velocityTracker?.recycle()
        velocityTracker = null
        downX = 0f
        downY = 0f
        swiping = false
    }
}
