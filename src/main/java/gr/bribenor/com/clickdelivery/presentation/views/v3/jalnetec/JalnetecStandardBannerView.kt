/*
 * The standard banner variant differs from the expanded one only in the layout it inflates, and it
 * maps that layout's image, animation and timer views onto the members that JalnetecBannerView
 * drives.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.JalnetecBannerBinding
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView

class JalnetecStandardBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JalnetecBannerView(context, attrs, defStyleAttr) {

    /**
     * With the last argument true, the inflated layout is added directly under this view.
     */
    private val binding = JalnetecBannerBinding.inflate(LayoutInflater.from(context), this, true)

    override val backgroundView: ImageView
        get() = binding.imageViewBanner
    override val jalnetecLottie: AnimatedAssetView
        get() = binding.jalnetecLottieAnimationView

    override val timerTextView: TextView
        get() = binding.jalnetecTimerTextView
}
