package domain.order

/**
 * An order's products as one line of text, for order lists and rating headers.
 */
object ProductFormatter {

    /**
     * The first [maxProducts] products as "2x Name", joined with ", "; a trailing "..." tells
     * that more were left out. A product without a quantity shows its name alone.
     */
    fun toString(products: List<OrderProduct>?, maxProducts: Int): String {
        if (products.isNullOrEmpty()) return ""
        val shown = products.take(maxProducts).joinToString(", ") { product ->
            val quantity = product.quantity
            if (quantity != null && quantity > 0) "${quantity}x ${product.name.orEmpty()}" else product.name.orEmpty()
        }
        return if (products.size > maxProducts) "$shown..." else shown
    }
}
