/*
 * A compound cart button that shows an item count, a final price with an optional struck-through
 * pre-discount price, a label and a loading spinner. Styled attributes set the first label and the
 * divider at inflation. After that, callers push a ViewCartInfoModel through update, which sets
 * count, price and label in that order. The price setters rebuild each price view's content
 * description, and setCartPrice compares the final-price description before and after, so screen
 * reader users hear an announcement only when it changed. Clicks are routed to the inner button
 * view rather than to the layout itself.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.ButtonCartInfoBinding
import domain.combo.ViewTextStringResource
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class ButtonCartInfoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attr, defStyle, defStyleRes) {
    /**
     * Inflating with this as the parent attaches the layout's children directly to this
     * ConstraintLayout; the property sits above init so the binding exists before initView runs.
     */
    private val binding: ButtonCartInfoBinding = ButtonCartInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        initView(context, attr)
    }

    private fun initView(context: Context, attr: AttributeSet?) {
        context.obtainStyledAttributes(attr, StyleableResources.ButtonCartInfoView).apply {
            // getString returns null when the attribute is absent, and the nullable setButtonText
            // overload then clears the label.
            val buttonText = getString(StyleableResources.ButtonCartInfoView_btnTextValue)
            setButtonText(buttonText)
            binding.buttonDivider.isVisible =
                getBoolean(StyleableResources.ButtonCartInfoView_hasDivider, false)
            // The strike-through is applied once here and stays on through later price updates.
            binding.priceWithoutDiscountTextView.addStrikeThrough()
            recycle()
        }
        // The container stays out of clicks and focus so that they reach buttonView, which
        // receives the listener in setOnClickListener.
        isClickable = false
        isFocusable = false
    }

    fun update(cartInfoMapModel: CartInfoMapModel.ViewCartInfoModel) {
        setProductsCount(cartInfoMapModel.productsCount.toString())
        setCartPrice(cartInfoMapModel.cartInfoPrice)
        setButtonText(cartInfoMapModel.buttonText)
    }

    private fun setCartPrice(price: Price) {
        // This is read before the setters overwrite it, because checkPriceChangeForAccessibility
        // needs the previous value.
        val oldPriceContentDescription = binding.finalPriceTextView.contentDescription
        when (price) {
            is Price.Discount -> {
                setPrice(price.price)
                setPriceWithoutDiscount(price.priceWithoutDiscount)
                setVisiblePriceWithoutDiscount(true)
            }
            is Price.Normal -> {
                setPrice(price.price)
                setVisiblePriceWithoutDiscount(false)
            }
        }
        checkPriceChangeForAccessibility(oldPriceContentDescription)
    }

    fun setPrice(price: Double) {
        val textView = binding.finalPriceTextView
        textView.setProductPrice(price)
        // The description is a localized prefix plus the text just rendered, so it follows
        // whatever formatting setProductPrice applied.
        textView.contentDescription = textView.context.getString(
            StringResources.final_price
        ) + textView.text
    }

    private fun setPriceWithoutDiscount(price: Double) {
        val textView = binding.priceWithoutDiscountTextView
        textView.setProductPrice(price)
        textView.contentDescription = textView.context.getString(
            StringResources.price_without_discount
        ) + textView.text
    }

    fun setButtonText(buttonText: String?) {
        binding.buttonTextView.text = buttonText
    }

    fun setButtonText(@StringRes buttonTextRes: Int) {
        binding.buttonTextView.setText(buttonTextRes)
    }

    fun setButtonText(value: ViewTextStringResource) {
        binding.buttonTextView.text = context.getString(value.textRes)
    }

    private fun setVisiblePriceWithoutDiscount(isVisible: Boolean = false) {
        binding.priceWithoutDiscountTextView.visible(isVisible)
    }

    fun setProductsCount(value: String) {
        binding.itemCountTextView.apply {
            text = value
            contentDescription = context.getString(
                StringResources.view_restaurant_bottom_panel_cart_items_count_accessibility,
                value
            )
            // This announces on every call, even when the count is unchanged.
            announceForAccessibility(
                context.getString(StringResources.view_restaurant_bottom_panel_product_count_announcement_accessibility)
            )
        }
    }

    fun showLoading() {
        binding.pricesGroup.visible(false)
        binding.progressWheel.visible(true)
    }

    fun dismissLoading() {
        binding.pricesGroup.visible(true)
        binding.progressWheel.visible(false)
    }

    fun setProductCountVisibility(visibility: Int) {
        binding.itemCountTextView.visibility = visibility
    }

    /**
     * The listener goes to the child buttonView, so taps on other parts of this layout do not
     * trigger it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.buttonView.setOnClickListener(listener)
    }

    private fun checkPriceChangeForAccessibility(oldPriceDescription: CharSequence?) {
        // The check compares descriptions by equals. For example, Normal 10.0 followed by Discount
        // with final price 10.0 keeps the same description, so nothing is announced.
        if (binding.finalPriceTextView.contentDescription != oldPriceDescription) {
            binding.finalPriceTextView.announceForAccessibility(binding.finalPriceTextView.contentDescription)
        }
    }

    /**
     * This is true while showLoading's state holds, because it reads the spinner's visibility.
     */
    val isLoading: Boolean
        get() = binding.progressWheel.isVisible
}
