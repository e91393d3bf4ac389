/*
 * Shows a shop's cart products in a bottom sheet so the user can reorder one, or start a fresh
 * choice of the first product. The product list travels in the fragment arguments, is read in
 * onCreate and is handed to the presenter once the view exists; the presenter's component models
 * come back through setupAdapter into the ComponentsDelegate. The adapter listener passes flowable
 * requests and product opening on to the host's ParentCallbacks, which are dropped on detach.
 * While started, the sheet listens on the default EventBus for maximum-quantity events and shows a
 * snack raised above the navigation bar.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ItemTouchHelper
import app.action.Command
import app.action.CommandsContextWrapper
import app.cart3.CartProduct
import app.cart3.CategoryModel
import app.cart3.DomainShopInfo
import app.cart3.MaxQuantityInfo
import app.cart4.getSnackViewText
import app.search.model.MenuItem
import app.ui.binding.BottomSheetItemReorderBinding
import com.bribenor.domain.usecase.ItemFlowableProvider
import domain.order.UserOrder
import events.MaxQuantityEvent
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.shared.ReorderTouchCallback
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.MessageState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantSnackHandler
import gr.bribenor.com.clickdelivery.tracker.ShopCuisineEvent
import gr.bribenor.com.clickdelivery.tracker.ShopItemEvent
import gr.bribenor.com.clickdelivery.tracker.TrackingScreen
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.removeSupportAnimations
import offer.Offer
import di.routing.AuthFlowListener
import product.Product
import kotlin.collections.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.rxjava3.core.Flowable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ItemReorderBottomSheet :
    Hilt_ItemReorderBottomSheet<BottomSheetItemReorderBinding, ItemReorderView, RestaurantBottomPanelInteractor, RestaurantMenuItemPresenter>(),
    ItemReorderView, ComponentsDelegate.ComponentViewCallbacks, AuthFlowListener {

    /**
     * The parent (the shop screen, which also serves the other shop fragments' flowables) may return
     * null when it has no presenter; the adapter listener also returns null when no parent is attached.
     */
    interface ParentCallbacks : ItemFlowableProvider {
        override fun getFlowable(item: MenuItem, index: Int): Flowable<MaxQuantityInfo>?
        override fun removeFlowable(item: MenuItem, index: Int)
        fun openCartProduct(cartProduct: CartProduct)
        fun openProduct(productId: String, shouldOpenBundle: Boolean)
    }

    override fun inflate(inflater: LayoutInflater): BottomSheetItemReorderBinding =
        BottomSheetItemReorderBinding.inflate(inflater)

    override val contentMatchParent = true

    @Inject lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Stays null until parseExtras runs, or when the argument is missing; in that case init never
     * reaches presenter.init.
     */
    private var cartProducts : List<CartProduct>? = null
    /**
     * Set by the host through setParentCallbacks and cleared in onDetach. Every use is null-safe,
     * so calls made while no host is attached are silently dropped.
     */
    private var parentCallbacks: ParentCallbacks? = null

    override var isHalfScreen: Boolean = false
    override fun getDelegateForViewCallbacks() = componentsDelegate

    /**
     * Handles cart-item taps, commands and the flowable pair; the other callbacks do nothing. The
     * same object serves both the components adapter and the ReorderTouchCallback.
     */
    private val listener =  object : RestaurantAdapter.Callbacks {
        override fun onMenuItemSelected(item: Product) { }
        override fun onCategorySelected(category: CategoryModel, position: Int) { }
        override fun onOfferSelected(offer: Offer) { }
        override fun onCategoryInfoSelected(category: CategoryModel) { }
        override fun onUnavailableItemSelected(category: CategoryModel) { }
        override fun onConsentCategorySelected(category: CategoryModel) { }
        override fun onCartItemSelected(cartProduct: CartProduct?) {
            // The sheet is dismissed before the tap is tracked and routed, so both branches below
            // run with the sheet already closing.
            onSafeDismiss()
            val viewingShop = CartManager.getInstance().viewingShop
            val shopInfo = viewingShop?.info
            // Without a selected item or parent callbacks, the first product is opened as a new choice
            cartProduct?.let {
                postClickedEvent(shopInfo, it, false)
                parentCallbacks?.openCartProduct(it)
            } ?: run {
                postClickedEvent(shopInfo, cartProducts?.firstOrNull(), true)
                // Set only in the new-choice branch, before the parent opens the product; the
                // reorder branch leaves the origin unchanged.
                FirebaseEventTracker.addToCartFlowOrigin = TrackingScreen.REORDER_DRAWER_NEW_CHOICE.value
                parentCallbacks?.openProduct(cartProducts?.firstOrNull()?.productId ?: "", false)
            }
        }
        override fun onPreviousOrderSelected(userOrder: UserOrder){ }
        override fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType) { }
        override fun executeCommand(command: Command) {
            // Wraps the single command in a one-element list, with null as the wrapper's first
            // argument, and runs it through the inherited executeCommands.
            executeCommands(CommandsContextWrapper(null, listOf(command)))
        }
        // Returns null when no parent is attached, matching the nullable return of
        // ParentCallbacks.getFlowable.
        override fun getFlowable(item: MenuItem, index: Int) = parentCallbacks?.getFlowable(item, index)

        override fun removeFlowable(item: MenuItem, index: Int) {
            parentCallbacks?.removeFlowable(item, index)
        }
        override fun showAllergens() { }
    }

    companion object {
        private const val ARG_CART_PRODUCTS = "arg_cart_products"
        /**
         * The list is stored in the arguments Bundle rather than in a field, so it is there again
         * when the framework recreates the fragment; parseExtras reads it back under the same key.
         */
        fun newInstance(cartProducts: ArrayList<CartProduct>): ItemReorderBottomSheet {
            return ItemReorderBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_CART_PRODUCTS, cartProducts)
                }
            }
        }
    }

    /**
     * Runs from onViewCreated, so the binding exists. The title and recycler view are set up first
     * and presenter.init runs last; a null cartProducts returns early and a null presenter skips
     * the call.
     */
    private fun init() {
        setupTitle()
        setupRecyclerView()
        presenter?.init(cartProducts ?: return)
    }

    private fun parseExtras() {
        arguments?.run {
            cartProducts = getParcelableArrayList(ARG_CART_PRODUCTS)
        }
    }

    /**
     * Every shop and product field may be null and is posted as is. The last argument labels the
     * click: true gives "new_choice" and false gives "reorder".
     */
    private fun postClickedEvent(shopInfo: DomainShopInfo?, cartProduct: CartProduct?, isNewChoice: Boolean) {
        EventBus.getDefault().post(ShopItemEvent(
            shopInfo?.id, shopInfo?.title, shopInfo?.vertical, shopInfo?.topCategory,
            cartProduct?.trackingProductId, cartProduct?.name, if (isNewChoice) "new_choice" else "reorder"
        ))
    }

    private fun setupRecyclerView() {
        // A cuisine event is posted every time the view is set up, even when the binding has no
        // recycler view.
        val viewingShop = CartManager.getInstance().viewingShop
        val shopInfo = viewingShop?.info
        EventBus.getDefault().post(
            ShopCuisineEvent(shopInfo?.id, shopInfo?.title, shopInfo?.vertical, shopInfo?.topCategory)
        )
        // When the binding or its recycler view is missing, neither the components delegate nor
        // the touch helper is attached.
        binding?.recyclerView?.let { recyclerView ->
            componentsDelegate.setup(
                this,
                null,
                recyclerView,
                null,
                adapterClass = RestaurantAdapter::class.java,
                adapterCallbacks = listener
            )
            recyclerView.removeSupportAnimations()
            // Drag-to-reorder support uses the same listener as the adapter, so touch results go
            // to the same parent callbacks.
            val touchHelper = ItemTouchHelper(ReorderTouchCallback(listener))
            touchHelper.attachToRecyclerView(recyclerView)
        }
    }

    private fun setupTitle() {
        val title = resources.getString(StringResources.item_reorder_title)
        binding?.textViewTitle?.text = title
        setToolbarTitle(title)
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart/onStop, so max-quantity events reach this sheet only
        // while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregisters before super.onStop, the reverse order of onStart.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun setupAdapter(entries: List<ComponentDataModel>) {
        // Hands the presenter's component models straight to the delegate that setupRecyclerView
        // attached to the list.
        componentsDelegate.setComponents(entries)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read here, before onViewCreated calls init, which needs cartProducts.
        parseExtras()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun setParentCallbacks(parentCallbacks: ParentCallbacks) {
        // Held until onDetach; the host must call this again after the fragment is reattached.
        this.parentCallbacks = parentCallbacks
    }

    override fun onDetach() {
        super.onDetach()
        parentCallbacks = null
    }

    /**
     * One snack handler per sheet, used by both the max-quantity event and handleTargetEvents.
     */
    private var targetActionDelegate = RestaurantSnackHandler()

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: MaxQuantityEvent) {
        // The snack is offset above the navigation bar plus a medium spacing
        val navigationBarHeight = activity?.window?.decorView?.let { view ->
            ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
        } ?: 0

        // The offset is the inset plus the spacing. For example, a 48px navigation bar and a 16px
        // spacing give a 64px offset; with no window, insets or context, each part falls back to
        // 0.
        val verticalPadding =
            context?.resources?.getDimensionPixelSize(DimensionResourceIds.generic_medium_spacing) ?: 0
        targetActionDelegate.onCartValidationMaximumQuantityEvent(
            event.getSnackViewText(),
            view as? ViewGroup,
            context,
            navigationBarHeight + verticalPadding
        )
    }

    /**
     * Uses the same offset as the max-quantity snack. The fragment's view is passed only if it is
     * a ViewGroup, otherwise null.
     */
    override fun handleTargetEvents(targetAction: MessageState) {
        val navigationBarHeight = activity?.window?.decorView?.let { view ->
            ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
        } ?: 0
        val verticalPadding =
            context?.resources?.getDimensionPixelSize(DimensionResourceIds.generic_medium_spacing) ?: 0

        targetActionDelegate.handleTargetEvents(
            targetAction,
            view as? ViewGroup,
            context,
            navigationBarHeight + verticalPadding
        )
    }
}
