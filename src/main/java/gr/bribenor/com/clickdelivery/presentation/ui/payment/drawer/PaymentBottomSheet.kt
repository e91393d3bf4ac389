/*
 * Shows a bottom sheet listing payment methods. newInstance packs the methods, an optional order
 * attribute id and an optional selected value into the fragment arguments, and onViewCreated reads
 * them back. The selection listener is resolved in onAttach and cleared in onDetach, so it is
 * already set when onViewCreated checks it. With both the methods and a listener present, the
 * sheet posts a page-type event, builds the list adapter and sets the tip text visibility.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PaymentMethodsBottomSheetBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import reminders.OrderAttribute

class PaymentBottomSheet :
    BottomSheetFragment<PaymentMethodsBottomSheetBinding>() {

    companion object {
        private const val ARGS_PAYMENT_METHODS = "args_payment_methods"

        fun newInstance(
            viewPaymentMethods: List<PaymentMethodAdapter.ViewPaymentMethod>,
            orderAttributeId: String? = null,
            selectedValue: OrderAttribute.Value? = null
        ): PaymentBottomSheet {
            val fragment = PaymentBottomSheet()
            val args = Bundle()
            // Stored as a Parcelable array. readArguments keeps only the entries of the expected
            // type.
            args.putParcelableArray(ARGS_PAYMENT_METHODS, viewPaymentMethods.toTypedArray())
            args.putString("args_order_attribute_id", orderAttributeId)
            args.putParcelable("args_order_attribute_selected_value", selectedValue)
            fragment.arguments = args
            return fragment
        }
    }

    override val shouldShowShadow: Boolean = true

    override val paddingTop: Int = AppUtils.convertDpToPixel(22)

    override val contentMatchParent: Boolean = true

    override val isHalfScreen = false

    private var viewPaymentMethods: List<PaymentMethodAdapter.ViewPaymentMethod> = listOf()

    private var orderAttributeId: String? = null
    private var selectedValue: OrderAttribute.Value? = null

    private var paymentMethodsListener: PaymentMethodAdapter.PaymentMethodListener? = null

    private fun readArguments() {
        val viewPaymentMethodsParcelable = arguments
            ?.getParcelableArray(ARGS_PAYMENT_METHODS)

        // A missing array gives an empty list, which makes onViewCreated dismiss the sheet.
        viewPaymentMethods = viewPaymentMethodsParcelable
            ?.filterIsInstance<PaymentMethodAdapter.ViewPaymentMethod>() ?: listOf()

        orderAttributeId = arguments?.getString("args_order_attribute_id")
        selectedValue = arguments?.getParcelable("args_order_attribute_selected_value")
    }

    override fun inflate(inflater: LayoutInflater): PaymentMethodsBottomSheetBinding =
        PaymentMethodsBottomSheetBinding.inflate(inflater)

    private fun setupPaymentMethodsRecyclerView() {
        val paymentMethodsAdapter =
            PaymentMethodAdapter(
                paymentMethodsListener,
                orderAttributeId,
                selectedValue
            )
        // toMutableList hands the adapter a new list, separate from the viewPaymentMethods field.
        paymentMethodsAdapter.setNotOptional(viewPaymentMethods.toMutableList())
        val layoutManager = LinearLayoutManager(context)

        // If the view binding is null, none of the list setup runs.
        binding?.let { binding ->
            binding.paymentRecyclerView.layoutManager = layoutManager
            // A zero change duration redraws changed rows at once, without the change animation.
            binding.paymentRecyclerView.itemAnimator?.changeDuration = 0L
            binding.paymentRecyclerView.adapter = paymentMethodsAdapter
        }
    }

    private fun setupTipInfo() {
        // The tip text is shown only when an order attribute id was passed: newInstance(methods)
        // leaves it null, so the text is hidden.
        binding?.tipInfoTextView?.isVisible = orderAttributeId != null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null when the host context does not implement the
        // interface.
        paymentMethodsListener = context as? PaymentMethodAdapter.PaymentMethodListener
        val fragmentParent = parentFragment
        // A parent fragment that implements the listener replaces the context listener, so it
        // takes precedence.
        if (fragmentParent is PaymentMethodAdapter.PaymentMethodListener) {
            paymentMethodsListener = fragmentParent
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener means the sheet keeps no reference to its host after detaching.
        paymentMethodsListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the check below, because it fills viewPaymentMethods.
        readArguments()

        // Either an empty method list or no listener closes the sheet, and the event and list
        // setup are skipped.
        if (viewPaymentMethods.isEmpty() || paymentMethodsListener == null) {
            dismissAllowingStateLoss()
            return
        }
        EventBus.getDefault().post(PageTypeEvent("checkout_payment_methods"))

        setupPaymentMethodsRecyclerView()

        setupTipInfo()
    }
}
