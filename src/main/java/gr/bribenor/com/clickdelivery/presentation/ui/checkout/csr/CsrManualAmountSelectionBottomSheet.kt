/*
 * Lets the user pick a donation amount for a Provisioning.Csr from the full list of amounts. The
 * Csr comes from the arguments, and its amounts feed a CsrAmountAdapter that calls back
 * onClickedCsrAmount. The chosen amount is written to the Csr and reported to a weakly held
 * CsrDonateListener before the sheet closes. The sheet also listens for resizing and, in full
 * screen, shows the cart title and updates the list header.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CsrManualAmountSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment.FullscreenListener
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.adapter.CsrAmountAdapter
import reminders.Provisioning
import java.lang.ref.WeakReference

class CsrManualAmountSelectionBottomSheet : BaseBottomSheetDialogFragment<CsrManualAmountSheetBinding>(), FullscreenListener, CsrAmountListener {

    companion object {
        private const val ARGS_CSR = "args_csr"
        fun newInstance(csr: Provisioning.Csr): CsrManualAmountSelectionBottomSheet {
            val sheet = CsrManualAmountSelectionBottomSheet()
            val args = Bundle()
            args.putParcelable(ARGS_CSR, csr)
            sheet.arguments = args
            return sheet
        }
    }

    /**
     * Weak, so the sheet never keeps the host alive; if the host has been collected, a pick only
     * dismisses the sheet.
     */
    private var listenerWeakRef : WeakReference<CsrDonateListener>? = null
    private var csr: Provisioning.Csr? = null

    /**
     * Built on first access with whatever csr holds at that moment, so readArguments must run
     * before initRecyclerView or the adapter gets null.
     */
    private val adapter: CsrAmountAdapter by lazy {
        CsrAmountAdapter(csr, this)
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding?.run {
            recyclerView.layoutManager = linearLayoutManager
            // A zero change duration makes rebound rows switch at once instead of cross-fading.
            recyclerView.itemAnimator?.changeDuration = 0

            recyclerView.adapter = adapter
        }
    }

    private fun readArguments() {
        csr = arguments?.getParcelable(ARGS_CSR)
    }

    override fun inflate(inflater: LayoutInflater): CsrManualAmountSheetBinding {
        return CsrManualAmountSheetBinding.inflate(inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listenerWeakRef = (context as? CsrDonateListener)?.run {
            WeakReference(this)
        }
        val parent = parentFragment
        if (parent is CsrDonateListener) {
            listenerWeakRef = WeakReference(parent)
        }
    }

    override fun onClickedCsrAmount(amount: Double) {
        // Tapping the amount that is already selected closes the sheet without notifying anyone.
        if (csr?.selectedAmount == amount) {
            dismissAllowingStateLoss()
        } else {
            // Read before the overwrite: a previous 0.0 followed by picking 5.0 gives false, and a
            // previous 2.0 followed by picking 5.0 gives true.
            val activeManual = csr?.selectedAmount != 0.0
            csr?.selectedAmount = amount
            listenerWeakRef?.get()?.onCsrDonateButtonClicked(csr, activeManual)
            dismissAllowingStateLoss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listenerWeakRef?.clear()
        listenerWeakRef = null
    }

    override fun onFullScreen() {
        setToolbarTitle(csr?.cartTitle ?: "")
        adapter.updateHeaderViewOnFullScreen()
    }

    /**
     * Nothing is undone here, so the title and header set in onFullScreen stay after the sheet
     * shrinks.
     */
    override fun onHalfScreen() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setBottomSheetResizeListener(this)
        initRecyclerView()
        // A Csr without amounts appends an empty list.
        adapter.appendData(csr?.amounts ?: emptyList())
    }
}
