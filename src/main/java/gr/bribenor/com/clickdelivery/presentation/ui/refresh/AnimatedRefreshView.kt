/*
 * Hosts an inflated progress layout whose animated child is visible only while it plays: start()
 * and a positive setPercent() show and play it, while stop() and a zero or negative percent
 * rewind, pause and hide it. isLoading changes only through start() and stop().
 */
package gr.bribenor.com.clickdelivery.presentation.ui.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.LottieProgressBinding

class AnimatedRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: LottieProgressBinding =
        LottieProgressBinding.inflate(LayoutInflater.from(context), this, true)

    var isLoading = false

    private fun playAnimation() {
        with(binding.animatedView) {
            if (!isAnimating) {
                visibility = VISIBLE
                playAnimation()
            }
            // Set even when the view is already playing, so the animation keeps repeating.
            repeatCount = Int.MAX_VALUE
        }
    }

    private fun stopAnimation() {
        with(binding.animatedView) {
            // Rewinding first makes the next play begin at the first frame.
            progress = 0f
            pauseAnimation()
            visibility = GONE
        }
    }

    fun setPercent(percent: Float) {
        if (percent > 0F) {
            with(binding.animatedView) {
                if (!isAnimating) {
                    visibility = VISIBLE
                    playAnimation()
                }
            }
        } else {
            stopAnimation()
        }
    }

    fun start() {
        isLoading = true
        playAnimation()
    }

    fun stop() {
        isLoading = false
        stopAnimation()
    }
}
