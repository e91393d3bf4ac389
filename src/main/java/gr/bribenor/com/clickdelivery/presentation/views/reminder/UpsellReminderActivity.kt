/*
 * Hosts the detail screens of a reminder suggestion, opened through newIntent with a ReminderItem.
 * onCreate calls handleIntent, which opens the product or offer details fragment. With no item in
 * the intent it backs out, and a QuickAdd item opens nothing. A product clicked inside opens
 * either the quick-add bottom sheet or a details fragment on the back stack, depending on the
 * shop's layout. When a details screen is dismissed, shouldFinish checks the fragment stack and
 * the activity finishes with RESULT_OK once no detail screen is stacked on another. Cart-item
 * sheet callbacks go to the injected delegate or to the interfaces' default implementations.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.UpsellReminderActivityBinding
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.cart3.ShopViewType
import com.bribenor.domain.usecase.CartUseCase
import app.search.model.MenuItem
import com.bribenor.domain.usecase.ItemFlowableProvider
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import transition.TransitionType
import offer.Offer
import product.Product
import reminders.Reminder
import di.routing.AuthFlowListener

class UpsellReminderActivity : Hilt_UpsellReminderActivity(),
    UpsellReminderItemView,
    AuthFlowListener,
    CartItemsBottomSheet.CartItemsListener,
    ProductDetailsFragment.ProductDetailsFragmentCallbacks,
    OfferFragment.Callbacks,
    ItemFlowableProvider {

    @Inject
    lateinit var cartUseCase: CartUseCase

    @Inject
    lateinit var cartItemsBottomSheetDelegate: CartBottomSheetDelegate

    private fun handleIntent() {
        // `also` returns the item itself, so only a missing extra reaches onBackPressed.
        if (intent.getParcelableExtra<ReminderItem>(ARG_SUGGESTED_PRODUCT_TYPE)?.also {
                when (it) {
                    is ReminderItem.QuickAdd -> {
                    }

                    is ReminderItem.ProductDetails -> {
                        // The bottom-components flag comes from its own extra and defaults to true
                        // when absent.
                        openFragment(
                            fragment = ProductDetailsFragment.newInstance(
                                productCode = it.code,
                                productSlug = it.slug,
                                cartProduct = it.cartProduct,
                                image = it.popularImageUrl,
                                editMode = it.editMode,
                                reminderId = it.reminderContainerId,
                                hideCartItemsView = it.hideCartItemsView,
                                showBottomComponents =
                                intent.getBooleanExtra(ARG_SHOW_BOTTOM_COMPONENTS, true)
                            ), clearBackStack = false
                        )
                    }

                    is ReminderItem.OfferDetails -> {
                        // A null offer id is passed on as -1.
                        openFragment(
                            fragment = OfferFragment.newInstance(
                                offerId = it.offerId ?: -1L,
                                cartOffer = it.cartOffer,
                                isInEditMode = it.editMode,
                                hideCartItemsView = it.hideCartItemsView
                            ), clearBackStack = false
                        )
                    }
                }
            } == null) {
            onBackPressed()
        }
    }

    override fun inflate(layoutInflater: LayoutInflater): UpsellReminderActivityBinding {
        return UpsellReminderActivityBinding.inflate(layoutInflater)
    }

    override fun getTransitionType(): TransitionType {
        return TransitionType.RIGHT_TO_LEFT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent()
    }

    /**
     * Finishes only when shouldFinish reports no stacked detail screen, so an offer shown over a
     * product details screen just pops back to it.
     */
    override fun onOfferDetailsDismissed() {
        if (shouldFinish()) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onOfferClicked(offer: Offer?, from: String?) {
        super<ProductDetailsFragment.ProductDetailsFragmentCallbacks>.onOfferClicked(offer, from)
    }

    override fun onProductDetailsDismissed() {
        if (shouldFinish()) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun getFlowable(item: MenuItem, position: Int): Flowable<MaxQuantityInfo>? {
        return null
    }

    override fun removeFlowable(item: MenuItem, position: Int) {}

    fun onProductClicked(product: Product, reminder: Reminder?) {}

    override fun onProductClicked(
        product: Product,
        reminder: Reminder?,
        showBottomComponents: Boolean
    ) {
        // True only when the viewing shop's type is GRID, and false for LIST or when there is no
        // viewing shop, despite the name.
        val shopViewTypeGridOrList =
            CartManager.getInstance().viewingShop?.info?.view?.type == ShopViewType.GRID
        // if the item is a quickAdd, we only have to get the cartProduct that is linked to the specific item if exists
        val cartProduct = if (product.isQuickAddItem) cartUseCase.getCartProductForItemCode(product.code) else null

        // we find the index of the cartItem that matches the linked cartProduct
        val cartItemIndex = cartProduct?.let { linkedCartProduct ->
            cartUseCase.getCartItems().indexOfFirst {
                (it as? CartProduct)?.isEqual(linkedCartProduct) == true
            }.takeIf { it >= 0 }
        }

        // Edit mode here depends on a linked cart product existing, while the bottom sheet below
        // also needs that product in the cart item list. A linked product missing from
        // getCartItems gives cartItemIndex null, so the sheet opens outside edit mode.
        val isEditMode = cartProduct != null
        // Quick-add products in a non-grid shop open as a bottom sheet over the current screen,
        // and all other cases push a details fragment.
        if (!shopViewTypeGridOrList && product.isQuickAddItem) {
            QuickAddMenuItemBottomSheet.newInstance(
                product = product,
                cartProduct = cartProduct,
                isInEditMode = cartItemIndex != null,
                reminderContainerId = reminder?.id
            )
                .also {
                    it.show(supportFragmentManager, it.tag)
                }
        } else {
            // The fragment goes on the back stack, so back returns to the screen underneath
            // instead of closing the activity.
            openFragment(
                fragment = ProductDetailsFragment.newInstance(
                    productCode = product.code,
                    productSlug = product.slug,
                    cartProduct = cartProduct,
                    image = product.popularImageUrl,
                    editMode = isEditMode,
                    reminderId = reminder?.id,
                    showBottomComponents = showBottomComponents
                ),
                addToBackStack = true
            )
        }
    }

    override fun onVideoClicked(url: String?) {
        super<ProductDetailsFragment.ProductDetailsFragmentCallbacks>.onVideoClicked(url)
    }

    /* CartItemsBottomSheet Callbacks */
    override fun openProduct(code: String, isEditMode: Boolean) {
        // Uses the interface's default behaviour rather than the delegate used by the cart
        // callbacks below.
        super<CartItemsBottomSheet.CartItemsListener>.openProduct(code, isEditMode)
    }

    override fun openOffer(offerId: Long) {
        super<CartItemsBottomSheet.CartItemsListener>.openOffer(offerId)
    }

    override fun openCartProduct(cartProduct: CartProduct, showEditMode: Boolean) {
        // The cart sheet's product, offer and dismiss callbacks are handled by the injected
        // delegate.
        cartItemsBottomSheetDelegate.openCartProduct(cartProduct, showEditMode)
    }

    override fun openCartOffer(cartOffer: CartOffer, showEditMode: Boolean) {
        cartItemsBottomSheetDelegate.openCartOffer(cartOffer, showEditMode)
    }

    override fun onCartItemsDismiss() {
        cartItemsBottomSheetDelegate.onCartItemsDismiss()
    }

    /**
     * Decides whether dismissing a details fragment should also close the reminder.
     * @return true when there is at most one BaseBindingFragment on the stack, or when
     *   one of the last two is neither a product nor an offer details fragment
     */
    private fun shouldFinish(): Boolean {
        // Only BaseBindingFragment instances count. With 0 or 1 of them the method returns true at
        // once.
        val lastFragments = supportFragmentManager.fragments
            .filterIsInstance(BaseBindingFragment::class.java)
            .takeIf { it.size > 1 }?.takeLast(2)
            ?: return true

        // For example, a last pair of [ProductDetailsFragment, OfferFragment] gives false and the
        // activity stays open, while a pair of [some list fragment, ProductDetailsFragment] gives
        // true.
        return lastFragments.any {
            it !is ProductDetailsFragment &&
                    it !is OfferFragment
        }
    }

    companion object {
        /**
         * Intent keys read back by handleIntent, so newIntent and handleIntent must use the same
         * constants.
         */
        private const val ARG_SUGGESTED_PRODUCT_TYPE = "arg_suggested_product_type"
        private const val ARG_SHOW_BOTTOM_COMPONENTS = "arg_show_bottom_components"
        const val ADD_PRODUCT = 912

        fun newIntent(
            packageContext: Context,
            type: ReminderItem,
            showBottomComponents: Boolean = true
        ): Intent {
            // The ReminderItem goes in as a Parcelable extra, and handleIntent reads it back with
            // getParcelableExtra.
            return Intent(packageContext, UpsellReminderActivity::class.java).apply {
                putExtra(ARG_SUGGESTED_PRODUCT_TYPE, type)
                putExtra(ARG_SHOW_BOTTOM_COMPONENTS, showBottomComponents)
            }
        }
    }
}
