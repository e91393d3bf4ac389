/*
 * Shows one coupon choice: a circular logo, a title, a subtitle and a description, plus a checkbox
 * for the selected state, and the whole view is dimmed when disabled. Content comes only from a
 * CouponSelectionModel passed to setDataModel. The view also implements TooltipHolder.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShopCouponSelectionBinding
import kotlinx.parcelize.Parcelize
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.updateText
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

class ShopCouponSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {

    /**
     * attachToParent = true adds the inflated layout as a child of this FrameLayout.
     */
    private val binding = ShopCouponSelectionBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
        /* attachToParent = */ true
    )

    fun setDataModel(dataModel: ComponentDataModel) {
        // Any other model type is ignored, and the view keeps whatever it showed before.
        if (dataModel is CouponSelectionModel) {
            dataModel.run {
                binding.logoImageView.loadCircleImage(
                    url = logoUrl,
                    placeholderRes = Drawables.ic_account_placeholder
                )
                binding.titleTextView.updateText(title)
                binding.subtitleTextView.updateText(subtitle)
                binding.descriptionTextView.updateText(description)
                // The checkbox only mirrors isSelected; this view sets no change listener on it.
                binding.addCheckBox.isChecked = isSelected

                // Alpha applies to the whole view, so a disabled coupon draws at half opacity,
                // including the checkbox.
                alpha = if (isEnabled) {
                    1.0f
                } else {
                    0.5f
                }
            }
        }
    }

    /**
     * A parcelable model for one coupon row. parent, insets and style are vars, so they can change
     * after the model is built; couponCode is not shown by setDataModel.
     */
    @Parcelize
    data class CouponSelectionModel constructor(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String,
        val description: String,
        val couponCode: String,
        val logoUrl: String,
        val isSelected: Boolean,
        val isEnabled: Boolean
    ) : ComponentDataModel(uuid, parent, tooltip), Parcelable {

        // Equality follows the base component model rather than the data class fields.
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        /**
         * This delegates to the base model too, so hashCode stays consistent with equals; two
         * models that differ only in, say, isSelected hash the same whenever the base treats them
         * as equal.
         */
        override fun hashCode(): Int {
            return super.hashCode()
        }
    }
}
