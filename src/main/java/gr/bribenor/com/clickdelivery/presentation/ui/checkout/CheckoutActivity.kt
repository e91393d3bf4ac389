/*
 * Runs the checkout screen. It shows the cached cart with its delivery method, payment method,
 * order attributes such as tips, coupons, manual discounts, donation and reminder lists, and it
 * passes user actions on to the checkout presenter. The presenter answers through CheckoutView
 * callbacks such as updateCartView and updateCartBottomPanelViewView, and the activity redraws its
 * views from the cart model it stored. Payment flows start here: the Adyen redirect for 3DS,
 * Google Pay, Braintree device data, the SCA web screen and the card or PayPal lists. Their
 * results go back to the presenter through submitOrderWithData or updatePaymentMethod. EventBus
 * events are received only while the activity is registered between onStart and onStop. A finished
 * order opens the thank-you screen at once, or on the next onResume if the screen was in the
 * background.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import activityresult.ActivityResultCallback
import di.routing.AuthFlowListener
import address.Address
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import auth.AuthTarget
import events.CreditCardDeletedEvent
import app.cart4.Cart
import app.cart4.getSnackViewText
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.DataCollector
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.WalletConstants
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.bribenor.domain.usecase.CartUseCase
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.ScreenMode
import reminders.OrderAttribute
import reminders.Provisioning
import reminders.Reminder
import app.contact.ContactModelMapper
import app.ui.binding.ActivityCheckoutBinding
import events.MaxQuantityEvent
import events.ProductItemCartUpdateEvent
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.MenuEntry
import gr.bribenor.com.clickdelivery.data.model.response.Action as ErrorButtonAction
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodPresenter
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthState
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericInfoBottomSheetDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction as BottomSheetDismissState
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponValidateCallback as CouponValidationListener
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.CsrBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.adapter.CsrAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.CsrDonateListener
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.CsrManualAmountSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.discount.ManualDiscountAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.orderAttributes.OrderAttributesAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.product.CartProductAction
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.product.ProductActionListener
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.product.RemoveProductBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragment
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.ScaActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer.PaymentBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer.PaymentMethodAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewActivity
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView
import gr.bribenor.com.clickdelivery.presentation.views.order.InvalidItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecState
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecMarker as JalnetecViewState
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.AddCommentsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.presentation.views.reminder.ReminderItem
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState as RestaurantBottomPanelMapModel
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.tracker.AddMoreItemsClickedEvent
import gr.bribenor.com.clickdelivery.tracker.CartInteractionEvent
import gr.bribenor.com.clickdelivery.tracker.EmptyEventFive
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelectionEvent
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodEvent
import gr.bribenor.com.clickdelivery.tracker.EmptyTracking
import gr.bribenor.com.clickdelivery.tracker.TrackingProductEvent
import gr.bribenor.com.clickdelivery.tracker.CartShopEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenViewEvent
import gr.bribenor.com.clickdelivery.tracker.CartValueEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.addKeyToStoredAttributes
import gr.bribenor.com.clickdelivery.utils.extensions.generateAddressMapModel
import gr.bribenor.com.clickdelivery.utils.extensions.getProductByCode
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import gr.bribenor.com.clickdelivery.utils.extensions.makeStatusBarTransparent
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation
import gr.bribenor.com.clickdelivery.utils.extensions.removeUnderlinesFromUrlSpans
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.showJalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import io.reactivex.rxjava3.core.Flowable
import java.util.UUID
import javax.inject.Inject
import logging.Logger
import product.Product
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.ProductOfferList
import app.cart3.CategoryModel
import app.cart3.MaxQuantityInfo
import app.search.model.MenuItem
import app.cart3.DiscountModel
import app.cart3.ShopViewType
import ui.component.DomainNotification as Notification
import ui.component.SnackType
import offer.Offer
import app.shop.ShopOptions
import domain.order.UserOrder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.payment.PaymentMethod2 as PaymentMethodType
import tracing.CustomTraces
import preferences.PreferenceStorage
import result.CheckoutResultHelper
import domain.combo.ViewTextStringResource
import theme.ThemeHelper

/**
 * Implements many listener interfaces so that bottom sheets, adapters and custom views can call
 * straight back into this activity. Most callbacks either forward to checkoutPresenter or open
 * another screen, and several interface methods have empty bodies and do nothing here.
 */
class CheckoutActivity : Hilt_CheckoutActivity(),
    CheckoutView,
    CheckoutResultListener,
    CustomSimpleToolbar.ToolbarListener,
    ProductActionListener,
    CouponValidationListener,
    CheckoutClickListener,
    PaymentMethodAdapter.PaymentMethodListener,
    ManualDiscountAdapter.ManualDiscountListener,
    RestaurantBottomPanelView.Callback,
    GenericInfoBottomSheet.ButtonActionListener,
    CsrDonateListener,
    CartItemsBottomSheet.CartItemsListener,
    UpsellReminderBottomSheet.Listener,
    SmallOrderFeeBottomSheet.SmallOrderFeeCallbacks,
    TakeAwayFragment.Callbacks,
    RemoveProductBottomSheet.RemoveProductCallbacks,
    AddCommentsBottomSheet.Callbacks,
    RestaurantAdapter.Callbacks,
    AuthFlowListener {

    /**
     * Receives the domain notifications that the presenter sends through handleNotifications.
     */
    @Inject
    lateinit var notificationDelegate: NotificationDelegate

    /**
     * Used to find the cart line for a quick-add product and to clear the cart items once an order
     * completes.
     */
    @Inject
    lateinit var cartUseCase: CartUseCase

    /**
     * Cart item, offer and product open requests from the cart items sheet are handed to this
     * delegate unchanged.
     */
    @Inject
    lateinit var cartItemsBottomSheetDelegate: CartBottomSheetDelegate

    /**
     * Safe cast of the base class binding. It yields null when the binding is of another type, so
     * every view access below goes through ?. and silently does nothing then.
     */
    private val checkoutBinding get() = binding as? ActivityCheckoutBinding
    /**
     * Safe cast of the base presenter. Every presenter call in this class is skipped when the cast
     * yields null.
     */
    val checkoutPresenter get() = presenter as? CheckoutPresenterContract

    /**
     * Latest cart pushed by the presenter through updateCartView. It stays null until the first
     * push, and several actions (delivery method sheet, coupon sheet, subtitle click) do nothing
     * while it is null.
     */
    private var cartMapModel: Cart? = null
    /**
     * Cart line adapter. initCartItemsAdapter creates it on the first cart and afterwards only
     * feeds it new items.
     */
    private var adapter: OrderCompletedProductAdapter? = null
    /**
     * Set by onOrderSubmitFinished. When it is non-null, onResume opens the thank-you screen,
     * which covers a submission that finished while the screen was in the background.
     */
    private var orderId: Long? = null
    /**
     * True only after order validation failed for a partial or unstored address.
     * onResultAddressUpdate then submits the order again. A voluntary address edit sets it back to
     * false.
     */
    private var shouldSubmitOrderOnAddressUpdate: Boolean = false
    /**
     * Adapters for the first and second donation and reminder sections. Both are created lazily in
     * setRemindersAndCsrList and only updated afterwards.
     */
    private var topCsrAdapter: CsrAdapter? = null
    private var bottomCsrAdapter: CsrAdapter? = null
    private var orderAttributesAdapter: OrderAttributesAdapter? = null
    private var manualDiscountAdapter: ManualDiscountAdapter? = null
    private var csrBottomSheet: CsrBottomSheet? = null
    /**
     * Built with this activity as both arguments. onActivityResult hands every result to it before
     * the Google Pay handling below.
     */
    private val checkoutResultHelper = CheckoutResultHelper(this, this)
    /**
     * The MaxQuantityEvent whose snackbar is showing. An equal event arriving while it is set is
     * ignored, and the snackbar dismiss callback clears it.
     */
    private var maxQuantityVisibility: MaxQuantityEvent? = null

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    @Inject
    lateinit var deliveryMethodsDelegate: DeliveryMethodPresenter

    /**
     * Remembers which action asked for auth validation. After a login or a user update, the same
     * target is validated again through this value.
     */
    private var latestAutValidationState = AuthTarget.SUBMIT_ORDER
    private var redirectComponent: RedirectComponent? = null
    private var googlePayComponent: GooglePayComponent? = null
    /**
     * Payment method returned by a successful Google Pay availability check. beginGooglePayPayment
     * needs it to build the component and asks the presenter to refresh the method when it is
     * null.
     */
    private var googlePayPaymentMethod: PaymentMethod? = null
    /**
     * True between onCartValidationShowLoading and onCartValidationUpdateEvent. While it is true,
     * cart item actions and order attribute selections are ignored.
     */
    private var isRequestOnProgress = false

    override fun onCreate(bundle: Bundle?) {
        // The steps run in a fixed order: insets, toolbar, views and listeners are set up before
        // the presenter is asked for features, cart and coupons, so that its callbacks find wired
        // views.
        super.onCreate(bundle)
        // Bundle is null only on first creation, so the jalnetec event starts once and not again
        // after the activity is recreated.
        if (bundle == null) {
            checkoutPresenter?.initPiniataEvent()
        }
        checkoutBinding?.root?.setTag(R.id.tag_root_view, true)
        makeStatusBarTransparent()
        checkoutBinding?.run {
            // The status bar is transparent, so the toolbar and the cart container are pushed down
            // by the top system inset. Example: a cart container top margin of 16 with a 24 inset
            // becomes 40.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                checkoutToolbar.setMarginTop(insets.systemWindowInsetTop)
                cartContainer.setMarginTop(
                    ((cartContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + insets.systemWindowInsetTop
                )
                // Clears the listener on checkoutRootView and consumes the system window insets,
                // so that they are not passed on to be applied again.
                ViewCompat.setOnApplyWindowInsetsListener(checkoutRootView, null)
                insets.consumeSystemWindowInsets()
            }
        }
        initToolbar()
        initView()
        initListeners()
        checkoutPresenter?.checkAvailableFeatures()
        checkoutPresenter?.updateCart()
        checkoutPresenter?.getUserCoupons()
        setupComponentsDelegate()
        // Posts the EmptyEventFive tracking event on every creation, including recreation.
        EventBus.getDefault().post(EmptyEventFive())
    }

    override fun handleNotifications(notifications: List<Notification>) {
        notificationDelegate.handleNotifications(notifications)
    }

    /**
     * Shows the selected transport method in the toolbar subtitle. The method's own subtitle is
     * replaced by the description of the delivery method whose selected option key matches, when
     * that description is non-empty. Example: short name "Delivery" with subtitle "30-40'" shows
     * "Delivery:" and "30-40'"; an empty subtitle shows "Delivery" with no colon and hides the
     * second text view.
     */
    private fun updateDeliveryMethod() {
        val selectedTransportMethod = CartManager.getInstance().selectedTransportMethod
        if (selectedTransportMethod != null) {
            checkoutBinding?.deliveryTypeSelectionView?.visible(true)
            var subTitle = selectedTransportMethod.subtitle
            val deliveryMethods = CartManager.getInstance().deliveryMethods
            // firstOrNull takes the first delivery method whose selected option key equals the
            // transport method's key. A null deliveryMethods list or no match keeps the original
            // subtitle.
            deliveryMethods?.firstOrNull { deliveryMethod ->
                deliveryMethod.selected?.option?.key == selectedTransportMethod.option?.key
            }?.selectedTransportMethodDescription(selectedTransportMethod)?.let { description ->
                if (description.isNotEmpty()) {
                    subTitle = description
                }
            }

            val firstTitle: String?
            if (subTitle.isNullOrEmpty().not()) {
                checkoutBinding?.toolbarSubtitleSecondTextView?.run {
                    visible(true)
                    text = subTitle
                }
                // The colon is added only when a second part follows it.
                firstTitle = selectedTransportMethod.shortName + ":"
            } else {
                checkoutBinding?.toolbarSubtitleSecondTextView?.visible(false)
                firstTitle = selectedTransportMethod.shortName
            }
            // firstTitle can be null here only when shortName is null, and then the toolbar
            // subtitle is left unchanged.
            if (firstTitle != null) {
                val secondTitle = if (subTitle.isNullOrEmpty()) null else subTitle
                checkoutBinding?.run {
                    checkoutToolbar.setToolBarSubtitle(firstTitle, secondTitle)
                    toolbarSubtitleFirstTextView.text = firstTitle
                }
            }

            // The tooltip is checked again on every delivery method refresh.
            showToolTipIfNeeded()
        } else {
            // With no selected transport method, the whole selection row is hidden.
            checkoutBinding?.deliveryTypeSelectionView?.visible(false)
        }
    }

    private fun setupComponentsDelegate() {
        // The reorder view is the main recycler for the delegate. Recommendation and status views
        // are added with the same adapter class and with this activity as callbacks.
        componentsDelegate.setup(
            this,
            checkoutPresenter,
            checkoutBinding?.reorderComponentsView,
            null,
            adapterClass = RestaurantAdapter::class.java,
            adapterCallbacks = this
        )
        componentsDelegate.addRecyclerView(checkoutBinding?.recommendationComponentsView, RestaurantAdapter::class.java, this)
        componentsDelegate.addRecyclerView(checkoutBinding?.statusComponentsView, RestaurantAdapter::class.java, this)
    }

    /**
     * Keeps the components below the cart list steady on screen when the list changes height.
     * cartHeight is the list height measured before the update, and the height change is added to
     * the scroll position. Example: scrollY 500, old height 300, new height 360 gives 560. Nothing
     * happens unless the reorder or recommendation view is visible.
     */
    private fun handleReorderStickyPosition(cartHeight: Int) {
        val recyclerView = checkoutBinding?.run {
            if (reorderComponentsView.visibility == View.VISIBLE || recommendationComponentsView.visibility == View.VISIBLE) {
                cartItemsRecyclerView
            } else {
                null
            }
        } ?: return

        // When the list is already laid out with no layout pending, its height is final and the
        // scroll is corrected at once. Otherwise the correction waits for the next layout pass.
        if (recyclerView.isLaidOut && recyclerView.isLayoutRequested.not()) {
            val oldScrollY = checkoutBinding?.checkoutNestedScrollView?.scrollY ?: 0
            checkoutBinding?.checkoutNestedScrollView?.scrollY =
                oldScrollY + ((checkoutBinding?.cartItemsRecyclerView?.height ?: 0) - cartHeight)
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    i1: Int,
                    i2: Int,
                    i3: Int,
                    i4: Int,
                    i5: Int,
                    i6: Int,
                    i7: Int,
                    i8: Int,
                ) {
                    // The listener removes itself so that the correction is applied only once per
                    // cart update.
                    view?.removeOnLayoutChangeListener(this)

                    val oldScrollY = checkoutBinding?.checkoutNestedScrollView?.scrollY ?: 0
                    checkoutBinding?.checkoutNestedScrollView?.scrollY =
                        oldScrollY + ((checkoutBinding?.cartItemsRecyclerView?.height ?: 0) - cartHeight)
                }
            })
        }
    }

    override fun inflate(layoutInflater: LayoutInflater): ActivityCheckoutBinding = ActivityCheckoutBinding.inflate(layoutInflater)

    override fun getScreenType(): String = "checkout"

    override fun onDestroy() {
        super.onDestroy()
        // Removes the scroll listener that initToolbar attached through setScrollView.
        checkoutBinding?.checkoutToolbar?.removeScrollViewListener()
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are active only while the activity is started. Sticky events posted
        // earlier are delivered on registering.
        EventBus.getDefault().register(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only new intents are routed to the redirect component. The intent that created the
        // activity is not passed to handleIntent.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent?.data?.let {
            if (it.toString().startsWith("adyencheckout://", false)) {
                redirectComponent?.handleIntent(intent)
            }
        }
    }

    override fun onStop() {
        // Unregisters before the superclass stop, matching the registration in onStart.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the shared flag makes onOrderSubmitFinished defer the thank-you screen to
        // onResume.
        isActivityOnForeground = false
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(ScreenViewEvent("checkout"))
        // A pending order id opens the thank-you screen and finishes. In that case the foreground
        // flag is not set back to true.
        orderId?.let {
            openOrderCompletedActivity(it)
        } ?: run {
            isActivityOnForeground = true
        }
        // The cart is refreshed on every resume, which includes the first resume right after
        // onCreate's own request.
        checkoutPresenter?.updateCart()
        // The bottom panel accepts clicks only when the foreground flag is true.
        checkoutBinding?.checkoutBottomPanelView?.isClickable = isActivityOnForeground
        // Ends the trace that measures the time until checkout has loaded.
        FirebaseTraceManager.endTrace(CustomTraces.TraceName.ACTION_TO_CHECKOUT_LOADED)
    }

    private fun showAuthMobileVerification() {
        openAuth(AuthState.MobileVerification)
    }

    private fun showAuthSmsVerification() {
        openAuth(AuthState.SmsVerification)
    }

    private fun initToolbar() {
        checkoutBinding?.run {
            checkoutToolbar.setToolBarTitle(getString(R.string.order))
            // The toolbar reacts to the nested scroll view, using the header as its reference
            // view.
            checkoutToolbar.setScrollView(checkoutNestedScrollView, checkoutTitleHeader)
            checkOutHeaderView.setCheckOutHeaderListener(this@CheckoutActivity)
            checkoutToolbar.listener = this@CheckoutActivity
        }
    }

    override fun onAddMoreClicked() {
        backToShopProfile()
    }

    /**
     * Runs the normal back handling and then finishes explicitly.
     */
    override fun backToShopProfile() {
        onBackPressed()
        finish()
    }

    /**
     * Starts a fresh ShopActivity for the cart's shop, passing its id and shop type in
     * ShopOptions, then finishes. Without a cart shop it falls back to backToShopProfile.
     */
    private fun backToShopProfileNewInstance() {
        cartMapModel?.shop?.let { shop ->
            val intent = Intent(this, ShopActivity::class.java)
            val options = ShopOptions(shop.id).apply {
                shopType = cartMapModel?.shop?.shopType
            }
            intent.putExtra("options", options)
            startActivity(intent)
            finish()
        } ?: backToShopProfile()
    }

    override fun onToolbarBackPressed() {
        super.onBackPressed()
    }

    override fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType) {
    }

    /**
     * Shows the code in the header, asks the presenter to add it, and closes the coupon sheet with
     * dismissAllowingStateLoss so that the dismiss does not throw if the state has already been
     * saved.
     */
    override fun onCouponValidateSuccess(coupon: String?) {
        checkoutBinding?.checkOutHeaderView?.setCouponCode(coupon)
        checkoutPresenter?.addCoupon(coupon)
        getCouponBottomSheet()?.dismissAllowingStateLoss()
        showSnackBar(
            resources.getString(R.string.coupon_added),
            viewId = R.id.bottom_container
        )
    }

    /**
     * Fragment lookups by simple class name. A sheet is found only if it was shown with that same
     * tag.
     */
    private fun getCouponBottomSheet() =
        supportFragmentManager.findFragmentByTag(CouponBottomSheet::class.simpleName) as? CouponBottomSheet

    private fun getGenericErrorDrawerDialog() =
        supportFragmentManager.findFragmentByTag(GenericErrorDrawerDialog::class.simpleName) as? GenericErrorDrawerDialog

    private fun getUpsellReminderBottomSheet() =
        supportFragmentManager.findFragmentByTag(UpsellReminderBottomSheet::class.simpleName) as? UpsellReminderBottomSheet

    /**
     * Opens the static terms page by passing a MenuEntry with the title, URL resource and icon.
     */
    private fun openTermsAndConditionsWebPage() {
        startActivity(
            Intent(this, WebViewActivity::class.java).apply {
                putExtra(
                    "web_view_static_page_arg",
                    MenuEntry(
                        R.string.about_terms,
                        getString(R.string.static_url_terms),
                        R.drawable.ic_edit_16dp
                    )
                )
            }
        )
    }

    /**
     * Link URLs in the terms text are compared without case to "tos" and "cancellation_policy". A
     * null URL or any other URL does nothing.
     */
    private fun onTermsClicked(url: String?) {
        url ?: return
        if (url.equals(TERMS_OF_USE, ignoreCase = true)) {
            openTermsAndConditionsWebPage()
        } else if (url.equals(CANCELLATION_POLICY, ignoreCase = true)) {
            openCancellationPolicyBottomSheet()
        }
    }

    private fun openCancellationPolicyBottomSheet() {
        val bottomSheet = CancellationPolicyBottomSheet.newInstance()
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    /**
     * Uses the given comments, or the text currently in the collapsed comment box when none are
     * given.
     */
    private fun openCommentsBottomSheet(comments: String?) {
        val commentsText = comments ?: checkoutBinding?.collapsedCommentBox?.getCommentsText()
        AddCommentsBottomSheet.newInstance(commentsText, true)
            .show(supportFragmentManager, AddCommentsBottomSheet::class.java.simpleName)
    }

    /**
     * Picks the follow-up for an error dialog from its code. Payment failures reload the cart, a
     * closed restaurant goes back to a new shop screen, an unvalidated mobile opens SMS
     * verification, and a null or unknown code only dismisses the dialog.
     */
    private fun onErrorBottomSheetDismiss(errorCode: String?) {
        when (errorCode) {
            "invalid_payment_method", "piraeus_payment_failed" -> checkoutPresenter?.updateCart()
            "restaurant_is_closed" -> backToShopProfileNewInstance()
            "mobile_not_validated" -> showAuthSmsVerification()
            else -> getGenericErrorDrawerDialog()?.dismiss()
        }
    }

    private fun openAuth(state: AuthState) {
        // The auth result returns through onActivityResult with REQUEST_USER.
        startActivityForResult(
            AuthActivity.getIntent(this, state), REQUEST_USER
        )
    }

    private fun initView() {
        // Chat is offered only when provisioning enables chat, the checkout feature exists and
        // that feature has showChat set.
        checkoutBinding?.allergensView.visible(false)
        val provisioning = SessionManager.getInstance().provisioning
        val checkoutFeature = provisioning?.features?.checkout
        val isChatAvailable = provisioning?.isChatEnabled == true
                && checkoutFeature != null
                && checkoutFeature.showChat
        val contactModel = ContactModelMapper.toContactModel(
            cartMapModel,
            ContactView.OrderEvent.CHECKOUT,
            isChatAvailable,
            checkoutFeature?.showCcPhone ?: false
        )
        checkoutBinding?.contactView?.initView(contactModel)
    }

    private fun initListeners() {
        checkoutBinding?.run {
            checkoutBottomPanelView.setCallback(this@CheckoutActivity)
            allergensView.setAllergensView(supportFragmentManager)
            // A tap hides the tooltip first, and opens the delivery method sheet only once a cart
            // has arrived.
            deliveryTypeSelectionView.singleClick {
                hideTooltip()
                cartMapModel?.let {
                    showDeliveryMethodBottomSheet()
                }
            }
            collapsedCommentBox.singleClick {
                openCommentsBottomSheet(collapsedCommentBox.getCommentsText())
                checkoutPresenter?.postItemCommentClickedEvent(false)
            }
            termsConditionsAckTextView.apply {
                // Link taps in the acknowledgement text are routed to onTermsClicked instead of
                // opening the URL.
                movementMethod = object : LinkClickMovementMethod() {
                    override fun onLinkClick(url: String?) {
                        onTermsClicked(url)
                    }
                }
                text = AppUtils.getText(context, R.string.terms_n_conditions_acknowledgement_message)
                removeUnderlinesFromUrlSpans()

                // After the underlines are removed, the whole text gets the primary text color
                // over its full length, while the link spans keep their click handling.
                val spannableString = SpannableString.valueOf(this.text)
                val textColor = with(ThemeHelper) { context.getThemeColor(R.attr.colorTextPrimary) }
                val colorSpan = ForegroundColorSpan(textColor)
                spannableString.setSpan(colorSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                text = spannableString
            }
        }
    }

    override fun showDeliveryMethodBottomSheet() {
        deliveryMethodsDelegate.openDeliveryMethodBottomSheet()
    }

    private fun initCartItemsAdapter(cartMapModel: Cart?) {
        // Does nothing for a null cart. The adapter is created once from a copy of the cart items,
        // and later carts only update its data.
        cartMapModel ?: return

        if (adapter == null) {
            adapter = OrderCompletedProductAdapter(
                cartMapModel.cartItems.toMutableList(),
                true,
                true,
                cartMapModel.shopType
            )
            adapter?.setCartProductCallBackListener(this)

            checkoutBinding?.cartItemsRecyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@CheckoutActivity.adapter
                // No item animator, so frequent cart updates redraw without change animations.
                itemAnimator = null
            }
        } else {
            adapter?.updateCartProductData(cartMapModel.cartItems)
        }
    }

    override fun onCategoryInfoSelected(category: CategoryModel) {
    }

    override fun onCategorySelected(category: CategoryModel, position: Int) {
    }

    override fun onConsentCategorySelected(category: CategoryModel) {
    }

    override fun onUnavailableItemSelected(category: CategoryModel) {
    }

    /**
     * The id is stored first so that onResume can open the thank-you screen if the activity is not
     * in the foreground now.
     */
    override fun onOrderSubmitFinished(orderId: Long) {
        this.orderId = orderId

        if (isActivityOnForeground) {
            openOrderCompletedActivity(orderId)
        }
    }

    private fun openOrderCompletedActivity(orderId: Long) {
        // Closes any small order fee sheet, clears the cart items and resets CartManager, then
        // opens the thank-you screen and finishes.
        getSmallOrderFeeBottomSheet()?.dismissAllowingStateLoss()

        cartUseCase.clearItems()
        CartManager.getInstance().reset(false, false, false)

        startActivity(ThankYouActivity.newIntent(this, orderId, getScreenType()))
        finish()
    }

    /**
     * After login with a tip, rebinds the attribute list and repeats validation for the last
     * requested target with the tip and attribute.
     */
    override fun onUserLoggedInWithTipSelection(tip: String?, orderAttribute: OrderAttribute.Value?) {
        orderAttributesAdapter?.notifyDataSetChanged()
        checkoutPresenter?.validateUserAuth(latestAutValidationState, true, tip, orderAttribute)
    }

    override fun onUserSuccessfullyUpdated() {
        orderAttributesAdapter?.notifyDataSetChanged()
        checkoutPresenter?.validateUserAuth(latestAutValidationState, true)
    }

    /**
     * Payment method taps are recorded as the PAYMENT_METHOD target so that a later login resumes
     * the same validation.
     */
    override fun onCheckoutPaymentMethodClicked(attributeKey: String?, attributeValue: OrderAttribute.Value?) {
        latestAutValidationState = AuthTarget.PAYMENT_METHOD
        checkoutPresenter?.validateUserAuth(
            latestAutValidationState,
            false,
            attributeKey,
            attributeValue
        )
    }

    override fun onCheckoutCouponClicked() {
        latestAutValidationState = AuthTarget.COUPON
        checkoutPresenter?.validateUserAuth(latestAutValidationState)
    }

    override fun onCartClicked() {
        latestAutValidationState = AuthTarget.SUBMIT_ORDER
        checkoutPresenter?.validateUserAuth(latestAutValidationState)
    }

    override fun onMenuItemSelected(item: Product) {
    }

    override fun onOfferSelected(offer: Offer) {
    }

    override fun showAuthActivity(key: String?, value: OrderAttribute.Value?) {
        // The tip login state is used only when both key and value are present. Otherwise the
        // plain Auth state is used.
        val state = if (key != null && value != null) {
            AuthState.LoginWithTip(true, false, key, value)
        } else {
            null
        }

        openAuth(state ?: AuthState.Auth(true, false))
    }

    override fun updatePaymentMethodView(paymentMethod: PaymentMethodType) {
        checkoutBinding?.checkOutHeaderView?.setPaymentMethod(paymentMethod = paymentMethod, cardString = null, hasSelectedPOS = false, hasPOS = false)
    }

    /**
     * A null or empty list hides the discount section. The adapter is created on the first
     * non-empty list and later only receives new lists.
     */
    override fun updateManualDiscountView(manualDiscountsList: MutableList<DiscountModel>?, selectedManualDiscount: Int) {
        if (!manualDiscountsList.isNullOrEmpty()) {
            if (manualDiscountAdapter == null) {
                manualDiscountAdapter = ManualDiscountAdapter(this, selectedManualDiscount)

                val linearLayoutManager = LinearLayoutManager(this@CheckoutActivity)
                checkoutBinding?.includeLayoutManualDiscountView?.apply {
                    manualDiscountRecyclerView.run {
                        layoutManager = linearLayoutManager
                        // A zero change duration avoids the fade animation when a discount row is
                        // rebound.
                        itemAnimator?.changeDuration = 0L
                        adapter = manualDiscountAdapter
                    }
                }
            }

            checkoutBinding?.includeLayoutManualDiscountView?.apply {
                root.visible(true)
                manualDiscountDivider.visibility = View.VISIBLE
            }
            manualDiscountAdapter?.set(manualDiscountsList)
        } else {
            checkoutBinding?.includeLayoutManualDiscountView?.apply {
                root.visible(false)
                manualDiscountDivider.visibility = View.GONE
            }
        }
    }

    override fun onAddManualDiscountListener(minimumOrderAmount: Long?) {
        checkoutPresenter?.updateDiscount(minimumOrderAmount)
    }

    override fun onRemoveManualDiscountListener() {
        checkoutPresenter?.updateDiscount(null)
    }

    /**
     * Creates the attribute adapter and its listener once, then updates its payment method, login
     * state, saved tip key and items on every call.
     */
    override fun updateOrderAttributes(orderAttributes: List<OrderAttribute?>?, paymentMethod: PaymentMethodType, isUserLoggedIn: Boolean) {
        if (orderAttributesAdapter == null) {
            orderAttributesAdapter = OrderAttributesAdapter(object : OrderAttributesAdapter.Listener {
                override fun onSelectedAttribute(orderAttribute: OrderAttribute?, tip: String?, value: OrderAttribute.Value?) {
                    // Selections are ignored while a cart validation request is running.
                    if (isRequestOnProgress) {
                        return
                    }

                    // An attribute with an id is applied to the cart. Without an id, the tap is
                    // treated as a payment method click, passing the tip as the attribute key.
                    orderAttribute?.id?.let { attributeId ->
                        val savedTip = PreferenceStorage.getInstance().loadStringData("pref_key_save_tip", null)
                        // The saved tip changes only when the saved key is one of this attribute's
                        // values. A cleared value removes the saved tip, and a different value
                        // replaces it. Example: saved "tip_1" and chosen "tip_2" shows the
                        // saved-tip snackbar and stores "tip_2".
                        if (savedTip != null && orderAttribute.values?.any { it?.key == savedTip } == true) {
                            if (value == null) {
                                PreferenceStorage.getInstance().removeData("pref_key_save_tip")
                            } else if (savedTip != value.key) {
                                showTipSaved(value.description, isError = false)
                                PreferenceStorage.getInstance().saveData("pref_key_save_tip", value.key.orEmpty())
                            }
                        }
                        // Tracks the selection, stores it, reloads the cart and validates it.
                        EventBus.getDefault().post(OrderAttributeSelectionEvent(orderAttribute, value))
                        addKeyToStoredAttributes(attributeId, value)
                        checkoutPresenter?.updateCart()
                        checkoutPresenter?.validateCart()
                    } ?: onCheckoutPaymentMethodClicked(tip, value)
                }

                override fun onSaveTipClicked(orderAttribute: OrderAttribute?) {
                    checkoutPresenter?.onSaveTipClicked(orderAttribute)
                }
            }).apply {
                val linearLayoutManager = LinearLayoutManager(this@CheckoutActivity)
                checkoutBinding?.orderAttributesRecyclerView?.run {
                    layoutManager = linearLayoutManager
                    itemAnimator?.changeDuration = 0L
                    adapter = this@apply
                }
            }
        }

        orderAttributesAdapter?.run {
            // A full rebind is forced only when the payment method differs from the adapter's
            // previous one.
            val shouldUpdateOnPaymentMethodSet = this.paymentMethod != paymentMethod
            this.paymentMethod = paymentMethod
            this.isUserLoggedIn = isUserLoggedIn
            // The saved tip key is read again on every update so that changes from the tip
            // listener show up.
            this.savedTipKey = PreferenceStorage.getInstance().loadStringData("pref_key_save_tip", null)
            set(orderAttributes.orEmpty().filterNotNull())

            if (shouldUpdateOnPaymentMethodSet.not()) {
                return@run
            }

            notifyDataSetChanged()
        }
    }

    override fun openCartProduct(cartProduct: CartProduct, shouldDismiss: Boolean) {
        cartItemsBottomSheetDelegate.openCartProduct(cartProduct, shouldDismiss)
    }

    override fun openCartOffer(cartOffer: CartOffer, shouldDismiss: Boolean) {
        cartItemsBottomSheetDelegate.openCartOffer(cartOffer, shouldDismiss)
    }

    override fun openOffer(offerId: Long) {
        cartItemsBottomSheetDelegate.openOffer(offerId)
    }

    override fun openProduct(code: String, shouldDismiss: Boolean) {
        cartItemsBottomSheetDelegate.openProduct(code, shouldDismiss)
    }

    override fun onCartItemsDismiss() {
        cartItemsBottomSheetDelegate.onCartItemsDismiss()
    }

    override fun onCartItemSelected(cartItem: CartProduct?) {
    }

    override fun onPreviousOrderSelected(userOrder: UserOrder) {
    }

    /**
     * A returned address replaces the cart address and refreshes the header. When the flag is set,
     * the order is submitted again whether or not an address came back.
     */
    override fun onResultAddressUpdate(address: Address?) {
        address?.let {
            cartMapModel?.address = it.generateAddressMapModel()
            updateAddress(cartMapModel)
        }
        if (shouldSubmitOrderOnAddressUpdate) {
            checkoutPresenter?.submitOrder(true)
        }
    }

    /**
     * A reminder item added in another screen triggers a new cart validation.
     */
    override fun onResultRemiderItemAdded() {
        checkoutPresenter?.validateCart()
    }

    /**
     * Builds the Adyen redirect component for the current environment and starts the 3DS action.
     * The observer fires after the return intent reaches handleIntent and submits the details as
     * JSON with the false flag.
     */
    override fun begin3DSRedirection(action: Action, clientId: String) {
        val configuration = RedirectConfiguration.Builder(this, clientId).setEnvironment(getAdyenEnvironment()).build()
        redirectComponent = RedirectComponent.PROVIDER.get(
            this,
            application,
            configuration
        ).also { component ->
            component.handleAction(this, action)
            component.observe(this) {
                checkoutPresenter?.submitOrderWithData(Gson().toJsonTree(it.details), false)
            }
        }
    }

    override fun checkForGooglePayAvailability(
        paymentMethod: PaymentMethod,
        clientId: String,
        isMobileWallet: Boolean,
    ) {
        // The availability answer comes asynchronously. When ready, the usable payment method is
        // stored for beginGooglePayPayment and the WebView user agent is passed to the presenter.
        try {
            Logger.debug("CheckoutActivity > Google pay > checkForGooglePayAvailability")
            val config = GooglePayConfiguration.Builder(
                this, clientId
            ).setEnvironment(getAdyenEnvironment()).build()
            GooglePayComponent.PROVIDER
                .isAvailable(application, paymentMethod, config) { isReadyToPay, availablePaymentMethod, _ ->
                    if (isReadyToPay) {
                        Logger.debug("CheckoutActivity > Google pay > available")
                        val adyenUserAgent = WebView(this).settings.userAgentString
                        this.googlePayPaymentMethod = availablePaymentMethod
                        checkoutPresenter?.enableGooglePay(adyenUserAgent, isMobileWallet)
                    } else {
                        Logger.debug("CheckoutActivity > Google pay > not available")
                        checkoutPresenter?.disableGooglePay()
                        // For a mobile wallet order, an unavailable Google Pay also shows the
                        // generic error sheet.
                        if (isMobileWallet) {
                            showErrorBottomSheet(null, null)
                        }
                    }
                }
        } catch (e: ApiException) {
            Logger.debug("CheckoutActivity > Google pay > exception")
            Logger.error(e)
            checkoutPresenter?.disableGooglePay()
            if (isMobileWallet) {
                showErrorBottomSheet(null, null)
            }
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun beginGooglePayPayment(amount: Int, clientId: String?) {
        Logger.debug("CheckoutActivity > Google pay > beginGooglePayPayment")
        // Skipped when the activity is finishing or not in the foreground. The amount is sent as
        // an Adyen EUR value in minor units, so 1250 means 12.50.
        if (!isFinishing && isActivityOnForeground) {
            showLoading()
            val payAmount = Amount()
            payAmount.currency = "EUR"
            payAmount.value = amount
            val configurationBuilder = GooglePayConfiguration.Builder(
                this@CheckoutActivity, clientId.orEmpty()
            ).setAmount(payAmount)
                .setGooglePayEnvironment(getGooglePayEnvironment())
                .setEnvironment(getAdyenEnvironment())
                .build()
            // Any earlier component gets the new amount before a fresh component replaces it.
            googlePayComponent?.configuration?.amount?.value = amount
            googlePayPaymentMethod?.let { paymentMethod ->
                googlePayComponent = GooglePayComponent.PROVIDER
                    .get(
                        this@CheckoutActivity,
                        paymentMethod, configurationBuilder
                    )
                Logger.debug("CheckoutActivity > Google pay > beginGooglePayPayment > startGooglePayScreen")
                // The Google Pay sheet result comes back through onActivityResult with
                // GOOGLE_PAY_INITIALISATION.
                googlePayComponent?.startGooglePayScreen(this@CheckoutActivity, GOOGLE_PAY_INITIALISATION)
            } ?: run {
                // Without a stored method from the availability check, the presenter is asked to
                // refresh the Google Pay method.
                Logger.debug("CheckoutActivity > Google pay > beginGooglePayPayment > no googlePayPaymentMethod")
                checkoutPresenter?.updateGooglePayPaymentMethod(true)
            }
        }
    }

    /**
     * The release-mode resource flag picks the live environment; any other build uses test.
     * getGooglePayEnvironment uses the same flag.
     */
    private fun getAdyenEnvironment(): Environment = if (resources.getBoolean(R.bool.is_in_release_mode)) {
        Environment.LIVE
    } else {
        Environment.TEST
    }

    private fun getGooglePayEnvironment(): Int = if (resources.getBoolean(R.bool.is_in_release_mode)) {
        WalletConstants.ENVIRONMENT_PRODUCTION
    } else {
        WalletConstants.ENVIRONMENT_TEST
    }

    override fun requestBraintreeDeviceData(token: String) {
        val dataCollector = BraintreeClient(this, token)
        // The presenter always receives the device data, even when it is null. Empty or null data
        // and any error are recorded to Crashlytics as non-fatal reports.
        DataCollector(dataCollector).collectDeviceData(this) { deviceData, error ->
            checkoutPresenter?.onBraintreeDeviceDataReceived(deviceData)
            if (deviceData.isNullOrEmpty()) {
                FirebaseCrashlytics.getInstance().recordException(Throwable("device data is null or empty"))
            }
            error?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

    @Subscribe
    fun onCartValidationErrorProductsEvent(validationProducts: ProductOfferList?) {
        // Loading is dismissed even for a null event. Otherwise the invalid items sheet is shown,
        // closing it reloads the cart, and a visible upsell sheet is closed.
        dismissLoading()
        validationProducts?.run {
            InvalidItemsBottomSheet.newInstance(
                products,
                offers,
                cartMapModel?.shopType
            ) {
                checkoutPresenter?.updateCart()
            }.show(supportFragmentManager, null)

            dismissUpsellReminderBottomSheet()
        }
    }

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: MaxQuantityEvent) {
        // An event equal to the one whose snackbar is still showing is dropped, which avoids
        // stacked duplicate snackbars.
        if (event == this@CheckoutActivity.maxQuantityVisibility) {
            return
        }
        // Only texts that are ViewTextStringResource are shown, formatted with their arguments.
        // Any other text ends the handler silently.
        val snackViewText = event.getSnackViewText() as? ViewTextStringResource ?: return

        showSnackBar(
            resources.getString(snackViewText.textRes, *snackViewText.arguments.toTypedArray()),
            SnackType.ERROR,
            R.id.bottom_container,
            textColor = with(ThemeHelper) { getThemeColor(R.attr.colorTextRed) },
            backgroundColor = with(ThemeHelper) { getThemeColor(R.attr.colorMainBackground) },
        ) {
            this@CheckoutActivity.maxQuantityVisibility = null
        }

        this@CheckoutActivity.maxQuantityVisibility = event
    }

    /**
     * The sticky event is not removed here, so it is delivered again on each registration in
     * onStart, and the presenter reacts each time.
     */
    @Subscribe(sticky = true)
    fun onProductItemCartUpdateEvent(event: ProductItemCartUpdateEvent) {
        checkoutPresenter?.onProductItemCartUpdated()
    }

    @Subscribe(sticky = true)
    fun onDeleteCreditCartEvent(event: CreditCardDeletedEvent) {
        // The sticky card deletion is removed before it is handled, so it is processed only once.
        EventBus.getDefault().removeStickyEvent(event.javaClass)
        checkoutPresenter?.onDeletePaymentMethod(event.creditCard)
    }

    @Subscribe(sticky = true)
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        // Each timer tick passes the remaining milliseconds to the bottom panel countdown.
        checkoutBinding?.checkoutBottomPanelView?.handleUpdateJalnetecTimerState(JalnetecState.UpdateTimerState(event.millisLeft))
    }

    @Subscribe(sticky = true)
    fun onJalnetecTimerFinishedEvent(event: JalnetecManager.TimerFinishEvent) {
        // Removed so the expiry is handled once. The expired view opens only if a jalnetec was
        // active.
        EventBus.getDefault().removeStickyEvent(event)
        if (event.isHasActiveJalnetec) {
            openJalnetecExpiredFragment()
            checkoutPresenter?.onJalnetecExpired()
        }
    }

    override fun onJalnetecViewClicked() {
        showJalnetecInfoBottomSheet()
    }

    /**
     * Marks the request as running, freezes the cart list layout and shows loading in the bottom
     * panel.
     */
    override fun onCartValidationShowLoading() {
        isRequestOnProgress = true
        checkoutBinding?.run {
            cartItemsRecyclerView.suppressLayout(true)
            checkoutBottomPanelView.handleShowCartLoadingState()
        }
    }

    /**
     * Clears the running flag, unfreezes the list, hides loading and reloads the cart.
     */
    override fun onCartValidationUpdateEvent() {
        isRequestOnProgress = false
        checkoutBinding?.run {
            cartItemsRecyclerView.suppressLayout(false)
            checkoutBottomPanelView.handleDismissCartLoadingState()
        }
        checkoutPresenter?.updateCart()
    }

    override fun openScaWebViewFragment(webUrl: String) {
        // Opens ScaActivity through the activity result delegate with the web URL.
        val bundle = Bundle(2).apply {
            putString("extra_sca", webUrl)
        }
        val intent = Intent(this, ScaActivity::class.java)
        intent.putExtras(bundle)
        activityResultDelegate.startActivityForResult(intent, object : ActivityResultCallback {
            override val requestCode: Int = REQUEST_OPEN_SCA

            override fun onActivityResult(resultCode: Int, resultStatus: Int, data: Intent?) {
                // The result is handled only when the second integer equals RESULT_OK.
                if (resultStatus != RESULT_OK) return

                // A missing result type counts as ERROR, and a missing event type becomes an empty
                // string before the presenter handles the result.
                val scaWebResultType = data?.getParcelableExtra<ScaWebResultType>(
                    "result_data_sca_type"
                ) ?: ScaWebResultType.ERROR

                val scaResponse = data?.getParcelableExtra<ErrorData>(
                    "result_data_sca_data"
                )

                val scaEventType = data?.getStringExtra(
                    "result_data_sca_event_type"
                ).orEmpty()

                checkoutPresenter?.handleScaWebViewClientResult(scaWebResultType, scaResponse, scaEventType)
            }
        })
    }

    override fun onResultScaWebViewClient(scaWebResultType: ScaWebResultType, responseData: ErrorData?) {
    }

    override fun openSimpleWebView(url: String, title: String) {
        openFragment(SimpleWebViewFragment.newInstance(url, title), true)
    }

    override fun openGenericErrorBottomSheet(errorDetails: ErrorData?) {
        // An open generic info sheet is closed before a new one is shown, so only one stays open.
        // Null details fall back to the generic error sheet.
        errorDetails?.let {
            getGenericInfoBottomSheet()?.onSafeDismiss()
            val genericInfoBottomSheet = GenericInfoBottomSheet.newInstance(it)
            genericInfoBottomSheet.show(supportFragmentManager, GenericInfoBottomSheet::class.simpleName)
        } ?: showErrorBottomSheet(null)
    }

    private fun getGenericInfoBottomSheet() =
        supportFragmentManager.findFragmentByTag(GenericInfoBottomSheet::class.simpleName) as? GenericInfoBottomSheet

    override fun onGenericInfoBottomSheetButtonActionListener(action: ErrorButtonAction) {
        // Buttons in the generic info sheet are passed to the presenter as SCA error results.
        checkoutPresenter?.onErrorScaResult(action)
    }

    override fun dismissGenericInfoBottomSheet() {
        getGenericInfoBottomSheet()?.onSafeDismiss()
    }

    @Suppress("kotlin:S1066")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to checkoutResultHelper first, including the Google Pay result handled
        // below.
        checkoutResultHelper.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_PAY_INITIALISATION) {
            dismissLoading()
            // The observer is attached before handleActivityResult so that it receives the state
            // this result produces. A cancelled sheet attaches no observer.
            if (resultCode != RESULT_CANCELED) {
                googlePayComponent?.observe(this) { state ->
                    if (state != null && state.isValid) {
                        // Only a non-null, valid state submits the order, with its data as JSON
                        // and the true flag.
                        checkoutPresenter?.submitOrderWithData(Gson().toJsonTree(state.data), true)
                    }
                }
            }

            googlePayComponent?.handleActivityResult(resultCode, data)
        }
    }

    override fun executeCommand(command: Command) {
        // Wraps the single command with the presenter's tag before running it.
        executeCommands(CommandsContextWrapper(checkoutPresenter?.tag, listOf(command)))
    }

    override fun getDelegateForViewCallbacks() = componentsDelegate

    override fun getFlowable(
        disposables: MenuItem,
        componentId: Int,
    ): Flowable<MaxQuantityInfo>? = checkoutPresenter?.getFlowable(disposables, componentId)

    override fun removeFlowable(
        disposables: MenuItem,
        componentId: Int,
    ) {
        // Once the activity is finishing, flowable removal is not passed to the presenter.
        if (isFinishing) {
            return
        }
        checkoutPresenter?.removeFlowable(disposables, componentId)
    }

    override fun hideRecommendationComponents() {
        checkoutBinding?.recommendationComponentsView?.visibility = View.GONE
    }

    override fun hideStatusComponents() {
        checkoutBinding?.statusComponentsView?.visibility = View.GONE
    }

    override fun hideReorderComponents() {
        checkoutBinding?.reorderComponentsView?.visibility = View.GONE
    }

    /**
     * Each show method makes its container visible before giving the components to the delegate
     * for that container.
     */
    override fun showRecommendationComponents(recommendationComponents: List<ComponentDataModel>) {
        checkoutBinding?.recommendationComponentsView?.let {
            it.visibility = View.VISIBLE
            componentsDelegate.setComponents(recommendationComponents, it)
        }
    }

    override fun showReorderComponents(reorderComponents: List<ComponentDataModel>) {
        checkoutBinding?.reorderComponentsView?.let {
            it.visibility = View.VISIBLE
            componentsDelegate.setComponents(reorderComponents, it)
        }
    }

    override fun showStatusComponents(statusComponents: List<ComponentDataModel>) {
        checkoutBinding?.statusComponentsView?.let {
            it.visibility = View.VISIBLE
            componentsDelegate.setComponents(statusComponents, it)
        }
    }

    override val rootViewGroup: ViewGroup?
        get() = window?.decorView?.rootView as? ViewGroup

    override val rootActivity: CheckoutActivity
        get() = this

    /**
     * Reminder product clicks are treated as swipe actions.
     */
    override fun onProductClicked(product: Product, reminder: Reminder?) {
        onProductClicked(product, reminder, true)
    }

    override fun onProductClicked(
        product: Product?,
        reminder: Reminder?,
        swipeAction: Boolean
    ) {
        // A quick-add product looks up its existing cart line. The index is kept only when a match
        // is found.
        product ?: return
        val isGridShop = CartManager.getInstance().viewingShop?.info?.view?.type == ShopViewType.GRID
        val cartProductForItemCode = if (product.isQuickAddItem) {
            cartUseCase.getCartProductForItemCode(product.code)
        } else {
            null
        }
        val cartItemIndex = cartProductForItemCode?.let {
            cartUseCase.getCartItems().indexOfFirst { cartItem ->
                (cartItem as? CartProduct)?.isEqual(cartItem as CartProduct) == true
            }.takeIf { index -> index >= 0 }
        }

        // In a non-grid shop, quick-add products open the quick add sheet. Other products, and
        // every product in a grid shop, open the upsell details screen, in edit mode when the
        // product is already in the cart.
        if (!isGridShop && product.isQuickAddItem) {
            val bottomSheet = QuickAddMenuItemBottomSheet.newInstance(
                product,
                cartProductForItemCode,
                cartItemIndex != null,
                reminder?.id
            )
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        } else {
            val args = ReminderItem.ProductDetails(
                product.code,
                cartProduct = cartProductForItemCode,
                editMode = cartProductForItemCode != null,
                reminderContainerId = reminder?.id
            )
            startActivity(UpsellReminderActivity.newIntent(this, args, swipeAction))
        }
    }

    override fun onOfferClicked(
        offerId: Long,
        uuid: String?
    ) {
        // Opens the offer details through the upsell screen with the given uuid.
        startActivity(
            UpsellReminderActivity.newIntent(
                this,
                ReminderItem.OfferDetails(offerId, null, false, false, uuid)
            )
        )
    }

    override fun isFullScreen(): Boolean = true

    override fun showAllergens() {
    }

    override fun onSeeOtherStoresClicked(restaurantBottomPanelMapModel: RestaurantBottomPanelMapModel) {
        backToShopProfile()
    }

    /**
     * isError does not change this snackbar; it is always an info snackbar showing the tip
     * description.
     */
    override fun showTipSaved(tip: String?, isError: Boolean) {
        showSnackBar(
            resources.getString(R.string.save_tip_snack_message, tip),
            SnackType.INFO,
            R.id.bottom_container,
            textColor = with(ThemeHelper) { getThemeColor(R.attr.colorTextPrimary) },
            backgroundColor = with(ThemeHelper) { getThemeColor(R.attr.colorMainBackground) },
        )
    }

    override fun updateCollapsedCommentView(state: ProductCommentsCollapsedView.DataModel?) {
        // A null data model hides the comment box. Otherwise the model is applied and the box is
        // shown.
        checkoutBinding?.collapsedCommentBox?.run {
            state?.let {
                setDataModel(it)
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    override fun submitComment(comment: String) {
        checkoutPresenter?.onCommentsChanged(comment)
    }

    private fun hideTooltip() {
        checkoutBinding?.tooltipView?.visibility = View.GONE
    }

    private fun showToolTipIfNeeded() {
        // Runs only when CartManager holds a delivery tooltip text. A tap on the tooltip itself
        // also hides it.
        CartManager.getInstance().deliveryTooltip?.let { tooltipDescription ->
            checkoutBinding?.run {
                tooltipView.apply {
                    setupWithDescription(tooltipDescription)
                    visibility = View.VISIBLE
                    singleClick {
                        hideTooltip()
                    }
                }
            }

            checkoutBinding?.run {
                // Any tap outside hides the tooltip and stops listening.
                contentFrame.setOnTouchListener { _, event ->
                    if (MotionEvent.ACTION_UP == event?.action) {
                        hideTooltip()
                        checkoutBinding?.contentFrame?.setOnTouchListener(null)
                        false
                    } else {
                        // Returning true consumes the other touch events on the content frame
                        // while this listener is set. The UP event returns false after clearing
                        // it.
                        true
                    }
                }
            }
        }
    }

    override fun showEditDeliveryAddressContent() {
        // A voluntary address edit must not submit the order when it returns.
        shouldSubmitOrderOnAddressUpdate = false
        requestEditAddress()
    }

    override fun showEditTakeAwayAddressContent() {
        openTakeAwayFragment()
    }

    private fun openTakeAwayFragment() {
        // Opens the take-away screen with the cart shop and the selected address.
        openFragment(
            TakeAwayFragment.newInstance(cartMapModel?.shop, CartManager.getInstance().selectedAddress),
            true
        )
    }

    private fun startSplashActivityAndHandleDeepLink(uri: Uri) {
        // Deep links are handed to the splash screen, which receives the URI as intent data.
        val intent = Intent(this, SplashActivity::class.java)
        intent.data = uri
        startActivity(intent)
    }

    override fun openDeepLink(uri: Uri?) {
        uri?.let { startSplashActivityAndHandleDeepLink(it) }
    }

    override fun openMap(latitude: Double, longitude: Double, label: String) {
        openMapsNavigation(latitude, longitude, label)
    }

    /**
     * Closes the upsell sheet only when it exists and is visible.
     */
    private fun dismissUpsellReminderBottomSheet() = getUpsellReminderBottomSheet()?.takeIf { it.isVisible }?.onSafeDismiss()

    private fun openEditOfferFragment(offer: CartOffer?) {
        offer?.offer?.let {
            openFragment(OfferFragment.newInstance(it.id, offer, true), true)
        }
    }

    /**
     * In a grid shop, product details always open. Otherwise quick-add products open the quick add
     * sheet and other products open the details fragment. The copy flow passes false so that the
     * sheet is not dismissed.
     */
    private fun openEditProductActivity(product: CartProduct?, shouldDismiss: Boolean = true) {
        product ?: return

        if (CartManager.getInstance().viewingShop?.info?.view?.type == ShopViewType.GRID) {
            openFragment(
                ProductDetailsFragment.newInstance(
                    productCode = product.productId, cartProduct = product, shouldDismissBottomSheet = shouldDismiss
                ),
                true
            )
            return
        }

        val productCategory = CartManager.getInstance().viewingShop?.getProductByCode(product.productId)
        if (productCategory?.isQuickAddItem == true) {
            val bottomSheet = QuickAddMenuItemBottomSheet.newInstance(
                productCategory,
                product,
                shouldDismiss
            )
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        } else {
            openFragment(
                ProductDetailsFragment.newInstance(
                    productCode = product.productId,
                    cartProduct = product,
                    shouldDismissBottomSheet = shouldDismiss
                ),
                true
            )
        }
    }

    override fun onCartProductCopied(item: CartProduct) {
        // A copied cart line opens for editing without dismissing the bottom sheet.
        openEditProductActivity(item, false)
    }

    override fun onProductClicked(product: CartProduct, action: CartProductAction) {
        // Tracking and the action run only when no validation request is in progress. Edits and
        // copies are tagged with their flow origin, and a copy gets a new random UUID so that it
        // differs from the original line.
        if (!isRequestOnProgress) {
            EventBus.getDefault().post(
                CartInteractionEvent(
                    CartManager.getInstance().viewingShop?.info?.id,
                    CartManager.getInstance().viewingShop?.info?.title,
                    product?.productId,
                    product?.trackingProductId,
                    product?.name,
                    product?.quantity,
                    product?.price,
                    action.name
                )
            )
            when (action) {
                CartProductAction.EDIT -> openEditProductActivity(product?.copy(flowOrigin = "cart_edit"))
                CartProductAction.COPY -> product?.let {
                    checkoutPresenter?.copyProduct(it.copy(uuid = UUID.randomUUID().toString(), flowOrigin = "cart_copy"))
                }

                CartProductAction.DELETE -> {
                    checkoutPresenter?.deleteProduct(product)
                    postRemoveCartProductEvent(product)
                }

                else -> Unit
            }
        }
        // Removal from the quick add view opens the confirmation sheet even while a request is in
        // progress.
        if (action == CartProductAction.DELETE_FROM_QUICK_ADD_VIEW) {
            openRemoveItemFromCartBottomSheet(product, null)
        }
    }

    override fun onOfferClicked(offer: CartOffer, action: CartProductAction) {
        // Offer edit and delete follow the same in-progress rule as products, and quick-add
        // removal always opens the confirmation sheet.
        if (!isRequestOnProgress) {
            when (action) {
                CartProductAction.EDIT -> openEditOfferFragment(offer)
                CartProductAction.DELETE -> checkoutPresenter?.deleteOffer(offer)
                else -> Unit
            }
        }
        if (action == CartProductAction.DELETE_FROM_QUICK_ADD_VIEW) {
            openRemoveItemFromCartBottomSheet(null, offer)
        }
    }

    /**
     * The tracking event is posted as soon as the sheet opens, before the user confirms the
     * removal.
     */
    private fun openRemoveItemFromCartBottomSheet(product: CartProduct? = null, offer: CartOffer? = null) {
        RemoveProductBottomSheet.newInstance(RemoveProductBottomSheet.ViewModel(product, offer))
            .show(supportFragmentManager, RemoveProductBottomSheet::class.simpleName)
        postRemoveCartSelectedEvent(product, offer)
    }

    private fun postRemoveCartProductEvent(product: CartProduct?) {
        // Uses -1 as the shop id when the cart has no shop.
        EventBus.getDefault().post(
            CartShopEvent(
                product,
                cartMapModel?.shop?.name,
                cartMapModel?.shop?.id ?: -1L
            )
        )
    }

    private fun postRemoveCartSelectedEvent(product: CartProduct?, offer: CartOffer?) {
        // Product fields come first, and offer fields are used when no product is given.
        EventBus.getDefault().post(
            TrackingProductEvent(
                product?.quantity ?: offer?.quantity,
                product?.productId ?: offer?.offer?.id.toString(),
                product?.name ?: offer?.offer?.title,
                product?.price ?: offer?.price,
                cartMapModel?.shop?.vertical,
                cartMapModel?.shop?.id,
                cartMapModel?.shop?.name,
                getScreenType(),
                product?.trackingProductId ?: ""
            )
        )
    }

    /**
     * Continuing and dismissing both submit the order with the same flag.
     */
    override fun onContinuePressed() {
        val _presenter = checkoutPresenter
        _presenter?.submitOrder(true)
    }

    override fun onDismiss() {
        val _presenter = checkoutPresenter
        _presenter?.submitOrder(true)
    }

    override fun onPayButtonClicked() {
        // The pay button also passes a null second argument and true as the third.
        checkoutPresenter?.submitOrder(true, null, true)
    }

    override fun onDeliveryTiersCostsClicked() {
        checkoutPresenter?.getDeliveryTiers()
    }

    /**
     * Stores the chosen attribute. A saved tip is replaced whenever its key differs from the new
     * value's key, without checking this attribute's values as the adapter listener does.
     */
    fun setSelectedOrderAttribute(orderAttributeId: String?, orderAttributeValue: OrderAttribute.Value?) {
        orderAttributeId?.let {
            val savedTip = PreferenceStorage.getInstance().loadStringData("pref_key_save_tip", null)
            if (savedTip != null && orderAttributeValue?.key != savedTip) {
                showTipSaved(orderAttributeValue?.description)
                PreferenceStorage.getInstance().saveData("pref_key_save_tip", orderAttributeValue?.key.orEmpty())
            }
            addKeyToStoredAttributes(orderAttributeId, orderAttributeValue)
        }
    }

    /**
     * Opens the payment screen in add mode for PayPal, or in the given mode for credit cards. On
     * RESULT_OK the pending attribute is stored and the matching payment method is applied.
     */
    fun openCreditCardsList(
        isPayPal: Boolean,
        mode: String? = ScreenMode.LIST.value,
        attributeId: String? = null,
        attributeValue: OrderAttribute.Value? = null,
    ) {
        val bundle = Bundle(2)
        bundle.putInt("extra_action", 1)
        if (isPayPal) {
            bundle.putString("extra_payment_type", PaymentMethodType.PAYPAL.value)
        } else {
            bundle.putString("extra_mode", mode)
            bundle.putString("extra_payment_type", PaymentMethodType.CREDIT_CARD.value)
        }
        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtras(bundle)
        activityResultDelegate.startActivityForResult(intent, object : ActivityResultCallback {
            override val requestCode: Int = REQUEST_CREDIT_CARD

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (resultCode != RESULT_OK) return

                setSelectedOrderAttribute(attributeId, attributeValue)
                checkoutPresenter?.updatePaymentMethod(
                    if (isPayPal) PaymentMethodType.PAYPAL else PaymentMethodType.CREDIT_CARD,
                    true
                )
            }
        })
    }

    fun refresh() {
        // Tells the caller to refresh the shop, then validates the cart again.
        setResult(RESULT_OK, Intent().apply { putExtra("should_refresh_shop", true) })
        checkoutPresenter?.validateCart()
    }

    fun updateCart() {
        checkoutPresenter?.updateCart()
    }

    /**
     * The coupon row shows only with an empty jalnetec state and expanded checkout items.
     */
    override fun updateCartBottomPanelViewView(
        cartInfoMapModel: RestaurantBottomPanelMapModel,
        isCheckoutItemsExpanded: Boolean,
        jalnetecViewState: JalnetecViewState?,
    ) {
        if (jalnetecViewState is JalnetecState.EmptyState && isCheckoutItemsExpanded) {
            checkoutBinding?.checkOutHeaderView?.updateCouponVisibility(true)
            initCoupon(cartMapModel?.coupons)
        } else {
            checkoutBinding?.checkOutHeaderView?.updateCouponVisibility(false)
        }

        // The delivery method and the bottom panel are refreshed on every call.
        updateDeliveryMethod()
        checkoutBinding?.checkoutBottomPanelView?.update(cartInfoMapModel)
    }

    override fun updateCartView(cartMapModel: Cart) {
        // Stores the cart first so that later steps read the new model. A null amount is set to
        // 0.0.
        this.cartMapModel = cartMapModel
        cartMapModel?.amount = cartMapModel?.amount ?: 0.0

        updateAddress(cartMapModel)

        checkoutBinding?.checkOutHeaderView?.run {
            setPaymentMethod(
                paymentMethod = cartMapModel?.paymentMethod,
                cardString = cartMapModel?.paymentCardNumberPayPalEmail,
                hasSelectedPOS = cartMapModel?.shop?.supportsPosWithCash ?: false,
                hasPOS = cartMapModel?.shop?.shouldInformForPosUnavailability ?: false
            )
        }

        // The list height must be read before the adapter update so that
        // handleReorderStickyPosition can compare it with the new height.
        val recyclerViewHeight = checkoutBinding?.cartItemsRecyclerView?.height ?: 0

        initCartItemsAdapter(this.cartMapModel)
        handleReorderStickyPosition(recyclerViewHeight)
        updateCsrView()
        updateDeliveryMethod()
    }

    override fun updateCartProducts() {
        checkoutPresenter?.validateCart()
    }

    override fun onPaymentMethodSelected(
        method: PaymentMethodType,
        orderAttributeId: String?,
        orderAttribute: OrderAttribute.Value?,
    ) {
        // Closes the payment sheet. Cards and PayPal are applied only after the list screen
        // returns. Google Pay is applied now, and only if it is not already selected. Any other
        // method is treated as cash.
        getPaymentBottomSheet()?.onSafeDismiss()
        when (method) {
            PaymentMethodType.CREDIT_CARD -> openCreditCardsList(false, attributeId = orderAttributeId, attributeValue = orderAttribute)
            PaymentMethodType.PAYPAL -> openCreditCardsList(true, attributeId = orderAttributeId, attributeValue = orderAttribute)
            PaymentMethodType.GOOGLE_PAY -> {
                setSelectedOrderAttribute(orderAttributeId, orderAttribute)
                if (CartManager.getInstance().selectedPaymentMethod != PaymentMethodType.GOOGLE_PAY) {
                    checkoutPresenter?.updatePaymentMethod(PaymentMethodType.GOOGLE_PAY, true)
                }
                EventBus.getDefault().post(PaymentMethodEvent(PaymentMethodType.GOOGLE_PAY))
                EventBus.getDefault().post(EmptyTracking())
            }

            else -> {
                if (CartManager.getInstance().selectedPaymentMethod != PaymentMethodType.CASH) {
                    checkoutPresenter?.updatePaymentMethod(PaymentMethodType.CASH, true)
                    // The POS check runs only when the selection switches to cash.
                    checkoutPresenter?.checkShowPosNotSupportedForCash()
                }
                EventBus.getDefault().post(PaymentMethodEvent(PaymentMethodType.CASH))
                EventBus.getDefault().post(EmptyTracking())
            }
        }
    }

    /**
     * Removes the product, the offer, or both, whichever is given. Only product removal is
     * tracked.
     */
    override fun onRemoveItemButtonClicked(product: CartProduct?, offer: CartOffer?) {
        product?.let {
            checkoutPresenter?.deleteProduct(it)
            postRemoveCartProductEvent(it)
        }
        offer?.let {
            checkoutPresenter?.deleteOffer(it)
        }
    }

    override fun onOfferQuantityUpdated(
        offer: CartOffer,
        minusCount: Int,
    ) {
        // Loading is shown before the presenter handles the new quantity.
        checkoutBinding?.checkoutBottomPanelView?.handleShowCartLoadingState()
        checkoutPresenter?.onOfferQuantityUpdated(offer, minusCount)
    }

    override fun onProductQuantityUpdated(product: CartProduct, quantity: Int) {
        checkoutBinding?.checkoutBottomPanelView?.handleShowCartLoadingState()
        checkoutPresenter?.onProductQuantityUpdated(product, quantity)
    }

    override fun updateCouponsBadge(totalAvailableCoupons: Int) {
        checkoutBinding?.checkOutHeaderView?.setTotalCoupons(totalAvailableCoupons)
    }

    override fun showPaymentMethodsSelection(
        paymentMethods: List<PaymentMethodAdapter.ViewPaymentMethod>,
        attributeId: String?,
        attribute: OrderAttribute.Value?,
    ) {
        PaymentBottomSheet.newInstance(paymentMethods, attributeId, attribute).show(supportFragmentManager, PaymentBottomSheet::class.simpleName)
    }

    private fun getPaymentBottomSheet(): PaymentBottomSheet? =
        supportFragmentManager.findFragmentByTag(PaymentBottomSheet::class.simpleName) as? PaymentBottomSheet

    override fun showCouponBottomSheet() {
        // Opens only when a cart with a shop exists. Cached coupons are copied into a new
        // ArrayList, or an empty one is used.
        cartMapModel?.takeIf { it.shop != null }?.run {
            CouponBottomSheet
                .newInstance(
                    couponCode = this.coupons.orEmpty(),
                    couponList = checkoutPresenter?.getCachedCoupons()?.let { ArrayList(it) } ?: ArrayList(),
                    couponMapModel = this,
                ).show(supportFragmentManager, CouponBottomSheet::class.simpleName)
        }
    }

    override fun onEmptyCouponSubmitted() {
        // An empty submitted coupon clears the header, removes the coupon, closes the sheet and
        // confirms with a snackbar.
        checkoutBinding?.checkOutHeaderView?.setNoCouponCode()
        checkoutPresenter?.removeCoupon()
        getCouponBottomSheet()?.dismissAllowingStateLoss()
        showSnackBar(
            resources.getString(R.string.coupon_removed),
            viewId = R.id.bottom_container
        )
    }

    override fun onDonationDeleteListener() {
        checkoutPresenter?.removeCsr()
    }

    override fun onCsrDonateButtonClicked(csr: Provisioning.Csr?, isFromCheckout: Boolean) {
        checkoutPresenter?.onCsrDonateButtonClicked(csr, isFromCheckout)
    }

    /**
     * Both address rows validate auth with the ADDRESS target.
     */
    override fun onDeliveryAddressClicked() {
        latestAutValidationState = AuthTarget.ADDRESS
        checkoutPresenter?.validateUserAuth(latestAutValidationState)
    }

    override fun onTakeAwayAddressClicked() {
        latestAutValidationState = AuthTarget.ADDRESS
        checkoutPresenter?.validateUserAuth(latestAutValidationState)
    }

    override fun onSubtitleClicked() {
        // The delivery method sheet opens only after a cart has arrived.
        if (cartMapModel != null) {
            showDeliveryMethodBottomSheet()
        }
    }

    override fun onAddMoreButtonClicked() {
        // Tracks the cart value against the minimum order and small order fee, using 0 for missing
        // values, then finishes back to the previous screen.
        CartManager.getInstance().run {
            EventBus.getDefault().post(
                AddMoreItemsClickedEvent(
                    shopId = viewingShop?.info?.id ?: 0L,
                    shopName = viewingShop?.info?.title.orEmpty(),
                    purchaseValue = cartMapModel?.amount ?: 0.0,
                    minimumOrderAmount = minimumOrderValue?.sofAmount ?: 0.0,
                    smallOrderFeeValue = basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0
                )
            )
            finish()
        }
    }

    override fun onSmallOrderFeeInfoClicked() {
        checkoutPresenter?.onSmallOrderFeeInfoClicked()
    }

    override fun showSmallOrderFeeBottomSheet(viewModel: SmallOrderFeeBottomSheet.ViewModel) {
        // Shows the fee sheet and posts the cart value event, built with the same fallbacks as
        // onAddMoreButtonClicked.
        SmallOrderFeeBottomSheet.newInstance(viewModel)
            .show(supportFragmentManager, SmallOrderFeeBottomSheet::class.simpleName)
        CartManager.getInstance().run {
            EventBus.getDefault().post(
                CartValueEvent(
                    viewingShop?.info?.id ?: 0L,
                    viewingShop?.info?.title.orEmpty(),
                    cartMapModel?.amount ?: 0.0,
                    minimumOrderValue?.sofAmount ?: 0.0,
                    basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0
                )
            )
        }
    }

    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel) {
        SmallOrderFeeInfoBottomSheet.newInstance(viewModel)
            .show(supportFragmentManager, SmallOrderFeeInfoBottomSheet::class.simpleName)
    }

    override fun showCsrAdded() {
        showSnackBar(
            getString(R.string.checkout_single_csr_add_message),
            SnackType.INFO,
            R.id.bottom_container,
            textColor = with(ThemeHelper) { getThemeColor(R.attr.colorTextPrimary) },
            backgroundColor = with(ThemeHelper) { getThemeColor(R.attr.colorMainBackground) },
        )
    }

    override fun showPosNotSupportedForCash() {
        showSnackBar(
            getString(R.string.payment_with_cash_pos_not_supported_long),
            SnackType.INFO,
            R.id.bottom_container,
            textColor = with(ThemeHelper) { getThemeColor(R.attr.colorTextPrimary) },
            backgroundColor = with(ThemeHelper) { getThemeColor(R.attr.colorMainBackground) },
        )
    }

    override fun showWeightedItemsInfoDialog() {
        val dialog =
            GenericInfoBottomSheetDialog.newInstance(getString(R.string.weighted_items_dialog_title), getString(R.string.weighted_items_description))
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun showCsrDefaultBottomSheet(model: Provisioning.Csr) {
        // Keeps a reference to the shown donation sheet. Nothing is shown when the base presenter
        // is null.
        if (presenter != null && model != null) {
            csrBottomSheet = CsrBottomSheet.newInstance(model)
            csrBottomSheet?.show(supportFragmentManager, csrBottomSheet?.tag)
        }
    }

    override fun showCsrManualAmountBottomSheet(model: Provisioning.Csr) {
        if (presenter != null && model != null) {
            val bottomSheet = CsrManualAmountSelectionBottomSheet.newInstance(model)
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        }
    }

    override fun showDeliveryMethodsError() {
        // Closing this error dialog also finishes checkout. If showing it throws
        // IllegalStateException, any existing dialog is closed and the activity finishes directly.
        try {
            GenericErrorDrawerDialog.newInstance(
                resources.getString(R.string.generic_error),
                resources.getString(R.string.generic_error),
            ).apply {
                show(supportFragmentManager, this::class.simpleName)
                setBottomSheetDismissListener(
                    object : BaseBottomSheetDialogFragment.OnBottomSheetDismissListener {
                        override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                            onErrorBottomSheetDismiss(null)
                            finish()
                        }
                    },
                )
            }
        } catch (e: IllegalStateException) {
            getGenericErrorDrawerDialog()?.dismissAllowingStateLoss()
            finish()
        }
    }

    override fun showErrorBottomSheet(message: String?, errorCode: String?) {
        // Tracks the error view, closes the small order fee sheet and shows the generic title with
        // the message or a generic text. The error code picks the follow-up on dismissal.
        try {
            EventBus.getDefault().post(ScreenViewEvent("error_dialog"))

            getSmallOrderFeeBottomSheet()?.dismissAllowingStateLoss()

            GenericErrorDrawerDialog.newInstance(
                resources.getString(R.string.generic_error),
                message ?: resources.getString(R.string.generic_error),
            ).apply {
                show(supportFragmentManager, this::class.simpleName)
                setBottomSheetDismissListener(
                    object : BaseBottomSheetDialogFragment.OnBottomSheetDismissListener {
                        override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                            onErrorBottomSheetDismiss(errorCode)
                        }
                    },
                )
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            getGenericErrorDrawerDialog()?.dismissAllowingStateLoss()
        }
    }

    override fun setRemindersAndCsrList(checkoutItemData: CheckoutItemData) {
        // The top section adapter is created on the first call with 500 ms add and remove
        // animations. Later calls only pass the new list.
        checkoutBinding?.topCsrReminderRecyclerView?.run {
            topCsrAdapter?.run {
                update(checkoutItemData.firstSectionItemList)
            } ?: run {
                layoutManager = LinearLayoutManager(context)
                topCsrAdapter = CsrAdapter(
                    checkoutItemData.firstSectionItemList,
                    isTop = true,
                    isShopGrid = checkoutPresenter?.getShopType() == ShopViewType.GRID
                ) { checkoutItem ->
                    checkoutPresenter?.onCheckoutItemClicked(checkoutItem)
                }
                adapter = topCsrAdapter
                itemAnimator?.run {
                    addDuration = CSR_TRANSITION_DURATION_MILLIS
                    removeDuration = CSR_TRANSITION_DURATION_MILLIS
                }
            }
        }

        checkoutBinding?.bottomCsrReminderRecyclerView?.run {
            checkoutBinding?.bottomCsrReminderContainer?.run {
                // The bottom section container is hidden while its list is empty.
                visibility = if (checkoutItemData.secondSectionItemList.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            bottomCsrAdapter?.run {
                update(checkoutItemData.secondSectionItemList)
            } ?: run {
                layoutManager = LinearLayoutManager(context)
                bottomCsrAdapter = CsrAdapter(
                    checkoutItemData.secondSectionItemList,
                    isTop = false,
                    isShopGrid = checkoutPresenter?.getShopType() == ShopViewType.GRID
                ) { checkoutItem ->
                    checkoutPresenter?.onCheckoutItemClicked(checkoutItem)
                }
                adapter = bottomCsrAdapter
                itemAnimator?.run {
                    addDuration = CSR_TRANSITION_DURATION_MILLIS
                    removeDuration = CSR_TRANSITION_DURATION_MILLIS
                }
            }
        }
    }

    override fun showReminderProductList(reminder: Reminder) {
        // Opens the upsell sheet at full height without a continue button.
        UpsellReminderBottomSheet
            .newInstance(isHalfScreen = false, hasContinueButton = false)
            .show(supportFragmentManager, UpsellReminderBottomSheet::class.simpleName)
    }

    override fun orderValidationFailedUserNotLoggedIn() {
        showAuthActivity()
    }

    override fun orderValidationFailedPartialAddress() {
        // A partial or unstored address opens the editor and marks the order to be submitted again
        // when it returns.
        shouldSubmitOrderOnAddressUpdate = true
        requestEditAddress()
    }

    override fun orderValidationFailedAddressNotStored() {
        shouldSubmitOrderOnAddressUpdate = true
        requestEditAddress()
    }

    override fun orderValidationFailedUnkownPhone() {
        showAuthMobileVerification()
    }

    override fun orderValidationFailedUnverifedUser() {
        showAuthSmsVerification()
    }

    /**
     * Reuses the timer-finish handler with an active jalnetec, so a failed jalnetec validation shows
     * the same expired view.
     */
    override fun orderValidationFailedJalnetec() {
        onJalnetecTimerFinishedEvent(JalnetecManager.TimerFinishEvent(System.currentTimeMillis(), true))
    }

    /**
     * Card and PayPal validation failures reopen the matching payment list in its default mode.
     */
    override fun orderValidationFailedCreditCard() {
        openCreditCardsList(false)
    }

    override fun orderValidationFailedPayPal() {
        openCreditCardsList(true)
    }

    private fun getSmallOrderFeeBottomSheet() =
        supportFragmentManager.findFragmentByTag(SmallOrderFeeBottomSheet::class.simpleName) as? SmallOrderFeeBottomSheet

    private fun updateAddress(cartMapModel: Cart?) {
        checkoutBinding?.checkOutHeaderView?.setAddress(cartMapModel, "checkout")
    }

    private fun requestEditAddress() {
        // Edits the currently selected address. The result returns with REQUEST_ADDRESS_EDIT and
        // reaches onResultAddressUpdate through checkoutResultHelper.
        startActivityForResult(
            AddressActivity.getIntent(
                this@CheckoutActivity,
                AddressAction.EditAction(
                    CartManager.getInstance().selectedAddress,
                    false
                )
            ),
            REQUEST_ADDRESS_EDIT
        )
    }

    private fun updateCsrView() {
        // The donation row is removed from the cart list when the payment method does not allow it
        // or the cart has no donation.
        if (cartMapModel?.isCsrAvailableForSelectedPaymentMethod == false || cartMapModel?.csr == null) {
            adapter?.removeCsr()
        }
    }

    private fun initCoupon(code: String?) {
        // A null code shows the no-coupon state in the header.
        code?.let {
            checkoutBinding?.checkOutHeaderView?.setCouponCode(it)
        } ?: checkoutBinding?.checkOutHeaderView?.setNoCouponCode()
    }

    companion object {
        /**
         * Request codes share the activity result space, so each one must stay distinct.
         */
        const val REQUEST_EDIT_CART_ITEM = 100
        const val REQUEST_USER = 101
        const val REQUEST_USER_CONFIRMATION = 102
        const val REQUEST_ADDRESS = 103
        const val REQUEST_ADDRESS_EDIT = 104
        const val REQUEST_CREDIT_CARD = 105
        const val REQUEST_REMINDER_ITEM = 107
        const val REQUEST_SLOT_SELECT = 108
        const val REQUEST_OPEN_SCA = 109
        const val ARGS_ORDER_ATTRIBUTE_SELECTED_VALUE = "args_order_attribute_selected_value"
        const val ARGS_ORDER_ATTRIBUTE_ID = "args_order_attribute_id"
        const val GOOGLE_PAY_INITIALISATION = 110
        const val SLOT_ACTIVITY_SELECTED_SLOT_EXTRAS = "slot_activity_selected_slot_extras"
        const val SLOT_ACTIVITY_DELIVERY_METHOD_EXTRAS = "slot_activity_delivery_method_extras"
        private const val CSR_TRANSITION_DURATION_MILLIS = 500L
        private const val TERMS_OF_USE = "tos"
        private const val CANCELLATION_POLICY = "cancellation_policy"

        /**
         * Lives in the companion object, so every instance shares it. It starts true, and onPause
         * and onResume toggle it.
         */
        var isActivityOnForeground = true
    }
}
