/*
 * Shows a video background in a FrameLayout, with a placeholder image shown until the player
 * reports it is ready. setDataModel pushes the URL into a BehaviorProcessor. While the view is
 * attached, a subscription skips URLs the current player already plays. For any other URL it runs
 * on the main thread, clears the old player and borrows a pooled ExoPlayer through the callback,
 * then gives it a cached or default media source. Attaching starts that subscription and detaching
 * disposes it and clears the player, so the latest URL is replayed on each re-attach.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.media.Background
import app.ui.binding.VideoAssetBinding
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool.PooledPlayer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor

class VideoAssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CleanableAssetView {

    private var callbacks: MediaPlayerCallback? = null
    private var dataModel: Background.Video? = null
    private var disposable: Disposable? = null
    private var videoPlayer: PooledPlayer? = null
    private val binding: VideoAssetBinding

    /**
     * Keeps only the latest URL and replays it to each new subscriber, so a model set while
     * detached is picked up when start() runs.
     */
    private val playerConfigEmitter = BehaviorProcessor.create<String>()

    init {
        binding = VideoAssetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reports the player's id to the callback and drops this view's listener, so a player that has
     * been given up no longer toggles this view's placeholder.
     */
    private fun clearPlayer() {
        videoPlayer?.let {
            callbacks?.onMediaPlayerClear(it.id)
            it.listener = null
        }

        binding.playerView.player = null
        videoPlayer = null
    }

    private fun getListener(): Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // IDLE shows the placeholder and READY hides it; buffering and ended states leave the
            // visibility as it is.
            when (playbackState) {
                Player.STATE_IDLE -> showPlaceholder()
                Player.STATE_READY -> showVideo()
                else -> {}
            }
        }
    }

    private fun observePlayerConfig() {
        // Disposing first means a repeated start() never leaves two subscriptions alive.
        disposable?.dispose()

        // Only set up a player when none is attached yet or the attached one plays another URL
        disposable = playerConfigEmitter.filter { url ->
            videoPlayer == null ||
                videoPlayer?.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() != url
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                showPlaceholder()
            },
            onComplete = {
                showPlaceholder()
            },
            onNext = { url ->
                clearPlayer()
                setupExoPlayer(url, dataModel?.loop == true)
            })
    }

    private fun setupExoPlayer(url: String, loop: Boolean) {
        // If there is no callback, or it returns no player, nothing is set up and videoPlayer
        // stays null.
        callbacks?.onMediaPlayerRequest()?.let {
            videoPlayer = it
            it.listener = getListener()

            val exoPlayer = it.exoPlayer

            if (loop) {
                exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            }

            // Playback begins as soon as prepare() reaches READY, which also hides the placeholder
            // through the listener.
            exoPlayer.playWhenReady = true

            val mediaSource = setupMediaSource(url, it.cache)
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()

            binding.playerView.player = exoPlayer
        }
    }

    private fun setupMediaSource(url: String, cache: Cache?): MediaSource {
        var mediaSource: MediaSource? = null

        // The let block always runs, but the elvis return@let exits it on a null cache, leaving
        // mediaSource null so the default factory below is used.
        cache.let {
            // With a cache, reads go through it and fall back to HTTP on a miss, and the cache is
            // bypassed for the rest of a request after a cache error.
            val dataSourceFactory = CacheDataSource.Factory()
                .setCache(it ?: return@let)
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url))
        }

        if (mediaSource == null) {
            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            mediaSource = DefaultMediaSourceFactory(context).createMediaSource(mediaItem)
        }

        return mediaSource
    }

    private fun setupPlaceholder() {
        binding.placeholder.loadRectImage(
            dataModel?.placeholder,
            placeholderRes = Drawables.ic_placeholder_cover,
            errorRes = Drawables.ic_placeholder_cover,
            priority = Priority.IMMEDIATE,
            sizeMultiplier = 1.0f
        )
    }

    private fun showPlaceholder() {
        binding.placeholder.isVisible = true
    }

    private fun showVideo() {
        binding.placeholder.isVisible = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    /**
     * Tying start and stop to the window means a view taken off screen gives up its player.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    fun setCallBacks(callbacks: MediaPlayerCallback?) {
        this.callbacks = callbacks
    }

    /* -------------------------------------------- Public Api ------------------------------------------------------*/
    fun setDataModel(dataModel: Background.Video) {
        // The model must be stored before emitting, because the subscriber reads dataModel.loop
        // when it sets up the player.
        this.dataModel = dataModel
        setupPlaceholder()
        playerConfigEmitter.onNext(dataModel.url)
    }

    fun start() {
        observePlayerConfig()
    }

    fun stop() {
        // Disposing before clearing stops a queued URL from setting up a new player just after
        // release.
        disposable?.dispose()
        clearPlayer()
    }

    override fun cleanup() {
    }

}
