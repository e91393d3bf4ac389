/*
 * Shows one order rating comment: the comment text and, when a date is present, a date line built
 * from a string resource wrapped around the formatted date.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.OrderRatingCommentBinding
import date.DateFormatter
import gr.bribenor.com.clickdelivery.StringResources
import java.util.Date

class OrderRatingCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = OrderRatingCommentBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built once per view with a day, full month name and four-digit year pattern, and reused on
     * every setViewModel call.
     */
    private val dateFormat = DateFormatter.dateFormat("d MMMM yyyy")

    fun setViewModel(viewModel: ViewOrderRatingComment) {
        binding.orderRatingTextViewCommentTitle.text = viewModel.comment

        viewModel.date?.let {
            binding.orderRatingTextViewCommentDate.text =
                context.getString(StringResources.user_order_rating_comment_date, dateFormat.format(it))
        }
    }

    data class ViewOrderRatingComment(
        val comment: String,
        val date: Date?
    )
}
