/*
 * Shows the landing list as header, section and footer rows. getItemViewType maps each LandingItem
 * subtype to a view type, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * hands the item to that holder. Only the footer holder receives the callbacks, and the list
 * starts empty until setItems is called.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StudentPassFooterBinding
import app.ui.binding.StudentPassHeaderBinding
import app.ui.binding.StudentPassSectionItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.LandingItem

class StudentPassAdapter(
    private val callbacks: Callbacks,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<LandingItem> = ArrayList()

    override fun getItemCount(): Int =
        items.size

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is LandingItem.HeaderItem -> VIEW_TYPE_HEADER
            is LandingItem.EntryItem -> VIEW_TYPE_SECTION_ITEM
            is LandingItem.VerificationItem -> VIEW_TYPE_FOOTER
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Safe casts pass null if a holder ever meets an item of another type, and each holder's
        // onBindData returns early on null.
        when (holder) {
            is HeaderViewHolder -> holder.onBindData(item as? LandingItem.HeaderItem)
            is ItemViewHolder -> holder.onBindData(item as? LandingItem.EntryItem)
            is FooterViewHolder -> holder.onBindData(item as? LandingItem.VerificationItem)
        }
    }

    /**
     * Any type other than header and section item, including the footer's 2, falls to the else
     * branch and gets a footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_SECTION_ITEM -> ItemViewHolder(
                StudentPassSectionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                StudentPassHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            else -> FooterViewHolder(
                StudentPassFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                callbacks,
            )
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<LandingItem>) {
        // Copying means later changes to the caller's list do not alter what the adapter shows
        // until setItems is called again, and the whole list is then redrawn.
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    interface Callbacks {
        fun onRemoveStudentPassClicked()
        fun onTermsClicked()
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_SECTION_ITEM = VIEW_TYPE_HEADER + 1
        private const val VIEW_TYPE_FOOTER = VIEW_TYPE_SECTION_ITEM + 1
    }
}
