/*
 * Shows a bottom sheet with one accessibility settings entry. Tapping it closes the sheet and
 * notifies whichever host implements AccessibilitySettingsListener. The host is looked up when the
 * fragment attaches and dropped when it detaches, so clicks outside that window reach no listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.accessibility

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.AccessibilitySettingsBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class AccessibilitySettingBottomSheet :
    BottomSheetFragment<AccessibilitySettingsBottomSheetBinding>() {

    private var listener: AccessibilitySettingsListener? = null

    override val paddingTop: Int = 0

    companion object {
        fun newInstance(): AccessibilitySettingBottomSheet =
            AccessibilitySettingBottomSheet()
    }

    private fun setOnClickListener() {
        binding?.accessibilitySettingsContainer?.singleClick {
            onSafeDismiss()
            listener?.onAccessibilitySettingsClicked()
        }
    }

    interface AccessibilitySettingsListener {
        fun onAccessibilitySettingsClicked()
    }

    override fun inflate(inflater: LayoutInflater): AccessibilitySettingsBottomSheetBinding {
        return AccessibilitySettingsBottomSheetBinding.inflate(inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting Activity is tried first. A parent fragment that also implements the
        // interface replaces it, so a nested sheet reports to its fragment rather than to the
        // Activity.
        listener = context as? AccessibilitySettingsListener
        (parentFragment as? AccessibilitySettingsListener)?.let {
            listener = it
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context the sheet dismisses itself and never wires the click listener.
        if (context == null) {
            dismissAllowingStateLoss()
            return
        }
        setOnClickListener()
    }
}
