/*
 * Shows a list of search result entries in a RecyclerView, picking one of six row layouts from
 * each entry's subclass. getItemViewType maps an entry to a view type id, onCreateViewHolder
 * inflates the matching binding and holder, and onBindViewHolder casts the entry back and hands it
 * to that holder. Clicks from holders reach the onClicked callback with an item and an index. Rows
 * with nested items keep their inner scroll state in a map keyed by adapter position: it is saved
 * when the row is recycled and restored on the next full bind. setItems swaps the whole list and
 * redraws every row.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemShopLegacyBinding
import app.ui.binding.SearchCuisineItemBinding
import app.ui.binding.SearchEmptyStateBinding
import app.ui.binding.SearchHeaderBinding
import app.ui.binding.SearchResultItemBinding
import app.ui.binding.SearchResultNestedItemsBinding
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder.CategoryHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder.ItemResultViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder.NoResultViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder.ResultItemsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder.ShopResultViewHolder
import shopitem.ShopItemViewHolder

/**
 * data is copied into items only at construction; after setItems, items holds the shown rows and
 * data keeps the first list.
 */
class SearchResultsAdapter(
    private val data: List<SearchResultItem>,
    private val onClicked: (item: SearchResultItem, index: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Backing list for every count, view type and bind lookup; setItems replaces it whole, and
     * nothing here edits it in place.
     */
    private var items: MutableList<SearchResultItem> = data.toMutableList()
    /**
     * Saved inner scroll state of nested-item rows, keyed by adapter position; a stored null or a
     * missing key both reach onRestoreInstanceState as null.
     */
    private val swimLaneScrollingMap: MutableMap<Int, Parcelable?> = mutableMapOf()

    private var accessibilityFocusPosition : Int ?= null

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, so the two
     * mappings must stay in step.
     */
    companion object {
        private const val VIEW_TYPE_SHOP = 0
        private const val VIEW_TYPE_NESTED_ITEMS = 1
        private const val VIEW_TYPE_CRD = 2
        private const val VIEW_TYPE_EMPTY_STATE = 3
        private const val VIEW_TYPE_CUISINE_HEADER = 4
        private const val VIEW_TYPE_CUISINE= 5
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: an EmptyStateSearchResultItem at position 4 yields 3, so onCreateViewHolder builds
     * a NoResultViewHolder for that row.
     */
    override fun getItemViewType(position: Int): Int {
        // The check is on the entry's runtime class; any subclass not named here falls into the
        // cuisine type, so a new subclass needs its own branch here and in onCreateViewHolder.
        return when (items[position]) {
            is ViewShopSearchResultItem -> VIEW_TYPE_SHOP
            is ViewNestedItemsSearchResultItem -> VIEW_TYPE_NESTED_ITEMS
            is CrdSearchResultItem -> VIEW_TYPE_CRD
            is EmptyStateSearchResultItem -> VIEW_TYPE_EMPTY_STATE
            is CuisineHeaderSearchResultItem -> VIEW_TYPE_CUISINE_HEADER
            else ->  VIEW_TYPE_CUISINE
        }
    }

    /**
     * Full bind. Dispatch is on the holder's class and each entry is cast with as?, so a holder
     * paired with an unexpected entry gets null instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = items[position]
        when (holder) {
            is ShopItemViewHolder -> holder.onBindData((element as? ViewShopSearchResultItem)?.shop)
            is ResultItemsViewHolder -> {
                // A full bind passes an empty payload list, while the payload overload below
                // passes the real payloads.
                holder.onBindData(element as? ViewNestedItemsSearchResultItem,mutableListOf())
                // Restoring follows binding, so any saved scroll position is applied to the
                // freshly bound row; a position that was never recycled yields null.
                holder.onRestoreInstanceState(swimLaneScrollingMap[holder.absoluteAdapterPosition])
            }
            is ShopResultViewHolder -> holder.onBindData((element as? CrdSearchResultItem), true)
            is NoResultViewHolder -> holder.onBindData()
            is CategoryHeaderViewHolder -> holder.onBindData(element as? CuisineHeaderSearchResultItem)
            is ItemResultViewHolder -> holder.onBindData(element as? CuisineSearchResultItem)
        }

        accessibilityFocusPosition?.let {
            if(position == it) {
                // move accessibility focus to the requested item once it is laid out
                holder.itemView.run {
                    post {
                        performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS, null)
                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
                accessibilityFocusPosition = null
            }
        }
    }

    /**
     * Each branch inflates its binding with attachToParent false, since RecyclerView adds the row
     * view itself, and most wire the holder's clicks to onClicked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SHOP -> {
                // This holder's click callback ignores its first argument and reads the item again
                // from items at the reported index, so that index must be a position in the
                // current list.
                ShopItemViewHolder(
                    binding = ListItemShopLegacyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClicked = { _, index ->
                        onClicked(items[index], index)
                    }
                )
            }
            // Nested rows report their own item and index, which are forwarded unchanged with no
            // lookup in items.
            VIEW_TYPE_NESTED_ITEMS -> {
                ResultItemsViewHolder(
                    itemViewBinding = SearchResultNestedItemsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClick = { item, index ->
                        onClicked(item, index)
                    }
                )
            }
            VIEW_TYPE_CRD -> {
                return ShopResultViewHolder(
                    itemViewBinding = SearchResultItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClick = { item, index ->
                        onClicked(item, index)
                    }
                )
            }
            VIEW_TYPE_EMPTY_STATE -> {
                return NoResultViewHolder(
                    itemViewBinding = SearchEmptyStateBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_CUISINE_HEADER -> {
                return CategoryHeaderViewHolder(
                    SearchHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                return ItemResultViewHolder(
                    itemViewBinding = SearchCuisineItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClick = { item, index ->
                        onClicked(item, index)
                    }
                )
            }
        }
    }

    /**
     * State is saved before super so that a later bind at the same position can restore the inner
     * scroll; only nested-item rows have such state.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ResultItemsViewHolder) {
            swimLaneScrollingMap[holder.absoluteAdapterPosition] = holder.onSaveInstanceState()
        }
        super.onViewRecycled(holder)
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter;
     * notifyDataSetChanged rebinds every row with no diffing or item animations.
     */
    fun setItems(items: List<SearchResultItem>) {
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // Only nested-item rows handle payloads themselves. Other holders, and binds with no
        // payloads, go to super, which falls back to the full bind. This path skips restoring
        // scroll state and moving accessibility focus.
        val viewHolder = (holder as? ResultItemsViewHolder)?.takeIf { payloads.isNotEmpty() }
        // The holder gets the real payload list instead of an empty one, and the item is still
        // read from items at this position.
        viewHolder?.let {
            val item = items[position]
            viewHolder.onBindData(item as? ViewNestedItemsSearchResultItem,payloads)
        } ?: super.onBindViewHolder(holder, position, payloads)
    }

}
