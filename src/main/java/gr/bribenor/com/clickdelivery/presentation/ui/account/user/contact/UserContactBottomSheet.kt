/*
 * Shows a bottom sheet with contact options for live chat and phone. Its title, subtitle and
 * visible rows depend on a ContactSource stored in the fragment arguments. newInstance packs the
 * mode, an optional store phone and an optional order id into those arguments. onViewCreated then
 * runs init, which sets the title, the subtitle and the option rows in turn. The host registers
 * Callbacks through setCallbacks, and they are cleared in onDetach. Each row click dismisses the
 * sheet with ACCEPT before calling the matching callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.binding.BottomSheetContactBinding
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.contact.ContactPresenter.ContactSource
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class UserContactBottomSheet : BottomSheetFragment<BottomSheetContactBinding>() {

    companion object {

        private const val ARG_CONTACT_MODE = "arg_contact_mode"
        private const val ARG_STORE_PHONE = "arg_store_phone"
        private const val ARG_ORDER_ID = "arg_order_id"

        /**
         * init reads the mode back with getParcelable and falls back to THANK_YOU, not to this
         * USER_ACCOUNT default, when the argument is missing.
         */
        fun newInstance(
            mode: ContactSource = ContactSource.USER_ACCOUNT,
            storePhone: String? = null,
            orderId: Long? = null
        ) = UserContactBottomSheet().apply {
            arguments = bundleOf(
                ARG_CONTACT_MODE to mode,
                ARG_STORE_PHONE to storePhone,
                ARG_ORDER_ID to orderId
            )
        }
    }

    /**
     * In both methods orderId is null unless a positive id was passed to newInstance.
     */
    interface Callbacks {
        fun onContactLiveChatClicked(orderId: Long?)
        fun onContactPhoneClicked(orderId: Long?, phoneNumber: String)
    }

    /**
     * Kept only until onDetach, so a host that attaches again must call setCallbacks again or
     * clicks will reach no one.
     */
    private var callbacks: Callbacks? = null

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    override fun inflate(inflater: LayoutInflater): BottomSheetContactBinding {
        return BottomSheetContactBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that has no context when it is created is dismissed at once, allowing state
        // loss.
        if (context == null)
            dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDetach() {
        this.callbacks = null
        super.onDetach()
    }

    private fun init() {
        // Missing arguments or a missing mode both yield THANK_YOU.
        val mode = arguments?.getParcelable<ContactSource>(ARG_CONTACT_MODE) ?: ContactSource.THANK_YOU
        setupTitle(mode)
        showSubtitle(mode)
        setupContactOptions(mode)
    }

    private fun isPhoneHidden(): Boolean {
        // Queried afresh on each call; the result is not cached here.
        return gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags.getInstance().isCompanyPhoneHidden()
    }

    /**
     * The two rows are set up independently, and each decides its own visibility.
     */
    private fun setupContactOptions(mode: ContactSource) {
        setupContactHelpCenter(mode)
        setupContactPhone(mode)
    }

    private fun setupContactPhone(mode: ContactSource) {
        // Bundle.getLong returns 0 when the id was never set or was passed as null, so takeIf
        // turns it into null before the phone callback.
        val orderId = arguments?.getLong(ARG_ORDER_ID)?.takeIf { it > 0 }
        // Without a store phone the company call centre number is used. For example, newInstance()
        // with no phone still shows the row in USER_ACCOUNT mode unless that number is blank or
        // the remote flag hides it.
        val storePhone = arguments?.getString(ARG_STORE_PHONE) ?: AppConfig.GET_COMPANY_CALL_CENTER()
        var shouldShow = true

        when (mode) {
            ContactSource.USER_ACCOUNT -> {
                // In USER_ACCOUNT mode the remote flag hides the row even when a store phone was
                // passed.
                shouldShow = !storePhone.isNullOrBlank() && !isPhoneHidden()
                binding?.phoneContainer?.isVisible = shouldShow
                if (shouldShow.not()) return
            }

            ContactSource.THANK_YOU -> {
                // In THANK_YOU mode the remote flag is not consulted; only a blank number hides
                // the row.
                shouldShow = storePhone!!.isNotBlank()
                binding?.phoneContainer?.isVisible = shouldShow
                if (shouldShow.not()) return
                binding?.phoneContactTextView?.text =
                    context?.getString(
                        StringResources.thankyou_contact_drawer_cta_phone
                    )
            }
        }

        // Reached only when the row is shown, because the early returns above leave a hidden
        // container with no click handler.
        binding?.phoneContainer?.singleClick {
            onSafeDismiss(BottomSheetAction.ACCEPT)
            callbacks?.onContactPhoneClicked(orderId, storePhone)
        }
    }

    private fun setupContactHelpCenter(mode: ContactSource) {
        binding?.apply {
            when (mode) {
                ContactSource.USER_ACCOUNT -> {
                    // A null provisioning counts as chat disabled.
                    val isChatEnabled = SessionManager.getInstance().provisioning?.isChatEnabled == true
                    helpCenterContainer.isVisible = isChatEnabled
                    divider.isVisible = isChatEnabled
                    // Only reads the property; the click handler below is still set
                    if (isChatEnabled.not()) returnTransition
                }

                ContactSource.THANK_YOU -> {
                    chatContactTextView.text =
                        context?.getString(
                            StringResources.thankyou_contact_drawer_cta_chat
                        )
                }
            }

            helpCenterContainer.singleClick {
                onSafeDismiss(BottomSheetAction.ACCEPT)
                // The order id is read from the arguments when the row is clicked, with the same
                // rule that turns zero into null as the phone row.
                val orderId = arguments?.getLong(ARG_ORDER_ID)?.takeIf { it > 0 }
                callbacks?.onContactLiveChatClicked(orderId)
            }
        }
    }

    private fun setupTitle(mode: ContactSource) {
        binding?.bottomSheetTitle?.let {
            // The text becomes null if the context is gone.
            it.text = when (mode) {
                ContactSource.USER_ACCOUNT -> {
                    context?.getString(StringResources.drawer_contact)
                }

                ContactSource.THANK_YOU -> {
                    context?.getString(
                        StringResources.thankyou_contact_drawer_title
                    )
                }
            }
        }
    }

    private fun showSubtitle(mode: ContactSource) {
        binding?.bottomSheetSubtitle?.apply {
            // The subtitle is visible only in THANK_YOU mode.
            visibility = when (mode) {
                ContactSource.USER_ACCOUNT -> View.GONE
                ContactSource.THANK_YOU -> View.VISIBLE
            }
        }
    }
}
