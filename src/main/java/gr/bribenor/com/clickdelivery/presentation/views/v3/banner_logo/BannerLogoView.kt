/*
 * A FrameLayout that inflates its banner-logo layout into itself and shows one logo image from a
 * URL. The image's height comes from the data model, which also carries the shared component
 * fields.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.BannerLogoBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class BannerLogoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated children become direct children of this FrameLayout
     * and need no addView call.
     */
    private val binding = BannerLogoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: BannerLogoDataModel) {
        with(binding) {
            // The model's height is converted from dp to pixels before the image loads, so the
            // image gets its final height first.
            imageView.layoutParams.height = AppUtils.convertDpToPixel(dataModel.height)

            imageView.loadRectImage(
                url = dataModel.logo,
            )
        }
    }

    /**
     * insets and style are overridden here, but only uuid, parent and tooltip go to the
     * ComponentDataModel constructor.
     */
    data class BannerLogoDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val logo: String,
        val height: Int
    ) : ComponentDataModel(uuid, parent, tooltip)
}
