/*
 * Shows one order-info row with an icon, a title, a subtitle and an optional comment line. Callers
 * pass a ViewModel to setViewModel, which hands its fields to four private setters, and each
 * setter writes only into the views of the binding created at construction. The ViewModel is
 * Parcelable, so a row's content can travel in a Bundle.
 */
package gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.OrderInfoItemBinding
import domain.combo.ViewText
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import kotlinx.parcelize.Parcelize
import mapper3.TextMapper
import theme.ThemeHelper

class OrderInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * and exist before any setter runs.
     */
    private val binding: OrderInfoItemBinding = OrderInfoItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null iconRes returns at once and leaves the image view's current drawable and tint as they
     * are. Payment items get a square size taken from a dimension (0 if resources are missing) and
     * lose their tint. Other items keep their layout params and take the theme's primary icon
     * tint.
     */
    private fun setIcon(@DrawableRes iconRes: Int?, paymentItem: Boolean) {
        if (iconRes != null) {
            binding.imageViewInfoIcon.apply {
                if (paymentItem) {
                    val size = this.resources?.getDimensionPixelSize(DimensionResourceIds.generic_medium_spacing) ?: 0

                    layoutParams = LayoutParams(size, size, Gravity.CENTER)

                    clearColorFilter()
                } else {
                    setColorFilter(ThemeHelper.getThemeColor(context, ColorResources.colorIconPrimary))
                }

                setImageDrawable(ContextCompat.getDrawable(context, iconRes))
            }
        }
    }

    /**
     * A null subtitle, or any other ViewText subtype, clears the text. The subtitle view's
     * visibility is never changed here.
     */
    private fun setSubtitle(subtitle: ViewText?) {
        binding.textViewInfoSubtitle.apply {
            when (subtitle) {
                is ViewTextString -> text = subtitle.text
                is ViewTextStringResource -> text = context.getString(subtitle.textRes)
                else -> text = null
            }
        }
    }


    /**
     * Null and empty comments both hide the view, so a reused row does not keep showing an old
     * comment.
     */
    private fun setSubtitleComment(comment: String?) {
        binding.textViewInfoSubtitleComment.apply {
            comment
                .takeIf { !it.isNullOrEmpty() }
                ?.let {
                    text = it
                    isVisible = true
                } ?: run { isVisible = false }
        }
    }

    private fun setTitle(titleViewText: ViewText) {
        binding.textViewInfoTitle.apply {
            text = TextMapper.toString(titleViewText, context.resources)
        }
    }

    /**
     * Each setter works alone, so the order of these calls does not change the result.
     */
    fun setViewModel(viewModel: ViewModel) {
        setIcon(viewModel.iconRes, viewModel.isGooglePayItem)
        setTitle(viewModel.titleViewText)
        setSubtitle(viewModel.subtitle)
        setSubtitleComment(viewModel.comment)
    }

    @Parcelize
    data class ViewModel(
        val titleViewText: ViewText,
        val subtitle: ViewText?,
        @DrawableRes val iconRes: Int? = null,
        val comment: String? = null,
        val isGooglePayItem: Boolean = false
    ) : Parcelable
}
