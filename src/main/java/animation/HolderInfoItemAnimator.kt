/*
 * Extends the default RecyclerView item animator so the info captured before layout goes through a
 * subclass hook, and so a changed item is animated on its existing view holder instead of a
 * separate old and new pair.
 */
package animation

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
/**
 * Item animator built on [DefaultItemAnimator] that always reuses updated view holders and lets
 * subclasses supply the pre-layout holder info through [getItemHolderInfo].
 */
abstract class HolderInfoItemAnimator : DefaultItemAnimator() {
    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>,
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        // Default info is recorded first so a subclass can keep its bounds and add its own state;
        // whatever is returned is handed to the later change animation.
        val preInfo = super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
        return getItemHolderInfo(viewHolder, preInfo)
    }

    abstract fun getItemHolderInfo(
        viewHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
    ): RecyclerView.ItemAnimator.ItemHolderInfo

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    /**
     * DefaultItemAnimator's version of this overload checks payloads, so it is overridden as well.
     */
    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ): Boolean {
        return true
    }
}
