/*
 * Lets the user pick one of five address categories, each an inflated label item with an icon, a
 * text and a radio button, and reports the choice as an Address.AddressLabel. The constructors
 * fill the items' icons and texts and attach click handlers. Each click unchecks every item and
 * then checks and bolds the clicked one. Callers can preselect an item with
 * setDefaultSelectedAddressLabel and read the result back from the radio states with
 * getSelectedAddressLabel.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import app.ui.binding.AddressLabelItemBinding
import app.ui.binding.AddressLabelSelectionBinding
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleRes
import address.Address

class AddressTypeSelectionView : FrameLayout {
    /**
     * This initializer runs before any constructor body, so init() always finds the inflated
     * children; passing true attaches the inflated layout as this frame's child.
     */
    private val binding = AddressLabelSelectionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Delegates to the two-argument constructor, so every construction path runs init() exactly
     * once.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Nothing is checked after this runs, so until a click or setDefaultSelectedAddressLabel,
     * getSelectedAddressLabel falls back to PERSONAL.
     */
    private fun init() {
        setupPersonalAddressCategorySelection()
        setupHomeAddressCategorySelection()
        setupWorkAddressCategorySelection()
        setupFriendAddressCategorySelection()

        setupAddressCategorySelectionListeners()
        setupVeryFriendlyAddressCategorySelection()
    }

    private fun setupAddressCategorySelectionListeners() {
        val categorySelectionViews = listOf(
            binding.addressLabelOther,
            binding.addressLabelHome,
            binding.addressLabelWork,
            binding.addressLabelFriend,
            binding.addressLabelVeryFriendlyPlace
        )

        // A click clears all five items before checking the clicked one, so clicks alone leave at
        // most one item checked; clicking the already selected item keeps it selected.
        categorySelectionViews.forEach { currentCategorySelectionView ->
            currentCategorySelectionView.root.setOnClickListener {
                categorySelectionViews.forEach { categorySelectionView ->
                    deselectAddressLabel(categorySelectionView)
                }

                selectAddressLabel(currentCategorySelectionView)
            }
        }
    }

    /**
     * The "other" item maps to PERSONAL, the label getSelectedAddressLabel returns when none of
     * the other four radio buttons is checked.
     */
    private fun setupPersonalAddressCategorySelection() {
        binding.addressLabelOther.apply {
            addressLabelIcon.setImageResource(Drawables.ic_location)
            addressLabelTextView.text = context.getString(StringResources.address_label_other)
        }
    }

    private fun setupHomeAddressCategorySelection() {
        binding.addressLabelHome.apply {
            addressLabelIcon.setImageResource(Drawables.ic_home)
            addressLabelTextView.text = context.getString(StringResources.address_label_home)
        }
    }

    private fun setupWorkAddressCategorySelection() {
        binding.addressLabelWork.apply {
            addressLabelIcon.setImageResource(Drawables.ic_work)
            addressLabelTextView.text = context.getString(StringResources.address_label_work)
        }
    }

    private fun setupFriendAddressCategorySelection() {
        binding.addressLabelFriend.apply {
            addressLabelIcon.setImageResource(Drawables.ic_address_friendly)
            addressLabelTextView.text = context.getString(StringResources.address_label_friendly_place)
        }
    }

    private fun setupVeryFriendlyAddressCategorySelection() {
        binding.addressLabelVeryFriendlyPlace.apply {
            addressLabelIcon.setImageResource(Drawables.ic_heart)
            addressLabelTextView.text = context.getString(StringResources.address_label_very_friendly_place)
        }
    }

    /**
     * Pairs the radio state with the secondary text style; getSelectedAddressLabel reads only the
     * radio state.
     */
    private fun deselectAddressLabel(addressLabelBinding: AddressLabelItemBinding) {
        addressLabelBinding.apply {
            addressLabelRadioButton.isChecked = false
            TextViewCompat.setTextAppearance(addressLabelTextView, StyleRes.Text_Secondary)
        }
    }

    /**
     * Checks the radio button and switches the text to the bold style; it does not touch other
     * items.
     */
    private fun selectAddressLabel(addressLabelBinding: AddressLabelItemBinding) {
        addressLabelBinding.apply {
            addressLabelRadioButton.isChecked = true
            TextViewCompat.setTextAppearance(addressLabelTextView, StyleRes.Text_Bold)
        }
    }

    /**
     * Radio buttons are read in a fixed order and the first checked one wins, so if Home and Work
     * were both checked the result is HOME. The "other" button is never read, so PERSONAL is
     * returned both when it is checked and when nothing is.
     */
    fun getSelectedAddressLabel(): Address.AddressLabel {
        return if (binding.addressLabelHome.addressLabelRadioButton.isChecked) {
            return Address.AddressLabel.HOME
        } else if (binding.addressLabelWork.addressLabelRadioButton.isChecked) {
            return Address.AddressLabel.WORK
        } else if (binding.addressLabelFriend.addressLabelRadioButton.isChecked) {
            return Address.AddressLabel.FRIEND
        } else if (binding.addressLabelVeryFriendlyPlace.addressLabelRadioButton.isChecked) {
            return Address.AddressLabel.VERY_FRIENDLY
        } else {
            return Address.AddressLabel.PERSONAL
        }
    }

    /**
     * Only the matching item is checked and other items keep their state; null and PERSONAL fall
     * to the "other" item. Example: WORK checks the work item, and getSelectedAddressLabel then
     * returns WORK unless Home is also checked.
     */
    fun setDefaultSelectedAddressLabel(addressLabel: Address.AddressLabel?) {
        when (addressLabel) {
            Address.AddressLabel.HOME -> selectAddressLabel(binding.addressLabelHome)
            Address.AddressLabel.WORK -> selectAddressLabel(binding.addressLabelWork)
            Address.AddressLabel.FRIEND -> selectAddressLabel(binding.addressLabelFriend)
            Address.AddressLabel.VERY_FRIENDLY -> selectAddressLabel(binding.addressLabelVeryFriendlyPlace)
            else -> selectAddressLabel(binding.addressLabelOther)
        }
    }
}
