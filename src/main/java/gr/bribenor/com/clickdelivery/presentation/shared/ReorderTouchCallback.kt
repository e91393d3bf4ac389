/*
 * Turns horizontal swipes on menu item rows into cart actions: a right swipe adds one and a left
 * swipe removes one. Swipes never complete in the usual way, because flings are ignored, the
 * threshold is the full width and onSwiped does nothing. Instead, onChildDraw arms swipeArmed
 * while an active drag is past the max swipe width and fires handleQuickAdd on the first released
 * frame still past it. handleQuickAdd then opens a bottom sheet, opens item details, reports the
 * max quantity, or calls updateQuantity, and all of these go through the adapter's callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.shared

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.action.Action
import app.action.Destination
import app.action.TriggerCommand
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.search.model.MenuItem
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemViewHolder
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import kotlin.math.abs
import ui.component.CardProductComponent

/**
 * Sets no drag directions and both horizontal swipe directions; getSwipeDirs narrows these per
 * row.
 */
class ReorderTouchCallback(
    private val onListItemSelectedListener: RestaurantAdapter.Callbacks,
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
) {
    /**
     * Set when an active drag first passes the max swipe width and cleared when it comes back
     * inside. A release acts only while it is set, so one pass beyond the limit gives one haptic
     * pulse and one action.
     */
    private var swipeArmed = false

    /**
     * Returns 0 (no swipe) for rows that are not menu items, or whose product is in shortage,
     * whose offer is unavailable or forces quick subscription, or whose cart entry is invalid.
     * Rows with a quantity above zero allow both directions; others allow only right, so removal
     * is offered only for items already in the cart.
     */
    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        val menuItemViewHolder = viewHolder as? MenuItemViewHolder ?: return 0
        val menuItem = menuItemViewHolder.menuItem ?: return 0
        val cartItem = menuItem.dataModel?.item
        // Only available products/offers and valid cart entries can be swiped
        val isSwipeable = (cartItem is MenuItem.ProductItem && cartItem.product?.isInShortage == false) ||
            (
                cartItem is MenuItem.OfferItem &&
                    cartItem.offer?.isAvailable == true &&
                    cartItem.offer?.forceQuickSubscription == false
                ) ||
            (cartItem is MenuItem.CartProductItem && cartItem.isValid) ||
            (cartItem is MenuItem.CartOfferItem && cartItem.isValid)
        if (!isSwipeable) return 0
        val isInCart = (menuItem.dataModel?.info?.quantity ?: 0) > 0
        return if (isInCart) {
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.RIGHT
        }
    }

    /**
     * No drag directions are set, so rows are never dragged and this result has no effect.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = true

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int,
    ) {
        // Swipes are handled in onChildDraw once released past the maximum swipe width.
    }

    /**
     * Checks cases in order: an item with variations and no cart entry opens the cart items bottom
     * sheet. An item not in the cart whose component or item disables quick add opens item
     * details. A right swipe at max quantity reports the limit. Everything else changes the
     * quantity by one.
     */
    private fun handleQuickAdd(
        isSwipeRight: Boolean,
        component: CardProductComponent,
        item: MenuItem,
        it: MaxQuantityInfo,
        bindingAdapterPosition: Int,
    ) {
        val cartProduct = (item as? MenuItem.CartProductItem)?.cartProduct
        val cartOffer = (item as? MenuItem.CartOfferItem)?.cartOffer

        if (it.hasVariations && cartProduct == null && cartOffer == null) {
            onListItemSelectedListener.executeCommand(
                TriggerCommand(
                    emptyList(),
                    emptyList(),
                    action = Action.CartItemsBottomSheet(
                        (item as? MenuItem.ProductItem)?.product?.code,
                        (item as? MenuItem.OfferItem)?.offer?.id,
                        false,
                    ),
                ),
            )
        } else if (it.quantity == 0 &&
            (!component.quickAdd || !item.quickAddIsEnabled) &&
            cartProduct == null &&
            cartOffer == null
        ) {
            onListItemSelectedListener.executeCommand(Destination.ItemDetails(component))
        } else if (isSwipeRight && it.quantity == it.maxQuantity) {
            FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin
            onListItemSelectedListener.executeCommand(
                TriggerCommand(
                    null,
                    null,
                    action = Action.MaxQuantityReached(
                        quantity = it.maxQuantitySnackView,
                        productName = it.maxQuantityProductName,
                        productId = item.id,
                    ),
                ),
            )
        } else {
            updateQuantity(isSwipeRight, component, it, cartProduct, cartOffer, bindingAdapterPosition)
        }
    }

    /**
     * Runs on every frame of a drag and of its release animation. It draws the coloured background
     * and icon behind the row, and it detects the release past the limit that triggers the cart
     * action.
     */
    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val itemView = viewHolder.itemView
        val context = itemView.context

        val backgroundColor = if (dX < 0f) Drawables.swipe_minus_background else Drawables.swipe_plus_background
        val background = ContextCompat.getDrawable(context, backgroundColor) ?: return
        val iconResId = if (dX < 0f) Drawables.ic_swipe_minus else Drawables.ic_swipe_plus
        val icon = ContextCompat.getDrawable(context, iconResId) ?: return

        val iconMargin = context.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
        val iconTop = (itemView.height - icon.intrinsicHeight) / 2
        val maxSwipeWidth = context.resources.getDimensionPixelSize(DimensionResourceIds.max_swipe_width).toFloat()
        val beyondMax = abs(dX) > maxSwipeWidth

        val menuItem = (viewHolder as? MenuItemViewHolder)?.menuItem ?: return
        val component = menuItem.component ?: return
        val it = menuItem.dataModel?.info ?: return
        val item = menuItem.dataModel?.item ?: return
        val bindingAdapterPosition = viewHolder.bindingAdapterPosition
        val verticalSpacing = context.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_vertical_spacing)
        // The cart indicator shows only while the row rests in place with a quantity above zero;
        // it is hidden while the row is dragged or animating back.
        menuItem.setupCartIndicator(it.quantity > 0 && !isCurrentlyActive && dX == 0f)

        // Arming happens only while the finger is down. The first non-active frame beyond the
        // limit, which is the release, fires handleQuickAdd once and disarms. Positive dX means a
        // right swipe (add).
        if (isCurrentlyActive) {
            if (beyondMax && !swipeArmed) {
                swipeArmed = true
                ViewHelper.makeHapticFeedback(context)
            } else if (!beyondMax) {
                swipeArmed = false
            }
        } else if (beyondMax && swipeArmed) {
            swipeArmed = false
            handleQuickAdd(dX > 0, component, item, it, bindingAdapterPosition)
        }

        // Beyond the limit the row moves by the limit plus 15% of the drag. For example,
        // maxSwipeWidth 100 and dX 200 give 130, or -130 to the left.
        val clampedDx = if (dX < 0f) {
            if (beyondMax) {
                ((dX) * ELASTIC_EDGE_FACTOR) - maxSwipeWidth
            } else {
                dX
            }
        } else {
            if (beyondMax) {
                ((dX) * ELASTIC_EDGE_FACTOR) + maxSwipeWidth
            } else {
                dX
            }
        }

        // The background fills the strip the moved row uncovers, inset vertically by the small
        // spacing. The icon sits iconMargin from the row's moved edge and is centred vertically.
        if (dX < 0f) {
            background.bounds = android.graphics.Rect(
                itemView.right + clampedDx.toInt(),
                itemView.top + verticalSpacing,
                itemView.right,
                itemView.bottom - verticalSpacing,
            )
            icon.bounds = android.graphics.Rect(
                background.bounds.left + iconMargin,
                itemView.top + iconTop,
                background.bounds.left + icon.intrinsicWidth + iconMargin,
                itemView.top + icon.intrinsicHeight + iconTop,
            )
        } else {
            background.bounds = android.graphics.Rect(
                itemView.left,
                itemView.top + verticalSpacing,
                itemView.left + clampedDx.toInt(),
                itemView.bottom - verticalSpacing,
            )
            icon.bounds = android.graphics.Rect(
                background.bounds.right - icon.intrinsicWidth - iconMargin,
                itemView.top + iconTop,
                background.bounds.right - iconMargin,
                itemView.top + icon.intrinsicHeight + iconTop,
            )
        }

        background.draw(canvas)
        // The icon fades in with distance: alpha is |dX| × 1.4, capped at 255, so the icon is
        // fully opaque from 183 px.
        icon.alpha = minOf((abs(dX) * ICON_ALPHA_FACTOR).toInt(), 255)
        icon.draw(canvas)

        // The row is drawn at the clamped offset, not the raw dX, so it lags behind the finger
        // once past the limit.
        super.onChildDraw(canvas, recyclerView, viewHolder, clampedDx, dY, actionState, isCurrentlyActive)
    }

    /**
     * Flings never count as swipes. Together with a full-width threshold and the empty onSwiped, a
     * released row springs back, and the action comes only from onChildDraw.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = Float.MAX_VALUE

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 1f

    /**
     * Every animation type, including the spring-back after release, lasts 300 ms.
     */
    override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float,
    ): Long = RELEASE_ANIMATION_DURATION

    /**
     * Sends the current quantity plus one for a right swipe or minus one for a left swipe, floored
     * at 0, so quantity 0 swiped left stays 0. The component is sent with its add-to-cart click
     * origin set to quick_add. For product components, the row's adapter position is also cached.
     */
    private fun updateQuantity(
        isSwipeRight: Boolean,
        component: CardProductComponent,
        it: MaxQuantityInfo,
        cartProduct: CartProduct?,
        cartOffer: CartOffer?,
        bindingAdapterPosition: Int,
    ) {
        var newQuantity = if (isSwipeRight) it.quantity + 1 else it.quantity - 1
        if (newQuantity < 0) newQuantity = 0
        onListItemSelectedListener.executeCommand(
            TriggerCommand(
                null,
                null,
                action = Action.QuantityUpdated(
                    component = component.copy(eventAddToCartClickOrigin = "quick_add"),
                    cartProduct = cartProduct,
                    cartOffer = cartOffer,
                    quantity = newQuantity,
                ),
            ),
        )
        if (component.type is CardProductComponent.ItemType.Product) {
            onListItemSelectedListener.saveProductIndexToCache(bindingAdapterPosition)
        }
    }

    companion object {
        private const val ELASTIC_EDGE_FACTOR = 0.15f
        private const val ICON_ALPHA_FACTOR = 1.4f
        private const val RELEASE_ANIMATION_DURATION = 300L
    }
}
