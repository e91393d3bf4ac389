/*
 * Shows a list of banner models as ViewPager2 pages, with dots that follow the selected page.
 * setDataModel maps the models, sets up the adapter and dots and selects the first real page. From
 * then on pageCallback handles each selection: it jumps from a copy page to the real one, or stops
 * the old page and starts the new one. start and stop share the one pooled player this view may
 * hold. Pages report clicks, finished playback and long presses back through CarouselCallbacks,
 * and a finished page moves the pager on by one.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ViewCarouselComponentBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.CarouselItemMapper
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.CarouselDotsController
import gr.bribenor.com.clickdelivery.video.MediaPlayerAction
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import java.lang.ref.WeakReference

/**
 * A paged carousel of image and video banners. With two or more items the pages loop: the first
 * and last pages are copies, and reaching one jumps to the real item it copies. Each page moves on
 * by itself when its image time or video ends.
 */
class CarouselComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), CarouselCallbacks {

    interface Callbacks : ComponentCallbacks, MediaPlayerCallback

    private val binding = ViewCarouselComponentBinding.inflate(LayoutInflater.from(context), this)
    private val dotsController = CarouselDotsController(
        WeakReference(context),
        binding.dotsContainerLayout,
        binding.scrollableDotsContainer,
        binding.viewPager
    )
    private var callbacks: Callbacks? = null
    private var items: List<CarouselItemView.CarouselItemDataModel> = emptyList()
    private var player: MediaPlayerPool.PooledPlayer? = null
    /**
     * An adapter position, not an item index: with looping, item i sits at position i + 1.
     */
    private var currentPosition = 0

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val count = binding.viewPager.adapter?.itemCount ?: 0
            when {
                // With 5 pages, selecting position 0 jumps to 3 and selecting 4 jumps to 1. The
                // jump selects the real page, and that selection takes the else branch, so a copy
                // page never plays.
                items.size > 1 && position == 0 -> binding.viewPager.setCurrentItem(count - 2, false)
                items.size > 1 && position == count - 1 -> binding.viewPager.setCurrentItem(1, false)
                else -> {
                    // stop must run before currentPosition changes, because it finds the page to
                    // stop through currentPosition.
                    stop()
                    currentPosition = position
                    // Dots count real items, so in loop mode position 2 lights dot 1.
                    dotsController.selectDot(if (items.size > 1) position - 1 else position)
                    start()
                }
            }
        }
    }

    fun setDataModel(dataModel: CarouselDataModel, callbacks: Callbacks) {
        this.callbacks = callbacks
        // Models the mapper returns null for are dropped.
        val newItems = dataModel.items.mapNotNull(CarouselItemMapper)
        // An equal list keeps the current pages and playback; only the callbacks are replaced.
        if (newItems == items) return
        // Stopping before the items change releases the player of the page that is showing now.
        stop()
        items = newItems
        val adapter = CarouselAdapter(items, this)
        binding.viewPager.adapter = adapter
        dotsController.clear()
        dotsController.setupCarouselDots(items.size)
        dotsController.setupViewPager(pageCallback, adapter.itemCount)
        // In loop mode position 1 is the first real item, since 0 is a copy.
        currentPosition = if (items.size > 1) 1 else 0
        binding.viewPager.setCurrentItem(currentPosition, false)
    }

    /**
     * The page's holder is found through the RecyclerView inside the ViewPager2; it is null when
     * that page is not laid out yet, and then start and stop do nothing to the page.
     */
    private fun currentHolder(): CarouselAdapter.CarouselViewHolder? =
        (binding.viewPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(currentPosition) as? CarouselAdapter.CarouselViewHolder

    /**
     * Plays the current page: a video page gets a player from the pool, an image page starts its
     * timer.
     */
    fun start() {
        val holder = currentHolder() ?: return
        val item = (binding.viewPager.adapter as? CarouselAdapter)?.getItemAtPosition(currentPosition)
        // A player is asked for only when none is held, so a second start on a video page does not
        // take a second one.
        if (item?.videoUrl != null && player == null) {
            // When the pool gives no player, the page is still started without one.
            player = callbacks?.onMediaPlayerRequest()?.also { holder.setup(it.exoPlayer) }
        }
        holder.start()
    }

    fun stop() {
        currentHolder()?.stop()
        // The player goes back to the pool by its id and the reference is dropped, so the next
        // video page asks again.
        player?.let { callbacks?.onMediaPlayerClear(it.id) }
        player = null
    }

    override fun onClick(uuid: String) {
        callbacks?.onClick(uuid)
    }

    override fun onFinished() {
        // From the last real page this lands on the copy at the end, which onPageSelected turns
        // into a jump to position 1.
        binding.viewPager.currentItem = currentPosition + 1
    }

    override fun onLongClickDetected(isLongClick: Boolean) {
        // Swiping is off while a long press lasts, so the pager does not scroll out from under the
        // press.
        binding.viewPager.isUserInputEnabled = !isLongClick
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    data class CarouselDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val items: List<ComponentDataModel>,
        val owner: String? = null,
        val mediaPlayerAction: MediaPlayerAction = MediaPlayerAction.NONE,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
