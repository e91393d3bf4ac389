/*
 * Renders a shop card from a ShopViewDataModel and, when the shop has popular items, a swipeable
 * product carousel over its cover. setDataModel binds the static parts and inflates the carousel
 * stub if needed, while the carousel's items arrive later from an Rx flowable obtained from
 * ComponentCallbacks once the view is attached to a window. Each accepted list gets a header page
 * prepended and drives a ViewPager2 whose scroll callbacks fade the shop's overlay views, slide
 * the delivery cost container and re-anchor the page dots through ConstraintSet changes. The
 * shouldResetState flag decides whether resetState wipes carousel state on rebinding; a favorite
 * tap keeps that state until another shop is bound. Clicks go back through ComponentCallbacks, and
 * tracking events are posted to the default EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import org.greenrobot.eventbus.EventBus
import assets.LottieAssets
import androidx.constraintlayout.widget.ConstraintSet
import app.action.Action
import app.action.Command
import app.action.Destination
import app.action.ShopProfileParameters
import app.action.TriggerCommand
import app.cart3.ShopViewType
import app.ui.binding.ViewShopCardBinding
import badge.Badge
import mapper3.toString
import domain.combo.ViewText
import logging.Logger
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension.loadImage
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.CarouselDotsController
import gr.bribenor.com.clickdelivery.tracker.ShopProductDetailsEvent
import gr.bribenor.com.clickdelivery.tracker.ShopProductEvent
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.getShopAvatarImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.getShopCoverImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.removeStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import image2.ImageOptions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import product.PopularProduct
import com.bribenor.domain.extensions.joinWithDot
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference

/**
 * Most setup steps overwrite or hide what the previous binding left behind, so the same instance
 * can be bound again with another shop.
 */
class ShopCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until the first setDataModel call, which is why every read uses safe calls and
     * defaults. handlePopularItems writes popularItems back into it to remember the last list it
     * handled.
     */
    private var dataModel: ShopViewDataModel? = null
    /**
     * Subscription to this shop's carousel flowable; replaced in setupFlowable and disposed on
     * detach.
     */
    private var shopItemsDisposable: Disposable? = null

    /**
     * Width at index 0 and height at index 1, read from the context on first use and reused for
     * every binding.
     */
    private val shopCoverImageSize by lazy {
        context.getShopCoverImageSize()
    }
    /**
     * Same [width, height] layout as the cover size, used for the logo image.
     */
    private val shopAvatarImageSize by lazy {
        context.getShopAvatarImageSize()
    }

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child. Clipping
     * lets the cover follow its view outline, and the favorite animation is loaded up front so
     * setFavorite can set its progress.
     */
    private val binding = ViewShopCardBinding
        .inflate(LayoutInflater.from(context), this, true)
        .also {
            it.imageViewCover.clipToOutline = true
            with(it.addFavoriteLottie) {
                setAnimation(LottieAssets.FAVORITE_ADD_LOTTIE)
            }
        }

    /**
     * Page index last reported by onPageScrolled; resetState sets it back to 0.
     */
    internal var carouselPosition: Int = 0
    /**
     * The carousel views are created lazily from view stubs; each stays null until its first
     * inflation and is reused afterwards.
     */
    private var carouselView: View? = null
    private var carouselBadgeView: TextBadgeView? = null
    private var carouselViewPager: ViewPager2? = null
    private var carouselPriceLayout: ViewGroup? = null
    private var carouselDelegate: CarouselDotsController? = null
    /**
     * While true, resetState clears carousel position, visibilities and alphas; setDataModel sets
     * it for a new shop id and a favorite tap clears it.
     */
    private var shouldResetState: Boolean = true

    private var badgeTextView: TextBadgeView? = null
    private var callbacks: ComponentCallbacks? = null

    /**
     * The Lottie view's selected flag, written only in setFavorite, is the single record of the
     * favorite state.
     */
    fun isFavorite(): Boolean = binding.addFavoriteLottie.isSelected

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Loads the animation again if the view has no composition when it is reattached.
        with(binding.addFavoriteLottie) {
            if (composition == null) {
                setAnimation(LottieAssets.FAVORITE_ADD_LOTTIE)
            }
        }
        Logger.log("Shop Callbacks > ShopCardView > onAttachToWindow > ${dataModel?.shopId}")
        // The carousel flowable is subscribed only here, not in setDataModel, so items arrive only
        // for cards attached to a window and bound to a shop with popular items.
        if (dataModel?.hasPopularItems == true) {
            setupFlowable()
        }
    }

    override fun onDetachedFromWindow() {
        Logger.log("Shop Callbacks > ShopCardView > onDetachFromWindow > ${dataModel?.shopId}")
        // Lets the callbacks drop this shop's flowable before the subscription is disposed; with
        // no model bound, the shop id passed is null.
        callbacks?.removeShopCarouselFlowable(dataModel?.shopId)
        shopItemsDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    // region Setup

    fun setDataModel(dataModel: ShopViewDataModel, callbacks: ComponentCallbacks?) {
        // A card bound to a different shop always starts from a clean state.
        if (this.dataModel?.shopId != dataModel.shopId) shouldResetState = true
        // Stored before any setup step because the carousel adapter and the flowable read
        // callbacks and model from the fields, not from the arguments.
        this.callbacks = callbacks
        this.dataModel = dataModel

        // Runs before the setup steps so a new shop starts with the carousel hidden and the
        // overlay views fully opaque; it does nothing after a favorite tap on the same shop.
        resetState()
        setupImages(dataModel = dataModel)
        // Only inflates the carousel stub; the carousel stays invisible until handlePopularItems
        // accepts a non-empty list. A later model with hasPopularItems false does not remove an
        // already inflated carousel.
        handleCarouselViews(show = dataModel.hasPopularItems)
        setupBasicInfo(name = dataModel.name, cuisine = dataModel.cuisine)
        setupRating(
            ratingsCount = dataModel.totalRatings,
            rating = dataModel.rating,
            open = dataModel.isOpen,
            isNew = dataModel.isNew
        )
        setupShopInfo(deliveryEta = dataModel.deliveryEta, mov = dataModel.mov)
        setupDeliveryCost(deliveryCost = dataModel.deliveryCost)
        setupBadge(badge = dataModel.badge)
        setupRibbon(ribbonUrl = dataModel.ribbonUrl)
        setupSponsored(
            sponsored = dataModel.sponsored,
            shopId = dataModel.shopId,
            callbacks = callbacks
        )
        setupFavorite(
            isFavorite = dataModel.isFavorite,
            isLoggedIn = dataModel.isLoggedIn,
            command = dataModel.favoriteCommand,
            callbacks = callbacks
        )
    }

    /**
     * Both images are grayed out for closed shops. The cover loads with CRITICAL priority and the
     * logo with NORMAL, each with its own blur hash, placeholder and error drawable.
     */
    private fun setupImages(dataModel: ShopViewDataModel) {
        with(binding.imageViewLogo) {
            loadImage(
                imageOptions = ImageOptions(
                    url = dataModel.avatarUrl,
                    width = shopAvatarImageSize[0],
                    height = shopAvatarImageSize[1],
                    grayedOut = !dataModel.isOpen,
                    blurHash = dataModel.avatarBlurHash,
                    placeholderRes = Drawables.background_custom_image_oval_border,
                    errorRes = Drawables.ic_brand_error_image,
                    priority = ImageOptions.ImagePriority.NORMAL,
                )
            )
        }

        with(binding.imageViewCover) {
            loadImage(
                imageOptions = ImageOptions(
                    url = dataModel.coverImageUrl,
                    width = shopCoverImageSize[0],
                    height = shopCoverImageSize[1],
                    grayedOut = !dataModel.isOpen,
                    blurHash = dataModel.coverBlurHash,
                    placeholderRes = ColorResources.colorMainBackground,
                    errorRes = Drawables.ic_placeholder_cover,
                    priority = ImageOptions.ImagePriority.CRITICAL,
                )
            )
        }
    }

    private fun setupBasicInfo(name: String?, cuisine: String?) {
        with(binding) {
            textViewName.text = name
            textViewCuisine.setTranslatableText(originalText = cuisine)
        }
    }

    /**
     * A null ribbon URL hides the ribbon with GONE; otherwise it is shown and loaded with a
     * transparent error image.
     */
    private fun setupRibbon(ribbonUrl: String?) {
        binding.ribbon.apply {
            if (ribbonUrl != null) {
                visibility = View.VISIBLE
                loadRectImage(
                    url = ribbonUrl,
                    errorRes = ColorResources.colorTransparent,
                    dimensions = intArrayOf(0),
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    // region Flowable
    private fun setupFlowable() {
        // Disposes any earlier subscription first so a reattached card never has two subscribers.
        // If callbacks is null, the whole chain yields null and no items arrive.
        shopItemsDisposable?.dispose()
        shopItemsDisposable = callbacks
            ?.getShopCarouselFlowable(dataModel?.shopId)
            ?.distinctUntilChanged()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = { error ->
                    Logger.error(error)
                },
                onNext = { items ->
                    handlePopularItems(items)
                }
            )
    }

    private fun handlePopularItems(popularItems: List<PopularProduct>) {
        // Compares with the list last stored on the model, so a list equal to the one the model
        // was bound with, or to the previous emission, is ignored.
        if (popularItems == dataModel?.popularItems) {
            // Same items in flowable. Do nothing
            return
        }
        // Stored before the empty check, so a repeated empty list is skipped as well.
        dataModel?.popularItems = popularItems

        if (popularItems.isEmpty()) {
            // Hide the carousel but keep its space in the layout
            carouselView?.visibility = View.INVISIBLE
            return
        }

        // A new dots controller is built for every accepted list and tied to the current view
        // pager; the context is passed weakly.
        carouselDelegate = CarouselDotsController(
            context = WeakReference(context),
            containerLayout = binding.dotsContainerLayout,
            scrollableContainer = binding.scrollableDotsContainer,
            viewPager = carouselViewPager,
        )

        // The header is prepended, so page i shows the product at index i - 1 of the emitted list:
        // three products give four pages, with page 0 being the shop cover.
        setupCarousel(popularItems.buildPopularItems())
    }

    /**
     * Builds the header from an empty product carrying only the shop's cover image URL and puts it
     * at index 0 of a new mutable copy, leaving the receiver list unchanged.
     */
    private fun List<PopularProduct>.buildPopularItems(): List<PopularProduct> {
        val header = PopularProduct
            .empty()
            .copy(image = dataModel?.coverImageUrl)

        return toMutableList().also {
            it.add(0, header)
        }
    }
    // endregion

    // region Carousel
    private fun handleCarouselViews(show: Boolean) {
        // Only inflates; showing and hiding are left to inflateCarousel, resetState and
        // setupCarouselAdapter.
        if (show && carouselView == null) {
            inflateCarousel()
        }
    }

    /**
     * Order: reset, page callback, dots, then the adapter, after which the carousel is made
     * visible.
     */
    private fun setupCarousel(popularItems: List<PopularProduct>) {
        resetState()

        setupCarouselViewPager(popularItems = popularItems)
        setupCarouselDots(pagerItemsSize = popularItems.size)
        setupCarouselAdapter(popularItems = popularItems)
    }

    private fun setupCarouselAdapter(popularItems: List<PopularProduct>) {
        carouselViewPager?.apply {
            adapter = ShopAdapter(this@ShopCardView.context, popularItems) { product ->
                if (product.id.isEmpty()) {
                    callbacks?.onClick(uuid = dataModel?.uuid ?: "")
                } else {
                    postCarouselItemClickedEvent(product = product)
                    val shopProfileParameters = ShopProfileParameters(
                        dataModel?.shopId,
                        null,
                        product.id,
                        null,
                        view = ShopViewType.LIST
                    )
                    callbacks?.executeCommand(command = Destination.ShopProfile(shopProfileParameters))
                }
            }
        }
        // Made visible only once an adapter exists, so an empty list never shows an empty pager.
        carouselView?.visibility = View.VISIBLE
    }

    private fun setupCarouselDots(pagerItemsSize: Int) {
        // Dots are first anchored from the layout's current state without animation, then the
        // controller creates one dot per page.
        updateDotsConstraints(animate = false)
        carouselDelegate?.setupCarouselDots(count = pagerItemsSize)
        with(binding.scrollableDotsContainer) {
            // A single page is only the header, so no dots are needed. Dots that are already
            // visible stay visible instead of being faded in again.
            if (pagerItemsSize <= 1) {
                visibility = View.GONE
            } else if (visibility != View.VISIBLE) {
                fadeInView(DOTS_ANIMATION_DURATION)
            }
        }
    }

    private fun setupCarouselViewPager(popularItems: List<PopularProduct>) {
        // Registers the page callback and page count with the dots controller; if no controller
        // exists yet, nothing is registered.
        carouselDelegate?.setupViewPager(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Updated on every scroll frame, including intermediate ones.
                    carouselPosition = position

                    // Zero offset and zero pixels mean the pager has settled on a page; a swipe
                    // event is posted for product pages but not for the header, and no views are
                    // moved.
                    if (positionOffset == 0f && positionOffsetPixels == 0) {
                        if (position > 0) postOnCarouselSwipedEvent(product = popularItems[position])
                        return
                    }

                    // Runs on every moving frame; the constraint helpers return early when the
                    // anchor is unchanged, so the transition is not restarted each frame.
                    updateDotsConstraints(animate = true)
                    // itemCount and index both receive the current position here, so
                    // handleDefaultViews changes views only while position is 0, that is, while
                    // moving between the header and the first product.
                    handleDefaultViews(
                        itemCount = carouselPosition,
                        index = position,
                        positionOffset = positionOffset
                    )
                }
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Guards the lookup in popularItems, which includes the header.
                    if (position < 0 || position >= popularItems.size) return

                    carouselDelegate?.selectDot(position)
                    handleCarouselSelectedItem(
                        index = position,
                        product = popularItems[position]
                    )
                }
            },
            pageCount = popularItems.size
        )
    }

    /**
     * Fades the logo, ribbon, sponsored label and favorite button by 1 - offset and slides the
     * delivery cost container down by offset times its height. Its alpha stays 1 for the first
     * half of the swipe and then falls linearly: offset 0.75 gives 1 - 0.25 * 2 = 0.5, and offset
     * 0.995 gives 0.01, which roundAlpha turns into 0.
     */
    internal fun handleDefaultViews(itemCount: Int, index: Int, positionOffset: Float) {
        // With index 0, isLastItem is true only for itemCount 1, so views change when itemCount is
        // 0, or when itemCount is 1 and index is 0.
        val isLastItem = index == itemCount - 1 && itemCount != 0
        val alpha = 1 - positionOffset.coerceIn(0f, 1f)
        val progress = positionOffset.coerceIn(0f, 1f)
        val dotsToCostAlpha = if (progress < 0.5f) 1f else 1 - (progress - 0.5f) * 2
        val dotsToCostAlphaClamped = dotsToCostAlpha.coerceIn(0f, 1f)

        val isShopDefaultView = itemCount == 0 || (isLastItem && index == 0)
        if (isShopDefaultView) {
            with(binding) {
                ribbon.alpha = alpha
                imageViewLogo.alpha = alpha
                sponsoredTextView.alpha = alpha
                addFavoriteLottie.alpha = alpha
            }

            with(binding.deliveryCostContainer) {
                translationY = progress * height
                this.alpha = dotsToCostAlphaClamped.roundAlpha()
            }
        }
    }

    /**
     * Called for each selected page: the header fades price and badge out, while a product page
     * fills them in and fades them in, and a product without a badge fades the badge out.
     */
    internal fun handleCarouselSelectedItem(index: Int, product: PopularProduct) {
        when {
            // Index 0 is the shop cover item
            index <= 0 -> hideCarouselViews()
            else -> {
                setupCarouselItemPrice(
                    oldPrice = product.priceWithoutDiscount,
                    newPrice = product.priceText,
                    shouldShowDiscount = product.showDiscount,
                )
                setupCarouselItemBadge(badge = product.badge)
            }
        }
    }

    private fun hideCarouselViews() {
        // Fades only views that are currently VISIBLE, so repeated header selections don't restart
        // the fade.
        carouselPriceLayout?.let { priceLayout ->
            if (priceLayout.visibility == View.VISIBLE) {
                priceLayout.fadeOutView(CAROUSEL_VIEWS_FADE_OUT_DURATION)
            }
        }

        carouselBadgeView?.let { badgeView ->
            if (badgeView.visibility == View.VISIBLE) badgeView.fadeOutView(CAROUSEL_VIEWS_FADE_OUT_DURATION)
        }
    }

    private fun inflateCarousel() {
        // A ViewStub loses its parent once inflated, and inflating it again would throw, so the
        // parent check makes this a one-time inflation.
        if (carouselView == null && binding.carouselViewStub.parent != null) {
            carouselView = binding.carouselViewStub.inflate()
            carouselViewPager = carouselView?.findViewById(ViewIds.carouselViewPager)
        } else {
            Logger.log("Shop carousel already inflated.")
        }
        // Runs in both branches: the carousel stays invisible until setupCarouselAdapter shows it.
        carouselView?.visibility = View.INVISIBLE
    }

    private fun setupCarouselItemPrice(
        oldPrice: Double,
        newPrice: String?,
        shouldShowDiscount: Boolean
    ) {
        // Inflated on the first product selection; if the cast fails, the text view lookups below
        // are null and the method returns without showing a price.
        if (carouselPriceLayout == null) carouselPriceLayout = binding.carouselPriceStub.inflate() as? ViewGroup

        val finalPriceTextView =
            carouselPriceLayout?.findViewById<TextView>(ViewIds.carouselFinalPrice)
        val priceWithoutDiscountTextView =
            carouselPriceLayout?.findViewById<TextView>(ViewIds.carouselPriceWithoutDiscount)

        if (finalPriceTextView == null || priceWithoutDiscountTextView == null) return

        with(finalPriceTextView) {
            text = newPrice
        }
        // Applied on every call because the same text view is reused across products.
        priceWithoutDiscountTextView.addStrikeThrough()

        // The old price shows only with the discount flag and a positive value: showDiscount true
        // with oldPrice 0.0 still hides it.
        when {
            !shouldShowDiscount || oldPrice <= 0 -> priceWithoutDiscountTextView.visibility =
                View.GONE

            else -> {
                priceWithoutDiscountTextView.run {
                    setProductPrice(oldPrice)
                    visibility = View.VISIBLE
                }
            }
        }

        // Fades in only when the layout is not already visible, so swiping between products just
        // swaps the texts.
        carouselPriceLayout?.let {
            if (it.visibility != View.VISIBLE) {
                it.fadeInView(CAROUSEL_VIEWS_FADE_IN_DURATION)
            }
        }
    }

    private fun setupCarouselItemBadge(badge: Badge?) {
        // With a badge, the stub is inflated once, the badge is rebuilt for this product and fades
        // in if not shown; the return skips the fade-out below.
        badge?.let {
            if (carouselBadgeView == null) carouselBadgeView =
                binding.carouselBadgeStub.inflate() as? TextBadgeView

            carouselBadgeView?.let { textBadgeView ->
                textBadgeView.createCustomBadge(
                    title = it.title,
                    fontColor = it.fontColor,
                    backgroundColor = it.backgroundColor,
                    icon = it.icon,
                    iconWidth = it.iconWidth,
                )
                if (textBadgeView.visibility != View.VISIBLE) {
                    textBadgeView.fadeInView(CAROUSEL_VIEWS_FADE_IN_DURATION)
                }
            }

            return
        }

        // Fallback in case of missing badge
        carouselBadgeView?.let {
            if (it.visibility == View.VISIBLE) {
                it.fadeOutView(CAROUSEL_VIEWS_FADE_OUT_DURATION)
            }
        }
    }

    /**
     * Tracking event for a settled swipe onto a product. Missing model fields fall back to 0 or
     * empty strings, while the product's tracking id and name are passed unchanged.
     */
    private fun postOnCarouselSwipedEvent(product: PopularProduct) {
        EventBus.getDefault().post(
            ShopProductDetailsEvent(
                dataModel?.shopId ?: 0L,
                dataModel?.name ?: "",
                product.trackingProductId,
                product.name,
                dataModel?.deliveryCost?.floatingText?.toString(context.resources) ?: "",
                dataModel?.mov?.toString(context.resources) ?: "",
                dataModel?.rating ?: 0.0,
                dataModel?.totalRatings ?: 0,
                dataModel?.cuisine ?: ""
            )
        )
    }

    /**
     * Tracking event for a tap on a product page; a null tracking id becomes an empty string and
     * the origin is always EVENT_ORIGIN.
     */
    private fun postCarouselItemClickedEvent(product: PopularProduct) {
        EventBus.getDefault().post(
            ShopProductEvent(
                dataModel?.shopId ?: 0L,
                dataModel?.name ?: "",
                product.trackingProductId ?: "",
                product.name,
                EVENT_ORIGIN,
            )
        )
    }
    // endregion

    // region Basic Info
    private fun setupRating(
        ratingsCount: Int,
        rating: Double,
        open: Boolean,
        isNew: Boolean
    ) {
        // The ratings count is formatted into the restaurant_rating_num string; isNew is passed
        // along with the average, and the star color follows whether the shop is open.
        with(binding.viewRating) {
            setRatingNumber(
                context.resources.getString(
                    StringResources.restaurant_rating_num,
                    ratingsCount.toString()
                )
            )
            setRatingAverage(rating, isNew)
            setRatingStarColorActive(open)
        }
    }

    private fun setupShopInfo(deliveryEta: ViewText?, mov: ViewText?) {
        with(binding.textViewShopInfo) {
            // Resolved up front so the translation callback below can join it with the minimum
            // order text.
            val etaText = deliveryEta?.toString(context.resources)

            // With a minimum order value, the text is set from setTranslatableText's callback by
            // joining the ETA and the translated value, with a null ETA dropped by listOfNotNull;
            // the return skips the fallback.
            mov?.toString(context.resources)?.apply {
                this@with.setTranslatableText(
                    originalText = this,
                ) { movText ->
                    val joinWithDot = listOfNotNull(
                        etaText,
                        movText
                    ).joinWithDot(true)
                    text = joinWithDot
                }
                return
            }

            // Fallback for missing minimum order value
            val joinWithDot = listOfNotNull(etaText).joinWithDot(true)
            text = joinWithDot
        }
    }

    /**
     * Visibility is decided in three layers: the container, the fee text and the discount text.
     */
    private fun setupDeliveryCost(deliveryCost: ShopViewDataModel.DeliveryCost?) {
        val deliveryFeeText = deliveryCost?.floatingText?.toString(context.resources)
        val discount = deliveryCost?.discount

        with(binding) {
            // The type check holds for any non-null deliveryCost, so the container shows whenever
            // a cost object exists, even without fee text; only a null cost hides it.
            if (!deliveryFeeText.isNullOrEmpty() || deliveryCost is ShopViewDataModel.DeliveryCost) {
                deliveryCostContainer.visible(true)

                textViewDeliveryFee.apply {
                    // The fee is struck through when the discount is applied; with no fee text,
                    // the fee view is hidden.
                    deliveryFeeText
                        ?.let {
                            setTranslatableText(originalText = it)
                            if (discount?.applied == true) {
                                addStrikeThrough()
                            } else {
                                removeStrikeThrough()
                            }
                            visible(true)
                        }
                        ?: visible(false)
                }

                // Hidden first because the card may still show an icon from an earlier binding; it
                // reappears only for a non-empty message that has an icon.
                imageViewDiscountInfo.visibility = View.GONE
                textViewDiscountInfo.apply {
                    discount?.message
                        ?.toString(resources)
                        ?.let { message ->
                            val icon = discount?.icon
                            if (message.isNotEmpty() && icon != null) {
                                imageViewDiscountInfo.apply {
                                    loadRectImage(url = icon)
                                    visibility = View.VISIBLE
                                }
                            }

                            // Without a delivery fee the message stands alone, otherwise it follows a dot
                            (message.takeIf { deliveryFeeText.isNullOrEmpty() } ?: " \u2022 $message").also {
                                text = it
                            }
                            visible(true)
                        } ?: visible(false)
                }
            } else {
                deliveryCostContainer.visible(false)
            }
        }
    }

    /**
     * The label's click opens the sponsored bottom sheet for this shop id through executeCommand;
     * with no sponsored text the label is GONE.
     */
    private fun setupSponsored(sponsored: ViewText?, shopId: Long, callbacks: ComponentCallbacks?) {
        binding.sponsoredTextView.apply {
            if (sponsored != null) {
                text = sponsored.toString(context.resources)
                singleClick {
                    callbacks?.executeCommand(
                        command = TriggerCommand(null, null, Action.ShowSponsoredBottomSheet(shopId))
                    )
                }
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * A badge inflates the stub once, is redrawn with bottom padding and hides the extra spacing
     * view; if the inflated view is not a TextBadgeView, the spacing view is shown instead. With
     * no badge, the badge view is hidden and the spacing view shown.
     */
    private fun setupBadge(badge: Badge?) {
        badge?.apply {
            if (badgeTextView == null) {
                badgeTextView = binding.viewBadgeStub.inflate() as? TextBadgeView
            }

            badgeTextView?.apply {
                createCustomBadge(
                    title = title,
                    fontColor = fontColor,
                    backgroundColor = backgroundColor,
                    icon = icon,
                    iconWidth = iconWidth,
                )
                setPadding(
                    0, 0, 0,
                    this@ShopCardView.resources.getDimensionPixelSize(DimensionResourceIds.shop_card_view_text_badge_padding_bottom)
                )
                visible(true)
            }?.also {
                binding.viewExtraSpace.visible(false)
            } ?: run {
                binding.viewExtraSpace.visible(true)
            }
        } ?: run {
            badgeTextView?.visible(false)
            binding.viewExtraSpace.visible(true)
        }
    }
    // endregion

    // region Favorite
    private fun setupFavorite(
        isFavorite: Boolean,
        isLoggedIn: Boolean,
        command: Command?,
        callbacks: ComponentCallbacks?,
    ) {
        // Logged-out users get no favorite button, and no click listener is set for this binding.
        if (!isLoggedIn) {
            binding.addFavoriteLottie.visibility = View.GONE
            return
        }

        binding.addFavoriteLottie.visibility = View.VISIBLE
        // The bound state is shown without animation by setting the progress directly.
        setFavorite(isFavorite = isFavorite, animate = false)
        setupFavoriteClickListener(command, callbacks)
    }

    private fun setupFavoriteClickListener(command: Command?, callbacks: ComponentCallbacks?) {
        binding.addFavoriteLottie.singleClick {
            // The command runs before the local toggle, and the toggle does not wait for any
            // result.
            executeIsFavoriteCommand(command = command, callbacks = callbacks)
            // shouldResetState is set back to true only when the card is bound to another shop.
            // Until then, resetState returns early for this view, so the carousel position,
            // visibilities and alphas survive later setDataModel and setupCarousel calls.
            shouldResetState = false
            // Toggles from the current selected flag; removing a favorite jumps to the start frame
            // without playing the animation.
            setFavorite(isFavorite = !isFavorite(), animate = true)
        }
    }

    private fun executeIsFavoriteCommand(command: Command?, callbacks: ComponentCallbacks?) {
        if (command != null && callbacks != null) {
            callbacks.executeCommand(command = command)
        }
    }

    /**
     * Only becoming a favorite with animate true plays the animation; otherwise progress jumps to
     * the end frame (1.0) or the start frame (0.0).
     */
    private fun setFavorite(isFavorite: Boolean, animate: Boolean) {
        setupFavoriteAccessibility(isFavorite = isFavorite)
        with(binding.addFavoriteLottie) {
            when {
                isFavorite && animate -> playAnimation()
                isFavorite -> progress = 1.0f
                else -> progress = 0.0f
            }
            isSelected = isFavorite
        }
    }

    /**
     * The content description names the action a tap will perform: remove when already a favorite,
     * add otherwise.
     */
    private fun setupFavoriteAccessibility(isFavorite: Boolean) {
        val text = if (isFavorite) {
            resources.getString(StringResources.menu_favorite_remove)
        } else {
            resources.getString(StringResources.menu_favorite_add)
        }
        binding.addFavoriteLottie.contentDescription = text
    }
    // endregion

    internal fun updateDotsConstraints(animate: Boolean) {
        // Anchors the dots beside the delivery cost when that container starts left of 60% of the
        // cover width and is at least 30% opaque; otherwise it centers them. For a 1000 px cover,
        // a container at x 500 gives 500 > 400 and attaches, while x 700 gives 300 and centers.
        binding.apply {
            val deliveryContainerVisibleAndshopCoverWidthThresholdReached =
                imageViewCover.width - deliveryCostContainer.x > imageViewCover.width * DOTS_TO_COVER_WIDTH_THRESHOLD &&
                        deliveryCostContainer.alpha >= DOTS_TO_DELIVERY_COST_ALPHA_THRESHOLD

            when {
                deliveryContainerVisibleAndshopCoverWidthThresholdReached -> constraintDotsToDeliveryCost(
                    animate = animate
                )

                else -> constraintDotsToCenter(animate = animate)
            }
        }
    }

    private fun applyConstraintSetWithAnimation(set: ConstraintSet, animate: Boolean) {
        // beginDelayedTransition has to come before applyTo so the layout change is captured and
        // animated by ChangeBounds over DOTS_ANIMATION_DURATION milliseconds.
        if (animate) {
            TransitionManager.beginDelayedTransition(
                binding.parentLayout,
                ChangeBounds().apply { duration = DOTS_ANIMATION_DURATION }
            )
        }
        set.applyTo(binding.parentLayout)
    }

    private fun constraintDotsToDeliveryCost(animate: Boolean) {
        ConstraintSet().apply {
            clone(binding.parentLayout)

            val carouselConstraintId = binding.scrollableDotsContainer.id
            val isConstraintApplied =
                getConstraint(
                    carouselConstraintId
                ).layout.endToStart == binding.deliveryCostContainer.id

            // Returns early when the dots' end is already tied to the delivery cost's start, so
            // per-frame calls don't restart transitions.
            if (isConstraintApplied) return

            // End of the dots (side 7) to the start of the delivery cost (side 6)
            connect(
                carouselConstraintId,
                7,
                binding.deliveryCostContainer.id,
                6,
                resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            )
            // Bias 1 pushes the dots against their end constraint, next to the delivery cost with
            // the generic spacing.
            setHorizontalBias(carouselConstraintId, 1f)

            applyConstraintSetWithAnimation(set = this, animate = animate)
        }
    }

    private fun constraintDotsToCenter(animate: Boolean) {
        ConstraintSet().apply {
            clone(binding.parentLayout)

            val carouselConstraintId = binding.scrollableDotsContainer.id
            // 0 is the parent id
            val isConstraintApplied =
                getConstraint(
                    carouselConstraintId
                ).layout.endToEnd == 0

            // Same early return as the delivery cost variant, checked against the parent's end.
            if (isConstraintApplied) return
            connect(
                carouselConstraintId,
                7,
                0,
                7,
                0
            )
            // Bias 0.5 centers the dots between their start constraint and the parent's end.
            setHorizontalBias(carouselConstraintId, 0.5f)

            applyConstraintSetWithAnimation(set = this, animate = animate)
        }
    }

    /**
     * Hides the carousel, detaches the pager adapter, hides the dots and drops the dots
     * controller; it does not dispose the subscription or clear the items stored on the model.
     */
    fun clearCarousel() {
        Logger.log("Shop Callbacks > ShopCardView > clearCarousel > ${dataModel?.shopId}")
        carouselView?.run {
            visibility = View.INVISIBLE
            carouselViewPager?.adapter = null
        }
        binding.scrollableDotsContainer.visibility = View.GONE
        carouselDelegate?.clear()
        carouselDelegate = null
    }

    /**
     * Puts the dots back in the center without animation while they are hidden, and restores full
     * opacity and position for the overlay views.
     */
    private fun resetState() {
        if (!shouldResetState) return
        carouselPosition = 0
        carouselView?.visibility = View.INVISIBLE
        carouselBadgeView?.visibility = View.GONE
        carouselDelegate?.clear()
        constraintDotsToCenter(animate = false)
        binding.run {
            scrollableDotsContainer.visibility = View.GONE
            carouselPriceLayout?.visibility = View.GONE

            imageViewLogo.alpha = 1.0f
            ribbon.alpha = 1.0f
            sponsoredTextView.alpha = 1.0f
            addFavoriteLottie.alpha = 1.0f

            deliveryCostContainer.apply {
                alpha = 1.0f
                translationY = 0f
            }
        }
    }

    companion object {
        /**
         * Fade durations for the carousel price and badge views.
         */
        private const val CAROUSEL_VIEWS_FADE_IN_DURATION = 400L
        private const val CAROUSEL_VIEWS_FADE_OUT_DURATION = 200L
        /**
         * Also sets the duration of the ChangeBounds transition used when the dots move.
         */
        private const val DOTS_ANIMATION_DURATION = 200L
        private const val ALPHA_ROUNDING_THRESHOLD = 0.02f
        /**
         * Part of the cover width, measured from the delivery cost container's x to the cover's
         * right edge, that must be exceeded before the dots attach to that container.
         */
        private const val DOTS_TO_COVER_WIDTH_THRESHOLD = 0.4f
        /**
         * During a swipe, the container's alpha reaches this value at offset 0.85, since 1 - 0.35
         * * 2 = 0.3.
         */
        private const val DOTS_TO_DELIVERY_COST_ALPHA_THRESHOLD = 0.3f

        /**
         * Origin value sent with product click events.
         */
        private const val EVENT_ORIGIN = "shopCover"
    }

    // region Extensions
    private fun Float.roundAlpha(threshold: Float = ALPHA_ROUNDING_THRESHOLD): Float {
        // Alphas within the threshold of 0 or 1 snap to that bound: with 0.02, 0.01 becomes 0,
        // 0.99 becomes 1 and 0.5 stays.
        return when {
            this < threshold -> 0f
            this > 1.0f - threshold -> 1.0f
            else -> this
        }
    }
    // endregion
}
