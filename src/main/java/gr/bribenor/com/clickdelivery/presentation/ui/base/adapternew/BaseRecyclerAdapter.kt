package gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter over [data]: subclasses build a [BaseViewHolder] per view type, and each row is
 * bound with its item.
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder<T>>() {

    val data: MutableList<T> = mutableListOf()

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.onBindData(data.getOrNull(position))
    }

    override fun getItemCount(): Int = data.size

    /** True while the adapter holds no items. */
    fun isNullOrEmpty(): Boolean = data.isEmpty()

    /** Replaces the items. */
    @SuppressLint("NotifyDataSetChanged")
    fun set(items: List<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    /** Replaces the items with a list that has no gaps. */
    fun setNotOptional(items: MutableList<T>) {
        set(items)
    }

    /** Adds the items after the present ones. */
    fun appendData(items: List<T>) {
        val start = data.size
        data.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    /** A row of the list, bound with its item (null when there is none). */
    abstract class BaseViewHolder<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun onBindData(item: T?)
    }
}
