/*
 * Replaces the edge glow of a RecyclerView with a bounce. Pulling past an edge shifts the itemView
 * of each visible SpringViewHolder vertically. Releasing or flinging starts each holder's
 * translationY animation so the items spring back. Offsets are sign-flipped at the bottom edge so
 * items move away from whichever edge is pulled, and top-edge pulls also pass a scale value to
 * holders that are RestaurantPullHandler.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.content.Context
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_TOP
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantPullHandler
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.SpringViewHolder
import kotlin.math.abs

/**
 * recyclerView only supplies the width that scales pulls, while target is the list whose visible
 * holders move; addBounce passes the same list for both.
 */
internal class BounceEdgeEffect(
    private val direction: Int,
    private val overscrollScaleMagnitude: Float,
    private val recyclerView: RecyclerView,
    private val overscrollTranslationMagnitude: Float,
    private val target: RecyclerView,
    private val maximumPullDistance: Int,
    private val flingTranslationMagnitude: Float,
    context: Context
) : EdgeEffect(context) {

    override fun onAbsorb(velocity: Int) {
        super.onAbsorb(velocity)

        // With velocity 2000 at the bottom edge and magnitude 0.5, the start velocity is -1000.
        val force = velocity * flingTranslationMagnitude * if (direction == DIRECTION_BOTTOM) -1 else 1

        target.forEachVisibleHolder<RecyclerView.ViewHolder> { holder ->
            (holder as? SpringViewHolder)?.apply {
                translationY?.setStartVelocity(force)?.start()
            }
        }
    }

    override fun onPull(deltaDistance: Float) {
        super.onPull(deltaDistance)
        // Both onPull overloads feed handlePull, and displacement is ignored.
        handlePull(deltaDistance)
    }

    override fun onPull(deltaDistance: Float, displacement: Float) {
        super.onPull(deltaDistance, displacement)
        handlePull(deltaDistance)
    }

    override fun onRelease() {
        super.onRelease()
        target.forEachVisibleHolder<RecyclerView.ViewHolder> { vH ->
            (vH as? RestaurantPullHandler)?.onRelease()

            (vH as? SpringViewHolder)?.apply {
                translationY?.start()
            }
        }
    }

    private fun handlePull(deltaDistance: Float) {
        val sign = if (direction == DIRECTION_BOTTOM) -1 else 1

        // With deltaDistance 0.1, width 1080 and magnitudes 0.8 and 0.2, a top pull gives scale
        // 0.08 and translation 21.6 px; a bottom pull negates both.
        val scale = deltaDistance * overscrollScaleMagnitude * sign
        val translation = sign * recyclerView.width * deltaDistance * overscrollTranslationMagnitude

        target.forEachVisibleHolder<RecyclerView.ViewHolder> { holder ->
            (holder as? SpringViewHolder)?.apply {
                // Cancelling first stops a running spring from fighting the manual offset while
                // the finger is down.
                translationY.cancel()

                // Items already pulled past the limit are left where they are
                if (abs(itemView.translationY + translation) > maximumPullDistance) return@apply

                itemView.translationY += translation

                if (direction == DIRECTION_TOP) {
                    (holder as? RestaurantPullHandler)?.handlePull(scale)
                }
            }
        }
    }
}
