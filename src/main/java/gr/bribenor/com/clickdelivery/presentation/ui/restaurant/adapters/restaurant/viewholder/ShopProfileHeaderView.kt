/*
 * Renders a shop's header: cover, logo and title in the large layout or a compact strip in the
 * small one, a dot-separated line of minimum order and delivery cost, the rating, the chosen
 * delivery method, and an optional looping cover video. setDataModel drives everything. When the
 * model has media, the shop is open and resources are not limited, the short video URL is pushed
 * into a BehaviorProcessor. A subscription opened by start() then takes a pooled player from the
 * callbacks and plays it over the cover, which fades out once the player is ready. Attaching calls
 * start(); detaching calls stop(), which disposes the subscription and reports the player back
 * through onMediaPlayerClear.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import app.cart3.DeliveryMethod
import app.cart3.DisplaySize
import app.cart3.SelectedTransportMethod
import app.cart3.ShopViewType
import app.cart3.VideoMedia

import app.ui.binding.RestaurantInfoPanelBinding

import com.bribenor.domain.extensions.joinWithDot

import androidx.media3.common.Player
import androidx.media3.common.MediaItem

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.MediaSource
import com.bumptech.glide.Priority

import domain.tooltip.ViewTooltip

import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor

import java.util.UUID

import kotlin.math.roundToInt

/**
 * The generated overloads let the view be created from code or inflated from XML with or without a
 * style attribute.
 */
class ShopProfileHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    TooltipHolder {

    /**
     * Inflated and attached to this layout at construction, so every binding view exists before
     * setDataModel is first called.
     */
    private val binding: RestaurantInfoPanelBinding =
        RestaurantInfoPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Non-null only while a pooled player is bound; the stream filter in observePlayerConfig uses
     * this to ignore further URLs until clearPlayer resets it.
     */
    private var videoPlayer: MediaPlayerPool.PooledPlayer? = null
    /**
     * Replaced on each setDataModel; it supplies pooled players and receives clicks, and while it
     * is null no player is requested and clicks do nothing.
     */
    private var callbacks: RestaurantAdapter.Callbacks? = null

    /**
     * Keeps the latest short video URL and, as a BehaviorProcessor, replays it to each new
     * subscriber, so a detach and reattach can rebuild the player without another setDataModel.
     */
    private val playerConfigEmitter: BehaviorProcessor<String> = BehaviorProcessor.create()
    /**
     * Subscription made by observePlayerConfig; null or disposed means the view is not currently
     * listening for URLs.
     */
    private var disposable: Disposable? = null

    companion object {
        /**
         * Fraction of the device screen height given to the cover and its container in video mode;
         * for example, a 2000 px screen gives round(900.0) = 900 px.
         */
        private const val COVER_HEIGHT_PERCENT_FOR_VIDEO = 0.45
    }

    /**
     * May be called again on the same view, so each branch sets visibility explicitly instead of
     * relying on what an earlier model left.
     */
    fun setDataModel(
        dataModel: DataModel,
        callbacks: RestaurantAdapter.Callbacks?
    ) {
        this.callbacks = callbacks

        with(binding) {
            // The small header hides the cover and the logo and title, so the video path never
            // runs. In the large case the divider is INVISIBLE rather than GONE, which keeps its
            // space.
            if (dataModel.headerType == DisplaySize.SMALL) {
                cover.isVisible = false
                logoTitleContainer.isVisible = false
                smallHeaderTopDivider.visibility = VISIBLE
            } else {
                smallHeaderTopDivider.visibility = INVISIBLE
                if (dataModel.isCoverImageVisible) {
                    cover.isVisible = true
                    handleHeaderCover(cover, dataModel)
                } else {
                    cover.isVisible = false
                }

                // The ribbon needs both a visible cover and the red selection flag.
                ribbonContainer.isVisible =
                    dataModel.isCoverImageVisible && dataModel.isRedSelection
                // Closed shops get a grayed-out logo.
                logo.loadCircleImage(
                    url = dataModel.logo,
                    grayedOut = !dataModel.isOpen,
                    blurHash = dataModel.logoBlurHash,
                    priority = Priority.IMMEDIATE
                )

                title.text = dataModel.shopName
            }

            setupDeliveryMethodsViews(dataModel = dataModel)

            // Builds the summary in a fixed order: minimum order first, then delivery cost, joined
            // with dots and prefixed by one.
            smallHeaderDotText.text = buildList {
                add(
                    if (dataModel.minimumOrderIsFinal) {
                        resources.getString(
                            StringResources.minimum_order,
                            AppUtils.formatPrice(dataModel.minimumOrder)
                        )
                    } else {
                        // A non-final minimum is the minimum_order_from text followed directly by
                        // the formatted price, with no separator added here.
                        resources.getString(StringResources.minimum_order_from) + AppUtils.formatPrice(
                            dataModel.minimumOrder
                        )
                    }
                )

                // A final cost above 0.0 shows the price, and a final cost of 0.0 or less shows
                // zero_delivery_cost. A non-final cost always shows the uppercase "from" text plus
                // the price, even when that price is zero.
                if (dataModel.deliveryCostIsFinal) {
                    if (dataModel.deliveryCostAmount > 0.0) {
                        add(
                            resources.getString(
                                StringResources.delivery_cost,
                                AppUtils.formatPrice(dataModel.deliveryCostAmount)
                            )
                        )
                    } else {
                        add(resources.getString(StringResources.zero_delivery_cost))
                    }
                } else {
                    add(
                        resources.getString(StringResources.from_uppercase) +
                                " " + AppUtils.formatPrice(dataModel.deliveryCostAmount)
                    )
                }
            }.joinWithDot(prefixed = true)

            // Formats to one decimal and forces a dot, so a locale that gives 4,5 is shown as 4.5.
            val ratingText =
                AppUtils.formatNumber(dataModel.ratingAverage, "0.0").replace(',', '.')
            smallHeaderRatingView.setRatingAverage(ratingText, dataModel.isNew)
            smallHeaderRatingView.increaseRatingTextSize()
            smallHeaderRatingView.hideRatingNum()
            smallHeaderRatingContainer.singleClick {
                callbacks?.onAction(ShopHeaderViewHolder.ShopHeaderViewType.VIEW_RATINGS)
            }

            // The rating star is set inactive only for closed shops.
            if (!dataModel.isOpen) {
                smallHeaderRatingView.setRatingStarColorActive(false)
            }

            // Minimum height is 56 dp in pixels plus the status bar height; at a density of 3 with
            // a 72 px status bar, that is 168 + 72 = 240 px.
            coverContainer.setMinHeight(AppUtils.convertDpToPixel(56) + dataModel.statusbarHeight)

            setupBottomDivider(dataModel = dataModel)
        }
    }

    /**
     * Takes the static path when there is no media, the shop is closed or the limited resources
     * flag is set: any player is released and only the image is loaded. Otherwise the cover is
     * enlarged, the image is loaded under the player, and both URLs are fed to the video setup.
     */
    private fun handleHeaderCover(
        cover: ImageView,
        dataModel: DataModel
    ) {
        val media = dataModel.media
        if (media == null || !dataModel.isOpen || LimitedResourcesMonitor.hasLimitedResources) {
            releasePlayerAndLoadCoverImage(dataModel = dataModel)
        } else {
            handleCoverContainerSize()

            // The still image stays shown until the player reports ready, so the area is not blank
            // while the stream buffers.
            cover.loadRectImage(
                url = dataModel.cover,
                blurHash = dataModel.coverBlurHash,
                placeholderRes = Drawables.ic_placeholder_cover,
                priority = Priority.IMMEDIATE,
                sizeMultiplier = 1.0f
            )

            // Only the short URL feeds playback; the full URL is used solely for the
            // tap-to-fullscreen action.
            handleShortVideoUrl(shortUrl = media.videoShortUrl)
            handleVideoUrl(
                videoUrl = media.videoUrl,
                trackingParams = dataModel.videoPlayerTrackingParams
            )

            binding.playerView.isVisible = true
            // Subscribes only when attached and no live subscription exists. A live subscription
            // already receives the URL just emitted, and a detached view subscribes later in
            // onAttachedToWindow.
            if (isAttachedToWindow && disposable?.isDisposed != false) start()
        }
    }

    /**
     * Uses the system display metrics, so the height follows the whole device screen, not this
     * view's parent.
     */
    private fun handleCoverContainerSize() {
        val percentOfDeviceScreenHeight =
            Resources.getSystem().displayMetrics.heightPixels * COVER_HEIGHT_PERCENT_FOR_VIDEO
        val height = percentOfDeviceScreenHeight.roundToInt()

        // The casts require both views to have ConstraintLayout params; the params are assigned
        // back so the new height takes effect.
        val coverLayoutParam = binding.cover.layoutParams as ConstraintLayout.LayoutParams
        coverLayoutParam.height = height
        binding.cover.layoutParams = coverLayoutParam

        val coverContainerLayoutParam = binding.coverContainer.layoutParams as ConstraintLayout.LayoutParams
        coverContainerLayoutParam.height = height
        binding.coverContainer.layoutParams = coverContainerLayoutParam
    }

    private fun showImageBanner() {
        binding.cover.isVisible = true
    }

    /**
     * Fades the cover out, then leaves it INVISIBLE so it keeps its layout space for when the
     * image is shown again.
     */
    private fun showVideoBanner() {
        binding.cover.fadeOutView {
            binding.cover.visibility = View.INVISIBLE
        }
    }

    /**
     * Reports the player's id through onMediaPlayerClear and removes this view's listener, so the
     * released player no longer toggles this cover. Setting videoPlayer to null lets the stream
     * filter pass URLs again.
     */
    private fun clearPlayer() {
        videoPlayer?.let {
            callbacks?.onMediaPlayerClear(it.id)
            it.listener = null
        }
        binding.playerView.player = null
        videoPlayer = null
    }

    /**
     * Returns silently when the URL is empty, callbacks are missing or the pool gives no player.
     * The URL is then only tried again when a new subscription replays it.
     */
    private fun setupExoPlayer(videoUrl: String?) {
        if (videoUrl.isNullOrEmpty()) return
        val callbacks = callbacks ?: return
        val pooledPlayer = callbacks.onMediaPlayerRequest() ?: return

        // Stored before configuration, so any further emission is filtered out while this player
        // is set up.
        videoPlayer = pooledPlayer

        // A fresh DefaultTrackSelector is used only to build parameters with one track type
        // disabled, which are then applied to the pooled player.
        val trackSelectionParameters = DefaultTrackSelector(context)
        trackSelectionParameters.setParameters(
            trackSelectionParameters.buildUponParameters()
                .setTrackTypeDisabled(1, true)
        )

        with(pooledPlayer.exoPlayer) {
            setTrackSelectionParameters(trackSelectionParameters.getParameters())
            // The listener is set on the pooled wrapper, which clearPlayer later sets back to
            // null.
            pooledPlayer.listener = getListener()
            setRepeatMode(1)
            setPlayWhenReady(true)
            // The media source is set before prepare(), and the player is attached to the view
            // only after that.
            setMediaSource(setupMediaSource(videoUrl, pooledPlayer.cache))
            prepare()
            binding.playerView.player = this
        }
    }

    /**
     * Builds an HLS source. With a cache, reads go through CacheDataSource over HTTP, and
     * FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache error; without one, plain HTTP
     * is used.
     */
    private fun setupMediaSource(
        shortVideoUrl: String,
        cache: Cache?
    ): MediaSource {
        if (cache != null) {
            val cacheDataSourceFactory =
                CacheDataSource.Factory().setCache(cache)
                    .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory()).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            return HlsMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(shortVideoUrl))
        } else {
            return HlsMediaSource.Factory(
                DefaultHttpDataSource.Factory()
            ).createMediaSource(MediaItem.fromUri(shortVideoUrl))
        }
    }

    private fun handleShortVideoUrl(shortUrl: String?) {
        // A null short URL emits nothing, so the previously emitted URL remains the one the
        // processor replays.
        shortUrl?.let { playerConfigEmitter.onNext(it) }
    }

    /**
     * With a full URL, the decorations are shown and a tap opens VideoPlaybackActivity with the
     * tracking params; without one, the decorations are hidden.
     */
    private fun handleVideoUrl(
        videoUrl: String?,
        trackingParams: VideoPlaybackActivity.VideoTrackingParams?
    ) = with(binding) {
        videoUrl?.let { url ->
            playerViewDecorations.isVisible = true
            playerView.singleClick {
                val fullScreenIntent =
                    VideoPlaybackActivity.newIntent(
                        context,
                        null,
                        url,
                        trackingParams
                    )
                // Unwraps at most one ContextWrapper level to reach an Activity; if none is found,
                // the tap does nothing.
                when (val ctx = context) {
                    is Activity -> ctx
                    is ContextWrapper -> ctx.baseContext as? Activity
                    else -> null
                }?.startActivity(fullScreenIntent)
            }
        } ?: run {
            binding.playerViewDecorations.isVisible = false
        }
    }

    private fun getListener(): Player.Listener {

        return object : Player.Listener {

            /**
             * Only the ready and idle states switch between video and image; any other state
             * leaves the cover as it is.
             */
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    // ready
                    3 -> showVideoBanner()
                    // idle
                    1 -> showImageBanner()
                    else -> {
                        // Ignore
                    }
                }
            }
        }
    }

    /**
     * Calling this again replaces any existing subscription rather than adding a second one.
     */
    fun start() {
        observePlayerConfig()
    }

    /**
     * Disposes first so no URL still in the stream can bind a new player after clearPlayer has
     * released the current one.
     */
    fun stop() {
        disposable?.dispose()
        clearPlayer()
    }

    private fun observePlayerConfig() {

        disposable?.dispose()

        // The filter drops URLs while a player is bound. Because the processor replays its last
        // value, each new subscription sets a player up at once if a URL was emitted earlier. An
        // error or completion falls back to the still image.
        disposable = playerConfigEmitter
            .filter { videoPlayer == null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    setupExoPlayer(videoUrl = it)
                },
                onError = {
                    showImageBanner()
                },
                onComplete = {
                    showImageBanner()
                }
            )
    }

    private fun releasePlayerAndLoadCoverImage(
        dataModel: DataModel
    ) {
        // Stops first so the player is released before the image takes over the cover area.
        stop()

        binding.playerViewDecorations.isVisible = false
        binding.playerView.isVisible = false

        // Unlike the video path, this load grays the image for closed shops.
        binding.cover.loadRectImage(
            url = dataModel.cover,
            grayedOut = !dataModel.isOpen,
            blurHash = dataModel.coverBlurHash,
            placeholderRes = Drawables.ic_placeholder_cover,
            priority = Priority.IMMEDIATE,
            sizeMultiplier = 1.0f
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the subscription on attach, so the replayed URL can bind a player again.
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the player on detach, so a view that is off screen holds no pooled player.
        stop()
    }

    /**
     * Model passed to setDataModel. Since uuid defaults to a random value and data class equality
     * includes it, two models built from the same data are unequal unless the same uuid is given.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val isOpen: Boolean,
        val deliveryCostAmount: Double,
        val deliveryCostIsFinal: Boolean,
        val ratingAverage: Double,
        val cover: String,
        val coverBlurHash: String?,
        val logo: String,
        val logoBlurHash: String?,
        val shopName: String,
        val minimumOrder: Double,
        val minimumOrderIsFinal: Boolean,
        var view: ShopViewType,
        var shouldDisableLoyaltyNotification: Boolean = false,
        val isCoverImageVisible: Boolean = true,
        val statusbarHeight: Int = 0,
        val headerType: DisplaySize = DisplaySize.LARGE,
        val isNew: Boolean,
        val isRedSelection: Boolean,
        var selectedTransportMethod: SelectedTransportMethod?,
        var deliveryMethods: List<DeliveryMethod>?,
        var shouldShowBottomDivider: Boolean,
        val media: VideoMedia? = null,
        val videoPlayerTrackingParams: VideoPlaybackActivity.VideoTrackingParams? = null,
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * Removes the arrow drawable and its padding and makes the text non-clickable, which reverses
     * what enableDeliveryMethodChange sets.
     */
    private fun disableDeliveryMethodChange(smallDeliveryEta: TextView) {
        smallDeliveryEta.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        smallDeliveryEta.compoundDrawablePadding = 0

        smallDeliveryEta.isClickable = false
    }

    /**
     * Takes the first non-null label in this order: selected transport subtitle, its short name,
     * then the first delivery method's selected subtitle, then that one's short name. If all are
     * null, the ETA text is GONE.
     */
    fun setupDeliveryMethodsViews(dataModel: DataModel) {
        with(binding.smallDeliveryEta) {
            setupDeliveryMethodClickListener(this, dataModel.deliveryMethods)
        }

        val textToShow =
            dataModel.selectedTransportMethod?.shortSubtitle
                ?: dataModel.selectedTransportMethod?.shortName
                ?: dataModel.deliveryMethods?.getOrNull(0)?.selected?.shortSubtitle
                ?: dataModel.deliveryMethods?.getOrNull(0)?.selected?.shortName

        if (textToShow != null) {
            binding.smallDeliveryEta.visibility = VISIBLE
            binding.smallDeliveryEta.text = textToShow
        } else {
            binding.smallDeliveryEta.visibility = GONE
        }
    }

    private fun setupDeliveryMethodClickListener(
        smallDeliveryEta: TextView,
        deliveryMethods: List<DeliveryMethod>?
    ) {
        // A null or empty list returns early and leaves the click state as the previous bind left
        // it.
        if (deliveryMethods.isNullOrEmpty()) return
        // Changing method is offered with two or more methods, or with a single method that has
        // slots; one method with no slots disables it.
        if (deliveryMethods.size < 2 && deliveryMethods[0].deliveryMethodSlots.isNullOrEmpty()) {
            disableDeliveryMethodChange(smallDeliveryEta = smallDeliveryEta)
        } else {
            enableDeliveryMethodChange(smallDeliveryEta = smallDeliveryEta)
        }
    }

    /**
     * The click first hides the delivery methods tooltip, then asks the owner to show the delivery
     * method choice.
     */
    private fun enableDeliveryMethodChange(smallDeliveryEta: TextView) {
        smallDeliveryEta.isClickable = true
        smallDeliveryEta.singleClick {
            callbacks?.hideDeliveryMethodsTooltip()
            callbacks?.onAction(ShopHeaderViewHolder.ShopHeaderViewType.VIEW_DELIVERY_METHOD)
        }
        smallDeliveryEta.compoundDrawablePadding =
            smallDeliveryEta.resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_small_spacing)
        smallDeliveryEta.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            Drawables.icon_arrow_down_10dp,
            0
        )
    }

    /**
     * The divider and the bottom padding exclude each other: a shown divider means zero bottom
     * padding, and a hidden one adds generic_spacing below.
     */
    fun setupBottomDivider(dataModel: DataModel) {
        with(binding.smallHeaderBottomDivider) {
            visibility = if (dataModel.shouldShowBottomDivider) VISIBLE else GONE
        }

        with(binding.root) {
            setPadding(
                paddingLeft, paddingTop, paddingRight,
                if (!dataModel.shouldShowBottomDivider) {
                    resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
                } else 0
            )
        }
    }
}
