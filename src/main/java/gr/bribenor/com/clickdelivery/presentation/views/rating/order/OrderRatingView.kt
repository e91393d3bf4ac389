/*
 * Renders an order's rating attributes as two stacked lists: numeric score rows and like/dislike
 * review rows. setViewModel splits the incoming attributes by subtype and drops choice attributes
 * whose type is UNKNOWN. It then fills the score list before the review list. The score list is
 * told whether any reviews remain, so its last row can keep a divider that separates it from the
 * review group.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.OrderRatingBinding
import app.rating.domain.DomainRatingAttribute
import gr.bribenor.com.clickdelivery.StringResources
import app.ui.rating.RatingLikeAttributeView
import app.ui.rating.RatingScoreAttributeView
import domain.DomainChoiceAttribute
import domain.DomainScoreAttribute

class OrderRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = OrderRatingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Rebuilds the score list from scratch, so repeated calls replace rows instead of appending
     * them; each score is converted to Float and shown without decimals.
     */
    private fun setupRatings(ratings: List<DomainScoreAttribute>, hasReviews: Boolean) {
        binding.orderRatingTextViewRatingsTitle.text =
            resources.getString(StringResources.order_rating_ratings_title)

        binding.orderRatingContainerRatings.apply {
            removeAllViews()
            // Example: with three scores and hasReviews false, indices 0 and 1 get dividers and
            // index 2 does not, since 2 < 2 is false.
            ratings.forEachIndexed { index, rating ->
                val ratingView = RatingScoreAttributeView(context)
                ratingView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                ratingView.setViewModel(
                    RatingScoreAttributeView.ViewRatingLikertScaleAttribute(
                        title = rating.title,
                        score = rating.score.toFloat(),
                        showDecimal = false,
                        // The last rating keeps its divider when reviews follow it
                        showDivider = index < ratings.size - 1 || hasReviews
                    )
                )
                addView(ratingView)
            }
        }
    }

    private fun setupReviews(reviews: List<DomainChoiceAttribute>) {
        when {
            // With no remaining reviews, the whole review group is hidden and the review container
            // is not touched.
            reviews.isEmpty() -> binding.groupReviews.visibility = View.GONE
            else -> {
                binding.groupReviews.visibility = View.VISIBLE
                binding.orderRatingTextViewReviewsTitle.text =
                    resources.getString(StringResources.order_rating_reviews_title)

                binding.orderRatingContainerReviews.apply {
                    removeAllViews()
                    reviews.forEachIndexed { index, review ->
                        val ratingView = RatingLikeAttributeView(context)
                        ratingView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Vote counts are passed as zero; only the last review row gets
                        // showDivider false, since nothing follows it in this view.
                        ratingView.setViewModel(
                            RatingLikeAttributeView.ViewRatingLikeAttribute(
                                title = review.title,
                                state = review.type,
                                upVotes = 0,
                                downVotes = 0,
                                showDivider = index < reviews.size - 1
                            )
                        )
                        addView(ratingView)
                    }
                }
            }
        }
    }

    fun setViewModel(attributes: List<DomainRatingAttribute>) {
        // filterIsInstance keeps attributes of any other subtype out of both lists, so they are
        // ignored here.
        val scoreAttributes = attributes.filterIsInstance<DomainScoreAttribute>()
        val choiceAttributes = attributes.filterIsInstance<DomainChoiceAttribute>()
            .filter { it.type != DomainChoiceAttribute.AttributeType.UNKNOWN }

        // The hasReviews flag is computed from the already filtered choice list, so an order whose
        // only choices are UNKNOWN leaves the last score row without a divider.
        setupRatings(scoreAttributes, choiceAttributes.isNotEmpty())
        setupReviews(choiceAttributes)
    }
}
