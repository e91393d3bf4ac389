/*
 * Shows one list of delivery slot options in a RecyclerView and passes the option the user taps to
 * a SlotListener implemented by the fragment's context. The arguments carry the options, the
 * selected slot, a title and whether a toolbar is shown. With the toolbar, the view is not
 * full-screen and the list sits below it. Without it, the toolbar is hidden and the list has no
 * margins.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart3.DeliveryMethodOption
import app.cart3.SelectedTransportMethod
import app.ui.binding.TimeSlotListBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.margin
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.lang.ref.WeakReference
import theme.ThemeHelper

class TimeSlotFragment :
    BaseBindingFragment<TimeSlotListBinding>(),
    SlotOptionAdapter.SlotSelectionListener,
    CustomSimpleToolbar.ToolbarListener {

    private var selectedSlot: SelectedTransportMethod? = null
    /**
     * A weak reference, so selections are silently dropped once the host is cleared.
     */
    private var listenerWeakRef: WeakReference<SlotListener>? = null
    /**
     * Created on first access in initAdapter. It only receives selectedSlot because onViewCreated
     * assigns that first, and touching it earlier would pass null.
     */
    private val timeSlotAdapter by lazy { SlotOptionAdapter(this, selectedSlot) }
    private var shouldShowToolbar: Boolean = false
    override fun getScreenType(): String = "slots_explore"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument means no toolbar and a full-screen view.
        shouldShowToolbar = arguments?.getBoolean(ARG_SHOULD_SHOW_TOOLBAR) ?: false
        setViewFullScreen(!shouldShowToolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            val color = with(ThemeHelper) { it.getThemeColor(R.attr.colorMainBackground) }
            activity?.window?.statusBarColor = color
        }
        val timeSlots = arguments?.getParcelableArrayList<DeliveryMethodOption>(ARG_TIME_SLOT) ?: arrayListOf()
        selectedSlot = (arguments?.getParcelable(ARG_SELECTED_SLOT))
        // The context must implement SlotListener, otherwise this cast throws.
        listenerWeakRef = WeakReference(context as SlotListener)
        // Only an empty list shown with its own toolbar backs out, and setup still continues
        // below.
        if(timeSlots.isEmpty() && shouldShowToolbar) activity?.onBackPressed()
        setUpToolbar(arguments?.getString(ARG_SLOT_TITLE), shouldShowToolbar)
        initAdapter(timeSlots)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TimeSlotListBinding {
        return TimeSlotListBinding.inflate(inflater, container ,false)
    }

    private fun initAdapter(items: List<DeliveryMethodOption>) {
        binding?.timeSlotRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // Change animations finish instantly, so a row rebound after a selection does not
            // crossfade.
            itemAnimator?.changeDuration = 0
            adapter = timeSlotAdapter
        }
        // The adapter gets its own mutable copy rather than the argument list.
        timeSlotAdapter.setNotOptional(items.toMutableList())
    }

    /**
     * Hiding the toolbar also clears the list's margins. Showing it adds a top margin from
     * simple_toolbar_under_shadow_margin, which is read in pixels and converted with
     * AppUtils.convertPixelsToDp before margin is applied.
     */
    private fun setUpToolbar(title: String?, shouldShow: Boolean) {
        if (!shouldShow) {
            binding?.timeSlotToolbarView?.let { it.visible(false) }
            binding?.timeSlotRecyclerView?.let { it.margin(0f, 0f, 0f, 0f) }
            return
        }

        binding?.timeSlotToolbarView?.let { toolbar ->
            toolbar.visible(true)
            toolbar.enableElevation(true)
            toolbar.setToolBarTitleVisibility(true)
            toolbar.setToolBarTitle(title.orEmpty())
            toolbar.listener = this
        }
        binding?.timeSlotRecyclerView?.let {
            val marginTop = resources.getDimensionPixelSize(R.dimen.simple_toolbar_under_shadow_margin)
            it.margin(0f, AppUtils.convertPixelsToDp(marginTop), 0f, 0f)
        }
    }

    override fun onSubtitleClicked() {
        // no-op
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSlotSelected(selectedSlot: DeliveryMethodOption) {
        // Forwards the tapped option to the host only if it still exists.
        listenerWeakRef?.get()?.onSlotSelected(selectedSlot)
    }

    companion object {
        private const val ARG_SLOT_TITLE = "arg_slot_title"
        private const val ARG_SHOULD_SHOW_TOOLBAR = "arg_should_show_toolbar"
        private const val ARG_TIME_SLOT = "arg_time_slot"
        private const val ARG_SELECTED_SLOT = "arg_selected_slot"

        /**
         * The options are copied into an ArrayList because Bundle.putParcelableArrayList requires
         * one. The toolbar stays hidden unless requested.
         */
        fun newInstance(
            slotOptionList: List<DeliveryMethodOption>,
            selectedSlot: SelectedTransportMethod?,
            shouldShowToolbar: Boolean = false,
            slotTitle: String?
        ): TimeSlotFragment = TimeSlotFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_TIME_SLOT, ArrayList(slotOptionList))
                putParcelable(ARG_SELECTED_SLOT, selectedSlot)
                putBoolean(ARG_SHOULD_SHOW_TOOLBAR, shouldShowToolbar)
                putString(ARG_SLOT_TITLE, slotTitle)
            }
        }
    }

    /**
     * Implemented by the context hosting TimeSlotFragment to receive the tapped option.
     */
    interface SlotListener {
        fun onSlotSelected(selectedSlot: DeliveryMethodOption)
    }
}
