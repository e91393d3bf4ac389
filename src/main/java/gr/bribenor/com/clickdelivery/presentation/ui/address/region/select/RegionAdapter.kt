/*
 * Shows a list of region names in a RecyclerView and narrows it as the user types. The full list
 * given to setItems is kept in items, and filteredItems holds what is on screen. Both applyFilter
 * and clearFilter rebuild filteredItems from items, so filters never stack. A tapped row passes
 * its text, not its position, to the callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.Locale

class RegionAdapter(private val callback: (item: String) -> Unit) : RecyclerView.Adapter<RegionAdapter.ItemViewHolder>() {
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This is nullable, so a layout without this id gives a row that shows nothing and ignores
         * taps.
         */
        private val itemTextView: TextView? = view.findViewById(R.id.text)

        fun bind(item: String) {
            itemTextView?.let { textView ->
                textView.text = item
                // The tapped string itself goes to the callback, so the result stays correct after
                // filtering shifts positions.
                textView.singleClick { callback.invoke(item) }
            }
        }
    }

    private var items: List<String> = emptyList()
    /**
     * This is always a subset of items in their original order, and the adapter counts and binds
     * from this list only.
     */
    private val filteredItems = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(R.layout.list_item_dialog_single_choice, parent, false)
        return ItemViewHolder(view = listItem)
    }

    override fun getItemCount(): Int = filteredItems.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(filteredItems[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<String>) {
        // This keeps the caller's list reference, while filteredItems gets its own copy of the
        // elements.
        this.items = items
        filteredItems.clear()
        filteredItems.addAll(items)
        notifyDataSetChanged()
    }

    private fun resetFilteredItems() {
        filteredItems.clear()
        filteredItems.addAll(items)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun applyFilter(filter: String) {
        // Starting from the full list means each call filters everything again. Typing "at" and
        // then "ath" checks all items both times. An empty or blank filter keeps every item
        // because every string contains "".
        resetFilteredItems()
        // Match on trimmed, lower-cased text with diacritical marks removed
        val sanitizedFilterText = AppUtils.removeDiacriticalMarks(filter.lowercase(Locale.getDefault()).trim { it <= ' ' })
        val result = filteredItems
                .filter { item -> AppUtils.removeDiacriticalMarks(item.trim { it <= ' ' }.lowercase(Locale.getDefault())).contains(sanitizedFilterText) }
        filteredItems.clear()
        filteredItems.addAll(result)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearFilter() {
        resetFilteredItems()
        notifyDataSetChanged()
    }
}
