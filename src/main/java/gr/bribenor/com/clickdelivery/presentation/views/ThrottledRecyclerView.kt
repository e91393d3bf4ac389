/*
 * A RecyclerView whose vertical fling velocity is multiplied by a factor from 0 to 1, so flings
 * travel less far. The factor comes from the throttle XML attribute or setScrollingThrottle;
 * horizontal flings are unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.R
import kotlin.math.roundToInt

class ThrottledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * The default of 1 means no throttling. It is declared before init, so it is assigned first
     * and does not overwrite the parsed attribute.
     */
    private var velocityFactor = 1f

    init {
        parseStyledAttributes(attrs)
    }

    private fun parseStyledAttributes(attrs: AttributeSet?) {
        attrs?.also {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ThrottledRecyclerView,
                0,
                0
            ).apply {
                try {
                    val throttle = getFloat(R.styleable.ThrottledRecyclerView_throttle, 1f)
                    setScrollingThrottle(throttle)
                } finally {
                    recycle()
                }
            }
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // For example, velocityY 3000 with a factor of 0.4 becomes 1200, and a factor of 0 removes
        // vertical fling velocity entirely.
        return super.fling(velocityX, (velocityY * velocityFactor).roundToInt())
    }

    fun setScrollingThrottle(velocityFactor: Float) {
        // Values outside 0 to 1, such as 1.5, or NaN are ignored and the previous factor is kept.
        if (velocityFactor in 0f..THROTTLE_FACTOR_MAX) {
            this.velocityFactor = velocityFactor
        }
    }

    companion object {
        private const val THROTTLE_FACTOR_MAX = 1f
    }

}
