/*
 * A bottom sheet that confirms removing a cart product or offer. newInstance puts a parcelable
 * ViewModel in the arguments. onViewCreated reads it back and wires the remove button to pass that
 * same product and offer to the callbacks and then dismiss. Callbacks are looked up on attach,
 * with the parent fragment taking priority over the host activity, and are cleared on detach. If
 * the ViewModel is missing, the sheet closes itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.product

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.ui.binding.RemoveItemBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import kotlinx.parcelize.Parcelize

class RemoveProductBottomSheet : BottomSheetFragment<RemoveItemBottomSheetBinding>() {

    private var callbacks: RemoveProductCallbacks? = null

    // UI Methods
    private fun parseExtras() {
        val viewModel: ViewModel? = arguments?.getParcelable(ARG_VIEW_MODEL)

        viewModel?.let { setupRemoveProductListener(it.product, it.offer) }
        if (viewModel == null) {
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun setupDismissDialogListener() {
        binding?.cancelButton?.setOnClickListener { onSafeDismiss() }
    }

    private fun setupRemoveProductListener(product: CartProduct?, offer: CartOffer?) {
        binding?.removeProductButton?.setOnClickListener {
            // callbacks is null when neither the activity nor the parent fragment implements the
            // interface. In that case the tap only closes the sheet.
            callbacks?.onRemoveItemButtonClicked(product, offer)
            onSafeDismiss()
        }
    }

    // General Methods
    override fun inflate(inflater: LayoutInflater): RemoveItemBottomSheetBinding = RemoveItemBottomSheetBinding.inflate(inflater)

    // Fragment Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? RemoveProductCallbacks
        // This check runs after the context cast, so a parent fragment that implements the
        // interface replaces the activity as the receiver.
        if (parentFragment is RemoveProductCallbacks) {
            callbacks = parentFragment as? RemoveProductCallbacks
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

    // Objects
    @Parcelize
    data class ViewModel(val product: CartProduct? = null, val offer: CartOffer? = null) : Parcelable

    // Callbacks
    interface RemoveProductCallbacks {
        fun onRemoveItemButtonClicked(product: CartProduct?, offer: CartOffer?)
    }

    // Companion
    companion object {
        /**
         * The same key is used to write the argument in newInstance and to read it in parseExtras.
         */
        private const val ARG_VIEW_MODEL: String = "view_model"

        fun newInstance(viewModel: ViewModel): RemoveProductBottomSheet {
            return RemoveProductBottomSheet().apply { arguments = bundleOf(ARG_VIEW_MODEL to viewModel) }
        }
    }
}
