/*
 * Renders one search-result row that holds a horizontal, nested list of product cards. onBindData
 * merges the row's offers and items into one list. On the first bind it builds the inner adapter
 * and a horizontal layout manager; on later binds it only swaps the list. Each card forwards its
 * tap through ItemSelectionListener to the onClick given to this holder, paired with this row's
 * position in the outer list. The inner list's scroll state can be saved and restored through the
 * layout manager, which exists only after the first bind.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardProductListItemBinding
import app.ui.binding.SearchResultNestedItemsBinding
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.SearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewItemSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewNestedItemsSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewOfferSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.ProductCardView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ResultItemsViewHolder(
    private val itemViewBinding: SearchResultNestedItemsBinding,
    private val onClick: (SearchResultItem, position: Int) -> Unit,
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    private var items: ViewNestedItemsSearchResultItem? = null
    /**
     * Created on the first bind and kept for the holder's lifetime, so a recycled holder reuses it
     * instead of building a new one.
     */
    private var itemsAdapter: ResultItemsAdapter? = null


    fun onBindData(
        items: ViewNestedItemsSearchResultItem?,
        payload: MutableList<Any>?,
    ) {
        // A null model leaves whatever the row last showed.
        if (items == null) return

        this.items = items
        val itemViewBinding = itemViewBinding
        // Offers come first: 2 offers and 3 items give 5 cards, with the offers at positions 0 and
        // 1.
        val itemsList = items.offers + items.items

        // payload is not used; every rebind replaces the full list.
        itemsAdapter?.setData(itemsList.toMutableList())
            ?: kotlin.run {
                itemsAdapter = ResultItemsAdapter(itemsList.toMutableList(), object : ItemSelectionListener {
                    override fun onItemSelected(item: SearchResultItem) {
                        // bindingAdapterPosition is read at tap time. It is this row's position in
                        // the outer adapter, not the card's index, and it can be
                        // RecyclerView.NO_POSITION if the row is no longer bound.
                        onClick(item, bindingAdapterPosition)
                    }
                })
                itemViewBinding.recyclerView.apply {
                    layoutManager =
                        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = itemsAdapter
                }
            }
    }

    /**
     * Does nothing before the first bind, because the layout manager is only set then. Call
     * onBindData first for the saved scroll position to apply.
     */
    fun onRestoreInstanceState(state: Parcelable?) {
        itemViewBinding.recyclerView.layoutManager?.onRestoreInstanceState(state)
    }

    /**
     * Returns null before the first bind, for the same reason.
     */
    fun onSaveInstanceState(): Parcelable? {
        return itemViewBinding.recyclerView.layoutManager?.onSaveInstanceState()
    }

    interface ItemSelectionListener {
        fun onItemSelected(item: SearchResultItem)
    }

    inner class ResultItemsAdapter(
        var items: List<SearchResultItem>,
        private val listener: ItemSelectionListener,
    ) : RecyclerView.Adapter<ResultItemsAdapter.ProductCardViewHolder>() {
        override fun getItemCount() = items.size

        /**
         * notifyDataSetChanged redraws every card, with no per-item diffing.
         */
        fun setData(items: List<SearchResultItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        /**
         * Both overloads bind the same way. The payload-aware one forwards payloads, but the card
         * holder does not read them.
         */
        override fun onBindViewHolder(holder: ProductCardViewHolder, position: Int) {
            holder.onBindData(items[position], mutableListOf())
        }

        override fun onBindViewHolder(
            holder: ProductCardViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            holder.onBindData(items[position], payloads)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ProductCardViewHolder {
            // Each card inflates its own layout without attaching it to parent, since RecyclerView
            // attaches it.
            val itemViewBinding = CardProductListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ProductCardViewHolder(itemViewBinding)
        }

        inner class ProductCardViewHolder(
            private val itemViewBinding: CardProductListItemBinding,
        ) : RecyclerView.ViewHolder(itemViewBinding.root) {

            /**
             * Price is shown as given, fullPrice is fixed at 0.0, and no badge is set.
             */
            private fun setupItem(item: ViewItemSearchResultItem) {
                // A null refUuid becomes an empty string. No quick-add callbacks are given. The
                // position is a lambda, so it is read when needed, not at bind time.
                itemViewBinding.viewCardProduct.setDataModel(
                    ProductCardView.ProductCardDataModel(
                        uuid = item.refUuid ?: "",
                        parent = null,
                        tooltip = null,
                        insets = null,
                        style = null,
                        name = item.title,
                        description = item.description,
                        price = item.price,
                        fullPrice = 0.0,
                        metricDescription = null,
                        viewBadge = null,
                        imageUrl = item.image,
                        imageBlurHash = item.imageBlurHash,
                        tagsModel = TagImageView.TagModel(),
                        component = null,
                        isGrid = false,
                        defaultBackground = false,
                        priceString = null,
                        isFullWidth = false,
                        quickFilterException = false,
                    ),
                    customCallbacks = null,
                    quickAddCallbacks = null,
                    position = { bindingAdapterPosition },
                    payload = null
                )

            }

            /**
             * Same mapping as setupItem, except viewBadge, which comes from the offer.
             */
            private fun setupOffer(offer: ViewOfferSearchResultItem) {
                itemViewBinding.viewCardProduct.setDataModel(
                    ProductCardView.ProductCardDataModel(
                        uuid = offer.refUuid ?: "",
                        parent = null,
                        tooltip = null,
                        insets = null,
                        style = null,
                        name = offer.title,
                        description = offer.description,
                        price = offer.price,
                        fullPrice = 0.0,
                        metricDescription = null,
                        viewBadge = offer.badge,
                        imageUrl = offer.image,
                        imageBlurHash = offer.imageBlurHash,
                        tagsModel = TagImageView.TagModel(),
                        component = null,
                        isGrid = false,
                        defaultBackground = false,
                        priceString = null,
                        isFullWidth = false,
                        quickFilterException = false,
                    ),
                    customCallbacks = null,
                    quickAddCallbacks = null,
                    position = { bindingAdapterPosition },
                    payload = null
                )
            }

            fun onBindData(item: SearchResultItem?, payload: MutableList<Any>?) {
                if (item == null) return

                // Offers are checked before items. A result of any other subtype changes no card
                // data but still gets the click handler.
                if (item is ViewOfferSearchResultItem) {
                    setupOffer(item)

                } else if (item is ViewItemSearchResultItem) {
                    setupItem(item)
                }

                // The handler is set again on each bind, so it reports the item bound now rather
                // than one from an earlier position.
                itemView.singleClick {
                    listener.onItemSelected(item)
                }
            }
        }
    }
}
