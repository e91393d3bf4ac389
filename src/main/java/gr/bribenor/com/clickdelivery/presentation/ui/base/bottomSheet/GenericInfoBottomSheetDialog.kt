/*
 * Shows a plain information bottom sheet with a title, a description and one button, all taken
 * from arguments stored by newInstance. onViewCreated reads those arguments once, sets text and
 * visibility, and applies one shared alignment to both text views. The button dismisses the sheet
 * through the base class's onSafeDismiss with ACCEPT.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.binding.InfoDialogBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction

class GenericInfoBottomSheetDialog : BaseBottomSheetDialogFragment<InfoDialogBinding>() {

    companion object {
        private const val ARG_INFO_TITLE = "arg_info_title"
        private const val ARG_INFO_DESCRIPTION = "arg_info_description"
        private const val ARG_INFO_CENTER_ALIGNMENT = "arg_info_center_alignment"
        private const val ARG_INFO_BUTTON_TITLE = "arg_info_button_title"

        fun newInstance(
            infoTitle: String,
            infoDescription: String,
            alignCenter: Boolean = true,
            buttonTitle: String? = null
        ) = GenericInfoBottomSheetDialog().apply {
            // A null buttonTitle is stored as null, which setupButton treats as keeping the
            // layout's own button text.
            arguments = bundleOf(
                ARG_INFO_TITLE to infoTitle,
                ARG_INFO_DESCRIPTION to infoDescription,
                ARG_INFO_CENTER_ALIGNMENT to alignCenter,
                ARG_INFO_BUTTON_TITLE to buttonTitle,
            )
        }
    }

    override fun inflate(inflater: LayoutInflater) = InfoDialogBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    private fun setupView() {
        // getBoolean returns false for a missing key, so the true fallback applies only when
        // arguments are null; newInstance always stores a value, defaulting to true.
        val alignCenter = arguments?.getBoolean(ARG_INFO_CENTER_ALIGNMENT) ?: true
        setupTitle(alignCenter)
        setupDescription(alignCenter)
        setupButton()
    }

    private fun setupTitle(alignCenter: Boolean) {
        binding?.infoDialogTitleTextView?.apply {
            val titleText = arguments?.getString(ARG_INFO_TITLE) ?: ""
            text = titleText
            // An empty title hides its view, whereas the description is never hidden, even when
            // empty.
            isVisible = titleText.isNotEmpty()
            setupAlignment(this, alignCenter)
        }
    }

    private fun setupDescription(alignCenter: Boolean) {
        binding?.infoDialogDescriptionTextView?.apply {
            val descriptionText = arguments?.getString(ARG_INFO_DESCRIPTION) ?: ""
            text = descriptionText
            setupAlignment(this, alignCenter)
        }
    }

    private fun setupButton() {
        binding?.infoDialogButton?.apply {
            // Only a non-null title replaces the button text.
            arguments?.getString(ARG_INFO_BUTTON_TITLE)?.run {
                setText(this)
            }
            // Accepting is the only action offered, so every button tap reports ACCEPT.
            setOnClickListener { onSafeDismiss(BottomSheetAction.ACCEPT) }
        }
    }

    private fun setupAlignment(view: TextView, alignCenter: Boolean) {
        // True centers the text; false aligns it to the view's start edge, which follows the
        // layout direction.
        val alignmentValue =
            if (alignCenter) View.TEXT_ALIGNMENT_CENTER
            else View.TEXT_ALIGNMENT_VIEW_START

        view.textAlignment = alignmentValue
    }
}
