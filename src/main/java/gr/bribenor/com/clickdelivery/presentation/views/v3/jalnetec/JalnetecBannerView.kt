/*
 * An abstract FrameLayout that runs a countdown banner, while each subclass supplies the
 * background image, the animated asset and the timer text. setDataModel stores the expiry
 * callback, plays the animation, picks the background from the model's image type and installs a
 * new events source with this view as its consumer. Each tick from the source writes the formatted
 * remaining time into the timer text, and a finished timer calls hideJalnetec on the stored
 * callback. Attaching to or detaching from the window starts or stops the current source, so
 * listening follows the view's time on screen.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import assets.LottieAssets
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import ui.component.DomainImageType
import pinataevents.JalnetecEventsConsumer
import pinataevents.JalnetecEventsSource
import pinataevents.JalnetecEventsSourceImpl
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

abstract class JalnetecBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
):  FrameLayout(context,attrs,defStyleAttr) , TooltipHolder , JalnetecEventsConsumer {
    /**
     * These views are nullable and every use goes through a safe call, so a subclass that returns
     * null just skips that step.
     */
    abstract val jalnetecLottie: AnimatedAssetView?
    abstract val backgroundView: ImageView?
    private var jalnetecCallbacks: JalnetecComponentView.ExpiredCallback? = null

    abstract val timerTextView: TextView?

    private var jalnetecEventsSource: JalnetecEventsSource? = null

    /**
     * Of these fields, this class reads only type, to choose the background, and uuid, for the
     * click callback.
     */
    data class JalnetecBannerDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val imageStandardUrl: String?,
        val imageExpandedUrl: String?,
        val imageFullWidthUrl: String?,
        val imageFullWidthSmallUrl: String?,
        val title: String,
        var type: DomainImageType,
    ): ComponentDataModel(uuid, parent, tooltip)

    private fun loadVariantBannerBackground(type: DomainImageType) {
        backgroundView?.setImageResource(
            when (type) {
                // Only EXPANDED gets the large drawable, and any other type falls back to the
                // small one.
                DomainImageType.EXPANDED -> Drawables.ic_red_piniata_large
                else -> Drawables.ic_red_piniata_small
            }
        )
    }

    private fun setJalnetecEventsSource(source: JalnetecEventsSource?) {
        // Stopping the current source before replacing it leaves only the newly set source
        // listening.
        jalnetecEventsSource?.stopListeningForJalnetecEvents()
        jalnetecEventsSource = source
        // The consumer is set before listening starts, so any event sent on start already reaches
        // this view.
        source?.setJalnetecEventsConsumer(this)
        jalnetecEventsSource?.startListeningForJalnetecEvents()
    }

    private fun setRemainingTime(milliseconds: Long){
        timerTextView?.text = AppUtils.formatMillisToMinutesSeconds(milliseconds)
    }

    private fun setupSize(dataModel: JalnetecBannerDataModel) =
        loadVariantBannerBackground(dataModel.type)

    /**
     * Retrigger the jalnetec source in case the view is detached
     * from the window and then reattached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        jalnetecEventsSource?.startListeningForJalnetecEvents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping here pairs with the restart in onAttachedToWindow, so a source kept in the
        // field resumes when the view comes back.
        jalnetecEventsSource?.stopListeningForJalnetecEvents()
    }

    override fun onJalnetecTimerFinished() {
        // Before the first setDataModel the callback is null and a finish is ignored.
        jalnetecCallbacks?.hideJalnetec()
    }

    override fun onJalnetecTimerTick(millis: Long) {
        setRemainingTime(millis)
    }

    fun setDataModel(dataModel: JalnetecBannerDataModel, callbacks: ComponentCallbacks?, jalnetecExpiredCallback: JalnetecComponentView.ExpiredCallback) {
        // Stored before the source starts, so a timer that finishes right away still has a
        // callback to hide the jalnetec.
        jalnetecCallbacks = jalnetecExpiredCallback
        jalnetecLottie?.let {
            it.setAnimation(LottieAssets.ORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST)
            it.playAnimation()
        }

        setupSize(dataModel)
        // Each bind creates a new source; setJalnetecEventsSource stops the one from the previous
        // bind.
        setJalnetecEventsSource(JalnetecEventsSourceImpl())

        // The click reports the uuid of the model from the latest bind, through the callbacks
        // passed with it.
        singleClick {
            callbacks?.onClick(dataModel.uuid)
        }
    }
}
