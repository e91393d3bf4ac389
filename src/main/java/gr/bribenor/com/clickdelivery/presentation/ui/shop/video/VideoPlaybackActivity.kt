/*
 * Plays one DASH or HLS video in a player borrowed from a pool and reports playback events to the
 * presenter. On each create, restoreState takes the stream from the saved bundle or from the
 * intent extras, reads the tracking params and reports VIDEO_CLICKED. Each resume borrows a
 * player, binds it to the PlayerView and starts at the saved position. Each pause stores the
 * position and returns the player, so a player is held only between resume and pause. If no stream
 * or no player is available, or setup throws, a delayed back press closes the screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video

import org.greenrobot.eventbus.EventBus
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.media3.ui.PlayerView
import transition.TransitionType
import logging.Logger
import gr.bribenor.com.clickdelivery.tracker.VideoEvent
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool.PooledPlayer
import app.ui.binding.VideoPlaybackBinding
import java.io.Serializable
import javax.inject.Inject

/**
 * <pre>
 *     screen: VideoPlaybackActivity
 *     be used to show video
 * </pre>
 */
class VideoPlaybackActivity : HiltVideoPlaybackActivity(), VideoPlaybackView {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var mediaPlayerProvider: MediaPlayerPool

    /**
     * Position in milliseconds, captured by freePlayer and used by seekTo in the next setupPlayer.
     */
    private var playbackPosition: Long = 0
    private var streamingUrl: StreamingUrl? = null
    /**
     * The listener mutates this one instance, so each event carries whatever time and duration
     * were last written.
     */
    private var videoTrackingParams: VideoTrackingParams? = null

    private var mediaPlayer: PooledPlayer? = null

    /**
     * Yields null when presenter is not a VideoPlaybackPresenter, which turns every event report
     * into a no-op.
     */
    private fun getPresenter() = presenter as? VideoPlaybackPresenter

    private fun getBinding() = binding as? VideoPlaybackBinding
    /**
     * Attached to each borrowed player in setupPlayer and detached in freePlayer; onDestroy nulls
     * the field, so a later setupPlayer would attach null.
     */
    private var listener: Player.Listener? = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            // Only a pause is reported here; resuming produces no event of its own.
            if (!playWhenReady) {
                videoTrackingParams?.videoCurrentTime = getMediaPlayerPosition()
                getPresenter()?.onVideoEventTriggered("VIDEO_PAUSED", videoTrackingParams)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when(playbackState){
                // STATE_READY can be entered more than once, for example after buffering or a
                // seek, and each entry sends VIDEO_STARTED again.
                Player.STATE_READY -> {
                    videoTrackingParams?.videoDuration = getTotalDuration()
                    videoTrackingParams?.videoCurrentTime = getMediaPlayerPosition()
                    getPresenter()?.onVideoEventTriggered("VIDEO_STARTED", videoTrackingParams)
                }

                Player.STATE_ENDED -> {
                    // On completion the duration is reported as the current time instead of
                    // reading the position.
                    videoTrackingParams?.videoCurrentTime = getTotalDuration()
                    getPresenter()?.onVideoEventTriggered("VIDEO_COMPLETED", videoTrackingParams)
                }
            }
        }
    }

    override fun getTransitionType(): TransitionType {
        return TransitionType.RIGHT_TO_LEFT
    }

    override fun inflate(layoutInflater: LayoutInflater): VideoPlaybackBinding {
        return VideoPlaybackBinding.inflate(layoutInflater);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The chosen StreamingUrl is saved, so a recreated screen skips rebuilding it from the
        // extras; the position saved is the one freePlayer last captured, not read live from the
        // player.
        outState.putSerializable(KEY_VIDEO_URL_SELECTED, streamingUrl)
        outState.putLong(KEY_PLAYBACK_POSITION, playbackPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        // Returning the player on every pause keeps it out of the pool only while the screen is in
        // the foreground.
        freePlayer()
    }

    override fun onResume() {
        super.onResume()
        setupPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // A position already held in memory (above 0) wins; otherwise the bundle value is used,
        // and 0 if there is no bundle.
        playbackPosition = if (playbackPosition > 0) playbackPosition else savedInstanceState?.getLong(KEY_PLAYBACK_POSITION) ?: 0
        // May be null when neither extra passes validation, which makes setupPlayer dismiss.
        streamingUrl = savedInstanceState?.getSerializable(KEY_VIDEO_URL_SELECTED) as? StreamingUrl ?: buildStreamingUrl()
        videoTrackingParams = intent.getParcelableExtra(KEY_VIDEO_TRACKING_PARAMS)
        // Runs on every onCreate, so a recreated screen reports VIDEO_CLICKED again.
        getPresenter()?.onVideoEventTriggered("VIDEO_CLICKED", videoTrackingParams)
    }

    private fun setupPlayer() {
        try {
            val streamingUrl = streamingUrl
            // The pool is asked for a player only when a URL exists; a null player leads to
            // dismiss below.
            val mediaPlayer = streamingUrl?.let { mediaPlayerProvider.requestPlayer() }
            val playerView = streamingUrl?.let {
                if (mediaPlayer != null) {
                    // Kept in the field so freePlayer can later return this player to the pool by
                    // its id.
                    this.mediaPlayer = mediaPlayer
                    mediaPlayer.listener = listener
                    getBinding()?.playerView?.apply {
                        player = mediaPlayer.exoPlayer
                    }
                    val mediaItem: MediaItem =
                        MediaItem.Builder().apply {
                            setUri(it.url)
                            setMimeType(it.mimeType)
                        }.build()
                    mediaPlayer.exoPlayer.apply {
                        setMediaItem(mediaItem)
                        // Seeking before prepare makes playback begin at the stored position; a
                        // pause at 42000 ms resumes at 42000 ms.
                        seekTo(playbackPosition)
                        setPlayWhenReady(true)
                        prepare()
                    }
                } else null
            }
            // Non-null only when both a URL and a player were available.
            if (playerView == null) dismiss()

        } catch (e: Exception) {
            Logger.e(e)
            dismiss()
        }
    }


    private fun getMediaPlayerPosition(): Long = mediaPlayer?.exoPlayer?.currentPosition ?: 0L

    /**
     * Media3 gives C.TIME_UNSET while the duration is unknown, and that value is passed through
     * unchanged.
     */
    private fun getTotalDuration():Long = mediaPlayer?.exoPlayer?.duration ?: 0L

    private fun freePlayer() {
        // The position is read before the player is detached, because afterwards
        // getMediaPlayerPosition would return 0.
        playbackPosition = getMediaPlayerPosition()
        getBinding()?.playerView?.player = null
        mediaPlayer?.run {
            exoPlayer.stop()
            // Inside run this resolves to the PooledPlayer's listener, not the activity field.
            listener = null
            mediaPlayerProvider.freePlayer(id)
        }
        mediaPlayer = null
    }

    /**
     * DASH is tried first, so when both extras are valid the DASH stream is chosen.
     */
    private fun buildStreamingUrl(): StreamingUrl? {
        return listOfNotNull(
                intent.getStringExtra(KEY_VIDEO_URL_DASH)?.takeIf { isUrlValid(it, StreamType.DASH) }?.let { StreamingUrl.DashStreamingUrl(it) },
                intent.getStringExtra(KEY_VIDEO_URL_HLS)?.takeIf { isUrlValid(it, StreamType.HLS) }?.let { StreamingUrl.HlsStreamingUrl(it) }
        ).firstOrNull()
    }

    private fun isUrlValid(url: String, streamType: StreamType): Boolean {
        // A URL with no readable extension counts as valid. For example, ".../clip" passes for
        // either type, while ".../clip.m3u8" fails for DASH.
        return getUrlExtension(url)?.let { it.equals(streamType.extension, ignoreCase = true) } ?: true
    }

    private fun getUrlExtension(url: String): String? {
        return url.run {
            // "a/b/clip.mpd" yields "clip.mpd" and then "mpd"; "a/b/" or "a/b/clip." yields null.
            val slashIndex = url.lastIndexOf("/")
            if (slashIndex == -1 || slashIndex >= length - 1) null else substring(slashIndex + 1)
        }?.run {
            val dotIndex: Int = lastIndexOf(".")
            if (dotIndex == -1 || dotIndex >= length - 1) null else substring(dotIndex + 1)
        }
    }

    private fun dismiss() {
        // The back press is posted to the main thread and runs DISMISS_DELAY ms later, outside the
        // current callback.
        Handler(Looper.getMainLooper()).postDelayed({ onBackPressedDispatcher.run { onBackPressed() } }, DISMISS_DELAY)
    }

    /**
     * Parcelable is implemented by hand, so the write order in writeToParcel must match the read
     * order in createFromParcel exactly.
     */
    data class VideoTrackingParams(
        val shopId: Long?,
        val shopName: String?,
        val chainSlug: String?,
        val chainName: String?,
        val shopType: String?,
        val shopCuisine: String?,
        var screenType: String?,
        var videoCurrentTime: Long? = null,
        var videoDuration:Long? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each nullable Long is preceded by an int flag, 1 or 0, so that null can be told
            // apart from a value.
            shopId?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(shopName)
            parcel.writeString(chainSlug)
            parcel.writeString(chainName)
            parcel.writeString(shopType)
            parcel.writeString(shopCuisine)
            parcel.writeString(screenType)
            videoCurrentTime?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)
            videoDuration?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)

        }


        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a companion named CREATOR to rebuild the object from the intent extra.
         */
        companion object CREATOR : Parcelable.Creator<VideoTrackingParams> {
            override fun createFromParcel(parcel: Parcel): VideoTrackingParams {
                return VideoTrackingParams(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() }
                )
            }

            override fun newArray(size: Int): Array<VideoTrackingParams?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies the current field values, including the mutable time fields, into the event.
         */
        fun toShopVideoEvent(eventType: String): VideoEvent {
            return VideoEvent(
                eventType, shopId, shopName, chainSlug, chainName, shopType, shopCuisine, screenType, videoCurrentTime, videoDuration
            )
        }
    }

    /**
     * Serializable so it can be stored in the instance-state bundle; the mime type tells Media3
     * the stream format even when the URL has no extension.
     */
    private sealed class StreamingUrl(val url: String, val mimeType: String) : Serializable {
        class DashStreamingUrl(url: String, mimeType: String = "application/dash+xml") : StreamingUrl(url, mimeType)
        class HlsStreamingUrl(url: String, mimeType: String = "application/x-mpegURL") : StreamingUrl(url, mimeType)
    }

    private enum class StreamType(val extension: String) {
        /**
         * Extensions are compared ignoring case, so "M3U8" also matches HLS.
         */
        HLS("m3u8"), DASH("mpd")
    }

    companion object {

        private const val DISMISS_DELAY = 200L

        private const val KEY_VIDEO_URL_DASH = "key_video_url_dash"
        private const val KEY_VIDEO_URL_HLS = "key_video_url_hls"
        private const val KEY_VIDEO_URL_SELECTED = "key_video_url_selected"
        private const val KEY_VIDEO_TRACKING_PARAMS = "key_video_tracking_params"
        private const val KEY_PLAYBACK_POSITION = "key_playback_position"

        /**
         * Either URL may be null; a null extra reads back as null and that stream is skipped.
         */
        fun newIntent(packageContext: Context, dashUrl: String?, hlsUrl: String?, videoTrackingParams: VideoTrackingParams?): Intent {
            return Intent(packageContext, VideoPlaybackActivity::class.java).apply {
                putExtra(KEY_VIDEO_URL_DASH, dashUrl)
                putExtra(KEY_VIDEO_URL_HLS, hlsUrl)
                putExtra(KEY_VIDEO_TRACKING_PARAMS, videoTrackingParams)
            }
        }
    }
}
