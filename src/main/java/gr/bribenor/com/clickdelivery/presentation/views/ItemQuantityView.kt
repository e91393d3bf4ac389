/*
 * Renders an add-to-cart button with a minus/plus quantity stepper and a loader, inflated from
 * QuantityButtonBinding into this FrameLayout. XML attributes set the initial button text, colors,
 * divider and quantity label, and the host then calls updateAddToCartView to supply the quantity,
 * the mode and the listeners. Stepper clicks change mQuantity, redraw through updateViews and
 * report the new value to the QuantityChangeListener. updateViews is the shared redraw path: it
 * reads mInProgress, mQuantity and quantityViewDecrementLimit, and uses each button's isClickable
 * as the enabled state to restore after loading.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.QuantityButtonBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import theme.ThemeHelper

class ItemQuantityView : FrameLayout {

    private val binding: QuantityButtonBinding =
        QuantityButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts at 1 so the stepper shows a value before updateAddToCartView supplies one.
     * setQuantity rejects negatives, and clicks cannot take it below quantityViewDecrementLimit
     * because a disabled decrement button delivers no clicks.
     */
    private var mQuantity: Int = 1
    /**
     * Lowest quantity the decrement button may reach. With 1, quantity 2 can step to 1 but no
     * further.
     */
    private var quantityViewDecrementLimit: Int = 1
    private var mInProgress: Boolean = false
    private var mAddToCartListener: AddToCartListener? = null
    private var mQuantityChangeListener: QuantityChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // Both attribute constructors route here. Every attribute is read and applied before
        // a.recycle(), since the typed array must not be used after it is recycled.
        val a = context.obtainStyledAttributes(attrs, StyleableResources.ItemQuantityView)
        setButtonTextValue(a.getString(StyleableResources.ItemQuantityView_addToCartButtonTextValue))
        setButtonTextColor(a.getColor(StyleableResources.ItemQuantityView_addToCartButtonTextColor, ThemeHelper.getThemeColor(context, ColorResources.primaryButtonText)))
        setButtonTintColor(a.getColor(StyleableResources.ItemQuantityView_addToCartButtonBackgroundColor,ThemeHelper.getThemeColor(context, ColorResources.colorCTASecondary)))
        showDivider(a.getBoolean(StyleableResources.ItemQuantityView_quantityItemViewShowDivider, true))
        setQuantityTextValue(a.getString(StyleableResources.ItemQuantityView_quantityTextValue))
        a.recycle()
        // Outside the layout editor, updateViews at once replaces the quantityTextValue label with
        // mQuantity, so that attribute only shows in previews.
        if (!isInEditMode) {
            updateViews()
        }

        binding.quantityViewAddToCart.setOnClickListener(object: DebouncedClickListener(){
            override fun onSingleClick(v: View) {
                mAddToCartListener?.onAddToCartClicked()
            }
        })
        // There is no lower check here. updateViews disables this button once mQuantity reaches
        // the limit: with limit 0, quantity 1 becomes 0 and the button turns off. The listener is
        // told after the redraw.
        binding.quantityViewDecrement.setOnClickListener {
            mQuantity--
            refresh()
            mQuantityChangeListener?.onQuantityChanged(mQuantity)
        }
        // Increment has no upper bound of its own. maxQuantity is only checked when
        // updateAddToCartView is called again.
        binding.quantityViewIncrement.setOnClickListener {
            mQuantity++
            refresh()
            mQuantityChangeListener?.onQuantityChanged(mQuantity)
        }
    }

    fun refresh() {
        updateViews()
    }

    private fun setButtonTintColor(color: Int?) {
        color?.let {
            binding.quantityViewAddToCart.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    private fun setButtonTextColor(textColor: Int) {
        binding.quantityViewAddToCart.setTextColor(textColor)
    }

    fun setAddToCartButtonVisibility(){
        // Applies to this whole view through the visible extension. The == true comparisons make a
        // missing shop or missing info count as closed or not serving.
        visible(CartManager.getInstance().hasSelectedAddress() && 
            CartManager.getInstance().hasViewingShop() && 
            (CartManager.getInstance().viewingShop?.info?.isOpen == true && 
             CartManager.getInstance().viewingShop?.info?.isServing == true))
    }

    private fun setButtonTextValue(text: String?) {
        binding.quantityViewAddToCart.text = text ?: ""
    }

    /**
     * While true, updateViews shows the loader and disables all three buttons. Passing false
     * restores them from their stored flags.
     */
    fun setProgress(inProgress: Boolean) {
        mInProgress = inProgress
        updateViews()
    }

    fun updateAddToCartView(dataModel: AddToCartData, addToCartListener: AddToCartListener?, quantityChangeListener: QuantityChangeListener?) {
        mAddToCartListener = addToCartListener
        mQuantityChangeListener = quantityChangeListener
        // Set to 0 on every bind, replacing the initial limit of 1, so an item can be stepped down
        // to zero.
        quantityViewDecrementLimit = 0
        setQuantity(dataModel.quantity)
        if (dataModel.isInEditMode) {
            binding.quantityViewAddToCart.text = context.getString(StringResources.groceries_product_details_edit_product_quantity)
        } else {
            binding.quantityViewAddToCart.text = context.getString(StringResources.groceries_product_details_add_product_to_cart)
        }
        // && binds tighter than ||, so this reads (quantity 0 and not editing) or (editing and
        // quantity above maxQuantity). Add mode with 0, or edit mode with 5 against a max of 3,
        // greys the button, while edit mode with 0 stays active.
        if (dataModel.quantity == 0 && !dataModel.isInEditMode || dataModel.isInEditMode && dataModel.quantity > dataModel.maxQuantity) {
            binding.quantityViewAddToCart.isEnabled = false
            binding.quantityViewAddToCart.isClickable = false
            setButtonTintColor(ThemeHelper.getThemeColor(context, ColorResources.colorSecondaryBackground))
            setButtonTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorTextDisabled))
        } else {
            binding.quantityViewAddToCart.isEnabled = true
            binding.quantityViewAddToCart.isClickable = true
            binding.quantityViewIncrement.isClickable = true
            binding.quantityViewDecrement.isClickable = true
            setButtonTintColor(ThemeHelper.getThemeColor(context, ColorResources.colorCTASecondary))
            setButtonTextColor(ThemeHelper.getThemeColor(context, ColorResources.primaryButtonText))
        }
        // Runs last, so its enabled and clickable flags replace those set by the branch above. A
        // true argument greys the button, the label and both stepper icons.
        setQuantityViewState(dataModel.isEnabled)
    }

    private fun setQuantityViewState(isDisabled: Boolean) {
        binding.run {
            if (isDisabled) {
                setButtonTintColor(ThemeHelper.getThemeColor(context, ColorResources.colorSecondaryBackground))
                setButtonTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorTextDisabled))
                quantityViewText.setTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorTextDisabled))
                quantityViewIncrement.setImageResource(Drawables.ic_item_quantity_add_unselcted)
                quantityViewDecrement.setImageResource(Drawables.ic_item_quantity_minus_unselected)
            } else {
                quantityViewText.setTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorTextPrimary))
                quantityViewIncrement.setImageResource(Drawables.ic_item_quantity_add)
                quantityViewDecrement.setImageResource(Drawables.ic_item_quantity_minus)
            }
            quantityViewAddToCart.isEnabled = !isDisabled
            quantityViewAddToCart.isClickable = !isDisabled
            quantityViewIncrement.isEnabled = !isDisabled
            quantityViewIncrement.isClickable = !isDisabled
            // Decrement also needs a quantity above the limit, matching updateViews, while its
            // isClickable follows only the flag.
            quantityViewDecrement.isEnabled = !isDisabled && mQuantity > quantityViewDecrementLimit
            quantityViewDecrement.isClickable = !isDisabled
        }
    }


    private fun showDivider(show: Boolean) {
        binding.quantityViewDivider.visible(show)
    }

    private fun setQuantityTextValue(text: String?) {
        binding.quantityViewText.text = text ?: ""
    }

    private fun setQuantity(quantity: Int) {
        // A negative quantity is ignored, leaving the previous value and the views unchanged.
        if (quantity < 0) {
            return
        }
        mQuantity = quantity
        updateViews()
    }

    private fun updateViews() {
        // While loading, the quantity label is not rewritten, so changes made in the meantime
        // appear when setProgress(false) redraws.
        if (mInProgress) {
            binding.quantityViewLoader.visibility = View.VISIBLE
            // A horizontal text scale of 0 hides the button label without clearing it, so scale 1
            // brings the same text back.
            binding.quantityViewAddToCart.textScaleX = 0f
            binding.quantityViewAddToCart.isEnabled = false
            binding.quantityViewIncrement.isEnabled = false
            binding.quantityViewDecrement.isEnabled = false
        } else {
            binding.quantityViewText.text = mQuantity.toString()
            binding.quantityViewText.contentDescription =
                context.getString(StringResources.product_details_quantity_accessibility, mQuantity.toString())
            binding.quantityViewLoader.visibility = View.GONE
            binding.quantityViewAddToCart.textScaleX = 1f
            // isClickable holds the intended state: buttons switched off by updateAddToCartView
            // stay disabled after loading ends. Decrement is instead recomputed from the quantity
            // and the limit.
            binding.quantityViewAddToCart.isEnabled = binding.quantityViewAddToCart.isClickable
            binding.quantityViewIncrement.isEnabled = binding.quantityViewIncrement.isClickable
            binding.quantityViewDecrement.isEnabled = mQuantity > quantityViewDecrementLimit
        }
    }

    /**
     * Input for updateAddToCartView. maxQuantity is only consulted in edit mode, and a negative
     * quantity is ignored by setQuantity.
     */
    class AddToCartData(val isInEditMode: Boolean, val quantity: Int, val isEnabled: Boolean, val maxQuantity: Int)

    interface AddToCartListener {
        fun onAddToCartClicked()
    }

    interface QuantityChangeListener {
        fun onQuantityChanged(quantity: Int)
    }
}
