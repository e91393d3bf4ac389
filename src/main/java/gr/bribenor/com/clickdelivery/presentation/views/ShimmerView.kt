/*
 * Shows a placeholder layout with a shimmer effect and can fade itself in or out. When built from
 * XML, the attributes set the fade duration, the background, the padding and the placeholder child
 * layout. The overridden setVisibility starts or stops the shimmer whenever visibility changes.
 * The two-argument setVisibility runs an alpha animation whose listeners call that override at the
 * start (fade-in) or at the end. On devices with limited resources, both the shimmer and the fade
 * are skipped.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.ui.binding.ShimmerViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.alphaAnimator
import theme.ThemeHelper

/**
 * A class that wraps Facebook's [ShimmerFrameLayout] and also supports fade in/out
 * functionality.
 */
class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    // Inflating and adding the layout.
    private val binding = ShimmerViewBinding.inflate(LayoutInflater.from(context), this)

    // Whether the device has limited resources
    private val limitedResources: Boolean get() = LimitedResourcesMonitor.hasLimitedResources

    // Animation
    private var animator: Animator? = null
    /**
     * This duration is used for both fading in and fading out. It defaults to 300 ms unless the
     * duration attribute overrides it.
     */
    private var fadeOutDuration: Long = ANIMATION_DURATION

    /**
     * binding and fadeOutDuration are declared above this block, so they are already set when
     * parseAttributes runs, and it may call setLayout, which needs binding.
     */
    init {
        parseAttributes(attrs)
        setupView()
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // Without attributes, as when created from code, the defaults stay: no background, no
        // padding and no child layout.
        attrs ?: return

        val typeArray = context.obtainStyledAttributes(attrs, StyleableResources.ShimmerView)
        try {
            // The attribute is read as an integer number of milliseconds and widened to Long.
            fadeOutDuration = typeArray.getInteger(
                StyleableResources.ShimmerView_duration,
                ANIMATION_DURATION.toInt()
            ).toLong()

            // Falling back to the theme's main background color when no background is set
            var backgroundDrawable: Drawable? = typeArray.getDrawable(
                StyleableResources.ShimmerView_android_background
            )
            // If no android:background is given, the view falls back to a solid ColorDrawable of
            // the theme's main background color.
            if(backgroundDrawable == null) {
                val color = with(ThemeHelper) {
                    context.getThemeColor(ColorResources.colorMainBackground)
                }
                backgroundDrawable = ColorDrawable(color)
            }
            background = backgroundDrawable

            // Extracting padding values
            val horizontalSpacing = typeArray.getDimensionPixelSize(
                StyleableResources.ShimmerView_spacingHorizontal,
                0
            )
            // The vertical value uses getDimensionPixelOffset, which truncates, while the
            // horizontal value uses getDimensionPixelSize, which rounds. A fractional pixel value
            // can therefore differ by one between the two axes.
            val verticalSpacing = typeArray.getDimensionPixelOffset(
                StyleableResources.ShimmerView_spacingVertical,
                0
            )
            setPadding(
                horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing
            )

            // Setting item layout
            val resourceId = typeArray.getResourceId(StyleableResources.ShimmerView_layout, 0)
            // A resource id of 0 means the layout attribute was not set, so the container is left
            // empty.
            if (resourceId != 0) {
                setLayout(resourceId)
            }
        } finally {
            // The typed array is recycled in finally, so it is released even if reading an
            // attribute throws.
            typeArray.recycle()
        }
    }

    private fun setupView() {
        // With clipping off, the shimmer children may draw outside the bounds and padding. Being
        // clickable and focusable, the view consumes touches, so content underneath the
        // placeholder cannot be tapped.
        clipChildren = false
        clipToPadding = false
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    private fun stopAnimator() {
        // Cancelling an Android Animator also calls onAnimationEnd, so the end listener still
        // applies the final alpha and visibility.
        if (animator != null) {
            animator?.cancel()
            animator = null
        }
    }

    override fun onDetachedFromWindow() {
        // Any running fade is cancelled when the view leaves the window.
        stopAnimator()
        super.onDetachedFromWindow()
    }

    fun setLayout(@LayoutRes id: Int) {
        // Inflating the child layout
        val shimmerContainer = binding.shimmerContainer
        // Inflating with attachToRoot false keeps the container's layout params on the new root.
        // The view is then added explicitly, after the old children have been cleared.
        val layout = LayoutInflater.from(shimmerContainer.context).inflate(
            id,
            shimmerContainer,
            false
        )

        // Clearing existing items (if any)
        shimmerContainer.removeAllViews()

        // Adding our new child item
        shimmerContainer.addView(layout)
        shimmerContainer.requestLayout()
        shimmerContainer.invalidate()
    }

    override fun setVisibility(visibility: Int) {
        binding.shimmerContainer.apply {
            // The shimmer runs only while the view is VISIBLE and resources are not limited.
            // INVISIBLE, GONE or limited resources stop a running shimmer instead.
            if (visibility == VISIBLE && !limitedResources) {
                startShimmer()
            } else if (isShimmerStarted) {
                stopShimmer()
            }
        }
        super.setVisibility(visibility)
    }

    /**
     * Hides/shows the view and also fade in/out transitions when hiding/showing.
     *
     * @param currentVisibility One of [VISIBLE] or [GONE] values.
     * @param enableAnimation `True` to enable animation when fading in/out, `false`
     *  otherwise.
     */
    fun setVisibility(currentVisibility: Int, enableAnimation: Boolean) {
        // This compares against the current visibility. During a fade-out the view is still
        // VISIBLE, so a request to show it returns here and the fade-out finishes.
        if (visibility == currentVisibility) {
            return
        }

        if (enableAnimation && !limitedResources) {
            // Cancelling a previous fade fires its end listener first, which applies that fade's
            // target visibility before the new fade starts.
            stopAnimator()
            // For example, showing animates alpha to 1 and hiding animates it to 0.
            val target = if (currentVisibility == VISIBLE) 1f else 0f
            animator = alphaAnimator(target, fadeOutDuration).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // When fading in, alpha starts at 0 and the view becomes VISIBLE, which
                        // starts the shimmer. When fading out, alpha starts at 1 and the view
                        // stays visible until the animation ends.
                        alpha = 1 - target
                        if (currentVisibility == VISIBLE) {
                            visibility = VISIBLE
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // Alpha is reset to 1 so a later non-animated show is not transparent. The
                        // requested visibility, such as GONE, is applied only once the fade
                        // completes.
                        alpha = 1f
                        visibility = currentVisibility
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
                start()
            }

        } else {
            // Without animation, the overridden setVisibility applies the change and updates the
            // shimmer at once.
            visibility = currentVisibility
        }
    }

    companion object {

        /** Default animation duration for hiding/showing transitions */
        private const val ANIMATION_DURATION = 300L

    }
}
