/*
 * Builds the shop profile that a shop screen shows, keeps the last one, and answers catalogue,
 * search, order, offer and favourite queries for that shop. The public getShop turns ShopOptions
 * into a request through getRestaurantRequest, then fetches shop info, catalogue and the user's
 * orders for the shop. When the view type is known these calls run in parallel; otherwise the
 * catalogue waits for the info. The private getShop stores the result in shopProfileDataModel and
 * makes it the cart's viewing shop. The cached product and offer lookups, the category searches,
 * getJalnetecState and toggleToFavourite read that stored profile, so they depend on getShop
 * having run first, while requests built by getCatalogRequest read cartUseCase.viewingShop
 * instead.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.shop

import app.action.CommandsContextWrapper
import app.action.InvokeComponentCommand
import app.cart3.CatalogModel
import app.cart3.CategoryModel
import app.cart3.DomainShopInfo
import app.cart3.Order
import app.cart3.RestaurantDataCache
import app.cart3.ShopAddress
import app.cart3.ShopViewType
import app.cart4.toRestaurantBottomPanelViewModel
import app.data.shop.ShopService
import mapper.toDomainModel
import app.domain.mapper.toDomainModel
import app.order.RecentOrder
import app.order.domain.OrderStatus
import app.search.model.SearchResult
import app.search.model.SponsoredInfo
import app.search.model.AutocompleteResult
import app.shop.ShopOptions
import domain.order.UserOrder
import filter.Filter
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.toCatalogFilters
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.utils.extensions.getOfferById
import gr.bribenor.com.clickdelivery.utils.extensions.getProductByCode
import gr.bribenor.com.clickdelivery.utils.extensions.updatePopularItemsForMenu
import com.bribenor.domain.repository.CatalogRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.ProductRepository
import com.bribenor.domain.usecase.CartUseCase
import favorite.FavoriteAction
import jalnetec.JalnetecState
import logging.Logger
import offer.Offer
import product.Product
import request.CatalogLayout
import request.RestaurantApiRequestData
import request.toCatalogRequest
import shop2.ShopProfile
import ui.component.BottomSheetComponent
import ui.component.LabelTextComponent
import category.CategoryPath
import resource.Resource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Its only mutable state is the last built ShopProfile; the use cases and repositories passed in
 * do all network and cart work.
 */
class ShopUseCaseImpl(
    private val cartUseCase: CartUseCase,
    private val jalnetecUseCase: JalnetecUseCase,
    private val productRepository: ProductRepository,
    private val shopListRepository: ShopService,
    private val orderRepositoryNew: OrderRepository,
    private val shopProfileRepository: CatalogRepository
) : ShopUseCase {

    private fun getRestaurantRequest(
        id: Long?, slug: String?, isChain: Boolean, cfilter: String?
    ): RestaurantApiRequestData {
        // An id takes precedence over a slug: when an id is given, the slug and chain flag are
        // left unset on the request.
        val requestData = RestaurantApiRequestData()
        val cartManager = CartManager.getInstance()
        if (id != null) {
            requestData.restaurantId = id
        } else if (slug != null) {
            // A leading slash is stripped only for chains, so a chain slug "/abc" is sent as "abc"
            // while a non-chain slug is sent unchanged.
            requestData.slug = if (isChain && slug.startsWith("/")) slug.substring(1) else slug
            requestData.isChainModel = isChain
        }

        // Coordinates are set only when the cart has a selected address; otherwise the request
        // keeps its own defaults for latitude and longitude.
        if (cartManager.hasSelectedAddress()) {
            val address = cartManager.selectedAddress
            requestData.latitude = address.latitude.toString()
            requestData.longitude = address.longitude.toString()
        }
        // Asking for user orders follows the same rule that later sets the recent orders badge.
        requestData.loadUserOrders = shouldLoadPreviousOrders()
        requestData.cfilter = cfilter
        return requestData
    }

    /**
     * The profile from the last successful getShop, or one set through updateShopProfileDataModel;
     * the private getShop clears it when shop info is invalid or the catalogue has no categories.
     */
    private var shopProfileDataModel: ShopProfile? = null


    /**
     * Combines shop info, catalogue and user orders for one shop into a triple, all built from one
     * request object.
     */
    private fun getShopComponents(shopOptions: ShopOptions): Single<Triple<DomainShopInfo, CatalogModel, List<UserOrder>>> {
        val apiRequestData = getRestaurantRequest(
            shopOptions.restaurantId,
            shopOptions.restaurantSlug,
            shopOptions.isChainModel,
            getFilterForView(shopOptions.view)
        )
        // With a known view the cfilter is fixed before any call, so info and catalogue plus
        // orders are zipped and run together; an error from either side fails the whole result.
        return if (shopOptions.view != null) {
            Single.zip(
                getShopInfo(apiRequestData),
                getCatalogAndOrders(apiRequestData)
            ) { info, catalogOrders ->
                Triple(
                    info,
                    catalogOrders.first,
                    catalogOrders.second
                )
            }
        } else {
            // Without a view the catalogue has to wait, because its cfilter depends on the view
            // type the shop info reports; the shared request object is changed in place before the
            // catalogue call.
            getShopInfo(apiRequestData)
                .flatMap Shop@{ info: DomainShopInfo ->
                    apiRequestData.cfilter = getFilterForView(info.view.type)
                    getCatalogAndOrders(apiRequestData).map { catalogOrders ->
                        Triple(
                            info,
                            catalogOrders.first,
                            catalogOrders.second
                        )
                    }
                }
        }
    }

    override fun getShopInfo(requestData: RestaurantApiRequestData): Single<DomainShopInfo> {
        return shopListRepository.getShopInfo(requestData)
    }

    /**
     * Only the GRID view asks for "categories-only"; every other type, and null, sends no filter.
     */
    fun getFilterForView(type: ShopViewType?): String? {
        return if (type == ShopViewType.GRID) "categories-only" else null
    }

    override fun loadSearchResults(term: String, categoryId: Long): Single<Resource<*>> {
        val address = cartUseCase.selectedAddress()

        return shopProfileRepository.getSearchResults(
            term,
            categoryId,
            address?.latitude,
            address?.longitude
        ).flatMap { shopSearchResult ->
            val searchResult = shopSearchResult.data as? SearchResult
            // Consent keys are deduplicated so each component is fetched once; a result with no
            // consents, or no SearchResult at all, is passed through unchanged.
            val consents = searchResult?.consents?.distinct() ?: emptyList()

            if (consents.isEmpty()) {
                Single.just(shopSearchResult)
            } else {
                // All consent components are fetched in parallel; if any response lacks a
                // LabelTextComponent, the whole search fails with "no data".
                Single.zip(consents.map { key ->
                    shopProfileRepository.getConsentComponent(key).map {
                        (it.data as? LabelTextComponent)
                            ?: throw IllegalStateException("no data")
                    }
                }) { components ->
                    (components.toList() as? List<LabelTextComponent>) ?: emptyList()
                }.map {
                    // The components are set on the SearchResult inside the original resource, and
                    // that same resource is returned.
                    searchResult?.consentComponents = it
                    shopSearchResult
                }
            }
        }
    }

    override fun getChainShops(): Single<List<ShopAddress>> {
        // The shop comes from the cart's viewing shop, not from the stored profile.
        val apiRequestData = getCatalogRequest()

        // Runs on the IO scheduler; a response without data or shops maps to an empty list.
        return shopListRepository.getChainShops(
            apiRequestData.restaurantId,
            apiRequestData.slug
        ).subscribeOn(Schedulers.io())
            .map { chainShops ->
                chainShops.data?.shops?.map { it.toDomainModel().address }?.toMutableList() ?: arrayListOf()
            }
    }

    override fun getSponsoredInfo(shopId: Long): Single<SponsoredInfo> {
        // A response without data becomes an error rather than an empty value.
        return shopListRepository.getSponsoredInfo(shopId)
            .map { it.data?.toDomainModel() ?: throw IllegalStateException("no data") }
    }

    override fun getCatalogItems(
        categorySlug: String,
        includeOffers: Boolean
    ): Single<Pair<List<*>, Any?>> {
        // Loads one category in flat layout, using its slug as the cfilter; a catalogue with no
        // categories gives an empty list and a null consent.
        val apiRequestData = getCatalogRequest()
        apiRequestData.cfilter = categorySlug
        return shopListRepository.loadShopCatalog(
            apiRequestData.toCatalogRequest(layout = CatalogLayout.FLAT)
        )
            .map { catalogModel ->
                val catalog = catalogModel.getCategories(false).firstOrNull()
                    ?: return@map Pair(arrayListOf<Any>(), null)
                // Only the first category is read; includeOffers picks its items list, otherwise
                // its products list, and either one is paired with the category's consent.
                if (includeOffers) {
                    return@map Pair(catalog.items, catalog.consent)
                } else {
                    Pair(catalog.products, catalog.consent)
                }
            }
    }

    fun getCatalogAndOrders(apiRequestData: RestaurantApiRequestData):
            Single<Pair<CatalogModel, List<UserOrder>>> {
        // The catalogue and the user's orders for the same shop load in parallel, and an error
        // from either fails the pair.
        return Single.zip(
            shopListRepository.loadShopCatalog(
                apiRequestData.toCatalogRequest()
            ),
            getUserOrdersForViewingShop(
                apiRequestData.restaurantId,
                apiRequestData.slug,
                apiRequestData.isChainModel
            )
        ) { catalog, userOrders ->
            Pair(catalog, userOrders)
        }
    }

    override fun loadAutocompleteResults(term: String, categoryId: Long): Single<Resource<AutocompleteResult>> {
        return shopProfileRepository.getSearchAutocompleteResults(term, categoryId)
    }

    override fun getCatalogWithSubCategories(
        parentCategorySlug: String,
        filters: List<Filter>,
        term: String?
    ): Single<Pair<String?, CatalogModel>> {

        // The parent slug becomes the cfilter, the UI filters are converted into catalogue
        // filters, and the search term, if any, goes to the repository with them.
        val apiRequestData = getCatalogRequest()
        apiRequestData.cfilter = parentCategorySlug
        val request = apiRequestData.toCatalogRequest(
            filters.toCatalogFilters()
        )
        return shopListRepository.loadShopCatalog(request, term).map {
            // The loaded catalogue is narrowed to the subcategories of the requested parent, as
            // getSubcategories describes.
            getSubcategories(parentCategorySlug, it)
        }
    }

    /**
     * Rebuilds a request for the cart's viewing shop; with no viewing shop, id, slug and filter
     * are null and the chain flag is false.
     */
    private fun getCatalogRequest(): RestaurantApiRequestData {
        val store = cartUseCase.viewingShop
        val info = store?.info
        val view = info?.view?.type
        return getRestaurantRequest(
            info?.id, info?.slug, info?.isChainModel() ?: false,
            getFilterForView(view)
        )
    }

    override fun getUserOrdersForViewingShop(
        restaurantId: Long?,
        slug: String?,
        isChainModel: Boolean?
    ): Single<List<UserOrder>> {
        val user: SessionManager = SessionManager.getInstance()
        val emptyResponse = Single.just<List<UserOrder>>(ArrayList())

        // A logged-out user gets an empty list without any network call.
        if (!user.isLoggedIn) {
            return emptyResponse
        }

        // An id takes precedence; a slug is used only when the shop is known not to be a chain, so
        // a chain slug or a null isChainModel gives an empty list. Results are observed on the
        // Android main thread.
        return when {
            restaurantId != null -> orderRepositoryNew.getOrders(
                restaurantId
            ).map {
                (it.data as? List<UserOrder>)?.let {
                    this@ShopUseCaseImpl.filterRecentOrders(it)
                } ?: arrayListOf()
            }.observeOn(AndroidSchedulers.mainThread())

            isChainModel == false && slug != null -> orderRepositoryNew.getOrders(slug)
                .map {
                    (it.data as? List<UserOrder>)?.let { filterRecentOrders(it) }
                        ?: arrayListOf()
                }.observeOn(AndroidSchedulers.mainThread())

            else -> emptyResponse
        }
    }

    /**
     * Keeps every order but copies each one with its products trimmed to those that have a
     * non-empty name; an order whose products are null keeps null.
     */
    private fun filterRecentOrders(userOrders: List<UserOrder>): List<UserOrder> {
        return userOrders.map {
            val products =
                it.products?.filterTo(arrayListOf()) { it.name?.isNotEmpty() == true }
            it.copy(products = products)
        }.toMutableList()
    }

    override fun getShopProfileDataModel(): ShopProfile? {
        return shopProfileDataModel
    }

    /**
     * Replaces the profile that the cached lookups, category queries and favourite toggle read.
     */
    override fun updateShopProfileDataModel(shopProfileDataModel: ShopProfile?) {
        this.shopProfileDataModel = shopProfileDataModel
    }

    /**
     * Jalnetec offers are fetched only for an open, serving shop with auto-accept on. Their result
     * is discarded, but an error there still fails getShop.
     */
    override fun getShop(
        shopOptions: ShopOptions,
        shouldCheckForJalnetec: Boolean
    ): Single<ShopProfile> {
        return getShopComponents(shopOptions).flatMap { data ->
            val info = data.first
            if (info != null && info.isServing && info.isOpen &&
                shopOptions.autoAcceptAvailableJalnetecOffer
            ) {
                // The id from the fetched info replaces the one in the options, so a shop opened
                // by slug is queried by id.
                jalnetecUseCase.getOffers(
                    shopOptions.copy(restaurantId = info.id),
                    shouldCheckForJalnetec,
                    info.vertical
                )
                    .map { data }
            } else Single.just(data)
        }.map { getShop(it.first, it.second, it.third) }
    }

    override fun getJalnetecState(
        shopOptions: ShopOptions,
        ignoreJalnetec: Boolean
    ): Single<JalnetecUseCase.OfferState> {
        // Reads the stored profile, so it reflects the shop from the last getShop or
        // updateShopProfileDataModel.
        val shop = shopProfileDataModel?.shop?.info
        // With auto-accept on, only the current state is checked: NoTierState maps to Inactive and
        // every other state maps to Accepted.
        return if (shopOptions.autoAcceptAvailableJalnetecOffer) {
            jalnetecUseCase.getCurrentJalnetecState(shop?.id)
                .map {
                    if (it == JalnetecState.NoTierState) JalnetecUseCase.OfferState.Inactive
                    else JalnetecUseCase.OfferState.Accepted
                }
        } else if (shop != null && shop.isServing && shop.isOpen) {
            // Otherwise offers are fetched only for a known shop that is both open and serving,
            // and ignoreJalnetec is passed on as the allowJalnetec argument.
            jalnetecUseCase.getOffers(
                shopOptions.copy(restaurantId = shop.id),
                allowJalnetec = ignoreJalnetec,
                vertical = shop.vertical
            )
        } else {
            // A shop that is unknown, closed or not serving is Inactive without a network call.
            Single.just(JalnetecUseCase.OfferState.Inactive)
        }
    }

    override fun getShopProfileBottomComponents(cart: Order): Single<Resource<*>> {
        return shopProfileRepository.getShopProfileBottomComponents(cart)
    }

    override fun getShopProfileHeaderComponents(
        cart: Order,
        componentPrefix: String?
    ): Single<Resource<*>> {
        return shopProfileRepository.getShopProfileHeaderComponents(cart, componentPrefix)
    }

    override fun getProductByCode(code: String): Single<Resource<*>> {
        // Fetches by code for the stored shop and adds a returned Product to its cachedProducts,
        // so a later cached lookup can find it locally; with no stored shop the result is an Error
        // resource, not a failed Single.
        return shopProfileDataModel?.shop?.let { shop ->
            productRepository.getProduct(
                shop.info.id,
                code,
                null,
                null,
                null
            ).map {
                (it.data as? Product)?.let { shop.cachedProducts.add(it) }
                it
            }
        } ?: Single.just(Resource.Error<Nothing>("No shop found"))
    }

    override fun getOfferByIdCached(id: Long): Single<Resource<*>> {
        // The stored shop is checked first; with no profile, no shop or no matching offer, the
        // lookup falls back to fetching the offer over the network.
        return shopProfileDataModel?.let {
            it.shop?.getOfferById(id)?.let { Single.just(Resource.Success(it)) }
        } ?: getOfferById(id)
    }

    override fun getProductByCodeCached(code: String): Single<Resource<*>> {
        // Follows the same lookup order as getOfferByIdCached, for products by code.
        return shopProfileDataModel?.let {
            it.shop?.getProductByCode(code)?.let { Single.just(Resource.Success(it)) }
        } ?: getProductByCode(code)
    }

    private fun getOfferById(offerId: Long): Single<Resource<*>> {
        // Works like getProductByCode for offers: a returned Offer is added to the stored shop's
        // cachedOffers.
        return shopProfileDataModel?.shop?.let { shop ->
            productRepository.getOffer(
                shop.info.id,
                offerId
            ).map {
                (it.data as? Offer)?.let { shop.cachedOffers.add(it) }
                it
            }
        } ?: Single.just(Resource.Error<Nothing>("No shop found"))
    }

    /**
     * Turns the fetched parts into a ShopProfile and, on success, makes it both the stored profile
     * and the cart's viewing shop.
     */
    private fun getShop(
        shop: DomainShopInfo?,
        catalog: CatalogModel?,
        userOrders: List<UserOrder>? = null
    ): ShopProfile {
        if (catalog != null) {
            // A shop is kept only when its info is valid and the catalogue has at least one
            // category; otherwise the stored profile is cleared and an empty profile is returned.
            if (shop != null && shop.isValid() && catalog.getCategories(
                    false
                ).isNotEmpty()
            ) {
                val store = RestaurantDataCache(shop, catalog)
                // Popular items are filled in before the store reaches the cart, so the cart gets
                // the finished menu.
                store.updatePopularItemsForMenu()

                val isRestaurantServing = isRestaurantOpenAndServing(store.info)
                // Later request builders and the badge check read viewingShop, so the store is
                // assigned here before the profile is built.
                cartUseCase.viewingShop = store
                cartUseCase.updateViewingShop(store)
                // Recent products come from this shop's fetched orders; with no orders an empty
                // list is passed.
                cartUseCase.loadRecentProducts(userOrders ?: emptyList(), shop.id)

                // The badge rule runs after the viewing shop has changed, so its jalnetec check
                // uses this shop's id rather than the previous one.
                shopProfileDataModel =
                    ShopProfile(
                        shop = store,
                        showRecentOrdersBadge = shouldLoadPreviousOrders(),
                        isRestaurantServing = isRestaurantServing
                    )
                // Orders are set only when present, so a null list leaves the profile's default.
                userOrders?.let { shopProfileDataModel?.userOrders = it }
            } else {
                shopProfileDataModel = null
            }
        } else {
            // Without a catalog an empty profile is returned and the stored one is left untouched
            return ShopProfile(
                shop = RestaurantDataCache(
                    DomainShopInfo(),
                    CatalogModel(ArrayList(), ArrayList(), ArrayList(), false, false)
                )
            )
        }

        // Returns the stored profile, or a new empty profile when it was just cleared.
        return (shopProfileDataModel
            ?: ShopProfile(
                shop = RestaurantDataCache(
                    DomainShopInfo(),
                    CatalogModel(ArrayList(), ArrayList(), ArrayList(), false, false)
                )
            ))
    }

    private fun isRestaurantOpenAndServing(info: DomainShopInfo?): Boolean {
        // A null info counts as not open.
        return info?.isOpen == true && info.isServing
    }

    private fun shouldFetchProducts(): Boolean {
        // True when there is no catalogue or at most one category has products; for example, three
        // categories of which two are empty give true.
        val categories = shopProfileDataModel?.shop?.catalog?.getCategories(getOffersAreDisabled())
        return categories == null || categories.filter { it.products.size > 0 }.size <= 1
    }

    override fun getParentCategory(categoryId: String): CategoryModel? {
        val shop = getShopProfileDataModel()
        val categories =
            shop?.shop?.catalog?.getCategories(getOffersAreDisabled())
                ?: ArrayList<CategoryModel>()
        // A code found among the top-level categories has no parent, so null is returned;
        // otherwise each top-level subtree is searched in order and the first parent found wins.
        categories.find { it.code == categoryId }?.let {
            return null
        } ?: kotlin.run {
            categories.forEach { category ->
                val parent = getParentCategoryOfCategoryId(category, categoryId)
                if (parent != null) {
                    return parent
                }
            }
        }
        return null
    }

    override fun getCategoryModel(categoryId: String): Single<CategoryModel> {
        // Searches the stored catalogue at any depth and fails with a bare Throwable when the code
        // is not found.
        val categoryModel = getCategoryById(categoryId)

        return if (categoryModel != null) {
            Single.just(categoryModel)
        } else {
            Single.error(Throwable())
        }
    }

    override fun getCategoryForExplore(categoryId: String): Single<CategoryModel> {
        // Uses the same lookup and the same failure as getCategoryModel.
        val categoryModel = getCategoryById(categoryId)
        return if (categoryModel != null) {
            Single.just(categoryModel)
        } else {
            Single.error(Throwable())
        }
    }

    override fun checkForRecentOrdersWithinThreshold(threshold: Int): Single<Resource<*>> {
        // Checks only for a logged-in user viewing a shop that is open and serving; every outcome
        // other than a found, uncancelled order is a failed Single with a message.
        return if (SessionManager.getInstance().isLoggedIn && shopProfileDataModel?.shop?.info?.isOpenAndServing() == true) {
            orderRepositoryNew.getRecentOrders(false).flatMap { orders ->
                val recentOrders = orders.data as List<RecentOrder>?
                if (recentOrders != null) {
                    // An order matches when it has the same shop id, or the same chain slug while
                    // the viewing shop's slug is not blank, and it was created within the
                    // threshold; the first match in list order is used.
                    val recentSameRestaurantOrder = recentOrders.find { recentOrder ->
                        (recentOrder.shop?.id == shopProfileDataModel?.shop?.info?.id
                                || (shopProfileDataModel?.shop?.info?.chain?.slug?.isNotBlank()
                                        == true && shopProfileDataModel?.shop?.info?.chain?.slug == recentOrder.shop?.chain?.slug))
                                && shouldShowDuplicateOrderDrawer(recentOrder.created, threshold)
                    }

                    if (recentSameRestaurantOrder != null) {
                        Logger.log("DuplicatesOrderDrawer >> Found recent order from the same shop")
                        // The full order is fetched to read its status; a cancelled order becomes
                        // an error instead of being returned.
                        return@flatMap orderRepositoryNew.getOrder(recentSameRestaurantOrder.orderId)
                            .flatMap { domainOrder ->
                                if ((domainOrder.data as? UserOrder)?.orderStatus !is OrderStatus.Cancelled) {
                                    Single.just(domainOrder)
                                } else {
                                    Single.error(Throwable("DuplicatesOrderDrawer >> Recent order has been cancelled"))
                                }
                            }
                    } else {
                        return@flatMap Single.error(Throwable("DuplicatesOrderDrawer >> No recent order for this restaurant"))
                    }
                } else {
                    Single.error(Throwable("DuplicatesOrderDrawer >> No recent orders"))
                }
            }
        } else {
            Single.error(Throwable("DuplicatesOrderDrawer >> No user or shop not serving"))
        }
    }


    private fun getSubcategories(
        categoryCode: String, catalog: CatalogModel
    ): Pair<String?, CatalogModel> {
        val subcategories = arrayListOf<CategoryModel>()
        // When the code is not a top-level category, such as a nested code, the first category is
        // used; an empty catalogue selects nothing and returns an empty name with no categories.
        val categories = catalog.getCategories(false)

        var selectedCategory: CategoryModel? = categories.find {
            it.code == categoryCode
        }

        if (selectedCategory == null) {
            selectedCategory = categories.firstOrNull()
        }

        selectedCategory?.let {
            val subCategories = it.getCategories(getOffersAreDisabled())
            // A category with no children is returned as its only entry.
            if (subCategories.isEmpty()) subcategories.add(it)
            else {
                // For each child, a descendant whose code matches the searched code replaces the
                // child in the list; otherwise the child itself is added, so the list keeps one
                // entry per child.
                subCategories.forEach { categoryModel ->
                    val categoryInCategory = getCategoryInCategory(
                        categoryModel, categoryCode
                    )
                    if (categoryInCategory != null) {
                        subcategories.add(categoryInCategory)
                        // Acts as a continue, so the child is not also added after its matching
                        // descendant.
                        return@forEach
                    }
                    subcategories.add(categoryModel)
                }
            }

        }

        // The selected category's name is paired with a copy of the catalogue whose categories are
        // replaced by the list built here.
        return Pair(
            selectedCategory?.name ?: "",
            catalog.copy(categories = subcategories)
        )
    }


    override fun getCategoryPath(
        categoryCode: String,
        categories: List<CategoryModel>,
        hasOffers: Boolean
    ): Single<List<CategoryPath>> {
        // Builds the chain from root to target on the computation scheduler and stops at the first
        // top-level category that contains the code; if none does, the path and the result are
        // empty.
        return Single.fromCallable {
            val categoryPath = ArrayList<CategoryModel>()
            for (category in categories) {
                if (findCategoryPathInternal(categoryCode, category, categoryPath, hasOffers)) {
                    break
                }
            }
            getCategoryPathList(categoryPath, categoryCode, hasOffers)
        }.subscribeOn(Schedulers.computation())
    }

    private fun getCategoryPathList(
        categoryPath: ArrayList<CategoryModel>,
        categoryCode: String,
        hasOffers: Boolean
    ): List<CategoryPath> {
        val simpleCategories = ArrayList<CategoryPath>()
        // Each category that opens its own list adds a Category entry, and the walk ends with an
        // Explore entry; for A > B > C where A and B open lists and C does not, the result is
        // Category(A), Category(B), Explore(B, C).
        for ((i, category) in categoryPath.withIndex()) {
            val isLastCategory = i == categoryPath.size - 1
            if (category.shouldOpenCategoryList(hasOffers)) {
                simpleCategories.add(CategoryPath.Category(category.code))
                // A last category that opens a list explores its first child, or itself when it
                // has no children.
                if (isLastCategory) {
                    simpleCategories.add(
                        CategoryPath.Explore(
                            category.code,
                            category.getCategories(getOffersAreDisabled()).firstOrNull()?.code
                                ?: category.code
                        )
                    )
                }
            } else if (!isLastCategory) {
                // A category without its own list ends the path at the searched code
                simpleCategories.add(CategoryPath.Explore(category.code, categoryCode))
                break
            } else {
                // getOrNull lets a path of one element work, with a null parent code.
                simpleCategories.add(
                    CategoryPath.Explore(
                        categoryPath.getOrNull(i - 1)?.code,
                        category.code
                    )
                )
            }
        }
        return simpleCategories.toList()
    }

    /**
     * Depth-first search that adds each visited category to categoryPath and removes it at a dead
     * end, so when it returns true the list holds exactly the chain from the root to the match.
     */
    private fun findCategoryPathInternal(
        categoryCode: String?,
        category: CategoryModel?,
        categoryPath: ArrayList<CategoryModel>,
        hasOffers: Boolean
    ): Boolean {
        if (category == null) return false

        categoryPath.add(category)
        val categories = category.getCategories(hasOffers)

        // The match is checked after the category is added, so the matched category ends the path.
        if (category.code == categoryCode) {
            return true
        }

        if (categories.isEmpty()) {
            categoryPath.removeLast()
            return false
        }

        categories.forEach { childCategory ->
            if (findCategoryPathInternal(categoryCode, childCategory, categoryPath, hasOffers)) {
                return true
            }
        }

        categoryPath.removeLast()
        return false
    }

    /**
     * Read on every call, so category lookups follow the cart's current offers setting.
     */
    private fun getOffersAreDisabled() = cartUseCase.offersAreDisabled()

    /**
     * Searches only below the given category, checking direct children before going deeper; the
     * category itself is never matched.
     */
    private fun getCategoryInCategory(category: CategoryModel, categoryCode: String): CategoryModel? {
        val childCategory = category.getCategories(getOffersAreDisabled()).find { it.code == categoryCode }
        if (childCategory != null) {
            return childCategory
        } else {
            category.getCategories(getOffersAreDisabled()).forEach {
                getCategoryInCategory(it, categoryCode)?.let { found ->
                    return found
                }
            }
        }
        return null
    }

    private fun getCategoryById(categoryId: String): CategoryModel? {
        val shop = getShopProfileDataModel()
        val categories =
            shop?.shop?.catalog?.getCategories(getOffersAreDisabled())
                ?: ArrayList<CategoryModel>()
        // Top-level categories are checked first, then each subtree in order; the first match at
        // any depth is returned.
        categories.find { it.code == categoryId }?.let {
            return it
        } ?: kotlin.run {
            categories.forEach { category ->
                getCategoryInCategory(category, categoryId)?.let {
                    return it
                }
            }
        }
       return null
    }

    private fun getParentCategoryOfCategoryId(
        category: CategoryModel, categoryId: String
    ): CategoryModel? {
        // Returns the category whose direct children include the code, searching depth-first, so
        // the category passed in is returned when the code is one of its own children.
        if (category.getCategories(getOffersAreDisabled()).find { it.code == categoryId } != null) {
            return category
        } else {
            category.getCategories(getOffersAreDisabled()).forEach {
                getParentCategoryOfCategoryId(it, categoryId)?.let { parent ->
                    return parent
                }
            }
        }
        return null
    }


    /**
     * Previous orders load only for a logged-in user with a selected address and no active jalnetec
     * on the viewing shop. The same value sets the recent orders badge.
     */
    private fun shouldLoadPreviousOrders(): Boolean {
        return if (!SessionManager.getInstance().isLoggedIn || !CartManager.getInstance()
                .hasSelectedAddress() || JalnetecManager.getInstance()
                .hasActiveJalnetec(cartUseCase.viewingShop?.info?.id)
        ) false
        else true
    }

    private fun shouldShowDuplicateOrderDrawer(
        recentOrderTime: Date?, minutes: Int
    ): Boolean {
        // An order with no creation time never counts; with a threshold of 30, an order stays
        // recent until exactly 30 minutes after creation, inclusive.
        if (recentOrderTime == null) return false
        return Date().time <= recentOrderTime.time + TimeUnit.MINUTES.toMillis(
            minutes.toLong()
        )
    }

    override fun setFavorite(id: Long, isFavorite: Boolean): Single<Resource<*>> {
        // isFavorite is the shop's state before the tap, as both callers pass it.
        val action = if (isFavorite) FavoriteAction.Remove else FavoriteAction.Add
        return shopProfileRepository.setFavoriteRestaurant(id, action)
    }

    override fun toggleToFavourite(): Single<FavoriteAction> {
        // The action is computed from the flag before the call, so the returned value reports the
        // requested change even after the flag flips.
        val action = if (shopProfileDataModel?.shop?.info?.isFavorite == true) FavoriteAction.Remove
        else FavoriteAction.Add
        return setFavorite(
            shopProfileDataModel?.shop?.info?.id ?: 0,
            shopProfileDataModel?.shop?.info?.isFavorite == true
        )
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // Only a response whose data is true flips the stored favourite flag; any other
                // response fails with the response message.
                if (it.data == true) {
                    shopProfileDataModel?.shop?.info?.let { info ->
                        info.isFavorite = !info.isFavorite
                    }
                    return@flatMap Single.just(action)
                } else {
                    return@flatMap Single.error(Throwable(it.message))
                }
            }
    }

    override fun getShopBottomPanelDataMapModel(
        isLoading: Boolean,
        emptyAddresses: Boolean,
        isForCheckout: Boolean,
        recentOrder: RecentOrder?
    ): Single<RestaurantAvailabilityState> {
        // The bottom panel is rebuilt from the cart each time, with the current jalnetec state of
        // the viewing shop.
        return getCurrentJalnetecState().map { jalnetecState ->
            cartUseCase
                .updateShopBottomPanelView(isLoading, emptyAddresses)
                .toRestaurantBottomPanelViewModel(
                    jalnetecState = jalnetecState,
                    isCheckout = isForCheckout,
                    recentOrder = recentOrder
                )
        }
    }

    override fun getDeliveryTiersCostCommand(owner: String?): Single<CommandsContextWrapper> {
        val address = cartUseCase.selectedAddress()

        // A missing viewing shop or address is sent as zero values.
        return shopProfileRepository.getDeliveryTiersCost(
            cartUseCase.viewingShop?.info?.id ?: 0,
            address?.latitude ?: 0.0,
            address?.longitude ?: 0.0
        ).flatMap {
            val componentData = it.data as? BottomSheetComponent
            // A BottomSheetComponent is wrapped in one InvokeComponentCommand for the given owner;
            // any other payload fails with "error_empty_data".
            if (componentData != null) {
                Single.just(
                    CommandsContextWrapper(
                        owner,
                        listOf(InvokeComponentCommand(componentData, emptyList(), emptyList()))
                    )
                )
            } else {
                Single.error(Throwable("error_empty_data"))
            }
        }
    }

    /**
     * Uses the cart's viewing shop id, while getJalnetecState reads the stored profile.
     */
    private fun getCurrentJalnetecState() = jalnetecUseCase.getCurrentJalnetecState(
        cartUseCase.viewingShop?.info?.id
    )
}
