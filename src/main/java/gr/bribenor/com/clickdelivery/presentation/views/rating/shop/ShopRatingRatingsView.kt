/*
 * Builds a list of score rows for a shop from ShopRatingRatings. When the model asks for no
 * rounded corners, the root gets a flat theme background colour, and the row container gets
 * standard spacing on the sides and small spacing above and below. Otherwise the layout's own
 * styling is left as it is. The container is then cleared and filled with one
 * RatingScoreAttributeView per attribute, in list order.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.shop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShopRatingRatingsBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.data.model.ShopRatingRatings
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import app.ui.rating.RatingScoreAttributeView
import theme.ThemeHelper

class ShopRatingRatingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ShopRatingRatingsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: ShopRatingRatings) {
        when {
            // Without rounded corners the list is drawn on a flat themed background with inner margins
            !viewModel.hasRoundedCorners -> {
                binding.root.background =
                    ColorDrawable(ThemeHelper.getThemeColor(context, ColorResources.colorSecondaryBackground))
                val smallSpacing =
                    context.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
                val spacing =
                    context.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
                binding.shopRatingRatingsContainer.setMargins(
                    left = spacing,
                    top = smallSpacing,
                    right = spacing,
                    bottom = smallSpacing
                )
            }
        }

        binding.shopRatingRatingsContainer.apply {
            removeAllViews()
            // Each attribute is copied with a recomputed divider flag, so any showDivider value in
            // the model is ignored; with two attributes, only the first shows a divider.
            viewModel.attributes.forEachIndexed { index, attribute ->
                val attributeView = RatingScoreAttributeView(context)
                attributeView.setViewModel(
                    attribute.copy(showDivider = index < viewModel.attributes.size - 1)
                )
                // Layout params are passed at addView time so each row spans the full width and
                // wraps its height.
                addView(attributeView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT))
            }
        }
    }
}
