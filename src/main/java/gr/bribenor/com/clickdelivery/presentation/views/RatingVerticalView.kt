/*
 * Shows a rating as a number, an average and a star bar, inflated from a binding whose views it
 * hands to RatingLayout's helpers. Each override only supplies the matching bound views. The
 * rating number and average are read once from the shared RatingView attributes at construction.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.RatingVerticalBinding
import gr.bribenor.com.clickdelivery.StyleableResources

class RatingVerticalView(context: Context, attrs: AttributeSet? = null) : RatingLayout(context, attrs) {

    private val binding = RatingVerticalBinding.inflate(LayoutInflater.from(context), this)


    /**
     * Init blocks and property initializers run in declaration order, so this block must stay
     * below the binding or it would read an unset binding.
     */
    init {
        init(context, attrs)
    }

    /**
     * Reads the RatingView styleable instead of one named after this class, which is why the lint
     * check is suppressed.
     */
    @SuppressLint("CustomViewStyleable")
    fun init(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableResources.RatingView)
        // The finally block recycles the typed array even when a setter throws.
        try {
            setRatingNumber(binding.ratingNum, typedArray.getString(StyleableResources.RatingView_rating_number))
            setRatingAverage(binding.ratingAvg, binding.ratingNum, typedArray.getString(StyleableResources.RatingView_rating_average), false)
        } finally {
            typedArray.recycle()
        }
    }

    override fun setRatingAverage(average: Double?, enable: Boolean) {
        super.setRatingAverage(binding.ratingAvg, binding.ratingNum, average, enable)
    }

    override fun setRatingNumber(number: String?) {
        super.setRatingNumber(binding.ratingNum, number)
    }

    override fun setRatingStarColorActive(active: Boolean) {
        super.setRatingStarColorActive(binding.ratingBar, binding.ratingAvg, active)
    }
}
