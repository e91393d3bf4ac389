/*
 * Shows one scored attribute row with a title, a value text and an optional divider. Callers build
 * a ViewRatingLikertScaleAttribute and pass it to setViewModel, which overwrites all three parts
 * on each call, so repeated calls keep no state from earlier ones.
 */
package app.ui.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import math.MathUtils
import app.ui.binding.RatingScoreAttributeBinding

class RatingScoreAttributeView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

  private val binding = RatingScoreAttributeBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  data class ViewRatingLikertScaleAttribute(
    val title: String,
    val score: Float,
    val showDecimal: Boolean,
    val showDivider: Boolean = true
  )

  init {
    id = View.generateViewId()
  }

  fun setViewModel(viewModel: ViewRatingLikertScaleAttribute) {
    binding.ratingScoreAttributeTextViewTitle.text = viewModel.title
    // A score of zero means no rating yet and is shown as a dash
    binding.ratingScoreAttributeTextViewValue.text = when {
      viewModel.score == 0f -> "-"
      // The raw float is shown through toString, so 4.5f gives "4.5" and 4f gives "4.0". Otherwise
      // the value returned by MathUtils.roundScore is shown.
      viewModel.showDecimal -> viewModel.score.toString()
      else -> MathUtils.roundScore(viewModel.score).toString()
    }
    binding.ratingScoreAttributeDivider.isVisible = viewModel.showDivider
  }
}
