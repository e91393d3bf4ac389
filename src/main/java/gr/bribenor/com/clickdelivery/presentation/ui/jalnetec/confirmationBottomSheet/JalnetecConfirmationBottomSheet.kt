/*
 * A bottom sheet that asks the user to accept or reject a timed offer, showing its tiers, the shop
 * logo and a live countdown. newInstance packs the offer and logo into arguments that
 * onViewCreated reads back. The countdown text is refreshed from EventBus timer ticks received
 * between onStart and onStop. Accept, reject and back press all dismiss through onSafeDismiss, and
 * onBottomSheetDismiss turns the resulting action into calls on the listener given to
 * setRejectJalnetecListener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.confirmationBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import assets.LottieAssets
import app.ui.binding.JalnetecConfirmationBottomSheetBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import app.cart3.OffersInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class JalnetecConfirmationBottomSheet : BottomSheetFragment<JalnetecConfirmationBottomSheetBinding>(),
    BottomSheetFragment.BottomSheetListener {

    companion object {
        private const val JALNETEC = "jalnetec"
        private const val SHOP_LOGO = "shop_logo"

        /**
         * The offer is stored as a Parcelable and the logo as a nullable string, under the keys
         * above.
         */
        fun newInstance(jalnetec: OffersInfo, shopLogo: String?) =
            JalnetecConfirmationBottomSheet()
                .also {
                    val args = Bundle()
                    args.putParcelable(JALNETEC, jalnetec)
                    args.putString(SHOP_LOGO, shopLogo)
                    it.arguments = args
                }
    }

    /**
     * Stays null until setRejectJalnetecListener is called, and while it is null every dismissal
     * result is dropped.
     */
    private var jalnetecResultCallBack: JalnetecConfirmationListener? = null

    override val isHalfScreen = false
    override val shouldShowShadow = true
    override val paddingTop = AppUtils.convertDpToPixel(22)
    override val contentMatchParent = true

    override fun inflate(inflater: LayoutInflater) =
        JalnetecConfirmationBottomSheetBinding.inflate(inflater)

    /**
     * ACCEPT reports acceptance and any other action reports rejection; the dismiss callback
     * follows in both cases.
     */
    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
        if (bottomSheetDismissState == BottomSheetAction.ACCEPT) jalnetecResultCallBack?.onJalnetecAccepted()
        else jalnetecResultCallBack?.onJalnetecReject()
        jalnetecResultCallBack?.onJalnetecConfirmationDismiss()
    }

    override fun onDialogBackPressed(): Boolean {
        // A back press counts as a rejection.
        onSafeDismiss(BottomSheetAction.REJECT)
        return true
    }

    @Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        // Safe calls leave the text unchanged when the binding or the view is null.
        binding?.jalnetecTimerTextView?.text = getString(
            StringResources.jalnetec_time_left,
            AppUtils.formatMillisToMinutesSeconds(event.millisLeft)
        )
    }

    // region lifecycle
    override fun onStart() {
        super.onStart()

        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors registering after super.onStart, so ticks only
        // arrive while the sheet is started.
        EventBus.getDefault().unregister(this)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.lottieAnimationView?.let { lottieView ->
            lottieView.post {
                lottieView.setAnimation(LottieAssets.ORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND)
            }
        }

        binding?.acceptButton?.setOnClickListener { onSafeDismiss(BottomSheetAction.ACCEPT) }
        binding?.rejectButton?.setOnClickListener { onSafeDismiss(BottomSheetAction.REJECT) }

        binding?.tiersView?.post {
            // A missing offer argument leaves the tiers view without data.
            arguments?.getParcelable<OffersInfo>(JALNETEC)?.let {
                binding?.tiersView?.setDataModel(it.tiers)
            }
        }

        binding?.logoImageView?.loadCircleImage(arguments?.getString(SHOP_LOGO))

        // Makes this fragment its own BottomSheetListener, so onBottomSheetDismiss above handles
        // the sheet's dismissals.
        setBottomSheetListener(this)
    }
    // endregion

    fun setRejectJalnetecListener(jalnetecResultCallBack: JalnetecConfirmationListener) {
        this.jalnetecResultCallBack = jalnetecResultCallBack
    }
}
