/*
 * Binds a shop search result row. Clicks report the item together with its adapter position read
 * at click time, and the text view's top margin depends on whether the row is first.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchResultItemBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.CrdSearchResultItem
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ShopResultViewHolder(
    private val itemViewBinding: SearchResultItemBinding,
    private val onClick: (item: CrdSearchResultItem, position: Int) -> Unit
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun onBindData(item: CrdSearchResultItem?, isFirst: Boolean = true) = with(itemViewBinding) {
        // A null item returns early, leaving the recycled view's old click handler and margin in
        // place.
        item ?: return@with
        root.singleClick {
            onClick(item, bindingAdapterPosition)
        }
        // isFirst defaults to true, so callers that omit it get the small spacing, while rows
        // passed false get a zero top margin.
        searchCdrTextView.setMarginTop(
            if (isFirst) searchCdrTextView.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_small_spacing
            ) else 0
        )
    }
}
