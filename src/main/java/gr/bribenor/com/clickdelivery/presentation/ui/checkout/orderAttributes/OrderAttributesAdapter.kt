/*
 * Shows the checkout order attributes as a list of rows, each drawn either as a checkbox row or as
 * a horizontal strip of value buttons with an optional save-tip checkbox, and reports every tap to
 * a single Listener. Binding reads the caller-set fields paymentMethod, savedTipKey and
 * isUserLoggedIn, so they must be set before the list is bound or rebound. Each select-button row
 * builds its own nested ValuesAdapter, seeds its selectedValue and then hands it the filtered
 * values. Both adapters share animateTip, which controls whether the selected value's animation
 * plays.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.orderAttributes

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.payment.PaymentMethod2 as PaymentMethod
import app.ui.binding.ListItemOrderAttributeValueBinding
import app.ui.binding.OrderAttributeItemBinding
import reminders.OrderAttribute
import theme.ThemeHelper

class OrderAttributesAdapter(private val listener: Listener) : BaseRecyclerAdapter<OrderAttribute>() {
    /**
     * Set to true by a save-tip click or a value tap, and read by ValueViewHolder. It starts false
     * and is only ever set to true, so after the first interaction every later bind of a selected
     * value plays its animation.
     */
    private var animateTip = false
    /**
     * Read at bind time together with payment support to decide whether the save-tip checkbox
     * shows, so a change only appears after a rebind.
     */
    var isUserLoggedIn: Boolean = false

    /**
     * All rows inflate the same layout, and onBindData shows either the checkbox part or the
     * values part.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OrderAttribute> {
        val binding  =  OrderAttributeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttributeViewHolder(binding)
    }

    /**
     * An attribute whose payment_methods list does not contain this value, or is null, is treated
     * as unsupported when bound.
     */
    var paymentMethod: PaymentMethod? = null
    /**
     * The save-tip checkbox is checked only when this is non-null and equals the key of the
     * attribute's selected value.
     */
    var savedTipKey: String? = null

    inner class AttributeViewHolder(private val itemViewBinding: OrderAttributeItemBinding) : BaseViewHolder<OrderAttribute>(itemViewBinding) {

        /**
         * A null item leaves the row as it was.
         */
        override fun onBindData(item: OrderAttribute?) {
            item?.let { orderAttribute ->

                val containerView = itemViewBinding.root

                // background depends on the item's position in the list
                when {
                    // Position is found with == against the first and last elements, so an
                    // attribute equal to the first element gets the top style even if it sits
                    // elsewhere.
                    data.size == 1 -> {
                        setupSingleItemLayout()
                    }
                    orderAttribute == data.first() -> {
                        setupFirstItemBackground()
                    }
                    orderAttribute == data.last() -> {
                        setupLastItemBackground()
                    }
                    else -> {
                        setupItemBackground()
                    }
                }

                itemViewBinding.title.setTranslatableText(orderAttribute.messages?.title)
                itemViewBinding.subtitle.setDescriptionText(orderAttribute.messages?.subtitle ?: "")
                itemViewBinding.imageView.loadRectImage(
                    orderAttribute.messages?.icon,
                    priority = Priority.IMMEDIATE
                )
                // For example, a null payment_methods gives null == true, which is false, so the
                // row is unsupported.
                val isPaymentMethodSupported = orderAttribute.payment_methods?.contains(paymentMethod) == true

                if (orderAttribute.type == OrderAttribute.SelectionType.CHECKBOX.value) {
                    // Checkbox type
                    itemViewBinding.subtitle.visible((orderAttribute.messages?.subtitle?.length ?: 0) > 0)
                    itemViewBinding.valuesRecyclerView.visible(false)
                    // String.toBoolean is true only for "true", ignoring case, so a null or any
                    // other selected value leaves the box unchecked.
                    itemViewBinding.checkbox.isChecked = orderAttribute.selected?.toBoolean() ?: false
                    // The checkbox cannot take the tap itself, so the whole row's click handler
                    // below decides its state.
                    itemViewBinding.checkbox.isClickable = false
                    itemViewBinding.checkbox.isFocusable = false
                    // Save tip is hidden here and, with no attribute passed, its checkbox ends up
                    // unchecked.
                    setupSaveTip(false)
                    // Set listeners
                    containerView.singleClick {
                        // Unsupported: report an all-null selection and force the box back to
                        // unchecked.
                        if (!isPaymentMethodSupported) {
                            listener.onSelectedAttribute(null, null, null)
                            itemViewBinding.checkbox.isChecked = false
                        } else {
                            // pick the value that toggles the current selection
                            listener.onSelectedAttribute(orderAttribute, null, orderAttribute.values?.firstOrNull {
                                // For example, selected "true" means current true, so this finds
                                // the value whose value reads false; if none matches, null is
                                // passed as the value.
                                it?.value?.toBoolean() == !(orderAttribute.selected?.toBoolean() ?: false)
                            })
                        }
                    }

                    itemViewBinding.checkbox.visible(true)

                } else {
                    // Select buttons layout
                    itemViewBinding.subtitle.visible(true)
                    itemViewBinding.checkbox.visible(false)
                    itemViewBinding.valuesRecyclerView.visible(true)
                    // The save-tip controls show only when the payment method supports the
                    // attribute and the user is logged in.
                    setupSaveTip(isPaymentMethodSupported && isUserLoggedIn, orderAttribute)

                    // A fresh nested adapter is built on every bind, so its callbacks capture this
                    // bind's attribute and support flag.
                    val adapter = ValuesAdapter(object : ValueSelectListener {
                        override fun onSelectedValue(value: OrderAttribute.Value) {
                            if (!isPaymentMethodSupported) {
                                // Unsupported taps send no attribute, only its id in the selected
                                // slot, together with the tapped value.
                                listener.onSelectedAttribute(null, orderAttribute.id, value)
                            } else {
                                // Tapping the value that is already selected sends a null value,
                                // which deselects it.
                                if (value.value == orderAttribute.selected) {
                                    listener.onSelectedAttribute(orderAttribute, null, null)
                                } else {
                                    // Haptic feedback fires only when a different value is chosen.
                                    ViewHelper.makeHapticFeedback(containerView.context)
                                    listener.onSelectedAttribute(orderAttribute, null, value)
                                }
                            }
                        }
                    })

                    val manager = LinearLayoutManager(containerView.context, LinearLayoutManager.HORIZONTAL,  false)
                    itemViewBinding.valuesRecyclerView.apply {
                        layoutManager = manager
                        this.adapter = adapter
                    }
                    itemViewBinding.valuesRecyclerView.itemAnimator = LottieItemAnimator()
                    // Set before the values are handed over so the first bind of each button
                    // already knows which one is selected.
                    adapter.selectedValue = orderAttribute.selected
                    // values equal to "0" are not shown as buttons
                    val values = orderAttribute.values?.filter { it?.value != "0" }?.toMutableList() ?: mutableListOf()
                    // These dp margins are added on top of the layout's own margins in
                    // ValueViewHolder. A null first or last entry takes no margin and is then
                    // dropped by filterNotNull.
                    values.firstOrNull()?.marginLeft = 8
                    values.lastOrNull()?.marginRight = 8
                    adapter.set(values.filterNotNull())
                }
            }
        }

        /**
         * A lone row is rounded on all corners and uses the last-row divider style.
         */
        private fun setupSingleItemLayout() {
            itemViewBinding.root.setBackgroundResource(Drawables.background_color_main_radius_12dp)
            setupLastItemOrderAttributeDivider()
        }

        /**
         * The top row is rounded on top and keeps a visible divider below it.
         */
        private fun setupFirstItemBackground() {
            itemViewBinding.root.setBackgroundResource(Drawables.background_color_main_radius_top_12dp)
            setupOrderAttributeDivider()
        }

        /**
         * Middle rows get a plain colour with no rounded corners.
         */
        private fun setupItemBackground() {
            itemViewBinding.root.background =
                ColorDrawable(
                    ThemeHelper.getThemeColor(
                        itemViewBinding.root.context,
                        ColorResources.colorMainBackground
                    )
                )
            setupOrderAttributeDivider()
        }

        /**
         * The bottom row is rounded at the bottom.
         */
        private fun setupLastItemBackground() {
            itemViewBinding.root.setBackgroundResource(Drawables.background_color_main_radius_bottom_12dp)
            setupLastItemOrderAttributeDivider()
        }

        /**
         * Painting the divider in the main background colour makes it blend into the row, and it
         * is inset on both sides.
         */
        private fun setupLastItemOrderAttributeDivider() {
            itemViewBinding.divider.setBackgroundColor(
                ThemeHelper.getThemeColor(
                    itemViewBinding.root.context,
                    ColorResources.colorMainBackground
                )
            )
            itemViewBinding.divider.setMargins(itemViewBinding.root.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing),
                itemViewBinding.root.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing),
                itemViewBinding.root.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing),
                0
            )
        }

        /**
         * Visible divider in the secondary background colour, inset on one side only.
         */
        private fun setupOrderAttributeDivider() {
            itemViewBinding.divider.setBackgroundColor(
                ThemeHelper.getThemeColor(
                    itemViewBinding.root.context,
                    ColorResources.colorSecondaryBackground
                )
            )
            itemViewBinding.divider.setMargins(itemViewBinding.root.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing),
                itemViewBinding.root.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing),
                0,
                0
            )
        }

        // region to show or hide the save tip checkbox
        private fun setupSaveTip(
            needToSaveTip: Boolean,
            orderAttribute: OrderAttribute? = null
        ) {
            itemViewBinding.saveTipCheckbox.visible(needToSaveTip)
            // With no attribute or no saved key this is always false.
            itemViewBinding.saveTipCheckbox.isChecked = savedTipKey != null && savedTipKey == orderAttribute?.selectedValue?.key
            // The listeners are set again on every bind, replacing those left by the row this
            // holder showed before.
            itemViewBinding.saveTipCheckbox.setOnClickListener {
                animateTip = true
                listener.onSaveTipClicked(orderAttribute)
            }
            itemViewBinding.saveTipDescription.setOnClickListener {
                // performClick toggles the checkbox and runs its click listener, so tapping the
                // text behaves like tapping the box.
                itemViewBinding.saveTipCheckbox.performClick()
            }
            itemViewBinding.saveTipDescription.visible(needToSaveTip)
            itemViewBinding.saveTipDescription.text = itemViewBinding.saveTipDescription.context.getString(StringResources.save_tip)
        }

        //endregion
    }
    /**
     * onSelectedAttribute takes the attribute (null when the payment method does not support it),
     * its id only for unsupported button taps, and the chosen value (null to deselect).
     */
    interface Listener {
        fun onSelectedAttribute(data: OrderAttribute?, selected: String? = null, value: OrderAttribute.Value?)
        fun onSaveTipClicked(orderAttribute: OrderAttribute?)
    }

    interface ValueSelectListener {
        fun onSelectedValue(value: OrderAttribute.Value)
    }

    /**
     * Inner so that its rows can read and set the outer adapter's animateTip.
     */
    inner class ValuesAdapter(private val listener: ValueSelectListener) : BaseRecyclerAdapter<OrderAttribute.Value>() {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OrderAttribute.Value> {
            val binding =  ListItemOrderAttributeValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ValueViewHolder(binding)
        }

        inner class ValueViewHolder(private val itemViewBinding: ListItemOrderAttributeValueBinding) : BaseViewHolder<OrderAttribute.Value>(itemViewBinding) {
            /**
             * The margins from the inflated layout are captured once, so each bind can reset to
             * them and the extra dp margins do not pile up on recycled views.
             */
            private val baseLeftMargin = (itemViewBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            private val baseRightMargin = (itemViewBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0

            override fun onBindData(item: OrderAttribute.Value?) {
                item?.let { value ->
                    val root = itemViewBinding.root
                    // Reset to the base margins first, because a recycled view may still carry the
                    // extra margin of an edge item.
                    root.setMargins(
                        baseLeftMargin,
                        (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                        baseRightMargin,
                        (root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                    )
                    // Only the first value has marginLeft set (8 dp), and it is converted to
                    // pixels and added to the base left margin.
                    value.marginLeft?.let {
                        root.setMargins(
                            baseLeftMargin + AppUtils.convertDpToPixel(it.toInt()),
                            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                        )
                    }

                    // The left margin set just above is read back and kept while the right one is
                    // widened.
                    value.marginRight?.let {
                        root.setMargins(
                            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                            baseRightMargin + AppUtils.convertDpToPixel(it.toInt()),
                            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                        )
                    }
                    // Compared with equals against the outer attribute's selected value.
                    if (value.value != selectedValue) {
                        itemViewBinding.textView.setTextColor(ThemeHelper.getThemeColor(root.context, ColorResources.colorTextPrimary))
                        root.background = ContextCompat.getDrawable(root.context, Drawables.order_attribute_value_bg)
                        itemViewBinding.addRemoveIcon.setImageDrawable(ContextCompat.getDrawable(root.context, Drawables.ic_add_icon))
                        itemViewBinding.textView.contentDescription = value.description
                    } else {
                        itemViewBinding.lottieAnimationView.apply {
                            // The animation resource depends on the button's position.
                            this.setAnimation(loadRiderTipAnimationBasedOnPosition(bindingAdapterPosition))
                            // The animation plays only once the user has interacted with a tip
                            // value or the save-tip checkbox.
                            if (animateTip) {
                                this.playAnimation()
                            }
                        }
                        itemViewBinding.textView.setTextColor(ThemeHelper.getThemeColor(root.context, ColorResources.colorTextPrimaryReversed))
                        root.background = ContextCompat.getDrawable(root.context, Drawables.order_attribute_value_bg_selected)
                        itemViewBinding.addRemoveIcon.setImageDrawable(ContextCompat.getDrawable(root.context, Drawables.ic_remove_icon))
                        // Selected buttons announce a checked state built from the value's
                        // description.
                        itemViewBinding.textView.contentDescription = root.context.getString(StringResources.product_details_tier_checked_accessibility, value.description)
                    }

                    itemViewBinding.textView.text = value.description
                    root.singleClick {
                        // Set before the callback, so the rebind that follows the selection plays
                        // the animation.
                        animateTip = true
                        listener.onSelectedValue(value)
                    }
                }
            }
        }

        private fun loadRiderTipAnimationBasedOnPosition(bindingAdapterPosition: Int): Int {
            // For example, 0 gives small and 2 gives large, while 3, any higher position and
            // NO_POSITION all fall to extra large.
            return when(bindingAdapterPosition) {
                3 -> RawRes.rider_tip_extral_large
                2 -> RawRes.rider_tip_large
                1 -> RawRes.rider_tip_medium
                0 -> RawRes.rider_tip_small
                else -> RawRes.rider_tip_extral_large
            }
        }

        /**
         * Holds the attribute's selected string. It is set by AttributeViewHolder before
         * set(values) is called.
         */
        var selectedValue: Any? = null
    }
}
