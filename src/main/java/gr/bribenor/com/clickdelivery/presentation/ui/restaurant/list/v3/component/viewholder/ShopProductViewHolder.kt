/*
 * Fills a product card with the shop name, product name, cover image and price. The card's click
 * handler is registered once, when the holder is built. bind passes the model to the base class
 * and stores it with the callbacks, then fills the views only when the model is this holder's
 * DataModel. Any view missing from the layout is skipped.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class ShopProductViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val shopNameTextView: TextView? = itemView.findViewById<TextView>(ViewIds.text_view_shop_name)
    private val productNameTextView: TextView? = itemView.findViewById<TextView>(ViewIds.text_view_product_name)
    private val coverImageView: ImageView? = itemView.findViewById<ImageView>(ViewIds.image_view_cover)
    private val productPriceTextView: TextView? = itemView.findViewById<TextView>(ViewIds.text_view_product_price)

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val coverImageUrl: String,
        val shopName: String,
        val productName: String,
        val productPrice: Double
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * The handler is attached once per holder rather than on every bind. It passes the whole item
     * view to onClick.
     */
    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    private fun applyBasicInfo(shopName: String, productName: String) {
        shopNameTextView?.run {
            text = shopName
        }

        productNameTextView?.run {
            text = productName
        }
    }

    /**
     * The placeholder and the error image use the same background colour, so a failed load looks
     * the same as one still loading.
     */
    private fun applyCoverImage(coverImageUrl: String) {
        coverImageView?.run {
            loadRectImage(
                coverImageUrl,
                placeholderRes = ColorResources.colorSecondaryBackground,
                errorRes = ColorResources.colorSecondaryBackground
            )
        }
    }

    private fun applyProductPrice(productPrice: Double) {
        productPriceTextView?.run {
            // A price of 0.0 or below hides the field with INVISIBLE, which keeps its space in the
            // layout. Only a positive price is formatted. Example: 4.5 is written and shown, while
            // 0.0 leaves the previous text in place but hidden.
            visibility = if (productPrice > 0.0) {
                setProductPrice(productPrice)
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    private fun bindToView(dataModel: DataModel) {
        applyBasicInfo(dataModel.shopName, dataModel.productName)
        applyCoverImage(dataModel.coverImageUrl)
        applyProductPrice(dataModel.productPrice)
    }

    /**
     * Models that are not this DataModel are still stored, but the views keep whatever they showed
     * before.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        setCallbacks(callbacks)
        setDataModel(dataModel)

        (dataModel as? DataModel)?.let {
            bindToView(it)
        }

    }

}
