/*
 * A bottom sheet where the user enters a free-text comment for a product or for the whole order,
 * or only reads one when the sheet is opened read-only. newInstance packs the initial text and two
 * flags into the arguments. onCreate reads the editable flag before the view exists, because
 * onCreateView and init both branch on it. On submit, the typed text goes to whichever Callbacks
 * was found in onAttach, and the sheet then dismisses itself.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import app.ui.binding.BottomSheetProductAddCommentsBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.SecondaryButtonView

class AddCommentsBottomSheet : BaseBottomSheetDialogFragment<BottomSheetProductAddCommentsBinding>() {

    private var callbacks: Callbacks? = null
    private var isEditable: Boolean = true

    companion object {

        private const val ARG_COMMENTS = "arg_comments"
        private const val ARG_IS_ORDER_COMMENT = "arg_is_order_comment"
        private const val ARG_IS_EDITABLE = "arg_is_editable"

        /**
         * The editable flag defaults to true, so existing callers get an editable sheet. The
         * comments may be null, which leaves the box showing its hint.
         */
        fun newInstance(comments: String?, isOrderComment: Boolean, isEditable: Boolean = true): AddCommentsBottomSheet =
            AddCommentsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMMENTS, comments)
                    putBoolean(ARG_IS_ORDER_COMMENT, isOrderComment)
                    putBoolean(ARG_IS_EDITABLE, isEditable)
                }
            }
    }

    interface Callbacks {
        fun submitComment(comments: String)
    }

    override fun inflate(inflater: LayoutInflater): BottomSheetProductAddCommentsBinding {
        return BottomSheetProductAddCommentsBinding.inflate(inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
        // Callbacks from the parent fragment take precedence over the host context
        (parentFragment as? Callbacks)?.let { callbacks = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getBoolean returns false when the key is missing, so the true fallback only
        // applies when arguments is null.
        isEditable = arguments?.getBoolean(ARG_IS_EDITABLE) ?: true

        if (context == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window resizes for the soft keyboard only when the text can be edited, since a
        // read-only sheet never brings up the keyboard.
        if (isEditable) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onSafeDismiss() {
        // Focus is cleared from the comment box before the base dismissal runs.
        binding?.productCommentBox?.setFocus(false)
        super.onSafeDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        setupTitleAndHint(arguments?.getBoolean(ARG_IS_ORDER_COMMENT) ?: false)
        setupPreviousComments(arguments?.getString(ARG_COMMENTS))
        setupSaveButtonListener()
        binding?.apply {
            closeButton.setDataModel(SecondaryButtonView.SecondaryButtonDataModel(title = resources.getString(StringResources.close)))
            // Exactly one of the two buttons is visible: Close when read-only, the add button when
            // editable.
            closeButton.isVisible = !isEditable
            productAddCommentButton.isVisible = isEditable
        }
    }

    private fun setupPreviousComments(comments: String?) {
        binding?.apply {
            productCommentBox?.let { commentBox ->
                if (!comments.isNullOrBlank()) commentBox.setCommentText(comments)
                if (isEditable) {
                    commentBox.requestFocus()
                } else {
                    // In read-only mode the existing text is shown, but the box accepts no input.
                    commentBox.disableInteraction()
                }
            }
        }
    }

    private fun setupSaveButtonListener() {
        binding?.productAddCommentButton?.setOnClickListener {
            submitComment()
        }
        binding?.closeButton?.setOnClickListener {
            // Close dismisses without calling submitComment, so nothing is reported to the
            // callbacks.
            onSafeDismiss()
        }
    }

    private fun setupTitleAndHint(isOrderComment: Boolean) {
        binding?.apply {
            if (isOrderComment) {
                title.text = resources.getString(StringResources.drawer_order_comment_title)
                productCommentBox.setCustomHint(resources.getString(StringResources.drawer_order_comment_placeholder))
            } else {
                title.text = resources.getString(StringResources.menu_item_comments)
                productCommentBox.setCustomHint(resources.getString(StringResources.menu_item_additional_information_hint))
            }
        }
    }

    private fun submitComment() {
        // If the binding is already gone, an empty string is reported rather than nothing.
        val comments = binding?.productCommentBox?.getCommentText() ?: ""
        // With no Callbacks found in onAttach, the text is dropped, but the sheet still dismisses.
        callbacks?.submitComment(comments)
        onSafeDismiss()
    }

}
