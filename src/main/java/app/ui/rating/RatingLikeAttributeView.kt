/*
 * Shows one like-style attribute row with a title, an optional divider, and either a fixed up or
 * down indicator or an up-vote percentage. Callers build a ViewRatingLikeAttribute and pass it to
 * setViewModel. That method fills the title and divider, then setupLikes picks the display from
 * the state. The binding is inflated once into this layout and reused, so each call only changes
 * text, visibility and padding on the same child views.
 */
package app.ui.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import domain.DomainChoiceAttribute.AttributeType
import math.MathUtils
import app.ui.binding.RatingLikeAttributeBinding
import gr.bribenor.com.clickdelivery.R

class RatingLikeAttributeView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

  private val binding = RatingLikeAttributeBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  data class ViewRatingLikeAttribute(
    val title: String,
    val state: AttributeType?,
    val upVotes: Int,
    val downVotes: Int,
    val showDivider: Boolean = true
  )

  init {
    // This runs after the superclass constructor, so it replaces any id given in XML with a newly
    // generated unique one.
    id = View.generateViewId()
  }

  // Without an explicit state the rating is shown as the share of up votes
  private fun setupLikes(ratingLikeAttribute: ViewRatingLikeAttribute) {
    val attributeState = ratingLikeAttribute.state

    if (attributeState != null) {
      when (attributeState) {
        AttributeType.UP -> {
          with(binding.ratingLikeAttributeTextViewUpvotes) {
            isVisible = true
            // With a fixed state, the icon sits flush against the text with padding 0, unlike the
            // extra-small spacing that percentage mode uses.
            compoundDrawablePadding = DEFAULT_COMPOUND_DRAWABLE_PADDING
          }
          binding.ratingLikeAttributeTextViewDownvotes.isGone = true
        }
        AttributeType.DOWN -> {
          with(binding.ratingLikeAttributeTextViewDownvotes) {
            isVisible = true
            compoundDrawablePadding = DEFAULT_COMPOUND_DRAWABLE_PADDING
          }
          binding.ratingLikeAttributeTextViewUpvotes.isGone = true
        }
        // An unknown state hides the whole row, not just the two vote labels.
        AttributeType.UNKNOWN -> isGone = true
        else -> Unit
      }
    } else {
      setupPercentageBasedRating(
        upVotes = ratingLikeAttribute.upVotes,
        downVotes = ratingLikeAttribute.downVotes
      )
    }
  }

  private fun setupPercentageBasedRating(upVotes: Int, downVotes: Int) {
    val dimenCompoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.generic_extra_small_spacing)

    val upvotesView = binding.ratingLikeAttributeTextViewUpvotes
    val downvotesView = binding.ratingLikeAttributeTextViewDownvotes

    // Percentage mode only ever shows the up-vote label. For example, 0 up and 0 down hide both
    // labels and leave only the title and divider.
    downvotesView.isGone = true
    if (upVotes + downVotes == 0) {
      upvotesView.isGone = true
      return
    }
    with(upvotesView) {
      compoundDrawablePadding = dimenCompoundDrawablePadding
      isVisible = true
      // Float division avoids integer truncation: 3 up and 1 down give 3f / 4 * 100 = 75. With no
      // votes at all the label is hidden above, so the divisor is never zero.
      text = resources.getString(
        R.string.shop_attribute_rating_percentage,
        MathUtils.roundScore(upVotes.toFloat() / (upVotes + downVotes) * 100)
      )
    }
  }

  fun setViewModel(viewModel: ViewRatingLikeAttribute) {
    binding.ratingLikeAttributeTextViewTitle.text = viewModel.title
    binding.ratingLikeAttributeViewDivider.isVisible = viewModel.showDivider

    setupLikes(viewModel)
  }

  companion object {
    private const val DEFAULT_COMPOUND_DRAWABLE_PADDING = 0
  }
}
