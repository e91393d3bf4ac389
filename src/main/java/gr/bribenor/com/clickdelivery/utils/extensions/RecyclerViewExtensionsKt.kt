/*
 * Extension helpers for RecyclerView. They install edge-effect factories for a bounce or for
 * previous/next navigation, toggle overscroll mode from scroll position on Android 12 and later,
 * add spacing, snap a partly scrolled header image, iterate visible holders and fill a flexbox
 * list with shop labels. addBounce and addOverScrollListener both assign edgeEffectFactory, so
 * whichever runs last on a list wins. The overscroll-mode listener is one shared object, so add
 * and remove find the same instance on any list.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantPullHandler
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import gr.bribenor.com.clickdelivery.utils.AppUtils.convertDpToPixel
import theme.ThemeHelper

/**
 * While the list can still scroll down, overscroll is off; once it cannot but can scroll up,
 * overscroll is on; a list that fits entirely keeps its current mode.
 */
private val topEdgeOverScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.canScrollVertically(1)) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        } else if (recyclerView.canScrollVertically(-1)) {
            recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
        }
    }
}

/**
 * Clipping is turned off on the list and its direct parent so items translated past the list
 * bounds stay drawn; the default limit is 100 dp in pixels.
 */
fun RecyclerView.addBounce(
    maximumPullDistance: Int = convertDpToPixel(100)
) {
    clipToPadding = false
    clipChildren = false

    (parent as? ViewGroup)?.apply {
        clipToPadding = false
        clipChildren = false
    }

    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            // Each scroll kicks the scaleY spring of every visible RestaurantPullHandler with
            // currentVelocity + 10 * dx, so dx 3 adds 30; only horizontal movement changes it.
            recyclerView.forEachVisibleHolder<RecyclerView.ViewHolder> { holder ->
                (holder as? RestaurantPullHandler)?.apply {
                    val force = -10

                    scaleY?.setStartVelocity(currentVelocity - (dx * force))
                        ?.start()
                }
            }
        }
    })

    // Each edge gets its own BounceEdgeEffect with fixed magnitudes, moving the holders of this
    // list.
    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(
            recyclerView: RecyclerView,
            direction: Int
        ) = BounceEdgeEffect(
            direction = direction,
            overscrollScaleMagnitude = 0.8f,
            recyclerView = recyclerView,
            overscrollTranslationMagnitude = 0.2f,
            target = this@addBounce,
            maximumPullDistance = maximumPullDistance,
            flingTranslationMagnitude = 0.5f,
            context = recyclerView.context
        )
    }
}

fun RecyclerView.addOverScrollListener(
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    // Each edge's OverscrollEdgeEffect calls onPrevious or onNext on release, chosen by that edge.
    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(
            view: RecyclerView,
            direction: Int
        ) = OverscrollEdgeEffect(
            direction = direction,
            onNext = onNext,
            onPrevious = onPrevious,
            context = context
        )
    }
}

fun RecyclerView.addVerticalSpacing(color: Int = ColorResources.colorTransparent) {
    val itemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    val drawable =
            ContextCompat.getDrawable(context, R.drawable.item_decoration_vertical)
    // The decoration is added only when the drawable resolves; its colour comes from the theme and
    // is transparent by default, leaving just space.
    if (drawable != null) {
        drawable.overrideColor(with(ThemeHelper) { context.getThemeColor(color) })
        itemDecoration.setDrawable(drawable)
        addItemDecoration(itemDecoration)
    }
}

fun RecyclerView.addTopEdgeOverscrollListener() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val listener = topEdgeOverScrollListener

        // Removing before adding keeps repeated calls from registering the shared listener twice;
        // below Android 12 nothing is done.
        removeOnScrollListener(listener)
        addOnScrollListener(listener)
    }
}

fun RecyclerView.adjustHeaderImageScroll(
    newState: Int,
    heightPx: Int
) {
    // Acts only once scrolling stops with the offset inside 1..heightPx, that is, with the header
    // partly scrolled away.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        // Header image scroll
        val offset = computeVerticalScrollOffset()
        if ((offset in 1..heightPx)) {
            val smoothScroller = object : LinearSmoothScroller(context) {

                // At 480 dpi, 500 ms per inch is about 1.04 ms per pixel.
                private val MILLISECONDS_PER_INCH = 500f
                override fun calculateDyToMakeVisible(
                    view: View,
                    snapPreference: Int
                ): Int {
                    // The scroller moves by the negation of this value: with heightPx 600 and
                    // offset 400 it returns -200, scrolling 200 px further to hide the header;
                    // below half, the default snap brings position 0 fully back.
                    return when {
                        (offset >= heightPx / 2) -> {
                            -1 * (heightPx - offset)
                        }

                        else -> {
                            super.calculateDyToMakeVisible(view, snapPreference)
                        }
                    }
                }

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                }
            }

            smoothScroller.targetPosition = 0
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }
}

/**
 * Visits each attached child in index order; the reified cast throws for a holder of another type,
 * so callers here pass RecyclerView.ViewHolder and filter with as?.
 */
inline fun <reified T : RecyclerView.ViewHolder> RecyclerView.forEachVisibleHolder(
    action: (T) -> Unit
) {
    repeat(childCount) {
        action(getChildViewHolder(getChildAt(it)) as T)
    }
}

/**
 * Without change animations, notifyItemChanged rebinds in place with no cross-fade.
 */
fun RecyclerView.removeSupportAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

fun RecyclerView.removeTopEdgeOverscrollListener() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        removeOnScrollListener(topEdgeOverScrollListener)
    }
}

fun RecyclerView.setUpShopSecondaryInfo(item: ShopItemView.ShopDataModel) {
    val ctx = context ?: return
    // The layout manager and dot divider are installed only while the layout manager is not yet a
    // FlexboxLayoutManager, so rebinding the same list does not stack decorations.
    if (layoutManager == null || layoutManager !is FlexboxLayoutManager) {
        layoutManager = FlexboxLayoutManager(ctx).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }

        isHorizontalScrollBarEnabled = false

        addItemDecoration(FlexboxItemDecoration(ctx).apply {
            setDrawable(ContextCompat.getDrawable(ctx, R.drawable.dot_divider))
            setOrientation(FlexboxItemDecoration.VERTICAL)
        })
    }

    // Labels are collected in display order: delivery time when not empty, minimum order, delivery
    // cost, take-away, cash only and promoted tag.
    val rightItemCategories = mutableListOf<String>()
    val deliveryTime = item.deliveryMessage.getStringText(ctx)

    if (deliveryTime.isNotEmpty()) {
        rightItemCategories.add(deliveryTime)
    }

    if (item.showMinimumOrderValue) {
        if (item.minimumOrderIsFinal) {
            rightItemCategories.add(
                    ctx.getString(
                            R.string.minimum_order,
                            item.minimumOrder.asMoneyEuroFormatted()
                    )
            )
        } else {
            rightItemCategories.add(
                    ctx.getString(
                            R.string.minimum_order_from,
                            item.minimumOrder.asMoneyEuroFormatted()
                    )
            )
        }
    }
    // A zero or negative delivery cost adds no label.
    if (item.deliveryCost > 0) {
        if (item.deliveryCostIsFinal) {
            rightItemCategories.add(
                    ctx.getString(
                            R.string.delivery_cost,
                            item.deliveryCost.asMoneyEuroFormatted()
                    )
            )
        } else {
            rightItemCategories.add(
                    ctx.getString(
                            R.string.delivery_cost_from,
                            item.deliveryCost.asMoneyEuroFormatted()
                    )
            )
        }
    }

    if (!item.hasDelivery && item.hasPickup) {
        rightItemCategories.add(ctx.getString(R.string.take_away))
    }

    if (!item.hasCredit) {
        rightItemCategories.add(ctx.getString(R.string.cash_only))
    }

    if (item.isPromoted && item.showPromoted) {
        rightItemCategories.add(resources.getString(R.string.tag_promoted_shop))
    }

    visibility = View.VISIBLE
    // A new adapter is created on every call, and the list is made visible even when no labels
    // were added.
    adapter = ShopItemView.ShopItemAdapter().also {
        it.set(rightItemCategories)
    }
}

fun RecyclerView.smoothScrollToPosition(
    position: Int,
    offset: Int = 0,
    snapMode: Int = LinearSmoothScroller.SNAP_TO_END
) {
    // snapMode applies to both axes, while offset shifts only the vertical distance.
    val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return snapMode
        }

        override fun getHorizontalSnapPreference(): Int {
            return snapMode
        }

        override fun calculateDyToMakeVisible(
            view: View,
            snapPreference: Int
        ): Int {
            return super.calculateDyToMakeVisible(view, snapPreference) + offset
        }

        // 150 ms per inch is about 0.31 ms per pixel at 480 dpi, and 240 dpi is assumed when
        // metrics are null.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float = 150f / (displayMetrics?.densityDpi ?: 240)
    }

    linearSmoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(linearSmoothScroller)
}
