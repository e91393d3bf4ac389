/*
 * Supplies one tab per DeliveryMethodSlots entry, using the entry's title as the tab label. Each
 * tab is a TimeSlotFragment built from that entry's options, or an empty list when they are null,
 * together with the shared selectedSlot.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.cart3.DeliveryMethodSlots
import app.cart3.SelectedTransportMethod

/**
 * Behavior flag 1 is the library's resume-only-current-fragment mode, so only the visible page is
 * resumed.
 */
class SlotsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
    var fragmentsDataList: MutableList<DeliveryMethodSlots> = arrayListOf()

    override fun getCount(): Int {
        return fragmentsDataList.size
    }

    override fun getItem(pos: Int): Fragment {
        val slots = fragmentsDataList[pos]
        return TimeSlotFragment.newInstance(
            slotOptionList = slots.options ?: arrayListOf(),
            selectedSlot = selectedSlot,
            slotTitle = null
        )
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A null title shows as an empty tab label.
        return fragmentsDataList[position].title?.toString() ?: ""
    }

    /**
     * getItem reads this when a page's fragment is created, so it must be set before the pages are
     * built.
     */
    var selectedSlot: SelectedTransportMethod? = null
}
