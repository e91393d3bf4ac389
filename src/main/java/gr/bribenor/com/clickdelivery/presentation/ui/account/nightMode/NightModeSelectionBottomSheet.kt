/*
 * Lets the user choose among four theme modes (light, night, system-follow, high contrast) in a
 * bottom sheet. When the view is created, it checks the radio button for the saved mode and then
 * listens for changes. Picking a different mode stores it in selectedNightMode, posts an
 * AppThemeEvent right away and closes the sheet. NightModeManager saves the mode and the listener
 * is told only later, in onDismiss, so nothing is saved while the sheet is still open. The
 * listener is set in onAttach, and a parent fragment that implements it takes precedence over the
 * host activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.nightMode

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import app.ui.binding.NightModeSelectionBottomSheetBinding
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.tracker.AppThemeEvent
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import gr.bribenor.com.clickdelivery.utils.NightModeManager.NightModeState

class NightModeSelectionBottomSheet : BottomSheetFragment<NightModeSelectionBottomSheetBinding>() {
  override val paddingTop = 0

  private var listener: NightModeSelectedListener? = null
  private var selectedNightMode: NightModeState? = null

  override fun inflate(inflater: LayoutInflater) = NightModeSelectionBottomSheetBinding
    .inflate(inflater)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    listener = context as? NightModeSelectedListener

    // The listener can be changed by the parentFragment.
    val trackableParentFragment = parentFragment as? NightModeSelectedListener
    // Only a parent fragment that implements the interface replaces the value; otherwise the
    // listener cast from the context stays.
    trackableParentFragment?.also {
      listener = it
    }
  }

  override fun onDetach() {
    super.onDetach()
    // With the reference gone, a dismiss that happens after detach calls no host.
    listener = null
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // This is null when the user reselected the saved mode or closed the sheet without choosing,
    // so nothing is saved and the listener is not called.
    selectedNightMode?.also {
      context?.also { ctx ->
        NightModeManager.setNightModeState(ctx, it)
      }
      listener?.onNightModeSelected()
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Without a context the saved mode cannot be read, so the sheet closes at once.
    val context = context ?: run {
      dismissAllowingStateLoss()
      return
    }

    binding?.nightModeRadioGroup?.also { radioGroup ->
      val savedNightMode = NightModeManager.getSavedNightModeState(context)

      when {
        savedNightMode == NightModeState.Light -> {
          radioGroup.check(ViewIds.light_mode_radio_button)
        }
        savedNightMode == NightModeState.Night -> {
          radioGroup.check(ViewIds.night_mode_radio_button)
        }
        savedNightMode == NightModeState.SystemFollow -> {
          radioGroup.check(ViewIds.system_follow_radio_button)
        }
        savedNightMode == NightModeState.HighContrast -> {
          radioGroup.check(ViewIds.high_contrast_mode_radio_button)
        }
      }

      // The saved mode is checked above, before this listener is attached, so restoring it does
      // not count as a user choice.
      radioGroup.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
        when (checkedId) {
          ViewIds.light_mode_radio_button -> triggerNightModeChange(context, NightModeState.Light)
          ViewIds.night_mode_radio_button -> triggerNightModeChange(context, NightModeState.Night)
          ViewIds.system_follow_radio_button -> triggerNightModeChange(context, NightModeState.SystemFollow)
          ViewIds.high_contrast_mode_radio_button -> triggerNightModeChange(context, NightModeState.HighContrast)
          else -> {
            // An id outside the four buttons closes the sheet and leaves the selection unchanged.
            onSafeDismiss()
          }
        }
      }
    }
  }

  private fun triggerNightModeChange(
    context: Context,
    selectedNightMode: NightModeState
  ) {
    // Reselecting the saved mode clears any pending choice, so onDismiss neither saves nor calls
    // back.
    if (selectedNightMode == NightModeManager.getSavedNightModeState(context)) {
      this.selectedNightMode = null
      onSafeDismiss()
    } else {
      this.selectedNightMode = selectedNightMode
      // The event is posted now, but the mode is saved only in onDismiss.
      EventBus.getDefault().post(AppThemeEvent(NightModeManager.getNightModeStateForEvent(selectedNightMode)))
      onSafeDismiss()
    }
  }

  interface NightModeSelectedListener {
    fun onNightModeSelected()
  }

  companion object {
    fun newInstance(): NightModeSelectionBottomSheet = NightModeSelectionBottomSheet()
  }
}
