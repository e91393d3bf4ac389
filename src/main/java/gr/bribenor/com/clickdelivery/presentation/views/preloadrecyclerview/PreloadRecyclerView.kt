package gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.StyleableResources
import image2.ImageOptions
import preloader.ImagePreloader
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.roundToInt
import logging.Logger

/**
 * Extension of regular [RecyclerView] with support for scroll based preloading of the images of
 * adapter items.
 *
 * Usage details:
 * 1) The adapter set on this [RecyclerView] should implement [PreloadableAdapter] interface so:
 *  - [PreloadableAdapter.getItemRangeImageOptions] returns preloadable [ImageOptions] related to given range of items.
 *  - [PreloadableAdapter.pausePreloading] returns whether preloading is currently paused.
 *
 * 2) An [ImagePreloader] provided to [PreloadRecyclerView], which performs the actual image preloads.
 *
 * 3) [setImagePreloader] needs to be called by a higher-level component.
 */
class PreloadRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Number of subsequent items that will be preloaded upon scroll events.
     */
    private var maxPreload: Int = PRELOAD_ITEMS_MAX

    /**
     * Emitter that's notified on last visible item position on scroll. Upon new emission
     * items between given position and the position of maxPreload items from there, get preloaded.
     */
    private val positionEmitter: PublishProcessor<Int> = PublishProcessor.create()

    /**
     * Used to calculate new adapter positions upon scroll events, so that they're different from
     * the previous ones. Upon data sets changes the cache is invalidated.
     */
    private val adapterPositionsCache: MutableSet<Int> = mutableSetOf()

    /**
     * Used to cache [ImageOptions] that have already been handed to the [ImagePreloader].
     */
    private val imageOptionsCache: MutableSet<ImageOptions> = mutableSetOf()

    /**
     * Responsible for observing [positionEmitter] and preloading specified number of items
     * by means of an [ImagePreloader].
     */
    private var positionDisposable: Disposable? = null

    /**
     * Used to preload actual data in each scroll event.
     */
    private var scrollListener: OnScrollListener? = null

    /**
     * Performs [ImageOptions]-based image preloads.
     */
    private var imagePreloader: ImagePreloader? = null

    /**
     * Throttles scrolling velocity of the [RecyclerView] (optional).
     */
    private var velocityFactor: Float = THROTTLE_FACTOR_MAX

    /**
     * Whether [adapterDataObserver] is currently registered on the adapter.
     */
    private var registeredDataObserver: Boolean = false

    /**
     * Observes data changes of the given [Adapter] and clears the internal item position and
     * image options caches upon them.
     */
    private val adapterDataObserver: RecyclerView.AdapterDataObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            /**
             * Only full data-set changes clear the caches; item-range notifications leave them as
             * they are.
             */
            override fun onChanged() {
                super.onChanged()
                clearLocalCaches()
            }
        }
    }

    init {
        parseStyledAttributes(attrs)
        observePositionEvents()
    }

    /**
     * Invalidates internal data caches.
     */
    internal fun clearLocalCaches() {
        adapterPositionsCache.clear()
        imageOptionsCache.clear()
    }

    /**
     * Observes position events and loads next batch of items for preloading.
     */
    private fun observePositionEvents() {
        // distinctUntilChanged drops repeated positions, and buffer(2, 1) then pairs each position
        // with the one before it. For example, 5, 5, 7, 6 gives the pairs [5, 7] and [7, 6], which
        // normalize to 7 and -1. Only a forward move yields a position.
        val preloadFlowable = positionEmitter
            .doOnSubscribe {
                // Each new subscription starts with empty caches so that earlier positions don't
                // block preloading.
                clearLocalCaches()
            }
            .distinctUntilChanged()
            .buffer(PRELOAD_ITEMS_MIN, 1)
            .map { normalizeAdapterPositions(it) }
            .onErrorResumeNext(PositionErrorFallback)
            .filter(ValidPositionFilter)
            .filter { !adapterPositionsCache.contains(it) }
            .doOnNext { adapterPositionsCache.add(it) }
            .flatMapIterable { itemPosition ->
                val currentAdapter = adapter
                if (currentAdapter is PreloadableAdapter) {
                    getNextValidRangeForPosition(itemPosition)?.let {
                        // The position is already cached at this point, so a position seen while
                        // preloading is paused is not retried until the caches are cleared.
                        return@flatMapIterable if (currentAdapter.pausePreloading()) {
                            emptyList<ImageOptions>()
                        } else {
                            currentAdapter.getItemRangeImageOptions(context, it)
                        }
                    }
                }
                emptyList<ImageOptions>()
            }
            .subscribeOn(Schedulers.io())

        positionDisposable = preloadFlowable.subscribeBy(onError = PositionErrorLogger) {
            // Options already handed over are skipped, so options shared across overlapping ranges
            // are preloaded once until the caches clear. If imagePreloader is still null, the
            // option is cached anyway and is not preloaded later.
            if (!imageOptionsCache.contains(it)) {
                imageOptionsCache.add(it)
                imagePreloader?.preloadImage(it)
            }
        }
    }

    /**
     * Returns the increased range of unique items to be preloaded, given an adapter position. When last
     * position exceeds the adapter's item count, return the range up to its last item.
     */
    private fun getNextValidRangeForPosition(itemPosition: Int): IntRange? {
        var from: Int
        var to: Int

        val currentAdapter = adapter ?: return null

        val maxSize = currentAdapter.itemCount
        if (adapter is PreloadableAdapter) {
            // With itemCount 20 and maxPreload 12: position 3 gives 4..16, position 7 gives 8..19,
            // and position 18 gives from = to = 19, which returns null. A lone last item is never
            // preloaded.
            to = maxSize - 1
            from = itemPosition + 1
            if ((from + maxPreload) < maxSize) to = from + maxPreload
        } else return null
        return if (from < to) IntRange(from, to) else null
    }

    /**
     * Reduces a pair of consecutive adapter positions to a single one: the latest, when it's
     * greater than the previous one, else -1.
     */
    private fun normalizeAdapterPositions(itemsPositions: List<Int>): Int = when (itemsPositions.size) {
        // Sizes other than 2 come from a trailing partial buffer or from no buffer at all. A
        // single position passes as is.
        0 -> -1
        1 -> itemsPositions[0]
        // The first pair may start with -1 (NO_POSITION); any later position beats it and is kept.
        2 -> {
            val (a, b) = itemsPositions
            if (b > a) b else -1
        }
        else -> -1
    }

    /**
     * Parses XML-based properties and applies them to this [RecyclerView].
     */
    private fun parseStyledAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        with(context.theme.obtainStyledAttributes(attrs, StyleableResources.CustomRecyclerView, 0, 0)) {
            try {
                setScrollingThrottle(
                    getFloat(
                        StyleableResources.CustomRecyclerView_throttleFactor,
                        THROTTLE_FACTOR_MAX
                    )
                )
                // When attrs are present but maxPreload is not set, this falls back to
                // PRELOAD_ITEMS_MIN rather than the field's default of PRELOAD_ITEMS_MAX.
                setMaxPreload(
                    getInteger(
                        StyleableResources.CustomRecyclerView_maxPreload,
                        PRELOAD_ITEMS_MIN
                    )
                )
            } finally {
                // TypedArray must be recycled even if a setter throws.
                recycle()
            }
        }
    }

    private fun preloadItems() {
        (layoutManager as? LinearLayoutManager)?.let {
            // Only LinearLayoutManager and its subclasses feed positions. Any other layout manager
            // never triggers a preload.
            positionEmitter.onNext(it.findLastVisibleItemPosition())
        }
    }

    private fun setupAdapterDataObserver(adapter: Adapter<*>) {
        if (adapter is PreloadableAdapter && !registeredDataObserver) {
            adapter.registerAdapterDataObserver(adapterDataObserver)
            registeredDataObserver = true
        }
    }

    private fun setupScrollListener() {
        // The previous listener is removed first, so repeated setAdapter calls don't stack
        // duplicate onScrolled callbacks.
        scrollListener?.let {
            removeOnScrollListener(it)
        }
        object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                preloadItems()
            }
        }.also { c ->
            addOnScrollListener(c)
            scrollListener = c
        }
    }

    private fun unregisterDataObserver() {
        try {
            val currentAdapter = adapter
            // RecyclerView throws if an observer that isn't registered is unregistered, so both
            // flags are checked, and any other failure is only logged.
            if (currentAdapter?.hasObservers() == true && registeredDataObserver) {
                currentAdapter.unregisterAdapterDataObserver(adapterDataObserver)
                registeredDataObserver = false
            }
        } catch (e: Exception) {
            Logger.error(e, "Could not unregister adapter data observer")
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only vertical velocity is scaled. For example, factor 0.5 turns 3000 into 1500, and
        // factor 0 cancels vertical flings.
        return super.fling(velocityX, (velocityY * velocityFactor).roundToInt())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (positionDisposable?.isDisposed != false) observePositionEvents()
        adapter?.let { setupAdapterDataObserver(it) }
    }

    override fun onDetachedFromWindow() {
        unregisterDataObserver()
        positionDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        if (adapter == null) unregisterDataObserver()
        super.setAdapter(adapter)
        if (adapter is PreloadableAdapter) {
            // Caches are reset for the new adapter before the current last visible position is
            // emitted.
            clearLocalCaches()
            preloadItems()
            setupAdapterDataObserver(adapter)
            setupScrollListener()
        }
    }

    /**
     * Used to delegate image preloading to an [ImagePreloader], which should be set from an
     * external component.
     */
    fun setImagePreloader(imagePreloader: ImagePreloader) {
        this.imagePreloader = imagePreloader
    }

    /**
     * Sets maximum number of the subsequent items, that will be individually preloaded
     * in each scroll event.
     */
    @SuppressLint()
    fun setMaxPreload(maxPreload: Int) {
        // Accepts 2..12 inclusive; values outside that range are ignored and the current value is
        // kept.
        if (maxPreload in PRELOAD_ITEMS_MIN until PRELOAD_ITEMS_MAX + 1) {
            this.maxPreload = maxPreload
        }
    }

    /**
     * Applies a velocity factor to [RecyclerView.fling] calls, resulting to a user experience
     * with less Y-wise velocity upon fling interactions.
     */
    @SuppressLint()
    fun setScrollingThrottle(velocityFactor: Float) {
        // Accepts 0..1 inclusive; values outside that range are ignored.
        if (velocityFactor in 0F..THROTTLE_FACTOR_MAX) {
            this.velocityFactor = velocityFactor
        }
    }

    companion object {
        /**
         * Minimum item preloading; also the size of the [buffer] operator, so that positions
         * are observed in pairs.
         */
        private const val PRELOAD_ITEMS_MIN = 2

        /**
         * Maximum item preloading.
         */
        private const val PRELOAD_ITEMS_MAX = PRELOAD_ITEMS_MIN * 6

        /**
         * Maximum throttle factor, metaphorically equivalent to 100%.
         */
        private const val THROTTLE_FACTOR_MAX = 1F
    }

    /**
     * Used in stream of positions, to end it with an invalid position instead of an error.
     */
    private object PositionErrorFallback : Function<Throwable, Flowable<Int>> {
        /**
         * The error is swallowed here and the stream ends after this -1, which ValidPositionFilter
         * then drops.
         */
        override fun apply(t: Throwable): Flowable<Int> {
            return Flowable.just(-1)
        }
    }

    /**
     * Makes sure that we don't process invalid positions i.e. invalid ranges of items.
     */
    private object ValidPositionFilter : Predicate<Int> {
        override fun test(it: Int): Boolean {
            return it != -1
        }
    }

    /**
     * Logs errors that occur while observing position events.
     */
    private object PositionErrorLogger : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            Logger.error(
                t,
                "Something went terribly wrong while observing recycler view position events."
            )
        }
    }

    /**
     * Denotes an appropriate [Adapter] for [PreloadRecyclerView].
     */
    interface PreloadableAdapter {
        /**
         * Returns whether preloading is currently paused.
         */
        fun pausePreloading(): Boolean

        /**
         * Returns [ImageOptions] related to a given range of items.
         */
        fun getItemRangeImageOptions(context: Context, range: IntRange): List<ImageOptions>
    }
}
