/*
 * Picks the launcher screen's destination and fills the in-memory cache with launcher components
 * for the chosen address or area. The Rx and coroutine entry points follow the same precedence:
 * the cart's selected address, then an area slug, then the first saved address for an
 * authenticated user, and otherwise authentication. A successful load stores components under
 * COMPONENTS and clears the refresh flag, which getShouldRefreshData and hasCachedContent read.
 * pausedActivity records the address and time that addressHasChanged and shouldRefreshAddress
 * later compare against. The tooltip helpers add or remove one fixed id in a persisted list of
 * shown tooltip ids.
 */
package com.bribenor.domain.usecase

import address.Address
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.LauncherStateRepository
import com.bribenor.domain.usecase.address.AddressUseCase
import ui.component.BaseComponent
import resource.Resource

@Suppress("TooManyFunctions")
class LauncherUseCase(
    internal val memoryCache: CacheStore,
    internal val launcherRepository: LauncherRepository,
    private val cartUseCase: CartUseCase,
    internal val addressUseCase: AddressUseCase,
    internal val jalnetecManagerRepository: LauncherStateRepository,
    private val storageRepository: DataStorage,
    private val dispatcher: CoroutineDispatcher,
) {
    companion object {
        const val CHANGE_ADDRESS_TOOLTIP_UUID = "change_address_tooltip_uuid"
    }

    /**
     * Address captured by pausedActivity. It stays null until that first call, and
     * addressHasChanged returns false while it is null.
     */
    private var selectedAddressCached: Address? = null
    /**
     * Starts at construction time, so shouldRefreshAddress measures staleness from creation until
     * pausedActivity first runs.
     */
    private var lastRefreshMillis = System.currentTimeMillis()

    private fun loadComponentsForAddress(
        address: Address? = null,
        areaSlug: String? = null,
        categorySlug: String? = null,
        forceUpdate: Boolean = true,
        subscriptionModeValue: String? = null,
    ): Single<LauncherNavigation> {
        // Any non-null subscriptionModeValue, whatever its content, yields SUBSCRIPTION. The
        // navigation value is fixed before any loading, so a failed fetch does not change it.
        val navigation =
            subscriptionModeValue?.let {
                LauncherNavigation.SUBSCRIPTION
            } ?: LauncherNavigation.LAUNCHER
        // Without forceUpdate, an existing COMPONENTS entry short-circuits to the navigation value
        // with no repository call.
        if (forceUpdate || memoryCache.get<Any>(CacheStore.CacheKey.COMPONENTS) == null) {
            jalnetecManagerRepository.resetLauncherState()
            val lat = address?.latitude
            val long = address?.longitude
            // Sends both the address coordinates and the device location from addressUseCase.
            // Errors become Resource.Error, so the Single still emits the navigation value and
            // callers never see the failure.
            return launcherRepository
                .getLauncherComponents(
                    lat,
                    long,
                    addressUseCase.getLocation()?.lat,
                    addressUseCase.getLocation()?.long,
                    areaSlug,
                    categorySlug,
                ).doOnSuccess {
                    // Only a result with non-null data replaces the cache. An error or empty
                    // result keeps the old components and leaves the refresh flag as it was.
                    it.data?.let {
                        setComponents(it)
                        setShouldRefreshData(false)
                    }
                }.onErrorReturn { t ->
                    Resource.Error("error_empty_data", t.message)
                }.flatMap { Single.just(navigation) }
        }
        return Single.just(navigation)
    }

    /**
     * Coroutine counterpart with no subscription mode, so it returns LAUNCHER on every path.
     * Exceptions from the repository are not caught and reach the caller.
     */
    private suspend fun loadComponentsForAddressSuspend(
        address: Address? = null,
        areaSlug: String? = null,
        categorySlug: String? = null,
        forceUpdate: Boolean = true,
    ): LauncherNavigation =
        withContext(dispatcher) {
            if (forceUpdate || memoryCache.get<Any>(CacheStore.CacheKey.COMPONENTS) == null) {
                jalnetecManagerRepository.resetLauncherState()
                val lat = address?.latitude
                val long = address?.longitude

                val data =
                    launcherRepository.getLauncherComponentsSuspend(
                        lat,
                        long,
                        addressUseCase.getLocation()?.lat,
                        addressUseCase.getLocation()?.long,
                        areaSlug,
                        categorySlug,
                    )

                data?.let {
                    setComponents(it)
                    setShouldRefreshData(false)
                }
            }
            LauncherNavigation.LAUNCHER
        }

    /**
     * Dropping COMPONENT_DATA_MODELS ensures that entry never outlives the components it was
     * stored with.
     */
    private fun setComponents(components: BaseComponent) {
        memoryCache[CacheStore.CacheKey.COMPONENTS] = components
        memoryCache.remove(CacheStore.CacheKey.COMPONENT_DATA_MODELS)
    }

    /**
     * True only after a paused address exists and the cart's current address differs from it by
     * equals. This includes the cart address becoming null.
     */
    fun addressHasChanged(): Boolean =
        selectedAddressCached !=
            null &&
            selectedAddressCached != cartUseCase.selectedAddress()

    /**
     * filter removes every copy of the id. A missing stored list is saved back as an empty list.
     */
    fun clearAddressChangeTooltip() {
        val currentList =
            storageRepository.loadObjectData(
                "pref_component_already_shown_tooltip_ids",
                object : TypeToken<List<String>>() {},
            ) ?: emptyList()
        val updatedList = currentList.filter { it != CHANGE_ADDRESS_TOOLTIP_UUID }
        storageRepository.saveObjectData(
            "pref_component_already_shown_tooltip_ids",
            updatedList,
        )
    }

    /**
     * Empties the whole memory cache and also unmarks the change-address tooltip as shown.
     */
    fun clearSession() {
        memoryCache.clear()

        clearAddressChangeTooltip()
    }

    /**
     * Wraps the cache value at call time. Components stored later do not reach an already created
     * Single.
     */
    fun getComponentsObservable(): Single<Resource<BaseComponent>> {
        return Single.just(
            memoryCache.get<BaseComponent>(CacheStore.CacheKey.COMPONENTS)?.let { components ->
                Resource.Success(components)
            } ?: Resource.Error("error_empty_data"),
        )
    }

    fun getLauncherData(
        isUserAuthenticated: Boolean,
        forceUpdate: Boolean,
        categorySlug: String? = null,
        areaSlug: String? = null,
        subscriptionModeValue: String? = null,
    ): Single<LauncherNavigation> {
        val address = cartUseCase.selectedAddress()
        return when {
            // Precedence example: with a selected address and an areaSlug both present, the
            // address branch runs and areaSlug is ignored.
            address != null ->
                loadComponentsForAddress(
                    address,
                    categorySlug = categorySlug,
                    forceUpdate = forceUpdate,
                    subscriptionModeValue = subscriptionModeValue,
                )

            areaSlug != null ->
                loadComponentsForAddress(
                    areaSlug = areaSlug,
                    categorySlug = categorySlug,
                    forceUpdate = forceUpdate,
                    subscriptionModeValue = subscriptionModeValue,
                )

            // The first saved address becomes the cart selection. forceUpdate is not passed, so
            // its default of true always triggers a fetch here.
            isUserAuthenticated ->
                addressUseCase.getAddressList().flatMap { addressList ->
                    when {
                        addressList.isEmpty() -> {
                            memoryCache.remove(CacheStore.CacheKey.ADDRESSES)
                            Single.just(LauncherNavigation.ADD_ADDRESS)
                        }

                        else -> {
                            memoryCache[CacheStore.CacheKey.ADDRESSES] = addressList
                            val selectedAddress =
                                addressList.first().also {
                                    cartUseCase.setSelectedAddress(it)
                                }

                            loadComponentsForAddress(
                                selectedAddress,
                                categorySlug = categorySlug,
                                subscriptionModeValue = subscriptionModeValue,
                            )
                        }
                    }
                }

            else -> {
                // Unauthenticated with neither address nor area: cached addresses are dropped so
                // later code cannot read a previous user's list.
                memoryCache.remove(CacheStore.CacheKey.ADDRESSES)
                Single.just(LauncherNavigation.USER_AUTHENTICATION)
            }
        }
    }

    /**
     * No subscriptionModeValue parameter, so this path can never return SUBSCRIPTION.
     */
    suspend fun getLauncherDataSuspend(
        isUserAuthenticated: Boolean,
        forceUpdate: Boolean,
        categorySlug: String? = null,
        areaSlug: String? = null,
    ): LauncherNavigation =
        withContext(dispatcher) {
            val address = cartUseCase.selectedAddress()

            when {
                address != null ->
                    loadComponentsForAddressSuspend(
                        address,
                        categorySlug = categorySlug,
                        forceUpdate = forceUpdate,
                    )

                areaSlug != null ->
                    loadComponentsForAddressSuspend(
                        areaSlug = areaSlug,
                        categorySlug = categorySlug,
                        forceUpdate = forceUpdate,
                    )

                isUserAuthenticated -> {
                    val addressList = addressUseCase.getAddressListSuspend()

                    if (addressList.isEmpty()) {
                        memoryCache.remove(CacheStore.CacheKey.ADDRESSES)
                        LauncherNavigation.ADD_ADDRESS
                    } else {
                        memoryCache[CacheStore.CacheKey.ADDRESSES] = addressList
                        // Writing the selection into cartUseCase makes later calls take the
                        // address branch instead of refetching the list.
                        val selectedAddress = addressList.first().also { cartUseCase.setSelectedAddress(it) }
                        loadComponentsForAddressSuspend(
                            selectedAddress,
                            categorySlug = categorySlug,
                        )
                    }
                }

                else -> {
                    memoryCache.remove(CacheStore.CacheKey.ADDRESSES)
                    LauncherNavigation.USER_AUTHENTICATION
                }
            }
        }

    /**
     * With no selected address, both coordinates are null and only areaSlug narrows the request.
     */
    fun getLauncherHeaderData(areaSlug: String?): Single<Resource<BaseComponent>> {
        val address = cartUseCase.selectedAddress()
        return launcherRepository.getLauncherHeaderComponents(
            latitude = address?.latitude,
            longitude = address?.longitude,
            areaSlug,
        )
    }

    /**
     * Read-once flag. The entry is removed, so a second call returns false until
     * setShouldRefreshData stores a value again.
     */
    fun getShouldRefreshData(): Boolean {
        val result = memoryCache.get<Boolean>(CacheStore.CacheKey.SHOULD_REFRESH_LAUNCHER) ?: false
        memoryCache.remove(CacheStore.CacheKey.SHOULD_REFRESH_LAUNCHER)
        return result
    }

    /**
     * Unlike getShouldRefreshData, this check leaves the flag in the cache. A pending refresh
     * makes cached components count as absent.
     */
    fun hasCachedContent(): Boolean {
        val shouldRefresh = memoryCache.get<Boolean>(CacheStore.CacheKey.SHOULD_REFRESH_LAUNCHER) ?: false
        return !shouldRefresh && memoryCache.get<Any>(CacheStore.CacheKey.COMPONENTS) != null
    }

    /**
     * Snapshot used by addressHasChanged and shouldRefreshAddress. Call it when the screen pauses,
     * before those checks.
     */
    fun pausedActivity() {
        selectedAddressCached = cartUseCase.selectedAddress()
        lastRefreshMillis = System.currentTimeMillis()
    }

    /**
     * toSet keeps first-seen order and drops duplicates, including repeats of other ids, so adding
     * twice stores the id once.
     */
    fun saveAddressChangeTooltip() {
        val currentList =
            storageRepository.loadObjectData(
                "pref_component_already_shown_tooltip_ids",
                object : TypeToken<List<String>>() {},
            )?.toMutableList() ?: mutableListOf()
        currentList.add(CHANGE_ADDRESS_TOOLTIP_UUID)
        storageRepository.saveObjectData("pref_component_already_shown_tooltip_ids", currentList.toSet().toList())
    }

    fun setShouldRefreshData(value: Boolean) {
        memoryCache[CacheStore.CacheKey.SHOULD_REFRESH_LAUNCHER] = value
    }

    /**
     * Example: with staleTimeMillis 60000 and a pause at time 0, a check at 59000 returns false
     * unless no address is selected, and a check at 60000 returns true. The Int widens to Long for
     * the comparison.
     */
    fun shouldRefreshAddress(staleTimeMillis: Int): Boolean =
        (System.currentTimeMillis() - lastRefreshMillis >= staleTimeMillis) ||
            cartUseCase.selectedAddress() == null

    /**
     * Result of the launcher load deciding where the UI goes next: sign-in, adding an address, the
     * launcher itself or subscription mode.
     */
    enum class LauncherNavigation {
        USER_AUTHENTICATION,
        ADD_ADDRESS,
        LAUNCHER,
        SUBSCRIPTION,
    }
}
