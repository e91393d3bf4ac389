/*
 * An item animator that keeps a running Lottie animation in ValueViewHolder rows going across a
 * change update instead of playing the default change animation. After layout it saves each such
 * row's Lottie progress, and whether the animation is part-way through, into a StateInfo. When the
 * pre-layout info is a StateInfo, animateChange resumes the new holder's view from that progress
 * and reports the change finished only when the animation ends. Other holders, rows without the
 * Lottie view, and plain infos fall through to the base animator.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.orderAttributes

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import animation.HolderInfoItemAnimator
import com.airbnb.lottie.LottieAnimationView
import gr.bribenor.com.clickdelivery.ViewIds

internal class LottieItemAnimator : HolderInfoItemAnimator() {

    /**
     * Lottie progress runs from 0 to 1. isAnimating is true only strictly between those ends, so
     * 0.4 counts as running even when paused, while 0 and 1 do not.
     */
    data class StateInfo(
            val progress: Float,
            val isAnimating: Boolean
    ) : RecyclerView.ItemAnimator.ItemHolderInfo()

    override fun getItemHolderInfo(viewHolder: RecyclerView.ViewHolder, info: RecyclerView.ItemAnimator.ItemHolderInfo): RecyclerView.ItemAnimator.ItemHolderInfo {
        var holderInfo = info
        if (viewHolder is OrderAttributesAdapter.ValuesAdapter.ValueViewHolder) {
            val animationView = viewHolder.itemView.findViewById<LottieAnimationView>(ViewIds.lottieAnimationView)
            if (animationView != null) {
                holderInfo = StateInfo(
                    progress = animationView.progress,
                    isAnimating = animationView.progress > 0f && animationView.progress < 1f
                )
            }
        }
        return holderInfo
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {

        if (newHolder is OrderAttributesAdapter.ValuesAdapter.ValueViewHolder) {
            val pre = preInfo as? StateInfo
            val animationView = newHolder.itemView.findViewById<LottieAnimationView>(ViewIds.lottieAnimationView)
            if (pre != null && animationView != null) {

                // Continue a running Lottie animation instead of the default change animation
                if (pre.isAnimating) {
                    animationView.progress = pre.progress
                    // Clearing earlier listeners first stops a reused view from calling
                    // dispatchAnimationFinished again for a holder it no longer belongs to.
                    animationView.removeAllAnimatorListeners()
                    animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            dispatchAnimationFinished(newHolder)
                        }
                    })
                    animationView.resumeAnimation()
                } else {
                    // Nothing is running, so the change is finished at once. Returning true still
                    // skips the base change animation.
                    dispatchAnimationFinished(newHolder)
                }

                return true
            }
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun recordPostLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder): RecyclerView.ItemAnimator.ItemHolderInfo {
        // Wraps the base post-layout info so that ValueViewHolder rows with a Lottie view get a
        // StateInfo.
        return getItemHolderInfo(viewHolder, super.recordPostLayoutInformation(state, viewHolder))
    }

}
