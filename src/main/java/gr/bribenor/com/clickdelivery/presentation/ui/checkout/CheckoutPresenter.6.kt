package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.net.Uri
import app.action.CartValidateCommand
import app.action.Command
import app.action.CommandsContextWrapper
import app.auth.AuthTarget
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.payment.CreditCard
import app.payment.PaymentMethod
import app.search.model.CartItem
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.model.response.Action
import gr.bribenor.com.clickdelivery.data.model.response.CustomAction
import gr.bribenor.com.clickdelivery.data.model.response.CustomActionMapper
import gr.bribenor.com.clickdelivery.data.model.response.CustomActionType
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.tracker.CsrAmountValue
import gr.bribenor.com.clickdelivery.tracker.ProductCommentInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import reminders.OrderAttribute
import org.greenrobot.eventbus.EventBus

class CheckoutPresenter(
    private val cartUseCase: CartUseCase,
    private var cartManager: CartManager,
    private val storageRepository: DataStorage,
) : BasePresenter<CheckoutView>(), CheckoutPresenterContract {
    private var isOnCouponDisount = false

    override fun onDeletePaymentMethod(creditCard: CreditCard) {
        // With no stored selected-card hash, the credit card selection is reset whatever card was
        // deleted. With a hash, it is reset only when the deleted card is the selected one.
        if (cartManager.hasSelectedPaymentMethodHash()) {
            if (creditCard.hashcode == cartManager.selectedPaymentMethodHash) {
                // The credit card potentially deleted is the selected one
                cartManager.resetSelectedPaymentMethod(PaymentMethod.CREDIT_CARD)
                view?.updatePaymentMethodView(PaymentMethod.CREDIT_CARD)
            }
        } else {
            cartManager.resetSelectedPaymentMethod(PaymentMethod.CREDIT_CARD)
            view?.updatePaymentMethodView(PaymentMethod.CREDIT_CARD)
        }
    }

    override fun onErrorScaResult(action: Action) {
        // Any other action type leaves the info sheet open and does nothing.
        when (action.buttonAction?.customActionType) {
            CustomActionType.DEEP_LINK -> {
                // Without a custom URI the sheet stays open. With one, it is dismissed even if
                // parsing gives no Uri.
                action.buttonAction?.customUri?.let {
                    val uri = Uri.parse(it)
                    if (uri != null) {
                        view?.openDeepLink(uri)
                    }
                    view?.dismissGenericInfoBottomSheet()
                }
            }

            CustomActionType.OPEN_URL -> {
                view?.apply {
                    // A missing URI or title is passed as an empty string.
                    openSimpleWebView(action.buttonAction?.customUri.orEmpty(), action.title.orEmpty())
                }
                view?.dismissGenericInfoBottomSheet()
            }

            CustomActionType.IMPLEMENTED -> {
                when (action.buttonAction?.customUri?.let { CustomActionMapper.mapToCustomAction(it) }) {
                    CustomAction.SCA_RETRY_AUTH -> {
                        view?.dismissGenericInfoBottomSheet()
                        // Retries the order with the auth flag set, so submission goes ahead after
                        // the SCA error.
                        submitOrder(hasUserAuthToContinue = true)
                    }

                    CustomAction.EDIT_CREDIT_CARD -> {
                        view?.dismissGenericInfoBottomSheet()
                        validateUserAuth(AuthTarget.PAYMENT_METHOD)
                    }

                    CustomAction.NO_ACTION -> {
                        view?.dismissGenericInfoBottomSheet()
                    }

                    else -> {
                        // An unknown or missing custom action closes the sheet and shows the
                        // generic error sheet.
                        view?.dismissGenericInfoBottomSheet()
                        view?.showErrorBottomSheet(null)
                    }
                }
            }

            else -> Unit
        }
    }

    override fun onOfferQuantityUpdated(offer: CartOffer, quantity: Int, validate: Boolean) {
        // An offer with no max quantity is capped at 1, so only quantity 1 is accepted.
        val maxAllowedQuantity = offer.offer?.maxQuantity ?: 1
        // Quantities outside the range are dropped silently. With a max of 3, a request for 0 or 4
        // changes nothing.
        if (quantity in (1..maxAllowedQuantity)) {
            val updatedCartOffer = offer.copy(quantity = quantity)
            cartUseCase.addOfferToCartAndValidate(updatedCartOffer, validate = validate)
        }
    }

    override fun onJalnetecExpired() {
        JalnetecManager.getInstance().clear(true)
        validateCart()
    }

    override fun onProductItemCartUpdated() {
        cartUseCase.viewingShop?.info?.let { viewingShop ->
            val shopKey = viewingShop.chain.slug ?: viewingShop.chain.name ?: viewingShop.id.toString()

            val shopContainsWeightedItems = cartUseCase.cartProducts.any { it.isSoldByWeight }
            if (shopContainsWeightedItems) {
                // The lookup runs on the io scheduler and the result arrives on the main thread,
                // since it touches the view. Errors are only printed and no dialog is shown.
                Single.fromCallable { shouldShowWeightedItemsInfo(shopKey) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { it.printStackTrace() },
                    {
                        if (it) {
                            view?.showWeightedItemsInfoDialog()
                        }
                    })
                    .addTo(compositeDisposable)
            }
        }
    }

    override fun onProductQuantityUpdated(cartProduct: CartProduct, quantity: Int, validate: Boolean, delayed: Boolean) {
        if (quantity in (1..cartProduct.maxQuantity)) {
            val updatedCartProduct = cartProduct.copy(quantity = quantity)
            // A delayed update waits 500 ms before validating, otherwise 0 ms.
            val delay = if (delayed) 500L else 0L
            // The product is written to the cart before validateCart, so validation sees the new
            // quantity.
            cartUseCase.addProductToCart(updatedCartProduct, validate)
            cartUseCase.validateCart(delay, false)
        }
    }

    override fun onSaveTipClicked(attribute: OrderAttribute?) {
        // The save action is a toggle. A stored tip is always removed, and the current tip is
        // cleared only when it matches the stored key.
        val currentSaveTip = storageRepository.loadStringData(KEY_SAVE_TIP, null)
        if (currentSaveTip != null) {
            storageRepository.removeData(KEY_SAVE_TIP)

            // If current selected tip is the same of the saved one, reset it
            if (attribute?.selectedValue?.key == currentSaveTip) {
                postRiderTipSavedEvent(attribute?.selectedNumber, true)
                updateTip(attribute, null)
            }
        } else {
            // If there is any number in the saveTip edit box and the number is > 0, take those values
            attribute?.selectedNumber?.takeIf { it > 0.0 }?.let { selectedNumber ->
                attribute.selectedValue?.let { selectedValue ->
                    postRiderTipSavedEvent(attribute.selectedNumber, false)
                    view?.showTipSaved(selectedValue.description)
                    storageRepository.saveStringData(KEY_SAVE_TIP, selectedValue.key.toString())
                }
            } ?: attribute?.values?.firstOrNull { (it?.value?.toDoubleOrNull() ?: 0.0) > 0 }?.let { valueToSave ->
                // otherwise take the first one in the edit box and save it only if its number is > 0
                postRiderTipSavedEvent(valueToSave.value?.toDoubleOrNull(), false)
                // Reached when there is no positive selected number or no selected value. Values
                // that are not numeric count as 0, so they are skipped.
                view?.showTipSaved(valueToSave.description)
                storageRepository.saveStringData(KEY_SAVE_TIP, valueToSave.key.toString())

                updateTip(attribute, valueToSave)
            }
        }
    }

    override fun onSmallOrderFeeInfoClicked() {
        // Shows 0.0 when there is no minimum order value.
        view?.showSmallOrderFeeInfoBottomSheet(
            SmallOrderFeeInfoBottomSheet.SmallOrderFeeViewModel(cartManager.minimumOrderValue?.sofAmount ?: 0.0)
        )
    }

    override fun overrideCommands(commands: List<Command>?): List<Command>? {
        // A null list gives null for both groups, and that null is passed on to the default
        // handling.
        val (cartCommands, otherCommands) = commands?.let {
            val cartCommands = ArrayList<Command>()
            val otherCommands = ArrayList<Command>()

            for (command in it) {
                if (command is CartValidateCommand) {
                    cartCommands.add(command)
                } else {
                    otherCommands.add(command)
                }
            }

            cartCommands to otherCommands
        } ?: null to null

        // Each CartValidateCommand triggers its own validation and runs its own success commands.
        // Two such commands validate twice.
        cartCommands?.forEach { command ->
            validateCart()
            view?.executeCommands(
                CommandsContextWrapper(commands = null, (command as? CartValidateCommand)?.success.orEmpty())
            )
        }

        // Only commands that are not cart validations reach the default handling.
        return super<CheckoutPresenterContract>.overrideCommands(otherCommands)
    }

    override fun postItemCommentClickedEvent(validItem: Boolean) {
        // With no viewed shop, the event carries id 0 and empty name and category.
        cartUseCase.viewingShop.let { viewingShop ->
            val bus = EventBus.getDefault()
            bus.post(
                ProductCommentInfo(
                    null,
                    null,
                    null,
                    null,
                    ShopId = viewingShop?.info?.id ?: 0L,
                    ShopName = viewingShop?.info?.title.orEmpty(),
                    ShopCategory = viewingShop?.info?.vertical.orEmpty(),
                    charLength = cartManager.comment.length,
                    commentEdit = validItem
                )
            )
        }
    }

    override fun removeCoupon() {
        isOnCouponDisount = false
        // The flag is cleared always, but the cart is revalidated only when a coupon was set.
        if (!cartManager.couponCode.isNullOrEmpty()) {
            cartManager.resetCoupon()
            validateCart()
        }
    }

    override fun removeCsr() {
        // Posted before cleanCsr so the event carries the id and amount being removed.
        val bus = EventBus.getDefault()
        bus.post(
            CsrAmountValue(
                CsrValueId = cartManager.csr?.id,
                CsrValue = cartManager.csr?.amount
            )
        )

        cartUseCase.cleanCsr()
        validateCart()
    }

    override fun removeFlowable(item: CartItem, index: Int) {
        cartUseCase.removeFlowable(item, index)
    }

    fun setOnCouponDisount(isOnCouponDisount: Boolean) {
        this.isOnCouponDisount = isOnCouponDisount
    }

    companion object {
        private const val KEY_SAVE_TIP = "pref_key_save_tip"
    }
}
