/*
 * Shows the description of a shop's last order and makes the whole root clickable through the
 * singleClick extension, forwarding each handled click to the supplied callback.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShopRatingLastOrderBinding
import gr.bribenor.com.clickdelivery.data.model.ShopRatingLastOrder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ShopRatingLastOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ShopRatingLastOrderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: ShopRatingLastOrder, callback: () -> Unit) {
        binding.shopRatingLastOrderDescription.text = viewModel.description

        // The listener is registered on every setViewModel call, with the callback captured from
        // that call.
        binding.viewShopRatingLastOrderRoot.singleClick {
            callback.invoke()
        }
    }
}
