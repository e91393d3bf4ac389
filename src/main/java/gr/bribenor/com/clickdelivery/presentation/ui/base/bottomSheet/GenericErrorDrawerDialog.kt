/*
 * Bottom sheet that shows a title, a body text and a success or error Lottie animation, and is
 * closed by its single button. The factories store either strings or string resource ids, plus the
 * state, in the arguments bundle. onViewCreated reads them back into fields, wires the button and
 * then fills the views. The State enum goes into the bundle as a Parcelable that holds its name.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.GenericDrawerDialogErrorBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import assets.LottieAssets

class GenericErrorDrawerDialog : BaseBottomSheetDialogFragment<GenericDrawerDialogErrorBinding>() {

    private var bodyResource: Int? = null
    private var titleResource: Int? = null
    private var title: String? = null
    private var body: String? = null
    private var state: State = State.ERROR

    private fun readArguments() {
        // An absent state keeps the ERROR default.
        state = arguments?.getParcelable(ARGS_STATE) ?: state
        // -1 marks a resource argument that was not supplied
        bodyResource = arguments?.getInt(ARGS_MESSAGE_RESOURCE, -1) ?: bodyResource
        // Example: the string factory stores no resource ids, so getInt returns -1 here and both
        // resource fields end up null.
        if (bodyResource == -1) bodyResource = null
        titleResource = arguments?.getInt(ARGS_TITLE_RESOURCE, -1) ?: titleResource
        if (titleResource == -1) titleResource = null
        // With the resource factory these keys are absent, so getString returns null and the
        // fields keep their null defaults.
        body = arguments?.getString(ARGS_MESSAGE) ?: body
        title = arguments?.getString(ARGS_TITLE) ?: title
    }

    private fun setBody(resource: Int) {
        binding?.dialogBody?.text = getString(resource)
    }

    private fun setBody(text: String) {
        binding?.dialogBody?.text = text
    }

    private fun setImage() {
        binding?.apply {
            genericBottomSheetAnimationView.apply {
                // Only SUCCESS gets the confirmation animation; any other state shows the error
                // one.
                if (state == State.SUCCESS)
                    setAnimation(LottieAssets.ORDER_CONFIRMATION_LOTTIE)
                else
                    setAnimation(LottieAssets.ERROR_LOTTIE)
            }.playAnimation()
            genericBottomSheetAnimationView.visible(true)
        }
    }

    private fun setTitle(resource: Int) {
        binding?.dialogTitle?.text = getString(resource)
    }

    private fun setTitle(text: String) {
        binding?.dialogTitle?.text = text
    }

    /**
     * Resource text is set first and plain text second, so if a bundle held both, the string is
     * what shows.
     */
    private fun setUpView() {
        bodyResource?.let { setBody(it) }
        body?.let { setBody(it) }
        titleResource?.let { setTitle(it) }
        title?.let { setTitle(it) }
        setImage()
    }

    override fun inflate(inflater: LayoutInflater): GenericDrawerDialogErrorBinding {
        return GenericDrawerDialogErrorBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // The only exit wired here: the button dismisses with ACCEPT through onSafeDismiss.
        binding?.dialogBtn?.setOnClickListener { onSafeDismiss(BottomSheetAction.ACCEPT) }

        setUpView()
    }

    enum class State : Parcelable {
        SUCCESS, ERROR;

        class StateCreator : Parcelable.Creator<State> {
            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): State {
                // Reads back the name written by writeToParcel; a missing or unknown name throws.
                return valueOf(parcel.readString()!!)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {

            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }
    }

    companion object {

        private const val ARGS_MESSAGE = "args_message"
        private const val ARGS_MESSAGE_RESOURCE = "args_message_resource"
        private const val ARGS_TITLE_RESOURCE = "args_title_resource"
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_STATE = "args_state"


        /**
         * The title is always stored, so the title view is always set from it; a null body is
         * stored as null and leaves the body view as the layout defines it.
         */
        fun newInstance(title: String = "", body: String?, state: State = State.ERROR): GenericErrorDrawerDialog {
            val ft = GenericErrorDrawerDialog()
            val args = Bundle()
            args.putString(ARGS_TITLE, title)
            args.putString(ARGS_MESSAGE, body)
            args.putParcelable(ARGS_STATE, state)
            ft.arguments = args
            return ft
        }

        /**
         * Both ids are written as given; passing -1 for either would be read back as not supplied.
         */
        fun newInstance(titleResource: Int, bodyResource: Int, state: State = State.ERROR): GenericErrorDrawerDialog {
            val ft = GenericErrorDrawerDialog()
            val args = Bundle()
            args.putInt(ARGS_TITLE_RESOURCE, titleResource)
            args.putInt(ARGS_MESSAGE_RESOURCE, bodyResource)
            args.putParcelable(ARGS_STATE, state)
            ft.arguments = args
            return ft

        }

    }
}
