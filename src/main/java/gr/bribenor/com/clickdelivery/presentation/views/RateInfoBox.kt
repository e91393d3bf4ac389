/*
 * Draws a tappable box with a title, a description and an optional arrow, filled from XML
 * attributes, and reports taps on its parent view to a RateInfoBoxListener. The click handler
 * reads mListener each time it fires, so a listener set after construction still gets taps. The
 * one-argument constructor skips init, so no attributes are read and no click handler is attached.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.RateInfoBoxBinding
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class RateInfoBox : FrameLayout {

    private val binding = RateInfoBoxBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Can be set directly or through setOnRateInfoBoxListener; while it is null, taps do nothing.
     */
    var mListener: RateInfoBoxListener? = null

    interface RateInfoBoxListener {
        fun onClickListener()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableResources.RateInfoBox)
        setTitle(typedArray.getString(StyleableResources.RateInfoBox_rateInfoTitle))
        setDescription(typedArray.getString(StyleableResources.RateInfoBox_rateInfoDescription))
        // The arrow shows unless the attribute is explicitly false.
        setEnableArrow(typedArray.getBoolean(StyleableResources.RateInfoBox_rateInfoArrowEnable, true))
        typedArray.recycle()

        // The handler is attached only from init, and so only when the view is built with an
        // attribute set.
        binding.rateInfoBoxParentView.singleClick {
            mListener?.onClickListener()
        }
    }

    fun setDescription(description: String?) {
        // A null description becomes empty text, so any older text is cleared rather than kept.
        binding.rateInfoBoxDescription.text = description ?: ""
    }

    fun setEnableArrow(enable: Boolean) {
        binding.rateInfoBoxDArrow.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setOnRateInfoBoxListener(listener: RateInfoBoxListener) {
        mListener = listener

    }

    fun setTitle(title: String?) {
        binding.rateInfoBoxTitle.text = title ?: ""
    }
}
