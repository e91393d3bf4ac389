/*
 * Shows a rating number, an average and a star bar, and passes its own bound views to
 * RatingLayout's helpers for formatting. Beyond the shared overrides, it can hide the number and
 * enlarge the rating text. The one-argument constructor skips init, so no attributes are read for
 * views built in code.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.RatingViewBinding
import gr.bribenor.com.clickdelivery.StyleableResources

class RatingView : RatingLayout {

    /**
     * This initializer runs before the secondary constructor bodies, so init(attrs) can already
     * use the binding.
     */
    private val binding = RatingViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableResources.RatingView)
        setRatingNumber(binding.ratingNum, typedArray.getString(StyleableResources.RatingView_rating_number))
        // The attribute average is applied without the larger text size.
        setRatingAverage(binding.ratingAvg, binding.ratingNum, typedArray.getString(StyleableResources.RatingView_rating_average), false)
        typedArray.recycle()
    }

    /**
     * This string overload is not an override; it sits beside the Double version, and both forward
     * to the same helper.
     */
    fun setRatingAverage(value: String?, shouldIncreaseTextSize: Boolean) {
        super.setRatingAverage(binding.ratingAvg, binding.ratingNum, value, shouldIncreaseTextSize)
    }

    override fun setRatingAverage(average: Double?, shouldIncreaseTextSize: Boolean) {
        super.setRatingAverage(binding.ratingAvg, binding.ratingNum, average, shouldIncreaseTextSize)
    }

    fun hideRatingNum() {
        // GONE also frees the space the number took in the layout.
        binding.ratingNum.visibility = View.GONE
    }

    fun increaseRatingTextSize() {
        super.increaseRatingTextSize(binding.ratingAvg, binding.ratingNum)
    }

    override fun setRatingNumber(number: String?) {
        super.setRatingNumber(binding.ratingNum, number)
    }

    override fun setRatingStarColorActive(active: Boolean) {
        super.setRatingStarColorActive(binding.ratingBar, binding.ratingAvg, active)
    }
}
