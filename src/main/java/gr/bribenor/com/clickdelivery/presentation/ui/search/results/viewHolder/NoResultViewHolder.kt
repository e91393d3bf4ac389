/*
 * Shows the empty-results state; binding takes no data and only switches the container's no-result
 * view on.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchEmptyStateBinding

class NoResultViewHolder(
    private val itemViewBinding: SearchEmptyStateBinding
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun onBindData() = with(itemViewBinding) {
        noResultContainer.enableNoResultView(true)
    }
}
