/*
 * Shows a product price and, optionally, a struck-through discount price beside it in one
 * setUpView call. The price step can hide the price, and hiding it also suppresses the discount.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ItemPriceBinding
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class ItemPriceView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val binding = ItemPriceBinding.inflate(LayoutInflater.from(context), this, true)

    fun setUpView(
        price: Double,
        discountPrice: Double,
        isEnabled: Boolean = false,
        reserveSpaceForPrice: Boolean = false,
        priceText: String? = null,
        showDiscounts: Boolean
    ) {
        // The price is hidden only when it is 0.0, isEnabled is true and no priceText is given.
        // For example, price 0.0, isEnabled true, priceText null and reserveSpaceForPrice true
        // gives INVISIBLE, which keeps the layout space.
        if (price == 0.0 && isEnabled && priceText == null) {
            if (reserveSpaceForPrice) {
                binding.itemPriceTextView.visibility = View.INVISIBLE
            } else {
                binding.itemPriceTextView.visible(false)
            }
        } else {
            binding.itemPriceTextView.visible(true)
            // Explicit text wins over the formatted price.
            if (priceText != null) {
                binding.itemPriceTextView.text = priceText
            } else {
                binding.itemPriceTextView.setProductPrice(price)
            }
        }

        // For example, price 10.0, discountPrice 12.5 and showDiscounts true shows both, with 12.5
        // struck through; a hidden or invisible price suppresses the discount.
        if (showDiscounts && binding.itemPriceTextView.visibility == View.VISIBLE && discountPrice > 0.0) {
            with(binding.discountPriceTextView) {
                setProductPrice(discountPrice)
                ViewUtils.addStrikeThrough(this)
                visible(true)
            }
        } else {
            binding.discountPriceTextView.visible(false)
        }
    }
}
