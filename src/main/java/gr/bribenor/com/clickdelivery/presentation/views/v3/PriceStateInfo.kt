/*
 * Snapshot of the price text and progress wheel visibilities, taken at each layout pass.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import androidx.recyclerview.widget.RecyclerView

data class PriceStateInfo(val priceVisibility: Int, val progressVisibility: Int) :
    RecyclerView.ItemAnimator.ItemHolderInfo()
