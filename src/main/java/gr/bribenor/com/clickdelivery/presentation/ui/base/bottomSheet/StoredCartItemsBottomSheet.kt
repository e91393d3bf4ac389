/*
 * A bottom sheet shows the offers and products of a stored cart under a dated subtitle, and lets
 * the user keep or discard them by reporting ACCEPT or REJECT through onSafeDismiss. newInstance
 * packs a timestamp and a parcelable CartItems into the arguments. onViewCreated reads them back,
 * fills the subtitle and a recycler view, and dismisses the sheet at once when both lists are
 * empty. On going full screen, the sheet scrolls so the subtitle sits near the top. It shows a
 * bottom spacer when the content is too short to reach that offset, and ScrollRangeLayoutListener
 * repeats that spacer check once layout has happened if the scroll view was not yet measured.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.ShopViewType
import app.ui.binding.StoredCartItemsBinding
import com.bribenor.domain.extensions.timestampToDateText
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange

class StoredCartItemsBottomSheet : BottomSheetFragment<StoredCartItemsBinding>(), BottomSheetFragment.BottomSheetListener {

    /**
     * Makes the first full-screen scroll jump straight to the subtitle, while later ones animate
     * there.
     */
    private var initialFullScreen = false
    override val isHalfScreen = false
    override val contentMatchParent: Boolean = true

    override fun inflate(inflater: LayoutInflater) = StoredCartItemsBinding.inflate(inflater)

    /**
     * On leaving full screen, the spacer is hidden and the content is reset to the top, so the
     * half-height view starts unscrolled.
     */
    override fun onFullScreenModeChange(fullScreen: Boolean) {
        if (fullScreen) {
            checkScrollRanges()
            setToolbarTitle(getString(StringResources.stored_cart_drawer_title))
            // The scroll is posted rather than run directly, so it happens after the current pass
            // on the main thread instead of inside this callback.
            binding?.scrollView?.post {
                if (!initialFullScreen) {
                    binding?.scrollView?.scrollTo(0, getScrollOffset())
                    initialFullScreen = true
                } else {
                    binding?.scrollView?.smoothScrollTo(0, getScrollOffset())
                }
            }
        } else {
            binding?.apply {
                bottomSpaceView.visibility = View.GONE
                scrollView.post { scrollView.scrollTo(0, 0) }
            }
        }
    }

    // Pads the content with a bottom space when it is too short to scroll the subtitle to the top
    private fun checkScrollRanges() {
        binding?.scrollView?.apply {
            requestLayout()
            // With a pending layout or no layout yet, the scroll range and subtitle position are
            // stale, so the check is handed to a one-shot layout listener instead.
            if (isLaidOut && !isLayoutRequested) {
                val scrollRange = this.getTotalScrollRange()
                val scrollOffset = getScrollOffset()
                if (scrollRange >= scrollOffset) {
                    binding?.bottomSpaceView?.visibility = View.GONE
                } else {
                    // Example: a scroll range of 300 px and an offset of 420 px give a 120 px
                    // spacer, just enough for the subtitle to reach the top.
                    binding?.bottomSpaceView?.layoutParams?.height = scrollOffset - scrollRange
                    binding?.bottomSpaceView?.visibility = View.VISIBLE
                }
            } else {
                addOnLayoutChangeListener(ScrollRangeLayoutListener(this, this@StoredCartItemsBottomSheet))
            }
        }
    }

    /**
     * Returns the subtitle's top edge in contentLayout coordinates plus the small spacing, for
     * example 180 + 8 = 188 px, or 0 when the binding or subtitle is absent. The subtitle must be
     * a descendant of contentLayout for the coordinate conversion to work.
     */
    internal fun getScrollOffset() = Rect().let {
        binding?.subtitleTextView?.let { subtitle ->
            subtitle.getDrawingRect(it)
            binding?.contentLayout?.offsetDescendantRectToMyCoords(subtitle, it)
            resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing) + it.top
        } ?: 0
    }

    // Runs the scroll range check once, after the scroll view's next layout
    internal class ScrollRangeLayoutListener(
        private val scrollView: NestedScrollView,
        private val sheet: StoredCartItemsBottomSheet
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself first, so the spacer check runs only once for each
            // registration.
            scrollView.removeOnLayoutChangeListener(this)
            val scrollRange = scrollView.getTotalScrollRange()
            val scrollOffset = sheet.getScrollOffset()
            // Uses the same rule as checkScrollRanges, but with the measurements taken after
            // layout.
            if (scrollRange >= scrollOffset) {
                sheet.binding?.bottomSpaceView?.visibility = View.GONE
            } else {
                sheet.binding?.bottomSpaceView?.layoutParams?.height = scrollOffset - scrollRange
                sheet.binding?.bottomSpaceView?.visibility = View.VISIBLE
            }
        }
    }

    private fun setupView() {
        // The arguments come from newInstance; when they are null, neither the subtitle nor the
        // list is filled.
        arguments?.apply {
            setupDescription(getLong(ARG_TIMESTAMP))
            setupItems(getParcelable(ARG_ITEMS))
        }
    }

    private fun setupDescription(timestamp: Long) {
        binding?.subtitleTextView?.text =
            getString(StringResources.stored_cart_drawer_description, timestampToDateText(timestamp))
    }

    private fun setupItems(items: CartItems?) {
        // Null items leave the list unset without dismissing, while two empty lists close the
        // sheet below.
        items ?: return
        val orders = items.cartOffers
        val products = items.cartProducts
        if (orders.isEmpty() && products.isEmpty()) {
            // Allowing state loss avoids an exception if the fragment's state has already been
            // saved when this runs.
            dismissAllowingStateLoss()
        } else {
            setupRecyclerView()
            // Offers come before products in a single mutable list, and the two false flags are
            // passed to the adapter as they stand.
            binding?.itemsRecyclerView?.adapter = OrderCompletedProductAdapter(
                (orders + products).toMutableList(),
                false,
                false,
                items.shopType
            )
        }
    }

    private fun setupRecyclerView() {
        binding?.itemsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When a scroll of the list ends with the outer scroll view above the subtitle
                    // offset, the view is pulled back down to it, so the subtitle stays pinned at
                    // the top.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding?.scrollView?.apply {
                            if (scrollY < getScrollOffset()) {
                                post {
                                    smoothScrollTo(0, getScrollOffset())
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun setupButtons() {
        setupKeepButton()
        setupDiscardButton()
    }

    private fun setupKeepButton() {
        binding?.keepButton?.setOnClickListener {
            onSafeDismiss(BottomSheetAction.ACCEPT)
        }
    }

    private fun setupDiscardButton() {
        binding?.discardButton?.setOnClickListener {
            onSafeDismiss(BottomSheetAction.REJECT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupButtons()
    }

    data class CartItems(
        val cartOffers: List<CartOffer>,
        val cartProducts: List<CartProduct>,
        val shopType: ShopViewType
    ) : Parcelable {

        /**
         * Each list is written as a count followed by its items, then the shop type comes last;
         * createFromParcel must read them back in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(cartOffers.count())
            cartOffers.forEach { out.writeParcelable(it, flags) }
            out.writeInt(cartProducts.count())
            cartProducts.forEach { out.writeParcelable(it, flags) }
            out.writeParcelable(shopType, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CartItems> {
                override fun createFromParcel(parcel: Parcel): CartItems {
                    val cartOffersCount = parcel.readInt()
                    val cartOffers = mutableListOf<CartOffer>().apply {
                        repeat(cartOffersCount) {
                            // The non-null assertion makes reading fail on a null item, so the
                            // rebuilt lists never hold nulls.
                            add(parcel.readParcelable(CartItems::class.java.classLoader)!!)
                        }
                    }
                    val cartProductsCount = parcel.readInt()
                    val cartProducts = mutableListOf<CartProduct>().apply {
                        repeat(cartProductsCount) {
                            add(parcel.readParcelable(CartItems::class.java.classLoader)!!)
                        }
                    }
                    val shopType = parcel.readParcelable<ShopViewType>(CartItems::class.java.classLoader)!!
                    return CartItems(cartOffers = cartOffers, cartProducts = cartProducts, shopType = shopType)
                }

                override fun newArray(size: Int): Array<CartItems?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        private const val ARG_TIMESTAMP = "arg_timestamp"
        private const val ARG_ITEMS = "arg_items"

        /**
         * The timestamp is later turned into the subtitle's date text, and the cart items feed the
         * recycler view.
         */
        fun newInstance(timestamp: Long, cartItems: CartItems) = StoredCartItemsBottomSheet().apply {
            arguments = bundleOf(ARG_TIMESTAMP to timestamp, ARG_ITEMS to cartItems)
        }
    }
}
