/*
 * A FrameLayout that inflates a cuisine item layout into itself and draws one DataModel each time
 * setDataModel is called. An empty title gives a blank, transparent cell with no image or
 * checkbox. Any other title shows the text, an image loaded from the URL or a tinted arrow icon,
 * and a look driven by the selected flag: background, text style, checkbox and accessibility text.
 * Because the same view can be given a new model, each branch resets the image and container
 * properties that the other branch may have set.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.rotationWithScaleAnimator
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import theme.ThemeHelper
import app.ui.binding.CuisineItemBinding

/**
 * JvmOverloads creates the (Context) and (Context, AttributeSet) constructors, so layout inflation
 * can build this view; the third argument is passed to FrameLayout as its default style attribute.
 */
class CuisineFilterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleRes: Int = 0
) : FrameLayout(context, attributeSet, styleRes) {

    /**
     * isLastSelected only matters together with selected; on its own it changes nothing.
     */
    data class DataModel(
        val title: String,
        val imageUrl: String,
        val selected: Boolean,
        val isLastSelected: Boolean = false
    )

    /**
     * attachToRoot is true, so the item layout is added as this FrameLayout's child.
     */
    private val binding: CuisineItemBinding =
        CuisineItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: DataModel) {

        /**
         * The blank cell hides the image and checkbox and clears the text and accessibility
         * description, so no old content stays visible.
         */
        if (dataModel.title.isEmpty()) {

            binding.textView.text = ""
            binding.textView.contentDescription = null
            binding.imageView.visibility = View.GONE
            binding.checkbox.visibility = View.GONE
            binding.container.setBackgroundColor(ThemeHelper.getThemeColor(context, ColorResources.colorTransparent))

        } else {

            binding.textView.setTranslatableText(dataModel.title)
            binding.imageView.visibility = View.VISIBLE

            // Padding, tint and background are cleared because the arrow branch below may have set
            // them on this view earlier.
            if (dataModel.imageUrl.isNotEmpty()) {

                binding.imageView.loadRectImage(dataModel.imageUrl)
                binding.imageView.setPadding(0, 0, 0, 0)
                binding.imageView.clearColorFilter()
                binding.imageView.setBackgroundColor(ThemeHelper.getThemeColor(binding.imageView.context, ColorResources.colorTransparent))

            } else {

                // The arrow's tint follows selection: green when selected, grey otherwise.
                val color = if (dataModel.selected) ColorResources.colorBackgroundGreen else ColorResources.colorBackgroundGrey
                // The same spacing goes on all four sides, which keeps the arrow centered inside
                // the circle background.
                val padding = resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)

                binding.imageView.setImageResource(Drawables.ic_arrow_right)
                binding.imageView.setPadding(padding, padding, padding, padding)
                binding.imageView.setTintColor(color)
                binding.imageView.setBackgroundResource(Drawables.circle_grey_shape)
            }

            (if (dataModel.selected) {
                binding.textView.contentDescription =
                    context?.getString(
                        StringResources.product_details_tier_checked_accessibility,
                        dataModel.title
                    )
                binding.container.setBackgroundResource(Drawables.cuisine_selected_background)
            } else {
                binding.textView.contentDescription =
                    context?.getString(
                        StringResources.product_details_tier_unchecked_accessibility,
                        dataModel.title
                    )
                binding.container.setBackgroundColor(ThemeHelper.getThemeColor(context, ColorResources.colorTransparent))
            })

            binding.textView.setTextAppearance(
                context,
                if (dataModel.selected) StyleRes.Text_Bold else StyleRes.Text_Secondary
            )
            binding.checkbox.visibility =
                if (dataModel.selected) View.VISIBLE else View.GONE

            // The animation runs only when both flags are true, so only the item marked as last
            // selected animates.
            if (dataModel.isLastSelected && dataModel.selected) {
                playCuisineFilterViewAnimation()
            }
        }
    }

    /**
     * Starts the binding's selection animation and the image's rotation and scale animator
     * together.
     */
    private fun playCuisineFilterViewAnimation() {
        binding.cuisineFilterSelectedAnimation.playAnimation()
        binding.imageView.rotationWithScaleAnimator().start()
    }
}
