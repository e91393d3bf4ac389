/*
 * Shows one offer's details: its tiers in a RecyclerView built from ProductDetailsAdapter, a
 * bottom view with quantity and add-to-cart, and a toolbar that carries the name and price. The
 * presenter drives the screen. parseArguments hands it the offer id and flags, and it calls back
 * through updateView, updateTiersView, updateHeaderView and updateBottomViewWith. Picking a tier
 * opens OfferTierBottomSheet, whose choice goes to presenter.onOfferSelected. Picking a product
 * opens either a quick-add sheet or ProductDetailsFragment, and that fragment's AddToCartEvent
 * comes back over EventBus. The toolbar delegate must be created in onCreate before initView uses
 * it in onViewCreated, and EventBus is registered only between onStart and onStop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import badge.Badge
import app.action.Action
import app.action.CommandsContextWrapper
import app.action.TriggerCommand
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.OfferFragmentBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.OfferTierProductModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayOffersBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter.ProductDetailsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.bottom_sheet.OfferTierBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView.QuantityChangeListener
import gr.bribenor.com.clickdelivery.presentation.views.MessageState
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantSnackHandler
import gr.bribenor.com.clickdelivery.presentation.views.v3.PriceProgressItemAnimator
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import gr.bribenor.com.clickdelivery.utils.extensions.addBounce
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.ShopViewType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import product.Product

/**
 * Fragment that is both the offer view for the presenter and the listener for the toolbar, the
 * bottom quantity view and the adapter's tier callbacks.
 */
@AndroidEntryPoint
class OfferFragment :
    Hilt_OfferFragment<OfferFragmentBinding, OfferDetailsView, OfferInteractorImpl, OfferPresenterImpl>(),
    OfferDetailsView,
    CustomSimpleToolbar.ToolbarListener,
    ItemQuantityView.AddToCartListener,
    QuantityChangeListener,
    ProductDetailsAdapter.Callbacks {

    /**
     * Argument keys and timing or size constants shared by newInstance, parseArguments and the
     * click and scroll helpers.
     */
    companion object {
        /**
         * Private keys, read back only by parseArguments.
         */
        private const val ARGS_IS_IN_EDIT_MODE = "is_in_edit_mode"
        private const val ARG_HIDE_CART_ITEMS_VIEW = "args_hide_cart_items_view"

        /**
         * Public keys, so code outside this class can refer to the same argument names.
         */
        const val ARG_OFFER_ID = "arg_offer_id"
        const val ARG_CART_OFFER = "arg_cart_offer"

        /**
         * Delay in milliseconds before a tier item selection or an add-to-cart result is acted on.
         */
        const val TRANSITION_INTERVAL = 300L

        private const val EVENT_ORIGIN = "event_origin"
        /**
         * Tag for the dialog shown by onPriceError.
         */
        private const val BOTTOM_SHEET_TAG_PRICE_FAILED = "price_failed_dialog"

        /**
         * Window in milliseconds within which shouldIgnoreClick drops a repeated click.
         */
        private const val CLICK_TIME_INTERVAL = 550
        /**
         * Scroll distances in dp, handed to ToolbarHeaderDelegate through Params for the list and
         * grid layouts.
         */
        private const val TOOLBAR_SCROLL_FACTOR_DP_LIST = 270
        private const val TOOLBAR_SCROLL_FACTOR_DP_GRID = 170

        /**
         * Builds the fragment with its arguments. Every key is written, even when the value is a
         * default or null.
         */
        @JvmStatic
        fun newInstance(
            offerId: Long,
            cartOffer: CartOffer? = null,
            isInEditMode: Boolean = false,
            hideCartItemsView: Boolean = false,
            eventOrigin: String? = null
        ) = OfferFragment().apply {
            val args = Bundle()
            args.putLong(ARG_OFFER_ID, offerId)
            // A null cartOffer is stored as null and comes back as null from getParcelable in
            // parseArguments.
            args.putParcelable(ARG_CART_OFFER, cartOffer)
            // parseArguments falls back to true when this key is absent, but since it is always
            // written here, the value passed in wins.
            args.putBoolean(ARGS_IS_IN_EDIT_MODE, isInEditMode)
            args.putBoolean(ARG_HIDE_CART_ITEMS_VIEW, hideCartItemsView)
            args.putString(EVENT_ORIGIN, eventOrigin)

            arguments = args
        }
    }

    //region Members
    private var callbacks: Callbacks? = null

    /**
     * Layout flavour. It is set by updateView and updateBottomViewWith and read for the quick-add
     * choice, the loading skeleton on refresh and the delegate Params.
     */
    private var isGrid: Boolean = false
    /**
     * Set by updateView and read only through the delegate's Params getter.
     */
    private var hasCoverImage: Boolean = false
    /**
     * Read only through the delegate's Params getter.
     */
    private var shouldShowPrice: Boolean = false

    /**
     * Replaced by each updateTiersView call. While it is null, the header, single-tier and
     * cart-items updates do nothing.
     */
    private var adapter: ProductDetailsAdapter? = null

    /**
     * Created in onCreate. onHeaderBitmapLoaded, updateView and updateTiersView would throw if
     * they ran before that.
     */
    private lateinit var toolbarHeaderDelegate: ToolbarHeaderDelegate
    private val targetActionDelegate = RestaurantSnackHandler()

    /**
     * Time in milliseconds of the last accepted click. The initial 0 lets the first click through.
     */
    private var lastClicked: Long = 0

    /**
     * Because the SessionInfo subscription is sticky, every onStart registration delivers the last
     * event again, and this uuid keeps the same refresh from running twice.
     */
    private var lastConsumedRefreshEventUuid: String? = null
    //endregion

    //region Callbacks
    interface Callbacks {
        /**
         * Implemented by the host activity if it wants to know when the offer screen is left with
         * actions shown.
         */
        fun onOfferDetailsDismissed()
    }
    //endregion

    //region Public API
    override fun onAddToCartClicked() = presenter?.onAddToCartClicked() ?: Unit

    /**
     * When the presenter is null, the call is dropped and Unit is returned.
     */
    override fun onQuantityChanged(quantity: Int) = presenter?.updateQuantity(quantity) ?: Unit

    /**
     * Shows or hides the progress state of the bottom view while a price is being calculated.
     */
    override fun onPriceProgressChange(toShow: Boolean) {
        binding?.bottomView?.setInProgress(toShow)
    }

    /**
     * Notifies the host before leaving, and only when shouldShowActions is true.
     */
    override fun goBack(shouldShowActions: Boolean) {
        if (shouldShowActions) callbacks?.onOfferDetailsDismissed()
        activity?.onBackPressed()
    }

    /**
     * Picks the skeleton to fade out by whichever one is visible. If the list skeleton is not
     * visible, the grid skeleton is used, whatever its own state.
     */
    override fun dismissLoading() {
        binding?.let { binding ->
            when (binding.listSkeletonView.isVisible) {
                true -> crossfadeViews(binding.containerContent, binding.listSkeletonView)
                else -> crossfadeViews(binding.containerContent, binding.gridSkeletonView)
            }
        }
    }

    /**
     * Fixed screen identifier returned to callers of getScreenType.
     */
    override fun getScreenType(): String = "offer_details"

    override fun handleTargetEvents(targetAction: MessageState) {
        // The snack offset is the negated bottom-panel margin. Without a context nothing is shown.
        context?.resources?.getDimensionPixelSize(DimensionResourceIds.restaurant_bottom_panel_snack_bottom_margin)
            ?.also { bottomMargin ->
                targetActionDelegate.handleTargetEvents(
                    targetAction = targetAction,
                    container = binding?.containerContent,
                    context = context,
                    offset = -bottomMargin
                )
            }
    }

    /**
     * attachToParent is false, so the fragment framework adds the root view itself.
     */
    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): OfferFragmentBinding =
        OfferFragmentBinding.inflate(layoutInflater, parent, false)

    /**
     * Delivered by EventBus only while registered. The work is posted to the main looper, so the
     * presenter is called on the main thread whichever thread posted the event.
     */
    @Subscribe
    fun onAddProductFinishedEvent(event: ProductDetailsFragment.CartEvents.AddToCartEvent) {
        Handler(Looper.getMainLooper()).postDelayed({
            // Hands the tier uuid and the configured cart product back so the presenter can record
            // the selection.
            presenter?.onOfferProductSelected(event.uuid, event.cartProduct)
        }, TRANSITION_INTERVAL)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement Callbacks leave this null, and goBack then only navigates
        // back.
        callbacks = context as? Callbacks
    }

    override fun onCartItemsClicked() = presenter?.onCartItemsClicked() ?: Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate must exist before onViewCreated, because initView calls initialize on it.
        setupToolbarHeaderDelegate()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so it is not used after detach.
        callbacks = null
    }

    override fun onHeaderBitmapLoaded(bitmap: Bitmap?) {
        // Picks the status bar text colour from the header image. A null bitmap is passed through
        // to the delegate.
        toolbarHeaderDelegate.adjustStatusBarTextColor(bitmap)
    }

    /**
     * Throttled by shouldIgnoreClick and then delayed by TRANSITION_INTERVAL, so a fast second tap
     * within 550 ms opens nothing.
     */
    override fun onOfferTierItemSelected(uuid: String, item: Product, cartProduct: CartProduct?, offerId: Long) {
        if (shouldIgnoreClick()) return
        Handler(Looper.getMainLooper()).postDelayed({
            // The fragment may have been removed or saved its state during the delay, and showing
            // a dialog or committing a fragment after state is saved throws.
            if (!isAdded || isStateSaved) return@postDelayed
            // The quick-add sheet is used only in list layout. For example, a quick-add product in
            // grid layout still opens the full ProductDetailsFragment.
            when (item.isQuickAdd && !isGrid) {
                true -> {
                    // The sheet is given the offer id and tier uuid so the chosen product is tied
                    // to this offer.
                    QuickAddMenuItemBottomSheet.newInstance(
                        product = item,
                        cartProduct = cartProduct,
                        offerLine = offerId,
                        offerUuid = uuid
                    ).also { bottomSheet ->
                        bottomSheet.show(
                            childFragmentManager,
                            bottomSheet.tag
                        )
                    }
                }
                else -> {
                    // Opens the full product screen outside edit mode. Its AddToCartEvent later
                    // reaches onAddProductFinishedEvent.
                    openFragment(
                        ProductDetailsFragment.newInstance(
                            productCode = item.code,
                            cartProduct = cartProduct,
                            offerId = offerId,
                            uuid = uuid,
                            editMode = false
                        ),
                        true
                    )
                }
            }
        }, TRANSITION_INTERVAL)
    }

    override fun onOfferValidationStarted() {
        // Shows progress on the bottom view until a price result or an error arrives.
        binding?.bottomView?.setInProgress(true)
    }

    override fun onPause() {
        super.onPause()
        // Stops the header parallax sensor while the screen is not resumed. onResume starts it
        // again.
        handleCoverImageParallax(false)
    }

    override fun onPriceError(error: Throwable?) {
        // Shows the failure dialog under its own tag, then clears the progress that
        // onOfferValidationStarted set.
        showErrorDialog(StringResources.failure, StringResources.offer_price_calculation_failed, BOTTOM_SHEET_TAG_PRICE_FAILED)
        binding?.bottomView?.setInProgress(false)
    }

    /**
     * No-op, since this screen has no report action.
     */
    override fun onReportClicked(reportUrl: String) = Unit

    override fun onResume() {
        super.onResume()
        handleCoverImageParallax(true)
    }

    @Subscribe(sticky = true)
    fun onRestaurantRefreshRequestedEvent(sessionInfo: SessionInfo) {
        if (sessionInfo.uuid == lastConsumedRefreshEventUuid)
            return
        lastConsumedRefreshEventUuid = sessionInfo.uuid
        // Shows the skeleton that matches the current layout before the presenter reloads the
        // shop.
        showLoading(isGrid)
        presenter?.observeOnViewingShop()
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every start, and pending sticky events are delivered during this
        // call.
        EventBus.getDefault().register(this)
        // Listeners are bound here because the binding views already exist after onViewCreated.
        setupListeners()
    }

    override fun onStop() {
        super.onStop()
        // Unregistered on stop, so events posted while stopped are delivered only if they are
        // sticky.
        EventBus.getDefault().unregister(this)
    }

    override fun onSubtitleClicked() = Unit

    override fun onTierClicked(code: String) {
        // Forwards the tier code to the presenter, which decides what the tap does.
        presenter?.onTierClicked(code)
    }

    override fun onTierSelected(offerTierProductModel: OfferTierProductModel) {
        // Shares the click throttle with onOfferTierItemSelected. A null product gives an empty
        // productId.
        if (shouldIgnoreClick()) return
        (offerTierProductModel.product?.productId ?: "")
            .let { productId ->
                OfferTierBottomSheet.newInstance(
                    offerTierProductModel.tierModel,
                    productId,
                    offerTierProductModel.uuid
                ) { item, uuid, bank ->
                    presenter?.onOfferSelected(uuid, item, bank)
                }.show(childFragmentManager, tag)
            }
    }

    /**
     * Both toolbar and skeleton back buttons land here and go through the activity's back
     * handling.
     */
    override fun onToolbarBackPressed() {
        onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate, so toolbarHeaderDelegate is already set.
        initView()
    }

    override fun openCartItemsBottomSheet(offerId: Long) {
        // Opens the cart items sheet through the command system rather than directly, tagged with
        // the presenter's tag and filtered by this offer id.
        executeCommands(
            CommandsContextWrapper(
                presenter?.tag,
                listOf(
                    TriggerCommand(
                        emptyList(),
                        emptyList(),
                        Action.CartItemsBottomSheet(null, offerId, true)
                    )
                )
            )
        )
    }

    fun refresh() {
        // Lets code holding this fragment ask the presenter to reload.
        presenter?.refresh()
    }

    override fun removeCartItemsView() {
        // Does nothing until updateTiersView has set an adapter.
        adapter?.removeCartItemsView()
    }

    /**
     * Scrolls after the pending layout pass by posting. Position 0 scrolls smoothly, and other
     * positions jump at once.
     */
    override fun scrollToNextPosition(lastCompletePosition: Int) {
        binding?.recyclerViewOffers?.apply {
            // Example: lastCompletePosition 0 always smooth-scrolls to 0, whatever the first view
            // type is.
            if (lastCompletePosition == 0) post { smoothScrollToPosition(lastCompletePosition) }
            else {
                post {
                    // A first item of view type 18 scrolls to the position itself, any other one past it
                    when (adapter?.getItemViewType(0)) {
                        18 -> {
                            scrollToPosition(lastCompletePosition)
                        }
                        else -> {
                            // Example: lastCompletePosition 3 with a first item of another view
                            // type jumps to position 4.
                            scrollToPosition(lastCompletePosition + 1)
                        }
                    }
                }
            }
        }
    }

    override fun showError(title: Int, message: Int, shouldGoBackOnDismiss: Boolean) {
        // If the dialog is created, dismissing it leaves the screen only when
        // shouldGoBackOnDismiss is true.
        showErrorDialog(title, message, "error_dialog")
            ?.setBottomSheetDismissListener(DismissListener(shouldGoBackOnDismiss, this))
    }

    /**
     * Toggles only the skeletons. Hiding them again is done by dismissLoading.
     */
    override fun showLoading(shouldUseGridFlavor: Boolean) {
        binding?.apply {
            when (shouldUseGridFlavor) {
                true -> {
                    listSkeletonView.visibility = View.GONE
                    gridSkeletonView.visibility = View.VISIBLE
                }
                else -> {
                    listSkeletonView.visibility = View.VISIBLE
                    gridSkeletonView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Asks the user to confirm takeaway offers before products are validated.
     */
    override fun showTakeawayOfferBottomSheet(selectedOffer: List<CartOffer>, shopInfoViewEnum: ShopViewType) {
        val bottomSheet = TakeAwayOffersBottomSheet.newInstance(
            cartOffers = selectedOffer,
            shopType = shopInfoViewEnum,
            titleResource = StringResources.takeaway_offers_bottom_sheet_title,
            subtitleResource = StringResources.takeaway_offers_bottom_sheet_subtitle
        )
        bottomSheet.setConfirmationListener(object : TakeAwayOffersBottomSheet.ConfirmationListener {
            override fun onAcceptClick() {
                // Accepting continues with product validation in the presenter.
                presenter?.observeProductsValidation()
            }

            override fun onRejectClick() {
                // Rejecting leaves the offer screen through the activity.
                onBackPressed()
            }
        })
        // Shown with the sheet's own tag in the child manager, so it lives and dies with this
        // fragment.
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    /**
     * This fragment is passed in as both the add-to-cart and the quantity listener.
     */
    override fun updateBottomViewWith(dataModel: GroceriesProductDetailsBottomView.DataModel, isGrid: Boolean, offerPrice: Double) {
        binding?.bottomView?.updateBottomLayout(dataModel, this, this)
        // Stored before the header update, so later delegate Params reads see the new layout.
        this.isGrid = isGrid
        binding?.toolbar?.setEndTitle(
            getString(StringResources.menu_item_price, AppUtils.formatPrice(dataModel.price))
        )
        // The bottom view's price becomes the header price and offerPrice becomes the comparison
        // price. If the header is updated, its toolbar title replaces the one set just above.
        updateHeaderView(dataModel.price, offerPrice)
    }

    /**
     * Looks only at the adapter's first component, the header. When both prices are given, the
     * header is rewritten only if one of them changed; otherwise only a new, different badge is
     * applied.
     */
    override fun updateHeaderView(offerPrice: Double?, comparisonPrice: Double?, badge: Badge?) {
        adapter?.also { adapter ->
            adapter.getComponent(0)?.also { component ->
                when (component) {
                    is ProductDetailsGridHeaderView.DataModel -> {
                        // A null offerPrice or comparisonPrice skips the price branch. A null or
                        // unchanged badge then leaves the header untouched.
                        when {
                            (offerPrice != null && comparisonPrice != null) -> {
                                when (component.price != offerPrice ||
                                    component.priceWithoutDiscount != comparisonPrice
                                ) {
                                    // Example: a header at 5.0 receiving offerPrice 4.5 and
                                    // comparisonPrice 5.0 is copied with price 4.5 and hidePrice
                                    // false.
                                    true -> {
                                        // hidePrice is true for any price at or below zero, e.g.
                                        // offerPrice 0.0 gives hidePrice = true. Setting a price also
                                        // clears the loading state.
                                        adapter.updateComponent(
                                            component.copy(
                                                price = offerPrice,
                                                priceWithoutDiscount = comparisonPrice,
                                                hidePrice = offerPrice <= 0.0,
                                                showPriceProgress = false
                                            )
                                        )
                                    }
                                    else -> Unit // Do nothing
                                }
                            }
                            else -> badge?.takeIf { component.badge != badge }
                                ?.let {
                                    // Only the badge changes. Prices and the progress state stay
                                    // as they were.
                                    adapter.updateComponent(component.copy(badge = it))
                                }
                        }
                    }
                    is ProductDetailsListHeaderView.DataModel -> {
                        // Same rules as the grid header, applied to the list header's data model.
                        when {
                            (offerPrice != null && comparisonPrice != null) -> {
                                when (component.price != offerPrice ||
                                    component.priceWithoutDiscount != comparisonPrice
                                ) {
                                    true -> {
                                        // As in the grid case, any price at or below zero hides
                                        // the price and the progress state is cleared.
                                        adapter.updateComponent(
                                            component.copy(
                                                price = offerPrice,
                                                priceWithoutDiscount = comparisonPrice,
                                                hidePrice = offerPrice <= 0.0,
                                                showPriceProgress = false
                                            )
                                        )
                                    }
                                    else -> Unit
                                }
                            }
                            else -> badge?.takeIf { component.badge != badge }
                                ?.let {
                                    // Only the badge changes on the list header.
                                    adapter.updateComponent(component.copy(badge = it))
                                }
                        }
                    }
                    else -> adapter.updateComponent(component)
                }

                // Runs only when the adapter and a first component exist, so before the tiers are
                // shown the toolbar price comes from updateView or updateBottomViewWith.
                binding?.toolbar?.also { toolbar ->
                    offerPrice?.also { price ->
                        // Update toolbar price.
                        toolbar.setEndTitle(toolbar.context.getString(StringResources.price, AppUtils.formatPrice(price)))
                    }
                }
            }
        }
    }

    override fun updateSingleTierView(dataModel: ComponentDataModel) {
        // Replaces a single tier row in place instead of rebuilding the list.
        adapter?.updateComponent(dataModel)
    }

    override fun updateTiersView(dataModels: List<ComponentDataModel>) {
        // A new adapter is built on every call, taking a mutable copy of the models.
        ProductDetailsAdapter(dataModels.toMutableList(), this)
            .also { adapter ->
                if (!adapter.hasObservers()) {
                    // A fresh adapter has no observers yet, and RecyclerView throws if stable ids
                    // change after observers are registered, so this is set before the adapter is
                    // attached.
                    adapter.setHasStableIds(true)
                }

                binding?.recyclerViewOffers?.apply {
                    this.adapter = adapter
                    // Runs after the adapter is attached, using the isGrid value current at that
                    // moment.
                    toolbarHeaderDelegate.setupRecyclerView(isGrid)
                }

                // Kept for the later partial updates and header lookups.
                this.adapter = adapter
            }
    }

    override fun updateView(name: String, headerPrice: Double, shouldUseGridFlavor: Boolean, hasCoverImage: Boolean) {
        // Both flags are stored before the delegate check below, which reads them through Params.
        this.isGrid = shouldUseGridFlavor
        this.hasCoverImage = hasCoverImage

        binding?.toolbar?.apply {
            setToolBarTitle(name)

            // Update toolbar price.
            setEndTitle(context.getString(StringResources.price, AppUtils.formatPrice(headerPrice)))
        }

        // Re-evaluated because hasCoverImage and isGrid may have just changed.
        toolbarHeaderDelegate.checkStatusBarTextColor()
    }
    //endregion

    //region Private helpers
    private fun handleCoverImageParallax(register: Boolean) {
        // Looks only at the attached child views. If the list header is scrolled off or the layout
        // is grid, no sensor is touched.
        binding?.recyclerViewOffers?.apply {
            (0 until childCount)
                .map { position -> getChildViewHolder(getChildAt(position)) }
                .firstOrNull { viewHolder -> viewHolder is ProductDetailsListHeaderHolder }
                ?.run {
                    (this as ProductDetailsListHeaderHolder).shouldRegisterParallaxSensor(register)
                }
        }
    }

    private fun initView() {
        // Order matters: the delegate is set up first, then the presenter receives the arguments,
        // then the RecyclerView is configured.
        toolbarHeaderDelegate.initialize()
        parseArguments()
        setupRecyclerView()
    }

    private fun onBackPressed() {
        (activity as? BaseActivity)?.onBackPressed()
    }

    private fun parseArguments() {
        // The presenter is set up only when arguments exist. Missing keys fall back to 0, null,
        // true for edit mode and false for hiding cart items.
        arguments?.let { args ->
            presenter?.setupView(
                args.getLong(ARG_OFFER_ID),
                args.getParcelable(ARG_CART_OFFER),
                args.getBoolean(ARGS_IS_IN_EDIT_MODE, true),
                arguments?.getBoolean(ARG_HIDE_CART_ITEMS_VIEW, false) ?: false,
                eventOrigin = args.getString(EVENT_ORIGIN)
            )
        }
    }

    private fun setupBackListeners() {
        // Back buttons are also bound on both skeletons, so the user can leave while content is
        // loading.
        binding?.apply {
            toolbarBackButton.singleClick {
                onToolbarBackPressed()
            }
            // The skeleton button may be absent, in which case nothing is bound.
            gridSkeletonView.findViewById<View>(ViewIds.shimmer_button_back_grid)
                ?.singleClick {
                    onToolbarBackPressed()
                }
            listSkeletonView.findViewById<View>(ViewIds.shimmer_button_back_list)
                ?.singleClick { onToolbarBackPressed() }
        }
    }

    private fun setupListeners() {
        // Called on every onStart, which re-binds the same listeners.
        setupToolbarListener()
        setupBackListeners()
    }

    private fun setupRecyclerView() {
        binding?.recyclerViewOffers?.apply {
            // Fixed size lets RecyclerView skip measuring itself when only the items change.
            setHasFixedSize(true)
            // A custom animator for the list's item changes.
            itemAnimator = PriceProgressItemAnimator(context)
            addBounce()
        }
    }

    private fun setupToolbarHeaderDelegate() {
        // Params is a getter, so the delegate gets the current flags on each read rather than
        // values captured here.
        this.toolbarHeaderDelegate = ToolbarHeaderDelegate(
            fragment = this,
            listener = object : ToolbarHeaderDelegate.Listener {
                override val circularBackButton: ImageView?
                    get() = binding?.toolbarBackButton

                override val params: ToolbarHeaderDelegate.Params
                    get() = ToolbarHeaderDelegate.Params(
                        hasCoverImage = this@OfferFragment.hasCoverImage,
                        isGrid = this@OfferFragment.isGrid,
                        shouldShowPrice = this@OfferFragment.shouldShowPrice,
                        toolbarScrollFactorForGridInDp = TOOLBAR_SCROLL_FACTOR_DP_GRID,
                        toolbarScrollFactorForListInDp = TOOLBAR_SCROLL_FACTOR_DP_LIST,
                        isNightModeOn = context
                            ?.let { context -> NightModeManager.isNightModeEnabled(context) }
                            ?: false
                    )

                override val recyclerView: RecyclerView?
                    get() = binding?.recyclerViewOffers

                // Null before the view exists, or if the root is not a ViewGroup.
                override val rootView: ViewGroup?
                    get() = view as? ViewGroup

                override val statusBarSpace: View?
                    get() = binding?.statusBarSpace

                override val toolbar: CustomSimpleToolbar?
                    get() = binding?.toolbar

                override val toolbarContainer: LinearLayout?
                    get() = binding?.toolbarContainerLinearLayout

                // Views that are not found are dropped, so the delegate only pads existing ones.
                override val viewsToApplyStatusBarHeightPaddingTop: List<View>
                    get() = listOf(
                        binding?.toolbarBackButtonContainer,
                        binding?.listSkeletonView?.findViewById<View>(ViewIds.shimmer_button_back_list),
                        binding?.gridSkeletonView
                    ).filterNotNull()
            }
        )
    }

    private fun setupToolbarListener() {
        // Routes toolbar events such as back and subtitle taps to this fragment.
        binding?.toolbar?.listener = this
    }

    /**
     * Example: with lastClicked 1000, a click at 1400 is ignored (400 ≤ 550) and does not move
     * lastClicked, while a click at 1600 is accepted and stored.
     */
    private fun shouldIgnoreClick(): Boolean =
        if (System.currentTimeMillis() - lastClicked <= CLICK_TIME_INTERVAL) {
            true
        } else {
            lastClicked = System.currentTimeMillis()
            false
        }
    //endregion

    //region Dismiss Listener
    class DismissListener(
        private val shouldGoBackOnDismiss: Boolean,
        private val fragment: OfferFragment
    ) : BottomSheetFragment.BottomSheetListener {
        /**
         * Holds the fragment directly, and on any dismiss action calls goBack only when asked to.
         */
        override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
            if (shouldGoBackOnDismiss) {
                // goBack is called without an argument here.
                fragment.goBack()
            }
        }
    }
    //endregion
}
