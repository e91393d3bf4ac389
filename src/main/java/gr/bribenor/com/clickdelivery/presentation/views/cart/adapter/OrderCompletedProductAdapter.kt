/*
 * Keeps its own list of cart models and turns it into rows of products and offers, filtering again
 * on each read. Both row kinds go through one shared binding step; each kind passes its own text,
 * prices and two lambdas that send actions and quantity changes to the listener set by
 * setCartProductCallBackListener. The lambdas read the listener when a click happens, not when the
 * row is bound, so a listener set after binding still hears clicks, and with no listener clicks do
 * nothing. Both update methods redraw the whole list.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart3.CartModels
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.cart3.ShopViewType
import app.cart3.ValidatedCart
import app.ui.binding.ListItemOrderCompletedProductBinding
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.product.CartProductAction
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.product.ProductActionListener
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

/**
 * The cart's lines (products and offers) as rows. With [isEditable] a row changes its quantity and
 * offers edit, copy and delete; with [hasSwipe] those actions sit behind a swipe. Read-only lists
 * (invalid items, stored cart, take-away offers) pass false for both. Addons in [items] (the CSR)
 * are kept for [removeCsr] but not drawn as rows.
 */
class OrderCompletedProductAdapter(
    items: List<CartModels>,
    private val isEditable: Boolean,
    private val hasSwipe: Boolean,
    private val shopType: ShopViewType?
) : RecyclerView.Adapter<OrderCompletedProductAdapter.CartLineViewHolder>() {

    /**
     * A new mutable copy, so clearing, refilling and removing here never change the list the
     * caller passed in.
     */
    private val items: MutableList<CartModels> = items.toMutableList()
    private var listener: ProductActionListener? = null

    /**
     * Every adapter position indexes this filtered list, not items. For example, items [product,
     * addon, offer] give rows [product, offer], so position 1 binds the offer and the count is 2.
     */
    private val rows: List<CartModels>
        get() = items.filter { it is CartProduct || it is CartOffer }

    fun setCartProductCallBackListener(listener: ProductActionListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCartProductData(items: List<CartModels>) {
        // A full replace, including any CSR addons in the new list, so a later removeCsr can
        // remove them again.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeCsr() {
        // removeAll returns true only when it removed something, so nothing is redrawn if no CSR
        // addon was there. Addons are never rows, so the row count stays the same, but the list is
        // redrawn anyway.
        if (items.removeAll { it is ValidatedCart.Addon && it.isCsr() }) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartLineViewHolder =
        CartLineViewHolder(ListItemOrderCompletedProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CartLineViewHolder, position: Int) {
        // rows holds only products and offers, so these two branches cover every position.
        when (val line = rows[position]) {
            is CartProduct -> holder.bindProduct(line)
            is CartOffer -> holder.bindOffer(line)
        }
    }

    inner class CartLineViewHolder(private val binding: ListItemOrderCompletedProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Material names are joined with ", "; when the product has no material names the subtitle
         * is null and hidden.
         */
        fun bindProduct(product: CartProduct) {
            bindLine(
                title = product.name,
                subtitle = product.materialNames?.values?.joinToString(", "),
                comment = product.comment,
                image = product.image,
                price = product.totalPrice,
                priceBeforeDiscount = product.fullTotalPrice,
                quantity = product.quantity,
                maxQuantity = product.maxQuantity,
                onAction = { action -> listener?.onProductClicked(product, action) },
                onQuantity = { quantity -> listener?.onProductQuantityUpdated(product, quantity) }
            )
        }

        /**
         * An offer without its offer details gets an empty title and no image; its subtitle lists
         * one product name per line, and it never shows a comment.
         */
        fun bindOffer(offer: CartOffer) {
            bindLine(
                title = offer.offer?.title.orEmpty(),
                subtitle = offer.products?.joinToString("\n") { it.name },
                comment = null,
                image = offer.offer?.menuImageUrl,
                price = offer.totalPrice,
                priceBeforeDiscount = offer.fullTotalPrice,
                quantity = offer.quantity,
                maxQuantity = offer.maxQuantity,
                onAction = { action -> listener?.onOfferClicked(offer, action) },
                onQuantity = { quantity -> listener?.onOfferQuantityUpdated(offer, quantity) }
            )
        }

        /**
         * Rows are recycled, so every view this touches gets its visibility set on each bind, and
         * a row never shows state left over from a line bound to it before.
         */
        private fun bindLine(
            title: String,
            subtitle: String?,
            comment: String?,
            image: String?,
            price: Double,
            priceBeforeDiscount: Double,
            quantity: Int,
            maxQuantity: Int,
            onAction: (CartProductAction) -> Unit,
            onQuantity: (Int) -> Unit
        ) = with(binding) {
            productTitle.text = title
            productSubtitle.visible(!subtitle.isNullOrBlank())
            productSubtitle.text = subtitle
            productSubtitleComment.visible(!comment.isNullOrBlank())
            productSubtitleComment.text = comment
            // A null or empty image hides the image view and loads nothing.
            if (image.isNullOrEmpty()) {
                productImageView.visibility = View.GONE
            } else {
                productImageView.visibility = View.VISIBLE
                productImageView.loadRectImage(image)
            }
            productPrice.setProductPrice(price)
            // The old price shows only when it is above the discounted one.
            productPriceBeforeDiscount.visible(priceBeforeDiscount > price)
            // For example, price 8.0 and priceBeforeDiscount 10.0 show a struck-through 10.0; 10.0
            // and 10.0 hide the old price.
            if (priceBeforeDiscount > price) {
                productPriceBeforeDiscount.setProductPrice(priceBeforeDiscount)
                productPriceBeforeDiscount.addStrikeThrough()
            }

            productSwipe.setSwipeEnabled(hasSwipe)
            productEdit.visible(isEditable)
            productCopy.visible(isEditable)
            productTrash.visible(isEditable)
            quickAddView.visible(isEditable)
            // The quick-add control and the read-only quantity are never visible together.
            quantityView.visible(!isEditable)
            if (isEditable) {
                productEdit.singleClick { onAction(CartProductAction.EDIT) }
                productCopy.singleClick { onAction(CartProductAction.COPY) }
                // The swipe is closed before the delete is reported, so the row does not stay open
                // on the item being removed.
                productTrash.singleClick {
                    productSwipe.close()
                    onAction(CartProductAction.DELETE)
                }
                productContainer.singleClick { onAction(CartProductAction.EDIT) }
                // The control starts at the line's quantity and its max. Going down to zero is
                // reported as a delete from the quick-add view, reaching the max is ignored, and
                // other changes go to onQuantity.
                quickAddView.setViewModel(
                    CompactQuickAddView.QuantityViewModel(quantity, MaxQuantityInfo(quantity = quantity, maxQuantity = maxQuantity)),
                    object : CompactQuickAddView.QuantityCallbacks {
                        override fun onNoQuantity() = onAction(CartProductAction.DELETE_FROM_QUICK_ADD_VIEW)
                        override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {}
                        override fun onQuantityUpdated(quantity: Int) = onQuantity(quantity)
                    }
                )
            } else {
                // This holder may have been bound as an editable row before, so its click listener
                // is removed and clicks are turned off.
                productContainer.setOnClickListener(null)
                productContainer.isClickable = false
                quantityView.setEditable(false)
                quantityView.setQuantity(quantity)
            }
        }
    }
}
