/*
 * Shows a shop's like/dislike review attributes under a pluralised subtitle. setViewModel sets the
 * subtitle from the attribute list and then rebuilds the attribute rows from the same list. The
 * two steps read the list independently of each other.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShopRatingReviewsBinding
import gr.bribenor.com.clickdelivery.Strings
import gr.bribenor.com.clickdelivery.data.model.ShopRatingReview
import app.ui.rating.RatingLikeAttributeView

class ShopRatingReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ShopRatingReviewsBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setRatingAttributes(attributes: List<RatingLikeAttributeView.ViewRatingLikeAttribute>) {
        binding.shopRatingContainerAttributes.apply {
            removeAllViews()
            // Each row gets a copy whose divider is on for every attribute but the last,
            // overriding whatever the model set.
            attributes.forEachIndexed { index, attribute ->
                addView(
                    RatingLikeAttributeView(context).apply {
                        setViewModel(
                            attribute.copy(showDivider = index < attributes.size - 1)
                        )
                    },
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

    // The subtitle shows the highest vote count of any single attribute
    private fun setSubtitle(attributes: List<RatingLikeAttributeView.ViewRatingLikeAttribute>) {
        // Example: rows with 3+1 and 2+5 votes give 7, which both picks the plural form and fills
        // the number in the text; an empty list yields null, and the subtitle keeps its previous
        // text.
        attributes.maxOfOrNull { it.upVotes + it.downVotes }?.let {
            binding.shopRatingAttrsTextViewSubtitle.text = resources.getQuantityString(
                Strings.shop_rating_attrs_subtitle,
                it,
                it
            )
        }
    }

    fun setViewModel(viewModel: ShopRatingReview) {
        setSubtitle(viewModel.attributes)
        setRatingAttributes(viewModel.attributes)
    }
}
