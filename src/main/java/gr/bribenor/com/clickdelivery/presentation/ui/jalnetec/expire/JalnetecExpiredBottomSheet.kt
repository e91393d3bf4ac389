/*
 * Shows a bottom sheet whose single button closes it through the base class's onSafeDismiss; the
 * base class takes the view binding from inflate.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.expire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.JalnetecExpiredBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment

class JalnetecExpiredBottomSheet : BaseBottomSheetDialogFragment<JalnetecExpiredBottomSheetBinding>() {

    companion object {
        /**
         * Takes no arguments, so the sheet has no state to restore.
         */
        fun newInstance(): JalnetecExpiredBottomSheet {
            return JalnetecExpiredBottomSheet()
        }
    }

    override fun inflate(inflater: LayoutInflater): JalnetecExpiredBottomSheetBinding {
        return JalnetecExpiredBottomSheetBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips wiring the button when no binding exists.
        binding?.jalnetecExpiredBtn?.setOnClickListener {
            onSafeDismiss()
        }
    }
}
