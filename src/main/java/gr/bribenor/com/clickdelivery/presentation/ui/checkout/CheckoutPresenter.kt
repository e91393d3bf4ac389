package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.cart3.Order
import cartmap.CartMapModel
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.NewOrderRepository
import com.bribenor.domain.repository.PaymentRepository
import com.bribenor.domain.repository.RewardsRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationUseCase
import coupon.Coupon
import data.OrderRepository
import app.data.shop.JalnetecService
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.GlobalState
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelectionEvent
import gr.bribenor.com.clickdelivery.utils.extensions.CartOrderAttributes
import gr.bribenor.com.clickdelivery.utils.extensions.createCsrCartModel
import gr.bribenor.com.clickdelivery.utils.extensions.getCurrentJalnetecState
import gr.bribenor.com.clickdelivery.worker.MemoryWorker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.SingleSubject
import items.ItemData
import items.MultiItem
import items.MultiItemPlacement
import app.lifecycle.DetachableImpl
import logging.Logger
import ui.component.DomainNotification
import app.order.RecentOrder
import app.payments.PaymentsApi
import jalnetec.JalnetecState
import reminders.OrderAttribute
import reminders.Provisioning
import org.greenrobot.eventbus.EventBus

class CheckoutPresenter(
        private val addressRepository: AddressRepository,
        private val notificationUseCase: NotificationUseCase,
        private val orderRepository: OrderRepository,
        private val paymentsUseCase: PaymentsApi,
        private val loyaltyRepository: RewardsRepository,
        private val orderRepositoryNew: NewOrderRepository,
        private val paymentRepository: PaymentRepository,
        private val jalnetecRepository: JalnetecService,
        private val cartUseCase: CartUseCase,
        private val memoryCache: CacheStore,
        private val storageRepository: DataStorage,
        private val shopUseCase: ShopUseCase
) : BasePresenter<CheckoutScreenView>(DetachableImpl()), CheckoutView {

    companion object {
        const val MOBILE_NOT_VALIDATED = "mobile_not_validated"
        const val PIRAEUS_PAYMENT_FAILED = "piraeus_payment_failed"
        const val INVALID_ORDER = "invalid_order"
        const val RESTAURANT_IS_CLOSE = "restaurant_is_closed"
        const val INVALID_DELIVERY_METHOD = "invalid_delivery_method"
        const val INVALID_PAYMENT_METHOD = "invalid_payment_method"
        const val INVALID_ADDRESS = "invalid_address"
        const val REDIRECT = "redirect"
        const val GOOGLE_PAY_INITIALIZATION = "google_pay_initialization"
        private const val INFORMED_SHOP_KEYS_LIMIT = 100
        private const val CART_VALIDATION_DELAY = 500L
    }

    private var adyenClientId: String? = null
    private var couponsDisposable: Disposable? = null
    private var deviceData: String? = null
    private var googlePayIsDisabled: Boolean? = null
    private var hasSentAvailableCouponsEvent = false
    private var isOnCouponDisount = false
    private var lastErrorCode: String? = null
    private var lastErrorMessage: String? = null
    private var lastReminderHashCode: Int? = null
    private var lastValidationHadOffers = false
    private var recentOrder: RecentOrder? = null
    private var submitDisposable: Disposable? = null
    private var userAgent: String? = null

    private val provisioning: Provisioning? = GlobalState.getInstance().provisioning
    private val userManager = SessionManager.getInstance()

    private var cartMapModel: CartMapModel = CartMapModel()

    private var cartManager: CartManager = CartManager.getInstance()

    private val jalnetecManager = JalnetecManager.getInstance()

    private var userCouponList: List<Coupon> = ArrayList()

    /**
     * A SingleSubject keeps its single value and replays it to later subscribers, so the device
     * data can be read after it has arrived.
     */
    private val braintreeDeviceDataEmitter: SingleSubject<String> = SingleSubject.create()

    // Accepts the jalnetec offer of the viewed shop; emits false when there is none or the request fails.
    private fun acceptUpdatedJalnetecOffer(): Single<Boolean> {
        // The offer must belong to the shop being viewed. With no match, the apply block is
        // skipped and false is returned.
        val offer = jalnetecManager.jalnetec.offers.find { it.restaurant?.id == cartManager.viewingShop?.info?.id }

        offer?.apply {
            val selectedAddress = cartUseCase.selectedAddress()
            return jalnetecRepository.acceptJalnetec(
                    selectedAddress?.latitude,
                    selectedAddress?.longitude,
                    cartManager.viewingShop?.info?.id,
                    jalnetecManager.jalnetec.id,
                    reservation?.code ?: 0)
                    .map { true }
                    .onErrorReturn { false }
        }
        return Single.just(false)
    }

    private fun addCsr(csr: Provisioning.Csr?) {
        // A null CSR clears the cart's CSR. The cart is refreshed in both cases.
        cartManager.csr = csr?.createCsrCartModel()
        updateCart()
    }

    private fun Order.buildMultiItems(): List<MultiItem> {
        // The cart order becomes one item placed at the CHECKOUT_MIDDLE position.
        return listOf(MultiItem(listOf(MultiItemPlacement.CHECKOUT_MIDDLE.value), ItemData.Cart(this)))
    }

    private fun checkForAvailableDiscounts() {
        // Manual discounts are only offered when isAcceptedJalnetec() is false.
        if (!isAcceptedJalnetec()) {
            if (cartManager.viewingShop?.catalog?.discounts?.isNotEmpty() == true) {
                val manualDiscounts =
                        getManualDiscounts(cartManager.viewingShop?.catalog?.discounts)
                // The selected index is -1 when no manual discount matches the cart's discount
                // code or no list is available.
                val selectIndex =
                        manualDiscounts?.indexOfFirst { it.id == cartManager.discountCode } ?: -1
                manualDiscounts?.let {
                    view?.updateManualDiscountView(it.toMutableList(), selectIndex)
                }
            }
        }
    }

    private fun checkForCsrAndReminders() {
        view?.setRemindersAndCsrList(
                getCsrAndRemindersCheckoutItems()
        )
    }

    private fun checkForNotifications() {
        // The notification request uses the current cart and selected address. It runs on the IO
        // scheduler and its result is handled on the main thread. Errors are only printed, and the
        // subscription is disposed with the presenter's composite disposable.
        cartUseCase.cart().flatMap { order ->
            notificationUseCase
                    .getNotifications(
                            DomainNotification.PageType.CHECKOUT,
                            cartManager.selectedAddress?.latitude,
                            cartManager.selectedAddress?.longitude,
                            order.restaurantId,
                            cartData = order
                    )
        }.map { it.data }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { it.printStackTrace() },
                        onSuccess = { domainNotification ->
                            view?.handleNotifications(
                                    domainNotification
                            )
                        })
                .addTo(compositeDisposable)
    }

    private fun checkForSavedTip(checkoutAttributes: List<OrderAttribute?>) {
        // Without a saved tip key there is nothing to restore.
        val savedTipKey = storageRepository.loadStringData("pref_key_save_tip", null) ?: return

        // When the saved tip key is already among the selected attribute keys for this payment and
        // transport method, nothing is selected again and no event is sent.
        if (CartOrderAttributes
                        .getSelectedOrderAttributeKeys(
                                cartMapModel.paymentMethod,
                                cartMapModel.transportMethod?.option?.key
                        )
                        .contains(savedTipKey)
        )
            return

        // Takes the first parent attribute whose payment_methods include the current payment type
        // and whose values hold the saved key. A parent with no payment_methods list never
        // qualifies.
        val usableSavedTipAndParentPair =
                checkoutAttributes
                        .firstNotNullOfOrNull { parent ->
                            if (parent == null ||
                                    parent.payment_methods?.contains(cartMapModel.paymentMethod.paymentType) != true
                            )
                                return@firstNotNullOfOrNull null
                            val usableSavedTip =
                                    parent.values?.find { it?.key == savedTipKey } ?: return@firstNotNullOfOrNull null
                            Pair(parent, usableSavedTip)
                        } ?: return

        EventBus.getDefault()
                .post(
                        OrderAttributeSelectionEvent(
                                usableSavedTipAndParentPair.first,
                                usableSavedTipAndParentPair.second
                        )
                )

        CartOrderAttributes.addKeyToStoredAttributes(
                usableSavedTipAndParentPair.first.id ?: "",
                usableSavedTipAndParentPair.second
        )
    }

    private fun clearMemory() {
        // A failure to enqueue the memory worker is only logged, so the caller continues.
        try {
            val memoryRequest = OneTimeWorkRequest.Builder(MemoryWorker::class.java).build()
            WorkManager.getInstance(App.getInstance().applicationContext).enqueue(memoryRequest)
        } catch (e: Exception) {
            Logger.d("Could not clear memory @ order submit")
        }
    }

    // The first two reminders form the top list and the rest the lower one; the CSR item joins the top list while it has room.
    private fun getCsrAndRemindersCheckoutItems(): CheckoutItemData {
        // Recommendation reminders are left out of both lists.
        val reminders = cartManager.viewingShop?.reminders?.filter { it.isRecommendation().not() } ?: emptyList()

        val firstRemindersToShare = reminders.take(2)
        val remind = firstRemindersToShare.toReminderItemList()
        val mutableFirstList = remind.toMutableList<CheckoutItem>()

        val leftRemindersNavigableFromBottom = reminders.drop(2)
        val remind2 = leftRemindersNavigableFromBottom.toReminderItemList()
        val mutableLeftList = remind2.toMutableList<CheckoutItem>()

        // The CSR is placed only when it is available for the selected payment method.
        getCsrItem()?.let { csrItem ->
            if (cartUseCase.isCsrAvailableForSelectedPaymentMethod()) {
                // The CSR item joins the top list only while it holds fewer than two reminders.
                // With one reminder the top list is [r1, csr]; with three it is [r1, r2] and the
                // lower list is [r3, csr].
                if (mutableFirstList.size < 2) {
                    mutableFirstList.add(csrItem)
                } else {
                    mutableLeftList.add(csrItem)
                }
            }
        }

        // The loaded event gets the same data that is returned.
        return CheckoutItemData(mutableFirstList.toList(), mutableLeftList.toList())
                .also { triggerRemindersLoadedEvent(it) }
    }

    private fun getCsrItem(): CheckoutItem.CsrItem? {

        // Only the first non-null CSR in provisioning is used.
        val csr = provisioning?.csr?.filterNotNull()?.firstOrNull()
        val csrAlreadySet = cartManager.csr != null

        // The CSR is offered only when the cart has products or offers and the cart carries no CSR
        // yet, so a chosen CSR is not offered again.
        return if (csr != null &&
                        provisioning?.hasCsr() == true &&
                        (cartUseCase.cartProducts.isNotEmpty() || cartUseCase.cartOffers.isNotEmpty()) &&
                        !csrAlreadySet
        ) {
            CheckoutItem.CsrItem(csr)
        } else {
            null
        }
    }

    private fun getCurrentJalnetecState(): JalnetecState {
        return JalnetecManager.getInstance()
                .getCurrentJalnetecState(cartManager.viewingShop?.info?.id ?: -1)
    }

}
