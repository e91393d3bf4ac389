/*
 * Lottie child for AssetView that inflates its own layout. setParams applies only the scale type
 * to the inner animation view. setDataModel sets the repeat mode and loads the animation from its
 * URL. cleanup cancels playback before AssetView removes the view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieDrawable
import app.media.Background
import app.ui.binding.LottieAssetBinding
import gr.bribenor.com.clickdelivery.utils.media.loadLottieImage

class LottieAssetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle), CleanableAssetView {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this frame during
     * construction.
     */
    private val binding = LottieAssetBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setScaleType(scaleType: ImageView.ScaleType) {
        binding.lottieView.scaleType = scaleType
    }

    fun setDataModel(dataModel: Background.Lottie) {
        binding.apply {
            dataModel.url.let { url ->
                lottieView.apply {
                    // Looping models repeat indefinitely; otherwise the animation plays once.
                    if (dataModel.loop) {
                        repeatCount = LottieDrawable.INFINITE
                    } else {
                        repeatCount = 0
                    }
                    // The repeat count is already set when the load starts.
                    loadLottieImage(url)
                }
            }
        }
    }

    fun setParams(params: Asset.Params) {
        setScaleType(params.scaleType)
    }

    override fun cleanup() {
        binding.lottieView.cancelAnimation()
    }
}
