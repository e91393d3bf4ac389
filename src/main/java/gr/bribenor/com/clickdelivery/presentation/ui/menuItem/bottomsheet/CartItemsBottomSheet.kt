/*
 * A bottom sheet that lists the cart lines of one product or offer, configured through the
 * arguments bundled by newInstance. In onViewCreated the recycler is wired to the components
 * delegate and the presenter is initialised with the product code and offer id. The presenter
 * answers through setupAdapter and updateAdapter, which store the lines and rebuild the rows
 * through getEntries. Adapter taps reach the private listener, which closes the sheet and forwards
 * to parentCallbacks, set either explicitly or from the attaching context. EventBus delivers
 * commands, validation errors and maximum-quantity events only between onStart and onStop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action.Command
import app.action.CommandsContextWrapper
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.CategoryModel
import app.cart3.ProductOfferList
import app.cart3.ShopViewType
import app.cart4.getSnackViewText
import app.search.model.MenuItem
import app.ui.binding.BottomSheetCartItemsBinding
import dagger.hilt.android.AndroidEntryPoint
import domain.order.UserOrder
import events.MaxQuantityEvent
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.NewChoiceViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantSnackHandler
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import offer.Offer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import product.Product
import javax.inject.Inject

/**
 * The cart lines of one product (or one offer) in the viewing shop's cart, each with its quantity
 * controls, and a row to add it again as a new choice. Taps on a line, or on the new-choice row,
 * are handed to the hosting screen.
 */
@AndroidEntryPoint
class CartItemsBottomSheet :
    Hilt_CartItemsBottomSheet<BottomSheetCartItemsBinding, CartItemsBottomSheetView, CartItemsInteractor, CartItemsPresenter>(),
    CartItemsBottomSheetView,
    ComponentsDelegate.ComponentViewCallbacks {

    /**
     * What the hosting screen does with the lines shown here.
     */
    interface CartItemsListener {
        fun openCartProduct(cartProduct: CartProduct, editMode: Boolean)

        fun openCartOffer(cartOffer: CartOffer, editMode: Boolean)

        /**
         * The empty default lets hosts skip this; the new-choice row then only closes the sheet.
         */
        fun openProduct(code: String, comingFromDetails: Boolean) {}

        fun openOffer(offerId: Long) {}

        /**
         * Called from onDestroyView, so it fires whenever the sheet's view is torn down, whatever
         * closed it.
         */
        fun onCartItemsDismiss()
    }

    interface Callbacks : CartItemsListener

    companion object {
        private const val ARG_PRODUCT_CODE = "arg_product_code"
        private const val ARG_OFFER_ID = "arg_offer_id"
        private const val ARG_COMING_FROM_DETAILS = "arg_coming_from_details"

        /**
         * The offer id is stored only when non-null, so readers check containsKey instead of
         * relying on getLong's default of 0.
         */
        fun newInstance(productCode: String?, offerId: Long?, comingFromDetails: Boolean) =
            CartItemsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_PRODUCT_CODE, productCode)
                    offerId?.let { putLong(ARG_OFFER_ID, it) }
                    putBoolean(ARG_COMING_FROM_DETAILS, comingFromDetails)
                }
            }
    }

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Cleared in onDetach. A value set through setParentCallbacks before attach is kept, because
     * onAttach only fills it when it is null.
     */
    private var parentCallbacks: CartItemsListener? = null
    private var products: List<CartProduct> = emptyList()
    private var offers: List<CartOffer> = emptyList()
    /**
     * Set only by setupAdapter, so later updateAdapter calls reuse the same row layout.
     */
    private var shopViewType: ShopViewType = ShopViewType.LIST
    /**
     * Shows the maximum-quantity snack when this sheet receives that event.
     */
    private val targetActionDelegate = RestaurantSnackHandler()

    override val contentMatchParent = true

    override fun getDelegateForViewCallbacks() = componentsDelegate

    override fun inflate(inflater: LayoutInflater): BottomSheetCartItemsBinding =
        BottomSheetCartItemsBinding.inflate(inflater)

    /**
     * Missing arguments read as false.
     */
    private val comingFromDetails: Boolean
        get() = arguments?.getBoolean(ARG_COMING_FROM_DETAILS) ?: false

    /**
     * Only cart-line taps, commands and the flowable hooks are acted on here; the other adapter
     * events are ignored.
     */
    private val listener = object : RestaurantAdapter.Callbacks {
        override fun onMenuItemSelected(item: Product) {}
        override fun onCategorySelected(category: CategoryModel, position: Int) {}
        override fun onOfferSelected(offer: Offer) {}
        override fun onCategoryInfoSelected(category: CategoryModel) {}
        override fun onUnavailableItemSelected(category: CategoryModel) {}
        override fun onConsentCategorySelected(category: CategoryModel) {}
        override fun onPreviousOrderSelected(userOrder: UserOrder) {}
        override fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType) {}
        override fun showAllergens() {}

        /**
         * A line opens that cart line; the new-choice row (no line) opens the product or offer
         * afresh. Either way this sheet closes first.
         */
        override fun onCartItemSelected(cartProduct: CartProduct?) {
            // The sheet is dismissed before the host is read, so with no host a tap only closes
            // the sheet.
            onSafeDismiss()
            val callbacks = parentCallbacks ?: return
            if (cartProduct != null) {
                callbacks.openCartProduct(cartProduct, true)
                return
            }
            // Example: newInstance("p1", 42L, false) leads to openOffer(42), while
            // newInstance("p1", null, true) leads to openProduct("p1", true).
            val offerId = arguments?.takeIf { it.containsKey(ARG_OFFER_ID) }?.getLong(ARG_OFFER_ID)
            if (offerId != null) {
                callbacks.openOffer(offerId)
            } else {
                arguments?.getString(ARG_PRODUCT_CODE)?.let { callbacks.openProduct(it, comingFromDetails) }
            }
        }

        override fun executeCommand(command: Command) {
            this@CartItemsBottomSheet.executeCommand(command)
        }

        // Returns null when the host does not also implement RestaurantAdapter.Callbacks.
        override fun getFlowable(item: MenuItem, index: Int) =
            (parentCallbacks as? RestaurantAdapter.Callbacks)?.getFlowable(item, index)

        override fun removeFlowable(item: MenuItem, index: Int) {
            (parentCallbacks as? RestaurantAdapter.Callbacks)?.removeFlowable(item, index)
        }
    }

    fun setParentCallbacks(callbacks: Callbacks) {
        parentCallbacks = callbacks
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // A host that listens for cart lines needs no explicit parent.
        if (parentCallbacks == null) parentCallbacks = context as? CartItemsListener
    }

    override fun onDetach() {
        super.onDetach()
        parentCallbacks = null
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events reach the sheet only while it is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregisters before super.onStop so that no event arrives during or after the stop.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate is set up only when the binding and recycler exist. Presenter init comes
        // after it, so components pushed back already have a recycler.
        binding?.recyclerView?.let { recyclerView ->
            componentsDelegate.setup(
                this,
                null,
                recyclerView,
                null,
                adapterClass = RestaurantAdapter::class.java,
                adapterCallbacks = listener
            )
        }
        val offerId = arguments?.takeIf { it.containsKey(ARG_OFFER_ID) }?.getLong(ARG_OFFER_ID)
        // The offer id is null unless it was put in the arguments, matching the nullable Long that
        // init expects.
        presenter?.init(arguments?.getString(ARG_PRODUCT_CODE), offerId)
    }

    override fun onDestroyView() {
        // The host is told before super destroys the view.
        parentCallbacks?.onCartItemsDismiss()
        super.onDestroyView()
    }

    // region CartItemsBottomSheetView

    override fun setupAdapter(cartProducts: List<CartProduct>, cartOffers: List<CartOffer>, shopViewEnum: ShopViewType) {
        shopViewType = shopViewEnum
        // The view type is stored first, because updateAdapter builds the rows from it.
        updateAdapter(cartProducts, cartOffers)
    }

    override fun updateAdapter(cartProducts: List<CartProduct>, cartOffers: List<CartOffer>) {
        products = cartProducts
        // Both lists are stored even when empty, so getEntries always reads the latest state.
        offers = cartOffers
        // Nothing of this product is left in the cart, so there is nothing to show.
        if (cartProducts.isEmpty() && cartOffers.isEmpty()) {
            dismissBottomSheet()
            return
        }
        // The sheet is titled after the product (or offer) whose lines it lists.
        (cartProducts.firstOrNull()?.name ?: cartOffers.firstOrNull()?.offer?.title)?.let { title ->
            binding?.textViewTitle?.text = title
            setToolbarTitle(title)
        }
        // Runs only when at least one line remains; the title is left unchanged when neither list
        // yields a name.
        componentsDelegate.setComponents(getEntries())
    }

    override fun onCartValidationUpdateEvent() {
        // Pairs with onCartValidationShowLoading, which starts the button's loading state.
        binding?.mainButton?.dismissLoading()
    }

    override fun onCartValidationShowLoading() {
        binding?.mainButton?.showLoading()
    }

    override fun dismissBottomSheet() {
        onSafeDismiss()
    }

    // endregion

    private fun getEntries(): List<ComponentDataModel> {
        // Read once per rebuild, so every row in one pass gets the same quick-add setting.
        val quickAddEnabled = CartManager.getInstance().isQuickAddEnabled
        // Product rows come first and offer rows after them, in the order the presenter supplied.
        val items = products.map { MenuItem.CartProductItem(it, quickAddEnabled) } +
            offers.map { MenuItem.CartOfferItem(it, quickAddEnabled, true) }
        // Example: in grid mode, two products and one offer give three GroceriesItemView rows,
        // with only the third marked isLastItem, followed by the new-choice row. In list mode the
        // same lines become MenuItemView rows.
        return items.mapIndexed { index, item ->
            if (shopViewType == ShopViewType.GRID) {
                GroceriesItemView.DataModel(item = item, isLastItem = index == items.lastIndex)
            } else {
                MenuItemView.DataModel(item = item)
            }
        } + NewChoiceViewHolder.NewChoiceDataModel()
    }

    /**
     * Sticky, so a Command posted before registration is delivered as soon as onStart registers
     * the sheet, on the main thread. Adapter commands take the same path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun executeCommand(command: Command) {
        // Wraps the single command with a null first argument, since this sheet supplies no other
        // context.
        executeCommands(CommandsContextWrapper(null, listOf(command)))
    }

    /** The validation dropped lines from the cart: the host shows which; this sheet closes. */
    @Subscribe
    fun onCartValidationErrorProductsEvent(event: ProductOfferList) {
        // The host is not called here; it reacts through onCartItemsDismiss when the view is
        // destroyed.
        dismissBottomSheet()
    }

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: MaxQuantityEvent) {
        // The spacing falls back to 0 when the sheet has no context, and the view is passed only
        // when it is a ViewGroup.
        targetActionDelegate.onCartValidationMaximumQuantityEvent(
            event.getSnackViewText(),
            view as? ViewGroup,
            context,
            context?.resources?.getDimensionPixelSize(DimensionResourceIds.generic_medium_spacing) ?: 0
        )
    }
}
