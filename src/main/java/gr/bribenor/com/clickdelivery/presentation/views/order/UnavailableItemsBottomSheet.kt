/*
 * Shows the products and offers passed in through its arguments as a read-only list inside a
 * bottom sheet. newInstance packs both lists into a Bundle, and onViewCreated unpacks them. If
 * both lists are empty it dismisses itself; otherwise it builds the list through
 * ComponentsDelegate. Quantity flowables come from the host context when that context implements
 * ItemFlowableProvider, which is held only between onAttach and onDetach. In full-screen mode it
 * sizes a bottom spacer and scrolls the nested scroll view to the list's top; otherwise it hides
 * the spacer and scrolls back to zero.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cart3.CartProduct
import app.cart3.CategoryModel
import app.cart3.MaxQuantityInfo
import com.bribenor.domain.usecase.ItemFlowableProvider
import app.action.Command
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BottomSheetUnavailableProductsBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import logging.Logger
import offer.Offer
import domain.order.UserOrder
import product.Product
import di.routing.AuthFlowListener
import app.action.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import app.search.model.MenuItem

@AndroidEntryPoint
class UnavailableItemsBottomSheet :
    Hilt_UnavailableItemsBottomSheet<BottomSheetUnavailableProductsBinding>(),
    BottomSheetFragment.BottomSheetListener,
    ComponentsDelegate.ComponentViewCallbacks,
    AuthFlowListener {

    companion object {
        private const val ARGS_PRODUCTS = "args_products"
        private const val ARGS_OFFERS = "args_offers"

        /**
         * Each list is stored as a parcelable array under its own key, keeping its order, and
         * readArguments reverses this. Passing two empty lists yields a sheet that dismisses
         * itself on creation.
         */
        fun newInstance(products: List<Product>, offers: List<Offer>) = UnavailableItemsBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelableArray(ARGS_PRODUCTS, products.toTypedArray())
                putParcelableArray(ARGS_OFFERS, offers.toTypedArray())
            }
        }
    }

    override val isHalfScreen = false
    override val contentMatchParent = true

    /**
     * This is null when the host does not implement ItemFlowableProvider or after detach, and the
     * adapter callbacks then return null or Unit instead of failing.
     */
    private var callbacks: ItemFlowableProvider? = null

    private var products: List<Product> = emptyList()
    private var offers: List<Offer> = emptyList()

    /**
     * This starts false and is set true by the first full-screen scroll, which makes later scrolls
     * smooth. Nothing shown here resets it.
     */
    private var initialFullScreen = false

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    // The items are read-only here, so their commands run in the host activity.
    override fun executeCommands(it: CommandsContextWrapper) {
        (activity as? BaseMvpActivity)?.executeCommands(it)
    }

    override fun inflate(inflater: LayoutInflater): BottomSheetUnavailableProductsBinding =
        BottomSheetUnavailableProductsBinding.inflate(inflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? ItemFlowableProvider
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must be read before the emptiness check and before setupRecyclerView,
        // because both depend on the two lists.
        readArguments()
        if (products.isEmpty() && offers.isEmpty()) {
            dismissAllowingStateLoss()
        } else {
            init()
        }
    }

    private fun init() {
        setupRecyclerView()
        setBottomSheetListener(this)
    }

    private fun readArguments() {
        // A missing argument leaves the list empty; elements of another type are dropped.
        products = arguments?.getParcelableArray(ARGS_PRODUCTS)?.filterIsInstance<Product>() ?: emptyList()
        offers = arguments?.getParcelableArray(ARGS_OFFERS)?.filterIsInstance<Offer>() ?: emptyList()
    }

    /**
     * This runs only when the binding and its recycler view exist; otherwise it evaluates to Unit
     * and no list is built.
     */
    private fun setupRecyclerView() = binding?.recyclerViewItems?.run {
        with(componentsDelegate) {
            setup(
                this@UnavailableItemsBottomSheet,
                null,
                this@run,
                null,
                adapterClass = RestaurantAdapter::class.java,
                adapterCallbacks = object : RestaurantAdapter.Callbacks {
                    // Forwarded to the host provider, and a no-op when no provider is attached.
                    override fun removeFlowable(cartItem: MenuItem, itemIndex: Int) =
                        this@UnavailableItemsBottomSheet.callbacks?.removeFlowable(cartItem, itemIndex) ?: Unit

                    // Returns null when there is no provider, so the adapter gets no quantity
                    // stream for that item.
                    override fun getFlowable(cartItem: MenuItem, itemIndex: Int): Flowable<MaxQuantityInfo>? =
                        this@UnavailableItemsBottomSheet.callbacks?.getFlowable(cartItem, itemIndex)

                    // The items are shown read-only, so selections are ignored here.
                    override fun executeCommand(command: Command) = Unit

                    override fun onCartItemSelected(cartProduct: CartProduct?) = Unit

                    override fun onCategoryInfoSelected(category: CategoryModel) = Unit

                    override fun onCategorySelected(category: CategoryModel, position: Int) = Unit

                    override fun onConsentCategorySelected(category: CategoryModel) = Unit

                    override fun onMenuItemSelected(item: Product) = Unit

                    override fun onOfferSelected(offer: Offer) = Unit

                    override fun onPreviousOrderSelected(userOrder: UserOrder) = Unit

                    override fun onUnavailableItemSelected(category: CategoryModel) = Unit

                    override fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType) = Unit

                    override fun showAllergens() = Unit
                }
            )

            // Offers are added before products, so all offers appear above all products, each in
            // its original order.
            val items = mutableListOf<MenuItemView.DataModel>()
            items += offers.map { MenuItemView.DataModel(item = MenuItem.OfferItem(it, false)) }
            items += products.map { MenuItemView.DataModel(item = MenuItem.ProductItem(it, false)) }

            componentsDelegate.setComponents(items)

            // When scrolling stops with the container above the list, for example scrollY 120
            // against an offset of 296, the container scrolls smoothly down to 296. This stops the
            // sheet from resting with the list's top out of view.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Once the list settles, keep the list's top in view.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding?.menuItemNestedScrollView?.let { sv ->
                            if (sv.scrollY < getScrollOffset()) {
                                // Posting the scroll defers it until the current scroll event has
                                // been handled.
                                sv.post {
                                    sv.smoothScrollTo(0, getScrollOffset())
                                }
                            }
                        }
                    }
                }
            })
        }
    } ?: Unit

    /**
     * In full screen, the spacer is sized first so the scroll view has enough range to reach the
     * offset. The title is then set, and the scroll runs in a post so it follows pending layout.
     */
    override fun onFullScreenModeChange(fullScreenMode: Boolean) {
        if (fullScreenMode) {
            checkScrollRanges()

            setToolbarTitle(this.getString(StringResources.unavailable_items_title))

            // Jump straight to the list the first time, scroll smoothly afterwards.
            binding?.menuItemNestedScrollView?.post {
                if (!initialFullScreen) {
                    binding?.menuItemNestedScrollView?.scrollTo(0, getScrollOffset())
                    initialFullScreen = true
                } else {
                    binding?.menuItemNestedScrollView?.smoothScrollTo(0, getScrollOffset())
                }
            } ?: Unit
        } else {
            // Outside full screen the spacer is hidden so that no extra space is left below the
            // content.
            binding?.bottomSpaceView?.visibility = View.GONE

            binding?.menuItemNestedScrollView?.let { scrollView ->
                scrollView.post {
                    scrollView.scrollTo(0, 0)
                }
            } ?: Unit
        }
    }

    // Sizes the bottom spacer so the list can be scrolled up to the scroll offset.
    private fun checkScrollRanges() = binding?.menuItemNestedScrollView?.let { nestedScrollView ->
        nestedScrollView.requestLayout()
        if (!nestedScrollView.isLaidOut || nestedScrollView.isLayoutRequested) {
            nestedScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // The listener removes itself first, so the sizing runs only once per call
                    // rather than on every later layout.
                    v.removeOnLayoutChangeListener(this)

                    val nestedScrollViewRange = nestedScrollView.getTotalScrollRange()

                    val toScroll = getScrollOffset()
                    if (nestedScrollViewRange >= toScroll) {
                        binding?.bottomSpaceView?.visibility = View.GONE
                    } else {
                        binding?.bottomSpaceView?.let { spacerView ->
                            spacerView.layoutParams?.height = toScroll - nestedScrollViewRange
                            spacerView.visibility = View.VISIBLE
                        }
                    }
                }
            })
        } else {
            // This is the same sizing as the listener path, done immediately because the layout is
            // already current.
            val nestedScrollViewRange = nestedScrollView.getTotalScrollRange()

            val toScroll = getScrollOffset()
            if (nestedScrollViewRange >= toScroll) {
                binding?.bottomSpaceView?.visibility = View.GONE
            } else {
                binding?.bottomSpaceView?.let { spacerView ->
                    spacerView.layoutParams?.height = toScroll - nestedScrollViewRange
                    spacerView.visibility = View.VISIBLE
                }
            }
        }
    } ?: Unit

    // Top of the item list inside the container, plus the generic spacing.
    private fun getScrollOffset(): Int {
        // This stays 0 when the binding or recycler view is missing, so callers scroll to the top.
        var neededBottomSpace = 0
        val rect = Rect()
        binding?.recyclerViewItems?.let { listView ->
            listView.getDrawingRect(rect)
            // If containerLayout is absent, the rect stays in the list's own coordinates.
            binding?.containerLayout?.offsetDescendantRectToMyCoords(listView, rect)

            neededBottomSpace = rect.top + this@UnavailableItemsBottomSheet.resources.getDimensionPixelSize(
                DimensionResourceIds.generic_spacing
            )
        }

        // Logs the computed offset on each call, including from every idle scroll event.
        Logger.log("UnavailableItemsBottomSheet > getScrollOffset > offset = $neededBottomSpace")
        return neededBottomSpace
    }
}
