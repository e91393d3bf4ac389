/*
 * Drives SlotPresenter and TimeSlotPresenter through small recording views, and the slot adapter
 * and pager through Robolectric activities, to pin down how delivery slots are shown. openSlots
 * attaches a SlotScreen to a fresh SlotPresenter before calling openNextScreen, so whatever the
 * presenter reports lands in that view's fields. openTabs does the same for
 * TimeSlotPresenter.setUpView with a SlotTabs view. The last two tests build a themed activity
 * first, because the adapter row and the slot fragment need a real context and host to inflate
 * against.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots

import app.cart3.DeliveryMethod
import app.cart3.DeliveryMethodOption
import app.cart3.DeliveryMethodSlots
import app.cart3.SelectedTransportMethod
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotActivityView
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotView
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.TimeSlotPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.SlotOptionAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.SlotsPagerAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.TimeSlotFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The delivery-slot choice of the checkout: which slot screen opens for a delivery method, and
 * which tab the slot tabs open on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SlotChoiceTest {

    /**
     * Records which screen the presenter asks for. errors counts onError calls, and simpleList or
     * pager keeps the list last handed over; each stays null when its route is never taken. The
     * loading callbacks are ignored.
     */
    private class SlotScreen : SlotActivityView {
        var errors = 0
        var simpleList: List<DeliveryMethodOption>? = null
        var pager: List<DeliveryMethodSlots>? = null
        override fun onError() { errors++ }
        override fun onOpenSlotSimpleList(slotList: List<DeliveryMethodOption>) { simpleList = slotList }
        override fun onOpenSlotPager(slotList: List<DeliveryMethodSlots>) { pager = slotList }
        override fun dismissLoading() {}
        override fun showCancelableLoading() {}
        override fun showLoading() {}
    }

    /**
     * Records the tab setup: groups and tab keep the arguments of the last onAdapterSetUp call.
     * tab starts at -1, so a test can tell a missing call from a call that picks tab 0.
     */
    private class SlotTabs : ExploreTimeSlotView {
        var errors = 0
        var groups: List<DeliveryMethodSlots>? = null
        var tab = -1
        override fun onError() { errors++ }
        override fun onAdapterSetUp(timeSlotList: List<DeliveryMethodSlots>, selectedTabPosition: Int) {
            groups = timeSlotList
            tab = selectedTabPosition
        }
        override fun dismissLoading() {}
        override fun showCancelableLoading() {}
        override fun showLoading() {}
    }

    /**
     * Key, title and value are all the given text, so a slot can be matched by its value alone.
     */
    private fun option(value: String) = DeliveryMethodOption(key = value, title = value, value = value)

    private fun group(title: String, vararg values: String) =
        DeliveryMethodSlots(title, values.map { option(it) })

    /**
     * The view is attached before openNextScreen because the presenter reports its choice through
     * the attached view; the returned SlotScreen holds that report.
     */
    private fun openSlots(method: DeliveryMethod): SlotScreen {
        val screen = SlotScreen()
        SlotPresenter().apply { attachView(screen) }.openNextScreen(method)
        return screen
    }

    /**
     * A null selectedValue passes no selected method at all; otherwise the chosen slot is wrapped
     * as the option of a SelectedTransportMethod.
     */
    private fun openTabs(groups: List<DeliveryMethodSlots>, selectedValue: String?): SlotTabs {
        val tabs = SlotTabs()
        val selected = selectedValue?.let { SelectedTransportMethod(option = option(it)) }
        TimeSlotPresenter().apply { attachView(tabs) }.setUpView(groups, selected)
        return tabs
    }

    @Test
    fun aMethodWithoutSlotsIsAnError() {
        val screen = openSlots(DeliveryMethod(deliveryMethodSlots = null))

        assertEquals(1, screen.errors)
        assertNull(screen.simpleList)
        assertNull(screen.pager)
    }

    @Test
    fun oneSlotGroupOpensItsOptionsAsAList() {
        val screen = openSlots(DeliveryMethod(deliveryMethodSlots = listOf(group("Today", "18:00", "19:00"))))

        assertEquals(listOf("18:00", "19:00"), screen.simpleList?.map { it.value })
        assertNull(screen.pager)
        assertEquals(0, screen.errors)
    }

    @Test
    fun oneSlotGroupWithoutOptionsIsAnError() {
        val screen = openSlots(DeliveryMethod(deliveryMethodSlots = listOf(DeliveryMethodSlots("Today", null))))

        assertEquals(1, screen.errors)
        assertNull(screen.simpleList)
    }

    @Test
    fun severalSlotGroupsOpenAsTabs() {
        val groups = listOf(group("Today", "18:00"), group("Tomorrow", "12:00"))

        val screen = openSlots(DeliveryMethod(deliveryMethodSlots = groups))

        assertEquals(groups, screen.pager)
        assertNull(screen.simpleList)
    }

    @Test
    fun theTabsOpenOnTheGroupOfTheChosenSlot() {
        val groups = listOf(group("Today", "18:00"), group("Tomorrow", "12:00", "13:00"))

        // 13:00 is only in the second group, so the tabs open on index 1. 18:00 is in the first
        // group. A value found in no group, or no choice at all, falls back to 0.
        assertEquals(1, openTabs(groups, "13:00").tab)
        assertEquals(0, openTabs(groups, "18:00").tab)
        assertEquals(0, openTabs(groups, "09:00").tab)
        assertEquals(0, openTabs(groups, null).tab)
    }

    @Test
    fun noSlotGroupsIsAnErrorAndLeavesTheTabsEmpty() {
        val tabs = openTabs(emptyList(), "18:00")

        assertEquals(1, tabs.errors)
        // The presenter still hands the empty list to the view, so groups is set rather than left
        // null.
        assertTrue(tabs.groups!!.isEmpty())
    }

    @Test
    fun aSlotWithoutAnEnabledFlagCanBeChosen() {
        // The activity takes the application's theme before setup, so a theme is in place when the
        // adapter inflates its row from this context.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(RuntimeEnvironment.getApplication().applicationInfo.theme)
        }.setup().get()
        val chosen = mutableListOf<DeliveryMethodOption>()
        val slot = option("18:00")
        // The listener collects every option the adapter reports, and the second constructor
        // argument is left null. setNotOptional then supplies the single slot, which is built
        // without any enabled flag.
        val adapter = SlotOptionAdapter(object : SlotOptionAdapter.SlotSelectionListener {
            override fun onSlotSelected(option: DeliveryMethodOption) { chosen += option }
        }, null).apply { setNotOptional(mutableListOf(slot)) }
        // createViewHolder and bindViewHolder are called directly with a plain FrameLayout parent,
        // so no RecyclerView is needed. Idling the main looper runs any work the bind posted
        // before the click is performed.
        val row = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        shadowOf(Looper.getMainLooper()).idle()

        row.itemView.performClick()

        assertEquals(listOf(slot), chosen)
    }

    /**
     * Gives the slot fragment a host activity that is a TimeSlotFragment.SlotListener; the
     * selection callback does nothing here.
     */
    class SlotScreenHost : AppCompatActivity(), TimeSlotFragment.SlotListener {
        override fun onSlotSelected(selectedSlot: DeliveryMethodOption) {}
    }

    @Test
    fun aSlotTabWithoutOptionsLeavesTheSlotScreenOpen() {
        val host = Robolectric.buildActivity(SlotScreenHost::class.java).also {
            it.get().setTheme(RuntimeEnvironment.getApplication().applicationInfo.theme)
        }.setup().get()
        // getItem(0) builds the page for the only group, which has no options. commitNow attaches
        // it at once, so any reaction to the empty group happens before isFinishing is read.
        val page = SlotsPagerAdapter(host.supportFragmentManager).apply {
            fragmentsDataList = mutableListOf(DeliveryMethodSlots("Tomorrow", null))
        }.getItem(0)

        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        assertFalse(host.isFinishing)
    }
}
