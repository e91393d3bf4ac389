/*
 * Drives the groceries explore screen, which shows a category's subcategories as tabs above one
 * flat list of titles, consent notices, products, offers and tags. getCategoriesById is the entry
 * point and picks one of three ways to find the category: a JSON slug, a category id, or a root
 * lookup in the cached shop catalog. Each way ends in updateViewWithSubCategories or
 * updateWithCatalogBody, which hand the tabs to the view, post an analytics event and call
 * getSubCategoriesData to fetch and flatten the product list. The fields parentCategory,
 * initialCategoryId and categoryCode carry state between these calls and the navigation handlers.
 * observeCart relays cart validation states to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore

import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import categoryconstants.ReorderConstants
import org.greenrobot.eventbus.EventBus
import filter.Filter
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.ShopPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreLoadedEvent
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.search.model.MenuItem
import logging.Logger
import mapper.ShopProfileMapper
import app.cart3.CartValidationState
import app.cart3.CategoryModel
import offer.Offer
import org.json.JSONObject
import product.Product

/**
 * shopUseCase and cartUseCase are kept as properties for use here; notificationUseCase and
 * addressUseCase are only handed to ShopPresenter.
 */
class GroceriesExplorePresenter(
    val shopUseCase: ShopUseCase,
    val cartUseCase: CartUseCase,
    notificationUseCase: NotificationUseCase,
    addressUseCase: AddressUseCase,
) : ShopPresenter<ExploreView>(shopUseCase, notificationUseCase, cartUseCase, addressUseCase),
    ExploreCategoryPresenter {
    /**
     * Last non-null code given to getSubCategoriesData, reused when a later call passes no code
     * and no slug.
     */
    private var categoryCode: String? = null
    /**
     * Code of the category the screen was opened for; loadContent reloads it, and
     * handleNavigationCategorySelected ignores a selection equal to it.
     */
    private var initialCategoryId: String? = null
    /**
     * Category fetched by id; setting it to null makes the next id fetch re-render, because the
     * code check in getCategoriesById then always differs.
     */
    private var parentCategory: CategoryModel? = null
    /**
     * Kept so observeCart can drop its previous subscription; CompositeDisposable.remove also
     * disposes it, so only one cart observer is live.
     */
    private var cartDisposable: Disposable? = null

    override fun getParentCategory(): CategoryModel? = parentCategory

    /**
     * Read from the view on each access; an empty list when the view or its filters delegate is
     * absent.
     */
    private val cachedFilters: List<Filter>
        get() = view?.filtersDelegateViewCallbacks?.cachedFilters ?: emptyList()

    /**
     * Asks cartUseCase on each access, so every getCategories call reflects the current setting.
     */
    private val offersAreDisabled: Boolean
        get() = cartUseCase.offersAreDisabled()

    /**
     * Fetches the catalog for a category with the view's cached filters and flattens it into
     * adapter items; doOnSuccess passes the returned filters to the view before onSuccess builds
     * the list.
     */
    private fun getSubCategoriesData(categoryCode: String?, selectedIndex: Int, categorySlug: String?) {
        categoryCode?.let {
            this.categoryCode = it
        }
        // With neither a stored code nor a slug there is nothing to fetch, so the screen closes.
        if (this.categoryCode == null && categorySlug == null) {
            view?.goBack()
            return
        }

        // A stored code is sent only when no slug is given. Example: code null, stored "A", slug
        // "s" sends "" with slug "s"; code null, stored "A", slug null sends "A".
        shopUseCase.getCatalogWithSubCategories(
            categoryCode ?: this.categoryCode.takeIf { categorySlug == null } ?: "",
            this.cachedFilters,
            categorySlug,
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { (_, catalogModel) ->
                view?.filtersDelegateViewCallbacks?.onFiltersFetch(catalogModel.filters)
            }
            .subscribeBy(
                onError = {
                    view?.onCategoryError(null)
                },
                onSuccess = { (categoryId, catalogModel) ->
                    val list = mutableListOf<GroceriesProductListAdapter.ListItem>()
                    val tags = mutableSetOf<String>()
                    val subCategories = catalogModel.getCategories(offersAreDisabled)

                    subCategories.forEachIndexed { tabPosition, it ->
                        if (subCategories.size > 1) {
                            // Titles appear only when there are two or more subcategories;
                            // listPosition is the index the title takes. Example: title at 0,
                            // three products, then the next title at 4.
                            list.add(
                                GroceriesProductListAdapter.ListItem.TitleItem(it.name)
                                    .also { it.listPosition = list.size }
                                    .also { it.tabPosition = tabPosition }
                            )
                        }
                        // The consent item is added even though items that require consent are
                        // left out below.
                        it.consent?.let { consent ->
                            list.add(GroceriesProductListAdapter.ListItem.ConsentItem(consent).also { it.tabPosition = tabPosition })
                        }

                        // Quick-add state is read once per subcategory, and every item in that
                        // subcategory gets the same flag.
                        val position = CartManager.getInstance()
                        val quickAddEnabled = position.isQuickAddEnabled
                        it.items.forEach { item ->
                            when (item) {
                                is Product -> {
                                    if (!item.requiresConsent) {
                                        list.add(
                                            GroceriesProductListAdapter.ListItem.ProductItem(
                                                MenuItem.ProductItem(item, quickAddEnabled)
                                            ).also { it.tabPosition = tabPosition }
                                        )
                                    }
                                }
                                is Offer -> {
                                    // Offers are also dropped while offers are disabled; products
                                    // are not.
                                    if (!item.requiresConsent && !offersAreDisabled) {
                                        list.add(
                                            GroceriesProductListAdapter.ListItem.ProductItem(
                                                MenuItem.OfferItem(item, quickAddEnabled)
                                            ).also { it.tabPosition = tabPosition }
                                        )
                                    }
                                }
                            }
                        }
                        // A set, so a tag shared by several subcategories appears once.
                        tags.addAll(it.tags)
                    }


                    if (list.isNotEmpty()) {
                        // The tags row always comes last and is left out when nothing else was
                        // added.
                        list.add(GroceriesProductListAdapter.ListItem.TagsItem(tags.toList()))
                    }

                    view?.onCategoryEntries(list, selectedIndex)
                    view?.onCategoriesLoaded(subCategories, selectedIndex, categoryId)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Can be called many times, because getCategoriesById and updateWithCatalogBody call it on
     * every load; removing the old subscription first prevents duplicate view callbacks.
     */
    private fun observeCart() {
        cartDisposable?.let { compositeDisposable.remove(it) }
        cartDisposable = cartUseCase.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.e(it) },
                onNext = {
                    when (it) {
                        CartValidationState.LOADING -> view?.onCartValidationShowLoading()
                        // These three states all end validation, so the view refreshes; any other
                        // state is ignored.
                        CartValidationState.SUCCESS, CartValidationState.FAILED, CartValidationState.ERROR_PRODUCTS -> view?.onCartValidationUpdateEvent()
                        else -> Unit
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Works out how deep the category sits in the shop catalog for the analytics event; nothing is
     * sent when there is no viewing shop or it has no catalog. subcategories[selectedIndex] must
     * be in range.
     */
    private fun processCategoryLoadedEvent(
        selectedIndex: Int,
        categoryCode: String?,
        subcategories: List<CategoryModel>,
        parentCategoryName: String?,
        isTabClickedEvent: Boolean = false,
    ) {
        cartUseCase.viewingShop?.let { viewingShop ->
            viewingShop.catalog?.getCategories(offersAreDisabled)?.let {
                // Path size n gives levels (n-1, n), and an empty path gives (1, 1). Example: path
                // of 3 gives 2 and 3. If the path lookup fails, the event is still sent with
                // levels 0 and 0.
                shopUseCase.getCategoryPath(categoryCode.orEmpty(), it, offersAreDisabled)
                    .map { it.size }
                    .subscribeBy(onError = {
                        Logger.errorWithMessage(it, "Could not build category path for: $categoryCode")
                        sendCategoryLoadedEvent(
                            selectedIndex,
                            parentCategoryName,
                            categoryName = subcategories[selectedIndex].name,
                            levelFrom = 0,
                            levelTo = 0,
                            viewingShop.info.id,
                            viewingShop.info.title ?: "",
                            viewingShop.info.isOpen,
                            isTabClickedEvent,
                        )
                    },
                        onSuccess = {
                            val categoryLevel = if (it == 0) 1 else it - 1
                            val categoryNextLevel = if (it == 0) 1 else it
                            sendCategoryLoadedEvent(
                                selectedIndex,
                                parentCategoryName,
                                categoryName = subcategories[selectedIndex].name,
                                levelFrom = categoryLevel,
                                levelTo = categoryNextLevel,
                                viewingShop.info.id,
                                viewingShop.info.title ?: "",
                                viewingShop.info.isOpen,
                                isTabClickedEvent,
                            )
                        })
                    .addTo(compositeDisposable)
            }
        }
    }

    /**
     * Posts to the default EventBus. Filters are written as key:values. Example: brand with a,b
     * and type with x gives "brand:a, b, type:x".
     */
    private fun sendCategoryLoadedEvent(
        selectedIndex: Int,
        parentCategoryName: String?,
        categoryName: String?,
        levelFrom: Int,
        levelTo: Int,
        id: Long,
        title: String,
        isOpen: Boolean,
        isTabClickedEvent: Boolean,
    ) {
        EventBus.getDefault().post(
            CategoriesExploreLoadedEvent(
                selectedCategoryPosition = selectedIndex,
                parentCategoryName = parentCategoryName.orEmpty(),
                selectedCategoryName = categoryName.orEmpty(),
                parentCategoryLevel = levelFrom,
                selectedCategoryLevel = levelTo,
                shopId = id,
                shopName = title,
                shopOpen = isOpen,
                filters = cachedFilters.joinToString { "${it.key}:${it.selectedValues.joinToString()}" },
                isTabClickedEvent = isTabClickedEvent,
            )
        )
    }

    /**
     * selectedIndex is 0 when categoryCode is null and -1 when no tab matches; -1 still reaches
     * the view but skips the event. The list is fetched under the parent or initial code.
     */
    private fun updateViewWithSubCategories(list: List<CategoryModel>, categoryCode: String?, categoryName: String?) {
        // Get selected index
        val selectedIndex = categoryCode?.let { code ->
            list.indexOfFirst { it.code == code }
        } ?: 0
        var updatedCategoryCode = parentCategory?.code ?: initialCategoryId
        var updateCategoryName = categoryName

        // A single tab means the list holds the category itself, so its own code and name are used
        // instead of the parent's.
        if (list.size == 1) {
            updatedCategoryCode = categoryCode
            updateCategoryName = list[0].name
        }

        if (selectedIndex >= 0 && list.size > selectedIndex) {
            // Passed by position, categoryName goes into the parentCategoryName parameter of the
            // event.
            processCategoryLoadedEvent(
                selectedIndex,
                categoryCode ?: "",
                subcategories = list,
                categoryName ?: "",
            )
        }

        view?.onCategoriesLoaded(list, selectedIndex, updateCategoryName)

        getSubCategoriesData(updatedCategoryCode, selectedIndex, null)

        refreshPanelView(false)
    }

    /**
     * Used on the slug path. A null categoryModel gives empty tabs, and the product fetch is keyed
     * by the slug because the code is null.
     */
    private fun updateWithCatalogBody(categorySlug: String?, categoryModel: CategoryModel?, subCategoryCode: String?) {
        val list = (categoryModel?.getCategories(offersAreDisabled) ?: emptyList()).toMutableList()
        val selectedIndex = subCategoryCode?.let { code ->
            list.indexOfFirst { it.code == code }
        } ?: 0

        view?.onCategoriesLoaded(list, selectedIndex, null)
        getSubCategoriesData(null, selectedIndex, categorySlug)
        refreshPanelView(false)
        // The slug path returns before getCategoriesById reaches its own observeCart, so it is
        // started here.
        observeCart()
    }

    /**
     * Looks up initialCategoryId only among top-level catalog categories. A category with children
     * shows them as tabs; a leaf is shown as its own single tab.
     */
    private fun updateWithRootCategory(initialCategoryId: String?) {
        parentCategory = null
        this.initialCategoryId = initialCategoryId

        val categoryModel = shopUseCase.getShopProfileDataModel()?.shop?.catalog?.getCategories(offersAreDisabled)?.firstOrNull { it.code == initialCategoryId }
        if (categoryModel != null) {
            if (categoryModel.getCategories(offersAreDisabled).isNotEmpty()) {
                updateViewWithSubCategories(categoryModel.getCategories(offersAreDisabled), initialCategoryId, categoryModel.name)
            } else {
                updateViewWithSubCategories(listOf(categoryModel), initialCategoryId, categoryModel.name)
            }
        } else {
            // A missing reorder category shows an empty state instead of closing the screen.
            if(initialCategoryId == ReorderConstants.REORDER) {
                view?.showReorderEmptyState()
            } else {
                view?.goBack()
            }
        }
    }

    /**
     * The slug is a JSON object whose CATEGORY_SLUG field is read; text that is not a JSON object
     * makes the JSONObject constructor throw. A missing or empty field loads an empty catalog body
     * for the slug.
     */
    override fun getCategoriesById(categoryId: String?, subCategoryCode: String?, shouldShowExplore: Boolean, categorySlug: String?, isRefreshRequest: Boolean) {
        categorySlug?.let {
            val slug = JSONObject(it).optString(CATEGORY_SLUG).takeIf { slug -> slug.isNotEmpty() }
            if (slug == null) {
                updateWithCatalogBody(categorySlug, null, null)
            } else {
                shopUseCase.getCategoryForExplore(slug)
                    .subscribeBy(
                        onError = {
                            updateWithCatalogBody(categorySlug, null, null)
                        },
                        onSuccess = { categoryModel ->
                            updateWithCatalogBody(categorySlug, categoryModel, subCategoryCode)
                            if (isRefreshRequest) view?.onRefreshShopAction()
                        }
                    )
                    .addTo(compositeDisposable)
            }
            // Skips the observeCart call below, since updateWithCatalogBody already makes it.
            return
        }
        // Without an id, subCategoryCode is treated as a top-level category code.
        if (categoryId == null) {
            updateWithRootCategory(subCategoryCode)
        } else {
            shopUseCase.getCategoryForExplore(categoryId)
                .subscribeBy(
                    onError = {
                        view?.onCategoryError(null)
                    },
                    onSuccess = { categoryModel ->
                        if (parentCategory?.code != categoryModel.code) {
                            // Runs only when the fetched category differs from the current parent,
                            // so a repeated request for the same parent does not re-render but can
                            // still trigger the refresh callback.
                            initialCategoryId = categoryModel.code
                            parentCategory = categoryModel
                            var adjustedSubCategoryCode = subCategoryCode
                            // When the returned category lists the requested id among its
                            // children, that child becomes the selected tab. Example: id "milk"
                            // returning "dairy" that contains "milk" selects the "milk" tab.
                            if (categoryModel.getCategories(offersAreDisabled).any { it.code == categoryId }) {
                                adjustedSubCategoryCode = categoryId
                            }
                            // Explore mode shows every child as a tab; otherwise only the matching
                            // child is shown, and the screen closes if none matches.
                            if (categoryModel.shouldShowExplore(offersAreDisabled) || shouldShowExplore) {
                                updateViewWithSubCategories(categoryModel.getCategories(offersAreDisabled), adjustedSubCategoryCode, categoryModel.name)
                            } else {
                                val subCategory = categoryModel.getCategories(offersAreDisabled).firstOrNull { it.code == adjustedSubCategoryCode }
                                if (subCategory != null) {
                                    updateViewWithSubCategories(listOf(subCategory), adjustedSubCategoryCode, subCategory.name)
                                } else {
                                    view?.goBack()
                                }
                            }
                        }
                        if (isRefreshRequest) view?.onRefreshShopAction()
                    }
                )
                .addTo(compositeDisposable)
        }
        // Runs right after the fetch starts, before its result arrives.
        observeCart()
    }

    /**
     * The loading indicator shows on subscribe and is dismissed after success or error; the result
     * reaches the view as commands.
     */
    override fun getDeliveryTiers() {
        shopUseCase.getDeliveryTiersCostCommand(tag)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    Logger.errorWithMessage(it, "Could not get delivery tiers cost")
                },
                onSuccess = {
                    view?.executeCommands(it)
                },
            )
            .addTo(compositeDisposable)
    }

    /**
     * Offers the siblings of the current parent category, with the grandparent's name as the
     * title, and falls back to top-level categories with no title; an empty list is reported as an
     * error.
     */
    override fun getNavigationCategoriesById() {
        var parentList = emptyList<CategoryModel>()
        var parentCategoryName: String? = null
        parentCategory?.let { shopUseCase.getParentCategory(it.code) }?.let {
            parentList = it.getCategories(offersAreDisabled)
            parentCategoryName = it.name
        }
        val list = if (parentList.isNotEmpty()) {
            parentList
        } else {
            shopUseCase.getShopProfileDataModel()?.shop?.catalog?.getCategories(offersAreDisabled) ?: mutableListOf()
        }

        if (list.isNotEmpty()) {
            view?.showNavigationBottomSheet(
                ShopProfileMapper.transformToShopProfileCategories(list),
                parentCategoryName,
            )
        } else {
            view?.onCategoryError(null)
        }
    }

    override fun handleNavigationCategorySelected(categoryId: String) {
        // Selecting the category already shown does nothing.
        if (categoryId != parentCategory?.code && categoryId != initialCategoryId) {
            var shouldReturn = false
            // For a top-level category, the view navigates straight away. shouldReturn is true
            // only when the view call returned non-null, so a detached view falls through to the
            // remote lookup.
            shopUseCase.getShopProfileDataModel()?.shop?.catalog?.getCategories(offersAreDisabled)?.find { it.code == categoryId }?.let { category ->
                view?.popFragments(shouldPopCategoryList = true, shouldPopCurrentCategory = false)
                if (category.shouldOpenCategoryList(offersAreDisabled)) {
                    shouldReturn = view?.goToCategoryList(categoryId) != null
                } else {
                    shouldReturn = view?.goToExploreCategory(null, categoryId) != null
                }
            }
            if (!shouldReturn) {
                // For other categories, the category is fetched first. The current explore screen
                // is popped only when a parent exists that does not open as a list.
                shopUseCase.getCategoryForExplore(categoryId)
                    .subscribeBy(
                        onError = {
                            view?.onCategoryError(null)
                        },
                        onSuccess = { categoryModel ->
                            view?.popFragments(
                                shouldPopCategoryList = false,
                                shouldPopCurrentCategory = parentCategory != null && !parentCategory!!.shouldOpenCategoryList(offersAreDisabled),
                            )
                            if (categoryModel.shouldOpenCategoryList(offersAreDisabled)) {
                                view?.goToCategoryList(categoryId)
                            } else if (categoryModel.getCategories(offersAreDisabled).isEmpty()) {
                                val parentCategoryId = shopUseCase.getParentCategory(categoryId)?.code
                                view?.goToExploreCategory(parentCategoryId, categoryModel.code)
                            } else {
                                categoryModel.getCategories(offersAreDisabled).firstOrNull()?.code?.let {
                                    view?.goToExploreCategory(categoryModel.code, it)
                                }
                            }
                        }
                    )
                    .addTo(compositeDisposable)
            }
        }
    }

    /**
     * Clearing the parent lets the reload of initialCategoryId re-render instead of matching the
     * old parent.
     */
    override fun loadContent(isFirstPage: Boolean, isRefresh: Boolean, isForced: Boolean) {
        parentCategory = null
        view?.loadCategoryData(initialCategoryId, null)
    }

    /**
     * When the viewing shop changes, the same parent is reloaded; it is cleared first so that
     * getCategoriesById renders again.
     */
    override fun observeOnViewingShop() {
        cartUseCase.observeOnViewingShop()
            .subscribeBy(
                onError = Logger::e,
                onNext = {
                    val parentCategoryCode = parentCategory?.code
                    parentCategory = null

                    view?.loadCategoryData(parentCategoryCode, null)
                }
            ).addTo(compositeDisposable)
    }

    override fun onRefreshEvent() {
        view?.initCategoryData(true)
    }

    override fun onSmallOrderFeeInfoClicked() {
        view?.showSmallOrderFeeInfoBottomSheet(
            viewModel = SmallOrderFeeInfoBottomSheet.ViewModel(
                smallOrderFee = cartUseCase.getSmallOrderFee()
            )
        )
    }

    /**
     * index must be valid for categories; the parent name falls back to "" when there is no
     * parent.
     */
    override fun postCategoriesTabClickedEvent(index: Int, categories: List<CategoryModel>) {
        val categoryCode = categories[index].code
        processCategoryLoadedEvent(
            selectedIndex = index,
            categoryCode,
            subcategories = categories.toMutableList(),
            parentCategoryName = parentCategory?.name ?: "",
            isTabClickedEvent = true,
        )
    }

    override fun updateCartProduct(productItem: Product, compatibilityStamp: Int) {
        // The cart source label depends on the remote quick-add UI variant.
        val source = if (RemoteConfigFlags.instance.getQuickAddUi() == RemoteConfigFlags.QuickAddUi.CONTROL) "quick_add" else "quick_add_small_cta"
        val composedCartProduct = cartUseCase.buildCartProduct(productItem, compatibilityStamp, source)
        // The product is added and then cart validation starts; the outcome reaches the view
        // through the observeCart subscription.
        cartUseCase.addProductToCart(composedCartProduct, true)
        cartUseCase.validateCart(500, false)
    }

    companion object {
        /**
         * Key read from the slug JSON in getCategoriesById.
         */
        private const val CATEGORY_SLUG = "category_slug"
        private const val CATEGORY_BASE_LEVEL = 1
    }
}
