package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.AttrRes
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StyleableResources
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor
import kotlin.math.max
import kotlin.math.roundToLong
import logging.Logger
import theme.ThemeHelper
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * View component which
 * represents a horizontal
 * progress bar, following
 * a specific design in order to handle
 * progress states in
 * Order Tracking
 */
class OrderTrackingLinearProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Endpoints of one horizontal segment in pixels; top and bottom are always the same y
     * (offset).
     */
    data class ViewProgress(
        val start: Float,
        val top: Float,
        val end: Float,
        val bottom: Float
    )

    enum class LayerType {
        TOP,
        MID,
        BOTTOM,
        REVERSE
    }

    /**
     * False until the first onSizeChanged; until then setProgressBars only stores the count and
     * layout waits for a width.
     */
    private var sizeChanged = false
    private var progressWidth = 0f
    private var offset = 0f
    private var progressViews: MutableList<ViewProgress> = mutableListOf()

    private var progressBars: Int = DEFAULT_PROGRESS_BARS

    private val backgroundPaint = Paint()
    private val bottomLayerPaint = Paint()
    private val midLayerPaint = Paint()
    private val topLayerPaint = Paint()

    private var topLayerAnimatedWidth: Float = 0f
    private var midLayerAnimatedWidth: Float = 0f
    private var bottomLayerAnimatedWidth: Float = 0f

    private var reversedAnimatedWidth: Float = 0f
    private var reversedAnimation = false

    // When set, no animation events are observed
    private var placeholder = false

    /**
     * The drawn segment index, from INITIAL_STATE (-1) to progressBars - 1. nextState becomes
     * state only when a full animation loop ends.
     */
    private var state: Int = INITIAL_STATE
    private var nextState: Int = INITIAL_STATE

    private var animatorSet: AnimatorSet? = null

    // ValueAnimators' delays
    private val midLayerAnimatorDelay: Long = (ANIMATION_DELAY_FACTOR * ANIMATION_DURATION).roundToLong()
    /**
     * With 1600 ms duration: mid waits 224 ms, top 448 ms.
     */
    private val topLayerAnimatorDelay: Long = (ANIMATION_DELAY_FACTOR * 2 * ANIMATION_DURATION).roundToLong()

    /**
     * Used to start the [ValueAnimator]s
     */
    private val animatorEventEmitter = BehaviorProcessor.create<Unit>()

    /**
     * Emits once paints & progress views
     * of this component are initialized
     */
    private val initEventEmitter = BehaviorProcessor.create<Unit>()

    /**
     * Disposed on detach; a disposed value is the signal to re-subscribe on attach.
     */
    private var disposable: Disposable? = null

    /**
     * Attributes must be parsed first so that placeholder is set before observeAnimationEvents
     * checks it.
     */
    init {
        parseAttributes(attrs)
        observeAnimationEvents()
    }

    /**
     * Update listeners hold this view; removing them lets a dropped set release it.
     */
    private fun clearAnimators() {
        animatorSet?.let { set ->
            // clear listeners to avoid memory leaks
            set.childAnimations.filterIsInstance<ValueAnimator>().forEach {
                it.removeAllUpdateListeners()
            }
            set.removeAllListeners()
            set.cancel()
        }
        animatorSet = null
    }

    private fun drawProgress(canvas: Canvas, progressState: Int) {
        when (progressState) {
            in INITIAL_STATE until progressBars -> {
                // Initial state, draw background
                // for all progress views
                if (progressState == INITIAL_STATE) {
                    drawProgressViewsBackground(canvas = canvas)
                    return
                }

                // From first view to currently last view (inclusive)
                // identify the views, taking into account as end point
                // the currently active view
                for (viewIndex in 0..progressState) {
                    // Empty before the first onSizeChanged, so nothing is drawn then.
                    val viewProgress = progressViews.getOrNull(viewIndex)
                    viewProgress?.let {
                        // Animated widths run from 0 to progressWidth; the first segment is
                        // measured from x = 0, later ones from their own start.
                        val seekPointOffset = if (viewIndex == 0) 0f else it.start
                        if (viewIndex == progressState) {
                            // Active view!
                            if (reversedAnimation) {
                                // draw the whole line, then the background growing over it
                                canvas.drawLine(it.start, it.top, it.end, it.bottom, topLayerPaint)
                                // The background line grows from the start and covers the filled
                                // segment, so it appears to empty.
                                canvas.drawLine(
                                    it.start,
                                    it.top,
                                    seekPointOffset + max(reversedAnimatedWidth, 0f),
                                    it.bottom,
                                    backgroundPaint
                                )
                            } else {
                                // Draw a line segment
                                // in three different layers (bottom, mid and top)
                                // in order to achieve a smooth animation
                                canvas.drawLine(
                                    it.start,
                                    it.top,
                                    seekPointOffset + max(bottomLayerAnimatedWidth, offset),
                                    it.bottom,
                                    bottomLayerPaint
                                )
                                canvas.drawLine(
                                    it.start,
                                    it.top,
                                    seekPointOffset + max(midLayerAnimatedWidth, offset),
                                    it.bottom,
                                    midLayerPaint
                                )
                                canvas.drawLine(
                                    it.start,
                                    it.top,
                                    seekPointOffset + max(topLayerAnimatedWidth, offset),
                                    it.bottom,
                                    topLayerPaint
                                )
                            }
                        } else {
                            // Previous view, draw the whole line
                            canvas.drawLine(it.start, it.top, it.end, it.bottom, topLayerPaint)
                        }
                    }
                    // stop since we have reached currently active view
                    if (viewIndex == progressState) {
                        break
                    }
                }
            }
            else -> {
                // Reached for any state other than -1 to progressBars - 1; nothing beyond the
                // background is drawn.
                Logger.d("State $progressState is out of range. min: 0 - max: ${progressBars - 1}")
            }
        }
    }

    private fun drawProgressViewsBackground(canvas: Canvas) {
        progressViews.forEach {
            canvas.drawLine(it.start, it.top, it.end, it.bottom, backgroundPaint)
        }
    }

    private fun emitAnimatorEvent() {
        animatorEventEmitter.onNext(Unit)
    }

    private fun emitInitEvent() {
        initEventEmitter.onNext(Unit)
    }

    /**
     * Getter to handle [AnimatorSet] creation lazily,
     * because the line width it animates depends on
     * the size provided to this component
     */
    private fun getAnimatorSet(): AnimatorSet? {
        // Animators capture progressWidth when built; init() drops an existing set so it is
        // rebuilt with the new width.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()

            // Main animation play sequence
            val bottomAnimator = getLayerAnimator(LayerType.BOTTOM)
            val midAnimator = getLayerAnimator(LayerType.MID).apply {
                startDelay = midLayerAnimatorDelay
            }
            val topAnimator = getLayerAnimator(LayerType.TOP).apply {
                startDelay = topLayerAnimatorDelay
            }
            // Reversed animation
            val reversedAnimator = getLayerAnimator(LayerType.REVERSE).apply {
                startDelay = topLayerAnimatorDelay
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Stays true until the reverse animator ends while attached, so onDraw
                        // uses the emptying branch meanwhile.
                        reversedAnimation = true
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })

                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        if (this@OrderTrackingLinearProgressBar.isAttachedToWindow) {
                            this@OrderTrackingLinearProgressBar.reversedAnimation = false
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            animatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (this@OrderTrackingLinearProgressBar.isAttachedToWindow) {
                        resetAnimatedWidths()
                        state = nextState
                        // Restarts the whole set, so the animation loops for as long as the view
                        // stays attached, each loop showing the latest nextState.
                        animation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })

            // reversed starts when bottom ends: 1600 + 448 = 2048 ms, the moment top finishes (448
            // + 1600). One loop lasts 3648 ms.
            animatorSet?.play(bottomAnimator)?.with(midAnimator)?.with(topAnimator)?.before(
                reversedAnimator
            )
        }
        return animatorSet
    }

    private fun getLayerAnimator(layer: LayerType): ValueAnimator {
        return ValueAnimator.ofFloat(0.0f, progressWidth).apply {
            this.interpolator = FastOutSlowInInterpolator()
            this.duration = ANIMATION_DURATION
            this.addUpdateListener {
                when (layer) {
                    LayerType.TOP -> topLayerAnimatedWidth = it.animatedValue as Float
                    LayerType.MID -> midLayerAnimatedWidth = it.animatedValue as Float
                    LayerType.BOTTOM -> bottomLayerAnimatedWidth = it.animatedValue as Float
                    LayerType.REVERSE -> {
                        // From its first frame on, the reverse animator uses a decelerating curve.
                        this.interpolator = DecelerateInterpolator()
                        reversedAnimatedWidth = it.animatedValue as Float
                    }
                }
                this@OrderTrackingLinearProgressBar.invalidate()
            }
        }
    }

    private fun init() {
        val wasRunning = animatorSet?.isRunning == true
        val wasPaused = animatorSet?.isPaused == true
        clearAnimators()
        resetAnimatedWidths()
        reversedAnimation = false
        this.initializePaints()
        this.initializeProgressViews()
        if (wasRunning) {
            startAnimators()
            if (wasPaused) animatorSet?.pause()
        }
        this.emitInitEvent()
    }

    /**
     * Initialize different layers' paint
     */
    private fun initializePaints() {
        setup(backgroundPaint, ColorResources.orderTrackingProgressBarBackground)
        setup(bottomLayerPaint, ColorResources.orderTrackingProgressBarBottomLayer)
        setup(midLayerPaint, ColorResources.orderTrackingProgressBarMidLayer)
        setup(topLayerPaint, ColorResources.orderTrackingProgressBarTopLayer)
    }

    /**
     * Initialize all progress views with specific
     * width, based on the gaps that
     * are suggested by the design, their thickness
     * and the vertical position at which they
     * are located within this View's canvas
     */
    private fun initializeProgressViews() {
        progressViews.clear()

        val gap: Int = resources.getDimensionPixelOffset(DimensionResourceIds.order_tracking_progress_spacing)
        offset = resources.getDimensionPixelOffset(DimensionResourceIds.order_tracking_progress_height) / 2f
        // Example: width 1000, gap 8, offset 4, 4 bars: (1000 - 3*8 - 4*4) / 4 = 240 px per
        // segment.
        progressWidth = (width - (progressBars - 1) * gap - progressBars * offset) / progressBars

        for (i in 0 until progressBars) {
            if (i == 0) {
                // The first segment starts at offset so its round cap stays inside the view; its
                // end is progressWidth, not offset + progressWidth.
                progressViews.add(
                    ViewProgress(
                        start = offset,
                        top = offset,
                        end = progressWidth,
                        bottom = offset
                    )
                )
            } else {
                // Example with the numbers above: first 4..240, second 252..492, third 504..744.
                val start = progressViews[i - 1].end + gap + offset
                progressViews.add(
                    ViewProgress(
                        start = start,
                        top = offset,
                        end = progressWidth + start,
                        bottom = offset
                    )
                )
            }
        }
    }

    /**
     * Reactive chain that decides to start
     * animators only when animation and
     * initialization of the view has taken place
     */
    private fun observeAnimationEvents() {
        if (placeholder) return
        // combineLatest emits only after both processors have emitted at least once. Both replay
        // their latest value, so a new subscription after re-attach starts the animators again.
        disposable = Flowable.combineLatest(
            animatorEventEmitter,
            initEventEmitter.distinctUntilChanged(),
            OrderTrackingLinearProgressBarCombiner
        )
            // Make sure animator events will be passed to the main thread
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    clearAnimators()
                },
                onNext = {
                    startAnimators()
                }
            )
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // Set variables from XML params
        if (attrs != null) {
            with(
                context.obtainStyledAttributes(
                    attrs,
                    StyleableResources.OrderTrackingLinearProgressBar
                )
            ) {
                try {
                    // Runs during construction, when sizeChanged is false, so it only stores the
                    // count.
                    setProgressBars(
                        getInteger(
                            StyleableResources.OrderTrackingLinearProgressBar_progressBars,
                            DEFAULT_PROGRESS_BARS
                        )
                    )
                    placeholder = getBoolean(
                        StyleableResources.OrderTrackingLinearProgressBar_placeholder,
                        false
                    )
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun resetAnimatedWidths() {
        topLayerAnimatedWidth = 0f
        midLayerAnimatedWidth = 0f
        bottomLayerAnimatedWidth = 0f
        reversedAnimatedWidth = 0f
    }

    private fun setup(
        paint: Paint,
        @AttrRes color: Int
    ) {
        paint.apply {
            this.isAntiAlias = true
            this.strokeCap = Paint.Cap.ROUND
            this.style = Paint.Style.STROKE
            this.strokeWidth =
                resources.getDimension(DimensionResourceIds.order_tracking_progress_height)
            this.color =
                ThemeHelper.getThemeColor(context, color)
        }
    }

    private fun startAnimators() {
        val set = this.getAnimatorSet()
        // Only an idle set is started; setState calls during a running loop just update nextState.
        if (set?.isRunning == false) {
            this.getAnimatorSet()?.start()
        }
    }

    fun cleanupResources() {
        Logger.a("cleanupResources")
        clearAnimators()
    }

    /**
     * Lifecycle method which is invoked when this view
     * is attached in the window hierarchy. If there is a disposable
     * and it has been disposed, then we re-observe
     * for animation events and (re-)activate the [ValueAnimator]s
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (placeholder) return
        if (disposable?.isDisposed == true) {
            observeAnimationEvents()
            Logger.a("animation: RESUME")
            // getAnimatorSet builds a new set if cleanupResources cleared the old one.
            getAnimatorSet()?.resume()
        }
    }

    /**
     * Lifecycle method which is invoked when this view
     * is detached from the window hierarchy
     * We do the following to prevent memory leaks:
     * 1. Dispose [disposable] since we designed [observeAnimationEvents] to
     *  create a new subscription when views is attached to window
     * 2. Pause [ValueAnimator]s in order to prevent them
     *  from running in the background without consent of the
     *  activity in which this component is included
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (placeholder) return
        disposable?.dispose()
        Logger.a("animation: PAUSE")
        // This may build the animator set if none exists yet.
        getAnimatorSet()?.pause()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressViewsBackground(canvas)
        // Important:
        // State will vary from -1 to
        // progressBars - 1, default progressBars: 4
        drawProgress(canvas = canvas, progressState = state)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        // Height is always the stroke thickness, whatever the parent offers.
        val height: Int = resources.getDimensionPixelOffset(DimensionResourceIds.order_tracking_progress_height)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.sizeChanged = true
        this.init()
    }

    /**
     * Re-create view only if progress bars param changes
     * after the size has been set.
     */
    fun setProgressBars(progressBars: Int) {
        // A different count after sizing needs the segments laid out again; before sizing,
        // onSizeChanged does it.
        if (sizeChanged && this.progressBars != progressBars) {
            this.progressBars = progressBars
            this.init()
            invalidate()
        } else {
            this.progressBars = progressBars
        }
    }

    fun setState(state: Int) {
        // Leaving the initial state applies at once; any later state waits for the current loop to
        // end.
        if (this.state == INITIAL_STATE) {
            this.state = state
        }
        // INITIAL_STATE starts no animation but is still queued as nextState.
        if (state != INITIAL_STATE) {
            this.emitAnimatorEvent()
        }
        this.nextState = state
    }

    companion object {
        private const val ANIMATION_DELAY_FACTOR = 0.14f
        private const val ANIMATION_DURATION: Long = 1600L
        const val INITIAL_STATE = -1
        private const val DEFAULT_PROGRESS_BARS = 4
    }
}
