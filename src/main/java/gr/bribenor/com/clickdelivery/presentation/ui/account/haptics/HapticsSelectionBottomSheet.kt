/*
 * Shows a two-option sheet for turning haptic feedback on or off. When the view is created it
 * checks the radio button that matches HapticsHelper's current state, and any later selection
 * writes the new state back and dismisses the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.haptics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.HapticsSelectionBottomSheetBinding
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.utils.HapticsHelper

class HapticsSelectionBottomSheet : BottomSheetFragment<HapticsSelectionBottomSheetBinding>() {

    override val paddingTop = 0

    override fun inflate(inflater: LayoutInflater) = HapticsSelectionBottomSheetBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // If the binding has no radio group, nothing is pre-checked and no listener is
            // attached.
            hapticsRadioGroup?.apply {
                val defaultId = if (HapticsHelper.areHapticsEnabled()) ViewIds.haptics_enabled_radio_button
                else ViewIds.haptics_disabled_radio_button
                // The current state is checked before the listener is attached, so this initial
                // selection does not save anything or close the sheet.
                check(defaultId)

                setOnCheckedChangeListener { _, id ->
                    HapticsHelper.setHapticsState(id == ViewIds.haptics_enabled_radio_button)
                    onSafeDismiss()
                }
            }
        }
    }

    companion object {
        fun newInstance() = HapticsSelectionBottomSheet()
    }
}
