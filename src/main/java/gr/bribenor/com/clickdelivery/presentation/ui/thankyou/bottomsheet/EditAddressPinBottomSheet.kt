/*
 * Shows an order address in a bottom sheet and reports a confirmation through a callback.
 * newInstance places a parcelable OrderInfoItemView.ViewModel in the fragment arguments.
 * onViewCreated reads it back into the address view and attaches the submit listener. Submit
 * invokes the callback and then dismisses the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.EditAddressPinSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView

class EditAddressPinBottomSheet : BottomSheetFragment<EditAddressPinSheetBinding>() {

    companion object {
        private const val ORDER_INFO_VIEW_MODEL = "order_info_view_model"

        /**
         * Passing the view model through arguments makes it readable in setupOrderAddress once the
         * view is created.
         */
        fun newInstance(orderInfoItemViewViewModel: OrderInfoItemView.ViewModel) =
            EditAddressPinBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ORDER_INFO_VIEW_MODEL, orderInfoItemViewViewModel)
                }
            }
    }

    /**
     * Null until setCallback is called; submit then only dismisses the sheet.
     */
    private var callback: (() -> Unit)? = null

    override fun inflate(inflater: LayoutInflater) = EditAddressPinSheetBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    private fun init() {
        setupOrderAddress()
        setupListeners()
    }

    private fun setupListeners() {
        setupSubmitButtonListener()
    }

    private fun setupOrderAddress() {
        // If the argument is missing, the address view keeps whatever it showed before.
        arguments?.getParcelable<OrderInfoItemView.ViewModel>(ORDER_INFO_VIEW_MODEL)?.let {
            binding?.orderInfoAddress?.setViewModel(it)
        }
    }

    private fun setupSubmitButtonListener() {
        binding?.submitButton?.setOnClickListener {
            // The callback runs before onSafeDismiss, so it runs while the sheet is still shown.
            callback?.invoke()
            onSafeDismiss()
        }
    }
}
