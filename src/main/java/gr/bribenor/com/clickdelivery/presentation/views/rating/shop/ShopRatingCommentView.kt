/*
 * Binds one shop rating entry into an item layout: shop name, quality and service lines, an
 * overall star average, an optional delivery time, an optional comment and the creation date.
 * setViewModel first sets the root's top and bottom padding to the small spacing dimension. It
 * then hands each field to a helper. The comment and delivery-time helpers both set content and
 * toggle visibility, so a reused view hides those sections when a new entry lacks them.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ShopRatingItemBinding
import date.DateFormatter
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.ShopRatingComment
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import java.util.Date

class ShopRatingCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ShopRatingItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val dateFormat = DateFormatter.dateFormat("d MMMM yyyy")

    private fun setupComment(comment: String?) {
        binding.ratingCommentView.apply {
            when {
                // isNullOrEmpty treats null and "" alike and hides the view; a string of only
                // spaces is still shown.
                comment.isNullOrEmpty() -> visibility = View.GONE
                else -> {
                    text = comment
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setupDate(date: Date) {
        binding.ratingDateView.apply {
            visibility = View.VISIBLE
            text = context.getString(StringResources.user_rating_order_date, dateFormat.format(date))
        }
    }

    private fun setupDeliveryTime(showDeliveryTime: Boolean, deliveryTime: Int?) {
        binding.ratingSpeedView.apply {
            when {
                // The line appears only when the flag is on and a value exists; for example,
                // showDeliveryTime true with deliveryTime null still hides it.
                showDeliveryTime && deliveryTime != null -> {
                    setHtml(resources.getString(StringResources.user_rating_speed, deliveryTime))
                    visibility = View.VISIBLE
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setupRatingView(ratingDecimal: Double) {
        binding.ratingView.apply {
            setRatingAverage(ratingDecimal, false)
            hideRatingNum()
        }
    }

    fun setViewModel(viewModel: ShopRatingComment) {
        // Left and right padding are kept from the layout; only top and bottom are replaced.
        val padding = resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
        binding.ratingRoot.setPadding(
            binding.ratingRoot.paddingLeft,
            padding,
            binding.ratingRoot.paddingRight,
            padding
        )

        binding.ratingNameView.text = viewModel.shopName
        binding.ratingQualityView.apply {
            // The quality value is formatted into the string resource, and the result goes through
            // setHtml rather than a plain text assignment.
            setHtml(resources.getString(StringResources.user_rating_quality, viewModel.quality))
        }
        binding.ratingServiceView.apply {
            setHtml(resources.getString(StringResources.user_rating_service, viewModel.service))
        }

        setupRatingView(ratingDecimal = viewModel.overallDecimal)
        setupDeliveryTime(
            showDeliveryTime = viewModel.showDeliveryTime,
            deliveryTime = viewModel.deliveryTime
        )
        setupComment(comment = viewModel.comment)
        setupDate(date = viewModel.created)
    }
}
