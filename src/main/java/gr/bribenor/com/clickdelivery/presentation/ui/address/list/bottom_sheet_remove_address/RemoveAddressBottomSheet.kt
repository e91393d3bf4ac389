/*
 * Shows a bottom sheet that asks the user to confirm removing the Address passed in its arguments.
 * newInstance stores the address in the bundle, and onViewCreated reads it back and wires the
 * buttons. The remove button reports the address to the host's RemoveAddressCallbacks and then
 * closes the sheet, while the cancel button only closes it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list.bottom_sheet_remove_address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import app.ui.binding.RemoveAddressBottomSheetBinding
import address.Address

class RemoveAddressBottomSheet : BottomSheetFragment<RemoveAddressBottomSheetBinding>() {

    private var callbacks: RemoveAddressCallbacks? = null

    /**
     * Without an address in the arguments the sheet closes at once, using the dismiss that
     * tolerates state loss, and the remove button is never wired.
     */
    private fun parseExtras() {
        arguments?.getParcelable<Address>(ARG_ADDRESS)?.let { address ->
            setupRemoveAddressListener(address)
        } ?: dismissAllowingStateLoss()
    }

    private fun setupDismissDialogListener() {
        binding?.cancelButton?.setOnClickListener {
            onSafeDismiss()
        }
    }

    private fun setupRemoveAddressListener(address: Address) {
        binding?.removeAddressButton?.setOnClickListener {
            // The host is notified before the sheet is dismissed.
            callbacks?.onRemoveAddressButtonClicked(address)
            onSafeDismiss()
        }
    }

    override fun inflate(inflater: LayoutInflater): RemoveAddressBottomSheetBinding {
        return RemoveAddressBottomSheetBinding.inflate(inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is the fallback, and a parent fragment that implements
        // RemoveAddressCallbacks takes precedence over it. If neither implements it, callbacks
        // stays null and the remove button only dismisses.
        callbacks = context as? RemoveAddressCallbacks

        if (parentFragment is RemoveAddressCallbacks) {
            callbacks = parentFragment as? RemoveAddressCallbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parseExtras()
        setupDismissDialogListener()
    }

    companion object {

        private const val ARG_ADDRESS = "arg_address"

        fun newInstance(address: Address): RemoveAddressBottomSheet {
            return RemoveAddressBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ADDRESS, address)
                }
            }
        }
    }

    interface RemoveAddressCallbacks {
        fun onRemoveAddressButtonClicked(address: Address)
    }
}
