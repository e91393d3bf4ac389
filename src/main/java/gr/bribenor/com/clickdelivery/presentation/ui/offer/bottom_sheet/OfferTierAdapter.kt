/*
 * A RecyclerView adapter that shows an offer tier's products in one of two layouts: a grocery grid
 * cell with a quick-add button, or a list row with a radio button. The selectedCode passed to the
 * constructor sets the starting selection. Each bind reads the product at the given position in
 * items, fills the views, and attaches click handlers only for products that are not in shortage.
 * An accepted click first passes a shared debounce check. It then stores the position as the
 * selection, reports the product with a flag, and rebinds every row.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer.bottom_sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cart3.MaxQuantityInfo
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.HeaderFooterRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.QuantityUpdateListener
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider
import gr.bribenor.com.clickdelivery.presentation.views.groceries.GroceriesQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import product.Product

class OfferTierAdapter(
    private val items: List<Product>,
    private val selectedCode: String,
    private val isInGridMode: Boolean = false,
    private val onItemSelected: (item: Product, isSizeSelect: Boolean) -> Unit
) : HeaderFooterRecyclerAdapter() {
  /**
   * Time in milliseconds of the last accepted click. All view holders share it, so one debounce
   * window covers every row and every quick-add button. It starts at 0, so the first click passes
   * the check.
   */
  private var lastClicked: Long
  /**
   * Index in items of the selected product, or -1 when no product's code matches selectedCode.
   * Only the list layout reads it, to check its radio button.
   */
  private var selectedIndex: Int = -1

  companion object {
    private const val CLICK_TIME_INTERVAL = 550
  }

  init {
    // Picks the first product whose code equals selectedCode, so if codes repeat, the earliest one
    // is selected.
    val selected = items.firstOrNull { it.code == selectedCode }
    selectedIndex = if (selected != null) items.indexOf(selected) else -1
    lastClicked = 0
  }

  // Ignores clicks that arrive within CLICK_TIME_INTERVAL ms of the last accepted one.
  private fun shouldIgnoreClick(): Boolean {
    val now = System.currentTimeMillis()
    // Example: with the last accepted click at 1000 ms, a click at 1500 gives 500 ≤ 550 and is
    // ignored. A click at 1551 gives 551 and is accepted. Ignored clicks do not move the window
    // forward.
    return if (now - lastClicked <= CLICK_TIME_INTERVAL) {
      true
    } else {
      lastClicked = System.currentTimeMillis()
      false
    }
  }


  /**
   * Counts only the products; positions passed to the bind methods index into this same list.
   */
  override fun getBaseItemCount() = items.count()

  override fun onBindItemViewHolder(
      holder: RecyclerView.ViewHolder, baseItemPosition: Int, payloads: List<Any>) {
    // isInGridMode, fixed at construction, picks both the layout inflated below and the holder
    // type expected here. The safe casts skip binding when the holder is of the other type.
    if (isInGridMode) {
      (holder as? GroceriesViewHolder)?.bind(baseItemPosition)
    } else {
      (holder as? OfferViewHolder)?.bind(baseItemPosition)
    }
  }

  override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (isInGridMode) {
      val view =
          LayoutInflater.from(parent.context)
              .inflate(R.layout.list_item_menu_grocceries_item, parent, false)
      GroceriesViewHolder(view)
    } else {
      val itemView =
          LayoutInflater.from(parent.context).inflate(R.layout.list_item_offer_tier, parent, false)
      OfferViewHolder(itemView)
    }
  }

  /**
   * Grid cell: a title, badge, image, size/metric line and price, plus a quick-add button that
   * reports the product with the flag set to false.
   */
  inner class GroceriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val groceriesProductTitle = itemView.findViewById<TextView>(R.id.groceriesProductTitle)
    private val groceriesCartProductBadgeView =
        itemView.findViewById<TextBadgeView>(R.id.groceriesCartProductBadgeView)
    private val groceriesQuickAddView = itemView.findViewById<GroceriesQuickAddView>(R.id.groceriesQuickAddView)
    private val productImageView = itemView.findViewById<ImageView>(R.id.productImageView)
    private val groceriesCartProductListItemMetric = itemView.findViewById<TextViewDotDivider>(R.id.groceriesCartProductListItemMetric)
    private val groceriesCartProductItemPriceView = itemView.findViewById<ItemPriceView>(R.id.groceriesCartProductItemPriceView)


    private fun setItemPrices(
        price: Double,
        priceWithoutDiscount: Double?,
        minimumPrice: String?,
        showDiscount: Boolean
    ) {
      // A missing price without discount is passed as 0.0. The minimum price, when present, is
      // passed as the price text.
      groceriesCartProductItemPriceView?.setUpView(
          price,
          priceWithoutDiscount ?: 0.0,
          true,
          priceText = minimumPrice,
          showDiscounts = showDiscount)
    }

    /**
     * Adds the size info and then the metric description as separate texts. The view is shown only
     * when at least one of them is non-empty, otherwise it is hidden.
     */
    private fun setMetricDescription(sizeInfo: String?, metricDescription: String?) {
      if (!sizeInfo.isNullOrEmpty()) {
        groceriesCartProductListItemMetric?.addTextString(sizeInfo)
      }
      if (!metricDescription.isNullOrEmpty()) {
        groceriesCartProductListItemMetric?.addTextString(metricDescription)
      }
      if (!sizeInfo.isNullOrEmpty() || !metricDescription.isNullOrEmpty()) {
        groceriesCartProductListItemMetric?.applyTexts()
        groceriesCartProductListItemMetric?.visible(true)
      } else groceriesCartProductListItemMetric?.visible(false)
    }

    fun bind(position: Int) {
      val product = items[position]

      groceriesProductTitle?.setTranslatableText(product.name)
      // With a badge, the badge view is built from its fields and shown; without one, the view is
      // hidden, so a recycled cell does not keep an older badge.
      product.badge?.let {
        groceriesCartProductBadgeView?.createCustomBadge(
            title = it.title,
            fontColor = it.fontColor,
            backgroundColor = it.backgroundColor,
            icon = it.icon,
            iconWidth = it.iconWidth
        )

        groceriesCartProductBadgeView?.visibility = View.VISIBLE
      } ?: kotlin.run {
        groceriesCartProductBadgeView?.visibility = View.GONE
      }

      // Tapping the cell reports the product with true, and tapping quick-add reports it with
      // false. Both handlers go through the same debounce and the same selection update.
      if (!product.isInShortage) {
        itemView.singleClick {
          if (shouldIgnoreClick()) {
            return@singleClick
          }
          selectedIndex = position
          onItemSelected(product, true)
          // Rebinds every row so the views reflect the new selectedIndex.
          notifyDataSetChanged()
        }
        groceriesQuickAddView?.singleClick {
          if (shouldIgnoreClick()) {
            return@singleClick
          }
          selectedIndex = position
          onItemSelected(product, false)
          notifyDataSetChanged()
        }
      } else {
        // Removes the handlers that a recycled view may still carry from an available product, so
        // shortage items cannot be picked.
        itemView.setOnClickListener(null)
        groceriesQuickAddView?.setOnClickListener(null)
      }
      productImageView?.loadRectImage(product.menuImageUrl, product.isInShortage)

      // The quick-add view gets quantity 0, a default MaxQuantityInfo and the product code. Its
      // quantity listener is empty, so quantity changes are ignored here; selection happens only
      // through the click handler above.
      groceriesQuickAddView?.setupWith(
          GroceriesQuickAddView.DataModel(0, MaxQuantityInfo(), productSku = product.code),
          null,
          object : QuantityUpdateListener {
            override fun onQuantityUpdate(quantity: Int) {
            }
          })
      // Disables the add button when the product is in shortage.
      groceriesQuickAddView?.disableAddButton(product.isInShortage)

      setMetricDescription(product.sizeInfo, product.metricDescription)
      setItemPrices(
          product.price,
          product.priceWithoutDiscount,
          product.minimumPrice,
          product.showDiscount)
    }
  }


  /**
   * List row: a radio button that marks the selection, with a title, description, price, badge and
   * image, all dimmed when the product is in shortage.
   */
  inner class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val offerRadioButton: RadioButton? = itemView.findViewById(R.id.offer_radio_button)
    private val offerTitleTextView: TextView? = itemView.findViewById(R.id.offer_title_text_view)
    private val offerDescriptionTextView: TextView? =
        itemView.findViewById(R.id.offer_description_text_view)
    private val offerPriceTextView: TextView? = itemView.findViewById(R.id.offer_price_text_view)
    private val offerTextBadgeView: TextBadgeView? = itemView.findViewById(R.id.offer_badge_view)
    private val priceContainerConstraintLayout: ConstraintLayout? =
        itemView.findViewById(R.id.price_container_constraint_layout)
    private val offerItemImageView: ImageView? = itemView.findViewById(R.id.offer_item_image)

    fun bind(position: Int) {
      val product = items[position]
      // An empty name falls back to the generic choose-tier string resource.
      if(product.name.isEmpty()){
        offerTitleTextView?.text = itemView.context.resources.getString(R.string.offer_tier_choose)
      } else {
        offerTitleTextView?.setTranslatableText(product.name)
      }
      offerDescriptionTextView?.also {
        it.setTranslatableText(product.description)
        it.visibility =
            if (product.description.isNullOrEmpty()) {
              View.GONE
            } else {
              View.VISIBLE
            }
      }
      // Price precedence: a non-empty minimumPrice text is shown as is; otherwise a positive price
      // is formatted; otherwise the view is hidden. Example: minimumPrice null and price 0.0 hide
      // it.
      offerPriceTextView?.apply {
        when {
          !product.minimumPrice.isNullOrEmpty() -> {
                text = product.minimumPrice
                visibility = View.VISIBLE
              }
          product.price > 0 -> {
                setProductPrice(product.price)
                visibility = View.VISIBLE
              }
          else -> visibility = View.GONE
        }
      }
      product.badge?.let {
        offerTextBadgeView?.createCustomBadge(
            title = it.title,
            fontColor = it.fontColor,
            backgroundColor = it.backgroundColor,
            icon = it.icon,
            iconWidth = it.iconWidth
        )

        offerTextBadgeView?.visibility = View.VISIBLE
      } ?: kotlin.run {
        offerTextBadgeView?.visibility = View.GONE
      }

      // The container is hidden only when both the price and the badge are hidden. This reads
      // visibilities set just above, so it must run after those two blocks.
      priceContainerConstraintLayout?.visibility =
          if (offerPriceTextView?.visibility == View.GONE &&
              offerTextBadgeView?.visibility == View.GONE) {
            View.GONE
          } else {
            View.VISIBLE
          }

      offerItemImageView?.apply {
        // A null or empty image URL hides the image. Otherwise the image loads at high priority
        // with the blur hash and is grayed out for shortage items.
        if (!product.menuImageUrl.isNullOrEmpty()) {
          loadRectImage(
              url = product.menuImageUrl,
              grayedOut = product.isInShortage,
              blurHash = product.menuBlurHash,
              priority = Priority.HIGH,
          )
          visibility = View.VISIBLE
        } else visibility = View.GONE
      }

      // Shortage rows are unchecked, shown at half opacity and marked not clickable, whatever
      // selectedIndex holds.
      if (product.isInShortage) {
         offerRadioButton?.isChecked = false
         offerRadioButton?.alpha = 0.5f
         itemView.isClickable = false
         offerTitleTextView?.alpha = 0.5F
         offerDescriptionTextView?.alpha = 0.5F
         offerPriceTextView?.alpha = 0.5F
         offerItemImageView?.alpha = 0.5F
      } else {
         // Only the row at selectedIndex is checked. Since every accepted click rebinds all rows,
         // the previously checked row clears on the next bind.
         offerRadioButton?.isChecked = selectedIndex == position
         offerRadioButton?.alpha = 1.0f
         itemView.isClickable = true
         offerTitleTextView?.alpha = 1F
         offerDescriptionTextView?.alpha = 1F
         offerPriceTextView?.alpha = 1F
         offerItemImageView?.alpha = 1F
        itemView.singleClick {
           if (shouldIgnoreClick()) {
             return@singleClick
           }
           // List taps always report the product with true, the same flag the grid uses for a cell
           // tap.
           selectedIndex = position
           onItemSelected(product, true)
           notifyDataSetChanged()
        }
      }
    }
  }
}
