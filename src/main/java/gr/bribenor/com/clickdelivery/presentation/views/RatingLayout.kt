/*
 * Base class for rating widgets built on ConstraintLayout. Subclasses implement the three abstract
 * setters and can delegate to the open helpers, which take the target views as arguments. The
 * string rating overload parses its text and forwards to the numeric one. The numeric one shows
 * the average and decides whether the count is shown. The star helper swaps the icon and the text
 * colour together.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.utils.extensions.setRating
import theme.ThemeHelper

abstract class RatingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun setRatingAverage(average: Double?, shouldIncreaseTextSize: Boolean)

    abstract fun setRatingNumber(number: String?)

    abstract fun setRatingStarColorActive(active: Boolean)

    open fun setRatingAverage(averageView: TextView, numView: TextView, rating: String?, showAsNew: Boolean) {
        // Null or unparseable text counts as zero: "4.5" gives 4.5, while null or "abc" gives 0.0,
        // which then hides the count if showAsNew is set.
        val ratingValue = rating?.toDoubleOrNull() ?: 0.0
        setRatingAverage(averageView, numView, ratingValue, showAsNew)
    }

    open fun setRatingAverage(averageView: TextView, numView: TextView, averageRating: Double?, showAsNew: Boolean) {
        averageView.setRating(averageRating, showAsNew)
        // The count hides only when the rating is zero or null and showAsNew is set; a 0.0 rating
        // with showAsNew false keeps it visible.
        numView.visibility = if ((averageRating ?: 0.0) == 0.0 && showAsNew) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    open fun setRatingNumber(numberView: TextView, count: String?) {
        numberView.text = count ?: "0"
    }

    open fun setRatingStarColorActive(barView: ImageView, averageView: TextView, active: Boolean) {
        val buttonColor: Int
        val drawable: Int
        if (active) {
            buttonColor = ColorResources.colorCTASecondary
            drawable = Drawables.ic_rating_star
        } else {
            buttonColor = ColorResources.colorIconSecondary
            drawable = Drawables.ic_rating_star_inactive
        }
        barView.setImageResource(drawable)
        averageView.setTextColor(ThemeHelper.getThemeColor(context, buttonColor))
    }

    open fun increaseRatingTextSize(averageView: TextView, numView: TextView) {
        averageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
}
