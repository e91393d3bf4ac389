/*
 * Binds a filter button to a FiltersViewState and animates it between a full-width form and a
 * compact form. setState drops any earlier subscriptions, stores the click callback, sets the
 * title, and subscribes on the main thread to the visibility, loading, counter and animation-state
 * streams. Each new animation state goes to animateTo, which cancels the running AnimatorSet and
 * plays eight animators together to slide and shrink the view (END) or restore it (START). Counter
 * values update, show or hide the counter badge through ConstraintSet transitions. Detaching from
 * the window drops the subscriptions and cancels the running animation, and a later setState call
 * binds the view again.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.ui.binding.FiltersDefaultBinding
import logging.Logger
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FilterBoundary
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersViewState
import gr.bribenor.com.clickdelivery.utils.extensions.alphaAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.dpToPx
import gr.bribenor.com.clickdelivery.utils.extensions.scaleAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.sizeAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.translationAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.widthAnimator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class DefaultFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: FiltersDefaultBinding = FiltersDefaultBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Holds the three stream subscriptions made by setState; setState and onDetachedFromWindow
     * clear it with clear() rather than dispose(), so it can still take new subscriptions
     * afterwards.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The set most recently built by animate, kept so that clearAnimatorSet can cancel it before a
     * new transition starts.
     */
    private var animatorSet: AnimatorSet? = null

    private var onClick: (() -> Unit)? = null

    /**
     * Starts as START, so a first START emission returns early in animateTo and nothing animates;
     * only a real change of state runs an animation.
     */
    private var animationState: FilterBoundary = FilterBoundary.START

    init {
        init()
    }

    /**
     * The set is stored at once, but its start is queued with post, so it runs on a later turn of
     * the UI thread's message queue.
     */
    private fun animate(vararg animators: Animator?) {
        val set = AnimatorSet()
        set.playTogether(animators.toList() as Collection<Animator>)
        post {
            set.start()
        }
        this.animatorSet = set
    }

    /**
     * A repeated state returns early. Clearing first stops the old set and the new one from
     * driving the same properties at the same time.
     */
    internal fun animateTo(animationState: FilterBoundary) {
        if (animationState == this.animationState) { return }
        clearAnimatorSet()
        if (animationState == FilterBoundary.START) {
            animateToStart()
        } else {
            animateToEnd()
        }
        this.animationState = animationState
    }

    private fun animateToEnd() {
        val animators = arrayOfNulls<Animator>(8)
        // Horizontal shift for the whole view: half the screen width minus the view height, plus
        // 6dp. For example, with a 1080 px screen, a 120 px height and 18 px for 6dp, the shift is
        // 540 - (120 - 18) = 438 px.
        val width = (
            resources.displayMetrics.widthPixels / 2F -
                (
                    resources.getDimensionPixelSize(DimensionResourceIds.filters_view_height) -
                        dpToPx(6F)
                    )
            )
        // Called without a receiver, so it moves this view itself rather than a child.
        animators[0] = translationAnimator(
            value = width,
            property = View.TRANSLATION_X,
            duration = 500
        )
        // Shrinks the container to the height dimension, so the compact form is as wide as it is
        // tall.
        animators[1] = binding.filtersContainer.widthAnimator(
            size = resources.getDimensionPixelSize(DimensionResourceIds.filters_view_height),
            duration = 400,
            startDelay = 100
        )
        // The title fades at once, but its scale-down waits 200 ms.
        animators[2] = binding.filtersTextViewTitle.scaleAnimator(
            scale = 0F,
            startDelay = 200
        )
        animators[3] = binding.filtersTextViewTitle.alphaAnimator(
            alpha = 0F
        )
        animators[4] = binding.filtersImageViewIcon.translationAnimator(
            value = dpToPx(5F).toFloat(),
            property = View.TRANSLATION_X
        )
        // The counter gets a small nudge to the right, is lifted by the height / 2.5 (120 px / 2.5
        // = 48 px upward in the example above), and shrinks to the compact counter size.
        animators[5] = binding.filtersTextViewCounter.translationAnimator(
            value = dpToPx(1F).toFloat(),
            duration = 250,
            startDelay = 250,
            property = View.TRANSLATION_X
        )
        animators[6] = binding.filtersTextViewCounter.translationAnimator(
            value = -(
                resources.getDimensionPixelSize(DimensionResourceIds.filters_view_height) /
                    2.5F
                ),
            property = View.TRANSLATION_Y,
            duration = 250,
            startDelay = 250
        )
        animators[7] = binding.filtersTextViewCounter.sizeAnimator(
            resources.getDimensionPixelSize(DimensionResourceIds.compact_filters_counter_size),
            duration = 200,
            startDelay = 200
        )
        animate(*animators)
    }

    /**
     * Reverses animateToEnd: every translation goes back to 0 and the container goes back to its
     * full width. Here the title scales at once and its fade-in is the step that waits 200 ms.
     */
    private fun animateToStart() {
        val animators = arrayOfNulls<Animator>(8)
        animators[0] = translationAnimator(
            value = 0F,
            property = View.TRANSLATION_X,
            duration = 500
        )
        animators[1] = binding.filtersContainer.widthAnimator(
            size = resources.getDimensionPixelSize(DimensionResourceIds.filters_view_width),
            duration = 400,
            startDelay = 100
        )
        animators[2] = binding.filtersTextViewTitle.scaleAnimator(
            scale = 1F
        )
        animators[3] = binding.filtersTextViewTitle.alphaAnimator(
            alpha = 1F,
            startDelay = 200
        )
        animators[4] = binding.filtersImageViewIcon.translationAnimator(
            value = 0F,
            property = View.TRANSLATION_X
        )
        animators[5] = binding.filtersTextViewCounter.translationAnimator(
            value = 0F,
            duration = 200,
            startDelay = 200,
            property = View.TRANSLATION_X
        )
        animators[6] = binding.filtersTextViewCounter.translationAnimator(
            value = 0F,
            duration = 200,
            startDelay = 200,
            property = View.TRANSLATION_Y
        )
        animators[7] = binding.filtersTextViewCounter.sizeAnimator(
            resources.getDimensionPixelSize(DimensionResourceIds.filters_counter_size),
            duration = 200,
            startDelay = 200
        )
        animate(*animators)
    }

    /**
     * Only a running set is cancelled, but the reference is dropped in either case.
     */
    private fun clearAnimatorSet() {
        animatorSet?.let { set ->
            if (set.isRunning) {
                set.cancel()
            }
            animatorSet = null
        }
    }

    /**
     * beginDelayedTransition has to come before applyTo so that the visibility change is captured
     * and animated over 140 ms. Cloning copies the container's current constraints, so the
     * counter's visibility is the only thing that changes.
     */
    private fun hideCounter() {
        val set = ConstraintSet()
        val transition = AutoTransition()
        transition.duration = 140
        TransitionManager.beginDelayedTransition(binding.filtersContainer, transition)

        set.clone(binding.filtersContainer)
        set.setVisibility(ViewIds.filters_text_view_counter, View.GONE)
        set.applyTo(binding.filtersContainer)
    }

    private fun init() {
        setupParentView()
    }

    /**
     * Repeated states are skipped. An error is logged and, as an Rx error, it ends this
     * subscription.
     */
    private fun observeAnimation(flowable: Flowable<FilterBoundary>) {
        flowable
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Logger.e(error)
                },
                onNext = { state ->
                    animateTo(state)
                }
            )
            .addTo(disposables)
    }

    private fun observeCounter(flowable: Flowable<Int>) {
        flowable
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Logger.e(error)
                },
                onNext = { counter ->
                    setCount(counter)
                }
            )
            .addTo(disposables)
    }

    /**
     * Both streams feed one value, and the latest emission from either one wins. For example,
     * visibility true, then loading true (mapped to false), hides the view; a later loading false
     * (mapped to true) shows it again.
     */
    private fun observeVisibility(visibility: Flowable<Boolean>, loading: Flowable<Boolean>) {
        visibility
            .mergeWith(
                loading
                    .map { !it } // Invert "is loading" to "is not loading"
            )
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Logger.e(error)
                },
                onNext = { visible ->
                    setVisible(visible)
                }
            )
            .addTo(disposables)
    }

    /**
     * Three cases. A visible counter with a positive count only changes its text. A hidden counter
     * with a positive count gets its text first, then is shown. A count of 0 or below hides the
     * counter and leaves the old text in place.
     */
    internal fun setCount(count: Int) {
        with(binding.filtersTextViewCounter) {
            val counterText = count.toString()
            when {
                visibility == View.VISIBLE && count > 0 -> {
                    // Just change the count
                    text = counterText
                }
                count > 0 -> {
                    // Display the count view
                    text = counterText
                    showCounter()
                }
                else -> {
                    // Handled with animation
                    hideCounter()
                }
            }
        }
    }

    /**
     * The click is wired on the inner container through singleClick, while the same callback is
     * kept for performClick on this view.
     */
    private fun setOnClickListener(onClick: (() -> Unit)?) {
        this.onClick = onClick
        binding.filtersContainer.singleClick { onClick?.invoke() }
    }

    private fun setTitle(@StringRes title: Int) {
        binding.filtersTextViewTitle.text = resources.getString(title)
    }

    /**
     * Returns early when the visibility already matches. Hiding uses GONE, so the view takes no
     * layout space.
     */
    internal fun setVisible(visible: Boolean) {
        if ((visibility == View.VISIBLE) == visible) return
        visibility = if (!visible) View.GONE else View.VISIBLE
    }

    private fun setupParentView() {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The top padding is twice the spacing (8 px gives 8, 16, 8, 8). Together with the
        // disabled clipping below, this leaves room for the counter that animateToEnd lifts
        // upward.
        resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing).let { padding ->
            setPadding(padding, padding * 2, padding, padding)
        }
        clipToPadding = false
        clipChildren = false
        isClickable = true
        isFocusable = true
    }

    /**
     * Uses the default AutoTransition duration, unlike the 140 ms used in hideCounter.
     */
    private fun showCounter() {
        val set = ConstraintSet()
        TransitionManager.beginDelayedTransition(binding.filtersContainer)

        set.clone(binding.filtersContainer)
        set.setVisibility(ViewIds.filters_text_view_counter, View.VISIBLE)
        set.applyTo(binding.filtersContainer)
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        // Cancels the animation so that a running set does not keep updating a detached view.
        clearAnimatorSet()
        super.onDetachedFromWindow()
    }

    /**
     * super is called for its accessibility and click handling; the method returns true only when
     * a callback is set.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return onClick?.let { callback ->
            callback.invoke()
            true
        } ?: false
    }

    /**
     * Clearing first stops streams from an earlier state from driving this view. Passing null just
     * unbinds the view.
     */
    fun setState(state: FiltersViewState?) {
        disposables.clear()
        if (state == null) return
        setOnClickListener(state.onClick)
        setTitle(state.titleRes)
        observeVisibility(state.visibilityFlowable, state.loadingFlowable)
        observeCounter(state.counterFlowable)
        observeAnimation(state.animationFlowable)
    }
}
