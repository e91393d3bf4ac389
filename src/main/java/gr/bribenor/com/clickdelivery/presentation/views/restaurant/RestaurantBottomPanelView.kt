/*
 * Renders the bottom panel of a restaurant screen from a RestaurantAvailabilityState, which moves
 * through three passes. update() first lets handleBottomView choose the bottom area: the "see
 * other stores" button, the cart button, the payment button or nothing. A second pass sets the top
 * info row and the jalnetec. Last, it recomputes the divider from the visibility the first two
 * passes left behind. The cart states also drive the target progress view and subscribe to a
 * MessageState stream, whose events become snack views through RestaurantSnackHandler. That
 * subscription follows window attach and detach, and snacks are dismissed when the panel goes
 * GONE. Every click is forwarded to the Callback given to setCallback.
 */
package gr.bribenor.com.clickdelivery.presentation.views.restaurant

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.RestaurantBottomPanelBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.views.CartInfoMapModel
import gr.bribenor.com.clickdelivery.presentation.views.MessageState
import gr.bribenor.com.clickdelivery.presentation.views.ProgressAction
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecMarker
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecState
import gr.bribenor.com.clickdelivery.utils.extensions.AnchorPosition
import gr.bribenor.com.clickdelivery.utils.extensions.addShadow
import gr.bribenor.com.clickdelivery.utils.extensions.getParentViewForSnackViewPresentation
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.scaleAnimation
import gr.bribenor.com.clickdelivery.utils.extensions.setText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import domain.combo.ViewText
import theme.ThemeHelper

class RestaurantBottomPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with this view as the parent, so every child reached through binding lives inside
     * this ConstraintLayout.
     */
    private val binding: RestaurantBottomPanelBinding = RestaurantBottomPanelBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Owns snack presentation; its isShowingSnackView flag is reset on attach, detach, init and
     * GONE so a stale flag never outlives the view's window.
     */
    private val targetActionDelegate = RestaurantSnackHandler()
    private var targetActionDisposable: Disposable? = null
    /**
     * Kept after disposal so onAttachedToWindow can resubscribe to the same stream; it is only
     * ever replaced while no subscription is active.
     */
    private var targetActionObservable: Observable<MessageState>? = null
    private var callBack: Callback? = null

    init {
        initView()
    }

    /**
     * Every call goes through callBack?., so clicks that arrive before setCallback, or after it is
     * given null, do nothing.
     */
    interface Callback {
        fun onAddMoreClicked()
        fun onSeeOtherStoresClicked(restaurantAvailableState: RestaurantAvailabilityState)
        fun onSmallOrderFeeInfoClicked()
        fun onDeliveryTiersCostsClicked()
        fun onCartClicked()
        fun onJalnetecViewClicked()
    }

    /**
     * Decides the bottom area only; update() sets the top section afterwards. The closed, address
     * and serving variants show the secondary button, while the cart-carrying states go through
     * updateCartInfo.
     */
    private fun handleBottomView(state: RestaurantAvailabilityState) {
        when (state) {
            RestaurantAvailabilityState.OpenState -> {
                binding.bottomContainer.isVisible = false
            }
            is RestaurantAvailabilityState.ClosedState -> handleInternalBottomState(state, state.btnText)
            is RestaurantAvailabilityState.NoAddressSelectedState -> handleInternalBottomState(state, state.buttonText)
            is RestaurantAvailabilityState.EmptyAddressesState -> handleInternalBottomState(state, state.buttonText)
            is RestaurantAvailabilityState.NotServingState -> handleInternalBottomState(state, state.buttonText)
            is RestaurantAvailabilityState.UpdateCartState -> updateCartInfo(state.cartInfoMapModel, state.jalnetecState)
            is RestaurantAvailabilityState.ClosedNoAddressSelectedState -> handleInternalBottomState(state, state.buttonText)
            is RestaurantAvailabilityState.ClosedNotServingState -> handleInternalBottomState(state, state.buttonText)
            is RestaurantAvailabilityState.MinimumOrderNotReachedState -> {
                updateCartInfo(state.cartInfoMapModel, state.jalnetecState)
                // Must come after updateCartInfo, which hides moreButton; reversing the two would
                // leave the add-more button hidden behind the cart info.
                handleAddMoreBottomState(state)
            }
            is RestaurantAvailabilityState.RecentOrderState -> updateCartInfo(state.cartInfoMapModel, null)
        }
    }

    /**
     * Used for OpenState only; the bottom container is hidden separately by handleBottomView.
     */
    private fun handleDismissAllState() {
        binding.topInfoSectionGroup.isVisible = false
        binding.jalnetecView.isVisible = false
        binding.targetView.isVisible = false
    }

    /**
     * Unlike the address states, this leaves the jalnetec as it was and hides the check icon, so
     * only the centred info text shows.
     */
    private fun handleCloseState(state: RestaurantAvailabilityState.ClosedState) {
        binding.targetView.isVisible = false
        binding.topInfoSectionGroup.isVisible = true
        with(binding.topInfoTextView) {
            text = context.getStringText(state.infoText)
            gravity = android.view.Gravity.CENTER
            visible(true)
        }
        binding.topInfoImageView.visible(false)
    }

    /**
     * Hides only the top info group; the target view and jalnetec keep whatever updateCartInfo
     * gave them.
     */
    private fun handleUpdateCartState() {
        binding.topInfoSectionGroup.isVisible = false
    }

    /**
     * The address and serving states hide the target progress and jalnetec and show only the info
     * text.
     */
    private fun handleInternalAddressState(msgInfo: ViewText) {
        binding.targetView.isVisible = false
        binding.jalnetecView.isVisible = false
        binding.topInfoSectionGroup.isVisible = true
        binding.topInfoTextView.setText(msgInfo)
    }

    /**
     * The new click listener replaces any earlier one on moreButton, such as the "see other
     * stores" listener set by handleInternalBottomState.
     */
    private fun handleAddMoreBottomState(state: RestaurantAvailabilityState) {
        binding.bottomContainer.isVisible = true
        with(binding.moreButton) {
            isVisible = true
            setupText(context.getString(StringResources.cart_panel_add_more_button))
            setOnClickListener {
                callBack?.onAddMoreClicked()
            }
        }
    }

    /**
     * The cart button and the payment container are hidden, so moreButton is the only action. Its
     * click hands the exact state back to the callback, letting the receiver tell closed from
     * not-serving and the rest.
     */
    private fun handleInternalBottomState(state: RestaurantAvailabilityState, msg: ViewText) {
        binding.bottomContainer.isVisible = true
        binding.buttonCartInfoView.isVisible = false
        binding.googlePayButtonContainer.isVisible = false
        with(binding.moreButton) {
            isVisible = true
            setupBackgroundColor(ThemeHelper.getThemeColor(context, ColorResources.colorCTASecondary))
            setupTextColor(ThemeHelper.getThemeColor(context, ColorResources.primaryButtonText))
            setText(context.getStringText(msg))
            setOnClickListener {
                callBack?.onSeeOtherStoresClicked(state)
            }
        }
    }

    /**
     * One-time setup run from init, before any callback exists.
     */
    private fun initView() {
        val colorBackGround = ThemeHelper.getThemeColor(context, ColorResources.colorMainBackground)
        binding.jalnetecTopInfoContainerConstraintLayout.addShadow(
            DimensionResourceIds.generic_medium_horizontal_spacing,
            DimensionResourceIds.generic_small_horizontal_spacing,
            AnchorPosition.TOP, colorBackGround
        )

        binding.jalnetecView.setOnClickListener { callBack?.onJalnetecViewClicked() }

        // Lets children, such as the shadowed top container, draw outside their own bounds and
        // padding instead of being cut off.
        clipChildren = false
        clipToPadding = false
        targetActionDelegate.isShowingSnackView = false

        setTargetProgressVisibility(false)

        // Starts in OpenState, which hides the bottom container, top info, jalnetec and target. No
        // callback is set yet at this point.
        update(RestaurantAvailabilityState.OpenState)
    }

    private fun setTargetProgressVisibility(visibility: Boolean) {
        binding.targetView.visible(visibility)
    }

    private fun listenForTargetActionUpdates(observable: Observable<MessageState>) {
        // Only the first observable passed is kept; while subscribed, every later call returns here,
        // even when a different observable is passed.
        if (targetActionObservable != null && targetActionDisposable != null) return
        // Stored before the old subscription is disposed, so a later attach can resubscribe even
        // when this subscription ends.
        targetActionObservable = observable
        // Disposes any earlier subscription so that at most one is active at a time.
        stopListeningForTargetActionUpdates()
        // Events are moved to the main thread because checkForTargetEvents touches views. An error
        // is logged, and per RxJava it ends the subscription until the next attach.
        targetActionDisposable = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            checkForTargetEvents(it)
                        },
                        onError = {
                            Logger.logError(it)
                        }
                )
    }

    /**
     * Clears only the disposable and not the observable, so the guard in
     * listenForTargetActionUpdates lets a reattach subscribe again.
     */
    private fun stopListeningForTargetActionUpdates() {
        targetActionDisposable?.dispose()
        targetActionDisposable = null
    }

    /**
     * Events are dropped, not queued, while this view or an ancestor is hidden (isShown also needs
     * the view attached). The snack is offset upward by the panel's snack margin resource.
     */
    private fun checkForTargetEvents(eventToProcess: MessageState?) {
        eventToProcess ?: return
        if (visibility != View.VISIBLE || !isShown) return

        context?.resources?.getDimensionPixelSize(DimensionResourceIds.restaurant_bottom_panel_snack_bottom_margin)?.let {
            targetActionDelegate.handleTargetEvents(eventToProcess, getParentViewForSnackViewPresentation(), context, offset = it)
        }
    }

    private fun checkForTargetInfo(targetInfo: ProgressAction) {
        setUpTargetView(targetInfo)
    }

    /**
     * Resubscribes to the last stream seen, if any, so target events resume after the view is
     * re-added.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        targetActionDelegate.isShowingSnackView = false
        targetActionObservable?.let {
            listenForTargetActionUpdates(it)
        }
    }

    /**
     * Ends the subscription so that no events reach a detached view; the stored observable is kept
     * for the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopListeningForTargetActionUpdates()
        targetActionDelegate.isShowingSnackView = false
    }

    /**
     * Drives the target progress view from the cart model. ShowMinimumOrderProgress posts its
     * event on the default EventBus only when the view was not yet visible. The first show posts
     * and later updates do not, until a HideMinimumOrderProgress hides it and a new show posts
     * again.
     */
    private fun setUpTargetView(progressAction: ProgressAction) {
        when (progressAction) {
            is ProgressAction.ShowMinimumOrderProgress -> {
                with(binding.targetView) {
                    if (visibility != View.VISIBLE) {
                        EventBus.getDefault().post(progressAction.event)
                    }
                    update(progressAction.targetProgressModel)
                    setTargetProgressVisibility(true)
                    // showArrow is compared with true, so a null value acts as false. The empty
                    // handler on the other branch replaces any earlier arrow click.
                    if (progressAction.targetProgressModel.showArrow == true) {
                        singleClick { callBack?.onSmallOrderFeeInfoClicked() }
                    } else {
                        singleClick {

                        }
                    }
                }
            }

            is ProgressAction.ShowDeliveryCostProgress -> {
                // Same flow as the minimum order case, except that no EventBus event is posted.
                with(binding.targetView) {
                    update(progressAction.targetProgressModel)
                    setTargetProgressVisibility(true)
                    if (progressAction.targetProgressModel.showArrow == true) {
                        singleClick { callBack?.onDeliveryTiersCostsClicked() }
                    } else {
                        singleClick {

                        }
                    }
                }
            }

            // Hides the view and resets it, so the next ShowMinimumOrderProgress counts as a fresh
            // appearance and posts its event.
            ProgressAction.HideMinimumOrderProgress -> {
                setTargetProgressVisibility(false)
                binding.targetView.reset()
            }

            ProgressAction.HideDeliveryCostProgress -> {
                /*do nothing*/
            }
        }
    }

    /**
     * Replaces any earlier callback; listeners already set look it up at click time, so they use
     * the new one at once.
     */
    fun setCallback(callBack: Callback?) {
        this.callBack = callBack
    }

    /**
     * Called when this view or one of its ancestors changes visibility; only GONE dismisses the
     * snack, and INVISIBLE leaves it showing.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.GONE) {
            targetActionDelegate.tryDismissSnackView()
            targetActionDelegate.isShowingSnackView = false
        }
    }

    /**
     * Covers direct visibility changes on this view itself, with the same rule as
     * onVisibilityChanged.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            targetActionDelegate.tryDismissSnackView()
            targetActionDelegate.isShowingSnackView = false
        }
    }

    /**
     * Public entry point. For MinimumOrderNotReachedState, for example, the bottom shows the cart
     * info plus the add-more button and the top info group is hidden. The divider is then computed
     * from that result.
     */
    fun update(model: RestaurantAvailabilityState) {
        handleBottomView(model)
        when (model) {
            is RestaurantAvailabilityState.UpdateCartState -> handleUpdateCartState()
            is RestaurantAvailabilityState.NoAddressSelectedState -> handleInternalAddressState(model.infoText)
            is RestaurantAvailabilityState.NotServingState -> handleInternalAddressState(model.infoText)
            is RestaurantAvailabilityState.ClosedState -> {
                handleCloseState(model)
            }
            RestaurantAvailabilityState.OpenState -> {
                handleDismissAllState()
            }
            is RestaurantAvailabilityState.EmptyAddressesState -> handleInternalAddressState(model.infoText)
            is RestaurantAvailabilityState.ClosedNoAddressSelectedState -> handleInternalAddressState(model.infoText)
            is RestaurantAvailabilityState.ClosedNotServingState -> handleInternalAddressState(model.infoText)
            is RestaurantAvailabilityState.MinimumOrderNotReachedState -> handleUpdateCartState()
            is RestaurantAvailabilityState.RecentOrderState -> {
                handleShowRecentOrderAndCartInfoCase(model)
            }
        }
        // Must run last because it reads visibility that both passes above have just set.
        updateCartTopDividerVisibility()
    }

    /**
     * Shows the recent order text with a check icon above the cart info that handleBottomView
     * drew.
     */
    private fun handleShowRecentOrderAndCartInfoCase(state: RestaurantAvailabilityState.RecentOrderState) {
        binding.topInfoSectionGroup.visible(true)
        with(binding.topInfoTextView) {
            setText(state.recentOrderText)
            visible(true)
        }
        with(binding.topInfoImageView) {
            setImageResource(Drawables.ic_check_circle_24dp)
            visible(true)
        }
        // A recent order hides the jalnetec even when the state carries one; updateCartInfo was
        // called with no jalnetec marker for this state.
        binding.jalnetecView.isVisible = false
    }

    /**
     * The jalnetec is updated only for a non-null marker. A null cartInfo hides the bottom
     * container and target view, and otherwise moreButton is hidden before one of the two cart
     * buttons is set up.
     */
    private fun updateCartInfo(cartInfo: CartInfoMapModel?, jalnetecTimer: JalnetecMarker?) {
        jalnetecTimer?.let {
            binding.jalnetecView.update(it)
        }

        if (cartInfo == null) {
            with(binding) {
                bottomContainer.isVisible = false
                targetView.isVisible = false
            }
        } else {
            binding.bottomContainer.isVisible = true
            binding.moreButton.isVisible = false
            when (cartInfo) {
                is CartInfoMapModel.ViewCartInfoModel -> {
                    with(binding) {
                        googlePayButtonContainer.isVisible = false

                        with(buttonCartInfoView) {
                            // The scale animation plays only when the button comes back from GONE,
                            // so repeated cart updates do not replay it.
                            if (visibility == View.GONE) {
                                showButtonCartInfoView()
                            }
                            // singleClick is called with 1000, and clicks during the loading shown
                            // by handleShowCartLoadingState are ignored through isLoading.
                            singleClick(1000) {
                                if (!isLoading) {
                                    callBack?.onCartClicked()
                                }
                            }
                            update(cartInfo)
                        }
                    }
                    checkForTargetInfo(cartInfo.targetProgress)
                    // Only the first observable passed is subscribed; later cart models carrying
                    // another observable are ignored while that subscription lives.
                    listenForTargetActionUpdates(cartInfo.targetActionObservable)
                }

                is CartInfoMapModel.ProgressTargetModel -> {
                    with(binding) {
                        // The payment button replaces the cart info button here, and its click
                        // goes to the same onCartClicked callback.
                        buttonCartInfoView.visible(false)
                        googlePayButtonContainer.visible(true)
                        googlePayButton.root.singleClick(1000) {
                            callBack?.onCartClicked()
                        }
                    }
                    checkForTargetInfo(cartInfo.targetProgress)
                    listenForTargetActionUpdates(cartInfo.targetActionObservable)
                }
            }
        }
    }

    /**
     * Called only when the cart button was GONE.
     */
    private fun showButtonCartInfoView() {
        binding.buttonCartInfoView.scaleAnimation()
    }

    // The divider is hidden only when the target progress is the sole visible element above the cart.
    private fun updateCartTopDividerVisibility() {
        val displayJalnetec = binding.jalnetecView.visibility == View.VISIBLE
        val displayTopInfoSection = binding.topInfoImageView.visibility == View.VISIBLE || binding.topInfoTextView.visibility == View.VISIBLE
        // The divider is hidden only when no jalnetec and no top info are visible and the target
        // view is visible. Example: only the target shown gives false; nothing shown gives true.
        binding.divider.visible(displayJalnetec || displayTopInfoSection || binding.targetView.visibility != View.VISIBLE)
    }

    /**
     * Updates only the timer in the jalnetec; it bypasses update(), so the bottom area and divider
     * stay as they are.
     */
    fun handleUpdateJalnetecTimerState(model: JalnetecState.UpdateTimerState) {
        binding.jalnetecView.update(model)
    }

    /**
     * Both cart actions stop taking clicks while loading, and dismissing restores them; the cart
     * info click also checks isLoading.
     */
    fun handleShowCartLoadingState() {
        binding.buttonCartInfoView.isClickable = false
        binding.googlePayButton.root.isClickable = false
        binding.buttonCartInfoView.showLoading()
    }

    fun handleDismissCartLoadingState() {
        binding.buttonCartInfoView.isClickable = true
        binding.googlePayButton.root.isClickable = true
        binding.buttonCartInfoView.dismissLoading()
    }

    /**
     * Like target events, the alert is dropped rather than queued while the panel is not shown,
     * and it uses the same snack margin as the offset.
     */
    fun handleMaxQuantityAlertState(message: ViewText?) {
        if (visibility != View.VISIBLE || !isShown) return

        context?.resources?.getDimensionPixelSize(DimensionResourceIds.restaurant_bottom_panel_snack_bottom_margin)?.let {
            targetActionDelegate.onCartValidationMaximumQuantityEvent(message, getParentViewForSnackViewPresentation(), context, offset = it)
        }
    }
}
