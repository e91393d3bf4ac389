/*
 * Holds launcher screen state between calls and delegates data work to use cases.
 * setupDeeplinkParams stores an area, a category slug and subscription values.
 * loadLauncherDataAndCheckForNavigation sends these, with the login state, to LauncherUseCase. It
 * then clears the slug and snapshots the cart's selected address for hasChangedAddress. Tooltip
 * state lives in the CacheStore, and notifications are filtered against the SessionManager
 * blacklist.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import location.AddressSource
import location.Location
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.NotificationUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import io.reactivex.rxjava3.core.Single
import subscription.SubscriptionType
import ui.component.BaseComponent
import ui.component.DomainNotification
import resource.Resource
import address.Address
import address.Area

class LauncherInteractorImpl(
    private val launcherUseCase: LauncherUseCase,
    private val addressUseCase: AddressUseCase,
    private val notificationUseCase: NotificationUseCase,
    private val authenticationUseCase: AuthenticationUseCase,
    private val cartUseCase: CartUseCase,
    private val userManager: SessionManager,
    private val memoryCache: CacheStore
) : LauncherInteractor {

    /**
     * Header screen code set by setupHeaderRequestView and passed to getLauncherHeaderData; null
     * until set.
     */
    private var view: String? = null
    private var subscriptionModeValue: String? = null
    private var eventOrigin: String? = null
    private var categorySlug: String? = null
    /**
     * Read from the cache on every access; a missing entry counts as false, which
     * checkForAddressTooltip treats as not yet seen.
     */
    private val addressTooltipVisibility: Boolean
        get() = memoryCache.get(CacheStore.CacheKey.FIRST_TIME_FOR_ADDRESS_TOOLTIP) ?: false

    private fun updateAddressTooltipVisibility(show: Boolean = true) {
        memoryCache.set(CacheStore.CacheKey.FIRST_TIME_FOR_ADDRESS_TOOLTIP, show)
    }

    private var tabIndex = TabsNavigationFragment.TabIndex.DISCOVER
    private var area: Area? = null
    override fun getArea(): Area? = area
    /**
     * Snapshot of the cart's selected address after the last successful load; hasAddressSnapshot
     * stays false until then, so hasChangedAddress returns false before the first load.
     */
    private var selectedAddressCached: Address? = null
    private var hasAddressSnapshot = false

    override fun getComponentsObservable() = launcherUseCase.getComponentsObservable()

    override fun hasCachedContent() = launcherUseCase.hasCachedContent()

    override fun loadLauncherDataAndCheckForNavigation(
        forceUpdate: Boolean,
        requestAddress: Single<AddressSource>?
    ): Single<Pair<LauncherUseCase.LauncherNavigation, Location?>> {
        // A given address source clears the cart's selected address when it emits; without one, an
        // AddressSource with a null location is used. The area line below runs when this method is
        // called, not on subscription. It drops the deeplink area whenever the cart already has a
        // selected address, so the request then gets a null slug.
        return (requestAddress?.map {
            cartUseCase.setSelectedAddress(null)
            it
        } ?: Single.just(AddressSource(null)))
            .also { area = if (cartUseCase.selectedAddress() != null) null else area }
            .flatMap { locationResult ->
                launcherUseCase
                    .getLauncherData(
                        authenticationUseCase.isLoggedIn(),
                        forceUpdate,
                        categorySlug,
                        area?.slug,
                        subscriptionModeValue
                    )
                    .map { Pair(it, locationResult.location) }
            }.map {
                // Runs only on success. The snapshot feeds hasChangedAddress, and clearing
                // categorySlug makes a deeplinked category apply to one load only; area and
                // subscription values are kept.
                selectedAddressCached = cartUseCase.selectedAddress()
                hasAddressSnapshot = true
                categorySlug = null
                it
            }
    }

    /**
     * Stored by position; LauncherPresenterImpl passes its toolbarTextField, offerId and offerType
     * here as categorySlug, subscriptionModeValue and eventOrigin.
     */
    override fun setupDeeplinkParams(
        area: Area?,
        categorySlug: String?, tabIndex: TabsNavigationFragment.TabIndex,
        subscriptionModeValue: String?,
        eventOrigin: String?
    ) {
        this.area = area
        this.categorySlug = categorySlug
        this.tabIndex = tabIndex
        this.subscriptionModeValue = subscriptionModeValue
        this.eventOrigin = eventOrigin
    }

    override fun consumeSubscriptionEvent(): Pair<SubscriptionType, String?>? {
        // When fromValue yields null, both fields stay untouched and null is returned. Otherwise
        // both are cleared, so a repeat call returns null.
        val subscriptionEvent = SubscriptionType.fromValue(subscriptionModeValue) ?: return null
        val origin = eventOrigin
        subscriptionModeValue = null
        eventOrigin = null
        return Pair(subscriptionEvent, origin)
    }

    override fun setupHeaderRequestView(view: String?) {
        this.view = view
    }

    /**
     * A missing cache entry gives an empty list, which LauncherPresenterImpl reads as no cached
     * components.
     */
    override fun getComponentsDataModels(): List<ComponentDataModel> =
        (memoryCache.get<List<ComponentDataModel>>(CacheStore.CacheKey.COMPONENT_DATA_MODELS, true)
            ?: listOf())

    /**
     * Compares with equals: a load that snapshots address A followed by a cart selection of B
     * gives true until the next successful load snapshots B.
     */
    override fun hasChangedAddress() =
        hasAddressSnapshot && selectedAddressCached != cartUseCase.selectedAddress()

    override fun shouldRefreshContents() = launcherUseCase.getShouldRefreshData()

    override fun updateShouldRefreshData() {
        launcherUseCase.setShouldRefreshData(true)
    }

    override fun blacklistNotification(uuid: String) {
        userManager.addNotificationToBlackList(uuid)
    }

    /**
     * Data that is not a list, or is null, becomes an empty list; notifications whose uuid
     * blacklistNotification has stored are then dropped.
     */
    override fun getNotificationsObservable(): Single<List<DomainNotification>> =
        notificationUseCase.getNotifications(
            DomainNotification.PageType.HOME,
            addressUseCase.getLocation()?.lat, addressUseCase.getLocation()?.long
        )
            .map { it.data as? List<DomainNotification> ?: listOf() }
            .map { notifications ->
                notifications.filter { notification ->
                    !userManager.isNotificationOnBlackList(notification.uuid)
                }
            }

    override fun getHeaderNavigationComponents(): Single<Resource<BaseComponent>> =
        launcherUseCase.getLauncherHeaderData(view)

    // The tooltip is shown only once, the first time it has not been seen yet
    override fun checkForAddressTooltip(forced: Boolean): Boolean {
        // Trace: the first call with forced false and no cache entry stores true and returns true.
        // Later calls read true and return false. Forced true returns false without touching the
        // cache.
        if (!forced && !addressTooltipVisibility) {
            updateAddressTooltipVisibility(true)
            return true
        }

        return false
    }

    override fun getSelectedAddressNameAndScope(withScope: Boolean): Pair<String, Address.AddressLabel?>? =
        cartUseCase.selectedAddress()?.run {
            addressShortened?.let {
                it to label
            }
        }
}
