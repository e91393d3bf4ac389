/*
 * Shows a swipeable list of addresses with a fixed header row at the top. Each address row turns
 * green when it matches the cart's selected address, and it passes row taps, edit taps and delete
 * taps to the listener and callbacks given to the constructor. setNotOptional puts the header in
 * front of the data. getItemViewType gives the header type 0 and every other item type 1, and
 * createItemViewHolder builds the matching view holder from that type. Rows that are not the
 * current location open by swipe or long press to show delete, and the start of each open or close
 * calls onSwipeContainerSwiped.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AddressBottomSheetItemBinding
import app.ui.binding.AddressListHeaderItemBinding
import com.daimajia.swipe.SwipeLayout
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.SwipeRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import theme.ThemeHelper
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import address.Address

/**
 * When addressSelectedListener is null, row taps and edit taps do nothing. The delete and swipe
 * callbacks run in every case.
 */
internal class AddressAdapter(private val addressSelectedListener: HomeAddressBottomSheet.AddressSelectionListener?,
                              private val onAddressDeleteButtonClicked: (Address) -> Unit,
                              private val onSwipeContainerSwiped: () -> Unit)
    : SwipeRecyclerAdapter<AddressAdapter.AddressListItem>(), SwipeAdapterInterface {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder<AddressListItem> {
        // Type 0 comes only from getItemViewType's header case, so any other type inflates an
        // address row.
        return if (viewType == 0) {
            val itemBinding = AddressListHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(itemBinding)
        } else {
            val itemBinding = AddressBottomSheetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AddressViewHolder(itemBinding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the header object maps to 0, so every AddressItem uses layout type 1.
        return when (data[position]) {
            is AddressListItem.AddressListHeader -> 0
            else -> 1
        }
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // Every position returns the same swipe container id, whatever its row type.
        return ViewIds.addressBottomSheetSwipeContainerView
    }

    override fun removeItem(item: AddressListItem?) {
        // The cast means only an AddressItem can be passed here.
        val addressItem = item as AddressListItem.AddressItem
        // The match uses domainAddress rather than the item itself, because AddressItem is not a
        // data class and a new wrapper would not equal the stored one. first throws if no stored
        // item holds an equal address.
        data.filterIsInstance<AddressListItem.AddressItem>().first { it.domainAddress == addressItem.domainAddress }.also { super.removeItem(it) }
    }

    override fun setNotOptional(data: MutableList<AddressListItem>) {
        // The header goes into the caller's own list at index 0, so every address sits one
        // position later in the adapter than in the list passed in.
        data.add(0, AddressListItem.AddressListHeader)
        super.setNotOptional(data)
    }

    inner class HeaderViewHolder(val itemViewBinding: AddressListHeaderItemBinding)
        : SwipeViewHolder<AddressListItem>(itemViewBinding) {

        /**
         * The header row shows static content only, so there is nothing to bind.
         */
        override fun onBindData(item: AddressListItem?) {}
    }

    inner class AddressViewHolder(private val itemViewBinding: AddressBottomSheetItemBinding)
        : SwipeViewHolder<AddressListItem>(itemViewBinding) {

        /**
         * onBindData never marks a current-location row as selected, so in practice this always
         * takes the disabled branch.
         */
        private fun bindCurrentLocation(isSelected: Boolean) {
            itemViewBinding.addressIcon.setImageResource(Drawables.ic_current_location)
            if (isSelected) {
                enableAddress()
            } else {
                disableAddress()
            }
        }

        private fun bindDefaultAddress(isSelected: Boolean, label: Address.AddressLabel?) {
            // The icon comes from the address label, which may be null.
            itemViewBinding.addressIcon.setImageResource(ViewHelper.drawableRes(label))
            if (isSelected) {
                enableAddress()
            } else {
                disableAddress()
            }
        }

        private fun disableAddress() {
            // Recycled holders may have been green before, so the default theme colors must be set
            // back here.
            itemViewBinding.addressTextView.setTextColor(ThemeHelper.getThemeColor(itemViewBinding.root.context, ColorResources.colorTextPrimary))
            itemViewBinding.addressDescription.setTextColor(ThemeHelper.getThemeColor(itemViewBinding.root.context, ColorResources.colorTextSecondary))
            itemViewBinding.addressAdditionalInfo.setTextColor(ThemeHelper.getThemeColor(itemViewBinding.root.context, ColorResources.colorTextSecondary))
            itemViewBinding.addressIcon.setTintColor(ColorResources.colorIconPrimary)
        }

        private fun enableAddress() {
            // One green color is shared by all three text views and the icon tint.
            val color = ThemeHelper.getThemeColor(itemViewBinding.root.context, ColorResources.colorTextGreen)
            itemViewBinding.addressTextView.setTextColor(color)
            itemViewBinding.addressDescription.setTextColor(color)
            itemViewBinding.addressAdditionalInfo.setTextColor(color)
            itemViewBinding.addressIcon.setTintColor(ColorResources.colorTextGreen)
        }

        private fun handleClickListeners(address: Address, isSelected: Boolean) {
            itemViewBinding.addressItemBottomSheetContainer.singleClick {
                // bindingAdapterPosition is read at tap time and counts the header, so the first
                // address reports position 1.
                addressSelectedListener?.onAddressSelected(address, bindingAdapterPosition)
            }
            itemViewBinding.bottomSheetAddressEditView.singleClick {
                addressSelectedListener?.onEditButtonClicked(address)
            }
            itemViewBinding.bottomSheetAddressDeleteView.singleClick {
                onAddressDeleteButtonClicked(address)
            }
            // Current-location rows cannot be swiped, so they never show the delete action.
            if (!address.isCurrentLocation) {
                with(itemViewBinding.addressBottomSheetSwipeContainerView) {
                    setSwipeEnabled(true)
                    // The selected address hides its delete button, so it cannot be deleted from
                    // this list.
                    itemViewBinding.bottomSheetAddressDeleteView.visibility = if (isSelected) View.GONE else View.VISIBLE //use handle visibility manually
                    itemViewBinding.addressItemBottomSheetContainer.setOnLongClickListener {
                        // A long press opens the swipe layout in the same way as a swipe gesture.
                        this.open()
                        return@setOnLongClickListener true
                    }
                    // Starting to open and starting to close both call the same callback, and the
                    // other swipe events are ignored.
                    addSwipeListener(object : SwipeLayout.SwipeListener {
                        override fun onStartOpen(layout: SwipeLayout?) {
                            onSwipeContainerSwiped()
                        }
                        override fun onStartClose(layout: SwipeLayout?) {
                            onSwipeContainerSwiped()
                        }
                        override fun onOpen(layout: SwipeLayout?) {}
                        override fun onClose(layout: SwipeLayout?) {}
                        override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {}
                        override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {}
                    })
                }
            } else {
                itemViewBinding.addressBottomSheetSwipeContainerView.setSwipeEnabled(false)
            }
        }

        /**
         * A non-partial address gets a comma-separated line of its optional details. A partial
         * address hides that line.
         */
        private fun setPartialAddress(address: Address, context: Context) {
            //Only non-partial addresses list their extra details
            if (!address.isPartial()) {
                val detailList = mutableListOf<String>()
                if (address.doorbellName.isNullOrBlank().not()) {
                    context.resources?.getString(StringResources.address_details_doorbell, address.doorbellName)?.let {
                        detailList.add(it)
                    }
                }
                if (address.floor.isNullOrBlank().not()) {
                    context.resources?.getString(StringResources.address_details_floor, address.floor)?.let {
                        detailList.add(it)
                    }
                }
                // Phones of five characters or fewer are left out. For example, "12345" is skipped
                // and "2101234567" is shown.
                if (address.phone.length > 5) {
                    context.resources?.getString(StringResources.address_details_phone, address.phone)?.let {
                        detailList.add(it)
                    }
                }
                if (address.details.isNullOrBlank().not()) {
                    context.resources?.getString(StringResources.address_details_comments, address.details)?.let {
                        detailList.add(it)
                    }
                }

                // If every detail is blank, the line is still shown, with empty text.
                itemViewBinding.addressAdditionalInfo.apply {
                    text = detailList.joinToString(", ")
                    visible(true)
                }
            } else {
                itemViewBinding.addressAdditionalInfo.visible(false)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindData(item: AddressListItem?) {
            // The header or any other non-address item returns here without binding.
            val addressItem = item as? AddressListItem.AddressItem ?: return
            addressItem.domainAddress?.let { address ->
                mItemManger?.bindView(itemViewBinding.root, bindingAdapterPosition)

                val selectedAddress = CartManager.getInstance().getSelectedAddress()
                // A current-location row never counts as selected, even when its id matches. For
                // example, selected id 7 and row id 7 with isCurrentLocation false gives true.
                val isSelected = selectedAddress != null && address.id == selectedAddress.id && address.isCurrentLocation.not()

                if (address.isCurrentLocation) {
                    bindCurrentLocation(isSelected)
                } else {
                    bindDefaultAddress(isSelected, address.label)
                }

                itemViewBinding.addressTextView.setHtml(ViewHelper.getDefaultAddressTitle(address))
                itemViewBinding.addressDescription.setHtml(ViewHelper.getDefaultAddressDescription(address))
                // The radio button mirrors the same selection result that drives the colors.
                itemViewBinding.addressRadio.isChecked = isSelected
                itemViewBinding.root.context?.let {
                    setPartialAddress(address, it)
                }
                // Listeners are set again on every bind, so their closures use this row's current
                // address and selection.
                handleClickListeners(address, isSelected)
            }
        }
    }

    sealed class AddressListItem {
        /**
         * A single shared header instance is used, which lets removeItem and the type checks
         * recognise it by type.
         */
        data object AddressListHeader : AddressListItem()
        class AddressItem(val domainAddress: Address) : AddressListItem()
    }
}
