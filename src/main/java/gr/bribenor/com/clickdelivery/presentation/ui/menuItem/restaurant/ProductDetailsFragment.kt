/*
 * Renders the product page for a presenter and passes the user's actions back to it. onViewCreated
 * reads the arguments that newInstance wrote and hands them to presenter.setupWith. The presenter
 * then drives the screen through the RestaurantMenuItemView methods: loading state, adapter
 * contents, bottom view and tier or comment sheets. Adapter rows, the bottom view and the sheets
 * report taps to the presenter or to the host activity. The host activity is found in onAttach and
 * released in onDetach. EventBus delivery is limited to the span between onStart and onStop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart3.CartProduct
import app.ui.binding.ProductDetailsBinding
import di.routing.AuthFlowListener
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.MenuEntry
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter.ProductDetailsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.MenuItemTierBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.image.ImageActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewActivity
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.MessageState
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.AddCommentsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ComponentsViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantSnackHandler
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.openWebPage
import offer.Offer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import product.TierSelection
import app.cart4.getSnackViewText
import events.MaxQuantityEvent

/**
 * The product page: header, option tiers, comment, report and cart-items rows and the
 * recommendations below them, with the quantity and add-to-cart bottom view. The presenter decides
 * what is shown; this screen renders it and reports the user's taps back.
 */
@AndroidEntryPoint
class ProductDetailsFragment :
    Hilt_ProductDetailsFragment<ProductDetailsBinding, RestaurantMenuItemView, ProductDetailsInteractor, ProductDetailsPresenter>(),
    RestaurantMenuItemView,
    ProductDetailsAdapter.Callbacks,
    AddCommentsBottomSheet.Callbacks,
    AuthFlowListener {

    /**
     * Set by ProductDetailsMembersInjector before the view is created.
     */
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Returns the lateinit field, so a call before injection throws
     * UninitializedPropertyAccessException.
     */
    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    /**
     * Stays null until setupAdapterWith runs, so adapter updates made before then do nothing.
     */
    private var adapter: ProductDetailsAdapter? = null
    /**
     * Set only when the host activity implements the interface. Both callback fields may be set at
     * once, and dismissal and video taps go to each one that is set.
     */
    private var callbacks: Callbacks? = null
    private var fragmentCallbacks: ProductDetailsFragmentCallbacks? = null
    /**
     * Compared with each incoming SessionInfo uuid so that a redelivered sticky event with the
     * same uuid is skipped.
     */
    private var lastConsumedRefreshEventUuid: String? = null
    /**
     * Shows the snack messages for quantity limits and target events over the page.
     */
    private val targetActionDelegate = RestaurantSnackHandler()

    companion object {
        // Bundle keys written by newInstance and read back in onViewCreated.
        private const val ARGS_PRODUCT_CODE = "args_product_code"
        private const val ARGS_PRODUCT_SLUG = "args_product_slug"
        private const val ARGS_CART_PRODUCT = "args_cart_product"
        private const val ARGS_IMAGE = "args_image"
        private const val ARGS_EDIT_MODE = "args_edit_mode"
        private const val ARGS_REMINDER_ID = "args_reminder_id"
        private const val ARGS_SHOW_REMINDER = "args_show_reminder"
        private const val ARGS_HIDE_CART_ITEMS_VIEW = "args_hide_cart_items_view"
        private const val ARGS_SHOW_BOTTOM_COMPONENTS = "args_show_bottom_components"
        private const val ARGS_OFFER_ID = "args_offer_id"
        private const val ARGS_UUID = "args_uuid"
        private const val ARGS_SHOULD_DISMISS_BOTTOM_SHEET = "args_should_dismiss_bottom_sheet"
        // Tag for the error dialog opened by showError.
        private const val TAG_ERROR = "product_details_error"

        /**
         * The product is found by its code, or by its slug when no code is given. A cart product
         * opens the page on that cart line; editMode left null edits whenever a cart product is
         * given. offerId and uuid place the product in an offer's slot.
         */
        fun newInstance(
            productCode: String? = null,
            productSlug: String? = null,
            cartProduct: CartProduct? = null,
            image: String? = null,
            editMode: Boolean? = null,
            reminderId: String? = null,
            showReminder: Boolean = false,
            hideCartItemsView: Boolean = false,
            showBottomComponents: Boolean = true,
            offerId: Long? = null,
            uuid: String? = null,
            shouldDismissBottomSheet: Boolean = true,
        ) = ProductDetailsFragment().apply {
            // The bundle survives recreation, so onViewCreated rebuilds the presenter setup from
            // it and not from fields.
            arguments = Bundle().apply {
                putString(ARGS_PRODUCT_CODE, productCode)
                putString(ARGS_PRODUCT_SLUG, productSlug)
                putParcelable(ARGS_CART_PRODUCT, cartProduct)
                putString(ARGS_IMAGE, image)
                // A Bundle cannot hold a null Boolean, so editMode is stored only when given.
                // onViewCreated uses containsKey to turn a missing key back into null.
                editMode?.let { putBoolean(ARGS_EDIT_MODE, it) }
                putString(ARGS_REMINDER_ID, reminderId)
                putBoolean(ARGS_SHOW_REMINDER, showReminder)
                putBoolean(ARGS_HIDE_CART_ITEMS_VIEW, hideCartItemsView)
                putBoolean(ARGS_SHOW_BOTTOM_COMPONENTS, showBottomComponents)
                // The offer id follows the same rule: a null offerId leaves the key out, and the
                // reader returns null.
                offerId?.let { putLong(ARGS_OFFER_ID, it) }
                putString(ARGS_UUID, uuid)
                putBoolean(ARGS_SHOULD_DISMISS_BOTTOM_SHEET, shouldDismissBottomSheet)
            }
        }
    }

    /**
     * What a shop screen hosting the product page hears from it.
     */
    interface Callbacks {
        fun onProductDetailsDismissed()

        fun onVideoClicked(url: String)
    }

    /**
     * What a reminder screen hosting the product page hears from it.
     */
    interface ProductDetailsFragmentCallbacks {
        fun onProductDetailsDismissed()

        /**
         * Has an empty default, so a host only needs to implement dismissal.
         */
        fun onOfferClicked(offer: Offer?, from: String?) {}

        fun onVideoClicked(url: String?) {}
    }

    /**
     * Posted when a product chosen for an offer's slot is added; the offer screen takes it from
     * there.
     */
    object CartEvents {
        data class AddToCartEvent(val cartProduct: CartProduct, val uuid: String)
    }

    /**
     * Matches the literal posted in ScreenLoadedEvent on every start.
     */
    override fun getScreenType(): String = "product_details"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProductDetailsBinding =
        ProductDetailsBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave a field null when the host does not implement that interface.
        callbacks = context as? Callbacks
        fragmentCallbacks = context as? ProductDetailsFragmentCallbacks
    }

    override fun onDetach() {
        // Cleared before super.onDetach, so no host callback is reached after detaching.
        callbacks = null
        fragmentCallbacks = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Registering delivers the last sticky SessionInfo at once, so every start can trigger
        // onRestaurantRefreshRequestedEvent.
        EventBus.getDefault().register(this)
        // Posted on each start, including a return from the image or web view activities.
        EventBus.getDefault().post(ScreenLoadedEvent("product_details"))
    }

    override fun onStop() {
        // Unregisters first so no event reaches the fragment while it stops.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar back button acts like the system back press, so it also runs goBack's
        // dismissal logic.
        binding?.toolbarBackButtonContainer?.setOnClickListener { activity?.onBackPressed() }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        // Without arguments an empty bundle is used: strings become null, flags become false and
        // show-bottom-components defaults to true.
        val args = arguments ?: Bundle()
        // A missing uuid becomes an empty string. A missing offer id or edit mode becomes null, as
        // encoded by newInstance.
        presenter?.setupWith(
            args.getString(ARGS_UUID).orEmpty(),
            args.getString(ARGS_PRODUCT_CODE),
            args.getString(ARGS_PRODUCT_SLUG),
            args.getParcelable(ARGS_CART_PRODUCT),
            if (args.containsKey(ARGS_OFFER_ID)) args.getLong(ARGS_OFFER_ID) else null,
            args.getString(ARGS_IMAGE),
            if (args.containsKey(ARGS_EDIT_MODE)) args.getBoolean(ARGS_EDIT_MODE) else null,
            args.getString(ARGS_REMINDER_ID),
            args.getBoolean(ARGS_HIDE_CART_ITEMS_VIEW),
            args.getBoolean(ARGS_SHOW_BOTTOM_COMPONENTS, true)
        )
    }

    /**
     * Re-renders the page from the presenter's current state, for example after the cart-items
     * sheet changed this product's lines.
     */
    fun refresh() {
        presenter?.refresh()
    }

    /**
     * Sticky, so it is redelivered on every start; each refresh request is handled once.
     */
    @Subscribe(sticky = true)
    fun onRestaurantRefreshRequestedEvent(event: SessionInfo) {
        // An event repeated with the uuid already handled is skipped, so sticky redelivery on each
        // onStart does not refetch.
        if (event.uuid == lastConsumedRefreshEventUuid) return
        lastConsumedRefreshEventUuid = event.uuid
        // Tells the presenter to follow the viewing shop again.
        presenter?.observeOnViewingShop()
    }

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: MaxQuantityEvent) {
        // The bottom margin is negated before it is passed, as in handleTargetEvents.
        targetActionDelegate.onCartValidationMaximumQuantityEvent(
            event.getSnackViewText(),
            binding?.menuItemParentView,
            context,
            -snackBottomMargin()
        )
    }

    /**
     * Returns 0 when the fragment has no context.
     */
    private fun snackBottomMargin(): Int =
        context?.resources?.getDimensionPixelSize(DimensionResourceIds.restaurant_bottom_panel_snack_bottom_margin) ?: 0

    // region RestaurantMenuItemView

    override fun handleTargetEvents(state: MessageState) {
        // Same snack handling as the max-quantity event, with the bottom view also passed to the
        // delegate.
        targetActionDelegate.handleTargetEvents(
            state,
            binding?.menuItemParentView,
            context,
            -snackBottomMargin(),
            binding?.bottomView
        )
    }

    override fun showLoading() {
        // Both loading variants end in the two-argument overload.
        showLoading(isGrid = false)
    }

    override fun showCancelableLoading() {
        showLoading(isGrid = false, isCancelable = true)
    }

    override fun showLoading(isGrid: Boolean, isCancelable: Boolean) {
        // Only the bottom view shows progress. The isGrid and isCancelable arguments are not read
        // here.
        binding?.bottomView?.setInProgress(true)
    }

    override fun dismissLoading() {
        dismissLoading(ignoreTreshold = false)
    }

    override fun dismissLoading(ignoreTreshold: Boolean) {
        // The second argument is the inverse of ignoreTreshold. The default call passes false, so
        // true reaches the shimmer.
        binding?.shimmerView?.setVisibility(View.GONE, !ignoreTreshold)
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.bottomView?.setInProgress(false)
    }

    override fun setupShimmerView(shouldShow: Boolean) {
        // The list is made INVISIBLE, not GONE, so it keeps its layout while the shimmer covers
        // it. dismissLoading makes it visible again.
        binding?.shimmerView?.setVisibility(View.VISIBLE, false)
        binding?.recyclerView?.visibility = View.INVISIBLE
    }

    override fun presentDescriptionWebView(url: String?, isGrid: Boolean) {
        // Returns with no effect when the fragment has no context or the URL is null.
        val context = context ?: return
        url ?: return
        startActivity(Intent(context, WebViewActivity::class.java).apply {
            putExtra(
                "web_view_static_page_arg",
                MenuEntry(
                    if (isGrid) StringResources.groceries_product_details_description_title else StringResources.menu_item_nutritional_info,
                    url,
                    Drawables.ic_about_brand_logo
                )
            )
        })
    }

    override fun onPriceVisibility(shouldShow: Boolean) {
        binding?.toolbar?.setEndTitleVisibility(shouldShow)
    }

    override fun showError(titleResId: Int, textResId: Int, withDelay: Boolean) {
        if (withDelay) {
            // The delayed path posts to the view's queue. If the view is already gone, no dialog
            // is shown.
            view?.post { showErrorDialog(titleResId, textResId, TAG_ERROR) }
        } else {
            showErrorDialog(titleResId, textResId, TAG_ERROR)
        }
    }

    override fun showBottomComponents(components: List<ComponentDataModel>) {
        // The bottom components need an activity that implements RestaurantAdapter.Callbacks;
        // otherwise they are dropped.
        val bottomComponentsCallbacks = activity as? RestaurantAdapter.Callbacks ?: return
        adapter?.addBottomComponents(
            ComponentsViewHolder.DataModel(componentsDelegate, components, bottomComponentsCallbacks)
        )
    }

    override fun updateAdapterWithComponents(componentsList: List<ComponentDataModel>, isGrid: Boolean) {
        // When no adapter exists yet, the first component list builds it.
        adapter?.setComponents(componentsList) ?: setupAdapterWith(componentsList, isGrid)
    }

    override fun updateAdapterWithHeaderComponents(components: ComponentDataModel) {
        adapter?.updateComponent(components)
    }

    override fun setupAdapterWith(componentsList: List<ComponentDataModel>, isGrid: Boolean) {
        // Replaces any current adapter and copies the list into a mutable one the adapter can
        // change.
        adapter = ProductDetailsAdapter(componentsList.toMutableList(), this).also {
            binding?.recyclerView?.adapter = it
        }
    }

    override fun openCartItemsBottomSheet(repeatOrderUUID: String?) {
        // The value is passed to the sheet as the product code. A null value opens nothing.
        val productCode = repeatOrderUUID ?: return
        val bottomSheet = CartItemsBottomSheet.newInstance(productCode, null, true)
        (activity as? CartItemsBottomSheet.Callbacks)?.let { bottomSheet.setParentCallbacks(it) }
        bottomSheet.show(childFragmentManager, CartItemsBottomSheet::class.simpleName)
    }

    override fun announceQuantity(quantity: Int) {
        val context = context ?: return
        // Spoken by accessibility services so a quantity change is heard, not only seen.
        view?.announceForAccessibility(
            context.getString(StringResources.product_details_quantity_announce_accessibility, quantity.toString())
        )
    }

    override fun updateBottomViewWith(dataModel: GroceriesProductDetailsBottomView.DataModel, isGrid: Boolean) {
        val addToCartListener = object : ItemQuantityView.AddToCartListener {
            override fun onAddToCartClicked() {
                // Closes the keyboard before the add, for example when the comment field had
                // focus.
                AppUtils.closeKeyboard(view)
                presenter?.addToCartClicked()
            }
        }
        binding?.bottomView?.updateBottomLayout(dataModel, addToCartListener, object : ItemQuantityView.QuantityChangeListener {
            override fun onQuantityChanged(quantity: Int) {
                presenter?.updateQuantity(quantity)
            }
        })
        // The offer button reuses the same add-to-cart path.
        binding?.bottomView?.setOfferButtonListener(addToCartListener::onAddToCartClicked)
    }

    override fun goBack(success: Boolean) {
        // Hosts hear of dismissal only on success. The back press happens in every case.
        if (success) {
            callbacks?.onProductDetailsDismissed()
            fragmentCallbacks?.onProductDetailsDismissed()
        }
        activity?.onBackPressed()
    }

    override fun updateCollapsedCommentView(dataModel: ProductCommentsCollapsedView.DataModel) {
        adapter?.updateComments(dataModel)
    }

    override fun updateProgress(isInProgress: Boolean) {
        binding?.bottomView?.setInProgress(isInProgress)
    }

    override fun openRequiredTierBottomSheet(selectedTier: TierSelection, isForAutoFill: Boolean) {
        // A required tier takes one option; choosing it moves on to the next empty required tier.
        MenuItemTierBottomSheet.newInstance(selectedTier) { selectedOptions ->
            presenter?.addTierSelectedOptionToMap(selectedTier.tier, selectedOptions, true)
        }.show(childFragmentManager, MenuItemTierBottomSheet::class.simpleName)
    }

    override fun openOptionalTierBottomSheet(selectedTier: TierSelection) {
        // An optional tier passes false, so selecting it does not lead to another tier.
        MenuItemTierBottomSheet.newInstance(selectedTier) { selectedOptions ->
            presenter?.addTierSelectedOptionToMap(selectedTier.tier, selectedOptions, false)
        }.show(childFragmentManager, MenuItemTierBottomSheet::class.simpleName)
    }

    // endregion

    // region ProductDetailsAdapter.Callbacks

    override fun onDescriptionClicked() {
        presenter?.onDescriptionClicked()
    }

    override fun onCollapsedCommentViewClicked(comments: String) {
        // Tells the presenter whether a comment already exists before the sheet opens with it.
        presenter?.postItemCommentViewClicked(comments.isNotEmpty())
        AddCommentsBottomSheet.newInstance(comments, isOrderComment = false)
            .show(childFragmentManager, AddCommentsBottomSheet::class.simpleName)
    }

    override fun onHeaderImageClicked(imageUrl: String, imageView: ImageView, isScrollable: Boolean) {
        val activity = activity ?: return
        // Needs a live activity for the shared-element image screen; without one the tap is
        // ignored.
        ImageActivity.open(activity, imageUrl, imageView)
    }

    override fun onAttributesClicked(itemCode: String) {
        presenter?.onAttributeSelected(itemCode)
    }

    override fun onAttributesCarouselSwiped() {
        presenter?.onAttributesCarouselSwiped()
    }

    override fun onAttributesVideoClicked(videoUrl: String) {
        // Sent to each host interface that is set.
        callbacks?.onVideoClicked(videoUrl)
        fragmentCallbacks?.onVideoClicked(videoUrl)
    }

    override fun onAttributesVariationSwiped(trackingVariant: String) {
        presenter?.onAttributesVariationSwiped(trackingVariant)
    }

    override fun onReportClicked(reportUrl: String) {
        // The tap is tracked first, then the report URL opens in a browser.
        presenter?.onReportViewClicked()
        activity?.openWebPage(Uri.parse(reportUrl))
    }

    override fun onTierClicked(uuid: String) {
        presenter?.onTierClicked(uuid)
    }

    override fun onCartItemsClicked() {
        presenter?.onCartItemsClicked()
    }

    /**
     * The loaded header bitmap is not used on this page.
     */
    override fun onHeaderBitmapLoaded(bitmap: Bitmap?) = Unit

    // endregion

    override fun submitComment(comments: String) {
        // Receives the text saved in AddCommentsBottomSheet and stores it through the presenter.
        presenter?.onCommentsChanged(comments)
    }
}
