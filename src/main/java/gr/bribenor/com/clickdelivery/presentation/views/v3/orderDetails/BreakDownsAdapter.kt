/*
 * Shows a list of Breakdown entries in a RecyclerView, one row per entry with a title and an
 * amount. setBreakdowns swaps in a copy of the list and redraws every row. onCreateViewHolder
 * inflates list_item_break_down, and BreakDownViewHolder.bind fills the row's two text views from
 * one entry.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.component.Breakdown
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds

class BreakDownsAdapter : RecyclerView.Adapter<BreakDownsAdapter.BreakDownViewHolder>() {

    private var breakDowns: List<Breakdown> = mutableListOf()

    override fun getItemCount(): Int = breakDowns.size

    fun setBreakdowns(breakDowns: List<Breakdown>) {
        // toMutableList makes a new list, so later changes to the caller's list do not show until
        // setBreakdowns runs again; notifyDataSetChanged then rebinds all rows.
        this.breakDowns = breakDowns.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BreakDownViewHolder, position: Int) {
        holder.bind(breakDowns[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreakDownViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.list_item_break_down, parent, false)
        return BreakDownViewHolder(view)
    }

    inner class BreakDownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both lookups are nullable, so a row layout without title or amount leaves that text
         * unset instead of failing.
         */
        private val titleTextView: TextView? = itemView.findViewById(ViewIds.title)
        private val amountTextView: TextView? = itemView.findViewById(ViewIds.amount)

        fun bind(breakDown: Breakdown) {
            // A string resource id, when present, wins over the plain title, and inside run `this`
            // is that id. The fallback runs only when titleRes is null, or when titleTextView is
            // missing, where it does nothing.
            breakDown.titleRes?.run {
                titleTextView?.let { it.text = it.context.resources.getString(this) }
            } ?: run {
                titleTextView?.text = breakDown.title
            }

            amountTextView?.text = breakDown.amount
        }
    }
}
