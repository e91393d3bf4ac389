/*
 * Shows a list of server-described components in a RecyclerView. getItemViewType maps each model's
 * runtime class to an integer view type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder binds the model, sending carousels, swimlanes, video banners,
 * jalnetec, offers and priority delivery models through handlers that add the shared view pool,
 * media player pool and callbacks. setComponents, switchComponents, replaceComponent,
 * removeComponent, updateTogglePosition and hideJalnetec change the backing list in place, and
 * most of them issue matching notify calls. Nested-list holders are tracked while attached so
 * isInIdleState can check scroll idleness recursively. Nested scroll states are saved on recycle
 * and restored on bind, keyed by adapter position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.Action
import app.action.Command
import app.action.TriggerCommand
import app.cart3.MaxQuantityInfo
import app.search.model.MenuItem
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileHeaderView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutTypeHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentListViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.LegacyShopViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.RestaurantCoverViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.RestaurantViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopShortcutViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopCardViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopProductViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.SupermarketViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.BannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentsViewHolder.ComponentsDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ToggleViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.RubyCounterView
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView.PreloadableAdapter
import gr.bribenor.com.clickdelivery.presentation.views.v3.ImageCaptionedView
import gr.bribenor.com.clickdelivery.presentation.views.v3.ImageCaptionedViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.InfoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.InfoViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.RubyCounterViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.ShopCouponSelectionView.CouponSelectionModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.ShopCouponSelectionViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.account.AccountItemView
import gr.bribenor.com.clickdelivery.presentation.views.v3.account.AccountItemViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner.GamificationBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner.GamificationBannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo.BannerLogoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo.BannerLogoViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV10View.BannerSubscriptionDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV10ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV11View.BannerSubscriptionV11DataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV11ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV12View.BannerSubscriptionV12DataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV12ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV20View.DataModel as BannerSubscriptionV20DataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV20ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.PrimaryButtonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.PrimaryButtonViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.SecondaryButtonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.SecondaryButtonViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage.CaptionedImageView.CaptionedImageDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage.CaptionedImageViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.carousel.CarouselComponentHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.carousel.CarouselComponentView
import gr.bribenor.com.clickdelivery.presentation.views.v3.carousel.CarouselComponentView.CarouselDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderBaseView.DynamicHeaderDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderExpandedViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.CategoryFilterView
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.CategoryFilterViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ActionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ActionHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ButtonInfoView.ButtonInfoDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ButtonInfoViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.SectionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.SectionHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView.ToggleDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.label.LabelTextView.DataModel as LabelDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.label.LabelTextViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.offers.OffersComponentView.OffersDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.offers.OffersComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.MultipleOrderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.MultipleOrderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderView.OrderDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.PillsRowView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.PillsRowViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails.OrderAddonView.AddonDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails.OrderAddonViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails.OrderProductView
import gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails.OrderProductViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecBannerView.JalnetecBannerDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecBannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecComponentView.ExpiredCallback
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecComponentView.JalnetecComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecStandardBannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.priority.PriorityDeliveryGroupView
import gr.bribenor.com.clickdelivery.presentation.views.v3.priority.PriorityDeliveryGroupView.DataModel as PriorityDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.priority.PriorityViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductListViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductV20View.DataModel as CardProductV20DataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductV20ViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductGridViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.ProductCardView
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopHeaderRubiesView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.status_pill.StatusPillView.DataModel as StatusPillDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.status_pill.StatusPillViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.status_text.StatusTextSubscriptionView.DataModel as StatusTextDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.status_text.StatusTextViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.stories.StoriesView.StoriesDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.stories.StoriesViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.stories.StoryProductView
import gr.bribenor.com.clickdelivery.presentation.views.v3.stories.StoryProductViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.tier.TierRowView
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.SmallTileViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileV30View.TileDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileView
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileViewSmall.SmallDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TilesViewGroup
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TilesViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.V30TileViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.video.BannerVideoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.video.BannerVideoView.BannerVideoItem
import gr.bribenor.com.clickdelivery.presentation.views.v3.video.BannerVideoViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.wrapper.WrapperView.DataModel as WrapperDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.wrapper.WrapperViewHolder
import gr.bribenor.com.clickdelivery.video.MediaPlayerAction
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import io.reactivex.rxjava3.core.Flowable
import image2.ImageOptions
import app.tier.TierRowViewHolder
import ui.component.CardShopComponent
import ui.component.DomainImageType
import ui.component.PriorityDeliveryComponent

/**
 * dataModelList is the very MutableList passed in, not a copy, and components exposes that same
 * list. When componentsCallbacks is null, every forwarded event and command is dropped. toggleable
 * decides the holder for shop models without an explicit mode and whether preloading pauses.
 * viewPool and mediaPlayerProvider are passed down to nested lists and video-capable components.
 * mediaPlayerAction is the action that carousels and video banners get on a full bind, and
 * setComponents replaces it.
 */
open class ComponentsAdapter(
    internal val dataModelList: MutableList<ComponentDataModel>,
    internal val componentsCallbacks: ComponentCallbacks?,
    private val toggleable: LayoutTypeHolder? = null,
    val viewPool: RecyclerView.RecycledViewPool?,
    val mediaPlayerProvider: MediaPlayerPool? = null,
    private var mediaPlayerAction: MediaPlayerAction = MediaPlayerAction.NONE
) : RecyclerView.Adapter<BaseStyledViewHolder>(), PreloadableAdapter {

    /**
     * Owner tag written by setComponents and copied into every carousel model at bind time. It
     * stays null until setComponents passes one.
     */
    private var owner: String? = null

    /**
     * Binds a swimlane, with the given media action replacing the model's own. It then hands the
     * nested list the scroll state saved for this adapter position. onViewRecycled fills
     * swimLaneScrollingMap, and a position with no entry passes null. setComponents clears the
     * map, so states saved for an earlier list are not reused.
     */
    private fun handleSwimLane(
        component: ComponentsDataModel,
        viewHolder: ComponentsViewHolder,
        action: MediaPlayerAction
    ) {
        viewHolder.bind(
            component.copy(mediaPlayerAction = action),
            componentsCallbacks
        )
        viewHolder.onRestoreInstanceState(swimLaneScrollingMap[viewHolder.absoluteAdapterPosition])
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. Each must
     * stay unique. The numbers have gaps, and -1, returned for unknown models, is not among them,
     * so such models reach the skeleton fallback in onCreateViewHolder.
     */
    companion object {
        private const val SECTION_HEADER = 0
        private const val SHOP_CARD = 1
        private const val SHOP_LEGACY = 2
        private const val BUTTON_INFO = 3
        private const val STATIC_COMPONENT = 4
        private const val BANNER_COMPONENT = 5
        private const val SHOP_PRODUCT_COMPONENT = 6
        private const val SHOP_SHORTCUT_COMPONENT = 7
        private const val QUICK_FILTER_COMPONENT = 9
        private const val GRID_COMPONENT = 10
        private const val INFO_COMPONENT = 11
        private const val SHOP_COUPON_SELECTION_COMPONENT = 12

        private const val IMAGE_CAPTIONED_COMPONENT = 16
        private const val RUBY_COUNTER_COMPONENT = 17
        private const val TILES_GROUP_COMPONENT = 19
        private const val SEARCH_BAR_COMPONENT = 20
        private const val SHOP_COMPACT_COMPONENT = 21
        private const val PRIMARY_BUTTON_COMPONENT = 22
        private const val SECONDARY_BUTTON_COMPONENT = 23
        private const val LAUNCHER_HEADER_COMPONENT = 24
        private const val NOTIFICATION_COMPONENT = 25
        private const val JALNETEC_COMPONENT = 26
        private const val ACTION_HEADER_COMPONENT = 27
        private const val GRID_PRODUCT_SHOP_COMPONENT = 28
        private const val STORIES_COMPONENT = 29
        private const val STORY_PRODUCT_COMPONENT = 30
        private const val TOGGLE_HEADER_COMPONENT = 31
        private const val SKELETON_COMPONENT = 32
        private const val GAMIFICATION_BANNER = 34
        private const val ORDER_ADDON_COMPONENT = 36
        private const val ORDER_PRODUCT_COMPONENT = 37
        private const val TIER_COMPONENT = 39
        private const val CAPTIONED_IMAGE_COMPONENT = 40
        private const val ACCOUNT_ITEM = 41
        private const val SHOP_HEADER_COMPONENT = 42
        private const val BANNER_VIDEO_COMPONENT = 43
        private const val TILE_COMPONENT = 44
        private const val SELECTED_FILTERS_COMPONENT = 45
        private const val CAROUSEL_COMPONENT = 46
        private const val PRODUCT_SHOP_COMPONENT = 47
        private const val ORDER_COMPONENT = 48
        private const val MULTIPLE_ORDER_COMPONENT = 49
        private const val JALNETEC_STANDARD_BANNER_COMPONENT = 50
        private const val JALNETEC_EXPANDED_BANNER_COMPONENT = 51
        private const val TILE_SMALL_COMPONENT = 52
        private const val PILLS_ROW_COMPONENT = 53
        private const val DYNAMIC_HEADER_COMPONENT = 54
        private const val SUPERMARKET_COMPONENT = 55
        private const val CATEGORY_FILTER_COMPONENT = 56
        private const val BANNER_LOGO_COMPONENT = 57
        private const val STATUS_PILL_COMPONENT = 58
        private const val TILE_V30_COMPONENT = 59
        private const val STATUS_TEXT_SUBSCRIPTION_COMPONENT = 60
        private const val LABEL_COMPONENT = 61
        private const val BANNER_SUBSCRIPTION_V10_COMPONENT = 62
        private const val BANNER_SUBSCRIPTION_V11_COMPONENT = 63
        private const val BANNER_SUBSCRIPTION_V12_COMPONENT = 64
        private const val BANNER_SUBSCRIPTION_V20_COMPONENT = 65
        private const val WRAPPER_COMPONENT = 66
        private const val CARD_PRODUCT_V20_COMPONENT = 67
        private const val DYNAMIC_BANNER_COMPONENT = 68
        private const val OFFERS_COMPONENT = 69
        private const val DYNAMIC_HEADER_COMPONENT_V20 = 70
        private const val PRIORITY_DELIVERY_COMPONENT = 71
    }

    /**
     * The offers holder most recently attached to the window, read by isInIdleState. Detaching or
     * recycling any offers holder resets it to null.
     */
    private var offersSwimlane: OffersComponentViewHolder? = null

    /**
     * The jalnetec holder most recently attached, read by isInIdleState. It is reset to null when
     * any jalnetec holder is detached or recycled.
     */
    private var jalnetecSwimlane: JalnetecComponentViewHolder? = null

    // Positions of components that can host a video player, directly or inside a swimlane
    fun getVideoPlayerIndices(): List<Int> {
        // Each position maps to itself or to -1, and the -1 entries are filtered out afterwards,
        // so the result stays in ascending order. A swimlane counts only if one of its direct
        // children is a BannerVideoItem. For example, [section header, swimlane with a video,
        // carousel] gives [1, 2].
        return dataModelList.mapIndexed { index, data ->
            when (data) {
                is BannerVideoItem,
                is CarouselDataModel,
                is ShopProfileHeaderView.DataModel,
                is DynamicHeaderDataModel -> index
                is ComponentsDataModel ->
                    if (data.components.filterIsInstance<BannerVideoItem>().isNotEmpty()) index else -1
                else -> -1
            }
        }.filter { it != -1 }
    }

    /**
     * Binds a priority delivery group with callbacks that turn its two user events into
     * TriggerCommands and forward them through componentsCallbacks. It then restores the saved
     * nested scroll state for the row's position, as swimlanes do.
     */
    private fun handlePriorityDelivery(viewHolder: PriorityViewHolder, dataModel: PriorityDeliveryGroupView.DataModel) {
        viewHolder.bind(dataModel, object : PriorityDeliveryGroupView.Callbacks {

            override fun onActionClicked(action: String) {
                // An action click becomes a ShowInfoFromAction carrying the raw action string,
                // wrapped with two empty lists.
                val command = TriggerCommand(
                    emptyList(),
                    emptyList(),
                    Action.ShowInfoFromAction(action)
                )
                componentsCallbacks?.executeCommand(command)
            }

            override fun onOptionSelected(key: String, value: String, tracking: PriorityDeliveryComponent.Choice.ChoiceTracking?) {
                // The selection carries the id of the model bound here, together with the chosen
                // key, value and optional tracking. It is wrapped in a TriggerCommand with two
                // empty lists, like the action click.
                val action = Action.PriorityDeliveryAction(
                    dataModel.id,
                    key,
                    value,
                    tracking
                )
                val command = TriggerCommand(
                    emptyList(),
                    emptyList(),
                    action
                )
                componentsCallbacks?.executeCommand(command)
            }
        })
        // Reads the state that onViewRecycled stored when a priority holder was last recycled.
        viewHolder.onRestoreInstanceState(swimLaneScrollingMap[viewHolder.absoluteAdapterPosition])
    }

    /**
     * Binds a video banner, with the given media action replacing the model's own. Its callbacks
     * forward click, swipe, render and command events to componentsCallbacks and lease players
     * from mediaPlayerProvider. With no provider, a player request yields null and a clear does
     * nothing.
     */
    private fun handleBannerVideo(
        item: BannerVideoItem,
        viewHolder: BannerVideoViewHolder,
        action: MediaPlayerAction
    ) {
        viewHolder.bind(
            item.copy(mediaPlayerAction = action),
            object : BannerVideoView.Callbacks {

                override fun onClick(uuid: String) {
                    componentsCallbacks?.onClick(uuid)
                }

                override fun onSwipe(uuid: String) {
                    componentsCallbacks?.onSwipe(uuid)
                }

                override fun onRender(uuid: String) {
                    componentsCallbacks?.onRender(uuid)
                }

                // Video banners receive no quantity stream: getFlowable always answers null and
                // removeFlowable does nothing.
                override fun getFlowable(item: MenuItem, shopId: Int): Flowable<MaxQuantityInfo>? {
                    return null
                }

                override fun removeFlowable(item: MenuItem, shopId: Int) {
                }

                override fun executeCommand(command: Command) {
                    componentsCallbacks?.executeCommand(command)
                }

                // Players come from the shared pool. The view hands them back by id through
                // onMediaPlayerClear.
                override fun onMediaPlayerRequest(): MediaPlayerPool.PooledPlayer? {
                    return mediaPlayerProvider?.requestPlayer()
                }

                override fun onMediaPlayerClear(id: String) {
                    mediaPlayerProvider?.freePlayer(id)
                }
            }
        )
    }

    /**
     * Same callback wiring as handleBannerVideo, but the carousel is bound to a copy that also
     * carries the adapter's current owner. The model stored in the list keeps its original owner
     * and action.
     */
    private fun handleCarousel(
        component: CarouselDataModel,
        viewHolder: CarouselComponentHolder,
        mediaPlayerAction: MediaPlayerAction
    ) {
        viewHolder.bind(
            component.copy(
                owner = owner,
                mediaPlayerAction = mediaPlayerAction
            ),
            object : CarouselComponentView.Callbacks {

                override fun onClick(uuid: String) {
                    componentsCallbacks?.onClick(uuid)
                }

                override fun onSwipe(uuid: String) {
                    componentsCallbacks?.onSwipe(uuid)
                }

                override fun onRender(uuid: String) {
                    componentsCallbacks?.onRender(uuid)
                }

                // As with video banners, carousels are offered no quantity stream, and removal is
                // a no-op.
                override fun getFlowable(item: MenuItem, shopId: Int): Flowable<MaxQuantityInfo>? {
                    return null
                }

                override fun removeFlowable(item: MenuItem, shopId: Int) {
                }

                override fun executeCommand(command: Command) {
                    componentsCallbacks?.executeCommand(command)
                }

                override fun onMediaPlayerRequest(): MediaPlayerPool.PooledPlayer? {
                    return mediaPlayerProvider?.requestPlayer()
                }

                override fun onMediaPlayerClear(id: String) {
                    mediaPlayerProvider?.freePlayer(id)
                }
            }
        )
    }

    /**
     * A live view of the backing list, not a snapshot, so later changes made through the adapter
     * show through it.
     */
    val components: List<ComponentDataModel>
        get() = dataModelList

    /**
     * Stores a new position on the first toggle model with this uuid by putting a copy in its
     * slot. No notify call is made, so the visible row is not rebound, and the value is picked up
     * the next time that row binds. An unknown uuid changes nothing.
     */
    fun updateTogglePosition(uuid: String, position: Int) {
        val updateModel = dataModelList.filterIsInstance<ToggleDataModel>().firstOrNull { it.uuid == uuid }
        updateModel?.let {
            val index = dataModelList.indexOf(it)
            if (index != -1) {
                dataModelList[index] = it.copy(position = position)
            }
        }
    }

    /**
     * Rebinds every shop row in place and leaves all other rows alone. For example, a list with
     * shops at positions 2 and 5 sends two notifyItemChanged calls.
     */
    fun notifyShops() {
        for (index in dataModelList.indices) {
            if (dataModelList[index] is ShopViewDataModel) notifyItemChanged(index)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The same listener instance is removed before it is added, so attaching the adapter to
        // the same RecyclerView again still leaves a single registration.
        recyclerView.removeOnScrollListener(componentsScrollListener)
        recyclerView.addOnScrollListener(componentsScrollListener)
    }

    /**
     * Unregisters the shared listener, so a RecyclerView that no longer shows this adapter stops
     * updating isIdle and stops firing swipe and carousel-loading callbacks.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(componentsScrollListener)
    }

    /**
     * Preloading pauses only while the legacy layout is selected. With no toggleable holder the
     * left side is null, the comparison is false, and preloading continues.
     */
    override fun pausePreloading(): Boolean {
        return toggleable?.getLayoutType()?.value == LayoutType.LEGACY.value
    }

    /**
     * Gathers the images to preload for the given positions, in list order, flattened into one
     * list. slice throws for a range that reaches past the list, so ranges must lie inside 0 until
     * itemCount. An empty range returns an empty list.
     */
    override fun getItemRangeImageOptions(context: Context, range: IntRange): List<ImageOptions> {
        return dataModelList.slice(range).map { it.getImagesToPreload(context) }.flatten()
    }

    /**
     * Removes the first entry equal to the model, which need not be the same instance, and
     * notifies that single position. A model that is not in the list is ignored. Unlike
     * switchComponents, this does not report an empty state.
     */
    fun removeComponent(component: ComponentDataModel) {
        val index = dataModelList.indexOf(component)
        if (index != -1) {
            dataModelList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Puts the model at index and rebinds that row. On an empty list this does nothing. Otherwise
     * index must lie within the list, since the assignment throws for any other value.
     */
    fun replaceComponent(index: Int, component: ComponentDataModel) {
        if (dataModelList.isNotEmpty()) {
            dataModelList[index] = component
            notifyItemChanged(index)
        }
    }

    /**
     * Replaces the whole list and resets the per-list state: media action, saved nested scroll
     * states and owner. A full notifyDataSetChanged is sent because old and new lists are not
     * compared. The empty state is then reported. loadShopCarouselItems is posted to the main
     * looper, so it runs in a later main-thread message rather than during this call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setComponents(components: List<ComponentDataModel>, owner: String? = null, mediaPlayerAction: MediaPlayerAction = MediaPlayerAction.NONE) {
        this.mediaPlayerAction = mediaPlayerAction
        // Saved states are keyed by position, so they must be dropped together with the list they
        // belonged to.
        swimLaneScrollingMap.clear()
        // The argument must not be this adapter's own list, which components returns. clear runs
        // first and would empty it before addAll copies from it.
        dataModelList.clear()
        dataModelList.addAll(components)
        this.owner = owner
        notifyDataSetChanged()
        // Runs after the notify, so the empty-state check sees the new contents.
        handleEmptyState()
        Handler(Looper.getMainLooper()).post {
            componentsCallbacks?.loadShopCarouselItems()
        }
    }

    // Replaces the components with the given uuid or parent uuid by the new list, at the position of the first one
    fun switchComponents(uuid: String, list: List<ComponentDataModel>) {
        // Matches the model with this uuid and any model whose parent is that uuid. For example,
        // [A, B with parent A, C] with uuid A and a new list [X, Y] finds indices [0, 1], removes
        // both and inserts at 0, giving [X, Y, C]. It then notifies a removal of two items at 0
        // followed by an insertion of two.
        val switched = dataModelList.filter { it.uuid == uuid || it.parent == uuid }
        if (switched.isNotEmpty()) {
            // Indices are collected before removeAll and sorted, so firstIndex is the earliest
            // matched position, and the new list is inserted there.
            val indices = switched.map { dataModelList.indexOf(it) }.sorted()
            dataModelList.removeAll(switched)
            val firstIndex = indices.first()
            if (list.isNotEmpty()) {
                dataModelList.addAll(firstIndex, list)
                // Exactly one match replaced by exactly one item is reported as a change, so the
                // row rebinds in place. Any other shape is reported as a removal followed by an
                // insertion starting at the same index.
                if (indices.size == 1) {
                    if (list.size == 1) {
                        notifyItemChanged(firstIndex)
                    } else {
                        notifyItemRemoved(firstIndex)
                        notifyItemRangeInserted(firstIndex, list.size)
                    }
                } else {
                    notifyItemRangeRemoved(firstIndex, indices.size)
                    notifyItemRangeInserted(firstIndex, list.size)
                }
            } else {
                // An empty replacement only removes. For example, two matches at 3 and 4 send a
                // single removal of two items starting at 3.
                notifyItemRangeRemoved(indices.first(), indices.size)
            }
        }
        // Runs whether or not anything matched, so a call with an unknown uuid can still report
        // the empty state.
        handleEmptyState()
    }

    /**
     * Reports only when the list has no real content; nothing is sent otherwise. The flag tells
     * the callback whether a selected-filters row is present. [dynamic header, selected filters]
     * reports true, while an empty list reports false.
     */
    private fun handleEmptyState() {
        if (isEmpty()) componentsCallbacks?.onEmptyState(
            dataModelList.filterIsInstance<SelectedFiltersView.FilterDataModel>()
                .isNotEmpty()
        )
    }

    /**
     * Chooses the code by the runtime class of the model, and the first matching branch wins. A
     * null model, from a position outside the list, and any class not listed both give -1, which
     * onCreateViewHolder turns into a skeleton row.
     */
    override fun getItemViewType(position: Int): Int {
        val component = getComponent(position)
        return when (component) {
            is SectionHeaderView.SectionDataModel -> SECTION_HEADER
            is ShopViewDataModel -> when (component.mode) {
                // An explicit card mode overrides the toggle. For example, a CARD mode shop gets
                // SHOP_CARD even while the legacy layout is selected.
                CardShopComponent.CardMode.MEDIA_HEADING -> SUPERMARKET_COMPONENT
                CardShopComponent.CardMode.CARD -> SHOP_CARD
                CardShopComponent.CardMode.LEGACY -> SHOP_LEGACY
                // Without an explicit mode the selected layout type decides
                else -> if (toggleable?.getLayoutType()?.value == LayoutType.CARD.value) SHOP_CARD else SHOP_LEGACY
            }
            is RestaurantViewHolder.RestaurantDataModel -> SHOP_COMPACT_COMPONENT
            is ComponentsDataModel -> STATIC_COMPONENT
            is BannerViewHolder.BannerDataModel -> BANNER_COMPONENT
            is ShopProductViewHolder.DataModel -> SHOP_PRODUCT_COMPONENT
            is ShopShortcutViewHolder.DataModel -> SHOP_SHORTCUT_COMPONENT
            is RestaurantCoverViewHolder.CoverDataModel -> QUICK_FILTER_COMPONENT
            is ComponentListViewHolder.DataModel -> GRID_COMPONENT
            is InfoView.InfoDataModel -> INFO_COMPONENT
            is CouponSelectionModel -> SHOP_COUPON_SELECTION_COMPONENT
            is ImageCaptionedView.ImageCaptionedDataModel -> IMAGE_CAPTIONED_COMPONENT
            is RubyCounterView.RubyCounterDataModel -> RUBY_COUNTER_COMPONENT
            is TilesViewGroup.TilesGroupModel -> TILES_GROUP_COMPONENT
            is SearchBarView.SearchBarDataModel -> SEARCH_BAR_COMPONENT
            is PrimaryButtonView.PrimaryButtonDataModel -> PRIMARY_BUTTON_COMPONENT
            is SecondaryButtonView.SecondaryButtonDataModel -> SECONDARY_BUTTON_COMPONENT
            is LauncherHeaderView.LauncherHeaderDataModel -> LAUNCHER_HEADER_COMPONENT
            is NotificationView.ViewNotification -> NOTIFICATION_COMPONENT
            is JalnetecComponentDataModel -> JALNETEC_COMPONENT
            is ActionHeaderView.DataModel -> ACTION_HEADER_COMPONENT
            is ProductCardView.ProductCardDataModel -> if (component.isGrid) {
                // isGrid selects the grid holder; any other product card gets the list holder.
                GRID_PRODUCT_SHOP_COMPONENT
            } else PRODUCT_SHOP_COMPONENT
            is StoriesDataModel -> STORIES_COMPONENT
            is StoryProductView.StoryProductDataModel -> STORY_PRODUCT_COMPONENT
            is ButtonInfoDataModel -> BUTTON_INFO
            is ToggleDataModel -> TOGGLE_HEADER_COMPONENT
            is SkeletonView.DataModel -> SKELETON_COMPONENT
            is GamificationBannerView.GamificationBannerDataModel -> GAMIFICATION_BANNER
            is MultipleOrderView.MultipleOrderDataModel -> MULTIPLE_ORDER_COMPONENT
            is OrderDataModel -> ORDER_COMPONENT
            is AddonDataModel -> ORDER_ADDON_COMPONENT
            is OrderProductView.OrderProductDataModel -> ORDER_PRODUCT_COMPONENT
            is TierRowView.TierDataModel -> TIER_COMPONENT
            is CaptionedImageDataModel -> CAPTIONED_IMAGE_COMPONENT
            is AccountItemView.DataModel -> ACCOUNT_ITEM
            is ShopHeaderRubiesView.DataModel -> SHOP_HEADER_COMPONENT
            is BannerVideoItem -> BANNER_VIDEO_COMPONENT
            is TileView.DataModel -> TILE_COMPONENT
            is SelectedFiltersView.FilterDataModel -> SELECTED_FILTERS_COMPONENT
            is CategoryFilterView.CategoryFilterDataModel -> CATEGORY_FILTER_COMPONENT
            is CarouselComponentView.CarouselDataModel -> CAROUSEL_COMPONENT
            is JalnetecBannerDataModel -> when (component.type) {
                // Full-width and expanded banners share the expanded layout. Every other image
                // type, including any added later, uses the standard banner.
                DomainImageType.FULL_WIDTH, DomainImageType.EXPANDED -> JALNETEC_EXPANDED_BANNER_COMPONENT
                else -> JALNETEC_STANDARD_BANNER_COMPONENT
            }
            is SmallDataModel -> TILE_SMALL_COMPONENT
            is PillsRowView.PillsRowDataModel -> PILLS_ROW_COMPONENT
            is DynamicHeaderDataModel -> if (component.coverAsset == null) DYNAMIC_HEADER_COMPONENT else DYNAMIC_HEADER_COMPONENT_V20
            is BannerLogoView.BannerLogoDataModel -> BANNER_LOGO_COMPONENT
            is StatusPillDataModel -> STATUS_PILL_COMPONENT
            is TileDataModel -> TILE_V30_COMPONENT
            is StatusTextDataModel -> STATUS_TEXT_SUBSCRIPTION_COMPONENT
            is LabelDataModel -> LABEL_COMPONENT
            is BannerSubscriptionDataModel -> BANNER_SUBSCRIPTION_V10_COMPONENT
            is BannerSubscriptionV11DataModel -> BANNER_SUBSCRIPTION_V11_COMPONENT
            is BannerSubscriptionV12DataModel -> BANNER_SUBSCRIPTION_V12_COMPONENT
            is BannerSubscriptionV20DataModel -> BANNER_SUBSCRIPTION_V20_COMPONENT
            is WrapperDataModel -> WRAPPER_COMPONENT
            is CardProductV20DataModel -> CARD_PRODUCT_V20_COMPONENT
            is DynamicBannerView.DynamicBannerDataModel -> DYNAMIC_BANNER_COMPONENT
            is OffersDataModel -> OFFERS_COMPONENT
            is PriorityDataModel -> PRIORITY_DELIVERY_COMPONENT
            else -> -1
        }
    }

    /**
     * The id is the model's hashCode widened to Long, so equal models share an id, and a model
     * whose hash changes gets a new one. RecyclerView uses these ids only when stable ids are
     * enabled.
     */
    override fun getItemId(position: Int): Long {
        return dataModelList[position].hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return dataModelList.count()
    }

    /**
     * Returns null instead of throwing for a position outside the list. getItemViewType and both
     * bind paths rely on this.
     */
    protected fun getComponent(position: Int): ComponentDataModel? {
        return dataModelList.getOrNull(position)
    }

    /**
     * Inflates the layout for the view type without attaching it to the parent, which RecyclerView
     * does itself, and wraps the view in the matching holder. Every code that getItemViewType
     * returns has a branch here. -1 and any other unknown code fall through to the skeleton layout
     * at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStyledViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SECTION_HEADER -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_section_header,
                    parent,
                    false
                )
                SectionHeaderViewHolder(view)
            }
            SHOP_CARD -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_shop_card,
                    parent,
                    false
                )
                // Shop card holders have their carousel cleared in onViewRecycled before reuse.
                ShopCardViewHolder(view)
            }
            SHOP_LEGACY -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_shop_legacy,
                    parent,
                    false
                )
                LegacyShopViewHolder(view)
            }
            BUTTON_INFO -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_button_info,
                    parent,
                    false
                )
                ButtonInfoViewHolder(view)
            }

            STATIC_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_swimlane,
                    parent,
                    false
                )
                // Swimlane rows bind through handleSwimLane, and their holders are kept in
                // swimlanes while attached so idle checks can reach their nested adapters.
                ComponentsViewHolder(view)
            }

            BANNER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_banner_image,
                    parent,
                    false
                )
                BannerViewHolder(view)
            }

            SHOP_PRODUCT_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_featured_product,
                    parent,
                    false
                )
                ShopProductViewHolder(view)
            }

            SHOP_SHORTCUT_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_shop_shortcut,
                    parent,
                    false
                )
                ShopShortcutViewHolder(view)
            }

            QUICK_FILTER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.quickfilter_header_viewholder,
                    parent,
                    false
                )
                RestaurantCoverViewHolder(view)
            }

            GRID_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_grid,
                    parent,
                    false
                )
                ComponentListViewHolder(view)
            }

            INFO_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_info,
                    parent,
                    false
                )
                InfoViewHolder(view)
            }
            SHOP_COUPON_SELECTION_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_shop_coupon_selection,
                    parent,
                    false
                )
                ShopCouponSelectionViewHolder(view)
            }
            IMAGE_CAPTIONED_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_image_captioned,
                    parent,
                    false
                )
                ImageCaptionedViewHolder(view)
            }
            RUBY_COUNTER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_ruby_counter,
                    parent,
                    false
                )
                RubyCounterViewHolder(view)
            }
            TILES_GROUP_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_tiles,
                    parent,
                    false
                )
                TilesViewHolder(view)
            }
            SEARCH_BAR_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_search_bar,
                    parent,
                    false
                )
                SearchBarViewHolder(view)
            }
            SHOP_COMPACT_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_shop_card_compact,
                    parent,
                    false
                )
                RestaurantViewHolder(view)
            }
            PRIMARY_BUTTON_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_primary_button,
                    parent,
                    false
                )
                PrimaryButtonViewHolder(view)
            }
            SECONDARY_BUTTON_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_secondary_button,
                    parent,
                    false
                )
                SecondaryButtonViewHolder(view)
            }

            LAUNCHER_HEADER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_launcher_header,
                    parent,
                    false
                )
                LauncherHeaderViewHolder(view)
            }

            NOTIFICATION_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_notification,
                    parent,
                    false
                )
                NotificationViewHolder(view)
            }

            JALNETEC_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_jalnetec_component,
                    parent,
                    false
                )
                // Only the most recently attached holder of this type is tracked for idle checks.
                JalnetecComponentViewHolder(view)
            }

            ACTION_HEADER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_action_header,
                    parent,
                    false
                )
                ActionHeaderViewHolder(view)
            }

            GRID_PRODUCT_SHOP_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_card_product,
                    parent,
                    false
                )
                CardProductGridViewHolder(view)
            }

            STORIES_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_stories,
                    parent,
                    false
                )
                StoriesViewHolder(view)
            }

            STORY_PRODUCT_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_story_product,
                    parent,
                    false
                )
                StoryProductViewHolder(view)
            }

            TOGGLE_HEADER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_toggle_header,
                    parent,
                    false
                )
                ToggleViewHolder(view)
            }

            SKELETON_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_skeleton,
                    parent,
                    false
                )
                SkeletonViewHolder(view)
            }

            GAMIFICATION_BANNER -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_gamification_banner,
                    parent,
                    false
                )
                GamificationBannerViewHolder(view)
            }
            ORDER_ADDON_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_order_addon,
                    parent,
                    false
                )
                OrderAddonViewHolder(view)
            }
            ORDER_PRODUCT_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_order_product,
                    parent,
                    false
                )
                OrderProductViewHolder(view)
            }
            TIER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_tier_row,
                    parent,
                    false
                )
                TierRowViewHolder(view)
            }
            CAPTIONED_IMAGE_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_captioned_image,
                    parent,
                    false
                )
                CaptionedImageViewHolder(view)
            }

            SHOP_HEADER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_shop_header_rubies,
                    parent,
                    false
                )
                ShopHeaderViewHolder(view)
            }

            ACCOUNT_ITEM -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_account_item,
                    parent,
                    false
                )
                AccountItemViewHolder(view)
            }

            BANNER_VIDEO_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_banner_video,
                    parent,
                    false
                )
                // Bound through handleBannerVideo, which leases players from mediaPlayerProvider.
                BannerVideoViewHolder(view)
            }

            TILE_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_tile,
                    parent,
                    false
                )
                TileViewHolder(view)
            }

            SELECTED_FILTERS_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_selected_filters,
                    parent,
                    false
                )
                SelectedFiltersViewHolder(view)
            }

            CAROUSEL_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_carousel,
                    parent,
                    false
                )
                // Bound through handleCarousel, which adds the owner and the media action.
                CarouselComponentHolder(view)
            }
            PRODUCT_SHOP_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_card_product_list,
                    parent,
                    false
                )
                CardProductListViewHolder(view)
            }
            ORDER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_order,
                    parent,
                    false
                )
                OrderViewHolder(view)
            }

            MULTIPLE_ORDER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_multiple_order,
                    parent,
                    false
                )
                MultipleOrderViewHolder(view)
            }

            JALNETEC_STANDARD_BANNER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_jalnetec_banner,
                    parent,
                    false
                )
                JalnetecStandardBannerViewHolder(view)
            }
            JALNETEC_EXPANDED_BANNER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_jalnetec_expanded_banner,
                    parent,
                    false
                )
                JalnetecBannerViewHolder(view)
            }
            TILE_SMALL_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_tile_small,
                    parent,
                    false
                )
                SmallTileViewHolder(view)
            }
            PILLS_ROW_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_pills_row,
                    parent,
                    false
                )
                PillsRowViewHolder(view)
            }

            // Used when a dynamic header has no cover asset. Headers with a cover asset get
            // DynamicHeaderViewHolder further down, and only that holder receives the media player
            // pool.
            DYNAMIC_HEADER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_dynamic_header,
                    parent,
                    false
                )
                DynamicHeaderExpandedViewHolder(view)
            }
            SUPERMARKET_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_supermarket,
                    parent,
                    false
                )
                SupermarketViewHolder(view)
            }
            CATEGORY_FILTER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_category_filter,
                    parent,
                    false
                )
                CategoryFilterViewHolder(view)
            }
            BANNER_LOGO_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_banner_logo,
                    parent,
                    false
                )
                BannerLogoViewHolder(view)
            }
            STATUS_PILL_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_status_pill,
                    parent,
                    false
                )
                StatusPillViewHolder(view)
            }

            TILE_V30_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_tile_v30,
                    parent,
                    false
                )
                V30TileViewHolder(view)
            }

            STATUS_TEXT_SUBSCRIPTION_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_status_text_subscription,
                    parent,
                    false
                )
                StatusTextViewHolder(view)
            }

            LABEL_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_label_text,
                    parent,
                    false
                )
                LabelTextViewHolder(view)
            }

            BANNER_SUBSCRIPTION_V10_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_banner_subscription_v10,
                    parent,
                    false
                )
                BannerSubscriptionV10ViewHolder(view)
            }

            BANNER_SUBSCRIPTION_V11_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_banner_subscription_v11,
                    parent,
                    false
                )
                BannerSubscriptionV11ViewHolder(view)
            }

            BANNER_SUBSCRIPTION_V12_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_banner_subscription_v12,
                    parent,
                    false
                )
                BannerSubscriptionV12ViewHolder(view)
            }

            BANNER_SUBSCRIPTION_V20_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_banner_subscription_v20,
                    parent,
                    false
                )
                BannerSubscriptionV20ViewHolder(view)
            }

            WRAPPER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_wrapper,
                    parent,
                    false
                )
                WrapperViewHolder(view)
            }

            CARD_PRODUCT_V20_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_card_product_v20,
                    parent,
                    false
                )
                CardProductV20ViewHolder(view)
            }

            DYNAMIC_BANNER_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_dynamic_banner,
                    parent,
                    false
                )
                DynamicBannerViewHolder(view)
            }

            OFFERS_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_offers_component,
                    parent,
                    false
                )
                // Gets the shared view pool through its model at bind time and is tracked alone
                // for idle checks, like the jalnetec holder.
                OffersComponentViewHolder(view)
            }

            DYNAMIC_HEADER_COMPONENT_V20 -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_dynamic_header_asset,
                    parent,
                    false
                )
                // The holder for dynamic headers with a cover asset. onBindViewHolder passes it
                // the media player pool.
                DynamicHeaderViewHolder(view)
            }
            PRIORITY_DELIVERY_COMPONENT -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_priority_delivery,
                    parent,
                    false
                )
                // Bound through handlePriorityDelivery, and its nested scroll state is saved on
                // recycle.
                PriorityViewHolder(view)
            }
            else -> {
                // Fallback for -1 and any code without its own branch, so unknown models still get
                // a row instead of a crash.
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_skeleton,
                    parent,
                    false
                )
                SkeletonViewHolder(view)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseStyledViewHolder) {
        // Nested lists are tracked only while attached, so isInIdleState never waits on off-screen
        // rows. Only one jalnetec holder and one offers holder are kept, the last one attached.
        if (holder is ComponentsViewHolder) {
            swimlanes.add(holder)
        } else if (holder is JalnetecComponentViewHolder) {
            jalnetecSwimlane = holder
        } else if (holder is OffersComponentViewHolder) {
            offersSwimlane = holder
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Mirrors onViewAttachedToWindow. Detaching any jalnetec or offers holder clears the single
     * tracked reference, even if a different holder of that type was attached later.
     */
    override fun onViewDetachedFromWindow(holder: BaseStyledViewHolder) {
        if (holder is ComponentsViewHolder) {
            swimlanes.remove(holder)
        } else if (holder is JalnetecComponentViewHolder) {
            jalnetecSwimlane = null
        } else if (holder is OffersComponentViewHolder) {
            offersSwimlane = null
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Before a holder is reused, this saves nested scroll state for swimlane and priority rows
     * under their position. It also drops the tracked jalnetec and offers references and clears
     * shop card carousels, so the next bind starts from a fresh carousel.
     */
    override fun onViewRecycled(holder: BaseStyledViewHolder) {
        if (holder is ComponentsViewHolder) {
            // The state is keyed by position, not by model. Whatever row is next bound at this
            // position through handleSwimLane receives it.
            swimLaneScrollingMap[holder.absoluteAdapterPosition] = holder.onSaveInstanceState()
        } else if (holder is JalnetecComponentViewHolder) {
            jalnetecSwimlane = null
        } else if (holder is OffersComponentViewHolder) {
            offersSwimlane = null
        } else if (holder is ShopCardViewHolder) {
            holder.clearCarousel()
        } else if (holder is PriorityViewHolder) {
            // handlePriorityDelivery reads this entry back on the next bind.
            swimLaneScrollingMap[holder.position] = holder.onSaveInstanceState()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Each branch pairs a model class with the holder class it needs. The jalnetec, jalnetec
     * banner and offers branches use safe casts and bind nothing when the holder does not match.
     * The other pairs fall through to the generic bind. A null model binds nothing and reports
     * nothing. Every non-null model is reported to onRender afterwards, even when its holder cast
     * failed.
     */
    override fun onBindViewHolder(viewHolder: BaseStyledViewHolder, position: Int) {
        val component = getComponent(position)
        if (component != null) {
            when {
                component is JalnetecComponentDataModel -> {
                    val holder = viewHolder as? JalnetecComponentViewHolder
                    holder?.let {
                        // The view pool is written onto the stored model itself, not onto a copy,
                        // before binding.
                        component.recyclerViewPool = viewPool
                        holder.bind(component, componentsCallbacks, object : ExpiredCallback {
                            override fun hideJalnetec() {
                                // The model is looked up again when it expires rather than
                                // captured at bind time, because the position may have shifted
                                // since then. The first JalnetecComponentDataModel in the list is
                                // removed.
                                val jalnetecComponent =
                                    dataModelList.firstOrNull() { it is JalnetecComponentDataModel }
                                jalnetecComponent?.let { removeComponent(it) }
                            }
                        })
                    }
                }

                // A jalnetec banner can arrive in either banner holder, depending on its image
                // type. Both casts are tried, and only the matching one binds. On expiry, the
                // first JalnetecBannerDataModel in the list is removed, which need not be this one
                // when several exist.
                component is JalnetecBannerDataModel -> {
                    val standardBanner = viewHolder as? JalnetecStandardBannerViewHolder
                    standardBanner?.bind(component, componentsCallbacks, object : ExpiredCallback {
                        override fun hideJalnetec() {
                            val jalnetecComponent =
                                dataModelList.firstOrNull() { it is JalnetecBannerDataModel }
                            jalnetecComponent?.let { removeComponent(it) }
                        }
                    })
                    val expandedBanner = viewHolder as? JalnetecBannerViewHolder
                    expandedBanner?.bind(component, componentsCallbacks, object : ExpiredCallback {
                        override fun hideJalnetec() {
                            val jalnetecComponent =
                                dataModelList.firstOrNull() { it is JalnetecBannerDataModel }
                            jalnetecComponent?.let { removeComponent(it) }
                        }
                    })
                }

                component is CarouselDataModel && viewHolder is CarouselComponentHolder -> {
                    // Carousels use the adapter-wide media action last set through setComponents
                    // or the constructor.
                    handleCarousel(component, viewHolder, mediaPlayerAction)
                }

                component is ComponentsDataModel && viewHolder is ComponentsViewHolder -> {
                    // Swimlanes bind a copy that carries the media player pool and view pool, so
                    // the stored model is not changed. The action is always NONE here, and a real
                    // action reaches them only through the payload bind.
                    handleSwimLane(
                        component.copy(mediaPlayerProvider = mediaPlayerProvider).apply {
                            recyclerViewPool = viewPool
                        },
                        viewHolder,
                        MediaPlayerAction.NONE
                    )
                }

                component is BannerVideoItem && viewHolder is BannerVideoViewHolder -> {
                    // Video banners use the adapter-wide media action, unlike swimlanes.
                    handleBannerVideo(component, viewHolder, mediaPlayerAction)
                }

                component is OffersDataModel -> {
                    val holder = viewHolder as? OffersComponentViewHolder
                    holder?.let {
                        // As with the jalnetec component, the shared pool is set before binding.
                        component.recyclerViewPool = viewPool
                        // Binds with componentsCallbacks only; no expiry callback is passed,
                        // unlike the jalnetec component.
                        holder.bind(component, componentsCallbacks)
                    }
                }

                // Only the asset-backed header holder gets the media player pool. A header in
                // DynamicHeaderExpandedViewHolder takes the generic bind.
                component is DynamicHeaderDataModel && viewHolder is DynamicHeaderViewHolder ->
                    viewHolder.bind(component, componentsCallbacks, mediaPlayerProvider)

                component is ProductCardView.ProductCardDataModel && viewHolder is CardProductV20ViewHolder -> {
                    viewHolder.bind(component, componentsCallbacks)
                }

                // On a full bind the list and grid product holders get an empty payload list,
                // while the payload bind below passes its real payloads in the same slot.
                component is ProductCardView.ProductCardDataModel && viewHolder is CardProductListViewHolder ->
                    viewHolder.bind(component, componentsCallbacks, null, null, ArrayList())

                component is ProductCardView.ProductCardDataModel && viewHolder is CardProductGridViewHolder ->
                    viewHolder.bind(component, componentsCallbacks, null, null, ArrayList())

                component is PriorityDataModel && viewHolder is PriorityViewHolder ->
                    handlePriorityDelivery(viewHolder, component)

                else -> viewHolder.bind(component, componentsCallbacks)
            }
            // Sent on every full bind of a non-null model, so a rebound row reports its uuid
            // again.
            componentsCallbacks?.onRender(component.uuid)
        }
    }

    // A MediaPlayerAction payload only refreshes the media state of video capable components
    override fun onBindViewHolder(
        holder: BaseStyledViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Card product holders always rebind through their own bind, whatever the payload, and
        // never take the media action path. The V20 holder does not receive the payloads at all.
        if (holder is CardProductV20ViewHolder) {
            getComponent(position)?.let {
                holder.bind(it, componentsCallbacks)
                return
            }
        }

        if (holder is CardProductGridViewHolder)
            getComponent(position)?.let {
                holder.bind(it, componentsCallbacks, null, null, payloads)
                return
            }

        if (holder is CardProductListViewHolder)
            getComponent(position)?.let {
                holder.bind(it, componentsCallbacks, null, null, payloads)
                return
            }

        // Only the first payload is read. When it is a MediaPlayerAction and the model and holder
        // pair matches, only the media handler runs and the method returns. A null model skips
        // both this path and the full bind.
        getComponent(position)?.let { component ->
            val mediaPlayerAction = payloads.firstOrNull() as? MediaPlayerAction
            mediaPlayerAction?.let {
                when {
                    (component is ComponentsDataModel && holder is ComponentsViewHolder) -> {
                        // Unlike the full bind, the swimlane gets the payload's action, passing it
                        // down to its nested components.
                        handleSwimLane(
                            component.copy(mediaPlayerProvider = mediaPlayerProvider).apply {
                                recyclerViewPool = viewPool
                            },
                            holder,
                            it
                        )
                        return
                    }

                    (component is CarouselDataModel && holder is CarouselComponentHolder) -> {
                        handleCarousel(component, holder, it)
                        return
                    }

                    (component is BannerVideoItem && holder is BannerVideoViewHolder) -> {
                        handleBannerVideo(component, holder, it)
                        return
                    }

                }
            }
            // Any other payload, an empty payload list, or a media action on a row that cannot
            // play media ends in a complete rebind. For example, a MediaPlayerAction payload on a
            // shop row rebinds the whole shop.
            onBindViewHolder(holder, position)
        }
    }

    // Only dynamic headers and selected filters do not count as content
    fun isEmpty(): Boolean {
        // all is true for an empty list. For example, [dynamic header, selected filters] counts as
        // empty, and adding one shop row makes it non-empty.
        return dataModelList.all { it is DynamicHeaderDataModel || it is SelectedFiltersView.FilterDataModel }
    }

    /**
     * Walks the list in order and strips jalnetec banners from each swimlane it passes. It stops
     * at the first top-level jalnetec component or banner and removes it, so swimlanes after that
     * entry are left unchanged. If no top-level entry exists, every swimlane is processed. No
     * empty-state report follows.
     */
    fun hideJalnetec() {
        dataModelList.forEachIndexed { index, dataModel ->
            dataModel.let {
                when {
                    it is JalnetecComponentDataModel || it is JalnetecBannerDataModel -> {
                        // Removing one entry and returning at once keeps the index-based iteration
                        // valid. Only the first top-level jalnetec model is removed.
                        dataModelList.removeAt(index)
                        notifyItemRemoved(index)
                        // forEachIndexed is inline, so this return leaves hideJalnetec itself, not
                        // just the current iteration.
                        return
                    }

                    // Jalnetec banners nested in a swimlane are removed by replacing the swimlane
                    // model with a filtered copy. This keeps the list size unchanged, so iteration
                    // continues to the next entry.
                    it is ComponentsDataModel -> {
                        val jalnetecBanner = it.components.firstOrNull { component -> component is JalnetecBannerDataModel }
                        if (jalnetecBanner != null) {
                            val filteredComponents = it.components.filterNot { component -> component is JalnetecBannerDataModel }
                            // The swimlane row is rebound with the filtered copy. The same index
                            // keeps pointing at it because the list size is unchanged.
                            dataModelList[index] = it.copy(components = filteredComponents)
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Swimlane holders now attached to the window, in attach order. The attach and detach hooks
     * fill and empty it, and isInIdleState reads it.
     */
    private val swimlanes: MutableList<ComponentsViewHolder> = ArrayList()
    /**
     * The scroll state last reported for this adapter's RecyclerView. It is true until the first
     * state change arrives.
     */
    var isIdle = true
    /**
     * Saved nested scroll states keyed by adapter position. onViewRecycled writes them, the
     * swimlane and priority bind paths read them, and setComponents clears them. A missing key
     * reads as null.
     */
    val swimLaneScrollingMap: MutableMap<Int, Parcelable?> = mutableMapOf()

    /**
     * A single listener instance, so the detach hook removes exactly the one the attach hook
     * added.
     */
    private val componentsScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging and settling both mark the list as busy. Only SCROLL_STATE_IDLE sets it
                // back to idle.
                isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                // The callback receives every state change, not only transitions to idle.
                componentsCallbacks?.onScrollStateChange(recyclerView)
                if (isIdle) {
                    val layoutManager = recyclerView.layoutManager
                    // With any other layout manager, no swipe or carousel-loading callback is sent
                    // when scrolling stops.
                    if (layoutManager is LinearLayoutManager) {
                        // When scrolling stops, the last completely visible row is reported as
                        // swiped. The position is -1 when no row is fully visible, getOrNull then
                        // yields null, and the early return skips both callbacks.
                        val position = layoutManager.findLastCompletelyVisibleItemPosition()
                        val componentDataModel: ComponentDataModel =
                            dataModelList.getOrNull(position) ?: return
                        componentsCallbacks?.onSwipe(componentDataModel.uuid)
                        componentsCallbacks?.loadShopCarouselItems()
                    }
                }
            }
        }

    /**
     * Returns true only if this list and every nested list currently attached are idle. That
     * covers swimlanes, the jalnetec component and the offers component, and each swimlane adapter
     * is checked recursively.
     */
    fun isInIdleState(): Boolean {
        if (!isIdle) {
            return false
        }
        // A swimlane whose adapter is not set yet counts as idle.
        for (swimlane in swimlanes) {
            val swimlaneAdapter = swimlane.componentsAdapter
            if (swimlaneAdapter != null) {
                if (!swimlaneAdapter.isInIdleState()) {
                    return false
                }
            }
        }
        // The jalnetec and offers holders each check their own nested list. A null reference,
        // meaning none is tracked, counts as idle.
        if (jalnetecSwimlane != null && !jalnetecSwimlane!!.isInIdleState()) {
            return false
        }
        if (offersSwimlane != null && !offersSwimlane!!.isInIdleState()) {
            return false
        }
        return true
    }

}
