/*
 * Backs a RecyclerView for the shop ratings screen and keeps one ordered list of what is
 * displayed: static content at the front, optional comments, and an optional loading footer. Every
 * comment received is remembered in a separate insertion-ordered set. Comments are copied into the
 * displayed list only while comment visibility is on, so hiding and re-showing them restores them
 * without reloading. The numeric codes from getItemViewType select the layout and holder in
 * onCreateViewHolder, and each holder's bind ignores view models of other types. Each list change
 * is paired with a matching notify call so positions stay consistent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pnikosis.materialishprogress.ProgressWheel
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.FooterViewModel
import gr.bribenor.com.clickdelivery.data.model.RatingViewModel
import gr.bribenor.com.clickdelivery.data.model.ShopRatingComment
import gr.bribenor.com.clickdelivery.data.model.ShopRatingHeader
import gr.bribenor.com.clickdelivery.data.model.ShopRatingLastOrder
import gr.bribenor.com.clickdelivery.data.model.ShopRatingRatings
import gr.bribenor.com.clickdelivery.data.model.ShopRatingReview
import gr.bribenor.com.clickdelivery.presentation.views.rating.shop.ShopRatingCommentView
import gr.bribenor.com.clickdelivery.presentation.views.rating.shop.ShopRatingHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.rating.shop.ShopRatingLastOrderView
import gr.bribenor.com.clickdelivery.presentation.views.rating.shop.ShopRatingRatingsView
import gr.bribenor.com.clickdelivery.presentation.views.rating.shop.ShopRatingReviewView

class ShopRatingAdapter(
    private val showDeliveryTime: Boolean,
    val onClick: () -> Unit
) : RecyclerView.Adapter<ShopRatingAdapter.ShopRatingViewHolder>() {

    /**
     * Read by addComments to decide whether new comments go on screen right away.
     */
    private var showComments: Boolean = false
    /**
     * The list actually displayed; every position passed to RecyclerView indexes into it.
     */
    private var ratingList: MutableList<RatingViewModel> = mutableListOf()
    /**
     * Every comment received, in arrival order; the linked set drops any comment equal to one
     * already held.
     */
    private var commentList: MutableSet<RatingViewModel> = linkedSetOf()

    fun addStaticContent(viewModels: List<RatingViewModel>) {
        // Inserted at index 0, so static items come before comments or a footer added earlier.
        ratingList.addAll(0, viewModels)
        notifyDataSetChanged()
    }

    fun addComments(comments: List<RatingViewModel>) {
        commentList.addAll(comments)
        if (showComments) {
            comments.forEach {
                // Skips comments already displayed, so a repeated comment is not shown twice.
                if (it !in ratingList) {
                    ratingList.add(it)
                    // After the add, itemCount - 1 is the new item's index.
                    notifyItemInserted(itemCount - 1)
                }
            }
        }
    }

    fun setCommentsVisibility(showComments: Boolean) {
        this.showComments = showComments

        if (showComments) {
            // Captured before adding: with 4 items shown and 3 stored comments, positions 4 to 6
            // are reported as inserted.
            val size = itemCount
            ratingList.addAll(commentList)
            notifyItemRangeInserted(size, commentList.size)
            return
        }

        // Each stored comment is removed at its current index, so the indices reported after
        // earlier removals stay correct.
        commentList.forEach { rating ->
            val index = ratingList.indexOf(rating)
            if (index != -1) {
                ratingList.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    fun setFooterVisibility(visible: Boolean) {
        if (visible) showFooter() else hideFooter()
    }

    private fun showFooter() {
        // Adds a footer only when the last item is not already a footer.
        if (ratingList.lastOrNull() !is FooterViewModel) {
            ratingList.add(FooterViewModel())
            notifyItemInserted(itemCount - 1)
        }
    }

    private fun hideFooter() {
        // Finds the first footer wherever it sits; if there is none, nothing changes.
        val index = ratingList.indexOfFirst { it is FooterViewModel }
        if (index == -1) return

        ratingList.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Clears only the displayed list; stored comments are kept and reappear on the next
     * setCommentsVisibility(true).
     */
    fun clear() {
        ratingList.clear()
        notifyDataSetChanged()
    }

    /**
     * -1 when no comment is displayed.
     */
    val firstCommentPosition: Int
        get() = ratingList.indexOfFirst { it is ShopRatingComment }

    override fun getItemCount(): Int {
        return ratingList.size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the view model's hashCode, so equal view models get equal ids.
        return ratingList[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val viewModel = ratingList[position]
        // These codes must match the branches of onCreateViewHolder; any other type, such as
        // FooterViewModel, maps to 5.
        return when {
            viewModel is ShopRatingHeader -> 0
            viewModel is ShopRatingLastOrder -> 1
            viewModel is ShopRatingRatings -> 2
            viewModel is ShopRatingReview -> 3
            viewModel is ShopRatingComment -> 4
            else -> 5
        }
    }

    override fun onBindViewHolder(holder: ShopRatingViewHolder, position: Int) {
        holder.bind(ratingList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopRatingViewHolder {
        return when (viewType) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_header, parent, false)
                HeaderViewHolder(itemView)
            }
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_last_order, parent, false)
                LastOrderViewHolder(itemView)
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_ratings, parent, false)
                RatingsViewHolder(itemView)
            }
            3 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_review, parent, false)
                ReviewViewHolder(itemView)
            }
            4 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_comment, parent, false)
                CommentViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_footer, parent, false)
                FooterViewHolder(itemView)
            }
        }
    }

    /**
     * Common base so onBindViewHolder can bind any row through one call.
     */
    abstract inner class ShopRatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(viewModel: RatingViewModel)
    }

    inner class HeaderViewHolder(itemView: View) : ShopRatingViewHolder(itemView) {
        private val shopRatingHeaderView: ShopRatingHeaderView? = itemView.findViewById(ViewIds.shop_rating_header)

        override fun bind(viewModel: RatingViewModel) {
            if (viewModel is ShopRatingHeader) {
                shopRatingHeaderView?.setViewModel(viewModel)
            }
        }
    }

    inner class LastOrderViewHolder(itemView: View) : ShopRatingViewHolder(itemView) {
        private val shopRatingLastOrderView: ShopRatingLastOrderView? = itemView.findViewById(ViewIds.shop_rating_last_order)

        override fun bind(viewModel: RatingViewModel) {
            if (viewModel is ShopRatingLastOrder) {
                // The row's click is forwarded to the adapter's onClick.
                shopRatingLastOrderView?.setViewModel(viewModel) { onClick() }
            }
        }
    }

    inner class RatingsViewHolder(itemView: View) : ShopRatingViewHolder(itemView) {
        private val ratingsView: ShopRatingRatingsView? = itemView.findViewById(ViewIds.shop_rating_ratings)

        override fun bind(viewModel: RatingViewModel) {
            // True when the list holds no ShopRatingLastOrder item; only then are the ratings
            // card's corners rounded.
            val hasLastOrder = ratingList.none { it is ShopRatingLastOrder }
            if (viewModel is ShopRatingRatings) {
                ratingsView?.setViewModel(viewModel.copy(hasRoundedCorners = hasLastOrder))
            }
        }
    }

    inner class ReviewViewHolder(itemView: View) : ShopRatingViewHolder(itemView) {
        private val reviewView: ShopRatingReviewView? = itemView.findViewById(ViewIds.shop_rating_review)

        override fun bind(viewModel: RatingViewModel) {
            if (viewModel is ShopRatingReview) {
                reviewView?.setViewModel(viewModel)
            }
        }
    }

    inner class CommentViewHolder(itemView: View) : ShopRatingViewHolder(itemView) {
        private val shopRatingCommentView: ShopRatingCommentView? = itemView.findViewById(ViewIds.shop_rating_comment)

        /**
         * Copies the comment with the adapter-wide showDeliveryTime before binding; models that
         * are not comments are ignored.
         */
        override fun bind(viewModel: RatingViewModel) {
            (viewModel as? ShopRatingComment)
                ?.copy(showDeliveryTime = showDeliveryTime)
                ?.let { shopRatingCommentView?.setViewModel(it) }
        }
    }

    inner class FooterViewHolder(itemView: View) : ShopRatingViewHolder(itemView) {
        private val shopRatingsLoader: ProgressWheel? = itemView.findViewById(ViewIds.shop_rating_footer_loader)

        /**
         * Shows the loader only for a FooterViewModel and hides it otherwise.
         */
        override fun bind(viewModel: RatingViewModel) {
            shopRatingsLoader?.visibility = if (viewModel is FooterViewModel) View.VISIBLE else View.GONE
        }
    }
}
