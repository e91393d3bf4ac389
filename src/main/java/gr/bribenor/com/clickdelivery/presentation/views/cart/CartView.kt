/*
 * Shows a cart as two lists: ordered products in one RecyclerView and add-ons in another, plus a
 * title and a divider whose visibility XML attributes control. setCart is the entry point. It
 * rebuilds the product list with a new CartItemAdapter whenever the cart has user order products.
 * It then creates the add-on adapter on first use and afterwards only feeds it new data, so the
 * add-on callbacks and the empty-card flag are fixed by the first setCart call. Layout passes of
 * the product list can be suppressed and restored, and the selected donation can be removed
 * through the add-on adapter.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart3.ShopViewType
import app.cart3.ValidatedCart
import app.cart4.Cart
import app.cart4.CartProductsData
import app.ui.binding.ViewCartBinding
import domain.order.OrderProduct
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.product.ProductActionListener
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.AddonsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.CartItemAdapter
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder

@SuppressLint("ViewConstructor")
class CartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TooltipHolder {

    /**
     * Read from the cartSwipeAble attribute in init, defaulting to true.
     */
    private var isSwipeAble: Boolean = true
    private val binding = ViewCartBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: OrderCompletedProductAdapter? = null
    private var addonAdapter: AddonsAdapter? = null

    /**
     * When the attributes are absent, the title defaults to hidden and the divider to shown. The
     * array is recycled after the last read.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        val typeArray =
            context.obtainStyledAttributes(attrs, StyleableResources.CartView)
        binding.orderCartTitle.isVisible = typeArray.getBoolean(
            StyleableResources.CartView_cartTitleVisible,
            false
        )
        isSwipeAble = typeArray.getBoolean(StyleableResources.CartView_cartSwipeAble, true)
        binding.divider.isVisible = typeArray.getBoolean(StyleableResources.CartView_cartDividerVisible, true)
        typeArray.recycle()
    }

    private fun initAdapter() {
        binding.recyclerView.apply {
            layoutManager = (LinearLayoutManager(context))
            // With no item animator, swapping in a new adapter redraws the rows without change
            // animations.
            itemAnimator = null
        }
    }

    private fun initAddons(
        addons: List<ValidatedCart.Addon>?, callbacks: AddonsAdapter.AddonCallbacks, isEmptyCard: Boolean
    ){
        // The adapter is built only once. Later calls pass just the list to setAddons, so the
        // callbacks and isEmptyCard given on those calls are ignored. A null list becomes an empty
        // one in both paths.
        if (addonAdapter == null) {
            addonAdapter = AddonsAdapter(callbacks, isEmptyCard, addons?.toMutableList() ?: mutableListOf())
            binding.addonsRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // A zero change duration makes item-change updates appear at once instead of
                // cross-fading.
                itemAnimator?.changeDuration = 0
                adapter = addonAdapter
            }
        } else {
            addonAdapter?.setAddons(addons ?: emptyList())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initProductsAdapter(
        cartProductsData: CartProductsData?, shopViewType: ShopViewType
    ) {
        // A null cart, null product data or null product list leaves the product RecyclerView with
        // whatever adapter it already had.
        if (cartProductsData?.userOrderProduct == null) return
        cartProductsData.userOrderProduct?.let { products ->
            initUserOrderProducts(products, shopViewType)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initUserOrderProducts(
        products: List<OrderProduct>,
        shopViewType: ShopViewType
    ) {
        // A new adapter is created on every call, and initAdapter also installs a new
        // LinearLayoutManager, so the list is rebuilt rather than updated in place.
        val cartListAdapter = CartItemAdapter(shopViewType)
        initAdapter()
        cartListAdapter.appendData(products)
        binding.recyclerView.adapter = cartListAdapter
    }

    fun setCart(
        cart: Cart?, shopType: ShopViewType = ShopViewType.LIST, callbacks: AddonsAdapter.AddonCallbacks
    ) {
        initProductsAdapter(cart?.cartProductsData, shopType)
        // isEmptyCard is true when the cart, its product data or its product list is null. For
        // example, a cart with addons but no userOrderProduct gets its add-on adapter created in
        // empty-card mode.
        initAddons(cart?.addons, callbacks, cart?.cartProductsData?.userOrderProduct == null)
    }

    fun removeSelectedDonation() {
        // Does nothing until setCart has created the add-on adapter.
        addonAdapter?.removeCsr()
    }

    fun unfreezeLayoutUpdates() {
        // Only the product list is affected. suppressLayout(false) lets it lay out again,
        // including any layout requested while it was suppressed.
        binding.recyclerView.suppressLayout(false)
    }

    fun freezeLayoutUpdates() {
        binding.recyclerView.suppressLayout(true)
    }

    fun setCartProductViewListener(
        listener: ProductActionListener
    ) {
        adapter?.setCartProductCallBackListener(listener)
    }

    fun setAddonsRecyclerViewBackground(@ColorInt color: Int) {
        binding.addonsRecyclerView.setBackgroundColor(color)
    }
}
