/*
 * Drives the launcher screen. loadData asks the interactor for launcher data and a navigation
 * decision, then either routes the view to address, authentication or subscription flows or calls
 * updateView to observe components, addresses and notifications. Component lists are rendered with
 * a header model in front, built from the selected address or area and the hero banner. Two
 * BehaviorProcessors feed it unread counts and the navigation button. Cached models are shown
 * first and set skipComponentsLoad so the fresh result does not re-render them. Each subscription
 * disposes its predecessor, and detach disposes all four.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import app.action.Action
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.Destination.DynamicList as DYNAMIC_LIST_COMMAND
import app.action.Destination.GlobalSearch as GLOBAL_SEARCH_COMMAND
import app.action.Destination.OrderTracking as ORDER_TRACKING_COMMAND
import app.action.GlobalSearchParameters
import app.action.TrackCommand
import app.action.TriggerCommand
import address.Area
import com.braze.support.convertJSONObjectToMap
import com.bribenor.domain.usecase.LauncherUseCase
import ui.component.BaseComponent
import ui.component.ButtonNavigationComponent
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment.TabIndex
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.HeroBannerView.DataModel as HeroBannerDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView.LauncherHeaderDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView.SearchBarDataModel as SearchBarV2DataModel
import gr.bribenor.com.clickdelivery.tracker.ShopEventData
import gr.bribenor.com.clickdelivery.tracker.TitleEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import location.AddressSource
import logging.Logger
import resource.Resource
import subscription.SubscriptionType
import tracing.CustomTraces

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import java.util.UUID

class LauncherPresenterImpl(interactor: LauncherInteractorImpl) : BasePresenterImpl<LauncherView, LauncherInteractor>(interactor), LauncherPresenter {

    /**
     * Generated once per presenter, so every header model built by getHeaderDataModel carries the
     * same uuid.
     */
    private val headerUuid = UUID.randomUUID().toString()

    private var loadDataDisposable: Disposable? = null
    private var componentsDisposable: Disposable? = null
    private var notificationsDisposable: Disposable? = null
    private var headerNavigationComponentsDisposable: Disposable? = null

    /**
     * BehaviorProcessors replay their latest value, so a header that subscribes after onNext still
     * receives the current unread count and navigation button.
     */
    private val unreadMessagesEmitter = BehaviorProcessor.create<Int>()
    private val navigationButtonEmitter = BehaviorProcessor.create<NavigationButton>()

    private var isNightModeEnabled: Boolean? = null
    /**
     * componentsLoaded gates setupHeaderNavigationComponents. skipComponentsLoad starts true and
     * loadData sets it false. handleFirstComponentsLoad sets it true again when cached models
     * exist, so the fresh result is not rendered over them.
     */
    private var componentsLoaded = false
    private var skipComponentsLoad = true

    private var heroBannerViewDataModel: HeroBannerDataModel? = null

    /**
     * The banner is still null at construction, so this is just the remote flag;
     * handleComponentDataModels recomputes it after each banner lookup.
     */
    private var hasToolbar = RemoteConfigFlags.instance.hasToolbar() || heroBannerViewDataModel != null

    private fun handleComponentDataModels(componentDataModels: List<ComponentDataModel>) {
        // The banner and hasToolbar must be updated before getHeaderDataModel, which reads both
        // for heroBannerViewDataModel and hasSearch.
        setHeroBannerViewIfPresent(componentDataModels)
        hasToolbar = RemoteConfigFlags.instance.hasToolbar() || heroBannerViewDataModel != null
        val newComponentDataModels = componentDataModels.toMutableList()

        val headerDataModel = getHeaderDataModel()
        // Example: models [banner, searchBar, shops] become [header, banner, searchBar, shops]
        // with a toolbar. Without one they become [banner, shops], since removeIf also removes
        // this header, which then goes to updateHeaderComponent instead.
        newComponentDataModels.add(0, headerDataModel)
        if (shouldShowToolbar().not()) {
            // without a toolbar, drop the search bar and header components from the list and update the header directly
            newComponentDataModels.removeIf { it is SearchBarV2DataModel || it is LauncherHeaderDataModel }
            view?.updateHeaderComponent(headerDataModel)
        }
        view?.let { it.updateComponents(newComponentDataModels, true) }
        view?.setupToolbar(heroBannerViewDataModel != null, false)
    }

    private fun setHeroBannerViewIfPresent(components: List<ComponentDataModel>) {
        heroBannerViewDataModel = components.firstOrNull { it is HeroBannerDataModel } as? HeroBannerDataModel
    }


    /**
     * hasSearch is the inverse of the toolbar flag: the header carries the search bar exactly when
     * there is no toolbar.
     */
    private fun getHeaderDataModel(): LauncherHeaderDataModel = LauncherHeaderDataModel(
        uuid = headerUuid,
        insets = null,
        style = null,
        unreadMessagesFlowable = unreadMessagesEmitter,
        navigationButtonFlowable = navigationButtonEmitter,
        hasSearch = shouldShowToolbar().not(),
        heroBannerViewDataModel = heroBannerViewDataModel
    ).addUnreadNotifications().addAddressData()

    /**
     * Fallback order: selected address name and label, else the area name, else an empty name,
     * which the header shows as the add-address prompt. A null night-mode value counts as false.
     */
    private fun LauncherHeaderDataModel.addAddressData() = interactor.let { launcherInteractor ->
        launcherInteractor.getSelectedAddressNameAndScope(isNightModeEnabled?: false)?.let {
            copy(address = it.first, label = it.second)
        } ?: run {
            launcherInteractor.area?.name?.let {
                copy(address = it)
            } ?: run {
                copy(address = "")
            }
        }
    }

    private fun loadData(
        forceUpdate: Boolean,
        countryIdObservable: Single<AddressSource>?,
        showSkeleton: Boolean = true
    ) {
        // Cleared so this load's components get rendered unless handleFirstComponentsLoad finds
        // cached models.
        skipComponentsLoad = false
        // Disposing the previous load means only the latest request reaches onSuccess; on error
        // the view is still updated and the components error shown.
        loadDataDisposable?.dispose()
        loadDataDisposable = interactor
            .loadLauncherDataAndCheckForNavigation(
                forceUpdate,
                countryIdObservable
            )
            .doOnSubscribe {
                // Runs at subscription: the list shrinks to the header, and the loading skeleton
                // is added only when the update is forced or nothing is cached.
                if (showSkeleton) {
                    showOnlyHeaderComponent()
                    if (forceUpdate || interactor.hasCachedContent().not()) {
                        view?.showComponentsLoading()
                    }
                }
            }
            .subscribeBy(
                onError = { Logger.logError(it, "Error while setting up launcher view")
                    updateView()
                    view?.showComponentsError()
                },
                onSuccess = {
                    when (it.first) {
                        // ADD_ADDRESS and USER_AUTHENTICATION only navigate and skip updateView.
                        // SUBSCRIPTION calls it only for the two types checked in
                        // triggerSubscriptionIfNeeded, and any other value calls it directly. A
                        // returned location reaches the view in every success case.
                        LauncherUseCase.LauncherNavigation.ADD_ADDRESS -> view?.goToAddressFlow()
                        LauncherUseCase.LauncherNavigation.SUBSCRIPTION -> triggerSubscriptionIfNeeded()
                        LauncherUseCase.LauncherNavigation.USER_AUTHENTICATION -> view?.goToUserAuthentication()
                        else -> updateView()
                    }

                    it.second?.let { location -> view?.onLocation(location) }
                }
            )
        loadDataDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Starts the observations the screen needs once launcher data is settled: components,
     * addresses through the view, and notifications.
     */
    private fun updateView() {
        observeComponents()
        view?.observeAddresses()
        observeNotifications()
    }

    private fun triggerSubscriptionIfNeeded() {
        // The event is consumed here, so without a pending one this returns and nothing else on
        // this path runs.
        val trigger = interactor.consumeSubscriptionEvent() ?: return
        val subscriptionType = trigger.first
        val subscriptionUrl = trigger.second
        // Quick subscription and re-enrolment also load the screen content behind the subscription
        // action; other types only trigger the action.
        if (listOf(
                SubscriptionType.QUICK_SUBSCRIPTION,
                SubscriptionType.SUBSCRIPTION_RE_ENROLMENT
            ).contains(subscriptionType)
        ) {
            updateView()
        }
        // A missing origin falls back to "discovery".
        view?.executeCommands(
            CommandsContextWrapper(
                owner = tag, commands = listOf(
                    TriggerCommand(
                        null,
                        null,
                        action = Action.Subscription(
                            mode = subscriptionType,
                            eventOrigin = subscriptionUrl ?: "discovery"
                        )
                    )
                )
            )
        )
    }

    private fun observeComponents() {
        // Runs before subscribing so cached models appear at once and can set skipComponentsLoad.
        handleFirstComponentsLoad()
        componentsDisposable?.dispose()
        componentsDisposable =
            interactor
                .componentsObservable
                .doAfterTerminate {
                    // Both traces end after success or error; ACTION_TO_DISCOVERY_SCREEN_LOADED is
                    // the one started in setupView.
                    FirebaseTraceManager.endTrace(CustomTraces.TraceName.ACTION_TO_HOME_LOADED)
                    FirebaseTraceManager.endTrace(CustomTraces.TraceName.ACTION_TO_DISCOVERY_SCREEN_LOADED)
                }
                .flatMap { resource ->
                    if (resource is Resource.Error) {
                        // An error resource and a missing view delegate both become stream errors,
                        // handled by showing only the header plus the error state.
                        return@flatMap Single.error(Throwable("error in resource"))
                    }
                    view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(
                        resource
                    ) ?: error("getDelegateForViewCallbacks() == null")
                }
                .flatMap { componentDataModels ->
                    componentsLoaded = true
                    // componentsLoaded must be true first, since setupHeaderNavigationComponents
                    // does nothing while it is false; this still runs before observeOn switches
                    // threads.
                    setupHeaderNavigationComponents()
                    Single.just(componentDataModels)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { showOnlyHeaderComponent();view?.showComponentsError() },
                    onSuccess = {
                        if (!skipComponentsLoad) {
                            // Skipped when handleFirstComponentsLoad already rendered cached
                            // models; checkForPendingIndex runs either way.
                            handleComponentDataModels(it)
                        }
                        view?.checkForPendingIndex()
                    }
                )
        componentsDisposable?.let { compositeDisposable.add(it) }
    }

    private fun handleFirstComponentsLoad() {
        val componentsDataModels = interactor.componentsDataModels
        // An empty list, including a missing cache entry, leaves skipComponentsLoad false so the
        // network result is rendered.
        if (componentsDataModels.isNotEmpty()) {
            handleComponentDataModels(componentsDataModels)
            // The home trace ends here as soon as cached content is shown, ahead of the network
            // result.
            FirebaseTraceManager.endTrace(CustomTraces.TraceName.ACTION_TO_HOME_LOADED)
            skipComponentsLoad = true
        }
    }

    private fun observeNotifications() {
        notificationsDisposable?.dispose()
        // Failures are only logged; the screen keeps whatever it already shows.
        notificationsDisposable =
            interactor
                .notificationsObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Logger.logError(it, "Could not fetch notifications")
                    },
                    onSuccess = {
                        view?.handleNotifications(it)
                    }
                )
        notificationsDisposable?.let { compositeDisposable.add(it) }
    }

    override fun setupDeeplinkParams(
        area: Area?,
        toolbarTextField: String?,
        tabIndex: TabIndex,
        offerId: String?,
        offerType: String?
    ) {
        // Forwarded by position; the interactor stores toolbarTextField, offerId and offerType as
        // categorySlug, subscriptionModeValue and eventOrigin.
        interactor.setupDeeplinkParams(
            area,
            toolbarTextField,
            tabIndex,
            offerId,
            offerType
        )
    }

    override fun setupHeaderRequestView(prompt: String?) {
        interactor.setupHeaderRequestView(prompt)
    }

    override fun onStartContentRefresh(countryIdObservable: Single<AddressSource>?) {
        // Always a forced update; the interactor clears the cart's selected address when the given
        // source emits.
        loadData(true, countryIdObservable = countryIdObservable)
    }

    private fun getNavigationButtonDataModel(recursiveButtonResource: Resource<*>): NavigationButton {
        // Data that is not a ButtonNavigationComponent, including null, yields an invisible button
        // with empty uuid, title and icon.
        val uiRecursiveButtonDataModel = recursiveButtonResource.data as? ButtonNavigationComponent
        return NavigationButton(
            uuid = uiRecursiveButtonDataModel?.uuid ?: "",
            title = uiRecursiveButtonDataModel?.title ?: "",
            titleFloating = uiRecursiveButtonDataModel?.titleFloating,
            icon = uiRecursiveButtonDataModel?.icon ?: "",
            isVisible = uiRecursiveButtonDataModel != null
        )
    }

    override fun checkIfShouldRefreshContentsAndLoadData() {
        // Three cases: a pending refresh flag forces a reload without an address source. No cached
        // content runs setupView with forced refresh and skeleton. Otherwise only addresses are
        // fetched again.
        if (interactor.shouldRefreshContents()) {
            loadData(true, countryIdObservable = null)
        } else if (interactor.hasCachedContent().not()) {
            setupView(true, true, isNightModeEnabled)
        } else {
            view?.fetchAddresses()
        }
    }

    override fun setupUnreadNotificationsCount(totalUnreadMessages: Int) {
        // If onNext throws, 0 is emitted instead, so subscribers still get a count.
        try {
            unreadMessagesEmitter.onNext(totalUnreadMessages)
        } catch (exception: Exception) {
            unreadMessagesEmitter.onNext(0)
        }
    }

    override fun onRefreshHeader(totalUnreadMessages: Int) {
        setupUnreadNotificationsCount(totalUnreadMessages)
        // The rebuilt header model carries the current address data; the count itself reaches it
        // through unreadMessagesEmitter.
        view?.updateHeaderComponent(getHeaderDataModel())
    }

    override fun checkForAddressTooltip(visible: Boolean) {
        // Passing true suppresses the tooltip; false shows it only the first time, per the
        // interactor's cache flag.
        val shouldDisplay = interactor.checkForAddressTooltip(visible)
        if (shouldDisplay)
            view?.showAddressTooltip()

    }

    override fun detach() {
        super.detach()
        componentsDisposable?.dispose()
        notificationsDisposable?.dispose()
        headerNavigationComponentsDisposable?.dispose()
        loadDataDisposable?.dispose()
    }

    override fun setupHeaderNavigationComponents() {
        // No-op until observeComponents has produced models; each later call replaces the previous
        // request.
        if (componentsLoaded) {
            headerNavigationComponentsDisposable?.dispose()
            // On error a Resource.Error, whose data can only be null, becomes an invisible
            // navigation button, so the header still receives a value.
            headerNavigationComponentsDisposable =
                interactor
                    .getHeaderNavigationComponents()
                    .flatMap { resource ->
                        val baseComponent = resource.data as BaseComponent?
                        if (baseComponent != null) {
                            // A non-null header component gets its events registered through the
                            // view delegate before the resource is passed on.
                            view?.getDelegateForViewCallbacks()?.addEventsForComponent(
                                baseComponent
                            )
                        }
                        Single.just(resource)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Logger.logException(it)
                            navigationButtonEmitter.onNext(
                                getNavigationButtonDataModel(
                                    Resource.Error<Nothing>(
                                        "error_empty_data", it.message
                                    )
                                )
                            )
                        },
                        onSuccess = {
                            navigationButtonEmitter.onNext(getNavigationButtonDataModel(it))
                        }
                    )
            headerNavigationComponentsDisposable?.let { compositeDisposable.add(it) }
        }
    }


    override fun setupView(
        forceRefreshData: Boolean,
        showSkeleton: Boolean?,
        isNightModeEnabled: Boolean?
    ) {
        // Ended in observeComponents once the components stream terminates.
        FirebaseTraceManager.startTrace(CustomTraces.TraceName.ACTION_TO_DISCOVERY_SCREEN_LOADED)
        // Stored for addAddressData, which passes it as the includeScope argument; a null
        // showSkeleton below means true.
        this.isNightModeEnabled = isNightModeEnabled
        loadData(forceRefreshData, null, showSkeleton = showSkeleton ?: true)
    }

    override fun executeSearchCommand(category: String?) {
        view?.executeCommands(
            CommandsContextWrapper(
                owner = tag, listOf(
                    GLOBAL_SEARCH_COMMAND(
                        GlobalSearchParameters(
                            area = interactor.area,
                            vertical = null
                        )
                    )
                )
            )
        )
        // Also posts a ShopEventData with "discovery" and the category on the default EventBus.
        EventBus.getDefault().post(ShopEventData("discovery", null, category, null, null))
    }

    override fun overrideCommands(commands: List<Command>?): List<Command> {
        // Order is kept and null input gives an empty list. Dynamic list and search commands get
        // the launcher area, and order tracking gets the "discovery" origin. Other commands pass
        // through unchanged.
        val updatedCommands = mutableListOf<Command>()
        commands?.forEach {
            when (it) {
                is DYNAMIC_LIST_COMMAND -> updatedCommands.add(
                    DYNAMIC_LIST_COMMAND(
                        it.parameters.copy(
                            area = interactor.area
                        )
                    )
                )
                is GLOBAL_SEARCH_COMMAND -> updatedCommands.add(
                    GLOBAL_SEARCH_COMMAND(
                        it.parameters.copy(
                            area = interactor.area
                        )
                    )
                )
                is ORDER_TRACKING_COMMAND -> {
                    updatedCommands.add(
                        ORDER_TRACKING_COMMAND(
                            it.parameters.copy(
                                eventOrigin = "discovery"
                            )
                        )
                    )
                }
                is TrackCommand -> {
                    if (it.eventName == "SEARCH_BAR_CLICKED") {
                        val analyticsParams =
                            (it.parameters?.convertJSONObjectToMap()?.toMutableMap() ?: LinkedHashMap()).apply {
                                this["screenType"] = "discovery"
                                this["screenName"] = "discovery"
                                this["eventOrigin"] = "launcher_search"
                                this["verticalType"] = ""
                            }
                        updatedCommands.add(
                            TrackCommand(it.eventName, JSONObject(analyticsParams.toMap()))
                        )
                    } else {
                        updatedCommands.add(it)
                    }
                }
                else -> updatedCommands.add(it)
            }
        }
        return updatedCommands.toList()
    }

    /**
     * Reflects the last handleComponentDataModels run, or the remote flag alone before any.
     */
    override fun shouldShowToolbar() = hasToolbar

    override fun updateShouldRefreshData() {
        interactor.updateShouldRefreshData()
    }

    override fun showOnlyHeaderComponent() {
        // Replaces the whole list with the header only, as done while loading and after component
        // errors.
        view?.updateComponents(listOf(getHeaderDataModel()), false)
    }

    override fun removeHeroBannerFromHeader() {
        // Posted before the banner is cleared, so the event carries the outgoing banner title or
        // an empty string; hasToolbar is not recomputed here.
        EventBus.getDefault().post(TitleEvent(heroBannerViewDataModel?.title ?: ""))
        heroBannerViewDataModel = null
        view?.updateHeaderComponent(getHeaderDataModel())
    }

    /**
     * Returns the model unchanged; unread counts reach the header through unreadMessagesFlowable
     * instead.
     */
    private fun LauncherHeaderDataModel.addUnreadNotifications() = this
}
