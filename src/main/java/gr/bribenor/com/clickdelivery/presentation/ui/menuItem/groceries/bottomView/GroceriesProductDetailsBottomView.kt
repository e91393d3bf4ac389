package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ProductDetailsBottomBinding
import gr.bribenor.com.clickdelivery.presentation.views.ItemInfoPanelView
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView

/**
 * Bottom bar of a product's details (view_groceries_product_details_bottom): the quantity stepper
 * with its add-to-cart button, or the add-to-offer button for a product chosen inside an offer;
 * the info panel takes their place while no address is chosen or the shop is closed or does not
 * serve it. A message under the bar tells when the maximum quantity is reached.
 */
class GroceriesProductDetailsBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ProductDetailsBottomBinding =
        ProductDetailsBottomBinding.inflate(LayoutInflater.from(context), this, true)

    private val hideQuantityMessage = Runnable {
        binding.maximumQuantityLimitTextView.visibility = View.GONE
    }

    init {
        binding.addOfferButton.visibility = View.GONE
        binding.maximumQuantityLimitTextView.visibility = View.GONE
    }

    fun updateBottomLayout(
        dataModel: DataModel,
        addToCartListener: ItemQuantityView.AddToCartListener?,
        quantityChangeListener: ItemQuantityView.QuantityChangeListener?,
        closedListener: ItemInfoPanelView.ClosedListener? = null
    ) {
        val panel: View = if (dataModel.shouldHidePrice) binding.addOfferButton else binding.addItemToCartView
        val other: View = if (dataModel.shouldHidePrice) binding.addItemToCartView else binding.addOfferButton
        other.visibility = View.GONE
        // Shows the panel, or the info panel in its place when the shop cannot take the order.
        binding.itemInfoPanelView.setButtonStatus(panel, closedListener)

        binding.addItemToCartView.updateAddToCartView(
            ItemQuantityView.AddToCartData(
                isInEditMode = dataModel.isEditMode,
                quantity = dataModel.quantity,
                // AddToCartData's flag disables the stepper: a product in shortage cannot be added.
                isEnabled = dataModel.isInShortage,
                maxQuantity = dataModel.maxQuantity
            ),
            addToCartListener,
            quantityChangeListener
        )

        showQuantityMessage(dataModel)
    }

    fun setOfferButtonListener(onClick: () -> Unit) {
        binding.addOfferButton.setOnClickListener { onClick() }
    }

    fun setInProgress(inProgress: Boolean) {
        binding.addItemToCartView.setProgress(inProgress)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideQuantityMessage)
        super.onDetachedFromWindow()
    }

    private fun showQuantityMessage(dataModel: DataModel) {
        removeCallbacks(hideQuantityMessage)
        val show = dataModel.showSnackView && dataModel.quantityMessage.isNotEmpty()
        binding.maximumQuantityLimitTextView.apply {
            text = dataModel.quantityMessage
            visibility = if (show) View.VISIBLE else View.GONE
        }
        if (show && dataModel.shouldHideSnackViewAfterDelay) {
            postDelayed(hideQuantityMessage, QUANTITY_MESSAGE_DURATION_MS)
        }
    }

    /**
     * @param maxQuantity the most of this product a cart may hold
     * @param totalPrice the formatted price of the chosen quantity
     * @param isInShortage the product cannot be added now
     * @param shouldHidePrice the product is chosen inside an offer, so the offer's button is shown
     * @param showSnackView show quantityMessage under the bar
     * @param shouldHideSnackViewAfterDelay the message hides itself after a while
     * @param initialMaxQuantity the maximum before any of the product was put in the cart
     */
    data class DataModel(
        val maxQuantity: Int,
        val totalPrice: String,
        val quantity: Int,
        val isEditMode: Boolean,
        val isInShortage: Boolean,
        val price: Double,
        val minimumPrice: Double?,
        val shouldHidePrice: Boolean,
        val showSnackView: Boolean,
        val shouldHideSnackViewAfterDelay: Boolean,
        val quantityMessage: String,
        val initialMaxQuantity: Int,
        val code: String?,
        val name: String?
    )

    companion object {
        private const val QUANTITY_MESSAGE_DURATION_MS = 3000L
    }
}
