/*
 * A carousel page that shows a banner image and, for items with a video URL, a lazily inflated
 * player view, and reports taps, long presses and end-of-display to CarouselItemCallbacks. The
 * expected order is setDataModel to load the image and wire listeners, setup to attach an
 * ExoPlayer, then start, which either plays the video or posts a timer that calls onFinished. stop
 * takes the same branch as start to undo it. A long press cancels the timer, and the touch
 * listener calls start again on release; dataModel, callbacks and longClickDetected are shared by
 * these listeners.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Priority
import app.ui.binding.CarouselItemBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import kotlin.math.roundToInt

class CarouselItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: CarouselItemBinding =
        CarouselItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * stopTimer clears everything queued on this handler, so it should carry only the auto-scroll
     * timer.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    private var playerView: PlayerView? = null
    private var callbacks: CarouselItemCallbacks? = null
    /**
     * Set by the long-click listener and cleared by the touch listener, so start is called again
     * only after a real long press.
     */
    private var longClickDetected = false
    /**
     * Last bound model; it drives the equality check in setDataModel, the image-reuse check in
     * setupImage and the branch choice in start and stop.
     */
    private var dataModel: CarouselItemDataModel? = null

    data class CarouselItemDataModel(
        val uuid: String,
        val imageUrl: String,
        val isFake: Boolean = false,
        val videoUrl: String?,
        val hasCachedVideo: Boolean = false,
        val contentDescription: String
    ) {
        override fun toString(): String =
            "DataModel(uuid=$uuid, imageUrl=$imageUrl, isFake=$isFake, videoUrl=$videoUrl, hasCachedVideo=$hasCachedVideo, contentDescription=$contentDescription)"
    }

    /**
     * Width is the screen width minus twice the spacing_16 size; height is width / 1.8095238,
     * rounded. Example: 1080 px screen, 48 px spacing gives 984 x 544.
     */
    private fun calculateDimensions(): IntArray {
        val dimensions = IntArray(2)
        dimensions[0] = resources.displayMetrics.widthPixels - (resources.getDimensionPixelSize(
            DimensionResourceIds.spacing_16
        ) * 2)
        // Banner height follows a fixed width-to-height ratio
        dimensions[1] =
            (dimensions[0].toFloat() / 1.8095238f).roundToInt()
        return dimensions
    }

    /**
     * This checks only that some drawable is set, not its URL; setupImage compares the URL
     * separately.
     */
    private fun hasImageLoaded(): Boolean = binding.bannerImageView.drawable != null

    /**
     * The null check keeps the stub from being inflated twice, which a ViewStub does not allow.
     */
    private fun inflatePlayerView(contentDescription: String) {
        if (playerView == null) {
            val viewStub = binding.playerViewStub
            (viewStub.inflate() as? PlayerView)?.also {
                it.contentDescription = contentDescription
                playerView = it
            }
        }
    }

    /**
     * start only calls this after checking that the player is non-null, so the exception applies
     * to direct callers. Hiding the banner lets the player underneath show.
     */
    private fun playVideo() {
        if (playerView?.player == null)
            throw IllegalStateException("Player is null. Setup should be called first")

        showVideoBanner()
        playerView?.player?.play()
    }

    /**
     * Does nothing while the player view is still uninflated, so it must follow a setDataModel
     * whose model has a video URL.
     */
    fun setup(exoPlayer: ExoPlayer) {
        playerView?.player = exoPlayer
    }

    private fun setupClickListener(itemId: String, callbacks: CarouselItemCallbacks) {
        binding.containerView.singleClick { callbacks.onClick(itemId) }
    }

    private fun setupClickListeners(itemId: String, callbacks: CarouselItemCallbacks) {
        this.callbacks = callbacks
        setupClickListener(itemId, callbacks)
        setupLongClickListener(callbacks)
        setupTouchListener(callbacks)
    }

    private fun setupImage(
        imageUrl: String,
        hasCachedVideo: Boolean,
        isFake: Boolean,
        contentDescription: String
    ) {
        // A real item with a cached video keeps its already shown image, when it is the same one,
        // instead of reloading it.
        if (hasCachedVideo && hasImageLoaded() && !isFake && dataModel?.imageUrl == imageUrl) return
        // When the check fails, neither the banner nor the description is updated.
        if (!ViewHelper.isValidGlideContext(context)) return

        showImageBanner()
        binding.bannerImageView.run {
            loadRectImage(
                url = imageUrl,
                priority = Priority.IMMEDIATE,
                dimensions = calculateDimensions(),
                placeholderRes = ColorResources.colorSecondaryBackground
            )
            this.contentDescription = contentDescription
        }
    }

    /**
     * Data class equality compares every field, so rebinding an equal model keeps the old
     * listeners even if new callbacks are passed.
     */
    fun setDataModel(dataModel: CarouselItemDataModel, callbacks: CarouselItemCallbacks) {
        if (this.dataModel == dataModel) return

        // Runs before this.dataModel is replaced, so setupImage compares against the previous
        // model's URL.
        setupImage(
            imageUrl = dataModel.imageUrl,
            hasCachedVideo = dataModel.hasCachedVideo,
            isFake = dataModel.isFake,
            contentDescription = dataModel.contentDescription
        )
        this.dataModel = dataModel

        // Once callbacks is cleared, a still-pending timer's onFinished call does nothing.
        if (dataModel.isFake) {
            binding.containerView.setOnClickListener(null)
            binding.containerView.setOnLongClickListener(null)
            binding.containerView.setOnTouchListener(null)
            this.callbacks = null
            return
        }

        setupClickListeners(dataModel.uuid, callbacks)

        // Only items with a video URL inflate the player view; once inflated, it stays for later
        // models.
        dataModel.videoUrl?.let {
            inflatePlayerView(dataModel.contentDescription)
        }
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private fun setupLongClickListener(callbacks: CarouselItemCallbacks) {
        binding.containerView.setOnLongClickListener {
            longClickDetected = true
            callbacks.onLongClickDetected(true)
            stopTimer()
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener(callbacks: CarouselItemCallbacks) {
        // Returning false leaves the event to the click and long-click handling.
        binding.containerView.setOnTouchListener { _, event ->
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)
                && longClickDetected
            ) {
                longClickDetected = false
                callbacks.onLongClickDetected(false)
                start()
            }
            false
        }
    }

    private fun showVideoBanner() {
        binding.bannerImageView.isVisible = false
    }

    fun showImageBanner() {
        binding.bannerImageView.isVisible = true
    }

    /**
     * callbacks is read when the delay ends, so it reaches whichever callbacks are stored at that
     * moment.
     */
    private fun startTimer() {
        uiHandler.postDelayed({ callbacks?.onFinished() }, IMAGE_AUTO_SCROLL_DELAY)
    }

    /**
     * The null token removes every callback and message on uiHandler.
     */
    private fun stopTimer() {
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * An item with a video URL but no attached player falls back to the image timer.
     */
    fun start() {
        if (dataModel?.videoUrl != null && playerView?.player != null) {
            playVideo()
        } else {
            startTimer()
        }
    }

    /**
     * This detaches the player instead of pausing it, so setup must be called again before the
     * next video playback.
     */
    private fun stopVideo() {
        showImageBanner()
        playerView?.player = null
    }

    fun stop() {
        if (dataModel?.videoUrl != null && playerView?.player != null) {
            stopVideo()
        } else {
            stopTimer()
        }
    }


    companion object {
        /**
         * In milliseconds: an image stays for 5 seconds before onFinished.
         */
        private const val IMAGE_AUTO_SCROLL_DELAY: Long = 5000
    }
}
