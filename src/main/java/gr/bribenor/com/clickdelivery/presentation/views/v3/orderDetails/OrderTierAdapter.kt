/*
 * Lists order tiers, with one row per OrderProductDataModel. Each row shows a title, an amount and
 * a nested breakdowns list. setDataModels replaces the whole list and redraws every row, and each
 * view holder keeps its own BreakDownsAdapter, which it refills on every bind.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds

class OrderTierAdapter : RecyclerView.Adapter<OrderTierAdapter.OrderTierViewHolder>() {

    private var dataModels: List<OrderProductView.OrderProductDataModel> = mutableListOf()

    override fun getItemCount() = dataModels.size

    fun setDataModels(dataModels: List<OrderProductView.OrderProductDataModel>) {
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        // notifyDataSetChanged then rebinds all rows.
        this.dataModels = dataModels.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OrderTierViewHolder, position: Int) {
        holder.bind(dataModels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderTierViewHolder =
        OrderTierViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.list_item_order_tier, parent, false))

    inner class OrderTierViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // The views are looked up as nullable, so bind quietly skips any of them that the row
        // layout lacks.
        private val titleTextView: TextView? = itemView.findViewById(ViewIds.title)
        private val amountTextView: TextView? = itemView.findViewById(ViewIds.amount)

        private val breakdowns: RecyclerView? = itemView.findViewById(ViewIds.breakdowns)

        // Created lazily once per holder and reused across binds, so a recycled row keeps the same
        // nested adapter.
        private val breakDownsAdapter: BreakDownsAdapter by lazy {
            BreakDownsAdapter()
        }

        fun bind(dataModel: OrderProductView.OrderProductDataModel) {
            titleTextView?.text = dataModel.title
            amountTextView?.text = dataModel.amount
            breakdowns?.apply {
                // A new layout manager is set on every bind, even when the holder is being reused.
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                adapter = breakDownsAdapter
                // Null breakdowns are shown as an empty list, so a recycled row does not keep the
                // previous order's breakdowns.
                breakDownsAdapter.setBreakdowns(dataModel.breakDowns ?: emptyList())
            }
        }
    }
}
