/*
 * Turns a tree of server-sent UI components into flat lists of ComponentDataModel rows for the v3
 * restaurant list screens. The public toDataModel dispatcher picks a mapper by runtime type.
 * Container types such as lists, groups, swimlanes, grids, carousels, pills rows and view
 * containers call the dispatcher again on their children and flatten what comes back. Most leaf
 * mappers copy uuid and parent and convert tooltip, insets and style through the shared helpers at
 * the top. After mapping, several passes change the built models in place: banner sizing in
 * swimlanes, gating of the shop carousel flag, and group corners and backgrounds. Some mappers
 * read RemoteConfigFlags, SessionManager or the preference storage while they run, so the output
 * depends on their state at that moment.
 */
@file:Suppress("TooManyFunctions", "ClassOrdering")

package gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3

import app.action.Action
import app.action.Command
import app.action.TriggerCommand
import ui.component.AccountItemComponent
import ui.component.ActionHeaderComponent
import ui.component.BannerImageComponent
import ui.component.BannerLogoComponent
import ui.component.BannerSubscriptionV10Component
import ui.component.BannerSubscriptionV11Component
import ui.component.BannerSubscriptionV12Component
import ui.component.BannerSubscriptionV20Component
import ui.component.DomainImageType as BannerType
import ui.component.BannerVideoComponent
import ui.component.BottomSheetComponent
import ui.component.ButtonComponent
import ui.component.ButtonInfoComponent
import ui.component.ButtonType
import ui.component.CaptionedImageComponent
import ui.component.CardProductV20Component
import ui.component.CarouselComponent
import ui.component.CategoryFilterComponent
import ui.component.BaseComponent as Component
import ui.component.ViewComponent as ContainerComponent
import ui.component.CreditCardComponent
import ui.component.DomainInsets
import ui.component.DomainNotification
import ui.component.DomainStyle
import ui.component.DomainTooltip
import ui.component.DynamicBannerComponent
import ui.component.GamificationBannerComponent
import ui.component.GridComponent
import ui.component.GroupComponent
import ui.component.HeroBannerComponent
import ui.component.ImageCaptionedComponent
import ui.component.InfoComponent
import ui.component.LabelTextComponent
import ui.component.LauncherTileComponent
import ui.component.ListComponent
import ui.component.MultipleOrderComponent
import ui.component.OffersComponent
import ui.component.OrderAddonComponent
import ui.component.OrderComponent
import ui.component.OrderOfferComponent
import ui.component.OrderOfferTierComponent
import ui.component.OrderProductComponent
import ui.component.OrderProductTierComponent
import ui.component.PillComponent
import component.PillsRowComponent
import ui.component.JalnetecBannerComponent
import ui.component.JalnetecComponent
import ui.component.PriorityDeliveryComponent
import ui.component.CardProductComponent as ProductComponent
import ui.component.RubyCounterComponent
import ui.component.SearchBarComponent
import ui.component.ShopCouponSelectionComponent
import ui.component.CardShopComponent as ShopListComponent
import ui.component.ProductComponent as ShopProductComponent
import ui.component.ShortcutComponent
import ui.component.SkeletonComponent
import ui.component.StatusPillComponent
import ui.component.StatusTextSubscriptionComponent
import ui.component.StoriesComponent
import ui.component.StoriesProductComponent
import ui.component.SwimlaneComponent
import ui.component.TierRowComponent
import ui.component.TileComponent
import ui.component.TileComponentSmall
import ui.component.TileV30Component
import ui.component.ToggleHeaderComponent
import ui.component.WrapperComponent
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType as TierRowLayoutType
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentListViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopProductViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.BannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopShortcutViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.RestaurantViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentsViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.RubyCounterView
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.v3.ImageCaptionedView
import gr.bribenor.com.clickdelivery.presentation.views.v3.InfoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.ShopCouponSelectionView
import gr.bribenor.com.clickdelivery.presentation.views.v3.account.AccountItemView
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner.GamificationBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo.BannerLogoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV10View
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV11View
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV12View
import gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription.BannerSubscriptionV20View
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.BaseButtonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.PrimaryButtonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.SecondaryButtonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage.CaptionedImageView
import gr.bribenor.com.clickdelivery.presentation.views.v3.carousel.CarouselComponentView
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.CategoryFilterView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ActionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ButtonInfoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.SectionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.label.LabelTextView
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.HeroBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.toViewType
import gr.bribenor.com.clickdelivery.presentation.views.v3.offers.OffersComponentView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.MultipleOrderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.PillsRowView
import gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails.OrderAddonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails.OrderProductView
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecComponentView
import gr.bribenor.com.clickdelivery.presentation.views.v3.priority.PriorityDeliveryGroupView
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductV20View
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.ProductCardView
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopHeaderRubiesView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.presentation.views.v3.status_pill.StatusPillView
import gr.bribenor.com.clickdelivery.presentation.views.v3.status_text.StatusTextSubscriptionView
import gr.bribenor.com.clickdelivery.presentation.views.v3.stories.StoriesView
import gr.bribenor.com.clickdelivery.presentation.views.v3.stories.StoryProductView
import gr.bribenor.com.clickdelivery.presentation.views.v3.tier.TierRowView
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.BaseTileView
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileV30View
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileView
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileViewSmall
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TilesViewGroup
import gr.bribenor.com.clickdelivery.presentation.views.v3.video.BannerVideoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.wrapper.WrapperView
import gr.bribenor.com.clickdelivery.video.MediaPlayerAction
import ordermapper.toViewModel
import app.payment.mapping.toViewModel
import preferences.PreferenceStorage as NewPreferenceHelper
import product.ProductTag
import shop.header.ShopHeaderRubiesComponent
import app.search.model.CardShopMessages
import mapper3.toViewModel
import mapping2.toViewModel
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import viewmodel.toInsetRes

/**
 * Adds a suffix to the container's uuid, so "abc" becomes "abc_header". The section header row
 * then gets an id distinct from the container's own row, which keeps the plain uuid. ListComponent
 * and SwimlaneComponent both use this for their title rows.
 */
private fun getHeaderUUID(uuid: String) = "${uuid}_header"

/**
 * Returns null when the component has no insets; otherwise converts them to the view-layer
 * ViewInsets shape.
 */
private fun Component.getViewInsets() = insets?.toViewModel()

/**
 * Returns null when the component has no style; otherwise converts its background fields into a
 * ViewStyle.
 */
private fun Component.getViewStyle() = style?.toViewModel()

/**
 * Passes the component's own uuid as the tooltip's section id, so every mapped tooltip points back
 * at the component it came from. A component without a tooltip gives null.
 */
private fun Component.getViewTooltip() = tooltip?.toViewModel(uuid)

/**
 * Sets one layout on all the given dynamic banners, based only on how many there are: one model
 * gets SINGLE and two or more get MULTIPLE. This overwrites the viewLayout copied from the server
 * component. For example, a swimlane holding three dynamic banners renders all three as MULTIPLE
 * even if each arrived as SINGLE. An empty list changes nothing.
 */
fun handleDynamicBannerView(componentListDataModel: List<DynamicBannerView.DynamicBannerDataModel>) {
    val viewLayout =
        if (componentListDataModel.size == 1) {
            DynamicBannerComponent.ViewLayout.SINGLE
        } else {
            DynamicBannerComponent.ViewLayout.MULTIPLE
        }
    componentListDataModel.forEach {
        it.viewLayout = viewLayout
    }
}

// Banner sizes depend on how many components the swimlane holds
private fun handleExceptions(dataModel: ComponentsViewHolder.ComponentsDataModel) {
    // Counts the flattened rows of the swimlane, not only its banners, so a banner beside a
    // product card still takes the two-item path.
    val hasTwoBanners = dataModel.components.size == 2
    val hasJustOne = dataModel.components.size == 1
    // The first row decides whether any banner pass runs at all. It is null for an empty swimlane.
    val firstComponent = dataModel.components.firstOrNull()

    // The one- and two-item cases exclude each other. Every other count, including zero and three
    // or more, falls to the standard rule. With zero rows the first item is null, so the standard
    // rule's type checks fail and nothing changes.
    when {
        hasJustOne -> handleFullWidthBanner(firstComponent)
        hasTwoBanners -> handleExpandedBanners(firstComponent, dataModel)
        else -> handleStandardBanners(firstComponent, dataModel)
    }
}

/**
 * Two items: AUTO banners become EXPANDED under the quick filter VARIANT layout and STANDARD
 * otherwise. The pass runs only when the first item is a RestaurantViewHolder or video banner. A
 * jalnetec banner in the list is updated only in that case.
 */
private fun handleExpandedBanners(
    firstComponent: ComponentDataModel?,
    dataModel: ComponentsViewHolder.ComponentsDataModel,
) {
    val isRestaurantDataModel = firstComponent is BannerViewHolder.BannerDataModel
    val isVideoDataModel = firstComponent is BannerVideoView.BannerVideoItem
    // Only the first row is checked. If the first row is, say, a shop card, banners later in the
    // same swimlane stay AUTO.
    val shouldHandleBanners = isVideoDataModel || isRestaurantDataModel

    if (shouldHandleBanners) {
        with(RemoteConfigFlags.getInstance()) {
            // The flag is read once, and the same resolved type is applied to every AUTO banner in
            // the list.
            val bannerType =
                if (getQuickFilterLayout() == RemoteConfigFlags.QuickFilterLayout.VARIANT) {
                    BannerType.EXPANDED
                } else {
                    BannerType.STANDARD
                }

            dataModel.components.forEach { component ->
                (component as? BannerViewHolder.BannerDataModel)?.let {
                    // Only AUTO is replaced. A type the server set explicitly, or
                    // COMPACT_SHOP_SIZE from the swimlane mapper, is left as it is.
                    if (it.type == BannerType.AUTO) {
                        it.type = bannerType
                    }
                }
                (component as? BannerVideoView.BannerVideoItem)?.let {
                    if (it.bannerType == BannerType.AUTO) {
                        it.bannerType = bannerType
                    }
                }
                (component as? JalnetecBannerView.JalnetecBannerDataModel)?.let {
                    if (it.type == BannerType.AUTO) {
                        it.type = bannerType
                    }
                }
            }
        }
    }
}

/**
 * One item: an AUTO banner becomes FULL_WIDTH under VARIANT and STANDARD otherwise. Unlike the
 * two-item and standard rules, a lone jalnetec banner is handled here too. A null or non-banner item
 * matches no branch and is left untouched.
 */
private fun handleFullWidthBanner(firstComponent: ComponentDataModel?) {
    val remoteConfigFlags = RemoteConfigFlags.getInstance()
    // Any quick filter layout other than VARIANT, CONTROL included, leads to STANDARD below. The
    // flag is read even when the item turns out not to be a banner.
    val isVariant = remoteConfigFlags.getQuickFilterLayout() == RemoteConfigFlags.QuickFilterLayout.VARIANT
    when (firstComponent) {
        is BannerViewHolder.BannerDataModel -> {
            if (firstComponent.type == BannerType.AUTO) {
                // Worked case: a lone AUTO image banner becomes FULL_WIDTH under VARIANT and
                // STANDARD under CONTROL.
                firstComponent.type = if (isVariant) BannerType.FULL_WIDTH else BannerType.STANDARD
            }
        }
        is BannerVideoView.BannerVideoItem -> {
            if (firstComponent.bannerType == BannerType.AUTO) {
                firstComponent.bannerType = if (isVariant) BannerType.FULL_WIDTH else BannerType.STANDARD
            }
        }
        is JalnetecBannerView.JalnetecBannerDataModel -> {
            if (firstComponent.type == BannerType.AUTO) {
                firstComponent.type = if (isVariant) BannerType.FULL_WIDTH else BannerType.STANDARD
            }
        }
    }
}

/**
 * Can only turn hasPopularItems off; it never turns it on. A shop whose tags enabled the carousel
 * keeps it only while the remote feature flag is on. For example, true with the flag off becomes
 * false, and false with the flag on stays false. The flag is read only when the list contains at
 * least one ShopViewDataModel.
 */
private fun handleShopCarouselFeature(listOfDataModels: List<ComponentDataModel>) {
    if (listOfDataModels.any { it is ShopViewDataModel }) {
        val isFeatureEnabled = RemoteConfigFlags.getInstance().isFeatureShopCarouselEnabled()
        listOfDataModels.forEach { component ->
            (component as? ShopViewDataModel)?.let {
                it.hasPopularItems = it.hasPopularItems && isFeatureEnabled
            }
        }
    }
}

private fun handleStandardBanners(
    firstComponent: ComponentDataModel?,
    dataModel: ComponentsViewHolder.ComponentsDataModel,
) {
    // As in the two-item rule, the first row must be an image or video banner before any banner in
    // the list is touched.
    val isRestaurantViewHolderDataModel = firstComponent is BannerViewHolder.BannerDataModel
    val isVideoDataModel = firstComponent is BannerVideoView.BannerVideoItem
    val shouldChangeBannerType = isRestaurantViewHolderDataModel || isVideoDataModel
    // In this case AUTO always resolves to STANDARD, whatever the quick filter flag says.
    if (shouldChangeBannerType) {
        dataModel.components.forEach { component ->
            (component as? BannerViewHolder.BannerDataModel)?.let {
                if (it.type == BannerType.AUTO) {
                    it.type = BannerType.STANDARD
                }
            }
            (component as? BannerVideoView.BannerVideoItem)?.let {
                if (it.bannerType == BannerType.AUTO) {
                    it.bannerType = BannerType.STANDARD
                }
            }
            (component as? JalnetecBannerView.JalnetecBannerDataModel)?.let {
                if (it.type == BannerType.AUTO) {
                    it.type = BannerType.STANDARD
                }
            }
        }
    }
}

/**
 * A null list gives an empty result. Children that are not TileComponent are dropped, and each
 * tile is rebuilt as TileComponentSmall.
 */
private fun List<Component>?.smallTilesComponentsList(): List<TileComponentSmall> =
    this.orEmpty().filterIsInstance<TileComponent>().map { it.toSmallTileComponent() }

/**
 * Wraps any component's uuid, events, children, tooltip, insets and style into a
 * BottomSheetComponent, passing null for the second and last constructor arguments.
 */
fun Component.toBottomSheetComponent() = BottomSheetComponent(uuid, null, events, componentList, tooltip, insets, style, null)

/**
 * The first matching branch wins, so if one listed type extends another listed earlier, the
 * earlier mapper handles it. Each branch calls the private extension on the smart-cast receiver,
 * which picks the specific overload rather than recursing into this function. A list is returned
 * because containers expand into many rows and some mappers produce none. Types not listed map to
 * an empty list, so they add no rows at all.
 */
fun Component.toDataModel(): List<ComponentDataModel> =
    when (this) {
        is BannerImageComponent -> toDataModel()
        is ShopListComponent -> toDataModel()
        is ListComponent -> toDataModel()
        is PillsRowComponent -> toDataModel()
        is ShopProductComponent -> toDataModel()
        is ShortcutComponent -> toDataModel()
        is SwimlaneComponent -> toDataModel()
        is GridComponent -> toDataModel()
        is InfoComponent -> toDataModel()
        is ShopCouponSelectionComponent -> toDataModel()
        is GamificationBannerComponent -> toDataModel()
        is DomainNotification -> toDataModel()
        is RubyCounterComponent -> toDataModel()
        is ImageCaptionedComponent -> toDataModel()
        is CategoryFilterComponent -> toDataModel()
        is LauncherTileComponent -> toDataModel()
        is SearchBarComponent -> toDataModel()
        is ButtonComponent -> toDataModel()
        is CreditCardComponent -> toDataModel()
        is JalnetecComponent -> toDataModel()
        is ActionHeaderComponent -> toDataModel()
        is ProductComponent -> toDataModel()
        is StoriesComponent -> toDataModel()
        is StoriesProductComponent -> toDataModel()
        is ButtonInfoComponent -> toDataModel()
        is ToggleHeaderComponent -> toDataModel()
        is SkeletonComponent -> toDataModel()
        is MultipleOrderComponent -> toDataModel()
        is OrderComponent -> toDataModel()
        is OrderAddonComponent -> toDataModel()
        is OrderProductComponent -> toDataModel()
        is OrderProductTierComponent -> toDataModel()
        is OrderOfferComponent -> toDataModel()
        is OrderOfferTierComponent -> toDataModel()
        is TierRowComponent -> toDataModel()
        is CaptionedImageComponent -> toDataModel()
        is AccountItemComponent -> toDataModel()
        is ShopHeaderRubiesComponent -> toDataModel()
        is BannerVideoComponent -> toDataModel()
        is TileComponent -> toDataModel()
        is CarouselComponent -> toDataModel()
        is JalnetecBannerComponent -> toDataModel()
        is TileComponentSmall -> toDataModel()
        is GroupComponent -> toDataModel()
        is BannerLogoComponent -> toDataModel()
        is StatusPillComponent -> toDataModel()
        is StatusTextSubscriptionComponent -> toDataModel()
        is ContainerComponent -> toDataModel()
        is TileV30Component -> toDataModel()
        is LabelTextComponent -> toDataModel()
        is BannerSubscriptionV10Component -> toDataModel()
        is BannerSubscriptionV11Component -> toDataModel()
        is BannerSubscriptionV12Component -> toDataModel()
        is BannerSubscriptionV20Component -> toDataModel()
        is WrapperComponent -> toDataModel()
        is CardProductV20Component -> toDataModel()
        is DynamicBannerComponent -> toDataModel()
        is OffersComponent -> toDataModel()
        is HeroBannerComponent -> toDataModel()
        is PriorityDeliveryComponent -> toDataModel()
        else -> emptyList()
    }

/**
 * Builds a shop card from a shortcut; it is used only for the quick-filter-as-swimlane variant.
 * Some values are fixed: open, LEGACY mode, full width, no cover and no favorite command. The
 * swimlane mapper later clears isFullWidth when more than one card is built. Missing ratings
 * become 0 and 0.0, and the badge is the first one or null.
 */
private fun ShortcutComponent.toShopDataModel(): ComponentDataModel {
    // The login state is read when mapping runs, so a later login or logout is not reflected until
    // the list is mapped again.
    val isUserLogged = SessionManager.getInstance().isLoggedIn

    // A null messages object leaves all four message fields null; otherwise each one is converted
    // only if present.
    val deliveryEta = this.messages?.deliveryEta?.toViewModel()
    val minimumOrderPriceMessage = this.messages?.mov?.toViewModel()
    val sponsoredMessage = this.messages?.sponsored?.toViewModel()
    val deliveryCost = this.messages?.deliveryCost?.toViewModel()

    return ShopViewDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = getViewTooltip(),
        insets = getViewInsets(),
        style = getViewStyle(),
        name = title,
        subtitle = null,
        coverImageUrl = null,
        coverBlurHash = null,
        avatarUrl = imageUrl,
        avatarBlurHash = null,
        cuisine = category,
        totalRatings = ratings?.total ?: 0,
        rating = ratings?.average ?: 0.0,
        badge = badges.firstOrNull(),
        isOpen = true,
        isFavorite = favorite,
        isNew = isNew,
        mode = ShopListComponent.CardMode.LEGACY,
        isFullWidth = true,
        favoriteCommand = null,
        isLoggedIn = isUserLogged,
        deliveryEta = deliveryEta,
        mov = minimumOrderPriceMessage,
        sponsored = sponsoredMessage,
        deliveryCost = deliveryCost,
        ribbonUrl = null,
    )
}

/**
 * The arguments are positional, so their order must match the TileComponentSmall constructor. The
 * tile's subtitle is not carried over.
 */
private fun TileComponent.toSmallTileComponent() = TileComponentSmall(uuid, parent, events, componentList, tooltip, insets, style, title, imageUrl, greyedOut)

/**
 * floatingText and plainText are converted unconditionally, while discount is converted only when
 * present.
 */
fun CardShopMessages.DeliveryCost.toViewModel() =
    ShopViewDataModel.DeliveryCost(
        floatingText = floatingText.toViewModel(),
        plainText = plainText.toViewModel(),
        discount = discount?.toViewModel(),
    )

/**
 * applied and icon are copied as they are. The two message texts are converted only when present,
 * so a null stays null.
 */
fun CardShopMessages.Discount.toViewModel() =
    ShopViewDataModel.Discount(
        applied = this.applied,
        icon = this.icon,
        message = this.message?.toViewModel(),
        plainMessage = this.plainMessage?.toViewModel(),
    )

/**
 * A null receiver gives null. Each side is converted on its own, so a missing side stays null. The
 * values are passed positionally as top, bottom, left, right, so the order must follow ViewInsets'
 * parameters.
 */
private fun DomainInsets?.toViewModel() =
    this?.let {
        ViewInsets(
            it.top?.toInsetRes(),
            it.bottom?.toInsetRes(),
            it.left?.toInsetRes(),
            it.right?.toInsetRes(),
        )
    }

/**
 * Only the two background fields are carried. Other ViewStyle fields, such as the corner flags
 * used by GroupComponent, keep their defaults.
 */
private fun DomainStyle?.toViewModel() =
    this?.let {
        ViewStyle(backgroundColorHex = it.backgroundColorHex, backgroundColorRes = it.backgroundColorRes)
    }

/**
 * parentUUID is set from the given id, which the getViewTooltip helper supplies as the owning
 * component's uuid.
 */
private fun DomainTooltip.toViewModel(sectionUuid: String) =
    ViewTooltip(
        id = id,
        parentUUID = sectionUuid,
        title = title,
        subtitle = subtitle,
        icon = icon,
    )

/**
 * All four image sizes are kept so the view can choose by type. The type may still be AUTO at this
 * point; the swimlane passes resolve it later.
 */
private fun BannerImageComponent.toDataModel() =
    listOf(
        BannerViewHolder.BannerDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            rank = rank,
            imageStandardUrl = images.standard,
            imageExpandedUrl = images.expanded,
            imageFullWidthUrl = images.fullWidth,
            imageFullWidthSmallUrl = images.fullWidthSmall,
            title = title,
            type = type,
        ),
    )

/**
 * Playback starts from MediaPlayerAction.NONE. The component title is kept only as fallbackTitle,
 * and as with image banners, bannerType may be AUTO until the swimlane passes run.
 */
private fun BannerVideoComponent.toDataModel() =
    listOf(
        BannerVideoView.BannerVideoItem(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            rank = rank,
            standardVideo = videos.standard,
            expandedVideo = videos.expanded,
            fullWidthVideo = videos.fullWidth,
            fullWidthSmallVideo = videos.fullWidthSmall,
            standardPlaceholder = placeholder.standard,
            expandedPlaceholder = placeholder.expanded,
            fullWidthPlaceholder = placeholder.fullWidth,
            fullWidthSmallPlaceholder = placeholder.fullWidthSmall,
            repeat = repeat,
            fallbackTitle = title,
            bannerType = type,
            mediaPlayerAction = MediaPlayerAction.NONE,
        ),
    )

/**
 * SWIMLANE and SWIMLANE_BADGE produce RestaurantDataModel, and every other mode produces a
 * ShopViewDataModel that keeps the mode. A missing shopId maps to -1L, and missing ratings map to
 * 0 and 0.0.
 */
private fun ShopListComponent.toDataModel(): List<ComponentDataModel> =
    when (mode) {
        // The plain swimlane card shows delivery time and minimum order but no badge.
        ShopListComponent.CardMode.SWIMLANE ->
            listOf(
                RestaurantViewHolder.RestaurantDataModel(
                    uuid = uuid,
                    parent = parent,
                    tooltip = getViewTooltip(),
                    insets = getViewInsets(),
                    style = getViewStyle(),
                    title = title,
                    coverUrl = coverUrl,
                    shopCategory = category,
                    shopId = shopId ?: -1L,
                    totalRatings = ratings?.total ?: 0,
                    averageRatings = ratings?.average ?: 0.0,
                    isNew = isNew,
                    badge = null,
                    deliveryEta = messages?.deliveryEta?.toViewModel(),
                    minimumOrderPriceMessage = messages?.mov?.toViewModel(),
                    sponsoredMessage = messages?.sponsored?.toViewModel(),
                    deliveryCost = messages?.deliveryCost?.toViewModel(),
                    ribbonUrl = ribbonUrl,
                ),
            )
        // The badge variant shows the first badge but drops delivery time and minimum order. It
        // does not pass shopId, so the model's own default applies.
        ShopListComponent.CardMode.SWIMLANE_BADGE ->
            listOf(
                RestaurantViewHolder.RestaurantDataModel(
                    uuid = uuid,
                    parent = parent,
                    tooltip = getViewTooltip(),
                    insets = getViewInsets(),
                    style = getViewStyle(),
                    title = title,
                    coverUrl = coverUrl,
                    shopCategory = category,
                    totalRatings = ratings?.total ?: 0,
                    averageRatings = ratings?.average ?: 0.0,
                    isNew = isNew,
                    badge = badges.firstOrNull(),
                    deliveryEta = null,
                    minimumOrderPriceMessage = null,
                    sponsoredMessage = messages?.sponsored?.toViewModel(),
                    deliveryCost = messages?.deliveryCost?.toViewModel(),
                    ribbonUrl = ribbonUrl,
                ),
            )
        else ->
            listOf(
                ShopViewDataModel(
                    uuid = uuid,
                    parent = parent,
                    tooltip = getViewTooltip(),
                    insets = getViewInsets(),
                    style = getViewStyle(),
                    name = title,
                    subtitle = subtitle,
                    coverImageUrl = coverUrl,
                    coverBlurHash = coverBlurHash,
                    avatarUrl = logoUrl,
                    avatarBlurHash = logoBlurHash,
                    cuisine = category,
                    shopId = shopId ?: -1L,
                    totalRatings = ratings?.total ?: 0,
                    rating = ratings?.average ?: 0.0,
                    badge = badges.firstOrNull(),
                    isOpen = open,
                    isFavorite = favorite,
                    isNew = isNew,
                    mode = mode,
                    favoriteCommand = TriggerCommand(null, null, Action.SetFavorite(this, favorite)),
                    isLoggedIn = SessionManager.getInstance().isLoggedIn,
                    deliveryEta = messages?.deliveryEta?.toViewModel(),
                    mov = messages?.mov?.toViewModel(),
                    sponsored = messages?.sponsored?.toViewModel(),
                    deliveryCost = messages?.deliveryCost?.toViewModel(),
                    ribbonUrl = ribbonUrl,
                    hasPopularItems = tags.contains("popular-item-carousel-enabled"),
                ),
            )
    }

/**
 * A null subtitle becomes an empty string; the logos and the count pass through unchanged.
 */
private fun MultipleOrderComponent.toDataModel() =
    listOf(
        MultipleOrderView.MultipleOrderDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            subtitle = subtitle ?: "",
            shopLogos = shopLogos,
            shopCount = shopCount,
        ),
    )

/**
 * parent is not passed here, so the model keeps its default unless an enclosing ListComponent
 * overwrites it. selectedFlowable passes through unchanged, so the view observes the same stream
 * as the component.
 */
private fun CategoryFilterComponent.toDataModel(): List<ComponentDataModel> {
    return listOf(
        CategoryFilterView.CategoryFilterDataModel(
            uuid = this.uuid,
            tooltip = this.getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            imageUrl = this.imageUrl,
            selectedFlowable = this.selectedFlowable,
            value = this.value,
        ),
    )
}

/**
 * Emits an optional header row first, then each child's rows in order. For example, a titled list
 * with two shop cards yields three rows. After that, every row's parent is overwritten and the
 * shop carousel gating runs over the result.
 */
private fun ListComponent.toDataModel(): List<ComponentDataModel> {
    val listOfDataModels = mutableListOf<ComponentDataModel>()

    title?.let {
        listOfDataModels.add(
            SectionHeaderView.SectionDataModel(
                title = it,
                uuid = getHeaderUUID(this.uuid),
                parent = this.parent,
                tooltip = this.getViewTooltip(),
                insets = getViewInsets(),
                style = getViewStyle(),
            ),
        )
    }

    this.componentList?.forEach {
        // Children go back through the public dispatcher, so nested containers are flattened into
        // this same list.
        listOfDataModels.addAll(it.toDataModel())
    }

    // Every row, the header and deeply nested ones included, gets the list's parent rather than
    // the list's uuid. Any parent set by a child mapper is therefore lost.
    listOfDataModels.forEach {
        it.parent = this.parent
    }

    handleShopCarouselFeature(listOfDataModels)

    return listOfDataModels
}

/**
 * Maps each child, then styles the rows as one rounded card on the main background. For three
 * rows, the first gets top corners, the last gets bottom corners and a bottom margin, and the
 * middle keeps only the background. An empty group produces no rows and no styling.
 */
@Suppress("NestedBlockDepth")
private fun GroupComponent.toDataModel(): List<ComponentDataModel> {
    val listOfDataModels = mutableListOf<ComponentDataModel>()
    this.componentList?.forEach { childComponent ->
        childComponent.let { component ->
            val isSwimlane = component is SwimlaneComponent
            // Products inside a grouped swimlane drop their default background
            if (isSwimlane) (component as SwimlaneComponent).componentList
                ?.filterIsInstance<ProductComponent>()
                ?.forEach {
                    it.defaultBackground = false
                }

            listOfDataModels.addAll(component.toDataModel())
        }
    }

    // After this loop every row has a non-null style. That is why the single-row copy below always
    // applies.
    listOfDataModels.forEach {
        it.style =
            it.style?.copy(backgroundColorRes = ColorResources.colorMainBackground)
                ?: ViewStyle(backgroundColorRes = ColorResources.colorMainBackground)
    }

    // A single row is both first and last. It keeps its own style plus the container-corner flag
    // instead of getting separate top and bottom flags.
    if (listOfDataModels.size == 1) {
        listOfDataModels.firstOrNull()?.apply {
            style = this.style?.copy(roundedCornersContainer = true)
        }
    } else {
        // The first row's style is replaced by a new ViewStyle that has only the top corner flag
        // set, with every other field at ViewStyle's defaults.
        listOfDataModels.firstOrNull()?.apply {
            style = ViewStyle(topRoundedCorners = true)
        }
        // The last row's style is likewise replaced by one that has only the bottom corner flag
        // set.
        listOfDataModels.lastOrNull()?.apply {
            style = ViewStyle(bottomRoundedCorners = true)
        }
        listOfDataModels.lastOrNull()?.apply {
            // Existing insets keep their other values and only get the bottom margin. Without
            // insets, a new ViewInsets is made with just that margin.
            insets = insets?.copy(bottomMarginRes = DimensionResourceIds.generic_spacing)
                ?: ViewInsets(null, null, null, null, bottomMarginRes = DimensionResourceIds.generic_spacing)
        }
    }

    return listOfDataModels
}

/**
 * Produces no row of its own: the children's rows are returned in order, and the row's own
 * tooltip, insets and style are not used.
 */
@Suppress("NestedBlockDepth")
private fun PillsRowComponent.toDataModel(): List<ComponentDataModel> {
    val listOfDataModels = mutableListOf<ComponentDataModel>()
    this.componentList?.forEach { childComponent ->
        listOfDataModels.addAll(childComponent.toDataModel())
    }
    return listOfDataModels
}

/**
 * Like the pills row, the container adds no wrapper row, and its own tooltip, insets and style are
 * not applied.
 */
@Suppress("NestedBlockDepth")
private fun ContainerComponent.toDataModel(): List<ComponentDataModel> {
    val listOfDataModels = mutableListOf<ComponentDataModel>()
    this.componentList?.forEach { childComponent ->
        listOfDataModels.addAll(childComponent.toDataModel())
    }
    return listOfDataModels
}

/**
 * Maps one product shown with its shop name, cover and price.
 */
private fun ShopProductComponent.toDataModel() =
    listOf(
        ShopProductViewHolder.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            shopName = shopName,
            productName = name,
            coverImageUrl = cover,
            productPrice = price,
        ),
    )

/**
 * This is the default mapping for a shortcut, used everywhere except the quick-filter swimlane
 * variant, which builds full shop cards instead.
 */
private fun ShortcutComponent.toDataModel() =
    listOf(
        ShopShortcutViewHolder.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            name = title,
            logoUrl = imageUrl,
        ),
    )

/**
 * Maps one image with its caption title.
 */
private fun CaptionedImageComponent.toDataModel() =
    listOf(
        CaptionedImageView.CaptionedImageDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            imageUrl = imageUrl,
        ),
    )

/**
 * Maps one logo banner with its height.
 */
private fun BannerLogoComponent.toDataModel() =
    listOf(
        BannerLogoView.BannerLogoDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            logo = logo,
            height = height,
        ),
    )

/**
 * Maps one status pill, passing the component's text as the title.
 */
private fun StatusPillComponent.toDataModel() =
    listOf(
        StatusPillView.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            mode = mode,
            title = text,
        ),
    )

/**
 * Maps one subscription status with its free trial and payment texts.
 */
private fun StatusTextSubscriptionComponent.toDataModel() =
    listOf(
        StatusTextSubscriptionView.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            freeTrialText = freeTrialText,
            paymentText = paymentText,
        ),
    )

/**
 * Tries special shapes in order, and the first one that matches returns early: a lone shop list,
 * then pills. Otherwise it maps the children, possibly as quick-filter shop cards. It may drop the
 * whole swimlane, then adjusts product, banner, badge and dynamic banner rows in place, and wraps
 * them in one ComponentsDataModel after the banner size rules. Any section header always comes
 * before the wrapper.
 */
private fun SwimlaneComponent.toDataModel(): List<ComponentDataModel> {
    val listOfDataModels = mutableListOf<ComponentDataModel>()

    title?.let {
        listOfDataModels.add(
            SectionHeaderView.SectionDataModel(
                title = it,
                uuid = getHeaderUUID(this.uuid),
                parent = this.parent,
                tooltip = this.getViewTooltip(),
                insets = getViewInsets(),
                style = getViewStyle(),
            ),
        )
    }

    // a swimlane holding a single shop list shows it as cards
    val isItShopList = componentList?.takeIf { it.size == 1 }?.filterIsInstance<ShopListComponent>()

    // takeIf gives null unless there is exactly one child, and the filter gives an empty list when
    // that child is not a shop list. Either way this branch is skipped.
    if (!isItShopList.isNullOrEmpty()) {
        // Forcing CARD mode sends the shop through the ShopViewDataModel branch of its mapper.
        // Because this branch returns early, the banner passes and the name field below do not
        // apply to it.
        val shopList =
            isItShopList.first().copy(
                mode = ShopListComponent.CardMode.CARD,
            )
        listOfDataModels.add(
            ComponentsViewHolder.ComponentsDataModel(
                uuid = uuid,
                parent = parent,
                tooltip = getViewTooltip(),
                insets = getViewInsets(),
                style = getViewStyle(),
                components = shopList.toDataModel(),
            ),
        )
        return listOfDataModels
    }

    // handle case of pills
    val filteredBannerImages = componentList?.filterIsInstance<PillComponent>()
    val isPills = !filteredBannerImages.isNullOrEmpty()
    if (isPills) {
        listOfDataModels.add(
            PillsRowView.PillsRowDataModel(
                uuid = this.uuid,
                parent = this.parent,
                tooltip = this.getViewTooltip(),
                insets = getViewInsets(),
                style = getViewStyle(),
                pills = filteredBannerImages.orEmpty().map { it.toViewModel() },
            ),
        )
        return listOfDataModels
    }

    // handle case of quick filters as swimlane
    val shopComponents = componentList?.filterIsInstance<ShortcutComponent>().orEmpty()
    // True when every child is a shortcut and there are at most three. An empty or null child list
    // also counts, since 0 equals 0, but then it maps to nothing either way. Four shortcuts fail
    // this test and use the plain shortcut mapping.
    val hasQuickFilterAsSwimlane = shopComponents.size == (componentList?.size ?: 0) && shopComponents.size <= 3
    val isVariant = RemoteConfigFlags.getInstance().getShortcutsLayout() == RemoteConfigFlags.ShortcutsLayout.VARIANT

    // Worked case under VARIANT: one shortcut becomes a single full-width shop card, and three
    // shortcuts become three cards all set to not full width.
    val tempListContainingAllDataModels = if (isVariant && hasQuickFilterAsSwimlane) {
        shopComponents.map { it.toShopDataModel() }.apply {
            if (size > 1) {
                filterIsInstance<ShopViewDataModel>().forEach { model ->
                    model.isFullWidth = false
                }
            }
        }
    } else {
        // Each child goes through the public dispatcher, and the rows are flattened in child
        // order. A null child list gives no rows.
        componentList?.map { component ->
            component.toDataModel()
        }?.flatten().orEmpty()
    }
    val listOfDataModelsContainingAllItems = tempListContainingAllDataModels

    // True when the flattened content is exactly one banner model (video, RestaurantViewHolder or
    // jalnetec) and the quick filter layout flag is CONTROL. It is tested on the flattened list, so
    // a single child that expands into two models does not count.
    val quirkFastActionEdgeCase =
        listOfDataModelsContainingAllItems.size == 1 &&
            (
                listOfDataModelsContainingAllItems.first() is BannerVideoView.BannerVideoItem ||
                    listOfDataModelsContainingAllItems.first() is BannerViewHolder.BannerDataModel ||
                    listOfDataModelsContainingAllItems.first() is JalnetecBannerView.JalnetecBannerDataModel
            ) &&
            RemoteConfigFlags.getInstance().getQuickFilterLayout() == RemoteConfigFlags.QuickFilterLayout.CONTROL

    // Only a lone banner still on AUTO is dropped: the video and RestaurantViewHolder models are
    // tested, so a lone jalnetec banner passes the check above but is kept. Returning emptyList()
    // instead of listOfDataModels also discards the section header added earlier, so the whole
    // swimlane produces no rows.
    if (quirkFastActionEdgeCase && (
            (listOfDataModelsContainingAllItems.first() as? BannerVideoView.BannerVideoItem)?.bannerType == BannerType.AUTO ||
                (listOfDataModelsContainingAllItems.first() as? BannerViewHolder.BannerDataModel)?.type == BannerType.AUTO
        )
    ) {
        return emptyList()
    }

    // Holds the RestaurantDataModel rows, which come only from shop lists in SWIMLANE or
    // SWIMLANE_BADGE mode.
    val listOfShopViewDataModels = listOfDataModelsContainingAllItems.filterIsInstance<RestaurantViewHolder.RestaurantDataModel>()
    // Image and video banners only; jalnetec banners are not collected here.
    val listOfComponentDataModels =
        listOfDataModelsContainingAllItems.filter {
            it is BannerViewHolder.BannerDataModel || it is BannerVideoView.BannerVideoItem
        }
    val listOfProductCardDataModels = listOfDataModelsContainingAllItems.filterIsInstance<ProductCardView.ProductCardDataModel>().firstOrNull()
    // The first product card becomes full width only when it is the only row in the swimlane.
    // Otherwise it keeps the false set by its mapper.
    if (listOfDataModelsContainingAllItems.size == 1) {
        listOfProductCardDataModels?.isFullWidth = true
    }

    // banners mixed with swimlane shops take the shop card size
    if (listOfShopViewDataModels.isNotEmpty() && listOfComponentDataModels.isNotEmpty()) {
        // This overrides any type, not only AUTO. It runs before handleExceptions, whose AUTO
        // checks then leave these banners alone. Jalnetec banners are not in
        // listOfComponentDataModels and keep their type.
        listOfComponentDataModels.forEach {
            (it as? BannerViewHolder.BannerDataModel)?.let { model ->
                model.type = BannerType.COMPACT_SHOP_SIZE
            }
            (it as? BannerVideoView.BannerVideoItem)?.let { model ->
                model.bannerType = BannerType.COMPACT_SHOP_SIZE
            }
        }
    }

    // If at least one V20 product card wraps its badge and has a badge, every V20 card in the
    // swimlane gets the flag. For example, card A with a wrapped badge and card B without a badge
    // both get wrappedBadgeInvisibleOnHide set to true. A SMALL layout card counts as wrapped, as
    // set in its mapper.
    listOfDataModelsContainingAllItems
        .filterIsInstance<CardProductV20View.DataModel>()
        .takeIf { cards -> cards.any { it.wrapBadge && it.viewBadge != null } }
        ?.forEach {
            it.wrappedBadgeInvisibleOnHide = true
        }
    // Only the dynamic banners are counted for their layout, so one dynamic banner next to shop
    // cards still gets SINGLE.
    val dynamicModels = listOfDataModelsContainingAllItems.filterIsInstance<DynamicBannerView.DynamicBannerDataModel>()
    if (dynamicModels.isNotEmpty()) {
        handleDynamicBannerView(dynamicModels)
    }

    // name is passed only here, so the lone-shop-list wrapper built earlier keeps the model's
    // default name.
    val listOfHandledDataModels =
        ComponentsViewHolder.ComponentsDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            components = listOfDataModelsContainingAllItems,
            name = name,
        )

    // The sizing rules change the banner models inside the wrapper's components list in place, so
    // the wrapper is complete before it is added.
    handleExceptions(listOfHandledDataModels)
    listOfDataModels.add(listOfHandledDataModels)
    return listOfDataModels
}

/**
 * Only PillComponent children become pills, and a null child list gives no pills. A null subtitle
 * becomes an empty string.
 */
private fun OrderComponent.toDataModel() =
    listOf(
        OrderView.OrderDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            subtitle = subtitle ?: "",
            imageUrl = logo,
            pills = componentList?.filterIsInstance<PillComponent>()?.map { it.toViewModel() } ?: emptyList(),
        ),
    )

/**
 * Only story product children are kept. Each yields one story row, flattened into the components
 * list, and any other child type is dropped.
 */
private fun StoriesComponent.toDataModel() =
    listOf(
        StoriesView.StoriesDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            components = componentList?.filterIsInstance<StoriesProductComponent>()?.map { it.toDataModel() }?.flatten().orEmpty(),
        ),
    )

/**
 * A missing price becomes 0.0; the logo, cover and their blur hashes pass through unchanged.
 */
private fun StoriesProductComponent.toDataModel() =
    listOf(
        StoryProductView.StoryProductDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            name = name,
            shopLogo = shopLogo,
            shopLogoBlurHash = shopLogoBlurHash,
            cover = cover,
            coverBlurHash = coverBlurHash,
            shopName = shopName,
            price = price ?: 0.0,
        ),
    )

/**
 * Maps the children according to the box size, then returns a tile group, a generic list row or
 * nothing. A grid with no usable children yields an empty list, not an empty wrapper.
 */
private fun GridComponent.toDataModel(): List<ComponentDataModel> {
    val listOfDataModels = mutableListOf<ComponentDataModel>()
    var listOfComponentDataModels: List<ComponentDataModel> = emptyList()

    when (gridBox) {
        // SMALL grids keep only TileComponent children, rebuilt as small tiles. Every other child
        // type is dropped before mapping.
        GridComponent.GridBoxSize.SMALL -> {
            listOfComponentDataModels =
                componentList
                    .smallTilesComponentsList()
                    .map { component -> component.toDataModel() }
                    .flatten()
        }
        else -> {
            // Other sizes map every child through the dispatcher and flatten the rows in order.
            listOfComponentDataModels =
                this.componentList?.map { component ->
                    component.toDataModel()
                }?.flatten().orEmpty()
        }
    }

    // Only rows of type BaseTileView.DataModel count as tiles, and LauncherTileComponent is the
    // one mapped to that type here.
    val tileList = listOfComponentDataModels.filterIsInstance<BaseTileView.DataModel>()

    // When any tile exists, the group carries only those tiles; other rows are left out, and the
    // grid's insets and style are not passed. A null mode gives a null mode value.
    if (tileList.isNotEmpty()) {
        listOfDataModels.add(
            TilesViewGroup.TilesGroupModel(
                uuid = uuid,
                parent = parent,
                tooltip = getViewTooltip(),
                mode = mode?.value,
                tiles = tileList,
            ),
        )
    } else if (listOfComponentDataModels.isNotEmpty()) {
        listOfDataModels.add(
            ComponentListViewHolder.DataModel(
                uuid = uuid,
                parent = parent,
                tooltip = getViewTooltip(),
                insets = getViewInsets(),
                style = getViewStyle(),
                components = listOfComponentDataModels,
            ),
        )
    }

    return listOfDataModels
}

/**
 * Both literal texts and resource ids are passed, so the view can use whichever is set.
 */
private fun InfoComponent.toDataModel() =
    listOf(
        InfoView.InfoDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            description = description,
            badge = badge,
            titleRes = titleRes,
            descriptionRes = descriptionRes,
        ),
    )

/**
 * The component's description is shown as the subtitle.
 */
private fun ButtonInfoComponent.toDataModel() =
    listOf(
        ButtonInfoView.ButtonInfoDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            subtitle = description,
            buttonText = buttonText,
        ),
    )

/**
 * A skeleton takes the layout type stored under the shop list layout preference key.
 */
private fun SkeletonComponent.toDataModel(): List<ComponentDataModel> {
    val type = this.type
    val defaultLayoutType = TierRowLayoutType.CARD.value
    // Looks for the enum entry whose value equals the stored number, with CARD's value as the
    // default. A stored number that matches no entry also falls back to CARD. The preference is
    // read again for each entry the search checks.
    val layoutType = TierRowLayoutType.values().find {
        it.value == NewPreferenceHelper.getInstance().loadIntData(
            "pref_shop_list_layout_type",
            defaultLayoutType,
        )
    } ?: TierRowLayoutType.CARD
    return listOf(
        SkeletonView.DataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            insets = this.getViewInsets(),
            style = this.getViewStyle(),
            type = type,
            layoutType = layoutType,
        ),
    )
}

/**
 * Copies the coupon texts, its code and logo, and its selected and enabled flags.
 */
private fun ShopCouponSelectionComponent.toDataModel() =
    listOf(
        ShopCouponSelectionView.CouponSelectionModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            subtitle = subtitle,
            description = description,
            couponCode = couponCode,
            logoUrl = logoUrl,
            isSelected = isSelected,
            isEnabled = isEnabled,
        ),
    )

/**
 * Maps one gamification banner with its rank, cover, points and points tint.
 */
private fun GamificationBannerComponent.toDataModel() =
    listOf(
        GamificationBannerView.GamificationBannerDataModel(
            uuid = uuid,
            rank = rank,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            coverUrl = coverUrl,
            points = points,
            pointsTintColor = pointsTintColor,
        ),
    )

/**
 * Maps one account row, keeping both the static and the animated icon and the badge colours.
 */
private fun AccountItemComponent.toDataModel() =
    listOf(
        AccountItemView.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            rank = rank,
            title = title,
            icon = icon,
            animatedIcon = animatedIcon,
            pointsText = pointsText,
            badgeBackgroundColor = badgeBackgroundColor,
            badgeForegroundColor = badgeForegroundColor,
        ),
    )

/**
 * Like the account row, both the static and the animated icon are kept.
 */
private fun ShopHeaderRubiesComponent.toDataModel() =
    listOf(
        ShopHeaderRubiesView.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            subtitle = subtitle,
            icon = icon,
            animatedIcon = animatedIcon,
        ),
    )

private fun DomainNotification.toDataModel(): List<NotificationView.ViewNotification> {
    // Despite its name this is a Boolean. It is true when a non-empty deep link URL exists;
    // without one, it is true only when the click event list is non-empty. For example, no URL and
    // null events gives false.
    val url =
        if (navigation?.deepLinkUrl.isNullOrEmpty()) {
            events?.click?.isNotEmpty() == true
        } else {
            true
        }

    return listOf(
        NotificationView.ViewNotification(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            message = subtitle,
            icon = icon,
            hasDeepLink = url,
            backgroundColorHex = backgroundColorHex,
            isDismissible = isDismissible,
            dismissibleTimeout = dismissibleTimeout,
            type = renderingMode?.toViewType() ?: NotificationView.NotificationType.CARD,
        ),
    )
}

/**
 * The component's cycle becomes the total and its count becomes the active rubies, so count 3 with
 * cycle 5 means three of five filled.
 */
private fun RubyCounterComponent.toDataModel() =
    listOf(
        RubyCounterView.RubyCounterDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            totalRubies = cycle,
            activeRubies = count,
        ),
    )

private fun ImageCaptionedComponent.toDataModel() =
    listOf(
        ImageCaptionedView.ImageCaptionedDataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            text = this.text,
            imageUrl = this.imageUrl,
        ),
    )

/**
 * Launcher tiles are the rows that GridComponent groups into a TilesGroupModel. No insets or style
 * are passed, and all four cover sizes are kept.
 */
private fun LauncherTileComponent.toDataModel() =
    listOf(
        BaseTileView.DataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            title = this.title,
            subtitle = this.subtitle,
            coverXLargeImageUrl = this.coverXLargeImageUrl,
            coverLargeImageUrl = this.coverLargeImageUrl,
            coverMediumLImageUrl = this.coverMediumLImageUrl,
            coverSmallLImageUrl = this.coverSmallLImageUrl,
            logoImageUrl = this.logoImageUrl,
        ),
    )

/**
 * Maps one tile, keeping its greyed-out flag; the subtitle is kept here, unlike in the small tile
 * conversion.
 */
private fun TileComponent.toDataModel() =
    listOf(
        TileView.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            subtitle = subtitle,
            imageUrl = imageUrl,
            greyedOut = greyedOut,
        ),
    )

/**
 * Small tiles carry no subtitle, only the title, image and greyed-out flag.
 */
private fun TileComponentSmall.toDataModel() =
    listOf(
        TileViewSmall.SmallDataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            insets = this.getViewInsets(),
            style = this.getViewStyle(),
            title = this.title,
            imageUrl = this.imageUrl,
            greyedOut = this.greyedOut,
        ),
    )

/**
 * The component's placeholder text fills the bar's placeholder.
 */
private fun SearchBarComponent.toDataModel() =
    listOf(
        SearchBarView.SearchBarDataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            placeHolder = this.placeholder,
        ),
    )

/**
 * A null title becomes an empty string; the icon and the amount pass through unchanged.
 */
private fun OrderAddonComponent.toDataModel() =
    listOf(
        OrderAddonView.AddonDataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = this.title ?: "",
            icon = this.icon,
            amount = this.amount,
        ),
    )

/**
 * Each child goes through the dispatcher, and only its first row is kept, and only if that row is
 * an OrderProductDataModel; others are dropped. A null child list gives null tiers, not an empty
 * list.
 */
private fun OrderOfferComponent.toDataModel(): List<OrderProductView.OrderProductDataModel> {
    val models = this.componentList?.map { childComponent -> childComponent.toDataModel().firstOrNull() as? OrderProductView.OrderProductDataModel }?.filterNotNull()

    return listOf(
        OrderProductView.OrderProductDataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = this.title,
            amount = this.amount,
            quantity = this.quantity,
            breakDowns = this.breakDowns,
            isOffer = true,
            tiers = models,
        ),
    )
}

/**
 * Offer tiers are leaves: isOffer is true and there are no nested tiers.
 */
private fun OrderOfferTierComponent.toDataModel() =
    listOf(
        OrderProductView.OrderProductDataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = this.title,
            amount = this.amount,
            quantity = this.quantity,
            breakDowns = this.breakDowns,
            isOffer = true,
            tiers = null,
        ),
    )

/**
 * Same shape as the offer mapping, with isOffer false. Children mapping to anything other than an
 * order product row are left out of tiers.
 */
private fun OrderProductComponent.toDataModel(): List<OrderProductView.OrderProductDataModel> {
    val models = this.componentList?.map { childComponent -> childComponent.toDataModel().firstOrNull() as? OrderProductView.OrderProductDataModel }?.filterNotNull()

    return listOf(
        OrderProductView.OrderProductDataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = this.title,
            amount = this.amount,
            quantity = this.quantity,
            breakDowns = this.breakDowns,
            isOffer = false,
            tiers = models,
        ),
    )
}

/**
 * A product tier is a leaf with isOffer false and no nested tiers.
 */
private fun OrderProductTierComponent.toDataModel() =
    listOf(
        OrderProductView.OrderProductDataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = this.title,
            amount = this.amount,
            quantity = this.quantity,
            breakDowns = this.breakDowns,
            isOffer = false,
            tiers = null,
        ),
    )

/**
 * The when has no else, so it covers every ButtonType value. Adding a value requires a new branch
 * here before this compiles.
 */
private fun ButtonComponent.toDataModel(): List<BaseButtonView.BaseButtonDataModel> =
    listOf(
        when (this.type) {
            ButtonType.PRIMARY -> {
                PrimaryButtonView.PrimaryButtonDataModel(
                    uuid = this.uuid,
                    parent = this.parent,
                    tooltip = this.getViewTooltip(),
                    insets = getViewInsets(),
                    style = getViewStyle(),
                    title = title,
                )
            }
            ButtonType.SECONDARY -> {
                SecondaryButtonView.SecondaryButtonDataModel(
                    uuid = this.uuid,
                    parent = this.parent,
                    tooltip = this.getViewTooltip(),
                    insets = getViewInsets(),
                    style = getViewStyle(),
                    title = title,
                )
            }
        },
    )

/**
 * Delegates to the imported credit card conversion and wraps its single result in a list.
 */
private fun CreditCardComponent.toDataModel() =
    listOf(
        this.toViewModel(),
    )

private fun JalnetecComponent.toDataModel(): List<JalnetecComponentView.JalnetecComponentDataModel> {
    // remainingTime is widened to Long for the view model.
    val timeRemaining = remainingTime.toLong()

    // Only ShopListComponent children are kept. When the jalnetec has exactly one child in total,
    // that shop is shown as a CARD. With more children, each shop keeps its own mode. For example,
    // one shop becomes a CARD, while two shops keep their modes.
    val models =
        componentList?.filterIsInstance<ShopListComponent>()?.map { product ->
            if (this.componentList?.size == 1) {
                product.copy(mode = ShopListComponent.CardMode.CARD)
            } else {
                product
            }
        }?.map { it.toDataModel() }?.flatten().orEmpty()

    return listOf(
        JalnetecComponentView.JalnetecComponentDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            remainingTime = timeRemaining,
            tiers = tiers.map { it.toViewModel() },
            components = models,
        ),
    )
}

/**
 * The type may arrive as AUTO. The swimlane rules resolve it when the banner sits in a swimlane
 * whose first row qualifies, or when it is the swimlane's only row.
 */
private fun JalnetecBannerComponent.toDataModel() =
    listOf(
        JalnetecBannerView.JalnetecBannerDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            imageStandardUrl = images.standard,
            imageExpandedUrl = images.expanded,
            imageFullWidthUrl = images.fullWidth,
            imageFullWidthSmallUrl = images.fullWidthSmall,
            title = title,
            type = type,
        ),
    )

/**
 * A null action leaves both action title and action image null.
 */
private fun ActionHeaderComponent.toDataModel() =
    listOf(
        ActionHeaderView.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            leftAsset = leftAsset,
            iconUrl = icon,
            actionTitle = action?.title,
            actionImageUrl = action?.imageUrl,
        ),
    )

/**
 * Maps one V30 tile with its title, subtitle and asset.
 */
private fun TileV30Component.toDataModel() =
    listOf(
        TileV30View.TileDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            subtitle = subtitle,
            asset = asset,
        ),
    )

/**
 * Copies the text and its display mode.
 */
private fun LabelTextComponent.toDataModel() =
    listOf(
        LabelTextView.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            text = text,
            mode = mode,
        ),
    )

/**
 * Copies both texts, both values and the cover asset unchanged.
 */
private fun BannerSubscriptionV10Component.toDataModel() =
    listOf(
        BannerSubscriptionV10View.BannerSubscriptionDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            boldText = boldText,
            regularText = regularText,
            valueUp = valueUp,
            valueDown = valueDown,
            coverAsset = coverAsset,
        ),
    )

/**
 * Maps the V11 banner's texts and its single asset.
 */
private fun BannerSubscriptionV11Component.toDataModel() =
    listOf(
        BannerSubscriptionV11View.BannerSubscriptionV11DataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            boldText = this.boldText,
            regularText = this.regularText,
            valueText = this.valueText,
            asset = this.asset,
        ),
    )

/**
 * Copies the left and right parts and the cover asset unchanged.
 */
private fun BannerSubscriptionV12Component.toDataModel() =
    listOf(
        BannerSubscriptionV12View.BannerSubscriptionV12DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            left = left,
            right = right,
            coverAsset = coverAsset,
        ),
    )

/**
 * The component's asset becomes the cover asset, and the call-to-action text and icon pass
 * through.
 */
private fun BannerSubscriptionV20Component.toDataModel() =
    listOf(
        BannerSubscriptionV20View.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            subtitle = subtitle,
            coverAsset = asset,
            ctaText = ctaText,
            ctaIcon = ctaIcon,
        ),
    )

/**
 * Copies the wrapper's title, subtitle and asset.
 */
private fun WrapperComponent.toDataModel() =
    listOf(
        WrapperView.DataModel(
            uuid = this.uuid,
            parent = this.parent,
            tooltip = this.getViewTooltip(),
            insets = this.getViewInsets(),
            style = this.getViewStyle(),
            title = title,
            subtitle = subtitle,
            asset = asset,
        ),
    )

private fun CardProductV20Component.toDataModel(): List<ComponentDataModel> {
    // Shop info is built only when the component has it. Delivery time and minimum order come from
    // the card's messages, not from the shop info.
    val shopInfoViewModel =
        this.shopInfo
            ?.let {
                CardProductV20View.ShopInfo(
                    title = it.title,
                    logo = it.logo,
                    ratingAverage = it.ratingAverage,
                    isNew = it.isNew,
                    deliveryEta = this.messages?.deliveryEta,
                    mov = this.messages?.mov,
                )
            }

    // Built only when the messages hold a delivery cost. Only floatingText and the discount are
    // carried over.
    val deliveryCostViewModel =
        this.messages
            ?.deliveryCost
            ?.let {
                CardProductV20View.DeliveryCost(
                    floatingText = it.floatingText,
                    discount = it.discount?.let { discount -> CardProductV20View.Discount(discount.applied, discount.icon, discount.message) },
                )
            }

    return listOf(
        CardProductV20View.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            shopInfo = shopInfoViewModel,
            shopId = shopId,
            description = description,
            price = price,
            fullPrice = fullPrice,
            minimumPrice = minimumPrice,
            cover = cover,
            coverBlurHash = coverBlurHash,
            viewBadge = badge,
            wrapBadge = wrapBadge || viewLayout == CardProductV20Component.ViewLayout.SMALL,
            viewLayout = viewLayout,
            showActionIcon = showActionIcon,
            sponsored = messages?.sponsored,
            deliveryCost = deliveryCostViewModel,
            showDiscount = showDiscount,
        ),
    )
}

/**
 * isActionable is true only when at least one click event exists. viewLayout is copied here, but
 * handleDynamicBannerView overwrites it when the banner sits in a swimlane.
 */
private fun DynamicBannerComponent.toDataModel() =
    listOf(
        DynamicBannerView.DynamicBannerDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = this.title,
            subtitle = this.subtitle,
            info = this.info,
            asset = this.asset,
            backgroundAsset = this.backgroundAsset,
            viewLayout = this.viewLayout,
            isActionable =
                this.events?.click?.isNotEmpty() == true,
        ),
    )

private fun OffersComponent.toDataModel(): List<OffersComponentView.OffersDataModel> {
    // Only V20 product card children become cards; any other child type is dropped.
    val cards =
        componentList.orEmpty()
            .filterIsInstance<CardProductV20Component>()
            .map { it.toDataModel() }
            .flatten()

    return listOf(
        OffersComponentView.OffersDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            description = description,
            asset = asset,
            footerCtaText = footerCtaText,
            components = cards,
        ),
    )
}

/**
 * Copies the hero texts, font theme and background unchanged.
 */
private fun HeroBannerComponent.toDataModel() =
    listOf(
        HeroBannerView.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            title = title,
            subtitle = subtitle,
            info = info,
            fontTheme = fontTheme,
            background = background,
        ),
    )

/**
 * Keeps a reference to the source component. defaultBackground reflects any change GroupComponent
 * made before mapping. isFullWidth starts false and the swimlane mapper may set it.
 */
private fun ProductComponent.toDataModel() =
    listOf(
        ProductCardView.ProductCardDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            name = name,
            description = description,
            price = price,
            fullPrice = fullPrice,
            quantity = quantity,
            metricDescription = metricUnitDescription,
            viewBadge = badge,
            imageUrl = imageUrl,
            imageBlurHash = imagesBlurHash,
            tagsModel =
                TagImageView.TagModel(
                    isBio = tags.contains(ProductTag.BIO),
                    isGlutenFree = tags.contains(ProductTag.GLUTEN_FREE),
                    needsWeighing = tags.contains(ProductTag.WEIGH),
                    isInHouseholdCart = tags.contains(ProductTag.HOUSEHOLD_CART),
                    isSponsored = tags.contains(ProductTag.SPONSORED),
                    isWithPriceReduction = tags.contains(ProductTag.REDUCED_PRICE),
                ),
            component = this,
            isGrid = isGrid,
            defaultBackground = defaultBackground,
            priceString = priceString,
            isFullWidth = false,
            quickFilterException = quickFilterException,
            showDiscount = showDiscount,
            productVariations = variations,
        ),
    )

private fun ToggleHeaderComponent.toDataModel() =
    listOf(
        ToggleHeaderView.ToggleDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            style = getViewStyle(),
            insets = getViewInsets(),
            title = title,
            position =
                NewPreferenceHelper.getInstance().loadIntData(
                    "pref_shop_list_layout_type",
                    TierRowLayoutType.CARD.value,
                ),
        ),
    )

private fun TierRowComponent.toDataModel(): List<TierRowView.TierDataModel> {
    // BOLD maps to 1 and every other weight to 0.
    val isBold = mode == TierRowComponent.FontWeight.BOLD
    return listOf(
        TierRowView.TierDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            rangeText = rangeText,
            amountText = amountText,
            mode = if (isBold) 1 else 0,
        ),
    )
}

private fun CarouselComponent.toDataModel(): List<ComponentDataModel> {
    // Carousel children are skipped, and any carousel row produced deeper down is filtered out
    // again after mapping. A carousel therefore never holds another carousel row. A null child
    // list still yields one carousel row with no items.
    val carouselItems =
        componentList
            ?.asSequence()
            ?.filter { it !is CarouselComponent }
            ?.map { it.toDataModel() }
            ?.flatten()
            ?.filterNot { it is CarouselComponentView.CarouselDataModel }
            ?.toList()
            .orEmpty()
    return listOf(
        CarouselComponentView.CarouselDataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            insets = getViewInsets(),
            style = getViewStyle(),
            items = carouselItems,
        ),
    )
}

/**
 * infoAction becomes the row's action and selected becomes the selected key. The choices,
 * orientation and tracking pass through unchanged.
 */
private fun PriorityDeliveryComponent.toDataModel() =
    listOf(
        PriorityDeliveryGroupView.DataModel(
            uuid = uuid,
            parent = parent,
            tooltip = getViewTooltip(),
            style = getViewStyle(),
            insets = getViewInsets(),
            id = id,
            title = title,
            action = infoAction,
            selectedKey = selected,
            choices = choices,
            orientation = orientation,
            tracking = tracking,
        ),
    )
