/*
 * Shows a category title and an HTML description in a bottom sheet whose OK button dismisses it.
 * The text lives in plain fields that newInstance fills and onViewCreated reads. When the sheet
 * grows to full screen, the title moves into the toolbar.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.InfoDialogViewBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class CategoryInfoBottomSheet :
    BaseBottomSheetDialogFragment<InfoDialogViewBinding>(), BaseBottomSheetDialogFragment.FullscreenListener {

    var title: String = ""
    var description: String = ""

    override fun inflate(inflater: LayoutInflater): InfoDialogViewBinding = InfoDialogViewBinding.inflate(inflater)

    /**
     * Configures this existing instance and returns it. It must run before onViewCreated, or the
     * empty defaults are shown.
     */
    fun newInstance(title: String, description: String) = this.apply {
        this.title = title
        this.description = description
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.okBtn?.setOnClickListener { dismiss() }
        setInfoDescription(description = description)
        setInfoTitle(title = title)

        setBottomSheetResizeListener(this)
    }

    private fun setInfoDescription(description: String) {
        // The description is rendered as HTML, while the title is set as plain text.
        binding?.infoDescription?.text =  AppUtils.fromHtml(description)
    }

    private fun setInfoTitle(title: String) {
        binding?.infoTitle?.text = title
    }

    override fun onHalfScreen() = Unit

    /**
     * onHalfScreen does nothing, so the body title stays hidden even if the sheet shrinks again.
     */
    override fun onFullScreen() {
        setToolbarTitle(title)
        binding?.infoTitle?.visible(isVisible = false)
    }
}
