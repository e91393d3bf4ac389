/*
 * Shows a bottom sheet listing cart products and offers, and runs an optional callback when the
 * sheet is dismissed. newInstance packs the two lists and an optional shop view type into the
 * fragment arguments, and stores the callback directly on the new instance. onViewCreated reads
 * the arguments back and closes the sheet at once if both lists are empty. Otherwise it fills the
 * list and wires the OK button and dismiss listener.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.ShopViewType
import app.ui.binding.UnavailableItemsBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter

class InvalidItemsBottomSheet : BottomSheetFragment<UnavailableItemsBottomSheetBinding>() {

    companion object {
        private const val ARGS_PRODUCTS = "args_products"
        private const val ARGS_OFFERS = "args_offers"
        private const val ARGS_SHOP_TYPE = "args_shop_type"

        fun newInstance(
            products: List<CartProduct>,
            offers: List<CartOffer>,
            shopViewType: ShopViewType? = null,
            callback: (() -> Unit)? = null
        ) = InvalidItemsBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelableArray(ARGS_PRODUCTS, products.toTypedArray())
                putParcelableArray(ARGS_OFFERS, offers.toTypedArray())
                // The shop type key is written only when a value is given, so readArguments then
                // keeps the LIST default.
                shopViewType?.let { putParcelable(ARGS_SHOP_TYPE, it) }
            }
            this.callback = callback
        }
    }

    override var isHalfScreen = false
    private var products: List<CartProduct> = emptyList()
    private var offers: List<CartOffer> = emptyList()
    private var shopType: ShopViewType = ShopViewType.LIST

    private var callback: (() -> Unit)? = null

    override fun inflate(inflater: LayoutInflater) = UnavailableItemsBottomSheetBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()

        // Dismissing here happens before setupDismissListener, so the callback is not registered
        // for an empty sheet.
        if (products.isEmpty() && offers.isEmpty()) {
            dismissAllowingStateLoss()
        } else {
            init()
        }
    }

    private fun init() {
        setupRecyclerView()
        setupListeners()
    }

    private fun readArguments() {
        // Elements of an unexpected type are dropped
        products = arguments?.getParcelableArray(ARGS_PRODUCTS)?.filterIsInstance<CartProduct>() ?: emptyList()
        // A missing array gives an empty list rather than null.
        offers = arguments?.getParcelableArray(ARGS_OFFERS)?.filterIsInstance<CartOffer>() ?: emptyList()
        // Falls back to the field's current value, LIST unless already changed.
        shopType = arguments?.getParcelable<ShopViewType>(ARGS_SHOP_TYPE) ?: shopType
    }

    private fun setupListeners() {
        setupOkButtonListener()
        setupDismissListener()
    }

    private fun setupDismissListener() {
        setBottomSheetListener(object : BottomSheetFragment.BottomSheetListener {
            override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
                // The dismiss action argument is ignored, so the callback runs whatever action is
                // reported.
                callback?.invoke()
            }

            override fun onFullScreenModeChange(isFullScreen: Boolean) {
                // No implementation
            }

            override fun setBottomViewEndY(bottomNavigationTop: Int) {
                // No implementation
            }

            override fun updateScrollBehavior(enableFling: Boolean) {
                // No implementation
            }
        })
    }

    private fun setupRecyclerView() {
        // If the binding is null, the list is left without a layout manager or adapter.
        binding?.recyclerViewItems?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = OrderCompletedProductAdapter(
                (offers + products).toList(),
                false,
                false,
                shopType
            )
        }
    }

    private fun setupOkButtonListener() {
        // The OK button closes the sheet through onSafeDismiss, reporting the ACCEPT action.
        binding?.buttonOk?.setOnClickListener { onSafeDismiss(BottomSheetAction.ACCEPT) }
    }
}
