/*
 * Applies the same footer-row scheme to the plain base adapter: data.size + 1 rows, where the last
 * row is a load-more footer whose progress bar follows isLoading. A skeleton row type is used when
 * the skeleton flag is set and there is no data. Unlike the swipe variant, isLoading starts true,
 * so the footer shows a spinner from its first bind. The skeleton row is built by the subclass's
 * createItemViewHolder.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import gr.bribenor.com.clickdelivery.utils.extensions.visible

import app.ui.binding.ListItemShimmerUserOrdersBinding
import app.ui.binding.LoadMoreFooterBinding

abstract class SkeletonLoadingAdapter<T> : BaseRecyclerAdapter<T>() {

    var isLoading = true


    protected var hasSkeleton = false


    val VIEW_ITEM = 1
    val VIEW_LOADING = 2
    val VIEW_LOADING_SKELETON = 3

    // One extra row is reserved for the loading footer.
    override fun getItemCount(): Int {
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (hasSkeleton) {
            if (data.size == 0) {
                return VIEW_LOADING_SKELETON
            }
        }
        return if (position == itemCount - 1) VIEW_LOADING else VIEW_ITEM
    }


    fun getRealDataSize(): Int {
        return data.size
    }


    fun enableLoading() {
        isLoading = true
        notifyItemChanged(itemCount - 1)
    }

    fun disableLoading() {
        isLoading = false
        notifyItemChanged(itemCount - 1)
    }

    /**
     * This only sets the flag; getItemViewType reads it the next time rows are laid out, because
     * no notify call is made here.
     */
    fun enableSkeleton() {
        hasSkeleton = true
    }

    fun disableSkeleton() {
        hasSkeleton = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseViewHolder<T> {
        return when (viewType) {
            VIEW_LOADING -> LoadingViewHolder(LoadMoreFooterBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))

            // The subclass is passed the skeleton viewType and decides which holder to build for
            // it, such as the shimmer ItemViewHolder below.
            VIEW_LOADING_SKELETON -> createItemViewHolder(parent, viewType)

            else -> createItemViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseViewHolder<T>, position: Int) {
        // The footer position equals data.size, so it receives null rather than an index past the
        // end of the list.
        holder.onBindData(if (position < data.size) data[position] else null)
    }

    inner class LoadingViewHolder(private val itemViewBinding: LoadMoreFooterBinding) :
        BaseRecyclerAdapter.BaseViewHolder<T>(itemViewBinding) {
        override fun onBindData(item: T?) {
            itemViewBinding.loadingProgressBar.visible(isLoading)
        }
    }

    inner class ItemViewHolder(private val itemViewBinding: ListItemShimmerUserOrdersBinding) :
        BaseRecyclerAdapter.BaseViewHolder<T>(itemViewBinding) {
        override fun onBindData(item: T?) {
            itemViewBinding.root.setVisibility(View.VISIBLE, false)
        }
    }

    fun isAdapterEmpty(): Boolean {
        return this.data.size == 0
    }
}
