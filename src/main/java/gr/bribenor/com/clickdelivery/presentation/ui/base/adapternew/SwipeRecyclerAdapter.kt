package gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

/**
 * A list adapter over [data] whose rows can be swiped open (SwipeLayout): subclasses build a
 * [SwipeViewHolder] per view type and name each row's swipe layout.
 */
abstract class SwipeRecyclerAdapter<T> : RecyclerSwipeAdapter<SwipeRecyclerAdapter.SwipeViewHolder<T>>() {

    val data: MutableList<T> = mutableListOf()

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder<T> =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: SwipeViewHolder<T>, position: Int) {
        // Rows with a swipe layout register it with mItemManger in their onBindData; a header has none.
        holder.onBindData(data.getOrNull(position))
    }

    override fun getItemCount(): Int = data.size

    /** Replaces the items. */
    @SuppressLint("NotifyDataSetChanged")
    open fun setNotOptional(data: MutableList<T>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /** Puts [item] in the place of its equal and redraws that row. */
    open fun set(item: T?) {
        val position = data.indexOf(item ?: return)
        if (position < 0) return
        data[position] = item
        notifyItemChanged(position)
    }

    /** Removes the item's row, closing any row left open. */
    open fun removeItem(item: T?) {
        val position = data.indexOf(item)
        if (position < 0) return
        data.removeAt(position)
        mItemManger.closeAllItems()
        notifyItemRemoved(position)
    }

    /** A row of the list, bound with its item (null when there is none). */
    abstract class SwipeViewHolder<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun onBindData(item: T?)
    }
}
