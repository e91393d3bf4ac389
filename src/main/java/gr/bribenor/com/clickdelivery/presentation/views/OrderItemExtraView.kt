/*
 * Builds a row view that shows an icon, a title, a price, a divider and a swipe container from one
 * inflated layout, and fills them from XML attributes when an attribute set is given. The
 * one-argument constructor skips init, so a view built in code keeps the layout's own subtitle,
 * swipe and divider states. After construction, callers change only the title and the price
 * through the public setters.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.OrderExtraItemBinding
import gr.bribenor.com.clickdelivery.StyleableResources

class OrderItemExtraView : FrameLayout {

    /**
     * Property initializers run after the super call and before any secondary constructor body, so
     * the binding exists by the time init reads into it.
     */
    private val binding = OrderExtraItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableResources.OrderItemExtraView)
        setIcon(typedArray.getDrawable(StyleableResources.OrderItemExtraView_itemIcon))
        setTitle(typedArray.getString(StyleableResources.OrderItemExtraView_itemTitle))
        setPrice(typedArray.getString(StyleableResources.OrderItemExtraView_itemPrice))
        // Turns swiping off and makes the swipe container neither clickable nor focusable, so it
        // takes no taps or focus.
        setSwipe(false)
        // The divider shows unless the attribute is explicitly false.
        setDivider(typedArray.getBoolean(StyleableResources.OrderItemExtraView_itemDivider, true))

        // The subtitle is always hidden here, whatever the attributes say.
        binding.productExtraSubtitle.visibility = View.GONE

        typedArray.recycle()
    }

    private fun setDivider(show: Boolean) {
        binding.productExtraDivider.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setIcon(image: Drawable?) {
        binding.productExtraIcon.setImageDrawable(image)
    }

    private fun setSwipe(swipe: Boolean = false) {
        binding.productExtraSwipe.setSwipeEnabled(swipe)
        binding.productExtraSwipe.isClickable = swipe
        binding.productExtraSwipe.isFocusable = swipe
    }

    /**
     * The parameter name says price, but the text goes into the title view.
     */
    fun setTitle(priceText: String?) {
        binding.productExtraTitle.setText(priceText)
    }

    fun setPrice(price: Double) {
        binding.productExtraPrice.setPrice(price)
    }

    fun setPrice(price: Double, currency: String?) {
        binding.productExtraPrice.setPrice(price, currency)
    }

    /**
     * This string overload is private, so only the attribute price from init reaches it.
     */
    private fun setPrice(priceText: String?) {
        binding.productExtraPrice.setPrice(priceText)
    }
}
