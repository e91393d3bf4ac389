/*
 * Renders the cart's address card, choosing a delivery layout or a take-away layout from the
 * cart's transport method. setView is the entry point. A STANDARD view type, or no transport
 * method at all, shows the customer's address title, a placeholder map and a comment built from
 * the floor, doorbell name, phone and comment. STATIC_MAP shows the shop's address, an optional
 * distance line and the shop's map snapshot. The click handler reads the listener only when
 * tapped, so setAddressInfoListener may be called before or after setView; with no listener set,
 * taps do nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart.adapter

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.cart3.ViewType
import app.cart4.Address
import app.cart4.Cart
import app.ui.binding.AddressInfoBinding
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutAddressListener
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadMapImage

class AddressInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated once in the initializer and attached directly to this FrameLayout.
     */
    private val binding: AddressInfoBinding
    private var listener: CheckoutAddressListener? = null

    /**
     * Unit tag returned by AppUtils.calculateDistance. EMPTY produces an empty string instead of a
     * formatted distance.
     */
    enum class DistanceUnit {
        KILOMETERS, METERS, EMPTY
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = AddressInfoBinding.inflate(inflater, this, true)
        // Must run after binding is assigned, because init(attrs) writes to the spacing view.
        init(attrs)
    }

    /**
     * Returns null when either latitude is missing and "" for an EMPTY unit. Otherwise it formats
     * the number from AppUtils.calculateDistance with the km or the m string.
     */
    private fun calculateDistance(address: Address?, shopAddress: Address?): String? {
        if (address?.latitude != null && shopAddress?.latitude != null) {
            // Only latitudes are checked, so a null longitude is used as 0.0 in the calculation.
            val pair = AppUtils.calculateDistance(
                GeoPoint(address?.latitude ?: 0.0, address?.longitude ?: 0.0),
                GeoPoint(shopAddress?.latitude ?: 0.0, shopAddress?.longitude ?: 0.0)
            )
            val unit = pair.second
            return if (unit == DistanceUnit.EMPTY) {
                ""
            } else {
                if (unit == DistanceUnit.KILOMETERS) {
                    AppUtils.getText(
                        context,
                        StringResources.cart_shop_distance_km,
                        pair.first
                    ).toString()
                } else {
                    AppUtils.getText(
                        context,
                        StringResources.cart_shop_distance_m,
                        pair.first
                    ).toString()
                }
            }

        }
        return null
    }

    /**
     * A partial address yields only the generic comment string, and null yields an empty list. A
     * full address yields its non-empty floor, doorbell name and phone, then a non-blank comment.
     * For example, floor "2", no doorbell name, phone "123" and comment " " give ["2", "123"].
     */
    private fun getAddressCommentText(address: Address?): List<String> {
        val addressCommentStrings = mutableListOf<String>()
        when {
            address?.isPartial == true -> addressCommentStrings.add(context.getString(StringResources.cart_address_comment))
            address != null -> {
                address.floor?.takeIf { it.isNotEmpty() }?.let { addressCommentStrings.add(it) }
                address.doorbellName?.takeIf { it.isNotEmpty() }?.let { addressCommentStrings.add(it) }
                address.phone?.takeIf { it.isNotEmpty() }?.let { addressCommentStrings.add(it) }
                if (address.comment.isNotBlank()) addressCommentStrings.add(address.comment)
            }
            else -> {}
        }
        return addressCommentStrings
    }

    private fun init(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, StyleableResources.AddressInfoView)
        // Bottom spacing is shown by default when the attribute is absent.
        val hasSpacing = ta.getBoolean(StyleableResources.AddressInfoView_address_has_bottom_spacing, true)
        binding.addressViewSpace.visibility = if (hasSpacing) View.VISIBLE else View.GONE
        // Releases the TypedArray once its single attribute has been read.
        ta.recycle()
    }

    private fun setAddressComment(address: Address?) {
        binding.addressComment.clearStrings()
        // Null and partial addresses are handled here before getAddressCommentText is called, so
        // its partial branch is never reached from this path.
        if (address == null || address.isPartial) {
            binding.addressComment.addTextString(context.getString(StringResources.cart_address_comment))
        } else {
            getAddressCommentText(address).forEach {
                binding.addressComment.addTextString(it)
            }
        }
        // Strings collect between clearStrings and applyTexts, and nothing appears until
        // applyTexts runs.
        binding.addressComment.applyTexts()
    }

    private fun setAddressImage() {
        binding.addressMapImageView.clipToOutline = true
        binding.addressMapImageView.setImageResource(Drawables.ic_map_placeholder)
        binding.pinImageView.visibility = View.VISIBLE
    }

    private fun setDeliveryAddress(address: Address?) {
        // Distance applies only to take-away, so it is hidden for delivery.
        binding.addressDistance.visibility = View.GONE
        binding.addressName.text = Html.fromHtml(ViewHelper.getDefaultAddressTitleWithArea(address))
        setAddressImage()
        setAddressComment(address)
    }

    private fun setTakeAwayAddress(address: Address?, shopAddress: Address?, pageType: String?) {
        setTakeAwayDeliveryAddressTitle()
        // On the order_processing page, the default title set just above is replaced with the
        // open-map string.
        if (pageType == "order_processing") {
            setTakeAwayDeliveryAddressTitle(StringResources.order_ccmpleted_open_map)
        }
        setTakeAwayAddressComment(ViewHelper.getDefaultAddressTitleWithArea(shopAddress))

        // distance
        val distance = calculateDistance(address, shopAddress)?.also { distanceText ->
            binding.addressDistance.apply {
                // Shown for any non-null result, including the empty string from an EMPTY unit. A
                // null result is hidden by the next statement instead.
                text = AppUtils.getText(context, StringResources.order_completed_distance, distanceText)
                visible(true)
            }
        }
        if (distance == null) binding.addressDistance.visible(false)
        // end distance

        // map
        shopAddress?.mapSnapShot?.takeIf { it.isNotEmpty() }?.let {
            // The map changes only when the shop has a non-empty snapshot. The pin view is passed
            // to loadMapImage together with the image.
            binding.addressMapImageView.apply {
                clipToOutline = true
                loadMapImage(it, binding.pinImageView)
            }
        }
    }

    /**
     * The default title lets setTakeAwayAddress reset the title before it may be overridden.
     */
    private fun setTakeAwayDeliveryAddressTitle(title: Int = StringResources.cart_address_take_away_title) {
        binding.addressName.text = resources.getString(title)
    }

    private fun setTakeAwayAddressComment(comment: String?) {
        // Clearing first means a null comment leaves the view empty instead of keeping the
        // previous text.
        binding.addressComment.clearStrings()
        comment?.let {
            binding.addressComment.addTextString(it)
        }
        binding.addressComment.applyTexts()
    }

    fun setAddressInfoListener(listener: CheckoutAddressListener) {
        this.listener = listener
    }

    fun setView(cart: Cart?, pageType: String) {
        // let is called without a safe call, so it also runs for a null cart or a null transport
        // method. Both fall into the else branch and show the delivery layout.
        cart?.transportMethod.let {
            if (it != null) {
                // Any other view type makes the button visible but leaves the address fields as
                // they were.
                binding.addressInfoButton.visibility = View.VISIBLE
                when {
                    it.getViewType() == ViewType.STANDARD -> {
                        setDeliveryAddress(cart?.address)
                    }
                    it.getViewType() == ViewType.STATIC_MAP -> {
                        setTakeAwayAddress(cart?.address, cart?.shop?.address, pageType)
                    }
                }
            } else {
                setDeliveryAddress(cart?.address)
            }
        }
        // The target depends on the captured cart's view type at tap time. STATIC_MAP reports the
        // shop, and anything else, including a null cart, goes to the delivery address callback.
        binding.addressInfoButton.singleClick {
            when {
                cart?.transportMethod?.getViewType() == ViewType.STATIC_MAP -> {
                    listener?.onTakeAwayAddressClicked(cart?.shop)
                }
                else -> {
                    listener?.onDeliveryAddressClicked()
                }
            }
        }
    }
}
