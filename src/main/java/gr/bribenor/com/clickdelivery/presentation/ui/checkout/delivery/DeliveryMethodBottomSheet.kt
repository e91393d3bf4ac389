/*
 * Bottom sheet that lists the cart's delivery methods and forwards the user's choice to a listener
 * set by the caller. setListener must be called before the view is created. The lazy adapter
 * captures the listener on first use in initAdapter, and a null listener at onViewCreated makes
 * the sheet dismiss itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart3.DeliveryMethod
import app.cart3.SelectedTransportMethod
import app.ui.binding.DeliveryTypeBottomSheetBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent

class DeliveryMethodBottomSheet : BaseBottomSheetDialogFragment<DeliveryTypeBottomSheetBinding>() {

    private var listener: DeliveryMethodListener? = null

    private val adapter by lazy {
        DeliveryMethodAdapter(listener)
    }

    interface DeliveryMethodListener {
        fun onDeliveryMethodSelected(selected: SelectedTransportMethod, fromSlotView: Boolean)
    }

    override fun inflate(inflater: LayoutInflater): DeliveryTypeBottomSheetBinding =
        DeliveryTypeBottomSheetBinding.inflate(inflater)

    override fun onDetach() {
        super.onDetach()
        // Only this fragment's reference is dropped. The adapter keeps the reference it captured
        // when it was created.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().post(ScreenLoadedEvent("delivery_method"))
        if (listener == null) {
            // initAdapter still runs after this call. With a null listener the adapter's rows skip
            // binding.
            dismissAllowingStateLoss()
        }
        initAdapter()
    }

    fun setListener(listener: DeliveryMethodListener) {
        this.listener = listener
    }

    private fun initAdapter() {
        val deliveryMethods: List<DeliveryMethod> =
            CartManager.getInstance().deliveryMethods

        adapter.set(deliveryMethods)

        val linearLayoutManager = LinearLayoutManager(context)
        binding?.run {
            deliveryTypeRecyclerView.layoutManager = linearLayoutManager
            // A zero change duration stops the change animation when the adapter rebinds all rows
            // after a tap.
            deliveryTypeRecyclerView.itemAnimator?.changeDuration = 0
            deliveryTypeRecyclerView.adapter = adapter
        }
    }

    companion object {
        fun newInstance() = DeliveryMethodBottomSheet()
    }
}
