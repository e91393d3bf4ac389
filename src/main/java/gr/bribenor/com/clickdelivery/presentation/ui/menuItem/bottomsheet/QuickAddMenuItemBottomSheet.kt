/*
 * Shows one product in a bottom sheet where the user can set a quantity, add a comment, open the
 * image or info page and add it to the cart. newInstance packs the product and options into the
 * arguments bundle; onViewCreated reads them back and hands them to the presenter's init, which
 * must run before the comment setup that also calls the presenter. The view-interface overrides
 * render the data they are given, while taps on add, quantity, comments, offer and report are
 * forwarded to the presenter. EventBus registration lasts from onStart to onStop, and sticky
 * SessionInfo events are handled once per uuid.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import badge.Badge
import app.ui.binding.QuickAddMenuItemBinding
import app.cart3.CartProduct
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.MenuEntry
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.image.ImageActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewActivity
import gr.bribenor.com.clickdelivery.presentation.views.ItemInfoPanelView
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.MessageState
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.AddCommentsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportView
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantSnackHandler
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.heartBeatAnimation
import gr.bribenor.com.clickdelivery.utils.extensions.openWebPage
import gr.bribenor.com.clickdelivery.utils.extensions.scrollToBottom
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.media.Background
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import product.Product
import screen.ScreenType

/**
 * Implements several listener interfaces so it can pass itself as the callback: to
 * setBottomSheetResizeListener for the fullscreen and half-screen callbacks, to the report view
 * for taps, and as the last argument of updateBottomLayout.
 */
class QuickAddMenuItemBottomSheet :
    Hilt_QuickAddMenuItemBottomSheet<QuickAddMenuItemBinding, ProductDetailsBottomSheetView, ProductBottomSheetInteractorImpl, ProductBottomSheetPresenter>(),
    ProductDetailsBottomSheetView,
    ItemInfoPanelView.ClosedListener,
    BaseBottomSheetDialogFragment.FullscreenListener,
    AddCommentsBottomSheet.Callbacks,
    ProductDetailsReportView.ReportTapListener {

    /**
     * Read from the arguments by readArguments; null when the key was never stored by newInstance.
     */
    private var reminderContainerId: String? = null
    private var product: Product? = null
    private var cartProduct: CartProduct? = null
    /**
     * Bundle.getBoolean returns false for a missing key, so this is null only when the fragment
     * has no arguments at all; an omitted isInEditMode otherwise reads as false.
     */
    private var isInEditMode: Boolean? = null
    /**
     * Held only in memory, so it resets when the fragment is recreated; it then lets the sticky
     * event run once more.
     */
    private var lastConsumedRefreshEventUuid: String? = null

    /**
     * Shows snack-style messages for handleTargetEvents, placed relative to the content wrapper
     * and the bottom view.
     */
    private var targetActionDelegate = RestaurantSnackHandler()

    override fun inflate(inflater: LayoutInflater) = QuickAddMenuItemBinding.inflate(inflater)

    /**
     * Sets the base class's screen type and name before the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mScreenType = ScreenType.PRODUCT_DETAILS
        mScreenName = ScreenType.PRODUCT_DETAILS.toString()
    }

    /**
     * Registration makes EventBus deliver the latest sticky SessionInfo right away, so
     * onRestaurantRefreshRequestedEvent can run on every start; the screen-loaded event is also
     * posted on every start.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(ScreenLoadedEvent("product_details"))
    }

    /**
     * Unregisters before the base onStop so no event reaches the sheet while it is stopped.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Changes the soft input mode of the host activity's window so the sheet resizes above the
        // keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        readArguments()

        // readArguments already dismisses when there is no product, but its return does not end
        // this method; without this check, product!! below would throw.
        if (product == null) {
            dismissAllowingStateLoss()
            return
        }
        setBottomSheetResizeListener(this)

        presenter?.apply {
            // getLong falls back to -1 when the key is missing, which happens whenever newInstance
            // got a null offerLine; the value is null only when there are no arguments.
            val offerLine = arguments?.getLong(ARGS_OFFER_LINE, -1L)
            // newInstance stores offerUuid even when it is null, and getString then returns null,
            // so a missing uuid reaches the presenter as an empty string.
            init(product!!, cartProduct, isInEditMode, reminderContainerId, arguments?.getString(ARGS_OFFER_UUID) ?: "", offerLine)
        }
        // Runs after init because setupView sends the cart comment to the presenter.
        setupCollapsedCommentView()
    }

    private fun readArguments() {
        product = arguments?.getParcelable(ARGS_PRODUCT)
        if (product == null) {
            dismissAllowingStateLoss()
            return
        }

        cartProduct = arguments?.getParcelable(ARGS_CART_PRODUCT)
        isInEditMode = arguments?.getBoolean(ARGS_IS_IN_EDIT_MODE)
        reminderContainerId = arguments?.getString(ARGS_REMINDER_CONTAINER_ID)
    }

    /**
     * Returns early if the binding is gone. A blank or null URL hides the image and leaves the
     * title and content margins unchanged.
     */
    private fun setCoverImage(imageUrl: String?, blurHash: String?, isShortage: Boolean) {
        val b = binding ?: return
        b.productImageView.clipToOutline = true

        if (!imageUrl.isNullOrBlank()) {
            val parallaxView = b.productImageView.parallaxView
            parallaxView.singleClick {
                val a = activity ?: return@singleClick
                ImageActivity.open(a, imageUrl, parallaxView)
            }
            parallaxView.loadRectImage(
                url = imageUrl,
                grayedOut = isShortage,
                blurHash = blurHash,
                sizeMultiplier = 1.0f
            )
            b.productImageView.visibility = View.VISIBLE
            // With an image shown, the title and the content container get extra top margins; 0 is
            // used if there is no context.
            b.quickAddItemTitle.setMarginTop(
                context?.resources?.getDimensionPixelSize(
                    DimensionResourceIds.generic_spacing
                ) ?: 0
            )
            b.contentContainer.setMarginTop(
                context?.resources?.getDimensionPixelSize(
                    DimensionResourceIds.quick_add_bottom_sheet_title_margin
                ) ?: 0
            )
        } else {
            b.productImageView.visibility = View.GONE
        }
    }

    override fun setProductInfo(product: Product, price: Double, isGrid: Boolean) {
        setToolbarTitle(product.name)
        // Picks the first Background.Image asset URL, then popularImageUrl, then originalImageUrl.
        // For example, with no image assets and no popular image, the original image is used, and
        // if that is null too the cover is hidden.
        val coverImageUrl =
            product.assets?.filterIsInstance<Background.Image>()?.firstOrNull()?.url
                ?: product.popularImageUrl ?: product.originalImageUrl
        setCoverImage(coverImageUrl, product.originalBlurHash, product.isInShortage)

        binding?.apply {
            // The divider and the collapsed comment box are shown only for products that allow
            // comments.
            quickAddItemDivider.visibility = if (product.allowComments) View.VISIBLE else View.GONE
            collapsedCommentBox.visibility = if (product.allowComments) View.VISIBLE else View.GONE
            quickAddItemTitle.setTranslatableText(product.name)
            quickAddItemPrice.setProductPrice(price)
            // The description is hidden first; updateDescription below shows it again only if
            // there is text or an info URL.
            quickAddItemDescription.visibility = View.GONE
        }
        // The product's infoUrl is passed in as the nutritional info link.
        updateDescription(product.description ?: "", product.infoUrl, isGrid)
        binding?.contentWrapper?.visibility = View.VISIBLE

        updatePriceViews(product.badge)

    }

    override fun updateProductPrice(price: Double) {
        binding?.quickAddItemPrice?.setProductPrice(price)
    }

    /**
     * The add-to-cart callback closes the keyboard before calling addToCart, so a comment being
     * typed does not leave the keyboard open. Each quantity change goes straight to the presenter.
     */
    override fun updateBottomView(dataModel: GroceriesProductDetailsBottomView.DataModel) {
        binding?.bottomView?.updateBottomLayout(dataModel, object :
            ItemQuantityView.AddToCartListener {
            override fun onAddToCartClicked() {
                AppUtils.closeKeyboard(view)
                presenter?.addToCart()
            }

        }, object :
            ItemQuantityView.QuantityChangeListener {
            override fun onQuantityChanged(quantity: Int) {
                presenter?.updateProductQuantity(quantity)
            }
        }, this)
    }

    /**
     * Only ever makes the description view visible and never hides it; it appears when either the
     * text or the info URL is non-empty.
     */
    override fun updateDescription(description: String, nutritionalInfo: String?, isGrid: Boolean) {
        if (description.isNotEmpty() == true) {
            binding?.quickAddItemDescription?.apply {
                setDescriptionText(description)
                visibility = View.VISIBLE
            }
        }

        if (nutritionalInfo.isNullOrEmpty() == false) {
            binding?.quickAddItemDescription?.setMoreInfo(StringResources.menu_item_nutritional_info) {
                val a = activity ?: return@setMoreInfo
                // Opens the info URL in WebViewActivity with a MenuEntry whose title depends on
                // isGrid: the groceries description title for grid products, otherwise the
                // nutritional info title.
                a.startActivity(Intent(a, WebViewActivity::class.java).apply {
                    putExtra(
                        "web_view_static_page_arg",
                        MenuEntry(
                            if (isGrid) StringResources.groceries_product_details_description_title else StringResources.menu_item_nutritional_info,
                            nutritionalInfo,
                            Drawables.ic_about_brand_logo
                        )
                    )
                })
            }
            binding?.quickAddItemDescription?.visibility = View.VISIBLE
        }
    }

    override fun updateCollapsedCommentView(collapsedCommentView: ProductCommentsCollapsedView.DataModel) {
        binding?.collapsedCommentBox?.setDataModel(collapsedCommentView)
    }

    /**
     * The report view is shown only for a non-empty URL, and the loaded event is tracked on every
     * call that gets one.
     */
    override fun updateReportView(reportUrl: String) {
        binding?.reportView?.setupVisibility(reportUrl.isNotEmpty())
        if (reportUrl.isNotEmpty()) {
            binding?.reportView?.setDataModel(ProductDetailsReportView.ReportDataModel(reportUrl), this)

            presenter?.postReportItemTrackEvent("REPORT_ITEM_LOADED")
        }
    }

    /**
     * The click event is tracked before the page opens; with no activity neither happens.
     */
    override fun didTapOnReportView(reportUrl: String) {
        val a = activity ?: return
        presenter?.postReportItemTrackEvent("REPORT_ITEM_CLICKED")

        a.openWebPage(Uri.parse(reportUrl))
    }

    /**
     * Uses the tag so the closed-shop dialog can be found in the fragment manager.
     */
    override fun showClosedShopError() {
        showErrorDialog(
            title = StringResources.menu_item_restaurant_closed_title,
            message = StringResources.menu_item_restaurant_closed,
            tag = BOTTOM_SHEET_TAG_MENU_ITEM_RESTAURANT_CLOSED
        )
    }

    /**
     * Dismissal by the dialog and goBack both go through onSafeDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onSafeDismiss()
    }

    override fun goBack() {
        onSafeDismiss()
    }

    /**
     * Waits 500 ms before scrolling to the bottom, so the scroll happens after the sheet has
     * settled at half height.
     */
    override fun onHalfScreen() {
        binding?.apply {
            scrollView.postDelayed({ scrollView.scrollToBottom() }, 500)
        }
    }

    override fun onRestaurantIsClosedClick() {
        dismiss()
    }

    /**
     * Shows nothing if the fragment is not attached to a fragment manager. The title defaults to
     * the generic failure string.
     */
    private fun showErrorDialog(
        title: Int = StringResources.failure,
        message: Int,
        tag: String?
    ) {
        val fm = fragmentManager ?: return
        GenericErrorDrawerDialog.newInstance(
            titleResource = title,
            bodyResource = message
        ).show(fm, tag)
    }

    /**
     * In full screen the toolbar title is copied from the displayed title text.
     */
    override fun onFullScreen() {
        setToolbarTitle(binding?.quickAddItemTitle?.text?.toString() ?: "")
    }

    /**
     * The badge is hidden first, so a null badge or an empty title leaves it hidden instead of
     * showing an old one.
     */
    override fun updateBadge(badge: Badge?) {
        binding?.badgeView?.visible(false)
        if (badge != null && badge!!.title?.isNotEmpty() == true) {
            binding?.badgeView?.apply {
                createCustomBadge(
                    badge.title,
                    badge.fontColor,
                    badge.backgroundColor,
                    badge.icon,
                    badge.iconWidth
                )
                visible(true)
            }
        }
    }

    override fun submitComment(comment: String) {
        presenter?.onCommentsChanged(comment)
    }

    /**
     * Runs a heartbeat animation on the price each time product info is set, then refreshes the
     * badge.
     */
    private fun updatePriceViews(badge: Badge?) {
        binding?.quickAddItemPrice?.heartBeatAnimation()
        updateBadge(badge)
    }

    /**
     * Handles each SessionInfo uuid only once, then asks the presenter to observe the shop being
     * viewed.
     */
    @Subscribe(sticky = true)
    fun onRestaurantRefreshRequestedEvent(event: SessionInfo) {
        // The event is sticky, so its not unlikely that some consumer receives it more than once when
        // re-entering this screen.
        if(event.uuid == lastConsumedRefreshEventUuid) return
        lastConsumedRefreshEventUuid = event.uuid

        presenter?.observeOnViewingShop()
    }

    /**
     * Returns if detached. The quantity is spoken through the view's accessibility announcement.
     */
    override fun announceQuantity(quantity: Int) {
        val a = context ?: return
        // This announce is only needed when Talk Back is on.
        view?.announceForAccessibility(
            a.getString(
                StringResources.product_details_quantity_announce_accessibility,
                quantity.toString()
            )
        )
    }

    private fun setupCollapsedCommentView() {
        setupView()
        setupListeners()
    }

    /**
     * Sends the existing cart comment, or an empty string, to the presenter with the flag set to
     * true, so the collapsed comment box starts from what is already in the cart.
     */
    private fun setupView() {
        presenter?.onCommentsChanged(cartProduct?.comment ?: "", true)
    }

    private fun setupListeners() {
        // A tap opens the comments sheet with the text shown in the box and tracks the click with
        // the flag set to false.
        binding?.collapsedCommentBox?.singleClick {
            openProductAddCommentsBottomSheet(binding?.collapsedCommentBox?.getCommentsText() ?: "")
            presenter?.postItemCommentClickedEvent(false)
        }
        // The offer button adds to the cart just like the add button in the bottom view.
        binding?.bottomView?.setOfferButtonListener {
            presenter?.addToCart()
        }

        removeContentTopPadding()
    }

    /**
     * The fallback to the box's text applies only when commentText is null; setupListeners always
     * passes a non-null string.
     */
    private fun openProductAddCommentsBottomSheet(commentText: String?) {
        val addCommentsBottomSheet = AddCommentsBottomSheet.newInstance(
            comments = commentText ?: binding?.collapsedCommentBox?.getCommentsText(),
            isOrderComment = false
        )
        // Shown with the child fragment manager, so the comments sheet belongs to this sheet; its
        // result comes back through submitComment.
        addCommentsBottomSheet.show(childFragmentManager, "add_comments")
    }

    /**
     * Does nothing without a context. The bottom margin is passed negated, so a 16 px dimension
     * becomes -16.
     */
    override fun handleTargetEvents(targetAction: MessageState) {
        val defaultMargin =
            context?.resources?.getDimensionPixelSize(
                DimensionResourceIds.restaurant_bottom_panel_snack_bottom_margin
            ) ?: return
        targetActionDelegate.handleTargetEvents(
            targetAction,
            binding?.contentWrapper,
            context,
            -defaultMargin,
            binding?.bottomView
        )
    }

    companion object {
        private const val ARGS_PRODUCT = "args_product"
        private const val ARGS_CART_PRODUCT = "args_cart_product"
        private const val ARGS_IS_IN_EDIT_MODE = "args_is_in_edit_mode"
        private const val ARGS_REMINDER_CONTAINER_ID = "args_reminder_container_id"
        private const val ARGS_OFFER_LINE = "offer_line"
        private const val ARGS_OFFER_UUID = "offer_uuid"
        private const val BOTTOM_SHEET_TAG_MENU_ITEM_RESTAURANT_CLOSED =
            "menu_item_restaurant_closed_dialog"

        /**
         * Only non-null isInEditMode, reminderContainerId and offerLine are stored, so readers see
         * false, null and -1 for them. cartProduct and offerUuid are stored even when null.
         */
        fun newInstance(
            product: Product,
            cartProduct: CartProduct? = null,
            isInEditMode: Boolean? = null,
            reminderContainerId: String? = null,
            offerLine: Long? = null,
            offerUuid: String? = null
        ) = QuickAddMenuItemBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_PRODUCT, product)
                putParcelable(ARGS_CART_PRODUCT, cartProduct)
                isInEditMode?.let {
                    putBoolean(ARGS_IS_IN_EDIT_MODE, it)
                }
                reminderContainerId?.let {
                    putString(ARGS_REMINDER_CONTAINER_ID, it)
                }
                offerLine?.let {
                    putLong(ARGS_OFFER_LINE, it)
                }
                putString(ARGS_OFFER_UUID, offerUuid)
            }
        }
    }
}
