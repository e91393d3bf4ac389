/*
 * Shows a reminder's offers and products as a list inside a bottom sheet. The sheet is either
 * half-screen or at least the screen height minus the OK button. Arguments read in onCreate choose
 * the mode and whether a continue button appears. onViewCreated wires the button, list and
 * spacing, then calls the presenter's init; setupTitle and setupAdapter then fill the header and
 * list from a Reminder. Item, offer and command events go to the host Context's Listener, or to
 * executeCommands, tagged with ids built from the reminder. Entering full-screen mode scrolls the
 * list to the top, with a spacer making up any missing scroll range, and EventBus max-quantity
 * events show as error snackbars while the sheet is started.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder

import app.action.Action
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.TriggerCommand
import app.action.Destination
import app.cart4.getSnackViewText
import app.lifecycle.Detachable
import app.search.model.MenuItem
import app.ui.binding.UpsellReminderBinding
import com.bribenor.domain.usecase.ItemFlowableProvider
import dagger.hilt.android.AndroidEntryPoint
import di.routing.AuthFlowListener
import domain.combo.ViewText
import domain.order.UserOrder
import events.MaxQuantityEvent
import offer.Offer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import product.Product
import reminders.Reminder
import app.cart3.CartInfoMapModel
import app.cart3.CartProduct
import app.cart3.CategoryModel
import app.cart3.MaxQuantityInfo
import app.cart3.ShopViewType
import theme.ThemeHelper
import ui.component.SnackType

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.shared.ReorderTouchCallback
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.removeSupportAnimations
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

import io.reactivex.rxjava3.core.Flowable

import javax.inject.Inject

/**
 * Hilt-injected sheet that is also its own view, adapter, sheet and component callback target;
 * adapter callbacks with empty bodies take no action here.
 */
@AndroidEntryPoint
class UpsellReminderBottomSheet :
    Hilt_UpsellReminderBottomSheet<UpsellReminderBinding,
            UpsellReminderBottomSheetView,
            Detachable,
            ReminderPresenter>(),
    UpsellReminderBottomSheetView,
    RestaurantAdapter.Callbacks,
    BottomSheetFragment.BottomSheetListener,
    ComponentsDelegate.ComponentViewCallbacks,
    AuthFlowListener {

    /**
     * Implemented by the host Context (see onAttach); as an ItemFlowableProvider it also supplies
     * the per-item quantity streams that getFlowable and removeFlowable forward to.
     */
    interface Listener : ItemFlowableProvider {
        /**
         * Sent only by a half-screen sheet dismissed with ACCEPT.
         */
        fun onContinuePressed()

        /**
         * Sent only by a half-screen sheet closed with any non-ACCEPT action, back press included.
         */
        fun onDismiss()

        /**
         * The reminder argument is a copy whose id carries the "_reminder" suffix.
         */
        fun onProductClicked(product: Product, reminder: Reminder?)

        /**
         * menuComponentUuid is the reminder id followed by "_reminder".
         */
        fun onOfferClicked(offerId: Long, menuComponentUuid: String?)
    }

    /**
     * Set up with the RecyclerView in setupRecyclerView and given the item models in setupAdapter,
     * so setup must come first.
     */
    @Inject
    lateinit var componentsDelegate: ComponentsDelegate
    /**
     * Null when the host does not implement Listener or after onDetach; every use is null-safe, so
     * those calls are skipped.
     */
    private var callbacks: Listener? = null
    /**
     * Read from ARG_HAS_CONTINUE_BUTTON; setupOkButton uses it to show or hide the OK button.
     */
    private var hasContinueButton = false
    /**
     * Stored by setupAdapter; ids derived from it interpolate the literal text "null" while it is
     * unset.
     */
    private var reminder: Reminder? = null
    /**
     * Backing field of isHalfScreen, filled in onCreate so it is ready by onViewCreated.
     */
    private var halfScreen = false
    /**
     * Tracks onFullScreenModeChange; the list's scroll listener only snaps the outer scroll view
     * while this is true.
     */
    private var isInFullScreenMode = false

    companion object {
        /**
         * Passed to fadeInView when the title returns on leaving full-screen mode.
         */
        private const val TITLE_FADE_IN_DURATION = 300L

        private const val ARG_IS_HALF_SCREEN = "arg_is_half_screen"
        private const val ARG_HAS_CONTINUE_BUTTON = "arg_has_continue_button"

        /**
         * Flags go into the arguments Bundle so parseExtras can restore them after recreation; a
         * missing key reads as false.
         */
        fun newInstance(
            isHalfScreen: Boolean,
            hasContinueButton: Boolean,
        ): UpsellReminderBottomSheet {
            return UpsellReminderBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_HALF_SCREEN, isHalfScreen)
                    putBoolean(ARG_HAS_CONTINUE_BUTTON, hasContinueButton)
                }
            }
        }
    }

    /*******************************************
     * LifeCycle Methods
     ******************************************/
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: a host that is not a Listener leaves callbacks null instead of throwing.
        this.callbacks = context as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because init reads isHalfScreen and hasContinueButton.
        parseExtras()
    }

    override fun inflate(inflater: LayoutInflater) = UpsellReminderBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Non-half-screen sheets fill the display height minus the OK button, e.g. 2400 px screen
        // and 144 px button give 2256 px; an unmeasured button reads 0, giving the full height.
        if (!isHalfScreen) {
            binding?.upsellReminderRootConstraintLayout?.apply {
                val height = Resources.getSystem().displayMetrics.heightPixels
                val bottomHeight = binding?.reminderButtonOk?.height ?: 0
                minHeight = height - bottomHeight
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so MaxQuantityEvent is only delivered while the sheet
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference; later listener calls become no-ops.
        this.callbacks = null
    }

    /*******************************************
     * Listener Methods
     ******************************************/
    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
        // Only half-screen sheets report to the host: ACCEPT means continue, every other action
        // means dismiss; the base listener's behaviour runs afterwards in both modes.
        if (isHalfScreen) {
            if (bottomSheetDismissState == BottomSheetAction.ACCEPT) {
                callbacks?.onContinuePressed()
            } else {
                callbacks?.onDismiss()
            }
        }
        super<BottomSheetFragment.BottomSheetListener>.onBottomSheetDismiss(bottomSheetDismissState)
    }

    override fun onDialogBackPressed(): Boolean {
        // Back press counts as a rejection, so a half-screen host receives onDismiss.
        onBottomSheetDismiss(BottomSheetAction.REJECT)
        return false
    }

    override fun onCartValidationShowLoading() {}

    override fun onCartValidationUpdateEvent(cartInfoMapModel: CartInfoMapModel) {
        // INVISIBLE hides the product count on the OK button but keeps its space in the layout.
        binding?.reminderButtonOk?.setProductCountVisibility(View.INVISIBLE)
    }

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: MaxQuantityEvent) {
        handleMaxQuantityAlertState(event.getSnackViewText())
    }

    /*******************************************
     * Helper Methods
     ******************************************/
    private fun parseExtras() {
        arguments?.apply {
            setHalfScreen(getBoolean(ARG_IS_HALF_SCREEN))
            hasContinueButton = getBoolean(ARG_HAS_CONTINUE_BUTTON)
        }
    }

    private fun handleMaxQuantityAlertState(viewText: ViewText?) {
        // Nothing is shown for null text, or when the fragment has no Context.
        viewText ?: return
        context?.also {
            val text = it.getStringText(viewText)
            showSnackBar(
                text,
                SnackType.ERROR,
                textColor = ThemeHelper.getThemeColor(it, ColorResources.colorTextRed),
                backgroundColor = ThemeHelper.getThemeColor(it, ColorResources.colorMainBackground),
                marginBottom = it.resources.getDimensionPixelSize(DimensionResourceIds.restaurant_bottom_panel_snack_bottom_margin_small)
            )
        }
    }

    // Shows the spacer below the list when the content is too short to scroll up to the list's offset
    private fun checkScrollRanges() {
        binding?.apply {
            reminderScrollView?.also { reminderScrollView ->
                reminderScrollView.requestLayout()
                // Measures at once only if layout is complete and none is pending; otherwise a
                // one-shot layout listener does the same measurement after the next pass.
                if (reminderScrollView.isLaidOut && !reminderScrollView.isLayoutRequested) {
                    binding?.reminderViewSpaceOffset?.apply {
                        val totalScrollRange = reminderScrollView.getTotalScrollRange()
                        val scrollOffset = getScrollOffset()
                        // Spacer height is offset minus range: with the list at offset 616 and a
                        // range of 400, a 216 px spacer lets the view scroll to 616; when range is
                        // at least the offset, the spacer is hidden.
                        if (totalScrollRange >= scrollOffset) {
                            visibility = View.GONE
                        } else {
                            layoutParams?.apply {
                                height = scrollOffset - totalScrollRange
                            }
                            visibility = View.VISIBLE
                        }
                    }
                } else {
                    reminderScrollView.addOnLayoutChangeListener(object :
                            View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the listener fires only for this one layout pass.
                            v.removeOnLayoutChangeListener(this)
                            binding?.reminderViewSpaceOffset?.apply {
                                val totalScrollRange = reminderScrollView.getTotalScrollRange()
                                val scrollOffset = getScrollOffset()
                                if (totalScrollRange >= scrollOffset) {
                                    visibility = View.GONE
                                } else {
                                    layoutParams?.apply {
                                        height = scrollOffset - totalScrollRange
                                    }
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Target scroll Y: the list's top within reminderContainerContent plus generic_spacing; 0 when
     * the binding or list is absent.
     */
    private fun getScrollOffset(): Int {
        val rect = Rect()
        binding?.apply {
            reminderRecyclerView?.also { recyclerView ->
                recyclerView.getDrawingRect(rect)
                // Moves the list's local drawing rect into container coordinates, so rect.top is
                // its distance from the container top.
                binding?.reminderContainerContent?.offsetDescendantRectToMyCoords(recyclerView, rect)
                return rect.top + resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            }
        }
        return 0
    }

    /*******************************************
     * UI Setup Methods
     ******************************************/
    private fun init() {
        // The button, list and offsets are set before presenter init, so the components delegate
        // is ready if the presenter supplies the reminder right away.
        setupOkButton()
        setupRecyclerView()
        setupBottomOffset()
        presenter?.init()
        setBottomSheetListener(this)
    }

    /**
     * Hides the spacer and scrolls to the top after the current layout pass via post.
     */
    private fun removeBottomOffset() {
        binding?.apply {
            reminderScrollView?.also { reminderScrollView ->
                binding?.reminderViewSpaceOffset?.visibility = View.GONE
                reminderScrollView.post {
                    reminderScrollView.scrollTo(0, 0)
                }
            }
        }
    }

    private fun setupBottomOffset() {
        // Half-screen sheets reserve bottom space equal to the button's minimum height plus
        // generic spacing, e.g. 48 + 16 = 64 px; each value falls back to 0 without a Context.
        if (isHalfScreen) {
            removeBottomOffset()

            binding?.reminderViewSpaceBottom?.layoutParams?.apply {
                val actionButtonMinHeight =
                    context?.resources?.getDimensionPixelSize(DimensionResourceIds.action_button_min_height_material)
                        ?: 0
                val genericSpacing =
                    context?.resources?.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
                        ?: 0
                height = actionButtonMinHeight + genericSpacing
            }
        }
    }

    private fun setupOkButton() {
        binding?.reminderButtonOk?.also {
            if (hasContinueButton) {
                it.visibility = View.VISIBLE
                // The OK button dismisses the sheet with ACCEPT.
                it.singleClick { onSafeDismiss(BottomSheetAction.ACCEPT) }
            } else {
                it.visibility = View.GONE
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.reminderRecyclerView?.apply {
            removeSupportAnimations()

            setHasFixedSize(true)

            componentsDelegate.setup(
                this@UpsellReminderBottomSheet,
                null,
                this,
                null,
                adapterClass = RestaurantAdapter::class.java,
                adapterCallbacks = this@UpsellReminderBottomSheet,
            )

            // Attaches a ReorderTouchCallback built with this fragment as its ItemTouchHelper.
            ItemTouchHelper(ReorderTouchCallback(this@UpsellReminderBottomSheet)).attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When a fling or drag ends in full-screen mode above the list offset, the
                    // outer scroll view is smoothly moved back to the offset.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding?.apply {
                            reminderScrollView?.apply {
                                if (scrollY < getScrollOffset() && isInFullScreenMode) {
                                    this.post {
                                        reminderScrollView.smoothScrollTo(0, getScrollOffset())
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Aligns the OK button's bottom edge with overHangPosition, e.g. 1800 with a 144 px button
     * gives y = 1656, and lifts it above the list.
     */
    override fun setBottomViewEndY(overHangPosition: Int) {
        binding?.reminderButtonOk?.apply {
            y = (overHangPosition - this.height).toFloat()
            elevation = 5f
        }
    }

    /*******************************************
     * View Methods
     ******************************************/
    override fun dismissBottomSheet() {
        // Allowing state loss lets dismissal proceed even after the instance state has been saved.
        this.dismissAllowingStateLoss()
    }

    // Components triggered from the reminder carry the reminder id in their uuid
    override fun executeCommand(command: Command) {
        // Item details commands get the "_reminder" suffix, and quick-add quantity actions get the
        // "quick_add_" prefix. Every other command, including a TriggerCommand whose action is not
        // a QuantityUpdated, passes through unchanged.
        val taggedCommand = when (command) {
            is Destination.ItemDetails -> command.copy(
                command.component.copy(uuid = "${reminder?.id}_reminder")
            )
            is TriggerCommand -> (command.action as? Action.QuantityUpdated)?.let { action ->
                command.copy(
                    action = action.copy(
                        component = action.component.copy(uuid = "quick_add_${reminder?.id}")
                    )
                )
            } ?: command
            else -> command
        }
        // Runs as a one-command batch with a null context argument.
        executeCommands(CommandsContextWrapper(null, listOf(taggedCommand)))
    }

    /**
     * The title goes to both the header text and the toolbar; the header is hidden in full-screen
     * mode and faded back on exit.
     */
    override fun setupTitle(title: String) {
        binding?.reminderTextViewTitle?.apply {
            text = title
        }
        setToolbarTitle(title)
    }

    override fun setupAdapter(reminder: Reminder, shopType: ShopViewType) {
        this.reminder = reminder
        // GRID selects GroceriesItemView models; every other shop type uses MenuItemView models.
        val isListView = shopType == ShopViewType.GRID
        // The quick-add flag is read once and applied to every item built below.
        val isCleanVisible = CartManager.getInstance().isQuickAddEnabled

        // Offers come first, then products, each in reminder order; an empty reminder yields an
        // empty list.
        componentsDelegate.setComponents(
            components = buildList {
                reminder.offers.forEach { offer ->
                    val item = MenuItem.OfferItem(offer, isCleanVisible)
                    if (isListView) {
                        add(GroceriesItemView.DataModel(item = item))
                    } else {
                        add(MenuItemView.DataModel(item = item))
                    }
                }
                reminder.items.forEach { product ->
                    val item = MenuItem.ProductItem(product, isCleanVisible)
                    if (isListView) {
                        add(GroceriesItemView.DataModel(item = item))
                    } else {
                        add(MenuItemView.DataModel(item = item))
                    }
                }
            }
        )
    }

    override fun onPreviousOrderSelected(userOrder: UserOrder) {}

    override fun onMenuItemSelected(item: Product) {
        // Sends a copy whose id has the "_reminder" suffix, leaving the stored reminder unchanged;
        // a null reminder sends null.
        callbacks?.onProductClicked(item, reminder?.copy(id = "${reminder?.id}_reminder"))
    }

    override fun onCartItemSelected(cartItem: CartProduct?) {}

    override fun showAllergens() {}

    override fun onOfferSelected(offer: Offer) {
        callbacks?.onOfferClicked(offer.id, "${reminder?.id}_reminder")
    }

    override fun onCategorySelected(category: CategoryModel, viewHolderPosition: Int) {}

    override fun onCategoryInfoSelected(category: CategoryModel) {}

    override fun onUnavailableItemSelected(category: CategoryModel) {}

    override fun onConsentCategorySelected(category: CategoryModel) {}

    override fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType) {}

    override val isHalfScreen: Boolean
        get() = halfScreen

    /**
     * parseExtras calls this from the arguments; it backs isHalfScreen.
     */
    fun setHalfScreen(isHalfScreen: Boolean) {
        this.halfScreen = isHalfScreen
    }

    /**
     * Forwarded to the host; with no callbacks this does nothing and getFlowable returns null.
     */
    override fun removeFlowable(model: MenuItem, viewHolderPosition: Int) {
        callbacks?.removeFlowable(model, viewHolderPosition)
    }

    override fun getFlowable(
        model: MenuItem,
        viewHolderPosition: Int
    ): Flowable<MaxQuantityInfo>? {
        return callbacks?.getFlowable(model, viewHolderPosition)
    }

    /**
     * Entering full screen hides the title (keeping its space), sizes the spacer, then after
     * layout jumps (half-screen) or smooth-scrolls to the list offset; leaving fades the title in
     * and resets the spacer and scroll.
     */
    override fun onFullScreenModeChange(isInFullScreenMode: Boolean) {
        this.isInFullScreenMode = isInFullScreenMode
        binding?.reminderScrollView?.apply {
            if (isInFullScreenMode) {
                binding?.reminderTextViewTitle?.visibility = View.INVISIBLE
                checkScrollRanges()
                this.post {
                    if (isHalfScreen) {
                        scrollTo(0, getScrollOffset())
                    } else {
                        smoothScrollTo(0, getScrollOffset())
                    }
                }
            } else {
                binding?.reminderTextViewTitle?.let {
                    it.fadeInView(TITLE_FADE_IN_DURATION)
                }
                removeBottomOffset()
            }
        }
    }

    override fun getDelegateForViewCallbacks(): ComponentsDelegate {
        return componentsDelegate
    }
}
