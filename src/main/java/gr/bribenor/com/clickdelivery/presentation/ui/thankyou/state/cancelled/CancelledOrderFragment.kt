/*
 * Shows the order-cancelled screen. It reads a ViewOrder from its arguments and fills the title,
 * subtitle and contact block from it, using string resources when fields are missing. It plays a
 * Lottie animation after a delay and reports back-button presses to the host. The ViewOrder must
 * be supplied through newInstance, because init reads it back from the arguments with the same
 * key. The host activity receives button presses only if it implements OnCancelledOrderListener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.cancelled

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import assets.LottieAssets
import app.ui.binding.CancelledOrderBinding
import gr.bribenor.com.clickdelivery.Integers
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.order.accepted.OrderCancelledView
import app.order.accepted.ViewOrder

class CancelledOrderFragment : BaseBindingFragment<CancelledOrderBinding>(), OrderCancelledView {

    /**
     * Implemented by the hosting context; both back controls on this screen call its single
     * method.
     */
    interface OnCancelledOrderListener {
        fun onCancelledOrderButtonPressed()
    }

    companion object {

        private const val ARG_VIEW_ORDER_CANCELLED = "arg_view_order_cancelled"

        /**
         * The ViewOrder is stored as a Parcelable in the arguments bundle, so it survives the
         * fragment being recreated.
         */
        fun newInstance(viewOrder: ViewOrder): CancelledOrderFragment {
            val cancelledOrderFragment = CancelledOrderFragment()

            cancelledOrderFragment.arguments = Bundle().apply {
                putParcelable(ARG_VIEW_ORDER_CANCELLED, viewOrder)
            }

            return cancelledOrderFragment
        }
    }

    /**
     * Stays null when the host does not implement the listener, and then button presses do
     * nothing.
     */
    private var callbacks: OnCancelledOrderListener? = null

    /**
     * Lazy because resources are only reachable once the fragment is attached; it is first read
     * when the Lottie animation is scheduled.
     */
    private val animationDelay: Long by lazy {
        resources.getInteger(Integers.fragment_animation_duration).toLong()
    }

    // -----------
    // LIFECYCLE
    // -----------

    override fun getScreenType() = "order_confirmation"

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        CancelledOrderBinding.inflate(inflater, parent, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null instead of throwing when the context is not a listener.
        callbacks = context as? OnCancelledOrderListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, which is why the back button later needs a status-bar top
        // margin.
        setViewFullScreen(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreate because every setup step reads views through
        // binding.
        init()
    }

    override fun onDetach() {
        // Cleared before super so the fragment holds no reference to the detached host.
        callbacks = null
        super.onDetach()
    }

    // --------
    // SETUPS
    // --------

    private fun init() {
        // If the arguments are missing, every field below is null and the screen falls back to the
        // default resource texts with no order id.
        val viewOrder: ViewOrder? = arguments?.getParcelable(ARG_VIEW_ORDER_CANCELLED)
        setupTitle(viewOrder?.title)
        setupSubtitle(viewOrder?.subtitle)
        setupContactView(viewOrder?.orderId, viewOrder?.contactModel)
        setupLottie()
        binding?.backButton?.applyStatusBarTopMargin()
        setupListeners()
    }

    private fun setupListeners() {
        setupLottieListener()
        setupButtonListener()
    }

    private fun setupTitle(
        title: String?
    ) {
        binding?.cancelledOrderTextViewTitle?.let {
            // A server-provided title is rendered as HTML; only a null title uses the static
            // cancelled text.
            if (title != null) {
                it.setHtml(title)
            } else {
                it.setText(StringResources.order_status_cancelled_title)
            }
        }
    }

    private fun setupSubtitle(
        subtitle: String?
    ) {
        binding?.cancelledOrderTextViewSubtitle?.let {
            if (subtitle != null) {
                it.setHtml(subtitle)
            } else {
                it.setText(StringResources.order_status_cancelled_subtitle)
            }
        }
    }

    private fun setupContactView(
        orderId: Long?,
        contactModel: ContactView.ContactModel?
    ) {
        binding?.cancelledOrderContactView?.let {
            // The model is passed even when null, so ContactView decides its own empty state.
            it.initView(contactModel)
            // The order id is applied only when present; with no ViewOrder the contact view never
            // gets one.
            if (orderId != null) {
                it.setOrderId(orderId)
            }
        }
    }

    private fun setupLottie() {
        binding?.cancelledOrderAnimatedView?.let {
            it.setAnimation(LottieAssets.ORDER_CANCELLED_LOTTIE)
            // Playback waits for the fragment animation duration, for example 300 ms if the
            // integer is 300, so the animation starts after the screen transition rather than
            // during it.
            it.postDelayed({
                it.playAnimation()
            }, animationDelay)
        }
    }

    private fun setupLottieListener() {
        binding?.cancelledOrderAnimatedView?.let {
            // Tapping the animation replays it; singleClick is used instead of a plain listener.
            it.singleClick {
                it.playAnimation()
            }
        }
    }

    private fun setupButtonListener() {
        // Both back controls report the same event, so the host cannot tell which one the user
        // pressed.
        binding?.cancelledOrderButtonBack?.setOnClickListener {
            callbacks?.onCancelledOrderButtonPressed()
        }
        binding?.backButton?.singleClick {
            callbacks?.onCancelledOrderButtonPressed()
        }
    }
}
