/*
 * Feeds a RecyclerView that mixes shop headers, menu and grocery items, product cards, category
 * rows, search suggestions and empty states, and hands any other model to ComponentsAdapter. For
 * each position, getItemViewType maps the model's class to an integer id, onCreateViewHolder
 * inflates the matching layout and holder for that id, and onBindViewHolder checks the model and
 * holder types again before binding with customCallbacks, componentsCallbacks or the adapter
 * itself. The adapter also acts as QuickAddListener: show, hide, visibility and timed dismissal of
 * the quick-add panel all share changedQuantityPosition and a main-thread handler.
 * removeRecentSearch edits dataModelList in place and sends the matching item notifications.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bribenor.domain.usecase.ItemFlowableProvider

import app.action.Command
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.cart3.CategoryModel
import app.search.model.MenuItem
import domain.order.UserOrder
import logging.Logger
import offer.Offer
import product.Product

import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsManager
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoriesViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShowAllCategoriesViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryGridViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuCategoryViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CollapsedTermsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ConsentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.NewChoiceViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.PreviousOrdersViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ProductCategoryViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchTermViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchTermViewHolder.SearchSuggestionItem
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopActionsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileHeaderView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.TextHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.UnavailableItemsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutTypeHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder.EmptyStateViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.RestaurantAllergensViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductGridViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductListViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.ProductCardView
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarViewHolder
import gr.bribenor.com.clickdelivery.video.MediaPlayerAction
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool

import io.reactivex.rxjava3.core.Flowable

/**
 * Builds on ComponentsAdapter by passing all constructor arguments except customCallbacks straight
 * to it. customCallbacks may be null, and holders receive it as given. The adapter passes itself
 * to item holders as their QuickAddListener.
 */
class RestaurantAdapter(
    dataModelList: MutableList<ComponentDataModel>,
    componentsCallbacks: ComponentCallbacks?,
    layoutTypeHolder: LayoutTypeHolder? = null,
    viewPool: RecyclerView.RecycledViewPool?,
    mediaPlayerPool: MediaPlayerPool? = null,
    mediaPlayerAction: MediaPlayerAction = MediaPlayerAction.NONE,
    private val customCallbacks: Callbacks?
) : ComponentsAdapter(
    dataModelList,
    componentsCallbacks,
    layoutTypeHolder,
    viewPool,
    mediaPlayerPool,
    mediaPlayerAction
), QuickAddListener {

    /**
     * Screen-level callbacks that bound holders receive. Members with a body, such as
     * onSuggestionSelected, collapsed-terms and recent-search handling, tooltip hiding, index
     * caching, showCategories and the navigation event, have empty defaults, so implementers only
     * override the ones they use. The two media-player members re-declare the MediaPlayerCallback
     * defaults by delegating to them.
     */
    interface Callbacks : ItemFlowableProvider, ComponentsManager.AdapterOptions, MediaPlayerCallback {
        fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType)
        fun onMenuItemSelected(product: Product)
        fun onCategorySelected(category: CategoryModel, position: Int)
        fun executeCommand(command: Command)
        fun onCategoryInfoSelected(category: CategoryModel)
        override fun getFlowable(cartItem: MenuItem, productPosition: Int): Flowable<MaxQuantityInfo>?
        override fun removeFlowable(cartItem: MenuItem, productPosition: Int)
        fun onPreviousOrderSelected(order: UserOrder)
        fun onConsentCategorySelected(category: CategoryModel)
        fun onOfferSelected(offer: Offer)
        fun onSuggestionSelected(suggestion: String, index: Int, showCategoryDetails: Boolean = false) {
            /* Default implementation does nothing */
        }

        fun onCollapsedTermsSelected(componentId: String, recentTerms: List<SearchSuggestionItem>) {
            /* Default implementation does nothing */
        }

        fun onDeleteRecentSearchClicked(dataModel: SearchSuggestionItem, index: Int) {
            /* Default implementation does nothing */
        }

        fun hideDeliveryMethodsTooltip() { /* Do nothing */
        }

        fun saveProductIndexToCache(productIndex: Int) {
            /* Default implementation does nothing */
        }

        fun onCartItemSelected(cartItem: CartProduct?)

        fun onUnavailableItemSelected(selectedItem: CategoryModel)
        fun showAllergens()

        fun showCategories() {
            /* Default implementation */
        }

        fun postCategoriesNavigationClickedEvent(navigationOption: String) {
            /* Default implementation */
        }
        override fun onMediaPlayerRequest(): MediaPlayerPool.PooledPlayer? = super.onMediaPlayerRequest()

        override fun onMediaPlayerClear(id: String) = super.onMediaPlayerClear(id)
    }

    /**
     * QUICK_ADD_VIEW_AUTO_CLOSE_DELAY is in milliseconds and is the delay given to
     * uiHandler.postDelayed, so a panel closes 3 seconds after its last scheduling.
     */
    companion object {
        // Constants
        const val QUICK_ADD_VIEW_AUTO_CLOSE_DELAY: Long = 3000L
    }

    /**
     * Adapter position of the item whose quantity just changed and whose quick-add panel is forced
     * open. It is null when no panel is held open. It is set by showQuickAddView and cleared by
     * hideQuickAddViews(null) or by the dismissal runnable.
     */
    private var changedQuantityPosition: Int? = null
    /**
     * Tied to the main looper, so dismissal runnables run on the main thread, where RecyclerView
     * notifications are issued. It holds at most one pending dismissal because every scheduling
     * empties its queue first.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Binds a horizontal swimlane holder and then puts back the scroll offset stored for its
     * adapter position. The restore runs after the bind so that it applies to the list content
     * that was just bound.
     */
    fun handleCardProductListSwimlane(
        component: ComponentsViewHolder.ComponentsDataModel,
        holder: ComponentsViewHolder,
        mediaPlayerAction: MediaPlayerAction
    ) {
        // copy() produces a new model with the requested media action and leaves the instance in
        // dataModelList unchanged.
        val updatedComponent = component.copy(mediaPlayerAction = mediaPlayerAction)
        // Bind horizontal list
        holder.bind(
            updatedComponent,
            componentsCallbacks,
            customCallbacks,
            this@RestaurantAdapter
        )

        // Get saved scroll state of the horizontal list
        val scrollState = swimLaneScrollingMap[holder.absoluteAdapterPosition]
        // Restore scroll state
        holder.onRestoreInstanceState(scrollState)
    }

    /**
     * The isVisible value from the caller holds for every row except changedQuantityPosition. For
     * that row the panel is forced visible. Example: changedQuantityPosition = 7 and a bind of row
     * 7 with isVisible = false gives VISIBLE, while a bind of row 3 with isVisible = false gives
     * GONE.
     */
    override fun handleQuickAddViewVisibility(quickAddView: CompactQuickAddView, isVisible: Boolean, productIndex: Int) {
        var visible = isVisible
        // The item whose quantity just changed keeps its panel open until it is auto-closed
        if (changedQuantityPosition == productIndex) {
            // Every rebind of the changed row restarts the 3-second countdown, because scheduling
            // first removes any dismissal that is still pending.
            scheduleQuickAddViewDismissal(productIndex)
            visible = true
        }
        quickAddView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * With a non-null index, every row except that index is refreshed with payload false, and
     * changedQuantityPosition is left as it is. With null, only the remembered changed row is
     * refreshed and then forgotten. An index outside 0 until itemCount does nothing.
     */
    override fun hideQuickAddViews(productIndex: Int?) {
        productIndex?.let { index ->
            if (index !in 0 until itemCount) {
                // if given index is out of bounds, no quick panel will be open anyway.
                return
            }
            // Hide quick add panel for all items except the changed one
            if (index == 0) {
                // Index 0: refreshes rows 1 through itemCount - 1. When itemCount is 1 the count
                // is 0 and no row is refreshed.
                notifyItemRangeChanged(index + 1, itemCount - 1, false)
            } else if (index == itemCount - 1) {
                notifyItemRangeChanged(0, itemCount - 1, false)
            } else {
                // aboveItems counts the rows after index and belowItems equals index. Example:
                // itemCount 10 and index 4 give aboveItems = 5 and belowItems = 4. The two range
                // calls then refresh rows 0..3 and 5..9, which skips row 4.
                val aboveItems = itemCount - 1 - index
                val belowItems = itemCount - 1 - aboveItems
                notifyItemRangeChanged(0, belowItems, false)
                notifyItemRangeChanged(index + 1, aboveItems, false)
            }
        } ?: changedQuantityPosition?.let { position ->
            notifyItemChanged(position, false)
            changedQuantityPosition = null
        }
    }

    /**
     * Calls hideQuickAddViews with no argument before recording the new position, so the earlier
     * changed row is refreshed and forgotten first. Only productIndex is then rebound.
     */
    override fun showQuickAddView(productIndex: Int) {
        hideQuickAddViews()
        changedQuantityPosition = productIndex
        // The payload true arrives in the payloads list of the three-argument onBindViewHolder for
        // this row.
        notifyItemChanged(productIndex, true)
    }

    /**
     * Arranges for the panel at productIndex to close after QUICK_ADD_VIEW_AUTO_CLOSE_DELAY. Any
     * earlier pending dismissal is dropped, whichever row it was for. If posting throws, the error
     * is logged and the panel stays open until another action refreshes the row.
     */
    override fun scheduleQuickAddViewDismissal(productIndex: Int) {
        try {
            Logger.d("[ITEM_QUANTITY] scheduleQuickAddViewDismissal -> [$productIndex]")
            // Must run before postDelayed. Otherwise rapid quantity changes would stack several
            // runnables, and an older one would close the panel early.
            clearAnimationHandlerQueue()
            uiHandler.postDelayed(
                {
                    // changedQuantityPosition is cleared only if it still points to this row. If
                    // showQuickAddView moved it to another row in the meantime, that row keeps its
                    // forced-open state. The notify below still refreshes the original row.
                    if (changedQuantityPosition == productIndex) {
                        changedQuantityPosition = null
                    }
                    notifyItemChanged(productIndex, false)
                },
                QUICK_ADD_VIEW_AUTO_CLOSE_DELAY
            )
        } catch (e: Exception) {
            // Failures are logged rather than rethrown, so a failed auto-close does not interrupt
            // the binding or the click path that triggered it.
            Logger.error(
                e,
                "Could not auto-close quick add view after 3\" at position ${productIndex}." +
                        " Leaving it open until closed by another action."
            )
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears every runnable and message posted to uiHandler, not
     * only those for a single position.
     */
    private fun clearAnimationHandlerQueue() = uiHandler.removeCallbacksAndMessages(null)

    /**
     * Payload-aware binding for the four holder types whose content changes partially, such as the
     * quick-add panel toggled by payload true or false. Each branch binds and returns only when
     * the position has a model. A null model, or any other holder type, falls through to super.
     */
    override fun onBindViewHolder(holder: BaseStyledViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is MenuItemViewHolder) {
            getComponent(position)?.let { item ->
                holder.bind(item, componentsCallbacks, customCallbacks, this@RestaurantAdapter, payloads)
                return
            }
        }

        if (holder is CardProductListViewHolder) {
            getComponent(position)?.let { item ->
                holder.bind(item, componentsCallbacks, customCallbacks, this@RestaurantAdapter, payloads)
                return
            }
        }

        if (holder is CardProductGridViewHolder) {
            getComponent(position)?.let { item ->
                holder.bind(item, componentsCallbacks, customCallbacks, this@RestaurantAdapter, payloads)
                return
            }
        }

        if (holder is ShopHeaderViewHolder) {
            getComponent(position)?.let { item ->
                holder.bind(item, customCallbacks, payloads)
                return
            }
        }
        // This is reached for every other holder type and whenever getComponent returns null for
        // the four types above.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Full bind. The model type picks the branch, and the holder type is checked inside it. If the
     * holder does not match, nothing is bound, except in the ComponentsDataModel branch, which
     * falls back to super. A null model at the position binds nothing. Item rows get an empty
     * payload list here, which marks a full bind with no partial update.
     */
    override fun onBindViewHolder(holder: BaseStyledViewHolder, position: Int) {
        val item = getComponent(position)
        item?.let {
            when {
                item is ShopProfileHeaderView.DataModel -> {
                    if (holder is ShopHeaderViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is RestaurantAllergensViewHolder.DataModel -> {
                    if (holder is RestaurantAllergensViewHolder) {
                        holder.bind(customCallbacks)
                    }
                }

                item is CategoryHeaderViewHolder.HeaderDataModel -> {
                    if (holder is CategoryHeaderViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is MenuItemView.DataModel -> {
                    if (holder is MenuItemViewHolder) {
                        holder.bind(
                            item,
                            componentsCallbacks,
                            customCallbacks,
                            this@RestaurantAdapter,
                            arrayListOf()
                        )
                    }
                }

                item is UnavailableItemsViewHolder.UnavailableItemsItem -> {
                    if (holder is UnavailableItemsViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is SearchBarView.SearchBarDataModel -> {
                    if (holder is SearchBarViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is PreviousOrdersViewHolder.PreviousOrdersDataModel -> {
                    if (holder is PreviousOrdersViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is CategoryGridViewHolder.CategoryGridModel -> {
                    if (holder is CategoryGridViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is MenuCategoryViewHolder.CategoryDataModel -> {
                    if (holder is MenuCategoryViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is NewChoiceViewHolder.NewChoiceDataModel -> {
                    if (holder is NewChoiceViewHolder) {
                        holder.bind(customCallbacks, this@RestaurantAdapter)
                    }
                }

                item is TextHeaderViewHolder.TextHeaderDataModel -> {
                    if (holder is TextHeaderViewHolder) {
                        holder.bind(item, this@RestaurantAdapter)
                    }
                }

                item is GroceriesItemView.DataModel -> {
                    if (holder is GroceriesViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is ProductCategoryViewHolder.ProductCategoryDataModel -> {
                    if (holder is ProductCategoryViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is ConsentViewHolder.ConsentModel -> {
                    if (holder is ConsentViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is CategoriesViewHolder.DataModel -> {
                    if (holder is CategoriesViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is CategoryViewHolder.CategoryDataModel -> {
                    if (holder is CategoryViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is SearchSuggestionViewHolder.SearchSuggestionModel -> {
                    if (holder is SearchSuggestionViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is SearchTermViewHolder.SearchSuggestionItem -> {
                    if (holder is SearchTermViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is CollapsedTermsViewHolder.CollapsedTermsModel -> {
                    if (holder is CollapsedTermsViewHolder) {
                        holder.bind(item, customCallbacks)
                    }
                }

                item is ShowAllCategoriesViewHolder.CategoriesItemModel -> {
                    if (holder is ShowAllCategoriesViewHolder) {
                        holder.bind(customCallbacks)
                    }
                }

                item is ShopActionsViewHolder.ShopActionsModel -> {
                    if (holder is ShopActionsViewHolder) {
                        holder.bind(customCallbacks)
                    }
                }

                item is ProductCardView.ProductCardDataModel -> {
                    // One model class serves both layouts. isGrid chooses which card holder is
                    // expected. That holder is created by the base adapter, since getItemViewType
                    // has no id for this model.
                    if (item.isGrid) {
                        if (holder is CardProductGridViewHolder) {
                            holder.bind(
                                item,
                                componentsCallbacks,
                                customCallbacks,
                                this@RestaurantAdapter,
                                arrayListOf()
                            )
                        }
                    } else {
                        if (holder is CardProductListViewHolder) {
                            holder.bind(
                                item,
                                componentsCallbacks,
                                customCallbacks,
                                this@RestaurantAdapter,
                                arrayListOf()
                            )
                        }
                    }
                }

                item is ComponentsViewHolder.ComponentsDataModel -> {
                    if (holder is ComponentsViewHolder) {
                        // Binds a copy that carries the adapter's mediaPlayerProvider and
                        // viewPool. recyclerViewPool is assigned on the copy, so the stored model
                        // keeps its own value. Swimlanes bound here always start with
                        // MediaPlayerAction.NONE.
                        val itemCopy = item.copy(mediaPlayerProvider = mediaPlayerProvider)
                        itemCopy.recyclerViewPool = viewPool
                        handleCardProductListSwimlane(itemCopy, holder, MediaPlayerAction.NONE)
                    } else {
                        // A swimlane model paired with a different holder type is handed to
                        // ComponentsAdapter instead of being skipped.
                        super.onBindViewHolder(holder, position)
                    }
                }

                item is EmptyStateViewHolder.DataModel -> {
                    if (holder is EmptyStateViewHolder) {
                        holder.bind(item)
                    }
                }

                else -> super.onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Checks the model's class against each branch in order and returns the first match. Each id
     * here must have exactly one case in onCreateViewHolder, and the model needs a matching branch
     * in onBindViewHolder. Models with no branch here, including product cards and swimlanes, take
     * their ids from ComponentsAdapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getComponent(position) is ShopProfileHeaderView.DataModel -> 12345
            getComponent(position) is RestaurantAllergensViewHolder.DataModel -> 12346
            getComponent(position) is CategoryHeaderViewHolder.HeaderDataModel -> 12347
            getComponent(position) is MenuItemView.DataModel -> 12348
            getComponent(position) is UnavailableItemsViewHolder.UnavailableItemsItem -> 12349
            getComponent(position) is PreviousOrdersViewHolder.PreviousOrdersDataModel -> 12350
            getComponent(position) is CategoryGridViewHolder.CategoryGridModel -> 12352
            getComponent(position) is MenuCategoryViewHolder.CategoryDataModel -> 12351
            getComponent(position) is NewChoiceViewHolder.NewChoiceDataModel -> 12353
            getComponent(position) is GroceriesItemView.DataModel -> 12355
            getComponent(position) is ProductCategoryViewHolder.ProductCategoryDataModel -> 12361
            getComponent(position) is ConsentViewHolder.ConsentModel -> 12357
            getComponent(position) is CategoryViewHolder.CategoryDataModel -> 12358
            getComponent(position) is SearchSuggestionViewHolder.SearchSuggestionModel -> 12360
            getComponent(position) is SearchTermViewHolder.SearchSuggestionItem -> 12359
            getComponent(position) is CollapsedTermsViewHolder.CollapsedTermsModel -> 12362
            getComponent(position) is TextHeaderViewHolder.TextHeaderDataModel -> 12354
            getComponent(position) is ShowAllCategoriesViewHolder.CategoriesItemModel -> 12363
            getComponent(position) is CategoriesViewHolder.DataModel -> 12364
            getComponent(position) is ShopActionsViewHolder.ShopActionsModel -> 12365
            getComponent(position) is EmptyStateViewHolder.DataModel -> 12366
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Inflates the layout for each view type id defined in getItemViewType without attaching it to
     * the parent, because RecyclerView attaches it. Ids with no case here drop through to
     * ComponentsAdapter.
     */
    @Suppress("ComplexMethod", "LongMethod")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStyledViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            12345 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_v3_shop_header, parent, false)
                return ShopHeaderViewHolder(contentView)
            }

            12346 -> {
                val contentView = inflater.inflate(LayoutIds.list_footer_restaurant_menu, parent, false)
                return RestaurantAllergensViewHolder(contentView)
            }

            12347 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_menu_category_header, parent, false)
                return CategoryHeaderViewHolder(contentView)
            }

            12348 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_v3_menu_item, parent, false)
                return MenuItemViewHolder(contentView)
            }

            12349 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_menu_unavailable_items, parent, false)
                return UnavailableItemsViewHolder(contentView)
            }

            12350 -> {
                val contentView = inflater.inflate(LayoutIds.list_header_previous_orders, parent, false)
                return PreviousOrdersViewHolder(contentView)
            }

            12351 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_product_category, parent, false)
                return MenuCategoryViewHolder(contentView)
            }

            12352 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_groceries_category_grid, parent, false)
                return CategoryGridViewHolder(contentView)
            }

            12353 -> {
                val contentView = inflater.inflate(
                    LayoutIds.layout_item_reorder_new_choice, parent,
                    false
                )
                return NewChoiceViewHolder(contentView)
            }

            12355 -> {
                val contentView = inflater.inflate(
                    LayoutIds.list_item_v3_groceries_menu_item, parent,
                    false
                )
                return GroceriesViewHolder(contentView)
            }

            12361 -> {
                // Same layout as 12351. The distinct id keeps ProductCategoryViewHolder and
                // MenuCategoryViewHolder recycled separately.
                val contentView = inflater.inflate(LayoutIds.list_item_product_category, parent, false)
                return ProductCategoryViewHolder(contentView)
            }

            12357 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_search_consent, parent, false)
                return ConsentViewHolder(contentView)
            }

            12358 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_category_suggestion, parent, false)
                return CategoryViewHolder(contentView)
            }

            // Ids 12359, 12360 and 12362 all inflate list_item_suggestion. Their separate ids keep
            // the three holder classes apart in the recycled view pool.
            12359 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_suggestion, parent, false)
                return SearchTermViewHolder(contentView)
            }

            12360 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_suggestion, parent, false)
                return SearchSuggestionViewHolder(contentView)
            }

            12362 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_suggestion, parent, false)
                return CollapsedTermsViewHolder(contentView)
            }

            12354 -> {
                val contentView = inflater.inflate(LayoutIds.layout_reorder_header, parent, false)
                return TextHeaderViewHolder(contentView)
            }

            12363 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_show_all_categories, parent, false)
                return ShowAllCategoriesViewHolder(contentView)
            }

            12364 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_categories_swimlane, parent, false)
                return CategoriesViewHolder(contentView)
            }

            12365 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_grid_shortcuts, parent, false)
                return ShopActionsViewHolder(contentView)
            }

            12366 -> {
                val contentView = inflater.inflate(LayoutIds.list_item_empty_state, parent, false)
                return EmptyStateViewHolder(contentView)
            }
        }

        // Reached for every id that was not matched above, including those that ComponentsAdapter
        // itself produced.
        return super.onCreateViewHolder(parent, viewType)
    }

    // region Recent searches
    fun removeRecentSearch(component: ComponentDataModel) {
        // Removes one recent-search row, then repairs the rows around it. If there is no
        // collapsed-terms row, another suggestion may be marked as last and the header may be
        // dropped. If a collapsed row exists, one hidden term is brought back out of it. The
        // collapsed row found is the first one in the list.
        val collapsedSuggestions = dataModelList.firstOrNull {
            it is CollapsedTermsViewHolder.CollapsedTermsModel
        } as? CollapsedTermsViewHolder.CollapsedTermsModel
        // The index is taken before the removal, because the notifications below report the
        // position the row had in the list as it was displayed.
        val suggestionIndex = dataModelList.indexOf(component)
        dataModelList.remove(component)

        // Collapsed suggestions do not exist
        if (collapsedSuggestions == null) {
            val recentSuggestions = dataModelList.filterIsInstance<SearchSuggestionItem>()
            val lastRecentItem = recentSuggestions.firstOrNull { it.isLastRecentSearchItem }
            // No remaining suggestion is marked as last -> Mark the previous one as last
            if (lastRecentItem == null && recentSuggestions.isNotEmpty()) {
                // This assumes the last remaining suggestion sits just above the removed row.
                // Example: suggestions at 3, 4 and 5, with 5 marked last. Removing 5 gives
                // suggestionIndex 5, and row 4 is replaced by a copy marked last. Row 5 is then
                // reported removed and row 4 changed.
                dataModelList[suggestionIndex - 1] =
                    recentSuggestions.last().copy(isLastRecentSearchItem = true)
                notifyItemRemoved(suggestionIndex)
                notifyItemChanged(suggestionIndex - 1)
            } else {
                notifyItemRemoved(suggestionIndex)
            }

            // Runs only in this branch, because a collapsed row still holds terms and so recent
            // searches remain.
            removeHeaderIfNeeded()
            return
        }

        // Collapsed suggestions exist
        val hiddenSearches = collapsedSuggestions.hiddenTerms
        // The search happens after the removal, so the index already reflects the shift caused by
        // the removed row.
        val collapsedTermsIndex = dataModelList.indexOfFirst { it is CollapsedTermsViewHolder.CollapsedTermsModel }

        if (hiddenSearches.size == 1) {
            // Collapsed suggestions only has one search -> Replace it with the search item
            notifyItemRemoved(suggestionIndex)
            // A collapsed row that holds a single term is replaced in place by that term, marked
            // last. The list size drops by one, which the removal notice above reports.
            dataModelList[collapsedTermsIndex] = hiddenSearches[0].copy(isLastRecentSearchItem = true)
            notifyItemChanged(collapsedTermsIndex)
        } else {
            // Remove first search & add it as a standalone item
            val toAdd = hiddenSearches.firstOrNull() ?: return

            // apply changes hiddenTerms on the same collapsed instance. The assignment puts that
            // same object back at its index.
            dataModelList[collapsedTermsIndex] = collapsedSuggestions.apply {
                hiddenTerms = hiddenSearches.toMutableList().apply { remove(toAdd) }.toList()
            }
            dataModelList.add(collapsedTermsIndex, toAdd)
            // One row was removed and one inserted, so the size is unchanged and only change
            // notices are sent. Example: suggestions at 2, 3 and 4, collapsed row at 5 with hidden
            // terms a and b. Removing row 3 moves the collapsed row to 4. Term a is inserted at 4,
            // and the collapsed row ends at 5. Rows 3..4 (count 4 - 3 + 1 = 2) are refreshed, then
            // row 5.
            notifyItemRangeChanged(suggestionIndex, collapsedTermsIndex - suggestionIndex + 1)
            notifyItemChanged(collapsedTermsIndex + 1)
        }
    }

    /**
     * The header is the first HeaderDataModel whose isHeaderWithoutDivider flag is set. It is
     * removed only when no SearchSuggestionItem remains anywhere in dataModelList.
     */
    private fun removeHeaderIfNeeded() {
        val recentSuggestions = dataModelList.mapNotNull { it as? SearchSuggestionItem }

        // Remove header as well if there are not any more recent search suggestions
        val headerIndex = dataModelList.indexOfFirst {
            it is CategoryHeaderViewHolder.HeaderDataModel && it.isHeaderWithoutDivider
        }
        // headerIndex is -1 when no such header exists, and this check then skips the removal.
        if (recentSuggestions.isEmpty() && headerIndex >= 0) {
            dataModelList.removeAt(headerIndex)
            notifyItemRemoved(headerIndex)
        }
    }
    // endregion
}
