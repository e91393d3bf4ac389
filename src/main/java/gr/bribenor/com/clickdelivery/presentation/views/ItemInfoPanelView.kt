/*
 * A panel with one button and an optional header that reflects the cart's delivery state for the
 * shop being viewed. setButtonStatus reads the selected address and viewing shop from CartManager.
 * It then either shows this panel as an address prompt, a closed-shop notice or a not-served
 * notice, or hides it and reveals the caller's own itemInfoPanel view. Each state setter stores a
 * clickAction, which the button's click listener reads at click time. That listener is installed
 * only by init, which the two attribute-taking constructors call.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ItemInfoPanelBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import theme.ThemeHelper

class ItemInfoPanelView : FrameLayout {

    /**
     * Inflated and attached to this view in every constructor, so it is ready before init or any
     * setter touches it.
     */
    private val binding: ItemInfoPanelBinding

    /**
     * When non-null, BACK clicks call this listener instead of navigating back.
     */
    var mClosedListener: ClosedListener? = null
    /**
     * Stays NOTHING until a state setter runs; reassigning it changes what the already-installed
     * listener does.
     */
    var clickAction = ClickAction.NOTHING

    constructor(context: Context) : super(context) {
        binding = ItemInfoPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemInfoPanelBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ItemInfoPanelBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    /**
     * Header text falls back to cart_select_address and header visibility to true when the
     * attributes are absent.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableResources.ItemInfoPanelView)

        val infoText = typedArray.getString(StyleableResources.ItemInfoPanelView_itemInfoPanelText)
        setButtonText(infoText)

        val headerText = typedArray.getResourceId(
            StyleableResources.ItemInfoPanelView_itemInfoPanelHeaderText,
            StringResources.cart_select_address
        )
        setHeaderText(headerText)

        val headerVisibility = typedArray.getBoolean(
            StyleableResources.ItemInfoPanelView_itemInfoPanelHeaderVisibility,
            true
        )
        setHeaderVisibility(headerVisibility)

        // Every attribute is read before the TypedArray is recycled, because it must not be used
        // afterwards.
        typedArray.recycle()

        binding.itemInfoPanelVieButton.setOnClickListener {
            when (clickAction) {
                ClickAction.OPEN_ADDRESSES -> openAddresses()
                ClickAction.BACK -> {
                    // A registered ClosedListener takes precedence over back navigation.
                    if (mClosedListener != null) {
                        mClosedListener?.onRestaurantIsClosedClick()
                    } else {
                        goBack()
                    }
                }
                ClickAction.NOTHING -> {
                    // Nothing to do.
                }
            }
        }
    }

    /**
     * Does nothing unless the view's context is an Activity.
     */
    private fun goBack() {
        (context as? Activity)?.onBackPressed()
    }

    private fun setButtonText(infoPanelText: String?) {
        binding.itemInfoPanelVieButton.setText(infoPanelText)
    }

    private fun setHeaderText(headerText: Int) {
        binding.headerText.setText(headerText)
    }

    private fun setHeaderVisibility(visible: Boolean) {
        binding.headerContainer.visible(visible)
    }

    /**
     * True for both VISIBLE and INVISIBLE.
     */
    private fun hasHeaderVisibility(): Boolean {
        return binding.headerContainer.visibility != View.GONE
    }

    /**
     * A disabled panel ignores clicks; otherwise it opens the address screen in select mode.
     */
    private fun openAddresses() {
        if (!isEnabled) {
            return
        }

        context?.let {
            it.startActivity(AddressActivity.getIntent(it, AddressAction.SelectAction()))
        }
    }

    /**
     * Stores the listener first, which may clear an earlier one with null, so the state pass and
     * later clicks see it.
     */
    fun setButtonStatus(itemInfoPanel: View, closedListener: ClosedListener?) {
        mClosedListener = closedListener
        setButtonStatus(itemInfoPanel)
    }

    /**
     * Both views are hidden first, so each branch only shows what it needs; with an address
     * selected but no viewing shop, both stay hidden.
     */
    fun setButtonStatus(itemInfoPanel: View) {
        binding.parentView.visible(false)
        itemInfoPanel.visible(false)

        val cartManager = CartManager.getInstance()

        // Without a selected address, the prompt is shown whatever the shop's state.
        if (cartManager.hasSelectedAddress().not()) {

            itemInfoPanel.visible(false)
            setHeaderVisibility(true)
            binding.parentView.visible(true)

            setAddAddressButton()
        } else {
            if (cartManager.hasViewingShop()) {
                // Only an explicit false counts as closed; a null info or null isOpen falls
                // through to the serving check.
                if (cartManager.viewingShop?.info?.isOpen == false) {

                    setHeaderVisibility(false)
                    setRestaurantClosedButton()

                    binding.parentView.visible(true)
                } else {

                    // The address check is already true in this branch, so only isServing == false
                    // matters.
                    if (cartManager.hasSelectedAddress()
                        && cartManager.viewingShop?.info?.isServing == false
                    ) {

                        setHeaderVisibility(true)
                        setAddAddressNotServedButton()

                        binding.parentView.visible(true)
                    } else {

                        // An open, serving shop with an address hides this panel and shows the
                        // caller's view.
                        binding.parentView.visible(false)
                        itemInfoPanel.visible(true)
                    }
                }
            }
        }
    }

    private fun setAddAddressButton() {
        val resources = binding.itemInfoPanelVieButton.resources
        binding.itemInfoPanelVieButton.setText(resources.getString(StringResources.home_delivery_without_selected_address))

        binding.itemInfoPanelVieButton.setColors(ColorResources.colorCTASecondary)

        // Re-applies the current header state; coming from setButtonStatus the header was just
        // made visible, so it stays visible.
        setHeaderVisibility(hasHeaderVisibility())
        setHeaderText(StringResources.cart_select_address)

        clickAction = ClickAction.OPEN_ADDRESSES
    }

    private fun setAddAddressNotServedButton() {
        // Because the header is hidden here, the later re-apply keeps it hidden, so this state
        // ends without a header even though setButtonStatus showed it.
        setHeaderVisibility(false)

        val resources = binding.itemInfoPanelVieButton.resources
        binding.itemInfoPanelVieButton.setText(resources.getString(StringResources.cart_restaurant_not_served))

        binding.itemInfoPanelVieButton.setColors(
            ColorResources.colorSecondaryBackground,
            ColorResources.colorMainBackgroundReversed
        )

        setHeaderVisibility(hasHeaderVisibility())

        clickAction = ClickAction.BACK
    }

    private fun setRestaurantClosedButton() {
        val resources = binding.itemInfoPanelVieButton.resources
        binding.itemInfoPanelVieButton.setText(resources.getString(StringResources.restaurant_closed))

        binding.itemInfoPanelVieButton.setColors(
            ColorResources.colorSecondaryBackground
        )

        // The closed state also sets the text color, resolved from the current theme.
        binding.itemInfoPanelVieButton.setupTextColor(
            ThemeHelper.getThemeColor(
                binding.itemInfoPanelVieButton.context,
                ColorResources.colorTextSecondary
            )
        )

        setHeaderVisibility(false)
        clickAction = ClickAction.BACK
    }

    /**
     * Callback for BACK clicks when the shop is closed or not serving.
     */
    interface ClosedListener {
        fun onRestaurantIsClosedClick()
    }

    enum class ClickAction {
        OPEN_ADDRESSES,
        BACK,
        NOTHING,
    }
}
