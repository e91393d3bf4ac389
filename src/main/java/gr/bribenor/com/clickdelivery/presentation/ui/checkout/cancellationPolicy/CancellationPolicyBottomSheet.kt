/*
 * Shows the cancellation terms from the session's provisioning messages in a bottom sheet, and
 * posts a tracking event each time its view is created. The title is kept in a field because
 * onFullScreen, which the base class calls once the resize listener is registered, moves it into
 * the toolbar and hides the in-body title.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CancellationPolicyBottomSheetBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import javax.inject.Inject

@AndroidEntryPoint
class CancellationPolicyBottomSheet :
    Hilt_CancellationPolicyBottomSheet<CancellationPolicyBottomSheetBinding>(),
    BaseBottomSheetDialogFragment.FullscreenListener {

    @Inject
    lateinit var eventBus: org.greenrobot.eventbus.EventBus
    /**
     * Empty until onViewCreated reads the provisioning title, so an earlier onFullScreen would set
     * a blank toolbar title.
     */
    private var title: String = ""

    private fun postCancellationOrderDrawerLoadedEvent() {
        eventBus.post(BlankTrackingEvent())
    }

    override fun inflate(inflater: LayoutInflater): CancellationPolicyBottomSheetBinding {
        return CancellationPolicyBottomSheetBinding.inflate(inflater)
    }

    override fun onFullScreen() {
        setToolbarTitle(title)
        binding?.titleTextView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postCancellationOrderDrawerLoadedEvent()
        setBottomSheetResizeListener(this)

        val messages = SessionManager.getInstance().provisioning?.messages
        // Missing provisioning or messages fall back to an empty title.
        title = messages?.cancellationTermsTitle ?: ""

        binding?.let { binding ->
            binding.titleTextView.text = title
            // The terms text is HTML, so it goes through AppUtils.fromHtml instead of being shown
            // as raw markup.
            binding.descriptionTextView.text = AppUtils.fromHtml(messages?.cancellationTerms)
            binding.closeBtn.setOnClickListener {
                onSafeDismiss()
            }
        }
    }

    override fun onHalfScreen() {}

    companion object {
        fun newInstance(): CancellationPolicyBottomSheet {
            return CancellationPolicyBottomSheet()
        }
    }
}
