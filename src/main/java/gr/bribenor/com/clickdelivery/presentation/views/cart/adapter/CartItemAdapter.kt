/*
 * Turns the products of a completed order into read-only RecyclerView rows, using either a
 * grid-style groceries row or a list-style product row, chosen once from the shop type passed to
 * the adapter. Each view holder fills title, customisation, comment, quantity and price from an
 * OrderProduct, substitutes defaults for missing values, and switches off swipe and click on its
 * row. Both holders then pass the product's replaced products to shared adapter helpers. These
 * rebuild a container holding a title row followed by one inflated row for each named replacement,
 * setting each row's constraints by whether it has a badge and its bottom margin by whether it is
 * last.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart.adapter

import badge.Badge
import app.cart3.ShopViewType
import app.mapper2.toViewModel
import app.ui.binding.ListItemOrderCompletedProductBinding
import app.ui.binding.OrderCompletedGroceriesProductBinding
import app.ui.binding.ReplacedItemBinding
import domain.order.DomainReplacedProduct
import domain.order.OrderProduct
import badge.Badge as ViewBadge
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter.BaseViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import androidx.appcompat.content.res.AppCompatResources

/**
 * The shop type is fixed for the adapter's lifetime, so every row it creates uses the same layout.
 */
class CartItemAdapter(private val shopType: ShopViewType) : BaseRecyclerAdapter<OrderProduct>() {

    /**
     * viewType is not consulted; only shopType decides between the groceries binding (GRID) and
     * the list binding (any other value).
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OrderProduct> {
        return if (shopType == ShopViewType.GRID) {
            val itemViewBinding = OrderCompletedGroceriesProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GroceriesViewHolder(itemViewBinding)
        } else {
            val itemViewBinding = ListItemOrderCompletedProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ProductViewHolder(itemViewBinding)
        }
    }

    /**
     * Shared by both paths that end with nothing to show: an empty or null replacement list, and a
     * list where no row was added.
     */
    private fun clearReplacedProductsContainer(replacedItemsContainer: LinearLayout) {
        replacedItemsContainer.removeAllViews()
        replacedItemsContainer.visibility = View.GONE
    }

    /**
     * Declared inner so it can reach the adapter's replaced-product helpers.
     */
    inner class GroceriesViewHolder(private val itemViewBinding: OrderCompletedGroceriesProductBinding) : BaseViewHolder<OrderProduct>(itemViewBinding) {
        override fun onBindData(product: OrderProduct?) {
            // Runs first on every bind, so a recycled row is never left swipeable or clickable.
            disableListeners()
            // A null product or a product with no badge gives a null view badge, which setBadge
            // treats as "hide".
            val domainBadge: Badge? = product?.badge
            val viewBadge: ViewBadge? =
                if (domainBadge != null) {
                    domainBadge.toViewModel()
                } else {
                    null
                }

            setBadge(viewBadge)

            // Only the VARIANT layout enlarges the image, setting width and height to the same
            // large dimension; otherwise the size from the layout file is kept.
            if (RemoteConfigFlags.getInstance().getGroceriesSearchResultImageLayout() == RemoteConfigFlags.GroceriesSearchResultImageLayout.VARIANT) {
                itemViewBinding.groceriesProductImageView.let {
                    it.layoutParams.width = it.context.resources.getDimensionPixelSize(R.dimen.groceries_cart_product_dimen_large)
                    it.layoutParams.height = it.context.resources.getDimensionPixelSize(R.dimen.groceries_cart_product_dimen_large)
                }
            }
            // Unlike the list row, this image view is never hidden here; the URL, even null, goes
            // straight to loadRectImage with a white placeholder.
            itemViewBinding.groceriesProductImageView.loadRectImage(product?.image, placeholderRes = R.color.colorAlwaysWhite)
            // Title falls back in order: the product name, then the shared "offer" string for
            // offers, then empty text.
            if (!product?.name.isNullOrEmpty()) {
                itemViewBinding.groceriesProductTitle.text = product?.name
            } else {
                if (product?.isOffer == true) {
                    itemViewBinding.groceriesProductTitle.text = itemViewBinding.root.context.resources.getString(R.string.offer)
                } else {
                    itemViewBinding.groceriesProductTitle.text = ""
                }
            }
            val textViewDescription = itemViewBinding.textViewDescription
            if (!product?.customisation.isNullOrEmpty()) {
                textViewDescription.text = product?.customisation
                textViewDescription.visibility = View.VISIBLE
            } else {
                textViewDescription.visibility = View.GONE
            }

            setMetricDescription(product?.sizeInfo, product?.metricDescription)

            val textViewComments = itemViewBinding.textViewComments
            // The comment is shown only when it is non-null and non-empty; both other cases hide
            // it.
            product?.comment?.let {
                if (it.isNotEmpty()) {
                    textViewComments.visible(true)
                    textViewComments.text = it
                } else {
                    textViewComments.visible(false)
                }
            } ?: textViewComments.visible(false)

            // Missing prices count as 0.0 and a missing quantity as 1, so the totals below use a
            // single unit.
            val price = product?.price ?: 0.0
            val priceWithoutDiscount = product?.priceWithoutDiscount ?: 0.0
            val quantity = product?.quantity ?: 1

            // When showDiscount is missing, discount display is off.
            setPrice(price, priceWithoutDiscount, quantity, product?.showDiscount ?: false)

            // The quantity view only displays the ordered amount; editing is turned off.
            itemViewBinding.groceriesQuantityView.also {
                it.setEditable(false)
                it.setQuantity(quantity)
            }

            val replacedProducts = product?.replacedProducts
            handleReplacedProductViews(replacedProducts, itemViewBinding.replacedItemsContainer, itemViewBinding.root)
        }

        /**
         * Both figures are totals for the line, e.g. price 2.5, priceWithoutDiscount 3.0, quantity
         * 3 give 7.5 and 9.0; whether the discount shows is left to the price view via
         * showDiscounts.
         */
        private fun setPrice(price: Double, priceWithoutDiscount: Double, quantity: Int, showDiscount: Boolean) {
            val itemPriceView = itemViewBinding.groceriesCartProductItemPriceView
            itemPriceView.setUpView(
                price * quantity.toDouble(),
                priceWithoutDiscount * quantity.toDouble(),
                showDiscounts = showDiscount
            )
        }

        /**
         * Size text is added before metric text, and applyTexts runs only when at least one was
         * added. With both empty the view becomes INVISIBLE rather than GONE, so its space in the
         * layout is kept.
         */
        private fun setMetricDescription(sizeDescription: String?, metricDescription: String?) {
            if (!sizeDescription.isNullOrEmpty()) itemViewBinding.groceriesCartProductListItemMetric.addTextString(sizeDescription)
            if (!metricDescription.isNullOrEmpty()) itemViewBinding.groceriesCartProductListItemMetric.addTextString(metricDescription)
            if (sizeDescription.isNullOrEmpty() && metricDescription.isNullOrEmpty()){
                itemViewBinding.groceriesCartProductListItemMetric.visibility = View.INVISIBLE
            } else {
                itemViewBinding.groceriesCartProductListItemMetric.applyTexts()
                itemViewBinding.groceriesCartProductListItemMetric.visibility = View.VISIBLE
            }
        }

        /**
         * Hidden first, so a recycled row whose product has no badge does not keep showing the
         * previous product's badge.
         */
        private fun setBadge(badge: ViewBadge?) {
            itemViewBinding.groceriesCartProductBadgeView.visible(false)
            badge?.let {
                itemViewBinding.groceriesCartProductBadgeView.createCustomBadge(
                    title = it.title,
                    fontColor = it.fontColor,
                    backgroundColor = it.backgroundColor,
                    icon = it.icon,
                    iconWidth = it.iconWidth
                )
                itemViewBinding.groceriesCartProductBadgeView.visible(true)
            }
        }

        /**
         * Both the container and the swipe layout lose clickability and focus, and swiping is
         * turned off.
         */
        private fun disableListeners() {
            itemViewBinding.groceriesProductContainer.let {
                it.isClickable = false
                it.isFocusable = false
            }
            itemViewBinding.groceriesProductSwipe.let {
                it.setSwipeEnabled(false)
                it.isClickable = false
                it.isFocusable = false
            }
        }
    }

    /**
     * List-style row; like the groceries holder it is inner so it can use the adapter's
     * replaced-product helpers.
     */
    inner class ProductViewHolder(private val itemViewBinding: ListItemOrderCompletedProductBinding) : BaseViewHolder<OrderProduct>(itemViewBinding) {
        override fun onBindData(product: OrderProduct?) {
            // Turns off swipe, click and focus on both the swipe layout and the product container.
            setSwipe(false)

            // A non-empty name is shown. An empty name shows the "offer" string for offers and
            // hides the title otherwise. When the product or its name is null, this block leaves
            // the title as it is.
            product?.name?.let {
                if (it.isNotEmpty()) {
                    itemViewBinding.productTitle.visible(true)
                    itemViewBinding.productTitle.text = it
                } else {
                    if (product.isOffer == true) {
                        itemViewBinding.productTitle.visible(true)
                        itemViewBinding.productTitle.text =
                            itemViewBinding.root.context.resources.getString(R.string.offer)
                    } else itemViewBinding.productTitle.visible(false)
                }
            }

            // The subtitle is hidden when customisation is null or empty.
            product?.customisation?.let {
                if (it.isNotEmpty()) {
                    itemViewBinding.productSubtitle.visible(true)
                    itemViewBinding.productSubtitle.text = it
                } else {
                    itemViewBinding.productSubtitle.visible(false)
                }
            } ?: itemViewBinding.productSubtitle.visible(false)

            product?.comment?.let {
                if (it.isNotEmpty()) {
                    itemViewBinding.productSubtitleComment.visible(true)
                    itemViewBinding.productSubtitleComment.text = it
                } else {
                    itemViewBinding.productSubtitleComment.visible(false)
                }
            } ?: itemViewBinding.productSubtitleComment.visible(false)

            // With neither customisation nor comment (null or blank), the bias is 0.5, centring
            // the quantity view vertically; if either is present, it is 0.0, pinning it to the top
            // of its constraints.
            val productSubtitleBias =
                if (product?.customisation.isNullOrBlank())
                    if (product?.comment.isNullOrBlank()) 0.5f else 0.0f
                else 0.0f

            setupQuantityViewBias(productSubtitleBias)

            // setupImage hides the image for a null or empty URL.
            setupImage(itemViewBinding.productImageView, product?.image)

            val price = product?.price ?: 0.0
            // Missing quantity counts as 1, so the shown total equals the unit price.
            val quantity = product?.quantity ?: 1
            itemViewBinding.quantityView.also {
                it.setEditable(false)
                it.setQuantity(quantity)
            }

            // The shown price is the line total, e.g. 3.0 × 2 = 6.0.
            itemViewBinding.productPrice.setProductPrice(price * quantity.toDouble())
            val priceWithoutDiscount = product?.priceWithoutDiscount ?: 0.0
            // The comparison uses unit prices, while the struck-through figure is the line total:
            // priceWithoutDiscount 4.0 with price 3.0 and quantity 2 shows 6.0 beside a struck
            // 8.0. Equal or lower values hide the old price.
            if (priceWithoutDiscount > (product?.price ?: 0.0)) {
                itemViewBinding.productPriceBeforeDiscount.visibility = View.VISIBLE
                val priceWithoutDiscountBinding = itemViewBinding.productPriceBeforeDiscount
                priceWithoutDiscountBinding.setProductPrice(priceWithoutDiscount * quantity.toDouble())
                priceWithoutDiscountBinding.addStrikeThrough()
            } else {
                itemViewBinding.productPriceBeforeDiscount.visibility = View.GONE
            }

            val replacedProducts = product?.replacedProducts
            handleReplacedProductViews(replacedProducts, itemViewBinding.replacedItemsContainer, itemViewBinding.root)
        }

        /**
         * One flag drives swipe, clickability and focus on both the swipe layout and the
         * container, so they always change together.
         */
        private fun setSwipe(enabled: Boolean = false) {
            //disabled by default
            itemViewBinding.productSwipe.setSwipeEnabled(enabled)
            itemViewBinding.productSwipe.isClickable = enabled
            itemViewBinding.productSwipe.isFocusable = enabled

            itemViewBinding.productContainer.isClickable = enabled
            itemViewBinding.productContainer.isFocusable = enabled
        }

        /**
         * The image is visible only for a non-null, non-empty URL; the white colour is used both
         * as placeholder and on error.
         */
        private fun setupImage(imageView: ImageView, url: String?) {
            url?.let {
                if (it.isNotEmpty()) {
                    imageView.loadRectImage(it, placeholderRes = R.color.colorAlwaysWhite, errorRes = R.color.colorAlwaysWhite)
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
            } ?: run {
                imageView.visibility = View.GONE
            }
        }

        /**
         * Cloning copies the container's current constraints, so applying the set changes only the
         * quantity view's vertical bias.
         */
        private fun setupQuantityViewBias(bias: Float) {
            ConstraintSet().also { constraintSet ->
                constraintSet.clone(itemViewBinding.productContainer)
                constraintSet.setVerticalBias(itemViewBinding.quantityView.id, bias)
                constraintSet.applyTo(itemViewBinding.productContainer)
            }
        }
    }

    /**
     * Both holders call this on every bind. The container ends up either hidden and empty, or
     * visible with a title row at index 0 followed by replacement rows.
     */
    private fun handleReplacedProductViews(replacedProducts: List<DomainReplacedProduct>?, replacedItemsContainer: LinearLayout, parent: ViewGroup) {
        if (replacedProducts.isNullOrEmpty()) {
            clearReplacedProductsContainer(replacedItemsContainer)
            return
        }

        // If no context is available, the container is left as it is.
        val context: Context = parent.context ?: return
        val replacedItemTitle = createReplacedItemContainerTitle(context)
        // Old rows are removed before the title is added, so rebinding a recycled row does not
        // stack rows from an earlier product.
        replacedItemsContainer.removeAllViews()
        replacedItemsContainer.addView(replacedItemTitle)

        replacedProducts.forEach { product ->
            val itemBinding = ReplacedItemBinding.inflate(LayoutInflater.from(context), parent, false)

            // Replacements without a name add no row; their binding is inflated but discarded.
            val replacedProductName = product.name ?: return@forEach
            itemBinding.replacedItemTextView.text = getReplacedItemTitleString(replacedProductName, product.quantity)

            // The image is shown only for a non-blank URL taken from the replacement's images.
            val imageUrl = product.replacedProductImages?.imageUrl
            if (imageUrl.isNullOrBlank()) {
                itemBinding.replacedItemImageView.visibility = View.GONE
            } else {
                itemBinding.replacedItemImageView.run {
                    visibility = View.VISIBLE
                    loadRectImage(imageUrl, true)
                }
            }

            // Only the first badge is shown, even when a replacement has several.
            val replacedProductBadge = product.badges?.firstOrNull()
            if (replacedProductBadge != null) {
                itemBinding.replacedItemBadgeView.visibility = View.VISIBLE
                // The replacement's badge fields are copied into the view badge type field by
                // field, in constructor order.
                val viewBadge = ViewBadge(
                    replacedProductBadge.title,
                    replacedProductBadge.tag,
                    replacedProductBadge.backgroundColor,
                    replacedProductBadge.fontColor,
                    replacedProductBadge.icon,
                    replacedProductBadge.iconWidth
                )
                itemBinding.replacedItemBadgeView.createCustomBadge(viewBadge)
                // Text constraints are switched to the badge layout before the row is added to the
                // container.
                handleReplacedItemTextViewConstraints(itemBinding.root, true)
            } else {
                handleReplacedItemTextViewConstraints(itemBinding.root, false)
                itemBinding.replacedItemBadgeView.visibility = View.GONE
            }

            // "Last" is decided by equality with the list's final element, so the final row gets
            // no bottom spacing.
            setReplacedItemMargins(itemBinding, product == replacedProducts.lastOrNull())

            with(replacedItemsContainer) {
                visibility = View.VISIBLE
                addView(itemBinding.root)
            }
        }

        // The title is child 0, so fewer than 2 children means no row was added, e.g. when every
        // replacement lacks a name; the lone title is then removed and the container hidden.
        if (replacedItemsContainer.childCount < 2) {
            clearReplacedProductsContainer(replacedItemsContainer)
        }
    }

    /**
     * Non-last rows get generic_spacing as bottom margin, separating consecutive replacements; the
     * last row gets none.
     */
    private fun setReplacedItemMargins(itemBinding: ReplacedItemBinding, itemIsLast: Boolean) {
        if (itemIsLast) {
            itemBinding.root.setMargins(0, 0, 0, 0)
        } else {
            itemBinding.root.setMargins(
                0,
                0,
                0,
                itemBinding.root.resources.getDimensionPixelSize(R.dimen.generic_spacing)
            )
        }
    }

    /**
     * Built in code rather than inflated: bold text, small bottom padding, and a replaced-items
     * icon at the start edge, which follows the layout direction.
     */
    private fun createReplacedItemContainerTitle(context: Context) =
        TextView(context).apply {
            text = context.getText(R.string.replaced_items_title)
            TextViewCompat.setTextAppearance(
                this,
                R.style.Text_Bold
            )
            setPadding(
                0,
                0,
                0,
                context.resources.getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
            )
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.ic_replaced_items),
                null,
                null,
                null
            )
            compoundDrawablePadding =
                context.resources.getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
        }

    /**
     * Quantity appears only when it is neither null nor 1: ("Milk", 2) gives "Milk x2", while
     * ("Milk", null) or ("Milk", 1) gives "Milk".
     */
    private fun getReplacedItemTitleString(name: String, quantity: Int?) =
        if (quantity == null || quantity == 1) name else "$name x$quantity"

    /**
     * With a badge, the text spans from the parent's top to the badge's top so it sits above the
     * badge. Without one, its top and bottom are tied to the image's, centring it beside the
     * image.
     */
    private fun handleReplacedItemTextViewConstraints(rootView: ConstraintLayout, replacedItemHasBadge: Boolean) {
        ConstraintSet().apply {
            clone(rootView)
            if (replacedItemHasBadge) {
                connect(R.id.replaced_item_text_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(R.id.replaced_item_text_view, ConstraintSet.BOTTOM, R.id.replaced_item_badge_view, ConstraintSet.TOP)
            } else {
                connect(R.id.replaced_item_text_view, ConstraintSet.TOP, R.id.replaced_item_image_view, ConstraintSet.TOP)
                connect(R.id.replaced_item_text_view, ConstraintSet.BOTTOM, R.id.replaced_item_image_view, ConstraintSet.BOTTOM)
            }
        }.applyTo(rootView)
    }
}
