/*
 * Shows the options of one tier selection as list rows, with checkboxes when the tier is optional
 * and radio buttons when it is required. The adapter copies the tier's selected codes into its own
 * list when it is built. Each row click changes that list, redraws every row with
 * notifyDataSetChanged and sends a copy of the list to onOptionsSelected. Prices and whether a row
 * can be enabled are read from tierObject.selectedCodes, not from the adapter's own list. The
 * clicked position is remembered so that accessibility focus goes back to the same row after the
 * redraw.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.HeaderFooterRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import product.ProductTierOption
import product.TierSelection

/**
 * Both callbacks default to doing nothing, so callers can pass only the ones they need.
 */
class TierOptionAdapter(
    private val tierObject: TierSelection,
    private val onOptionsSelected: (selectedOptionCodes: List<String>) -> Unit = {},
    private val onMaxSelectedOptionReached: () -> Unit = {}
) : HeaderFooterRecyclerAdapter() {

    // Set by a row click and cleared by the bind that restores focus to that row, so focus is
    // restored once per click.
    private var accessibilityFocusPosition: Int? = null

    // Order matters: for a required tier only the last code counts as selected.
    private val selectedCodes = mutableListOf<String>()
    private val optionsList: List<ProductTierOption> = tierObject.getAllAvailableOptions()

    init {
        selectedCodes.addAll(tierObject.getSelectedTierOptionCodes())

        // Optional tiers report their starting selection at once, even if it is empty; required
        // tiers report only after a click.
        if (tierObject.isOptional()) {
            onOptionsSelected(selectedCodes.toList())
        }
    }

    override fun getBaseItemCount(): Int = optionsList.size

    // Returns a copy, so callers cannot change the adapter's state through it.
    fun getSelectedCodes(): List<String> = selectedCodes.toList()

    // Payloads are ignored and every bind redraws the whole row; holders of other types are
    // skipped.
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as? OptionViewHolder)?.bind(position)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(LayoutIds.layout_menu_item_tier_option, parent, false)
        return OptionViewHolder(view)
    }

    private inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Every view lookup is nullable, so a layout without one of these ids just skips the steps
         * that use it.
         */
        private val optionCheckBox: CheckBox? = itemView.findViewById(ViewIds.option_check_box)
        private val optionRadioButton: RadioButton? = itemView.findViewById(ViewIds.option_radio_button)
        private val optionNameTextView: TextView? = itemView.findViewById(ViewIds.option_name_text_view)
        private val priceContainerLinearLayout: LinearLayout? =
            itemView.findViewById(ViewIds.price_container_linear_layout)
        private val optionPriceTextView: TextView? = itemView.findViewById(ViewIds.option_price_text_view)
        private val optionNotAvailableBadge: TextView? = itemView.findViewById(ViewIds.option_not_available_badge)
        private val optionItemDivider: View? = itemView.findViewById(ViewIds.option_item_divider)

        fun bind(position: Int) {
            val option = optionsList[position]

            updateDividersVisibility(position)
            optionNameTextView?.setTranslatableText(option.name)
            optionPriceTextView?.contentDescription = option.name

            if (tierObject.shouldShowPrice) {
                optionPriceTextView?.visibility = View.VISIBLE
                optionPriceTextView?.setProductPrice(option.getItemPrice(tierObject.selectedCodes))
            } else {
                optionPriceTextView?.visibility = View.GONE
                optionPriceTextView?.text = ""
            }

            // Replaces the name set above with the shown price; when prices are hidden the
            // description becomes the empty text.
            optionPriceTextView?.contentDescription = optionPriceTextView?.text

            val isSelected: Boolean
            if (tierObject.isOptional()) {
                optionRadioButton?.visibility = View.GONE
                optionCheckBox?.visibility = View.VISIBLE

                isSelected = selectedCodes.contains(option.code)
                optionCheckBox?.isChecked = isSelected
            } else {
                optionCheckBox?.visibility = View.GONE
                optionRadioButton?.visibility = View.VISIBLE

                // Marks only the code that equals the last one; for example, with selectedCodes
                // [a, b] only b's radio button is checked.
                isSelected = option.code == selectedCodes.lastOrNull()
                optionRadioButton?.isChecked = isSelected
            }

            // The name's content description tells screen readers whether the row is checked,
            // based on the isSelected value worked out above.
            if (option.canBeEnabled(tierObject.selectedCodes)) {
                optionCheckBox?.isEnabled = true
                optionCheckBox?.alpha = 1f
                optionNameTextView?.alpha = 1f
                optionNameTextView?.contentDescription = if (isSelected) {
                    itemView.context?.getString(
                        StringResources.product_details_tier_checked_accessibility,
                        option.name
                    )
                } else {
                    itemView.context?.getString(
                        StringResources.product_details_tier_unchecked_accessibility,
                        option.name
                    )
                }

                itemView.setOnClickListener {
                    accessibilityFocusPosition = position
                    if (tierObject.isOptional()) {
                        onOptionalProductClicked(option)
                    } else {
                        onRequiredProductClicked(option)
                    }
                }
                itemView.isClickable = true

                optionNotAvailableBadge?.let { badge ->
                    badge.visibility = View.GONE
                    ViewUtils.removeCustomBadge(badge)
                }
            } else {
                optionCheckBox?.isEnabled = false
                optionCheckBox?.alpha = 0.5f
                optionNameTextView?.alpha = 0.5f

                // Clearing the listener matters because recycled rows may still hold a listener
                // from an enabled option.
                itemView.setOnClickListener(null)
                itemView.isClickable = false
                optionNotAvailableBadge?.let { badge ->
                    badge.visibility = View.VISIBLE
                    ViewUtils.createCustomBadge(
                        ViewUtils.BadgeType.UNAVALIABLE_ITEM,
                        badge
                    )
                }
            }

            when {
                // Depends on the visibilities set above, so it must run after them; the badge wins
                // over the price with 4dp top padding, the price alone gets 8dp, and with neither
                // the container is hidden.
                optionNotAvailableBadge?.visibility == View.VISIBLE -> {
                    priceContainerLinearLayout?.visibility = View.VISIBLE
                    priceContainerLinearLayout?.setPadding(
                        priceContainerLinearLayout.paddingLeft,
                        AppUtils.convertDpToPixel(4),
                        priceContainerLinearLayout.paddingRight,
                        priceContainerLinearLayout.paddingBottom
                    )
                }
                optionPriceTextView?.visibility == View.VISIBLE -> {
                    priceContainerLinearLayout?.visibility = View.VISIBLE
                    priceContainerLinearLayout?.setPadding(
                        priceContainerLinearLayout.paddingLeft,
                        AppUtils.convertDpToPixel(8),
                        priceContainerLinearLayout.paddingRight,
                        priceContainerLinearLayout.paddingBottom
                    )
                }
                else -> {
                    priceContainerLinearLayout?.visibility = View.GONE
                }
            }

            // Only the row at the clicked position takes focus; the post waits until the view is
            // laid out again after notifyDataSetChanged.
            accessibilityFocusPosition?.let { pos ->
                if (position == pos) {
                    itemView.post {
                        itemView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                        itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                    accessibilityFocusPosition = null
                }
            }
        }

        private fun onOptionalProductClicked(option: ProductTierOption) {
            // The limit blocks only adding a new code, so deselecting still works; for example,
            // with a limit of 2 and [a, b] selected, clicking c only calls
            // onMaxSelectedOptionReached, while clicking a removes it.
            if (tierObject.hasMaximumSelectionReached(selectedCodes)
                && !selectedCodes.contains(option.code)) {
                onMaxSelectedOptionReached()
                return
            }
            if (selectedCodes.contains(option.code)) {
                selectedCodes.remove(option.code)
            } else {
                selectedCodes.add(option.code)
            }
            // A full redraw is needed because a change in one option can change the prices and
            // enabled state of other rows.
            this@TierOptionAdapter.notifyDataSetChanged()
            onOptionsSelected(selectedCodes.toList())
        }

        private fun onRequiredProductClicked(option: ProductTierOption) {
            // Clearing first keeps exactly one code; clicking the option that is already selected
            // keeps it selected and still sends the callback.
            selectedCodes.clear()
            selectedCodes.add(option.code)

            this@TierOptionAdapter.notifyDataSetChanged()
            onOptionsSelected(selectedCodes.toList())
        }

        private fun updateDividersVisibility(position: Int) {
            // Only the last option hides its divider, so rows bound in a different order still get
            // the right one.
            if (position == optionsList.size - 1) {
                // hide when last tier option
                optionItemDivider?.visibility = View.GONE
            } else {
                optionItemDivider?.visibility = View.VISIBLE
            }
        }
    }
}
