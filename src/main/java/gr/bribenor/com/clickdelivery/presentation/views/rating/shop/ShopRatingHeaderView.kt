/*
 * Shows a shop's rating summary by passing the average and the isNew flag from ShopRatingHeader to
 * the setRating extension on a single text view; no other part of the layout is bound here.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShopRatingHeaderBinding
import gr.bribenor.com.clickdelivery.data.model.ShopRatingHeader
import gr.bribenor.com.clickdelivery.utils.extensions.setRating

class ShopRatingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ShopRatingHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: ShopRatingHeader) {
        binding.shopRatingHeaderTextViewAverage.setRating(
            viewModel.average,
            viewModel.isNew
        )
    }
}
