/*
 * Keeps a shop card's favorite animation continuous when RecyclerView runs a change animation on
 * it. getItemHolderInfo takes a snapshot of the card's animated asset as a StateInfo: its
 * progress, the card's favorite flag and whether it stopped part-way. recordPostLayoutInformation
 * passes its result through the same snapshot. animateChange reads the StateInfo it receives as
 * preInfo and puts that progress back on the new holder's asset. It then either resumes the
 * animation or jumps to a fixed frame, and reports the holder as finished.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import animation.HolderInfoItemAnimator
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopCardViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopCardView

/**
 * A custom ItemAnimator that animates the [AnimatedAssetView] when the favorite state changes.
 * This animator is specifically designed for [ShopCardViewHolder] to handle change animations.
 * It extends [HolderInfoItemAnimator] to manage view holder info.
 */
class FavoriteItemAnimator : HolderInfoItemAnimator() {

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo, postInfo: ItemHolderInfo
    ): Boolean {

        // The asset is looked up through newHolder's item view, even though the check here is on
        // the outgoing holder.
        if (oldHolder is ShopCardViewHolder) {
            val shopCardView = newHolder.itemView.findViewById<ShopCardView>(R.id.view_shop_card)
            val lottie = shopCardView?.findViewById<AnimatedAssetView>(R.id.addFavoriteLottie)
            lottie?.cancelAnimation()
        }

        if (newHolder is ShopCardViewHolder) {
            val previous = preInfo as? StateInfo
            val shopCardView = newHolder.itemView.findViewById<ShopCardView>(R.id.view_shop_card)
            val lottie = shopCardView?.findViewById<AnimatedAssetView>(R.id.addFavoriteLottie)
            // With no StateInfo or no animated asset there is nothing to restore, so the
            // superclass runs its default change animation.
            if (previous == null || lottie == null) {
                return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
            }

            // Listeners are removed so that callbacks from an earlier pass cannot report this
            // holder as finished.
            lottie.removeAllAnimatorListeners()

            // Example: a snapshot with progress 0.4 resumes from 0.4. The holder is reported
            // finished only from onAnimationEnd, so RecyclerView treats the change as running
            // until the asset reaches its end.
            if (previous.isFavorite && previous.isAnimating) {
                // Set the animation to start where it left off
                lottie.progress = previous.progress

                lottie.removeAllAnimatorListeners()
                lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dispatchAnimationFinished(newHolder)
                    }
                })
                lottie.resumeAnimation()
            } else if (previous.isFavorite) {
                lottie.progress = 1f
                dispatchAnimationFinished(newHolder)
            } else {
                lottie.progress = 0f
                dispatchAnimationFinished(newHolder)
            }

            // Returning true marks the change as handled here rather than by the superclass.
            return true
        }
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun getItemHolderInfo(
        viewHolder: RecyclerView.ViewHolder,
        info: ItemHolderInfo
    ): ItemHolderInfo {

        // Non-shop holders, or cards without the asset, keep the incoming info unchanged.
        var result = info
        // Store the current animation progress, whether it's animating, and the favorite state
        if (viewHolder is ShopCardViewHolder) {
            val shopCardView = viewHolder.itemView.findViewById<ShopCardView>(R.id.view_shop_card)
            val lottie = shopCardView?.findViewById<AnimatedAssetView>(R.id.addFavoriteLottie)
            if (shopCardView != null && lottie != null) {
                // isAnimating is true only strictly between 0 and 1. For example, 0.5 gives true,
                // while 0 or 1 give false.
                result = StateInfo(
                    progress = lottie.progress,
                    isFavorite = shopCardView.isFavorite(),
                    isAnimating = lottie.progress > 0f && lottie.progress < 1f
                )
            }
        }
        return result
    }

    override fun recordPostLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder
    ): ItemHolderInfo {
        // Post-layout info goes through the same snapshot, so shop cards also get a StateInfo as
        // postInfo.
        val baseInfo = super.recordPostLayoutInformation(state, viewHolder)
        return getItemHolderInfo(viewHolder, baseInfo)
    }

    data class StateInfo(
        val progress: Float, // Track how much the animation has progressed
        val isFavorite: Boolean,
        val isAnimating: Boolean // Check if the animation is still ongoing
    ) : ItemHolderInfo()
}
