/*
 * Extends the swipe adapter with one extra trailing row that shows a load-more progress footer, or
 * a shimmer placeholder while the skeleton flag is set and the data is empty. The isLoading and
 * hasSkeleton flags are shared state, read by getItemViewType and the inner holders. enableLoading
 * and disableLoading also rebind the last row, so the footer's progress bar follows the flag.
 * Subclasses supply item rows through createItemViewHolder and the swipe layout id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import gr.bribenor.com.clickdelivery.utils.extensions.visible

import app.ui.binding.ListItemShimmerAddressBinding
import app.ui.binding.LoadMoreFooterBinding

abstract class LoadingAdapter<T> : SwipeRecyclerAdapter<T>() {

    protected var hasSkeleton = false
    var isLoading = false
    val VIEW_ITEM = 1
    val VIEW_LOADING = 2
    val VIEW_LOADING_SKELETON = 3

    /**
     * Notifying itemCount - 1 rebinds the footer, so LoadingViewHolder re-reads isLoading; without
     * this call the progress bar would keep its old visibility.
     */
    fun enableLoading() {
        isLoading = true
        notifyItemChanged(itemCount - 1)
    }

    fun enableSkeleton() {
        hasSkeleton = true
    }

    fun disableSkeleton() {
        hasSkeleton = false
    }

    fun disableLoading() {
        isLoading = false
        notifyItemChanged(itemCount - 1)
    }

    abstract override fun getSwipeLayoutResourceId(position: Int): Int

    // One extra row is reserved for the loading footer.
    override fun getItemCount(): Int {
        return data.size + 1
    }

    /**
     * Example: with 3 items, positions 0 to 2 are VIEW_ITEM and position 3 is VIEW_LOADING. With
     * no items and the skeleton flag set, the single row at position 0 becomes
     * VIEW_LOADING_SKELETON instead of the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (hasSkeleton) {
            if (data.size == 0) {
                return VIEW_LOADING_SKELETON
            }
        }
        return if (position == itemCount - 1) VIEW_LOADING else VIEW_ITEM
    }

    /**
     * Counts only real items and leaves out the footer row that getItemCount adds.
     */
    open fun getRealSize(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): SwipeRecyclerAdapter.SwipeViewHolder<T> {
        return when (itemViewType) {
            VIEW_LOADING -> LoadingViewHolder(
                LoadMoreFooterBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )

            VIEW_LOADING_SKELETON -> SkeletonViewHolder(
                ListItemShimmerAddressBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> createItemViewHolder(parent, itemViewType)
        }
    }

    override fun onBindViewHolder(holder: SwipeRecyclerAdapter.SwipeViewHolder<T>, position: Int) {
        holder.onBindData(if (position < data.size) data[position] else null)
    }

    inner class LoadingViewHolder(private val itemViewBinding: LoadMoreFooterBinding) :
        SwipeRecyclerAdapter.SwipeViewHolder<T>(itemViewBinding) {
        override fun onBindData(item: T?) {
            itemViewBinding.loadingProgressBar.visible(isLoading)
        }
    }

    inner class SkeletonViewHolder(val itemViewBinding: ListItemShimmerAddressBinding) :
        SwipeRecyclerAdapter.SwipeViewHolder<T>(itemViewBinding) {
        override fun onBindData(item: T?) {
            itemViewBinding.root.setVisibility(View.VISIBLE, false)
        }
    }
}
