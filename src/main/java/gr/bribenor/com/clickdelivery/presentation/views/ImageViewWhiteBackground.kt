package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui.binding.WhiteBackgroundImagesBinding
import gr.bribenor.com.clickdelivery.Drawables

/**
 * Small icons shown on a round white background beside a shop's logo (the favorite mark). An icon
 * of a closed shop is shown in grey, as closed shops' images are.
 */
class ImageViewWhiteBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: WhiteBackgroundImagesBinding =
        WhiteBackgroundImagesBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        removeBackGrounds()
    }

    /**
     * Hides both icons, with their images and backgrounds.
     */
    fun removeBackGrounds() {
        clear(binding.imageViewLeft)
        clear(binding.imageViewRight)
    }

    fun setLeftImageBackground(@DrawableRes drawableRes: Int, isClosed: Boolean) {
        binding.imageViewLeft.apply {
            setImageResource(drawableRes)
            setBackgroundResource(Drawables.round_white_bg)
            colorFilter = if (isClosed) {
                ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            } else {
                null
            }
            visibility = View.VISIBLE
        }
    }

    private fun clear(imageView: ImageView) {
        imageView.setImageDrawable(null)
        imageView.background = null
        imageView.colorFilter = null
        imageView.visibility = View.GONE
    }
}
