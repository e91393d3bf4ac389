/*
 * The expanded banner variant inflates its own layout binding and maps the image, the animation
 * and the timer views onto the abstract members of JalnetecBannerView, which supplies all of the
 * behavior.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ViewJalnetecBannerExpandedBinding
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView

class JalnetecExpandedBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JalnetecBannerView(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true adds the layout as a child of this FrameLayout, so
     * no separate addView call is needed.
     */
    private val binding = ViewJalnetecBannerExpandedBinding.inflate(LayoutInflater.from(context), this, true)

    override val backgroundView: ImageView
        get() = binding.imageViewBanner
    override val jalnetecLottie: AnimatedAssetView
        get() = binding.jalnetecLottieAnimationView

    override val timerTextView: TextView
        get() = binding.jalnetecTimerTextView
}
