/*
 * Shows a user's ratings as a list of rows, each with the restaurant's logo and name, a star
 * rating, the creation date and an optional comment, built on the skeleton-loading base adapter.
 * createItemViewHolder inflates one row binding per holder, and RatingViewHolder fills that row
 * from a DomainRating, binding empty values when the item is null. Tapping a row passes its order
 * id to onRatingClicked. After an edit elsewhere, updateRating swaps in the changed rating by
 * order id and redraws only that row.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ListItemUserRatingsBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter.BaseViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.SkeletonLoadingAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import app.rating.domain.DomainRating
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RatingsAdapter(
    private val onRatingClicked: (Long) -> Unit
) : SkeletonLoadingAdapter<DomainRating>() {

    companion object {
        /**
         * Prefixed to the date when the star view is showing, so the row reads as stars, a middle
         * dot, then the date.
         */
        private const val dotDivider = "\u00B7 "
    }

    /**
     * One formatter per adapter, shared by all its holders; it takes the device locale once, when
     * the adapter is created.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DomainRating> {
        val itemViewBinding = ListItemUserRatingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RatingViewHolder(itemViewBinding)
    }

    /**
     * Replaces the rating of the given order with a copy carrying the new comment and rating,
     * then refreshes only that item.
     */
    fun updateRating(orderId: Long, rating: Float, comment: String?) {
        // indexOfFirst gives -1 when no row has this order id, and takeIf turns that into null so
        // the call returns with no change; a null slot at the found index also returns.
        val index = data.indexOfFirst { it?.orderId == orderId }.takeIf { it >= 0 } ?: return
        val current = data[index] ?: return
        // rating.toInt() truncates, so a rating of 4.5 stores overall 4 and overallDecimal 4.5.
        data[index] = current.copy(
            comment = comment,
            overall = rating.toInt(),
            overallDecimal = rating.toDouble()
        )
        notifyItemChanged(index)
    }

    inner class RatingViewHolder(private val itemViewBinding: ListItemUserRatingsBinding) :
        BaseViewHolder<DomainRating>(itemViewBinding) {

        override fun onBindData(item: DomainRating?) {
            with(itemViewBinding) {
                restaurantLogo.loadCircleImage(item?.restaurant?.logo)
                restaurantName.text = item?.restaurant?.name
                // A null item or a missing rating draws as zero stars. This runs before
                // setRatingDate, which checks the star view's visibility to decide whether to add
                // the divider.
                setupRatingView(item?.overallDecimal ?: 0.0)
                setRatingDate(item?.created)
                setComments(item?.comment)
                ratingContainerView.setOnClickListener {
                    item?.orderId?.let {
                        onRatingClicked(it)
                    }
                }
            }
        }

        private fun setRatingDate(createdAt: Date?) {
            with(itemViewBinding) {
                createdAt?.let {
                    // Setting the divider replaces any earlier text, and the date is then appended
                    // after it.
                    if (ratingView.visibility == View.VISIBLE) {
                        ratingDate.text = dotDivider
                    }
                    ratingDate.append(dateFormat.format(createdAt))
                    ratingDate.visible(true)
                } ?: run { ratingDate.visible(false) }
            }
        }

        private fun setComments(comment: String?) {
            with(itemViewBinding) {
                // Null and empty comments both hide the view, so the row keeps no blank comment
                // line.
                if (comment.isNullOrEmpty()) {
                    ratingComment.visibility = View.GONE
                } else {
                    ratingComment.visibility = View.VISIBLE
                    ratingComment.text = comment
                }
            }
        }

        private fun setupRatingView(rating: Double) {
            itemViewBinding.apply {
                ratingView.apply {
                    visible(true)
                    setRatingAverage(rating, false)
                    setRatingStarColorActive(true)
                    hideRatingNum()
                }
            }
        }
    }

}
