/*
 * Replaces the change animation of product-details header rows with a crossfade between the price
 * text and a progress wheel, and leaves all other rows to DefaultItemAnimator. Both layout passes
 * record the two views' visibilities as a PriceStateInfo, and animateChange reads only the
 * post-layout one to pick a direction. Because an updated holder is always reused, the old and new
 * holder are the same instance, so the crossfade animates the rebound views in place. Each custom
 * animation calls dispatchAnimationFinished for the holder when its set ends.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.pnikosis.materialishprogress.ProgressWheel
import gr.bribenor.com.clickdelivery.AnimatorRes
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderHolder

class PriceProgressItemAnimator(context: Context) : DefaultItemAnimator() {

    /**
     * Inflated once and cloned for every change, so each row animates its own instances.
     */
    private val showPriceAnimator: Animator =
        AnimatorInflater.loadAnimator(context, AnimatorRes.animator_header_price)
    /**
     * Targets the price text when progress appears and the wheel when the price comes back.
     */
    private val fadeOutAnimator: Animator =
        AnimatorInflater.loadAnimator(context, AnimatorRes.animator_fade_out)
    /**
     * Used only on the progress wheel, and always through a clone.
     */
    private val fadeInAnimator: Animator =
        AnimatorInflater.loadAnimator(context, AnimatorRes.animator_fade_in)

    /**
     * Returning true makes RecyclerView pass the same ViewHolder as both old and new holder, so a
     * change never binds a second holder.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    /**
     * Gives the same answer when payloads are present, so partial-change notifications also reuse
     * the holder.
     */
    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ): Boolean {
        return true
    }

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo {
        // Super still fills the base info, and getItemHolderInfo replaces it only for header rows
        // where both the price view and the wheel are found.
        val info: ItemHolderInfo =
            super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
        return getItemHolderInfo(viewHolder, info)
    }

    override fun recordPostLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder
    ): ItemHolderInfo {
        val info: ItemHolderInfo = super.recordPostLayoutInformation(state, viewHolder)
        // animateChange decides from this post-layout snapshot; the pre-layout snapshot is
        // recorded but never compared.
        return getItemHolderInfo(viewHolder, info)
    }

    /**
     * Fades the price out and the wheel in at the same time, then returns true so the change
     * counts as handled here.
     */
    private fun animateShowProgress(
        progressWheel: ProgressWheel,
        productPriceTextView: TextView,
        viewHolder: RecyclerView.ViewHolder
    ): Boolean {
        val fadeOut: Animator = fadeOutAnimator.clone()
        val fadeIn: Animator = fadeInAnimator.clone()
        fadeOut.setTarget(productPriceTextView)
        fadeIn.setTarget(progressWheel)

        val animatorSet: AnimatorSet = AnimatorSet()
        animatorSet.playTogether(fadeOut, fadeIn)

        // The animator must dispatch the finish once for each handled change, or RecyclerView
        // keeps treating the holder as animating.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dispatchAnimationFinished(viewHolder)
            }
        })

        animatorSet.start()

        return true
    }

    /**
     * Mirror of animateShowProgress: the wheel fades out while the price plays the header price
     * animator.
     */
    private fun animateShowPrice(
        productPriceTextView: TextView,
        progressWheel: ProgressWheel,
        viewHolder: RecyclerView.ViewHolder
    ): Boolean {

        val fadeOut: Animator = fadeOutAnimator.clone()
        val showPrice: Animator = showPriceAnimator.clone()
        fadeOut.setTarget(progressWheel)
        showPrice.setTarget(productPriceTextView)

        val animatorSet: AnimatorSet = AnimatorSet()
        animatorSet.playTogether(fadeOut, showPrice)

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dispatchAnimationFinished(viewHolder)
            }
        })

        animatorSet.start()

        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {

        // Only header rows carry a PriceStateInfo; every other holder type keeps the default
        // change handling.
        if (newHolder is ProductDetailsListHeaderHolder || newHolder is ProductDetailsGridHeaderHolder) {
            // Null when getItemHolderInfo fell back to the base info because one of the views was
            // missing.
            val priceState: PriceStateInfo? = postInfo as? PriceStateInfo

            return if (priceState != null) {
                val productPriceTextView: TextView? =
                    newHolder.itemView.findViewById(ViewIds.productPriceTextView)
                val progressWheel: ProgressWheel? =
                    newHolder.itemView.findViewById(ViewIds.progress)

                if (productPriceTextView != null && progressWheel != null) {
                    // Example: after a rebind that sets the price to GONE and the wheel to
                    // VISIBLE, the wheel fades in. Price VISIBLE with wheel GONE takes the next
                    // branch. Both visible, both gone, or any INVISIBLE value falls through to
                    // super.
                    if (priceState.priceVisibility == View.GONE && priceState.progressVisibility == View.VISIBLE) {
                        animateShowProgress(progressWheel, productPriceTextView, newHolder)
                    } else if (priceState.priceVisibility == View.VISIBLE && priceState.progressVisibility == View.GONE) {
                        animateShowPrice(productPriceTextView, progressWheel, newHolder)
                    } else {
                        super.animateChange(oldHolder, newHolder, preInfo, postInfo)
                    }
                } else {
                    super.animateChange(oldHolder, newHolder, preInfo, postInfo)
                }
            } else {
                super.animateChange(oldHolder, newHolder, preInfo, postInfo)
            }
        } else {
            return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        }
    }

    /**
     * Builds the snapshot for both layout passes; if either view is absent, the given info comes
     * back unchanged.
     */
    private fun getItemHolderInfo(
        holder: RecyclerView.ViewHolder,
        holderInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        var result: RecyclerView.ItemAnimator.ItemHolderInfo = holderInfo

        if (holder is ProductDetailsListHeaderHolder || holder is ProductDetailsGridHeaderHolder) {
            val productPriceTextView: TextView? =
                holder.itemView.findViewById(ViewIds.productPriceTextView)
            val progressWheel: ProgressWheel? = holder.itemView.findViewById(ViewIds.progress)

            if (productPriceTextView != null && progressWheel != null) {
                result = PriceStateInfo(
                    productPriceTextView.visibility,
                    progressWheel.visibility
                )
            }
        }

        return result
    }
}
