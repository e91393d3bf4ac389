/*
 * Shows one shop's profile screen: a header, then either tabbed menu sections (list-style shops)
 * or category rows and grids (other shops), plus toolbars and a bottom cart panel. onCreate reads
 * the ShopOptions argument. onViewCreated registers with EventBus, wires listeners and the
 * components delegate, and asks the presenter to load the shop. The presenter answers through view
 * methods, mainly setupMenu, which rebuilds `entries` and hands its models to the delegate's
 * adapter. The scroll and tab listeners then keep the selected tab and the list position in step,
 * using `entries` and `menuCategoryTabPairs` as the shared map between rows and category codes.
 * Two flags, scrollListenerIsEnabled and tabScrollIsEnabled, stop each listener from re-triggering
 * the other.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import android.animation.Animator
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import assets.LottieAssets
import di.routing.AuthFlowListener
import app.ui.binding.ShopProfileBinding
import events.MaxQuantityEvent
import app.search.model.MenuItem
import categoryconstants.CategoryType
import categoryconstants.ReorderConstants
import category.ProductCategory
import category.CategoryPath
import com.google.android.material.tabs.TabLayout
import com.bribenor.domain.usecase.ItemFlowableProvider
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.Destination
import ui.component.DomainNotification
import ui.component.SnackType
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.shared.ReorderTouchCallback
import gr.bribenor.com.clickdelivery.presentation.shared.ToolbarVisibility
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.StoredCartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.confirmationBottomSheet.JalnetecConfirmationBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.info.JalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.info.InfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryGridViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuCategoryViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoriesViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.PreviousOrdersViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShowAllCategoriesViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopActionsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileHeaderView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.UnavailableItemsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.dialog.CategoryInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.ProductCategoriesNavigationBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoView
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView
import gr.bribenor.com.clickdelivery.presentation.views.RestaurantAllergensViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopHeaderRubiesView
import gr.bribenor.com.clickdelivery.tracker.AddressTrackingData
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.addBounce
import gr.bribenor.com.clickdelivery.utils.extensions.adjustHeaderImageScroll
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.handleRestaurantBottomPanelMoreClick
import gr.bribenor.com.clickdelivery.utils.extensions.hasOffers
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import gr.bribenor.com.clickdelivery.utils.extensions.removeSupportAnimations
import gr.bribenor.com.clickdelivery.utils.extensions.showJalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.translator.TranslatorSettings
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import io.reactivex.rxjava3.core.Flowable
import language.Language
import logging.Logger
import mapper.ShopProfileMapper
import offer.Offer
import domain.order.UserOrder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.confirmationBottomSheet.JalnetecConfirmationListener
import product.Product
import reminders.Reminder
import restaurant.shop.view.RestaurantShopView
import restaurant.shop.view.RestaurantShopViewOverride
import app.cart3.CartProduct
import app.cart3.CategoryModel
import app.cart3.DeliveryMethod
import app.cart3.DisplaySize
import app.cart3.DomainShopInfo
import app.cart3.MaxQuantityInfo
import app.cart3.OffersInfo
import app.cart3.SelectedTransportMethod
import app.cart3.ShopViewType
import app.shop.ShopOptions
import shopprofile.ShopProfileListener
import app.cart4.getSnackViewText
import app.cart.StoredCart
import theme.ThemeHelper
import domain.tooltip.ViewTooltip
import tracing.CustomTraces
import transition.TransitionType
import app.lifecycle.Detachable
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the callback target for the list adapter, the shop-info
 * selection sheet and the shop profile header. Most user actions are either forwarded to the
 * presenter or to `callbacks`, the hosting Context, so this class mostly holds layout and scroll
 * state rather than business rules.
 */
class RestaurantFragment : Hilt_RestaurantFragment<ShopProfileBinding, RestaurantShopViewOverride, Detachable, RestaurantShopPresenter>(),
    RestaurantShopViewOverride, ShopInfoView, AuthFlowListener, RestaurantShopView, ShopProfileListener,
    ShopInfoSelectionBottomSheet.Callbacks, RestaurantAdapter.Callbacks {

    /**
     * Set in onAttach only when the host Context implements RestaurantCallbacks, and cleared in
     * onDetach; while null, every call forwarded through it (opening the cart, product or offer
     * clicks) silently does nothing.
     */
    protected var callbacks: RestaurantCallbacks? = null
    /**
     * Read from the fragment arguments in onCreate. When it is null, onViewCreated and both
     * refresh event handlers call goBack instead of loading a shop.
     */
    protected var shopOptions: ShopOptions? = null
    /**
     * Kept so that showing a new confirmation sheet or handling a refresh event can dismiss the
     * one already open; the sheet's dismiss callback sets this back to null.
     */
    protected var jalnetecConfirmationBottomSheet: JalnetecConfirmationBottomSheet? = null
    /**
     * Held so that a second tap on the tiers control closes the sheet while it is visible instead
     * of stacking a new one.
     */
    private var jalnetecInfoBottomSheet: JalnetecInfoBottomSheet? = null

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    @Inject
    lateinit var languageDelegate: LanguageChangePresenter

    @Inject
    lateinit var mediaPlayerProvider: MediaPlayerPool

    @Inject
    lateinit var notificationDelegate: NotificationDelegate

    /**
     * Pairs of (tab title, category code) in the same order the tabs are created in setupMenu, so
     * an index into this list is also the tab index. It is only filled for RESTAURANT shops and is
     * replaced on every setupMenu call.
     */
    private var menuCategoryTabPairs: MutableList<Pair<String, String?>> = mutableListOf()
    /**
     * Defaults to a restaurant with a header image until setupMenu derives the real values; note
     * that toolbarScrollOffsetVisibleRangePixel reads it only once, on its first access.
     */
    protected var shopViewTypeParams = ShopViewTypeParams(true, ShopType.RESTAURANT)
    /**
     * Chosen in setupMenu from remote config for listed chains, CONTROL otherwise; it decides
     * which overlay toolbar is visible, whether the top-bar search button fades, and how category
     * grids are laid out.
     */
    private var dmartToolbarVariation: RemoteConfigFlags.DmartUi = RemoteConfigFlags.DmartUi.CONTROL

    /**
     * Category code to jump to on the next tab selection. While it is non-null, scrollToPosition
     * moves the list even when the list is at the very top; setupMenu and scrollToCategory clear
     * it once the tab has been selected.
     */
    internal var tabToSelect: String? = null
    /**
     * Taken from the RecyclerView in setupComponentsDelegate; null if the delegate did not install
     * a LinearLayoutManager, in which case position checks fall back to 0.
     */
    protected var layoutManager: LinearLayoutManager? = null
    /**
     * setupMenu detaches the previous helper from the list before creating a new one, so repeated
     * setupMenu calls leave a single helper attached.
     */
    private var reorderItemTouchHelper: ItemTouchHelper? = null

    /**
     * setupMenu picks RESTAURANT when the shop view type is LIST and GROCERY_OR_STORE for every
     * other type; the two values drive different row layouts and scroll behaviour.
     */
    enum class ShopType {
        RESTAURANT, GROCERY_OR_STORE
    }

    /**
     * Derived together in setupMenu: the header image is shown only for a LARGE header, and the
     * shop type comes from the view type.
     */
    data class ShopViewTypeParams(
            val shouldShowShopHeaderImage: Boolean,
            val shopType: ShopType
    )

    /**
     * Scroll offset, in pixels, below which the large shop toolbar stays visible. Because it is
     * lazy, it is computed once with whatever shopViewTypeParams holds at first use. Without a
     * header image the logo image height is subtracted and the logo container minimum height
     * added; for example 450px − 240px + 120px = 330px. A missing context makes both dimension
     * terms 0.
     */
    private val toolbarScrollOffsetVisibleRangePixel by lazy {
        var pixel = AppUtils.convertDpToPixel(150)
        if (!shopViewTypeParams.shouldShowShopHeaderImage) {
            pixel -= context?.resources?.getDimensionPixelSize(R.dimen.restaurant_logo_image_height) ?: 0
            pixel += context?.resources?.getDimensionPixelSize(R.dimen.restaurant_logo_container_min_height) ?: 0
        }
        pixel
    }


    /**
     * Every list row paired with the category code of the section it belongs to, or null for
     * header, search bar, component and allergen rows. setupMenu rebuilds it and passes only the
     * models to the delegate, keeping the codes here. The tab logic maps adapter rows back to
     * codes by comparing models with ==.
     */
    private val entries = mutableListOf<Pair<ComponentDataModel, String?>>()

    /**
     * Language choice is handled entirely by the injected language delegate.
     */
    override fun onLanguageSelected(language: Language?) {
        languageDelegate.onLanguageSelected(language)
    }

    /**
     * Plays the favourite animation and switches the accessibility label to the "remove" wording;
     * the animator listener from setupFavoriteAnimation blocks clicks until the animation ends.
     */
    override fun onAddedToFavourite() {
        binding?.toolbarView?.addFavoriteLottie?.let {
            it.playAnimation()
            it.contentDescription = getString(R.string.menu_favorite_remove)
        }
    }

    /**
     * On every scroll this first switches between the large shop toolbar (near the top) and the
     * compact top bar, then either syncs the selected tab (restaurants) or slides the overlay
     * toolbars (other shops). The containers' tags record the current state so the fade and slide
     * animations start once per transition, not on every scroll event.
     */
    private var scrollListener: RecyclerView.OnScrollListener = object :
            RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Near the top of the list: the top bar hides and the shop toolbar shows.
            if ((layoutManager?.findFirstVisibleItemPosition() ?: 0) <= 0 &&
                    (binding?.menuList?.computeVerticalScrollOffset() ?: 0) < toolbarScrollOffsetVisibleRangePixel
            ) {

                // Only the transition out of the visible state does any work; flipping the tag to
                // hidden makes later scroll events inside the range skip the animations.
                if (binding?.topBarViewContainer?.tag == ToolbarVisibility.TOOLBAR_VISIBLE.value) {

                    binding?.topBarViewContainer?.tag = ToolbarVisibility.TOOLBAR_HIDDEN.value

                    // The toolbar is made visible before its alpha animates to 1, so the fade-in
                    // can be seen.
                    binding?.toolbarView?.root?.visible(true)
                    binding?.toolbarView?.root?.animate()
                            ?.setDuration(500L)?.alpha(1f)?.start()

                    // Moves the top bar container back to translation 0; the branch further down
                    // moves it by its own height.
                    binding?.topBarViewContainer?.animate()
                            ?.setDuration(500L)?.translationY(0f)?.start()

                    // With an empty back stack the status bar text colour is changed right away,
                    // and turned white only when a header image is shown. Otherwise the wanted
                    // state is stored on ShopActivity through shopProfileStatusBarIsDefault
                    // instead of being applied here.
                    if (activity?.supportFragmentManager?.backStackEntryCount == 0) {
                        if (shopViewTypeParams.shouldShowShopHeaderImage) {
                            setWhiteStatusBarTextColor()
                        }
                    } else {
                        (activity as? ShopActivity)?.shopProfileStatusBarIsDefault = false
                    }
                }
                // Near the top the tab syncing and the overlay toolbar logic below are skipped
                // entirely.
                return
            }

            // Past the range, the first such scroll event fades out and hides the shop toolbar,
            // moves the top bar container by its height and switches the status bar to the default
            // text colour; the tag then blocks repeats.
            if (binding?.topBarViewContainer?.tag != ToolbarVisibility.TOOLBAR_VISIBLE.value) {
                binding?.topBarViewContainer?.tag = ToolbarVisibility.TOOLBAR_VISIBLE.value
                binding?.toolbarView?.root?.animate()?.setDuration(500L)?.alpha(
                        0f
                )?.start()
                binding?.toolbarView?.root?.visible(false)

                binding?.topBarViewContainer?.animate()
                        ?.setDuration(500L)?.translationY(binding?.topBarViewContainer?.height?.toFloat()
                                ?: 0f)?.start()

                if (activity?.supportFragmentManager?.backStackEntryCount == 0) {
                    setDefaultStatusBarTextColor()
                } else {
                    (activity as? ShopActivity)?.shopProfileStatusBarIsDefault = true
                }
            }

            // For restaurants, the row lying under a probe line just below the top bar decides
            // which category tab should be selected.
            if (shopViewTypeParams.shopType == ShopType.RESTAURANT) {

                // False for 200 ms after a tab-driven jump (see scrollToPosition), so the scroll
                // that the jump causes does not select a different tab.
                if (scrollListenerIsEnabled) {
                    val menuList = binding?.menuList ?: return
                    // Probes at x = 0 and y = top bar height + 80dp; if that point falls into a
                    // gap between rows, findChildViewUnder returns null and this scroll event is
                    // ignored.
                    val includedView = menuList.findChildViewUnder(
                            0f,
                            (binding?.topBarViewContainer?.height?.toFloat() ?: 0f) + AppUtils.convertDpToPixel(80)
                    ) ?: return
                    val position = binding?.menuList?.getChildAdapterPosition(includedView) ?: return

                    if (position >= 0) {
                        // getOrNull guards against a position the adapter list does not hold.
                        val dataModel = adapter?.dataModelList?.getOrNull(position) ?: return

                        // Maps the row back to its section. Example: a MenuItemView row of
                        // category "drinks" finds the pair with code "drinks", whose index in
                        // menuCategoryTabPairs is its tab. Rows paired with null (header,
                        // components, allergens) usually match no tab, giving -1 and no selection.
                        val correctPair = entries.firstOrNull { (key, _) -> dataModel == key }

                        val correctPairIndex =
                                menuCategoryTabPairs.indexOfFirst { (_, second) -> second == correctPair?.second }

                        // Returning on an already selected tab also guarantees that select() below
                        // really fires onTabSelected, which is what resets tabScrollIsEnabled.
                        if (binding?.tabLayout?.selectedTabPosition == correctPairIndex) return

                        if (correctPairIndex > -1) {
                            // Marks the coming selection as scroll-driven, so onTabSelected only
                            // restyles the tabs and does not scroll the list back to the section
                            // header; onTabSelected then sets the flag back to true.
                            tabScrollIsEnabled = false
                            binding?.tabLayout?.getTabAt(correctPairIndex)?.select()
                        }
                    }
                }

            } else {

                // For other shops the probe sits 20dp below the top bar and only controls the
                // overlay toolbars.
                val menuList = binding?.menuList ?: return
                val includedView = menuList.findChildViewUnder(
                        0f,
                        (binding?.topBarViewContainer?.height?.toFloat() ?: 0f) + AppUtils.convertDpToPixel(20)
                ) ?: return
                val position = binding?.menuList?.getChildAdapterPosition(includedView) ?: return

                // The overlay toolbars appear once the probed row lies past the search bar row.
                // Example: search bar at index 3, probed row at 4 → show. Without a search bar
                // indexOfFirst gives -1, so any row passes; with no adapter the threshold falls
                // back to 1.
                if (position > (adapter?.dataModelList?.indexOfFirst { entry -> entry is SearchBarView.SearchBarDataModel }
                                ?: 1)) {
                    // Already shown, so nothing to animate.
                    if (binding?.overlayToolbarsContainer?.tag == ToolbarVisibility.TOOLBAR_VISIBLE.value) return

                    binding?.overlayToolbarsContainer?.tag = ToolbarVisibility.TOOLBAR_VISIBLE.value

                    // Outside VARIATION_B the top-bar search button fades out and ends INVISIBLE,
                    // keeping its layout space; in VARIATION_B the dmart toolbar is used instead
                    // (see setupOverlayToolbar).
                    if (dmartToolbarVariation != RemoteConfigFlags.DmartUi.VARIATION_B) {
                        binding?.topBarView?.searchButtonTopBarView?.let { searchImageView ->

                            searchImageView.animate()?.withEndAction {
                                searchImageView.visibility = View.INVISIBLE
                            }?.setDuration(500L)?.alpha(
                                    0f
                            )?.start()
                        }
                    }

                    // Slide distance = overlay height + top bar height − elevation view height;
                    // for example 48 + 56 − 4 = 100px moves the overlay down by 100px.
                    val overlayTranslation = (binding?.overlayToolbarsContainer?.height?.toFloat() ?: 0f) +
                            (binding?.topBarViewContainer?.height?.toFloat() ?: 0f) -
                            (binding?.elevationView?.height?.toFloat() ?: 0f)

                    // The elevation view fades out while the overlay slides into place.
                    binding?.elevationView?.animate()?.setDuration(500L)?.alpha(0f)?.start()
                    binding?.overlayToolbarsContainer?.animate()
                            ?.setDuration(500L)
                            ?.translationY(overlayTranslation)?.start()
                } else {
                    // Reverses the overlay only when its tag says it is shown; the search button
                    // is made VISIBLE in the start action so its fade-in can be seen.
                    if (binding?.overlayToolbarsContainer?.tag == ToolbarVisibility.TOOLBAR_VISIBLE.value) {
                        binding?.overlayToolbarsContainer?.tag = ToolbarVisibility.TOOLBAR_HIDDEN.value

                        if (dmartToolbarVariation != RemoteConfigFlags.DmartUi.VARIATION_B) {

                            binding?.topBarView?.searchButtonTopBarView?.let { searchImageView ->

                                searchImageView.animate()?.withStartAction {
                                    searchImageView.visibility = View.VISIBLE
                                }?.setDuration(500L)?.alpha(
                                        1f
                                )?.start()
                            }
                        }

                        binding?.overlayToolbarsContainer?.animate()
                                ?.setDuration(500L)?.translationY(
                                        0f)?.start()
                        binding?.elevationView?.animate()?.setDuration(500L)?.alpha(1f)?.start()
                    }
                }
            }
        }

        // On every scroll state change the header image extension gets the toolbar range plus 55dp
        // as its threshold, and any open tooltip is hidden.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            recyclerView.adjustHeaderImageScroll(newState,
                    toolbarScrollOffsetVisibleRangePixel + AppUtils.convertDpToPixel(55))
            componentsDelegate.tooltipDelegate?.hideTooltip()
        }
    }

    /**
     * Cleared by scrollToPosition and restored 200 ms later by a posted callback; while false,
     * onScrolled does not sync tabs.
     */
    private var scrollListenerIsEnabled: Boolean = true

    /**
     * One-shot flag set by onScrolled before a programmatic tab selection and consumed by the next
     * onTabSelected.
     */
    private var tabScrollIsEnabled = true

    /**
     * Turns tab taps into list jumps. A reselected tab reports the click and scrolls again; a
     * newly selected tab also restyles the fonts, and scrolls only when the selection did not come
     * from the scroll listener.
     */
    private var tabSelectListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab) {

            triggerCategoryClickedEvent(tab)
            scrollToPosition(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {

            // Fonts update on every selection, whether it came from a user tap, scrollToCategory
            // or the scroll listener.
            updateTabFont(tab.position)

            // When the flag is false the selection came from onScrolled: the list is already at
            // that section, so no scroll is done and the flag is set back to true.
            if (tabScrollIsEnabled) {

                triggerCategoryClickedEvent(tab)
                scrollToPosition(tab)
            } else tabScrollIsEnabled = true
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        // Jumps the list to the first row of the tab's section, found through `entries` by the
        // code stored as the tab tag.
        private fun scrollToPosition(tab: TabLayout.Tab) {

            // Disabled before the jump so the resulting scroll events do not select a different
            // tab meanwhile.
            scrollListenerIsEnabled = false

            // setupMenu adds each section's header (or the previous-orders row for the reorder
            // section) before its items, so the first pair with the tab's code is the top row of
            // that section.
            val pair = entries.firstOrNull { (_, secondPair) ->
                secondPair == (tab.tag as? String)
            } ?: return

            // Position of that model in the adapter list; the 0 fallback applies only when there
            // is no adapter.
            val position = adapter?.dataModelList?.indexOf(pair.first) ?: 0

            // The list jumps only when it is already scrolled (first fully visible row past 0) or
            // when a selection was requested by code through tabToSelect. The offset of top bar
            // height minus 10dp puts the header just under the top bar; for example 168px − 30px =
            // 138px from the list top.
            if ((layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0) > 0 || tabToSelect != null) {
                layoutManager?.scrollToPositionWithOffset(position, (binding?.topBarViewContainer?.height ?: 0) - AppUtils.convertDpToPixel(10))
            }

            // Handler() without a Looper argument binds to the calling thread's looper, here the
            // main thread, so the flag is restored on the main thread after 200 ms.
            Handler().postDelayed({
                scrollListenerIsEnabled = true
            }, 200L)
        }
    }

    /**
     * Opening the cart is left entirely to the host through callbacks.
     */
    override fun openCart() {
        callbacks?.onOpenCart()
    }

    /**
     * Added to the back stack through the host BaseActivity; nothing happens when the host is not
     * a BaseActivity.
     */
    override fun openCategoryListFragment(
        selectedCategoryId: String?,
        transition: TransitionType
    ) {
        (activity as? BaseActivity)?.openFragment(
            CategoryListFragment.newInstance(selectedCategoryId),
            true,
            transitionType = transition
        )
    }

    /**
     * Opens the explore screen for a category under its parent code, keeping this fragment on the
     * back stack.
     */
    override fun openExploreCategoryFragment(
        selectedCategoryId: String?,
        parentCode: String?,
        transition: TransitionType
    ) {
        openFragment(
            ExploreCategoryFragmentNew.newInstance(
                parentCode,
                selectedCategoryId
            ),
            true,
            transition = transition
        )
    }

    /**
     * Shop details and ratings open as back-stack fragments on top of this one.
     */
    override fun goToShopDetails(shopInfo: DomainShopInfo) {
        openFragment(ShopDetailsFragment.newInstance(shopInfo), true)
    }

    override fun goToShopRatings() {
        openFragment(ShopRatingsFragment.newInstance(), true)
    }

    /**
     * A null view model shows nothing; otherwise the sheet is shown in the child fragment manager.
     */
    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel?) {
        val smallOrderFeeInfoBottomSheet = SmallOrderFeeInfoBottomSheet.newInstance(viewModel ?: return)
        smallOrderFeeInfoBottomSheet.show(
            childFragmentManager,
            SmallOrderFeeInfoBottomSheet::class.simpleName
        )
    }

    /**
     * Navigation tracking is delegated to the presenter; the dmart toolbar buttons pass their
     * labels here.
     */
    override fun postCategoriesNavigationClickedEvent(navigationOption: String) {
        presenter?.postCategoriesNavigationClickedEvent(navigationOption)
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * when onViewCreated registers. Removing the sticky event first means later registrations do
     * not receive it again. The shop is then reloaded as a refresh without a new Jalnetec check,
     * or the screen closes when no options are held.
     */
    @Subscribe(sticky = true)
    fun onJalnetecRemovedEvent(event: JalnetecRemovedEvent?) {
        EventBus.getDefault().removeStickyEvent(JalnetecRemovedEvent::class.java)
        jalnetecConfirmationBottomSheet?.dismiss()

        shopOptions?.let { shopOptions ->
            presenter?.getShop(shopOptions = shopOptions, shouldCheckForJalnetec = false, updateShopOptions = false, isRefreshRequest = true)
        } ?: goBack()
    }

    /**
     * Same reload as the Jalnetec-removed case, but with shouldCheckForJalnetec set to true, so
     * the pending-Jalnetec check runs again.
     */
    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: SessionInfo) {

        jalnetecConfirmationBottomSheet?.dismiss()

        shopOptions?.let { shopOptions ->
            presenter?.getShop(shopOptions = shopOptions, shouldCheckForJalnetec = true, updateShopOptions = false, isRefreshRequest = true)
        } ?: goBack()
    }

    /**
     * Looks at the activity's fragment list and takes the last fragment that is one of the three
     * base fragment types; other fragment types are not considered. Sheets that this fragment
     * shows through childFragmentManager do not appear in that list. Used so that sheets only pop
     * up while this screen is in front.
     */
    private fun isShopProfileTheTopFragment(): Boolean {
        val fm = activity?.supportFragmentManager

        val topFragment = fm?.fragments?.lastOrNull { fragment ->
            fragment is BaseBindingFragment<*> || fragment is BaseBottomSheetDialogFragment<*> || fragment is BottomSheetFragment<*>
        }

        return topFragment is RestaurantFragment
    }

    /**
     * Null offers and products are dropped before reaching the host.
     */
    override fun showOffer(offer: Offer?, referContext: String?) {
        callbacks?.onOfferClicked(offer ?: return, referContext)
    }

    override fun showProduct(product: Product?, reminder: Reminder?) {
        callbacks?.onProductClicked(product ?: return, reminder)
    }

    /**
     * Returns Unit when no host callbacks are attached, so the call becomes a no-op.
     */
    override fun removeFlowable(cartItem: MenuItem, maxQuantity: Int) =
            callbacks?.removeFlowable(cartItem, maxQuantity) ?: Unit

    /**
     * Max-quantity streams come from the host; null when no host is attached.
     */
    override fun getFlowable(cartItem: MenuItem, maxQuantity: Int): Flowable<MaxQuantityInfo>? =
            callbacks?.getFlowable(cartItem, maxQuantity)

    /**
     * The lookup is posted to the main looper and runs in a later message, where isAdded is
     * checked again because the fragment may have been removed by then. The anchor is the view
     * carrying the tag string; when no view has it, no tooltip is shown.
     */
    override fun showChangeDeliveryMethodTooltip(showTooltip: Boolean) {
        if (showTooltip) {
            Handler(Looper.getMainLooper()).post {
                if (isAdded) {
                    val altTag = getString(R.string.tag_shop_profile_change_delivery_method_text_view)
                    val view = binding?.root?.findViewWithTag<View?>(altTag)
                    view?.let {
                        componentsDelegate.tooltipDelegate?.showTooltip(
                            TooltipInfo(
                                tooltip = ViewTooltip(
                                    id = CHANGE_DELIVERY_METHOD_TOOLTIP_ID,
                                    parentUUID = "header_indentifier",
                                    title = getString(R.string.shop_profile_change_delivery_method_tooltip)
                                ),
                                tooltipPositionOptions = TooltipPositionOptions(
                                    verticalGravity = Gravity.BOTTOM,
                                    verticalOffsetInPixels = resources.getDimensionPixelSize(R.dimen.generic_spacing)
                                )
                            ),
                            anchorView = view,
                            onTooltipCloseClicked = {}
                        )
                    }
                }
            }
        }
    }

    /**
     * The same tooltip delegate also hides tooltips on every scroll state change.
     */
    override fun hideDeliveryMethodsTooltip() {
        componentsDelegate.tooltipDelegate?.hideTooltip()
    }

    /**
     * Any StabilityMarker event, including subclass instances under EventBus's default event
     * inheritance, makes the presenter redraw from its stored shop response.
     */
    @Subscribe
    fun onUpdateShopOffersVisibility(event: StabilityMarker) {
        presenter?.updateViewWithShopResponse()
    }

    /**
     * All three back buttons, including the one inside the loading shimmer, leave through goBack.
     */
    private fun initBackPressListeners() {
        binding?.toolbarView?.toolbarBackBtn?.singleClick {
            goBack()
        }
        binding?.topBarView?.backButtonTopBarView?.singleClick {
            goBack()
        }
        binding?.shimmerView?.findViewById<ImageButton>(R.id.shimmer_button_back)?.singleClick {
            goBack()
        }
    }

    /**
     * Exactly one of the two overlay toolbars is visible: the dmart toolbar in VARIATION_B, the
     * search container otherwise.
     */
    private fun setupOverlayToolbar() {
        val binding = binding ?: return

        binding.toolbarDmart.root.visibility =
            if (dmartToolbarVariation == RemoteConfigFlags.DmartUi.VARIATION_B) View.VISIBLE else View.GONE
        binding.toolbarSearchContainer.visibility =
            if (dmartToolbarVariation != RemoteConfigFlags.DmartUi.VARIATION_B) View.VISIBLE else View.GONE
    }

    /**
     * Updates only the first adapter row, and only if it is the profile header model. The model is
     * changed in place and item 0 is notified with a payload, so only that part of the header
     * rebinds. Nothing happens when the transport method, delivery methods and divider flag are
     * unchanged. The divider is shown when the first component is a rubies model.
     */
    override fun showHeaderComponents(
        components: List<ComponentDataModel>?,
        selectedTransportMethod: SelectedTransportMethod?,
        deliveryMethods: List<DeliveryMethod>?
    ) {
        (componentsDelegate.getAdapter(binding?.menuList) as? RestaurantAdapter)?.let {
            val headerView = it.dataModelList.firstOrNull() as? ShopProfileHeaderView.DataModel
            if (headerView != null) {

                val shouldShowBottomDivider: Boolean =
                    components?.firstOrNull() is ShopHeaderRubiesView.DataModel

                if (headerView.selectedTransportMethod != selectedTransportMethod || headerView.deliveryMethods != deliveryMethods ||
                    headerView.shouldShowBottomDivider != shouldShowBottomDivider
                ) {
                    headerView.selectedTransportMethod = selectedTransportMethod
                    headerView.deliveryMethods = deliveryMethods
                    headerView.shouldShowBottomDivider = shouldShowBottomDivider

                    it.notifyItemChanged(
                        0,
                        ShopHeaderViewHolder.ShopHeaderPayload.DELIVERY_METHOD_OR_RUBIES_DIVIDER_CHANGE
                    )
                }
            }
        }
    }


    /**
     * The host activity supplies the callbacks when it implements the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        callbacks = context as? RestaurantCallbacks
    }

    /**
     * Missing arguments close the screen right away; arguments without the options parcel leave
     * shopOptions null, which onViewCreated then handles.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            shopOptions = it.getParcelable(ARG_OPTIONS)
        } ?: goBack()
    }

    /**
     * Inflated without attaching; the base fragment places the root view.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ShopProfileBinding.inflate(inflater, container, false)

    /**
     * Applies the throttle value from TranslatorSettings to the menu list.
     */
    private fun setupRecyclerView() {
        binding?.menuList?.apply {
            setScrollingThrottle(TranslatorSettings.scrollingThrottle)
        }
    }

    /**
     * Pads the shimmer back button and both toolbars by the status bar height.
     */
    private fun applyTopSpacing() {
        val b = binding ?: return
        b.shimmerView.findViewById<ImageButton>(R.id.shimmer_button_back)?.applyStatusBarTopPadding()
        b.toolbarView.root.applyStatusBarTopPadding()
        b.topBarView.root.applyStatusBarTopPadding()
    }

    /**
     * Order matters: EventBus registration (undone in onDestroyView) comes before the presenter is
     * initialised, and setupComponentsDelegate runs before the load so the adapter and
     * layoutManager exist when setupMenu arrives. The shop is requested only if the shimmer is
     * visible at this point.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            activity?.window?.statusBarColor =
                    ThemeHelper.getThemeColor(it, R.attr.colorTransparent)
        }

        EventBus.getDefault().register(this)

        setupRecyclerView()
        // Despite its name, this initialises the presenter with the open-cart and language-changed
        // flags from shopOptions, each defaulting to false.
        handleReorder()
        removeSupportAnimations()
        applyTopSpacing()
        initListeners()
        setupFavoriteAnimation()
        setupComponentsDelegate()

        shopOptions?.let { shopOptions ->
            if (binding?.shimmerView?.visibility == View.VISIBLE) {
                presenter?.getShop(
                    shopOptions = shopOptions,
                    shouldCheckForJalnetec = true,
                    updateShopOptions = false
                )
            }
        } ?: goBack()
    }

    /**
     * Shown only while this screen is on top, and only when both the stored cart timestamp and the
     * items are present. Dismissing with ACCEPT resumes the stored cart; every other dismiss
     * action tells the presenter not to resume it.
     */
    override fun showStoredCartItemsBottomSheet(
        storedCart: StoredCart?,
        cartItems: StoredCartItemsBottomSheet.CartItems?
    ) {
        if (!isShopProfileTheTopFragment()) return

        val storedCartItemsBottomSheet =
            StoredCartItemsBottomSheet.newInstance(storedCart?.timestamp ?: return, cartItems ?: return)

        storedCartItemsBottomSheet.setBottomSheetListener(object : BottomSheetFragment.BottomSheetListener {
            override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
                if (bottomSheetDismissState == BottomSheetAction.ACCEPT) {
                    presenter?.onStoredCartResume(storedCart, true)
                } else {
                    presenter?.onStoredCartResume(storedCart, false)
                }
            }
        })

        storedCartItemsBottomSheet.show(
            childFragmentManager,
            StoredCartItemsBottomSheet::class.java.simpleName
        )
    }

    /**
     * Shown only for a non-null offer and only while this screen is on top. Any earlier sheet is
     * dismissed, an AddressTrackingData event with the selected address and origin is posted, then
     * a new sheet is shown in the activity's manager. Accept and reject go to the presenter, and
     * the field is cleared on dismiss.
     */
    override fun showPendingJalnetec(jalnetec: OffersInfo?, distance: String?) {
        jalnetec ?: return

        if (!isShopProfileTheTopFragment()) return

        activity?.supportFragmentManager?.let { fm ->

            jalnetecConfirmationBottomSheet?.dismiss()

            EventBus.getDefault().post(
                    AddressTrackingData(
                            jalnetec,
                            CartManager.getInstance().selectedAddress,
                            shopOptions?.eventOrigin,
                            "shop_details"
                    )
            )

            val sheet = JalnetecConfirmationBottomSheet.newInstance(jalnetec, distance)
            sheet.setRejectJalnetecListener(object : JalnetecConfirmationListener {
                override fun onJalnetecAccepted() {
                    presenter?.onAcceptJalnetec(shopOptions)
                }

                override fun onJalnetecConfirmationDismiss() {
                    this@RestaurantFragment.jalnetecConfirmationBottomSheet = null
                }

                override fun onJalnetecReject() {
                    presenter?.onRejectJalnetec(shopOptions)
                }
            })
            jalnetecConfirmationBottomSheet = sheet
            sheet.show(fm, JalnetecConfirmationBottomSheet::class.java.simpleName)
        }

    }

    /**
     * Wires the toolbar controls. Both search buttons send the same VIEW_SEARCH action to the
     * presenter. The dmart buttons first post a navigation event with their label, then open the
     * categories screen or select the OFFERS or REORDER category.
     */
    private fun initListeners() {

        initBackPressListeners()

        binding?.toolbarView?.toolbarInfoBtn?.singleClick {
            val sheet = ShopInfoSelectionBottomSheet.newInstance()
            sheet.show(childFragmentManager, sheet.tag)
        }
        binding?.toolbarView?.addFavoriteLottie?.singleClick {
            presenter?.toggleToFavourite()
        }
        binding?.topBarView?.searchButtonTopBarView?.singleClick {
            presenter?.onShopHeaderAction(ShopHeaderViewHolder.ShopHeaderViewType.VIEW_SEARCH)
        }

        binding?.toolbarSearch?.singleClick {
            presenter?.onShopHeaderAction(ShopHeaderViewHolder.ShopHeaderViewType.VIEW_SEARCH)
        }

        binding?.toolbarDmart?.dmartButtonCategories?.singleClick {
            postCategoriesNavigationClickedEvent("categories")
            showCategories()
        }

        binding?.toolbarDmart?.dmartButtonOffers?.singleClick {
            postCategoriesNavigationClickedEvent("offers")
            // The -1 position is ignored: onCategorySelected passes only the category code to the
            // presenter.
            onCategorySelected(CategoryType.OFFERS, -1)
        }

        binding?.toolbarDmart?.dmartButtonReorder?.singleClick {
            postCategoriesNavigationClickedEvent("order_again")
            onCategorySelected(CategoryType.REORDER, -1)
        }

        // Bottom panel actions go to the host (cart), to the presenter (delivery tiers, small
        // order fee) or to activity extensions (Jalnetec info, other stores).
        binding?.bottomPanelView?.setCallback(object :
                RestaurantBottomPanelView.Callback {
            override fun onCartClicked() {
                callbacks?.onCartClicked()
            }

            override fun onDeliveryTiersCostsClicked() {
                presenter?.getDeliveryTiers()
            }

            override fun onJalnetecViewClicked() {
                (activity as? BaseActivity)?.showJalnetecInfoBottomSheet()
            }

            override fun onSeeOtherStoresClicked(restaurantBottomPanelMapModel: RestaurantAvailabilityState) {
                this@RestaurantFragment.handleRestaurantBottomPanelMoreClick(restaurantBottomPanelMapModel, true)
            }

            override fun onSmallOrderFeeInfoClicked() {
                presenter?.onSmallOrderFeeInfoClicked()
            }

            // The add-more action has no effect on this screen.
            override fun onAddMoreClicked() = Unit
        })
    }

    /**
     * Fetched from the delegate on every access; null before the delegate is set up or when the
     * list's adapter is not a RestaurantAdapter.
     */
    private val adapter get() = componentsDelegate.getAdapter(binding?.menuList) as? RestaurantAdapter

    /**
     * Turns the top-bar title into a category picker. It receives the categories shown as tabs,
     * including the synthetic reorder category when recent orders exist. The title text is
     * replaced with the cuisines string, overwriting the shop title that setupMenu set just
     * before.
     */
    private fun initToolbar(categories: List<CategoryModel>) {

        val shopProfileCategories = categories.map { category ->
            ShopProfileMapper.transformToShopProfileCategory(category, false)
        }

        binding?.topBarView?.apply {

            toolbarArrowImageView.apply {
                visible(true)
                singleClick {
                    openCategoriesNavigationBottomSheet(shopProfileCategories)
                }
            }

            tobBarTitleView.apply {
                text = getString(R.string.restaurant_cuisines)
                singleClick {
                    openCategoriesNavigationBottomSheet(shopProfileCategories)
                }
            }
        }
    }

    /**
     * Shows the category navigation sheet in the child fragment manager; CategoryNavigationBinder
     * is given the same categories and this fragment to handle selections.
     */
    private fun openCategoriesNavigationBottomSheet(categories: List<ProductCategory>) {
        val productCategoriesNavigationBottomSheet = ProductCategoriesNavigationBottomSheet.newInstance(
            categories.toMutableList(),
            getString(R.string.groceries_categories_title),
            false,
            true
        )
        productCategoriesNavigationBottomSheet.setProductCategoriesNavigationListener(
            CategoryNavigationBinder(categories, this)
        )

        productCategoriesNavigationBottomSheet.show(
            childFragmentManager,
            productCategoriesNavigationBottomSheet.tag
        )
    }

    private fun handleReorder() {
        presenter?.init(shopOptions?.isOpenCart ?: false, shopOptions?.languageChanged ?: false)
    }

    /**
     * Chain hubs report "shop_chain_hub", every other shop "shop_details"; the value also ends up
     * in the video tracking parameters.
     */
    override fun getScreenType(): String =
        if (shopOptions?.isChainModel == true) "shop_chain_hub" else "shop_details"

    /**
     * Leaving goes through the activity's back handling, so it follows the same path as the system
     * back button.
     */
    protected fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Turns off change animations so in-place updates such as the header payload in
     * showHeaderComponents do not cross-fade.
     */
    private fun removeSupportAnimations() {
        (binding?.menuList?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * The delegate creates the RestaurantAdapter on the menu list with this fragment as both view
     * and adapter callbacks and the presenter as command overrider. The layoutManager is read
     * afterwards so it reflects what the delegate installed.
     */
    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            viewCallbacks = this,
            commandOverrider = presenter,
            recyclerView = binding?.menuList,
            ownerTag = null,
            adapterClass = RestaurantAdapter::class.java,
            adapterCallbacks = this
        )
        layoutManager = binding?.menuList?.layoutManager as? LinearLayoutManager
    }

    /**
     * A single command is wrapped with a null tag and run through the base command handling.
     */
    override fun executeCommand(command: Command) {
        executeCommands(CommandsContextWrapper(null, listOf(command)))
    }

    /**
     * The favourite button is not clickable while its animation plays and becomes clickable again
     * when the animation ends; the Lottie asset is set last, after the listener is attached.
     */
    private fun setupFavoriteAnimation() {
        binding?.toolbarView?.addFavoriteLottie?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding?.toolbarView?.addFavoriteLottie?.isClickable = true
            }

            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) {
                binding?.toolbarView?.addFavoriteLottie?.isClickable = false
            }
        })
        binding?.toolbarView?.addFavoriteLottie?.setAnimation(LottieAssets.FAVORITE_ADD_LOTTIE)
    }

    override fun onCartItemSelected(cartProduct: CartProduct?) {

    }

    /**
     * A missing description is shown as an empty string; the sheet uses the activity's manager,
     * and nothing is shown without an activity.
     */
    override fun onCategoryInfoSelected(category: CategoryModel) {
        CategoryInfoBottomSheet().newInstance(category.name, category.description ?: "")
            .show(activity?.supportFragmentManager ?: return, "info")
    }

    /**
     * Stores the category code so the next setupMenu selects that tab, then runs the category's
     * consent click commands through the activity's command invoker.
     */
    override fun onConsentCategorySelected(category: CategoryModel) {
        tabToSelect = category.code
        (activity as? BaseMvpActivity)?.commandInvoker?.executeCommands(
            CommandsContextWrapper(tag, category.consent?.events?.click)
        )
    }

    /**
     * Video players come from the shared pool and are returned to it by id.
     */
    override fun onMediaPlayerRequest(): MediaPlayerPool.PooledPlayer? {
        return mediaPlayerProvider.requestPlayer()
    }

    override fun onMediaPlayerClear(id: String) {
        mediaPlayerProvider.freePlayer(id)
    }

    /**
     * Menu item taps open the product through the host without a reminder.
     */
    override fun onMenuItemSelected(
        item: Product
    ) {
        callbacks?.onProductClicked(item, null)
    }

    /**
     * Uses the same filters as setupMenu's unavailable count: products in shortage and unavailable
     * offers, both without a consent requirement. The sheet opens only if at least one such item
     * exists.
     */
    override fun onUnavailableItemSelected(category: CategoryModel) {
        val products =
            category.products.filter { !it.requiresConsent && it.isInShortage }
        val offers =
            category.offers.filter { !it.requiresConsent && !it.isAvailable }

        if (products.isNotEmpty() || offers.isNotEmpty()) {
            UnavailableItemsBottomSheet.newInstance(products, offers)
                .show(childFragmentManager, "unavailable_products")
        }
    }

    /**
     * Opens the reorder drawer for the order id on the host BaseActivity's back stack.
     */
    override fun onPreviousOrderSelected(userOrder: UserOrder) {
        (activity as? BaseActivity)?.openFragment(
            ReorderDrawerFragment.newInstance(userOrder.id),
            true
        )
    }

    /**
     * Shop info, ratings and share taps are all decided by the presenter, which calls back into
     * the matching view methods here.
     */
    override fun onShopInfoClicked() {
        presenter?.onShopDetailsClicked()
    }

    override fun onShopRatingsClicked() {
        presenter?.onShopRatingsClicked()
    }

    override fun onShopShareClicked() {
        presenter?.onShareShopClicked()
    }

    /**
     * The delegate is handed to the base class once the view exists, before onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        super.onCreateView(inflater, container, savedInstanceState).also {
            setComponentsDelegateInternal(componentsDelegate)
        }

    /**
     * Explore paths open the explore screen with their parent code; plain category paths open the
     * category list. Any exception while opening is logged with the path code and not rethrown.
     */
    override fun openGridCategoryPath(path: CategoryPath?) {
        path ?: return
        try {
            when (path) {
                is CategoryPath.Explore -> {
                    val parentCode = path.parentCode
                    openExploreCategoryFragment(
                        path.code,
                        parentCode,
                        TransitionType.EXIT_ONLY
                    )
                }

                is CategoryPath.Category -> {
                    openCategoryListFragment(
                        path.code,
                        TransitionType.EXIT_ONLY
                    )
                }
            }
        } catch (e: Exception) {
            Logger.logError(e, "Could not open path: ${path.code}")
        }
    }

    /**
     * Only the category code reaches the presenter; the position argument is not used.
     */
    override fun onCategorySelected(category: CategoryModel, categoryPosition: Int) {
        presenter?.handleCategorySelected(category.code)
    }

    /**
     * Opens the help center with the order id under the ORDER_ID query key; a null id becomes an
     * empty string.
     */
    private fun onContactLiveChatClicked(orderId: Long? = null) {
        context?.let {
            val params = mapOf(Destination.HelpCenter.QueryKey.ORDER_ID.value to (orderId?.toString()
                ?: ""))
            val intent = Intent(it, HelpCenterActivity::class.java)
            intent.putExtras(params.toBundle())
            it.startActivity(intent)
        }
    }

    /**
     * Nothing is shown for a null order; the help-center callback opens live chat for the order id
     * the sheet reports.
     */
    override fun openDuplicateOrderBottomSheet(order: UserOrder?) {
        val sheet = DuplicateOrderBottomSheet.newInstance(order ?: return, "shop_details")
        sheet.setCallBacks(object : DuplicateOrderBottomSheet.Callbacks {
            override fun onContactHelpCenterClicked(orderId: Long?) {
                onContactLiveChatClicked(orderId)
            }
        })
        activity?.supportFragmentManager?.let {
            sheet.show(it, DuplicateOrderBottomSheet::class.simpleName)
        }
    }

    /**
     * Reports the tab's visible title and its index, both read from the tab itself.
     */
    private fun triggerCategoryClickedEvent(tab: TabLayout.Tab) {
        presenter?.onCategoryClicked(getCategoryName(tab), tab.position)
    }

    /**
     * Each tab's custom view must be a FrameLayout with a TextView as its first child; tabs that
     * don't match are skipped. The selected tab gets the bold style and the theme tab colour, and
     * the others get the secondary style.
     */
    private fun updateTabFont(selectedPosition: Int) {
        val tabCount = binding?.tabLayout?.tabCount ?: 0
        for (index in 0 until tabCount) {
            val tabContainer = binding?.tabLayout?.getTabAt(index)?.customView as? FrameLayout ?: continue
            val textView = tabContainer.getChildAt(0) as? TextView ?: continue
            if (index == selectedPosition) {
                context?.let {
                    textView.setTextAppearance(it, R.style.Text_Medium_Bold)
                    textView.setTextColor(ThemeHelper.getThemeColor(it, R.attr.colorTabText))
                }
                textView.isSelected = true
            } else {
                context?.let {
                    textView.setTextAppearance(it, R.style.Text_Medium_Secondary)
                }
                textView.isSelected = false
            }
        }
    }

    /**
     * Sets tabToSelect around the selection so scrollToPosition jumps even when the list is at the
     * top. An unknown slug gives index -1, for which getTabAt returns null, so nothing happens. An
     * already selected tab triggers onTabReselected, which also scrolls.
     */
    fun scrollToCategory(categorySlug: String) {
        tabToSelect = categorySlug
        binding?.tabLayout?.let {
            val correctPairIndex = menuCategoryTabPairs.indexOfFirst { (_, code) -> code == categorySlug }
            it.getTabAt(correctPairIndex)?.select()
        }
        tabToSelect = null
    }

    /**
     * Reads the title from the tab's custom view; null when the view or text is missing.
     */
    private fun getCategoryName(tab: TabLayout.Tab): String? {
        val textView = tab.customView?.findViewById<TextView>(R.id.tabLayoutItemView)
        return textView?.text?.toString()
    }

    /**
     * Rebuilds the whole list from scratch. The row order is: header, header components, search
     * bar, then either tabbed menu sections or category rows, then bottom components, and finally
     * the allergens row. It also sets up toolbars, tabs, status bar colour and the scroll listener
     * for the shop type.
     */
    override fun setupMenu(
        shopInfo: DomainShopInfo,
        recentOrdersList: List<UserOrder>,
        menuCategories: List<CategoryModel>,
        headerComponents: List<ComponentDataModel>,
        bottomComponents: List<ComponentDataModel>,
        tabToSelect: String?
    ) {

        // Only the LIST view type gets tabbed menu sections; every other type uses category rows.
        val shopType = if (shopInfo.view.type == ShopViewType.LIST) ShopType.RESTAURANT else ShopType.GROCERY_OR_STORE

        shopViewTypeParams =
                ShopViewTypeParams(shouldShowShopHeaderImage = shopInfo.view.typeOfHeader == DisplaySize.LARGE, shopType = shopType)

        binding?.topBarView?.tobBarTitleView?.text = shopInfo.title
        binding?.toolbarView?.shopNameTextView?.text = shopInfo.title

        // The status bar text turns white only while the compact top bar is not shown and the back
        // stack is empty.
        if (binding?.topBarViewContainer?.tag != ToolbarVisibility.TOOLBAR_VISIBLE.value && activity?.supportFragmentManager?.backStackEntryCount == 0) {
            setWhiteStatusBarTextColor()
        }

        // Transport method and delivery methods start as null; showHeaderComponents compares
        // against these values later and fills them in with a payload update.
        val headerModel = ShopProfileHeaderView.DataModel(
                isOpen = shopInfo.isOpen,
                deliveryCostAmount = shopInfo.initialDeliveryCost.amount,
                deliveryCostIsFinal = !shopInfo.initialDeliveryCost.hasTiers,
                ratingAverage = shopInfo.ratings.average,
                cover = shopInfo.images.cover.orEmpty(),
                coverBlurHash = shopInfo.images.coverBlurHash,
                logo = shopInfo.images.logo.orEmpty(),
                logoBlurHash = shopInfo.images.logoBlurHash,
                shopName = shopInfo.title.orEmpty(),
                minimumOrder = shopInfo.minimumOrder,
                minimumOrderIsFinal = !shopInfo.hasMinimumOrderTiers,
                view = shopInfo.view.type,
                isCoverImageVisible = shopViewTypeParams.shouldShowShopHeaderImage,
                statusbarHeight = getStatusBarHeight(),
                headerType = shopInfo.view.typeOfHeader,
                isNew = shopInfo.isNew,
                isRedSelection = shopInfo.isRedSelection(),
                selectedTransportMethod = null,
                deliveryMethods = null,
                shouldShowBottomDivider = headerComponents.firstOrNull() is ShopHeaderRubiesView.DataModel,
                media = shopInfo.domainMedia,
                videoPlayerTrackingParams = buildVideoTrackingParams(shopInfo)
        )

        // Cleared so repeated setupMenu calls do not stack old rows.
        entries.clear()

        entries += headerModel to null

        entries.addAll(headerComponents.map { component -> component to null })

        // The search bar row marks the threshold the non-restaurant scroll logic uses for the
        // overlay toolbars.
        entries += SearchBarView.SearchBarDataModel(
                "search_bar", null, null, null, null, resources.getString(R.string.search)
        ) to null

        // The list gets the bounce effect only when the shop has no media.
        if (shopInfo.domainMedia == null) {
            binding?.menuList?.addBounce()
        }

        // The remote DMart UI variant applies only to chains whose slug is in the configured list;
        // every other shop uses CONTROL.
        dmartToolbarVariation = if (RemoteConfigFlags.getInstance().getDMartChainSlugs().contains(shopInfo.chain.slug)) {
            RemoteConfigFlags.getInstance().getDmartUI()
        } else {
            RemoteConfigFlags.DmartUi.CONTROL
        }

        setupOverlayToolbar()

        // For a small header, a wide logo replaces the shop name in both toolbars when one exists;
        // otherwise the name text stays visible in the shop toolbar.
        if (shopInfo.view.typeOfHeader == DisplaySize.SMALL) {
            if (!shopInfo.images.logoWide.isNullOrEmpty()) {
                binding?.toolbarView?.apply {
                    shopLogoImageView.visibility = View.VISIBLE
                    shopLogoImageView.loadRectImage(shopInfo.images.logoWide)
                    shopNameTextView.visibility = View.GONE
                }

                binding?.topBarView?.apply {
                    shopLogoImageViewToolbar.visibility = View.VISIBLE
                    shopLogoImageViewToolbar.loadRectImage(shopInfo.images.logoWide)
                    tobBarTitleView.visibility = View.GONE
                }
            } else {
                binding?.toolbarView?.shopNameTextView?.visibility = View.VISIBLE
            }
        }

        if (shopViewTypeParams.shopType == ShopType.RESTAURANT) {

            // Replaced rather than cleared, so tabs and entries are rebuilt together.
            menuCategoryTabPairs = mutableListOf()

            // The old helper is detached before the new one attaches, so a single touch helper is
            // left on the list.
            val callback = ReorderTouchCallback(this)
            reorderItemTouchHelper?.attachToRecyclerView(null)
            reorderItemTouchHelper = ItemTouchHelper(callback).also { it.attachToRecyclerView(binding?.menuList) }

            val categoriesForReorderTouchHelper = mutableListOf<CategoryModel>()

            // Recent orders get a synthetic category with REORDER_CATEGORY_CODE, which becomes the
            // first tab and the first section.
            if (recentOrdersList.size > 0) {
                val reorderCategory = CategoryModel(getString(R.string.reorder_title), REORDER_CATEGORY_CODE)
                menuCategoryTabPairs.add(Pair(reorderCategory.name, reorderCategory.code))
                entries += PreviousOrdersViewHolder.PreviousOrdersDataModel(orders = recentOrdersList) to reorderCategory.code
                categoriesForReorderTouchHelper.add(reorderCategory)
            }

            // Read once, so all offer and product rows of this build share the same quick-add
            // setting.
            val isQuickAddEnabled = CartManager.getInstance().isQuickAddEnabled

            menuCategories.forEach { category ->

                // Categories without products are only shown when they carry offers and the shop has offers
                if (category.products.isEmpty()) {
                    // Example: a category with no products and two offers is kept only when the
                    // shop being viewed has offers; with no offers either, it is dropped.
                    if (category.offers.isEmpty()) {
                        return@forEach
                    }
                    val viewingShop = CartManager.getInstance().viewingShop
                    if (viewingShop?.hasOffers() != true) {
                        return@forEach
                    }
                }

                // Every kept category is listed in the toolbar category picker and gets its own
                // tab.
                categoriesForReorderTouchHelper.add(category)

                menuCategoryTabPairs.add(Pair(category.name, category.code))

                // The header goes first in each section, which is what scrollToPosition relies on
                // when it takes the first row with the code.
                entries += CategoryHeaderViewHolder.HeaderDataModel(category = category) to category.code

                val viewingShop = CartManager.getInstance().viewingShop
                // Offers are listed only when the viewed shop has offers, and only those that are
                // available and need no consent.
                if (viewingShop?.hasOffers() == true) {
                    val validOffers = category.offers.filter { !it.requiresConsent && it.isAvailable }.map {
                        MenuItem.OfferItem(it, isQuickAddEnabled)
                    }

                    validOffers.forEach {
                        entries += MenuItemView.DataModel(item = it) to category.code
                    }
                }

                // Products are listed only when they need no consent and are not in shortage.
                val validProductItems = category.products.filter { !it.requiresConsent && !it.isInShortage }.map {
                    MenuItem.ProductItem(it, isQuickAddEnabled)
                }

                validProductItems.forEach {
                    entries += MenuItemView.DataModel(item = it) to category.code
                }

                // Counts hidden items regardless of whether offers are listed. Example: products
                // [ok, shortage] and offers [unavailable, unavailable with consent] give 1 + 1 =
                // 2.
                val unavailableItemsCount =
                        category.products.count { !it.requiresConsent && it.isInShortage } + category.offers.filter { !it.requiresConsent && !it.isAvailable }.size


                // A single summary row per category, opened through onUnavailableItemSelected.
                if (unavailableItemsCount > 0) {
                    entries += UnavailableItemsViewHolder.UnavailableItemsItem(category = category, size = unavailableItemsCount) to category.code
                }
            }

            entries.addAll(bottomComponents.map { component -> component to null })

            binding?.menuList?.addOnScrollListener(scrollListener)

            // The selection listener is attached before tabs are added, and adding the first tab
            // to an emptied TabLayout selects it, which runs tabSelectListener.
            binding?.tabLayout?.apply {
                visibility = View.VISIBLE
                addOnTabSelectedListener(tabSelectListener)
                removeAllTabs()
            }

            menuCategoryTabPairs.forEach {
                val tab = createCategoryTab(it.first, it.second)
                tab?.let { binding?.tabLayout?.addTab(it) }
            }

            // A tab passed in here takes precedence over one stored earlier; a null argument keeps
            // the stored value.
            tabToSelect?.let { this.tabToSelect = it }

            val pendingTab = this.tabToSelect
            val menuTabLayout = binding?.tabLayout
            // The selection is posted so it runs after the new tabs are in place; tabToSelect is
            // cleared only after the selection has used it. Without a pending tab, the tabs and
            // the list scroll back to the start and the shop toolbar fades in.
            if (pendingTab != null && menuTabLayout != null) {
                menuTabLayout.post {
                    val selectTabIndex =
                        menuCategoryTabPairs.indexOfFirst { it.second == pendingTab }
                    menuTabLayout.getTabAt(selectTabIndex)?.select()
                    this.tabToSelect = null
                }
            } else {

                binding?.apply {
                    tabLayout.smoothScrollTo(0, 0)
                    menuList.smoothScrollToPosition(0)
                    toolbarView.root.animate()?.setDuration(500L)?.alpha(1f)?.start()
                }
            }

            // The picker gets exactly the categories that received tabs.
            initToolbar(categoriesForReorderTouchHelper)
        } else {

            // Other shops have no tabs, so entries carry null codes here and the tab-sync branch
            // of onScrolled is not used.
            binding?.tabLayout?.visibility = View.GONE

            val numberOfColumns = shopInfo.view.numberOfColumns

            if (recentOrdersList.size > 0) {
                entries += PreviousOrdersViewHolder.PreviousOrdersDataModel(orders = recentOrdersList) to null
            }

            // With more than one column, VARIATION_B gets a shop actions row plus a single
            // categories row that leaves out the REORDER and OFFERS codes, and the presenter
            // reports that navigation loaded.
            if (numberOfColumns > 1) {
                if (dmartToolbarVariation == RemoteConfigFlags.DmartUi.VARIATION_B) {

                    presenter?.postCategoriesNavigationLoadedEvent()

                    entries += ShopActionsViewHolder.ShopActionsModel() to null
                    entries += CategoriesViewHolder.DataModel(categories = menuCategories.filter { it.code != ReorderConstants.REORDER && it.code != ReorderConstants.OFFERS }) to null
                } else {

                    // One grid row per chunk; for example 7 categories in 3 columns give rows of
                    // 3, 3 and 1.
                    var chunkedCategories = menuCategories.chunked(numberOfColumns) { chunk -> chunk.toList() }

                    if (dmartToolbarVariation == RemoteConfigFlags.DmartUi.VARIATION_A) {
                        // VARIATION_A shows at most 3 rows. When there are more categories than
                        // fit in those rows, a See all row is added below them.
                        chunkedCategories = chunkedCategories.take(3)
                    }

                    // Each row knows its index and the total number of rows. Example: 10
                    // categories in 3 columns give 4 rows; VARIATION_A keeps 3, so
                    // categoryRowsCount is 3.
                    chunkedCategories.forEachIndexed { index, categoriesChunk ->
                        entries += CategoryGridViewHolder.CategoryGridModel(items = categoriesChunk, verticalPosition = index, categoryRowsCount = chunkedCategories.size) to null
                    }

                    // "See all" appears only when some categories were cut: 10 > 3 × 3 adds it,
                    // while exactly 9 does not.
                    if (dmartToolbarVariation == RemoteConfigFlags.DmartUi.VARIATION_A && menuCategories.size > numberOfColumns * 3) {
                        entries += ShowAllCategoriesViewHolder.CategoriesItemModel() to null
                    }
                }

            } else {

                // A single column lists one row per category.
                menuCategories.forEach { category ->

                    entries += MenuCategoryViewHolder.CategoryDataModel(category = category) to null
                }
            }

            entries.addAll(bottomComponents.map { component -> component to null })

            // The list scrolls to the top and the extension's animation removal is applied to it.
            binding?.menuList?.let { menuList ->
                menuList.addOnScrollListener(scrollListener)
                menuList.smoothScrollToPosition(0)
                menuList.removeSupportAnimations()
            }

            // Without a header image the status bar keeps the default text colour from the start.
            if (!shopViewTypeParams.shouldShowShopHeaderImage) {
                setDefaultStatusBarTextColor()
            }

            binding?.toolbarView?.root?.animate()?.setDuration(500L)?.alpha(1f)?.start()
        }
        // Allergens are always the last row, for both shop types.
        entries += RestaurantAllergensViewHolder.DataModel() to null

        // Ends the load trace on success; onLoadShopError ends the same trace on failure.
        FirebaseTraceManager.endTrace(CustomTraces.TraceName.ACTION_TO_SHOP_PROFILE_LOADED)
        // Only the models go to the adapter; the codes stay in entries for tab mapping.
        componentsDelegate.setComponents(entries.map { it.first })
    }

    /**
     * Returns null when the shop has no media, so the header carries tracking parameters only when
     * there is a video.
     */
    private fun buildVideoTrackingParams(shop: DomainShopInfo): VideoPlaybackActivity.VideoTrackingParams? {
        if (shop.domainMedia == null) return null
        return VideoPlaybackActivity.VideoTrackingParams(
            shop.id,
            shop.title,
            shop.chain.slug,
            shop.chain.name,
            shop.view.type.value,
            shop.topCategory,
            getScreenType()
        )
    }

    /**
     * The tab's tag holds the category code, which scrollToPosition reads back as a String to find
     * the section.
     */
    private fun createCategoryTab(
        categoryName: String,
        categoryCode: Any?
    ): TabLayout.Tab? {
        return getTabView(categoryName)?.let { view ->
            binding?.tabLayout?.newTab()?.setTag(categoryCode)?.setCustomView(view)
        }
    }

    /**
     * Inflated with the tab layout as parent for layout parameters, but not attached to it; null
     * when there is no binding.
     */
    private fun getTabView(tabTitle: String): View? {
        val tabLayout = binding?.tabLayout ?: return null
        val view = LayoutInflater.from(context).inflate(R.layout.tab_item_view, tabLayout, false)
        view?.findViewById<TextView>(R.id.tabLayoutItemView)?.setTranslatableText(tabTitle)
        return view
    }

    /**
     * Reports the show-all event, then opens the category list with nothing preselected.
     */
    override fun showCategories() {
        presenter?.postShowAllCategoriesEvent()
        openFragment(CategoryListFragment.newInstance(null), true)
    }

    /**
     * Undoes showCustomLoading: shows the toolbar info and favourite buttons, hides the shimmer
     * and shows the content.
     */
    override fun dismissCustomLoading() {

        binding?.apply {

            toolbarView.apply {
                toolbarInfoBtn.visible(true)
                addFavoriteLottie.visible(true)
            }

            shimmerView.setVisibility(View.GONE, true)
            containerContent.visibility = View.VISIBLE

        }
    }

    /**
     * Shows the shimmer and hides the content and the toolbar buttons; top spacing is applied
     * again before the shimmer shows.
     */
    override fun showCustomLoading() {
        applyTopSpacing()
        binding?.apply {

            toolbarView.apply {
                toolbarInfoBtn.visible(false)
                addFavoriteLottie.visible(false)
            }

            shimmerView.setVisibility(View.VISIBLE, false)

            containerContent.visibility = View.GONE

        }
    }

    override fun showDeliveryMethodOptionsBottomSheet() {
        callbacks?.openDeliveryMethodBottomSheet()
    }

    override fun onOfferSelected(offer: Offer) {
        showOffer(offer, "shop_profile")
    }

    /**
     * A null information string shows nothing; the sheet goes to the activity's manager.
     */
    override fun showShopInformationBottomSheet(information: String?) {
        activity?.apply {
            InfoBottomSheet.newInstance(information ?: return).show(supportFragmentManager, null)
        }
    }

    override fun onRefreshShopAction() {
        callbacks?.onRefreshShopAction()
    }

    /**
     * The share text is the shop share URL string followed by the slug, sent through a system
     * chooser with slide animations.
     */
    override fun openShareShopDialog(shopSlug: String) {
        val sharedText = context?.getString(
                R.string.url_shop_share
        ) + shopSlug
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, sharedText)
        }
        val options = ActivityOptions.makeCustomAnimation(
                context,
                R.anim.slide_in_right,
                R.anim.slide_out_right
        )
        startActivity(Intent.createChooser(sendIntent, null), options.toBundle())
    }

    override fun showShopSearchFragment() {
        openFragment(CatalogSearchFragment.newInstance(shopOptions), true)
    }

    /**
     * Starts the shops list activity with an empty bundle; FLAG_ACTIVITY_CLEAR_TOP closes any
     * activities above an existing instance in the task.
     */
    override fun showShopsListFragment() {
        val bundle = Bundle(1)
        val intent = Intent(
            activity,
            ExploreShopsActivity::class.java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
    }

    /**
     * Needs a container holding a ButtonCartInfoView with the cart-info tag; without either
     * nothing is shown. The snackbar appears 300 ms later, anchored to that view.
     */
    override fun showSnackBar(
        snackText: String,
        snackType: SnackType,
        duration: Int,
        container: ViewGroup?,
        iconRes: Int?,
        actionRes: Int?,
        marginHorizontal: Int,
        marginBottom: Int
    ) {
        if (container == null) return
        val anchorTag = getString(R.string.tag_button_cart_info_view)
        val anchorView = container.findViewWithTag<ButtonCartInfoView>(anchorTag) ?: return
        container.postDelayed({
            container.showSnackBar(snackText, snackType, anchorView, iconRes, actionRes, marginHorizontal, marginBottom)
        }, 300L)
    }

    /**
     * Jumps straight to the end frame of the favourite animation without playing it, matching the
     * favourited state from the server.
     */
    override fun setFavoriteFromResponse() {
        binding?.toolbarView?.addFavoriteLottie?.let {
            it.progress = 1f
            it.contentDescription = getString(R.string.menu_favorite_remove)
        }
    }

    /**
     * Resets the animation to its first frame and switches the label back to the "add" wording.
     */
    override fun onRemovedToFavourite() {
        binding?.toolbarView?.addFavoriteLottie?.let {
            it.progress = 0f
            it.contentDescription = getString(R.string.menu_favorite_add)
        }
    }

    /**
     * Language taps go to the presenter, which calls delegateOnLanguageClicked to reach the
     * language delegate.
     */
    override fun onLanguageClicked() {
        presenter?.onLanguageClicked()
    }

    override fun delegateOnLanguageClicked() {
        languageDelegate.onLanguageClicked()
    }

    /**
     * A failed load ends the trace and leaves the screen.
     */
    override fun onLoadShopError() {
        FirebaseTraceManager.endTrace(CustomTraces.TraceName.ACTION_TO_SHOP_PROFILE_LOADED)
        activity?.onBackPressed()
    }

    override fun getFragmentActivity(): FragmentActivity? = activity

    override fun getAttachedFragment(): RestaurantFragment = this

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    override fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType) {
        presenter?.onShopHeaderAction(action)
    }

    override fun handleNotifications(notifications: List<DomainNotification>) {
        notificationDelegate.handleNotifications(notifications)
    }

    override fun showAllergens() {}

    /**
     * Unregistering here pairs with the register call in onViewCreated.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Each timer tick passes the remaining milliseconds to the bottom panel.
     */
    @Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        binding?.bottomPanelView?.handleUpdateJalnetecTimerState(
            JalnetecState.UpdateTimerState(
                event.millisLeft
            )
        )
    }

    /**
     * When cart validation finishes, the panel loading state is cleared, the panel is refreshed
     * without loading, and the header components are requested again.
     */
    override fun onCartValidationUpdateEvent() {
        binding?.bottomPanelView?.handleDismissCartLoadingState()
        presenter?.apply {
            refreshPanelView(false)
            getHeaderComponents()
        }

    }

    /**
     * The max-quantity alert text is built from the event itself.
     */
    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: MaxQuantityEvent) {
        binding?.bottomPanelView?.handleMaxQuantityAlertState(event.getSnackViewText())
    }

    /**
     * Starts the loading state in both the presenter's panel and the bottom view.
     */
    override fun onCartValidationShowLoading() {
        presenter?.refreshPanelView(true)
        binding?.bottomPanelView?.handleShowCartLoadingState()
    }

    /**
     * Clears callbacks before detaching, so late calls are ignored instead of reaching the old
     * host.
     */
    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * Each resume clears any leftover loading state, reloads the header components and asks the
     * presenter to validate the cart.
     */
    override fun onResume() {
        super.onResume()
        binding?.bottomPanelView?.handleDismissCartLoadingState()
        presenter?.getHeaderComponents()
        presenter?.validateCart()
    }

    override fun updatePanelMapModel(restaurantBottomPanelMapModel: RestaurantAvailabilityState) {
        binding?.bottomPanelView?.update(restaurantBottomPanelMapModel)
    }

    /**
     * Acts as a toggle, and only when the manager holds a Jalnetec with tiers: a visible sheet is
     * dismissed, otherwise a new sheet with the tiers and description is created and shown.
     */
    override fun onClickedJalnetecTiers() {
        if (JalnetecManager.getInstance().hasJalnetec() && JalnetecManager.getInstance().jalnetec.hasTiers()) {
            if (jalnetecInfoBottomSheet != null && jalnetecInfoBottomSheet?.isVisible == true) {
                jalnetecInfoBottomSheet?.dismiss()
            } else {
                jalnetecInfoBottomSheet = JalnetecInfoBottomSheet.newInstance(
                    JalnetecManager.getInstance().jalnetec.tiers,
                    getString(R.string.jalnetec_description)
                )
                jalnetecInfoBottomSheet?.show(childFragmentManager, jalnetecInfoBottomSheet?.tag)
            }
        }
    }

    /**
     * The host activity implements this; it repeats the ItemFlowableProvider methods so the
     * fragment can hand them through.
     */
    interface RestaurantCallbacks : ItemFlowableProvider {
        override fun getFlowable(cartItem: MenuItem, maxQuantity: Int): Flowable<MaxQuantityInfo>?
        fun onCartClicked()
        fun onOfferClicked(offer: Offer, trackingOrigin: String?)
        fun onOpenCart()
        fun onProductClicked(product: Product, reminder: Reminder?)
        fun onRefreshShopAction()
        fun openDeliveryMethodBottomSheet()
        override fun removeFlowable(cartItem: MenuItem, maxQuantity: Int)
    }

    companion object {

        /**
         * Bundle key for the ShopOptions parcel written by newInstance and read in onCreate.
         */
        const val ARG_OPTIONS: String = "arg_options"

        const val CHANGE_DELIVERY_METHOD_TOOLTIP_ID = "change_delivery_method_tooltip_id"

        const val COVER_HEIGHT_FALLBACK = 55

        /**
         * Shared by the reorder tab, its entries pairs and its category model, so the tab and the
         * section match.
         */
        const val REORDER_CATEGORY_CODE = "reorder"

        /**
         * The only way shown to pass ShopOptions; without this bundle, onCreate closes the screen.
         */
        fun newInstance(options: ShopOptions): RestaurantFragment {
            val bundle = Bundle(1).apply {
                putParcelable(ARG_OPTIONS, options)
            }
            return RestaurantFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Event type for onUpdateShopOffersVisibility; it is open, so subclass instances can be posted
     * too.
     */
    open class StabilityMarker
}
