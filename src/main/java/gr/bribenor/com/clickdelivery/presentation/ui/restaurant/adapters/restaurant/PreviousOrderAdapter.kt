/*
 * Lists a user's previous orders in a RecyclerView and picks one of two row layouts by how many
 * orders there are. A lone order gets a single-item row that lists every product. Two or more
 * orders get compact rows that show at most two products plus a count of the rest.
 * onCreateViewHolder and onBindViewHolder switch on the same view type, so the holder cast during
 * binding matches the inflated layout. Each bound row reports a tap through onPreviousOrderClicked
 * with the order and its current adapter position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import domain.order.UserOrder
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

/**
 * items is read as given and never changed here, and its size alone decides which layout every row
 * uses.
 */
class PreviousOrderAdapter(
    val items: List<UserOrder>,
    val onPreviousOrderClicked: (previousOrder: UserOrder, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MultiProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val firstProductTextview = itemView.findViewById<TextView>(ViewIds.first_product)
        private val secondProductTextview: TextView? = itemView.findViewById(ViewIds.second_product)
        private val moreProductsTextview: TextView? = itemView.findViewById(ViewIds.more)
        private val priceTextview: TextView? = itemView.findViewById(ViewIds.price)

        fun bind(domainUserOrder: UserOrder) {
            // The first product view's context supplies getString and resources; if that view was
            // not found, bind returns before setting the price or the click handler.
            with(firstProductTextview?.context ?: return) {
                // Null products are bound as an empty list, so price and click handler still apply.
                val productsDTO = domainUserOrder.products.orEmpty()
                if (productsDTO.isNotEmpty()) {
                    // Products with a null or blank name or a negative price are dropped before
                    // anything is counted; for example, three products where one costs -1 show two
                    // lines and no extra count.
                    val filteredProducts = productsDTO
                        .filter { !it.name.isNullOrBlank() }
                        .filter { it.price >= 0 }

                    val firstProduct = filteredProducts.getOrNull(0)
                    val secondProduct = filteredProducts.getOrNull(1)

                    if (firstProduct != null) {
                        firstProductTextview.setTranslatableText(
                            getString(
                                StringResources.previous_order_quantity_product,
                                firstProduct.quantity,
                                firstProduct.name
                            )
                        )
                        firstProductTextview.visibility = View.VISIBLE

                        if (secondProduct != null) {
                            // With two product lines each is capped at one line, while a lone
                            // product may wrap onto two.
                            firstProductTextview.maxLines = 1
                            secondProductTextview?.setTranslatableText(
                                getString(
                                    StringResources.previous_order_quantity_product,
                                    secondProduct.quantity,
                                    secondProduct.name
                                )
                            )
                            secondProductTextview?.visibility = View.VISIBLE
                        } else {
                            firstProductTextview.maxLines = 2
                            secondProductTextview?.visibility = View.GONE
                        }

                        // Example: five valid products show the first two, and moreCount is 5 - 2
                        // = 3.
                        if (filteredProducts.size > 2) {
                            val moreCount = filteredProducts.size - 2
                            moreProductsTextview?.text =
                                resources.getString(
                                    StringResources.plus_products,
                                    moreCount
                                )
                        } else {
                            // Both branches set this text, so a recycled row never keeps a count
                            // from an earlier order.
                            moreProductsTextview?.setText(StringResources.previous_order_more_details)
                        }
                    } else {
                        // This case is reached when every product was filtered out; both product
                        // lines are hidden, but the price and the click handler are still set
                        // below.
                        firstProductTextview.visibility = View.GONE
                        secondProductTextview?.visibility = View.GONE
                    }
                } else {
                    firstProductTextview.visibility = View.GONE
                    secondProductTextview?.visibility = View.GONE
                }
                priceTextview?.setProductPrice(domainUserOrder.price)

                // bindingAdapterPosition is read inside the lambda, so the position passed is the
                // one current at click time, not at bind time.
                itemView.singleClick { onPreviousOrderClicked.invoke(domainUserOrder, bindingAdapterPosition) }
            }
        }
    }

    inner class SingleProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val productsInfoTextView: TextView? = itemView.findViewById(ViewIds.products_info)
        private val priceTextview: TextView? = itemView.findViewById(ViewIds.price)
        private val previousOrderItemContainer: ConstraintLayout? = itemView.findViewById(ViewIds.previous_order_single_item_container)

        fun bind(domainUserOrder: UserOrder) {

            // Unlike the multi-product row, no products are filtered here; all of them are joined
            // with ", ", and a null product list passes null as the text.
            productsInfoTextView?.setTranslatableText(
                originalText = domainUserOrder.products?.joinToString(separator = ", ") {
                    itemView.context.getString(
                        StringResources.previous_single_order_quantity_product,
                        it.quantity,
                        it.name
                    )
                }
            )

            priceTextview?.setProductPrice(domainUserOrder.price)

            // The click is attached to the inner container rather than to itemView, so only taps
            // on that container count.
            previousOrderItemContainer?.singleClick {
                onPreviousOrderClicked.invoke(domainUserOrder, bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // -1 when there is exactly one previous order, 0 otherwise
    override fun getItemViewType(position: Int) = if (itemCount == 1) {
        -1
    } else {
        0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type depends only on itemCount and never on position, so every row in one list
        // shares a layout; getOrNull skips any position past the end of items.
        when (getItemViewType(position)) {
            0 -> {
                items.getOrNull(position)?.let { (holder as MultiProductViewHolder).bind(it) }
            }
            else -> {
                items.getOrNull(position)?.let { (holder as SingleProductViewHolder).bind(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 inflates the compact layout; any other value, which is -1 from getItemViewType,
        // inflates the single-item layout.
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(LayoutIds.list_item_previous_order, parent, false)
                MultiProductViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(LayoutIds.list_item_previous_order_single_item, parent, false)
                SingleProductViewHolder(view)
            }
        }
    }

}
