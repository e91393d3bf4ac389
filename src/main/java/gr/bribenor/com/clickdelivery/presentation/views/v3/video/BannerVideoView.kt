/*
 * Shows a banner's placeholder image and, when the banner has a video, plays it on a player from a
 * shared pool. setDataModel sets the image, description and click, then starts or stops by the
 * model's player action. start takes a player, loads the video and hides the placeholder once
 * playback is ready; stop hands the player back and shows the placeholder again. player and
 * playingUrl are set together in start and cleared together in stop, so a rebind with a different
 * video releases the old player before a new one is requested.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.ui.binding.VideoBannerBinding
import com.bumptech.glide.Priority
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.video.MediaPlayerAction
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import ui.component.DomainImageType

/**
 * A banner that plays a video from the shared player pool over its placeholder image. The video
 * and placeholder of the banner's type are used, the standard ones when that type has none.
 */
class BannerVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callbacks : ComponentCallbacks, MediaPlayerCallback

    private val binding = VideoBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private var model: BannerVideoItem? = null
    private var callbacks: Callbacks? = null
    private var player: MediaPlayerPool.PooledPlayer? = null
    /**
     * The url the held player was started with, compared in start to tell a rebind with a new
     * video from one with the same video.
     */
    private var playingUrl: String? = null

    fun setDataModel(model: BannerVideoItem, callbacks: Callbacks) {
        this.model = model
        this.callbacks = callbacks
        binding.imageViewBanner.contentDescription = model.fallbackTitle
        // The placeholder is loaded and shown on every bind, even while a player is running.
        binding.imageViewBanner.loadRectImage(model.placeholderUrl(), priority = Priority.IMMEDIATE, sizeMultiplier = 1F)
        binding.imageViewBanner.isVisible = true
        setOnClickListener { callbacks.onClick(model.uuid) }
        // Only STOP stops playback; NONE and every other action start it.
        when (model.mediaPlayerAction) {
            MediaPlayerAction.STOP -> stop()
            else -> start()
        }
    }

    /**
     * Asks the pool for a player and plays the video; without a video or a free player the
     * placeholder stays.
     */
    fun start() {
        val model = model ?: return
        val url = model.videoUrl()
        // A rebind to a different url releases the old player first. With the same url the player
        // is kept and start returns at the next player check, so the video does not restart.
        if (player != null && url != playingUrl) stop()
        // No video for this banner type or the standard one: the placeholder stays.
        if (url == null) return
        if (player != null) return
        // Set even when the pool then gives no player; a later start sees no player and asks
        // again.
        playingUrl = url
        player = callbacks?.onMediaPlayerRequest()?.also { pooled ->
            pooled.listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // The placeholder hides only once the player reports READY, so no empty frame
                    // shows while it loads.
                    if (playbackState == Player.STATE_READY) binding.imageViewBanner.isVisible = false
                }
            }
            // repeat loops the one video; otherwise it plays once and stops.
            pooled.exoPlayer.repeatMode = if (model.repeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            pooled.exoPlayer.playWhenReady = true
            pooled.exoPlayer.setMediaItem(MediaItem.fromUri(url))
            pooled.exoPlayer.prepare()
            // Attaching the player last shows it only once the media item is set and preparing.
            binding.playerView.player = pooled.exoPlayer
        }
    }

    /**
     * Gives the player back to the pool and shows the placeholder again.
     */
    fun stop() {
        player?.let {
            // The listener is removed before the player goes back, so the player's next user can
            // no longer hide this banner's placeholder.
            it.listener = null
            callbacks?.onMediaPlayerClear(it.id)
        }
        player = null
        playingUrl = null
        // The view is detached from the player, so a player reused elsewhere does not draw here.
        binding.playerView.player = null
        binding.imageViewBanner.isVisible = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    data class BannerVideoItem(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        override var rank: Int?,
        val standardVideo: String?,
        val expandedVideo: String?,
        val fullWidthVideo: String?,
        val fullWidthSmallVideo: String?,
        val standardPlaceholder: String?,
        val expandedPlaceholder: String?,
        val fullWidthPlaceholder: String?,
        val fullWidthSmallPlaceholder: String?,
        val repeat: Boolean,
        val fallbackTitle: String,
        var bannerType: DomainImageType,
        val mediaPlayerAction: MediaPlayerAction = MediaPlayerAction.NONE,
    ) : ComponentDataModel(uuid, parent, tooltip) {

        /**
         * The banner type's own video comes first, else the standard one. For example, EXPANDED
         * with no expanded video gives standardVideo, and a type not listed always gives
         * standardVideo.
         */
        fun videoUrl(): String? =
            when (bannerType) {
                DomainImageType.EXPANDED -> expandedVideo
                DomainImageType.FULL_WIDTH -> fullWidthVideo
                DomainImageType.FULL_WIDTH_SMALL -> fullWidthSmallVideo
                else -> null
            } ?: standardVideo

        /**
         * Picks the placeholder the same way videoUrl picks the video, falling back to
         * standardPlaceholder.
         */
        fun placeholderUrl(): String? =
            when (bannerType) {
                DomainImageType.EXPANDED -> expandedPlaceholder
                DomainImageType.FULL_WIDTH -> fullWidthPlaceholder
                DomainImageType.FULL_WIDTH_SMALL -> fullWidthSmallPlaceholder
                else -> null
            } ?: standardPlaceholder
    }
}
