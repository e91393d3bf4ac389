/*
 * Displays a list of Address rows with swipe-to-reveal delete and edit actions, building on
 * LoadingAdapter and SwipeRecyclerAdapter's view holder. createItemViewHolder inflates each row,
 * and onBindData fills in the street and area text, the label icon, the optional details line and
 * the serving badge, then wires click handlers that report back through a weakly held
 * AddressActionListener. The isServingMode flag is shared state read during binding and on clicks,
 * so it must be set before rows are bound for them to reflect it. set replaces one stored entry
 * matched by id, refreshes that row and closes open swipe items shortly afterwards.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.daimajia.swipe.SwipeLayout
import app.ui.binding.ListItemAddressBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.LoadingAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.SwipeRecyclerAdapter
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.lang.ref.WeakReference
import address.Address
import theme.ThemeHelper

/**
 * Adapter for address list
 */
class AddressListAdapter(addressActionListener: AddressActionListener) : LoadingAdapter<Address>() {

    /**
     * Callbacks to the screen: onAction carries delete or edit from the swipe buttons, and
     * onAddressClicked carries a row tap together with the position captured when the row was
     * bound.
     */
    interface AddressActionListener {
        fun onAction(address: Address, action: AddressItemAction)
        fun onAddressClicked(address: Address, position: Int)
    }

    // =========================================================================
    // MEMBERS
    // =========================================================================

    private val addressActionListener = WeakReference(addressActionListener)

    /**
     * When true, rows whose address is not served get a grey badge and text, a non-clickable root
     * and ignored taps; when false, every row has its badge hidden and is clickable.
     */
    private var isServingMode: Boolean = false

    // =========================================================================
    // COMPANION OBJECTS
    // =========================================================================

    companion object {
        /**
         * Milliseconds to wait after set before closing any open swipe rows.
         */
        private const val CLOSE_ITEM_DELAY: Long = 250L
    }

    // =========================================================================
    // ABSTRACT IMPLEMENTATIONS
    // =========================================================================

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // Every row uses the same swipe container id, whatever its position.
        return ViewIds.addressSwipeContainerView
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = ListItemAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AddressViewHolder(binding)
    }

    // =========================================================================
    // PUBLIC METHODS
    // =========================================================================

    override fun set(address: Address?) {
        // A null argument makes set a no-op.
        val addressPosition = address ?: return

        // Matches by id and skips null entries; indexOfFirst gives -1 when nothing matches, so an
        // address that is not already in the list is never added.
        val addressIndex = data.indexOfFirst { ad ->
            return@indexOfFirst ad != null && ad.id == address.id
        }

        if (addressIndex >= 0) {
            val oldAddress = data[addressIndex]

            // The stored isServed value wins over the incoming one, so updating an address through
            // set never changes its serving status.
            data[addressIndex] = addressPosition.copy(isServed = oldAddress?.isServed ?: false)

            notifyItemChanged(addressIndex)

            val handler = Handler(Looper.getMainLooper())

            // The close runs on the main thread 250 ms later, after notifyItemChanged has already
            // been issued.
            handler.postDelayed({ closeAllItems() }, CLOSE_ITEM_DELAY)
        }
    }

    /**
     * Only stores the flag and does not notify the adapter, so rows already on screen keep their
     * look until they are bound again.
     */
    fun setIsServingMode(isServingMode: Boolean) {
        this.isServingMode = isServingMode
    }

    inner class AddressViewHolder(private val itemViewBinding: ListItemAddressBinding) : SwipeRecyclerAdapter.SwipeViewHolder<Address>(itemViewBinding) {

        /**
         * Called on every bind, so listeners are replaced rather than stacked; address and
         * position are captured at bind time and stay the same until the row is rebound.
         */
        private fun handleListenerEvents(address: Address, position: Int) {
            itemViewBinding.addressDeleteView.singleClick {
                addressActionListener.get()?.onAction(address, AddressItemAction.ACTION_DELETE)
            }

            itemViewBinding.addressEditView.singleClick {
                addressActionListener.get()?.onAction(address, AddressItemAction.ACTION_EDIT)
            }

            itemViewBinding.addressContainerView.setOnLongClickListener {
                itemViewBinding.addressSwipeContainerView.open()

                // Returning true consumes the long press after opening the swipe layout.
                return@setOnLongClickListener true
            }

            // Acts as a toggle, closing the swipe layout when it is fully open and opening it in
            // any other state.
            itemViewBinding.settingsImageView.singleClick {
                if (itemViewBinding.addressSwipeContainerView.openStatus == SwipeLayout.Status.Open) {
                    itemViewBinding.addressSwipeContainerView.close()
                }
                else {
                    itemViewBinding.addressSwipeContainerView.open()
                }
            }

            itemViewBinding.addressContainerView.singleClick {
                // Example: with serving mode on and address.isServed false, the tap is ignored;
                // with serving mode off, the isServed check passes for every address, and itemView
                // must still be clickable.
                if (itemView.isClickable && (!isServingMode || address.isServed)) {
                    addressActionListener.get()?.onAddressClicked(address, position)
                }
            }
        }

        /**
         * Picks one of three looks: a served badge with primary text, a not-served badge with
         * secondary text and a non-clickable root, or no badge when serving mode is off.
         */
        private fun setIsAddressServingMode(address: Address, context: Context) {
            val binding = itemViewBinding

            if (isServingMode) {
                binding.badgeView.visible(true)

                if (address.isServed) {
                    ViewUtils.createCustomBadge(
                        binding.badgeView,
                        StringResources.address_is_serving,
                        ColorResources.badgeAddressIsServedBgColor,
                        ColorResources.colorTextGreen
                    )

                    binding.addressDescriptionTextViewView.setTextColor(
                        ThemeHelper.getThemeColor(
                            context,
                            ColorResources.colorTextPrimary
                        )
                    )
                    binding.areaDescriptionTextView.setTextColor(
                        ThemeHelper.getThemeColor(
                            context,
                            ColorResources.colorTextPrimary
                        )
                    )

                    binding.root.isClickable = true
                }
                else {
                    ViewUtils.createCustomBadge(
                        binding.badgeView,
                        StringResources.address_is_not_serving,
                        ColorResources.colorSecondaryBackground,
                        ColorResources.colorTextSecondary
                    )

                    binding.addressDescriptionTextViewView.setTextColor(
                        ThemeHelper.getThemeColor(
                            context,
                            ColorResources.colorTextSecondary
                        )
                    )
                    binding.areaDescriptionTextView.setTextColor(
                        ThemeHelper.getThemeColor(
                            context,
                            ColorResources.colorTextSecondary
                        )
                    )

                    binding.root.isClickable = false
                }
            }
            else {
                binding.badgeView.visible(false)

                binding.root.isClickable = true
            }
        }

        /**
         * A partial address hides the details line. Otherwise up to four formatted parts are
         * collected in a fixed order: doorbell, floor, phone, then comments.
         */
        private fun setPartialAddress(address: Address, context: Context) {
            if (address.isPartial()) {
                itemViewBinding.addressDetailsTextView.visible(false)
            }
            else {
                val details = arrayListOf<String>()

                if (address.doorbellName.isNotBlank()) {
                    context.resources?.getString(StringResources.address_details_doorbell, address.doorbellName)?.let {
                        details.add(it)
                    }
                }

                if (address.floor.isNotBlank()) {
                    context.resources?.getString(StringResources.address_details_floor, address.floor)?.let {
                        details.add(it)
                    }
                }

                // Phones of five characters or fewer are left out; "12345" is skipped and "123456"
                // is shown.
                if (address.phone.length > 5) {
                    context.resources?.getString(StringResources.address_details_phone, address.phone)?.let {
                        details.add(it)
                    }
                }

                if (address.details.isNotBlank()) {
                    context.resources?.getString(StringResources.address_details_comments, address.details)?.let {
                        details.add(it)
                    }
                }

                // Parts are joined with ", ". With only a doorbell and a floor the line reads
                // "doorbell, floor"; with nothing filled in, the text is empty but the view is
                // still shown.
                itemViewBinding.addressDetailsTextView.text = details.joinToString(", ")

                itemViewBinding.addressDetailsTextView.visible(true)
            }
        }

        override fun onBindData(address: Address?) {
            // Register this row with the swipe item manager.
            mItemManger?.bindView(itemViewBinding.root, adapterPosition)

            address ?: return

            // Returning here leaves the row's listeners and text as they were from any earlier
            // bind.
            val context = itemViewBinding.root.context ?: return

            handleListenerEvents(address, adapterPosition)

            itemViewBinding.addressDescriptionTextViewView.run {
                visible(true)
                // The placeholder string is formatted with the street first and the number second;
                // the area line below uses area name, city and zip in that order.
                text = context.getString(StringResources.address_street_placeholder).format(
                    address.street,
                    address.streetNumber
                )
            }

            itemViewBinding.areaDescriptionTextView.run {
                visible(true)
                text = context.getString(StringResources.address_area_placeholder).format(
                    address.areaName,
                    address.city,
                    address.zip
                )
            }

            itemViewBinding.addressTypeImageView.setImageResource(ViewHelper.drawableRes(address.label))

            setPartialAddress(address, context)
            // Serving mode is applied last, after the text and details are filled in, because it
            // changes the text colors and the root's clickability.
            setIsAddressServingMode(address, context)
        }
    }
}
