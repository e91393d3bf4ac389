/*
 * Bottom sheet that lets the user choose between scanning a student pass with the camera and
 * typing it in by hand. On attach it takes its listener from the host context, but a parent
 * fragment that implements InputTypeCallbacks wins over the host. The listener is cleared on
 * detach. Each option posts a tracking event naming the method, forwards the choice to the
 * listener, and then dismisses the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.StudentPassInputTypeSelectionBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.tracker.ItemPageEvent
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class StudentPassInputTypeSelectionBottomSheet : BottomSheetFragment<StudentPassInputTypeSelectionBinding>() {

    /**
     * Stays null when neither the host nor the parent fragment implements the interface. In that
     * case a tap still posts the event and dismisses the sheet, but nothing opens.
     */
    private var callbacks: InputTypeCallbacks? = null

    override val paddingTop: Int
        get() = 0

    override fun inflate(inflater: LayoutInflater): StudentPassInputTypeSelectionBinding {
        return StudentPassInputTypeSelectionBinding.inflate(inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        callbacks = if (context is InputTypeCallbacks) context else null
        // A parent fragment implementing the callbacks takes precedence over the host
        if (parentFragment is InputTypeCallbacks) {
            callbacks = parentFragment as? InputTypeCallbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the sheet keeps no reference to its host after it detaches.
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCameraSelection()
        setupManualInputSelection()
    }

    // region Selection
    private fun setupCameraSelection() {
        binding?.cameraTextView?.singleClick {
            // The event is posted first and dismiss runs last, so the listener is called while the
            // sheet is still attached and callbacks is still set.
            postStudentVerificationMethodSelected("qrCode")

            callbacks?.openCamera()
            dismiss()
        }
    }

    private fun setupManualInputSelection() {
        binding?.manualInputTextView?.singleClick {
            postStudentVerificationMethodSelected("input")

            callbacks?.openManualInput()
            dismiss()
        }
    }

    /**
     * The method value ("qrCode" or "input") is posted with the fixed screen name
     * "user_student_landing" on the default EventBus, where any registered subscriber receives it.
     */
    private fun postStudentVerificationMethodSelected(method: String) {
        EventBus.getDefault().post(ItemPageEvent("user_student_landing", method))
    }
    // endregion Selection

    companion object {

        fun newInstance() = StudentPassInputTypeSelectionBottomSheet()
    }

    /**
     * StudentActivity implements this in the flow shown here and opens either the camera scan or
     * the manual input fragment.
     */
    interface InputTypeCallbacks {
        fun openCamera()
        fun openManualInput()
    }
}
