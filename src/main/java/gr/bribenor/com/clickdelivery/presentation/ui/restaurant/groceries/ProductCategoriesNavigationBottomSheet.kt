/*
 * Shows a bottom sheet that lists product categories and reports the one the user picks.
 * newInstance packs the categories, title and two display flags into the fragment arguments. Those
 * arguments are read back in onViewCreated and, lazily, in isHalfScreen. When the view is created,
 * the categories list is filled and the sheet registers itself as the click listener. It also
 * posts analytics events to the default EventBus, chosen by whether the shop being viewed in
 * CartManager uses a GRID layout. A category tap closes the sheet and passes the category code to
 * the navigation listener, which must be set from outside.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries

import app.ui.binding.ProductCategoryNavigationBinding
import app.cart3.DomainShopInfo
import app.cart3.ShopViewType
import logging.Logger
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.categories.ProductCategoriesAdapter
import gr.bribenor.com.clickdelivery.tracker.CategoriesListLoadedEvent
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import gr.bribenor.com.clickdelivery.tracker.ShopCategoryEvent
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.utils.AppUtils
import category.ProductCategory
import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

class ProductCategoriesNavigationBottomSheet : BottomSheetFragment<ProductCategoryNavigationBinding>(),
    BottomSheetFragment.BottomSheetListener,
    ProductCategoriesAdapter.Listener {

    companion object {
        private const val ARGS_NAVIGATION_PARENT_CATEGORIES = "args_navigation_parent_category"
        private const val ARGS_IS_HALF_SCREEN = "args_is_half_screen"
        private const val ARGS_NAVIGATION_TITLE = "args_navigation_title"
        private const val ARGS_SHOW_CATEGORY_IMAGE = "args_show_category_image"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList takes that type.
         * ProductCategory must therefore be Parcelable.
         */
        fun newInstance(
            categories: List<ProductCategory>,
            navigationTitle: String,
            showCategoryImage: Boolean,
            isHalfScreen: Boolean
        ) = ProductCategoriesNavigationBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(
                    ARGS_NAVIGATION_PARENT_CATEGORIES,
                    ArrayList(categories)
                )
                putString(ARGS_NAVIGATION_TITLE, navigationTitle)
                putBoolean(ARGS_SHOW_CATEGORY_IMAGE, showCategoryImage)
                putBoolean(ARGS_IS_HALF_SCREEN, isHalfScreen)
            }
        }
    }

    interface ProductCategoriesNavigationListener {
        fun onProductCategoryNavigationChanged(code: String)
    }

    private var listener: ProductCategoriesNavigationListener? = null
    /**
     * Lazy, because the arguments are set after construction in newInstance. The value is false
     * when there are no arguments.
     */
    override val isHalfScreen: Boolean by lazy { arguments?.getBoolean(ARGS_IS_HALF_SCREEN) == true }

    override val shouldShowShadow: Boolean = true
    /**
     * 22 dp, converted to pixels once when the fragment is created.
     */
    override val paddingTop: Int = AppUtils.convertDpToPixel(22)

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        if (isFullScreen)
            // In full screen the title is turned off and 4 is passed as the second argument. In
            // half screen it is turned back on with the default.
            binding?.productCategoriesView?.enableTitle(false, 4)
        else
            binding?.productCategoriesView?.enableTitle(true)
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)

        // The shop state is read from the CartManager singleton and not from the arguments, so it
        // reflects the shop being viewed at that moment.
        val info = CartManager.getInstance().viewingShop?.info
        val view = info?.view
        val type = view?.type

        // The screen name sent depends on the layout: "categories_list" for GRID, and
        // "categories_navigation_drawer" for any other layout or when there is no shop info.
        if (type == ShopViewType.GRID) {
            EventBus.getDefault().post(ScreenLoadedEvent("categories_list"))
        } else {
            EventBus.getDefault().post(ScreenLoadedEvent("categories_navigation_drawer"))
        }
        // Missing arguments give an empty list, no images and an empty title, so the sheet still
        // shows.
        val categories = arguments?.getParcelableArrayList<ProductCategory>(ARGS_NAVIGATION_PARENT_CATEGORIES) ?: arrayListOf()
        val showCategoryImage = arguments?.getBoolean(ARGS_SHOW_CATEGORY_IMAGE) ?: false
        binding?.productCategoriesView?.run {
            setProductCategories(categories, showCategoryImage)
            enableTitle(true)
        }
        val title = arguments?.getString(ARGS_NAVIGATION_TITLE) ?: ""
        setToolbarTitle(title)

        // This event needs the shop's id, title and open state, so it is posted only when shop
        // info exists and the layout is GRID.
        if (info != null && type == ShopViewType.GRID) {
            EventBus.getDefault().post(
                CategoriesListLoadedEvent(
                    categories.size,
                    info.id,
                    info.title.orEmpty(),
                    info.isOpen
                )
            )
        }

        // Registered after the list is filled, so taps reach onProductCategorySelected and sheet
        // events reach this fragment.
        binding?.productCategoriesView?.setProductCategoriesListener(this)
        setBottomSheetListener(this)
    }

    override fun setBottomViewEndY(endY: Int) {

    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {

    }

    override fun onProductCategorySelected(category: ProductCategory, position: Int) {
        val info = CartManager.getInstance().viewingShop?.info
        // Analytics for taps are sent only for GRID shops. Both events get the same title,
        // position and shop info.
        if (CartManager.getInstance().viewingShop?.info?.view?.type == ShopViewType.GRID) {
            postCategoryClickedEvent(category.title, position, info)
            postCategoriesExploreClickedEvent(category.title, position, info)
        }
        Logger.d(category.title)
        // The sheet is dismissed before the listener is called. With no listener set, a tap only
        // closes the sheet.
        this.dismiss()
        listener?.onProductCategoryNavigationChanged(category.code)
    }

    override fun updateScrollBehavior(scrollEnabled: Boolean) {

    }

    override fun inflate(inflater: LayoutInflater): ProductCategoryNavigationBinding {
        return ProductCategoryNavigationBinding.inflate(inflater)
    }

    /**
     * When shop info is missing, empty strings and an id of 0 are sent. The event type
     * "categories_explore" and the "list" value are fixed.
     */
    private fun postCategoriesExploreClickedEvent(label: String, position: Int, shopInfo: DomainShopInfo?) {
        EventBus.getDefault().post(
            ShopCategoryEvent(
                "categories_explore",
                shopInfo?.title.orEmpty(),
                shopInfo?.vertical.orEmpty(),
                shopInfo?.id ?: 0,
                position,
                label,
                shopInfo?.shopState.orEmpty(),
                "list",
            )
        )
    }

    /**
     * Uses the same fallbacks for missing shop info, and always tags the event with
     * "categories_navigation_drawer", whatever the layout.
     */
    private fun postCategoryClickedEvent(label: String, position: Int, shopInfo: DomainShopInfo?) {
        EventBus.getDefault().post(
            CategoryClickedEvent(
                label,
                position,
                shopInfo?.id ?: 0,
                shopInfo?.title.orEmpty(),
                shopInfo?.vertical.orEmpty(),
                "categories_navigation_drawer"
            )
        )
    }

    /**
     * The listener is kept only in this field and is not stored in the arguments, so it has to be
     * set on each instance that should report selections.
     */
    fun setProductCategoriesNavigationListener(listener: ProductCategoriesNavigationListener) {
        this.listener = listener
    }
}
