/*
 * Extension functions on View and ViewPager2 that build property animators or legacy view
 * animations for sizing, fading, scaling, sliding and paging. Some functions create and start
 * their animation at once, while others return an unstarted Animator for the caller to start or
 * combine. Size animators rewrite layoutParams on every frame, property animators change alpha,
 * scale, rotation or translation, and Animation-based helpers only change how the view is drawn.
 * The overloads that take duration, delay and interpolator build on the callback versions and then
 * set the timing. Each call creates a new animator and keeps no state between calls.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

/**
 * Defaults in milliseconds; a delay of 0 starts the animation as soon as it is started.
 */
private const val DEFAULT_ANIMATION_DELAY = 0L
private const val DEFAULT_ANIMATION_DURATION = 300L
private const val DEFAULT_ROTATION_WITH_SCALE_ANIMATION_DURATION = 1300L

/**
 * Animate the view's height from startValue to endValue
 */
fun View.collapseView(
    startValue: Int,
    endValue: Int,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    endAction: () -> Unit,
) {
    // Integer values go from startValue to endValue in either direction, for example from 400 down
    // to 0 over 300 ms.
    val anim = ValueAnimator.ofInt(startValue, endValue)
    anim.duration = duration
    anim.interpolator = AccelerateInterpolator()
    // Each frame writes the height and assigns layoutParams back, because assigning them requests
    // a new layout, which changing the field alone does not.
    anim.addUpdateListener { valueAnimator ->
        val value: Int = valueAnimator.animatedValue as Int
        val layoutParams: ViewGroup.LayoutParams = this.layoutParams
        layoutParams.height = value
        this.layoutParams = layoutParams
    }
    // Android also calls onAnimationEnd after a cancel, so endAction runs in that case too.
    anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            endAction.invoke()
        }
    })
    anim.start()
}

fun View.shakeAnimation() {
    // The offsets are spread evenly over the default animator duration and shrink from 25 to 6
    // before ending at 0, which sets translationX to 0 whatever it was before.
    val shakeAnimator = ObjectAnimator.ofFloat(
        this,
        "translationX",
        0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
    )
    shakeAnimator.start()
}

/**
 * Rotation and both scale axes play together under the set's duration and linear interpolator;
 * with 1300 ms, each of the three segments between the four values takes about 433 ms. The
 * animator is returned unstarted.
 */
fun View.rotationWithScaleAnimator(duration: Long = DEFAULT_ROTATION_WITH_SCALE_ANIMATION_DURATION): Animator {
    val keyframe1 = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 22.5f, -5.0f, 0.0f)
    val keyframe2 = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 0.5f, 1.1f, 1f)
    val keyframe3 = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 0.5f, 1.1f, 1f)
    val animatorSet = AnimatorSet()
    animatorSet.duration = duration
    animatorSet.interpolator = LinearInterpolator()
    animatorSet.playTogether(keyframe1, keyframe2, keyframe3)
    return animatorSet
}

fun View.scaleAnimator(
    scale: Float,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    startDelay: Long = DEFAULT_ANIMATION_DELAY,
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
): Animator {
    // With a single value, each axis animates from its current scale to the target.
    val animationScaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, scale)
    val animationScaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, scale)
    val animatorSet = AnimatorSet()
    animatorSet.startDelay = startDelay
    animatorSet.duration = duration
    animatorSet.interpolator = interpolator
    animatorSet.playTogether(
        animationScaleX,
        animationScaleY
    )
    return animatorSet
}

/**
 * Bounce the view in by scaling it up from 30% of its size
 */
fun View.bounceIn() {
    val set: AnimatorSet
    // Scaling always restarts at 0.3, overshoots to 1.05, dips to 0.9 and settles at 1.0, using
    // the children's default duration because the set has none.
    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.3f, 1.05f, 0.9f, 1.0f)
    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.3f, 1.05f, 0.9f, 1.0f)
    set = AnimatorSet()
    set.playTogether(scaleX, scaleY)
    set.start()
}

fun View.alphaAnimator(
    alpha: Float,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    startDelay: Long = DEFAULT_ANIMATION_DELAY,
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
): Animator {
    // With a single value, alpha animates from its current value; the animator is returned
    // unstarted.
    val animator = ObjectAnimator.ofFloat(this, View.ALPHA, alpha)
    animator.duration = duration
    animator.startDelay = startDelay
    animator.interpolator = interpolator
    return animator
}

/**
 * Fade in on a view. Supports an optional callback.
 */
fun View.fadeInView(
    duration: Long = 700,
    interpolator: Interpolator = DecelerateInterpolator(),
    callback: ((View) -> Unit)? = null,
) {
    // Alpha is forced to start at 0, so a view that is already visible first disappears and then
    // fades in.
    val anim = ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f, 1.0f)
    anim?.apply {
        // Listeners run in the order they are added: the first one makes a hidden view visible as
        // soon as the fade begins.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                this@fadeInView.isVisible = true
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // The callback receives this view and also runs when the fade is cancelled, because
        // Android calls onAnimationEnd after onAnimationCancel.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                callback?.invoke(this@fadeInView)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }
    anim.interpolator = interpolator
    anim.duration = duration
    anim.start()
}

/**
 * Fade out on a view. Supports an optional callback.
 */
fun View.fadeOutView(
    duration: Long = 700,
    callback: (() -> Unit)? = null,
) {
    val anim: ObjectAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0.0f)
    anim.duration = duration
    // The view is made visible at the start so that the fade can be seen even if it was hidden.
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            this@fadeOutView.isVisible = true
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    })
    // At the end the view is hidden (GONE) and alpha is reset to 1, so showing it again later does
    // not leave it transparent; the callback runs after both steps.
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            this@fadeOutView.isVisible = false
            this@fadeOutView.alpha = 1f
            callback?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    })
    anim.start()
}

/**
 * Animation to make view heartbeat
 */
fun View.heartBeatAnimation() {
    // Scales from 90% to full size around the view's centre (pivot 0.5, 0.5 relative to itself).
    val heartBeat = ScaleAnimation(
        0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    heartBeat.duration = 190
    // fillAfter keeps the final frame drawn; as a view Animation it changes only the drawing, not
    // the view's scale properties.
    heartBeat.fillAfter = true
    startAnimation(heartBeat)
}

/**
 * Scroll the pager towards the next item with a fake drag over the given distance.
 */
fun ViewPager2.animateToNextItem(
    duration: Long = 380L,
    distance: Int = width,
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
) {
    // Only the change since the last frame is passed on, because fakeDragBy takes a relative
    // offset; for frames 0, 200 and 500 it drags by -200 and then -300, which adds up to the full
    // distance.
    var previousValue = 0

    ValueAnimator.ofInt(0, distance).also {
        it.addUpdateListener { valueAnimator: ValueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxOffset = currentValue - previousValue

            if (isFakeDragging) {
                // A negative offset drags the content back, which pages towards the next item.
                fakeDragBy(-currentPxOffset.toFloat())
            }

            previousValue = currentValue
        }

        // Both outcomes close the fake drag, so the pager can settle on a page.
        it.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                endFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }
        })

        it.interpolator = interpolator
        it.duration = duration
    }.also {
        // The animator starts only if beginFakeDrag succeeds; otherwise cancel is called on the
        // animator, which has not been started. The default distance is the pager's width at the
        // time of the call.
        if (beginFakeDrag()) {
            it.start()
        } else {
            it.cancel()
        }
    }
}

/**
 * Create a scaling effect on the given view.
 * Sets the animation to stay in its final position once it is complete.
 */
fun View?.scaleAnimation(duration: Int = 300) {
    // A null receiver does nothing.
    this ?: return
    this.isVisible = true
    // X stays at 1 while Y grows from 0 to 1 around a pivot on the bottom edge, so the view
    // unrolls upward. fillAfter keeps the final frame.
    val scale = ScaleAnimation(
        1f,
        1f,
        0f,
        1f,
        Animation.RELATIVE_TO_SELF,
        0f,
        Animation.RELATIVE_TO_SELF,
        1f
    )
    scale.duration = duration.toLong()
    scale.fillAfter = true
    this.startAnimation(scale)
}

fun View.sizeAnimator(
    size: Int,
    onStart: () -> Unit = {},
    onProgress: (Float) -> Unit = {},
    onEnd: () -> Unit = {},
): Animator {
    // The start value is the current width, yet both width and height follow it, so the view ends
    // square. For example, a 100×50 view grown to 200 jumps to a height of 100 on the first frame.
    val anim = ValueAnimator.ofInt(width, size)
    anim.addUpdateListener { valueAnimator ->
        val layoutParams = this.layoutParams
        layoutParams.height = valueAnimator.animatedValue as Int
        layoutParams.width = valueAnimator.animatedValue as Int
        this.layoutParams = layoutParams
        // onProgress receives the animator's animated fraction for the current frame.
        onProgress.invoke(valueAnimator.animatedFraction)
    }
    // onStart runs when the animator starts; onEnd runs on completion and also after a cancel.
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onStart.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    })
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            onEnd.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    })
    return anim
}

fun View.widthAnimator(
    size: Int,
    onStart: () -> Unit = {},
    onProgress: (Float) -> Unit = {},
    onEnd: () -> Unit = {},
): Animator {
    // Only the width changes; the height is kept. Without a set duration, the default duration of
    // ValueAnimator applies.
    val anim = ValueAnimator.ofInt(width, size)
    anim.addUpdateListener { valueAnimator ->
        val layoutParams = this.layoutParams
        layoutParams.width = valueAnimator.animatedValue as Int
        this.layoutParams = layoutParams
        onProgress.invoke(valueAnimator.animatedFraction)
    }
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onStart.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    })
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            onEnd.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    })
    return anim
}

/**
 * Animate slide down from the view's position by its height.
 */
fun View.slideDown(duration: Int = 500) {
    // Clearing any running view animation first lets this slide start from its own start offset.
    clearAnimation()
    // The view is drawn one height lower and stays there with fillAfter; its layout position and
    // touch area do not move.
    val animate = TranslateAnimation(
        0f,  // fromXDelta
        0f,  // toXDelta
        0f,  // fromYDelta
        height.toFloat()
    ) // toYDelta

    animate.duration = duration.toLong()
    animate.fillAfter = true
    startAnimation(animate)
}

/**
 * Animate slide up from below view to the viewY position.
 */
fun View.slideUp(duration: Int = 500) {
    clearAnimation()
    // The view starts drawn one height below its position and returns to it.
    val animate = TranslateAnimation(
        0f,  // fromXDelta
        0f,  // toXDelta
        height.toFloat(),  // fromYDelta
        0f
    ) // toYDelta

    animate.duration = duration.toLong()
    animate.fillAfter = true
    startAnimation(animate)
}

/**
 * Animate slide down from above the view to the viewY position. Keeps view at this
 * position once the animation is complete.
 */
fun View.slideDownTop(duration: Int = 500) {
    // The view is made visible first, so that a hidden view can slide in from one height above.
    visibility = View.VISIBLE
    val animate = TranslateAnimation(
        0f,  // fromXDelta
        0f,  // toXDelta
        -height.toFloat(),  // fromYDelta
        0f
    ) // toYDelta

    animate.duration = duration.toLong()
    animate.fillAfter = true
    startAnimation(animate)
}

/**
 * Animate the View to slide down the ViewY Position.
 */
fun View.slideDownObjectAnimator(duration: Long = 200): ObjectAnimator {
    // The height is read when the animator is created; a view that has not been laid out yet has
    // height 0 and does not move. Changing translationY also moves the touch area. The animator is
    // returned unstarted.
    val slideBtnDown =
        ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, height.toFloat())
    slideBtnDown.duration = duration
    return slideBtnDown
}

// Animate the View to slide up the ViewY Position
fun View.slideUpObjectAnimator(duration: Long = 200): ObjectAnimator {
    val slideBtnUp =
        ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, height.toFloat(), 0f)
    slideBtnUp.duration = duration
    return slideBtnUp
}

fun View.widthAnimator(
    size: Int,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    startDelay: Long = DEFAULT_ANIMATION_DELAY,
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
): Animator {
    // The named argument onStart selects the callback overload, so onProgress and onEnd stay
    // empty; only the timing is set here.
    val animator = widthAnimator(size, onStart = {})
    animator.duration = duration
    animator.startDelay = startDelay
    animator.interpolator = interpolator
    return animator
}

fun View.sizeAnimator(
    size: Int,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    startDelay: Long = DEFAULT_ANIMATION_DELAY,
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
): Animator {
    // This uses the same delegation as the width overload, so both width and height follow the
    // current width towards size.
    val animator = sizeAnimator(size, onStart = {})
    animator.duration = duration
    animator.startDelay = startDelay
    animator.interpolator = interpolator
    return animator
}

fun View.translationAnimator(
    value: Float,
    property: Property<View, Float>,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    startDelay: Long = DEFAULT_ANIMATION_DELAY,
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
): Animator {
    // Any Float property of View works here, such as TRANSLATION_Y or ROTATION, animated from its
    // current value to value.
    val animator = ObjectAnimator.ofFloat(this, property, value)
    animator.startDelay = startDelay
    animator.duration = duration
    animator.interpolator = interpolator
    return animator
}
