/*
 * Turns pulls at a list edge into one navigation callback per gesture. Pulls add up their
 * distance, and release calls onNext for the right or bottom edge and onPrevious for the left or
 * top edge.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.content.Context
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_LEFT
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_RIGHT
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_TOP

/**
 * Overscroll edge effect which listens for all pulling events and calls the callbacks
 * on release depending on the direction, rather than calling them instantly on pull event.
 */
internal class OverscrollEdgeEffect(
    private val direction: Int,
    private val onNext: () -> Unit,
    private val onPrevious: () -> Unit,
    context: Context
) : EdgeEffect(context) {
    /**
     * Sum of deltaDistance since the last callback; it is reset only when a release passes the
     * check below.
     */
    private var totalDeltaDistance = 0f

    override fun onPull(deltaDistance: Float) {
        super.onPull(deltaDistance)

        totalDeltaDistance += deltaDistance
    }

    override fun onPull(
        deltaDistance: Float,
        displacement: Float
    ) {
        super.onPull(deltaDistance, displacement)

        totalDeltaDistance += deltaDistance
    }

    override fun onRelease() {
        super.onRelease()
        // A zero or negative total returns without resetting, so it carries into the next gesture.
        if (totalDeltaDistance <= 0) {
            return
        }

        totalDeltaDistance = 0f
        // An unrecognised direction calls nothing, but the total has still been cleared.
        when (direction) {
            DIRECTION_RIGHT, DIRECTION_BOTTOM -> onNext()
            DIRECTION_LEFT, DIRECTION_TOP -> onPrevious()
        }
    }
}
