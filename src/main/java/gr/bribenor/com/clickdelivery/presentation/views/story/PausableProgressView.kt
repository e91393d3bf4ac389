/*
 * Drives a single inflated progress bar from 0 to 1000 with a linear ObjectAnimator and reports
 * the animation's start and natural end to an optional callback. Callers set the callback and
 * duration before startProgress, then may pause, resume, jump to full or empty, or clear. Every
 * start stops the previous animator first, so only one animation drives the bar at a time.
 */
package gr.bribenor.com.clickdelivery.presentation.views.story

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds

class PausableProgressView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface ProgressCallback {
        fun onStartProgress()
        fun onFinishProgress()
    }

    companion object {
        private const val MIN_PROGRESS = 0
        private const val MAX_PROGRESS = 1000
        private const val DEFAULT_PROGRESS_DURATION = 2000
    }

    private var callback: ProgressCallback? = null
    private var duration: Long = DEFAULT_PROGRESS_DURATION.toLong()
    private val progressBar: ProgressBar?
    private var animation: ObjectAnimator? = null

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_pausable_progress, this)
        progressBar = findViewById(ViewIds.pausable_progress_bar)

        progressBar?.clipToOutline = true

        progressBar?.max = MAX_PROGRESS
    }

    /**
     * Listeners are removed before cancel because cancel also delivers onAnimationEnd, which would
     * otherwise fire onFinishProgress for an interrupted run.
     */
    private fun stopAnimation() {
        animation?.removeAllListeners()
        animation?.pause()
        animation?.cancel()
    }

    private fun finishProgress() {
        stopAnimation()
        callback?.onFinishProgress()
    }

    /**
     * Dropping the reference makes later pause, resume and stop calls no-ops until startProgress
     * builds a new animator.
     */
    fun clear() {
        animation?.removeAllListeners()
        animation?.cancel()
        animation = null
    }

    fun pauseProgress() {
        animation?.pause()
    }

    fun resumeProgress() {
        animation?.resume()
    }

    fun setCallback(callback: ProgressCallback) {
        this.callback = callback
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /**
     * Reports completion directly, exactly once, since stopAnimation has already detached the
     * listener that would report it.
     */
    fun setMax() {
        finishProgress()
        progressBar?.progress = MAX_PROGRESS
    }

    fun setMaxWithoutCallback() {
        stopAnimation()
        progressBar?.progress = MAX_PROGRESS

    }

    fun setMin() {
        stopAnimation()
        progressBar?.progress = MIN_PROGRESS
    }

    fun setMinWithoutCallback() {
        stopAnimation()
        progressBar?.progress = MIN_PROGRESS
    }

    fun startProgress() {
        if (progressBar == null) return

        stopAnimation()

        // Always restarts from 0 whatever the bar currently shows; with the default 2000 ms, the
        // bar reads 500 after 1000 ms.
        animation = ObjectAnimator.ofInt(progressBar, "progress", MIN_PROGRESS, MAX_PROGRESS)
        animation?.duration = duration
        animation?.interpolator = LinearInterpolator()
        animation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Reached only when a run completes, since every cancelling path strips the listeners
            // beforehand.
            override fun onAnimationEnd(animation: Animator) {
                callback?.onFinishProgress()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                callback?.onStartProgress()
            }

        })
        animation?.start()
    }

}
