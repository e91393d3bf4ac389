/*
 * Shows a bottom sheet that lists cart offers, with accept and reject buttons. The newInstance
 * method packs the offers, the shop type and the title and subtitle string ids into the fragment
 * arguments. Then onViewCreated reads them back, sets the texts, fills a list adapter and wires
 * both buttons to the ConfirmationListener. The listener lives outside the arguments, so
 * setConfirmationListener must be called before the view is created. Each button calls the
 * listener first and then dismisses the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.TakeawayOffersBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import app.cart3.CartOffer
import app.cart3.ShopViewType

class TakeAwayOffersBottomSheet : BaseBottomSheetDialogFragment<TakeawayOffersBinding>() {
    private var shopType = ShopViewType.LIST
    private var cartOffers: List<CartOffer> = emptyList()

    private var listener: ConfirmationListener? = null

    companion object {
        private const val ARGS_CART_OFFERS = "args_cart_offers"
        private const val ARGS_SHOP_TYPE = "args_shop_type"
        private const val ARGS_TITLE_RESOURCE = "args_title_resource"
        private const val ARGS_SUBTITLE_RESOURCE = "args_subtitle_resource"

        fun newInstance(
            cartOffers: List<CartOffer>,
            shopType: ShopViewType?,
            @StringRes titleResource: Int,
            @StringRes subtitleResource: Int
        ): TakeAwayOffersBottomSheet {
            val instance = TakeAwayOffersBottomSheet()

            val bundle = Bundle()
            // Offers are stored as a Parcelable array. On reading, readArguments filters the array
            // back to CartOffer elements.
            bundle.putParcelableArray(ARGS_CART_OFFERS, cartOffers.toTypedArray())
            // A null shopType is stored as is. On reading, it leaves the field at its LIST
            // default.
            bundle.putParcelable(ARGS_SHOP_TYPE, shopType)
            bundle.putInt(ARGS_TITLE_RESOURCE, titleResource)
            bundle.putInt(ARGS_SUBTITLE_RESOURCE, subtitleResource)
            instance.arguments = bundle

            return instance
        }
    }

    private fun readArguments() {
        arguments?.getParcelable<ShopViewType>(ARGS_SHOP_TYPE)?.let {
            shopType = it
        }

        // The filterIsInstance call drops any element that is not a CartOffer, so a mixed array
        // shrinks instead of failing.
        arguments?.getParcelableArray(ARGS_CART_OFFERS)?.filterIsInstance<CartOffer>()?.let {
            // If the array is missing, cartOffers stays empty, and onViewCreated then dismisses
            // the sheet.
            cartOffers = it
        }

        // Both setters write into binding. They work here because readArguments is called only
        // from onViewCreated, after the view has been inflated.
        setTitleFromArguments()
        setSubtitleFromArguments()
    }

    private fun setSubtitleFromArguments() {
        arguments?.let {
            val subtitleResource = it.getInt(ARGS_SUBTITLE_RESOURCE)
            binding?.subtitleTextView?.text = context?.getString(subtitleResource)
        }
    }

    private fun setTitleFromArguments() {
        arguments?.let {
            val titleResource = it.getInt(ARGS_TITLE_RESOURCE)
            binding?.titleTextView?.text = context?.getString(titleResource)
        }
    }

    override fun inflate(inflater: LayoutInflater): TakeawayOffersBinding {
        return TakeawayOffersBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()

        // The check runs once, at view creation, so a listener set later does not prevent the
        // dismiss.
        if (listener == null || cartOffers.isEmpty()) {
            this@TakeAwayOffersBottomSheet.dismissAllowingStateLoss()
        }

        // The screen-loaded event is posted on every view creation, including one that has just
        // requested a dismiss.
        EventBus.getDefault().post(ScreenLoadedEvent("delivery_method_offers"))

        binding?.rejectButton?.setOnClickListener {
            listener?.onRejectClick()
            dismiss()
        }

        binding?.acceptButton?.setOnClickListener {
            listener?.onAcceptClick()
            dismiss()
        }

        // The adapter gets its own mutable copy of the offers, separate from the field's list.
        val orderCompletedProductAdapter = OrderCompletedProductAdapter(
            cartOffers.toMutableList(),
            false,
            false,
            shopType
        )

        val layoutManager = LinearLayoutManager(context)
        binding?.offersRecyclerView?.apply {
            this.layoutManager = layoutManager
            // A change duration of 0 makes item updates redraw at once, without a change
            // animation.
            this.itemAnimator?.changeDuration = 0
            this.adapter = orderCompletedProductAdapter
        }
    }

    /**
     * The listener is kept only in this field. After the system recreates the fragment, the field
     * is null and onViewCreated dismisses the sheet.
     */
    fun setConfirmationListener(listener: ConfirmationListener?) {
        this.listener = listener
    }

    interface ConfirmationListener {
        fun onAcceptClick()
        fun onRejectClick()
    }
}
