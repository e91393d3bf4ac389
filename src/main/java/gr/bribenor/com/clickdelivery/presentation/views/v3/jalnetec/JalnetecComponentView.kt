/*
 * Shows a time-limited discount block made of a title, a countdown text, a tiers view and a nested
 * list of components, all filled by setDataModel. setDataModel stores the callbacks first, because
 * the nested list is only built when callbacks are present. It then attaches a fresh events source
 * that pushes timer ticks into onJalnetecTimerTick and the end of the countdown into
 * onJalnetecTimerFinished. Listening is paused in onDetachedFromWindow and resumed in
 * onAttachedToWindow. When the countdown ends, the owner is asked through ExpiredCallback to hide
 * the block.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import assets.LottieAssets
import app.cart3.DiscountOffer
import app.ui.binding.ViewComponentJalnetecBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator.FavoriteItemAnimator
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import pinataevents.JalnetecEventsConsumer
import pinataevents.JalnetecEventsSource
import pinataevents.JalnetecEventsSourceImpl
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

class JalnetecComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder, JalnetecEventsConsumer {

    private val binding: ViewComponentJalnetecBinding
    private var uuid: String? = null
    private var jalnetecCallbacks: ExpiredCallback? = null
    private var callbacks: ComponentCallbacks? = null
    private var componentsAdapter: ComponentsAdapter? = null
    private var jalnetecEventsSource: JalnetecEventsSource? = null

    init {
        binding = ViewComponentJalnetecBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * toString prints every field, including the mutable insets, style and recyclerViewPool, under
     * the shorter name DataModel.
     */
    data class JalnetecComponentDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val remainingTime: Long,
        val tiers: List<DiscountOffer>,
        val components: List<ComponentDataModel>,
        var recyclerViewPool: RecyclerView.RecycledViewPool? = null,
    ) : ComponentDataModel(uuid, parent, tooltip) {

        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, title=$title, " +
                "remainingTime=$remainingTime, tiers=$tiers, components=$components, recyclerViewPool=$recyclerViewPool)"
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda as the expiry handler.
     */
    fun interface ExpiredCallback {
        fun hideJalnetec()
    }

    /**
     * Padding is removed only when the list holds exactly one item and that item is a
     * ShopViewDataModel. Any other list leaves the current padding as it is.
     */
    private fun setMargins(list: List<ComponentDataModel>) {
        if (list.size == 1 && list.last() is ShopViewDataModel) {
            binding.jalnetecShopsRecyclerView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * The previous source is stopped before it is replaced, so only the newest source keeps
     * delivering ticks to this view.
     */
    private fun setJalnetecEventsSource(jalnetecEventsSource: JalnetecEventsSource?) {
        this.jalnetecEventsSource?.stopListeningForJalnetecEvents()
        this.jalnetecEventsSource = jalnetecEventsSource
        this.jalnetecEventsSource?.setJalnetecEventsConsumer(this)
        this.jalnetecEventsSource?.startListeningForJalnetecEvents()
    }

    private fun setJalnetecShops(
        list: List<ComponentDataModel>,
        recyclerViewPool: RecyclerView.RecycledViewPool?
    ) {
        // With no callbacks, the nested list is left untouched, whether that means empty or still
        // showing the previous items.
        val callbacks = this.callbacks ?: return
        val jalnetecShopsRecyclerView = binding.jalnetecShopsRecyclerView
        jalnetecShopsRecyclerView.setHasFixedSize(true)
        setMargins(list)
        // On a rebind the existing adapter only swaps its items. The pool and animator are applied
        // only when the adapter is first created, so a pool carried by a later data model is not
        // used here.
        if (componentsAdapter != null) {
            componentsAdapter?.setComponents(list)
        } else {
            componentsAdapter = ComponentsAdapter(
                list.toMutableList(),
                callbacks,
                null,
                recyclerViewPool
            )
            jalnetecShopsRecyclerView.setRecycledViewPool(recyclerViewPool)
            jalnetecShopsRecyclerView.adapter = componentsAdapter
            jalnetecShopsRecyclerView.itemAnimator = FavoriteItemAnimator()
        }
    }

    private fun setJalnetecTiers(list: List<DiscountOffer>, function: () -> Unit) {
        binding.jalnetecTiersView.setDataModel(list, true, function)
    }

    private fun setRemainingTime(remainingTime: Long) {
        binding.jalnetecTimerTextView.apply {
            // The milliseconds are formatted by AppUtils and inserted into the jalnetec_time_left
            // string template.
            text = context?.getString(
                StringResources.jalnetec_time_left,
                AppUtils.formatMillisToMinutesSeconds(remainingTime)
            )
        }
    }

    private fun setTitle(title: String) {
        binding.jalnetecTitleTextView.setTranslatableText(title)
    }

    fun setDataModel(
        dataModel: JalnetecComponentDataModel,
        callbacks: ComponentCallbacks?,
        jalnetecExpiredCallback: ExpiredCallback
    ) {
        // Callbacks must be stored before setJalnetecShops runs, because that method reads
        // this.callbacks.
        uuid = dataModel.uuid
        this.callbacks = callbacks
        this.jalnetecCallbacks = jalnetecExpiredCallback
        binding.jalnetecLottieAnimationView.apply {
            setAnimation(LottieAssets.ORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND)
            playAnimation()
        }
        setTitle(dataModel.title)
        // Tapping the tiers and tapping the whole view both report the same uuid through onClick.
        setJalnetecTiers(dataModel.tiers) {
            callbacks?.onClick(dataModel.uuid)
        }
        setRemainingTime(dataModel.remainingTime)
        setJalnetecShops(dataModel.components, dataModel.recyclerViewPool)
        // A new source is created on every bind, and setJalnetecEventsSource stops the one it
        // replaces.
        setJalnetecEventsSource(JalnetecEventsSourceImpl())
        singleClick {
            callbacks?.onClick(dataModel.uuid)
        }
    }

    fun isInIdleState(): Boolean {
        // Returns false until setJalnetecShops has created an adapter.
        return componentsAdapter?.isInIdleState() ?: false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the countdown updates that onDetachedFromWindow paused, so the timer text
        // catches up once the view is shown again.
        jalnetecEventsSource?.startListeningForJalnetecEvents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        jalnetecEventsSource?.stopListeningForJalnetecEvents()
    }

    override fun onJalnetecTimerFinished() {
        // The view does not hide itself. It leaves removal to the owner that supplied the
        // callback.
        jalnetecCallbacks?.hideJalnetec()
    }

    override fun onJalnetecTimerTick(remainingTime: Long) {
        setRemainingTime(remainingTime)
    }
}
