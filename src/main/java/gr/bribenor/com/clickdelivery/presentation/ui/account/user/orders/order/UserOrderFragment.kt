/*
 * Shows one past order and forwards the user's taps to the presenter and the host. onCreate reads
 * the order id and push flag from the arguments, and onViewCreated wires the listeners and asks
 * the presenter to fetchOrder. The presenter answers through the UserOrderView methods: showOrder,
 * updatePaymentInfo, and either the rating view or the rate box. Reordering starts at
 * requestReorder: the address picker's result goes back to handleServingAddress, accepting the
 * shortage sheet calls startReorder, and openRestaurant opens the shop with its cart open. Shop
 * taps and review info reach the host through Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order

import address.Address
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.action.Command
import app.cart4.Cart
import app.cart4.CartProductsData
import app.lifecycle.DetachableImpl
import app.payment.PaymentMethod2
import app.shop.ShopOptions
import app.ui.binding.UserOrderBinding
import dagger.hilt.android.AndroidEntryPoint
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import domain.order.UserOrder
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.ProductShortageBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.AddonsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.RateInfoBox
import gr.bribenor.com.clickdelivery.presentation.views.rating.order.OrderRatingCommentView
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import rating.Rating

/**
 * One past order: its shop, cost, address and payment, its rating (or a box inviting to rate
 * it), and a button that puts its products in a new cart. Opened with fromPush, a rateable order
 * that has no rating yet goes straight to the rating screen.
 */
@AndroidEntryPoint
class UserOrderFragment :
    Hilt_UserOrderFragment<UserOrderBinding, UserOrderView, DetachableImpl, UserOrderPresenterImpl>(),
    UserOrderView,
    CustomSimpleToolbar.ToolbarListener {

    /**
     * What the host does with the order's shop and rating. Both do nothing unless the host says
     * otherwise.
     */
    interface Callbacks {
        fun onShopClicked(shopId: Long, shopName: String) {}
        fun onUserOrderRating(reviewInfo: ReviewInfo) {}
    }

    /**
     * Null when the attached context does not implement Callbacks; then taps reach only the
     * presenter.
     */
    private var callbacks: Callbacks? = null

    /**
     * Stays -1 when the arguments carry no id, and is passed as it is to fetchOrder and
     * requestReorder.
     */
    private var orderId: Long = INVALID_ORDER_ID

    /**
     * Cleared once used, so the rating screen opens by itself only once.
     */
    private var fromPush: Boolean = false

    /**
     * The last order given to showOrder; the rate box, rating container and shop taps do nothing
     * while it is null.
     */
    private var order: UserOrder? = null

    override fun getScreenType(): String = "user_order"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserOrderBinding =
        UserOrderBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null instead of throwing when the host does not implement Callbacks.
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        // Dropped on detach so the fragment keeps no reference to the old host.
        callbacks = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each read falls back to its default both when the key is missing and when there is no
        // arguments Bundle.
        orderId = arguments?.getLong(ARG_ORDER_ID, INVALID_ORDER_ID) ?: INVALID_ORDER_ID
        fromPush = arguments?.getBoolean(ARG_FROM_PUSH, false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            userOrderToolbar.listener = this@UserOrderFragment
            userOrderToolbar.setToolBarTitle(getString(StringResources.user_orders_your_order))
            userOrderToolbar.setScrollView(userOrdersScrollView)
            // Both start hidden until the presenter calls updateRatingView or updateRateBox.
            userOrderRatingContainer.isVisible = false
            rateInfoBox.isVisible = false
            rateInfoBox.setOnRateInfoBoxListener(object : RateInfoBox.RateInfoBoxListener {
                override fun onClickListener() {
                    // false marks a tap by the user; updateRateBox passes true only when the
                    // screen was opened from a push.
                    order?.let { presenter?.onRateOrder(it, false) }
                }
            })
            userOrderRatingContainer.setOnClickListener {
                order?.let { presenter?.onEditRatingClicked(it) }
            }
            shopInfoLayout.setOnClickListener {
                presenter?.onShopInfoLayoutClicked()
                // The presenter hears of the tap first; the host then gets the shop id and the
                // name, or an empty string when the name is null.
                order?.restaurant?.let { shop -> callbacks?.onShopClicked(shop.id, shop.name.orEmpty()) }
            }
            addToCartBtn.setOnClickListener {
                // Uses the id from the arguments, so the button works even before the order has
                // loaded.
                presenter?.requestReorder(orderId)
            }
        }
        // Fetched only after every listener is set, since the presenter's answers land in the
        // views wired above.
        presenter?.fetchOrder(orderId)
    }

    override fun showOrder(order: UserOrder) {
        // Kept for the click handlers wired in onViewCreated.
        this.order = order
        binding?.run {
            restaurantName.text = order.restaurant?.name
            restaurantLogo.loadCircleImage(order.restaurant?.logo)
            userOrderTitle.text = order.restaurant?.name
            userOrderDescription.text = getString(StringResources.order_id_info, order.id.toString())
            orderCost.setViewModel(
                OrderInfoItemView.ViewModel(
                    titleViewText = ViewTextStringResource(StringResources.order),
                    subtitle = ViewTextString(AppUtils.formatPrice(order.price))
                )
            )
            val address = order.deliveryAddress
            orderAddress.isVisible = address != null
            address?.let {
                // The subtitle joins only the non-null parts: area Center and city Athens give
                // "Center, Athens", a lone city gives just the city, and neither gives an empty
                // line.
                orderAddress.setViewModel(
                    OrderInfoItemView.ViewModel(
                        titleViewText = ViewTextString(it.street.orEmpty()),
                        subtitle = ViewTextString(listOfNotNull(it.area, it.city).joinToString(", "))
                    )
                )
            }
            // The order's products, in the cart view the layout holds for them; a past order's
            // addons take no action here.
            val products = CartProductsData(userOrderProduct = order.products?.toMutableList())
            cartProductsView.setCart(Cart(cartProductsData = products), callbacks = object : AddonsAdapter.AddonCallbacks {
                override fun executeCommand(command: Command) = Unit
                override fun onDonationDeleteListener() = Unit
            })
            val coupon = order.coupon
            // Like the address row, the coupon row is hidden when the order has no coupon.
            orderCoupon.isVisible = coupon != null
            coupon?.let {
                orderCoupon.setViewModel(
                    OrderInfoItemView.ViewModel(
                        titleViewText = ViewTextString(it.name),
                        subtitle = ViewTextString(it.description)
                    )
                )
            }
            // These rows of the shared layout are always hidden on this screen.
            timeSlotView.isVisible = false
            restaurantClosed.isVisible = false
        }
    }

    override fun updatePaymentInfo(orderInfo: OrderInfoItemView.ViewModel) {
        binding?.orderPaymentMethod?.setViewModel(orderInfo)
    }

    override fun updateRatingView(rating: Rating, isLoading: Boolean) {
        binding?.run {
            userOrderRatingContainer.isVisible = true
            userOrderRatingView.setViewModel(rating.attributes)
            val comment = rating.comment
            // The comment row shows only for a non-empty comment; otherwise its view model is left
            // as it was and the row is only hidden.
            userOrderRatingCommentView.isVisible = !comment.isNullOrEmpty()
            if (!comment.isNullOrEmpty()) {
                userOrderRatingCommentView.setViewModel(
                    OrderRatingCommentView.ViewOrderRatingComment(comment, rating.date)
                )
            }
        }
    }

    override fun hideRatingView() {
        binding?.userOrderRatingContainer?.isVisible = false
    }

    override fun updateRateBox(order: UserOrder) {
        binding?.rateInfoBox?.run {
            isVisible = true
            setTitle(getString(StringResources.user_order_rate_order))
        }
        // Opens the rating screen once: the flag is cleared both in the field and in the
        // arguments, so a fragment recreated from those arguments does not open it again.
        if (fromPush) {
            fromPush = false
            arguments?.putBoolean(ARG_FROM_PUSH, false)
            presenter?.onRateOrder(order, true)
        }
    }

    override fun hideRateBox() {
        binding?.rateInfoBox?.isVisible = false
    }

    override fun rateOrder(order: UserOrder, fromPush: Boolean) {
        presenter?.onRateOrder(order, fromPush)
    }

    override fun showEditRatingUnavailable() {
        showErrorDialog(
            title = StringResources.user_order_rating_unavailable_title,
            message = StringResources.user_order_rating_unavailable_description
        )
    }

    override fun postReviewInfo(reviewInfo: ReviewInfo) {
        callbacks?.onUserOrderRating(reviewInfo)
    }

    override fun openAddress(restaurantId: Long) {
        // Loading is dismissed first, and nothing opens if the fragment has no context.
        dismissLoading()
        val context = context ?: return
        // The result comes back to onActivityResult under REQUEST_ADDRESS.
        startActivityForResult(
            AddressActivity.getIntent(context, AddressAction.SelectAction(shopId = restaurantId)),
            REQUEST_ADDRESS
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a result without an address does nothing.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<Address>(AddressActivity.RESULT_DATA_ADDRESS)?.let {
                presenter?.handleServingAddress(it)
            }
        }
    }

    override fun showProductShortageBottomSheet() {
        ProductShortageBottomSheet.newInstance().apply {
            setOnProductShortageListener(object : ProductShortageBottomSheet.ProductShortageListener {
                override fun onAcceptClick() {
                    // Qualified because inside apply, this is the bottom sheet.
                    this@UserOrderFragment.presenter?.startReorder()
                }
            })
        }.show(childFragmentManager, ProductShortageBottomSheet::class.java.simpleName)
    }

    override fun openRestaurant(restaurantId: Long, deliveryType: String, paymentMethod: PaymentMethod2?) {
        val context = context ?: return
        // The shop opens with its cart shown and the event origin set to user_order, this screen's
        // type.
        val options = ShopOptions(restaurantId).apply {
            this.deliveryType = deliveryType
            this.paymentMethod = paymentMethod
            isOpenCart = true
            eventOrigin = getScreenType()
        }
        startActivity(Intent(context, ShopActivity::class.java).putExtra(ShopActivity.ARG_OPTIONS, options))
    }

    override fun onError(throwable: Throwable?) {
        // The throwable is not shown; every error gets the generic dialog.
        showErrorDialog(message = StringResources.generic_error)
    }

    override fun onReorderError(throwable: Throwable?) {
        showErrorDialog(message = StringResources.generic_error)
    }

    /**
     * A rating made on the review screen: it replaces the rate box.
     */
    fun updateRating(rating: Rating) {
        // The presenter gets the rating first; the screen then swaps the rate box for the rating
        // without waiting for it.
        presenter?.updateRating(rating)
        hideRateBox()
        updateRatingView(rating, false)
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Subtitle taps do nothing on this screen.
     */
    override fun onSubtitleClicked() {
    }

    companion object {
        private const val ARG_ORDER_ID = "arg_order_id"
        private const val ARG_FROM_PUSH = "arg_from_push"
        private const val INVALID_ORDER_ID = -1L
        /**
         * Ties openAddress to the result check in onActivityResult.
         */
        private const val REQUEST_ADDRESS = 107

        /**
         * fromPush defaults to false, so only push entries pass true.
         */
        fun newInstance(orderId: Long, fromPush: Boolean = false): UserOrderFragment =
            UserOrderFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ORDER_ID, orderId)
                    putBoolean(ARG_FROM_PUSH, fromPush)
                }
            }
    }
}
