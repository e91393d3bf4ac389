/*
 * Shows a bottom sheet built from a parcelled ErrorData: a Lottie animation picked by status type,
 * a title, an HTML subtitle and up to two action buttons. The data is read from the fragment
 * arguments in onViewCreated, so the sheet is meant to be created through newInstance. Button taps
 * go to the host context when it implements ButtonActionListener. That listener is captured in
 * onAttach, held weakly and dropped in onDetach, so a tap after detach does nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.BottomSheetInfoGenericBinding
import assets.LottieAssets
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.data.model.response.Action
import gr.bribenor.com.clickdelivery.data.model.response.ComponentActionType
import gr.bribenor.com.clickdelivery.data.model.response.ComponentViewStatusType
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.lang.ref.WeakReference

class GenericInfoBottomSheet : BaseBottomSheetDialogFragment<BottomSheetInfoGenericBinding>() {

    /**
     * Set only by readArguments and stays null if the arguments lack the parcel. The sheet then
     * shows the ERROR animation, empty texts and configures no buttons.
     */
    private var genericErrorData: ErrorData? = null
    /**
     * Weak so the sheet does not keep the host alive; null when the host context does not
     * implement ButtonActionListener.
     */
    private var listener: WeakReference<ButtonActionListener>? = null

    companion object {
        private const val ARGS_ERROR_DATA = "args_error_date"

        /**
         * The ErrorData travels in the arguments Bundle so it survives fragment recreation; the
         * key must match the one readArguments reads.
         */
        fun newInstance(errorData: ErrorData) = GenericInfoBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_ERROR_DATA, errorData)
            }
        }
    }

    override fun inflate(inflater: LayoutInflater) = BottomSheetInfoGenericBinding.inflate(inflater)

    /**
     * Only a context implementing ButtonActionListener is kept; any other host leaves listener
     * null and button taps become no-ops.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? ButtonActionListener)?.let {
            listener = WeakReference(it)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener?.clear()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()

        // A missing componentView or a null status falls back to ERROR, which selects the time-out
        // animation.
        val status = genericErrorData?.componentView?.componentViewStatusType
                ?: ComponentViewStatusType.ERROR

        setLottieAnimation(status)
        binding?.scaTitleTextView?.text = genericErrorData?.componentView?.title ?: ""
        // The subtitle goes through AppUtils.fromHtml, so it may carry markup, while the title is
        // set as plain text.
        binding?.scaSubTitleTextView?.text =
            AppUtils.fromHtml(genericErrorData?.componentView?.subTitle ?: "")

        // The first action, if present, configures the main button; an empty list configures
        // nothing.
        genericErrorData?.componentView?.actionList?.let { actionList ->
            actionList.getOrNull(0)?.apply {
                binding?.mainActionButtonView?.let { enableActionButton(this, it) }
            }
        }

        // The second action configures the secondary button and later entries are ignored, so a
        // list of three actions yields two buttons.
        genericErrorData?.componentView?.actionList?.let { actionList ->
            if (actionList.size > 1) {
                actionList[1]?.apply {
                    binding?.secondaryActionButtonView?.let { enableActionButton(this, it) }
                }
            }
        }
    }

    private fun enableActionButton(action: Action, view: MainButtonView) {

        view.visible(true)

        view.setText(action.title ?: "")
        // An action without a type is styled as SECONDARY; PRIMARY restores the view's default
        // style and any other type leaves the style untouched.
        setButtonStyle(view, action.componentActionType ?: ComponentActionType.SECONDARY)
        // The listener is looked up at click time, so a host that has detached since setup
        // receives no call.
        view.setOnClickListener { listener?.get()?.onGenericInfoBottomSheetButtonActionListener(action) }
    }

    private fun readArguments() {
        genericErrorData = arguments?.getParcelable(ARGS_ERROR_DATA)
    }

    private fun setButtonStyle(view: MainButtonView?, type: ComponentActionType) {
        when (type) {
            ComponentActionType.PRIMARY -> view?.resetStyle()
            ComponentActionType.SECONDARY -> {
                view?.setColors(
                    ColorResources.colorSecondaryBackground,
                    ColorResources.colorTextPrimary
                )
            }
            else -> {
            }
        }
    }

    private fun setLottieAnimation(status: ComponentViewStatusType) {

        // SUCCESS, INFORMATION and ERROR each map to an asset; any other status reuses the ERROR
        // asset.
        val lottieAnimation = when (status) {
            ComponentViewStatusType.SUCCESS -> LottieAssets.ORDER_CONFIRMATION_LOTTIE
            ComponentViewStatusType.INFORMATION -> LottieAssets.EMPTY_STATE_LOTTIE
            ComponentViewStatusType.ERROR -> LottieAssets.ORDER_TIME_OUT_LOTTIE
            else -> LottieAssets.ORDER_TIME_OUT_LOTTIE
        }

        binding?.lottieAnimationView?.run {
            setAnimation(lottieAnimation)
            playAnimation()
            // Tapping the animation replays it.
            setOnClickListener { playAnimation() }
        }
    }

    /**
     * Implemented by the host context to receive the Action behind whichever button was tapped.
     */
    interface ButtonActionListener {

        fun onGenericInfoBottomSheetButtonActionListener(action: Action)
    }
}
