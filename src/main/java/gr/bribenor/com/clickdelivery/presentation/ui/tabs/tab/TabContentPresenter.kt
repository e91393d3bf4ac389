/*
 * Presents one tab's list of shop components. loadContent fetches components for the cached
 * filters through the interactor and lets the filters delegate adjust the resource. The view's
 * delegate then turns the resource into data models, and on the main thread handleComponents adds
 * the header and the selected-filters row and drops items according to remote config flags. A
 * successful load unlocks setupHeaderNavigationComponents, which pushes a NavigationButton into a
 * BehaviorProcessor that every header data model is built from. Firebase traces bracket each
 * fetch, and overrideCommands rewrites destination commands with the interactor's area or a fixed
 * event origin.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import app.action.Command
import app.action.CommandsContextWrapper
import app.action.Destination
import app.action.DynamicListParameters
import ui.component.BaseComponent
import ui.component.ButtonNavigationComponent
import resource.Resource
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentsViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView
import tracing.CustomTraces.TraceName
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor

class TabContentPresenter(interactor: TabInteractorImpl) : BasePresenterImpl<TabView, TabInteractor>(interactor), TabPresenter {

    /**
     * Holds the running components load so the next call to loadContent can dispose it before
     * starting another.
     */
    private var componentsDisposable: Disposable? = null
    /**
     * Set on the first successful load and not reset in this class; it keeps
     * setupHeaderNavigationComponents from requesting the navigation button before any components
     * have been shown.
     */
    private var componentsLoaded = false

    /**
     * A BehaviorProcessor replays its latest NavigationButton to new subscribers, so a header data
     * model built after the button arrived still receives it.
     */
    private val navigationButtonEmitter = BehaviorProcessor .create<NavigationButton>()

    private var headerNavigationComponentsDisposable: Disposable? = null

    /**
     * Remembers whether the last handled list included the selected-filters row; the next load's
     * doOnSubscribe reads it to choose the second showLoading flag.
     */
    private var isShowingSelectedFilters: Boolean = false

    override fun detach() {
        super.detach()

        // Disposes the navigation button request after the base detach, so a late result does not
        // emit into the header.
        headerNavigationComponentsDisposable?.dispose()
    }

    override fun loadContent(showLoading: Boolean, isRefresh: Boolean, fromSwipe: Boolean) {
        // Only this combination skips the fetch: the view shows loading without placeholders and
        // the bare header. Every other case reaches the fetch, for example a swipe with
        // showLoading=false and isRefresh=true.
        if (showLoading && !isRefresh) {
            view?.showLoading(false, false)
            showHeaderComponentOnly()
        } else {
            // Ended in doAfterTerminate, together with the handling trace and the two action
            // traces.
            FirebaseTraceManager.startTrace(TraceName.TABS_LOAD_CONTENT)

            val filters = view?.filtersDelegateViewCallbacks?.cachedFilters ?: listOf()

            // Cancels a load that is still running, so only the newest request can reach the view.
            componentsDisposable?.dispose()

            val getComponentsWithFiltersSingle: Single<Resource<*>> =
                    interactor.getShopListComponents(filters)
                            .map {
                                // The filters delegate may replace the fetched resource. With no
                                // delegate the map throws IllegalStateException, and the load ends
                                // in onError.
                                view?.filtersDelegateViewCallbacks?.onComponentResourceFetch(it) ?: throw IllegalStateException("getFiltersDelegateViewCallbacks() == null")
                            }

            componentsDisposable = getComponentsWithFiltersSingle
                    .doOnSubscribe {
                        // Runs at subscription time, before any result: the header is refreshed
                        // and the refreshing indicator is switched on.
                        val header: LauncherHeaderView.LauncherHeaderDataModel = interactor.getHeaderDataModel(navigationButtonEmitter)
                        view?.updateHeaderComponent(header)
                        view?.updateIsRefreshing(true)

                        if (showLoading) {
                            // The first flag asks for category filter placeholders. The second
                            // holds only when selected filters exist and the previous list already
                            // showed them.
                            view?.showLoading(
                                    view?.filtersDelegateViewCallbacks?.hasCategoryFilters() ?: false,
                                    (view?.filtersDelegateViewCallbacks?.hasSelectedFilters() ?: false) && isShowingSelectedFilters
                            )
                        }
                    }
                    .flatMap { resource: Resource<*> ->
                        if (resource is Resource.Error) Single.error(Throwable("error in resource"))
                        else {
                            FirebaseTraceManager.startTrace(TraceName.TABS_COMPONENTS_HANDLING)
                            // An error resource is turned into a failed Single, so onError shows
                            // the header-only state. Any other resource is mapped by the view
                            // delegate into component data models.
                            view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(resource) ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
                        }
                    }
                    .doAfterTerminate {
                        // doAfterTerminate runs after success or error but not on dispose. A load
                        // cancelled by a newer one therefore leaves its traces and the refreshing
                        // flag for the newer load to end.
                        FirebaseTraceManager.endTrace(TraceName.ACTION_TO_HOME_LOADED)
                        FirebaseTraceManager.endTrace(TraceName.ACTION_TO_SHOP_LIST_LOADED)
                        FirebaseTraceManager.endTrace(TraceName.TABS_COMPONENTS_HANDLING)
                        FirebaseTraceManager.endTrace(TraceName.TABS_LOAD_CONTENT)
                        view?.updateIsRefreshing(false)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onSuccess = {
                                componentsLoaded = true
                                handleComponents(it)
                                view?.filtersDelegateViewCallbacks?.updateFiltersMap()

                                handleTracking(it)

                                setupHeaderNavigationComponents()
                            },
                            onError = {
                                showHeaderComponentOnly()
                                view?.let { tabView ->
                                    tabView.showLoading(false, false) // Two parameters -> display filters loading | display top filters loading
                                    view?.filtersDelegateViewCallbacks?.onComponentsError()
                                    tabView.showComponentsError()
                                }
                            }
                    )

            // Also added to the base composite, while componentsDisposable keeps its own handle
            // for cancelling on the next call.
            componentsDisposable?.let { compositeDisposable.add(it) }
        }
    }

    override fun onRefreshUnreadMessages(unreadMessagesCount: Int) {
        // The unread count is emitted first, and only then is the toolbar delegate asked to
        // update.
        interactor.emitUnreadMessagesEvent(unreadMessagesCount)
        view?.updateToolbarDelegate()
    }

    /**
     * Example: three fetched components with the flag off and a filters row give header, filters
     * row, c1, c2, c3.
     */
    private fun handleComponents(resourceComponents: List<ComponentDataModel>) {
        val finalComponents = resourceComponents.toMutableList()

        // Taken from the fetched list before the header is inserted, so a fetch returning nothing
        // counts as empty.
        val hasComponents = resourceComponents.isNotEmpty()

        /* Add Header */
        finalComponents.add(0, interactor.getHeaderDataModel(navigationButtonEmitter))

        // Insert the selected filters after the header (and after the category chips when they are shown)
        val shouldHideCategoryChips: Boolean = RemoteConfigFlags.instance.shouldShowCategoryFilters()
        // A null filters model means no selected-filters row, and isShowingSelectedFilters becomes
        // false.
        val topFiltersView: ComponentDataModel? = view?.filtersDelegateViewCallbacks?.filtersDataModel
        if (topFiltersView != null) {
            // Header sits at index 0, so the selected filters go at 1, or at 2 when the flag is
            // set. When the list holds only the header, they go right after it instead.
            val index = (if (shouldHideCategoryChips) 2 else 1).coerceAtMost(finalComponents.size)
            finalComponents.add(index, topFiltersView)
        }
        if (shouldHideCategoryChips) {
            val categoryChipswimlaneId = "cuisines_swimlane"
            // Runs after the insertion and matches only ComponentsDataModel items with this name,
            // so the filters row stays.
            finalComponents.removeAll{ (it as? ComponentsViewHolder.ComponentsDataModel)?.name == categoryChipswimlaneId }
        }
        isShowingSelectedFilters = topFiltersView != null

        val isToolbarEnabled = RemoteConfigFlags.instance.hasToolbar()

        // This removal comes after the filters insertion, so with the toolbar disabled the filters
        // row ends up first in the list.
        if (!isToolbarEnabled) {
            // Remove header (launcher header) and search bar before updating views when toolbar isn't enabled
            finalComponents.removeIf { it is SearchBarView.SearchBarDataModel || it is LauncherHeaderView.LauncherHeaderDataModel }
        }

        /* Show Components */
        view?.apply {
            updateViewsVisibility(hasComponents, isShowingSelectedFilters)
            // toList hands the view a read-only copy of the assembled list.
            showComponents(finalComponents.toList())
        }
    }

    private fun handleTracking(resourceComponents: List<ComponentDataModel>) {
        // The cached filters are read again at success time, which may differ from the filters the
        // request was made with.
        val filters = view?.filtersDelegateViewCallbacks?.cachedFilters ?: listOf()
        interactor.emitTrackingEvents(resourceComponents, filters)
    }

    private fun showHeaderComponentOnly() {
        // Used before the first fetch and after errors; the header reflects the latest navigation
        // button.
        val header = interactor.getHeaderDataModel(navigationButtonEmitter)
        view?.showHeaderComponent(header)
    }

    override fun onRetryContentRefetch() {
        // isRefresh=true forces the fetch branch while still showing the loading placeholders.
        loadContent(showLoading = true, isRefresh = true, fromSwipe = false)
    }

    override fun overrideCommands(commands: List<Command>?): List<Command> {
        // Override the parameters of destination commands
        val readyCommands = mutableListOf<Command>()
        // A null list gives an empty result, and the order of commands is kept.
        commands?.forEach {
            when (it) {
                is Destination.DynamicList -> {
                    // Only the area is replaced through copy; every other parameter is carried
                    // over.
                    Destination.DynamicList(
                        it.parameters.copy(area = interactor.area)
                    ).also { destinationCommand ->
                        readyCommands.add(destinationCommand)
                    }
                }
                is Destination.GlobalSearch -> {
                    Destination.GlobalSearch(
                        it.parameters.copy(area = interactor.area)
                    ).also { destinationCommand ->
                        readyCommands.add(destinationCommand)
                    }
                }
                is Destination.OrderTracking -> {
                    // Override the referrer parameter
                    Destination.OrderTracking(
                        it.parameters.copy(
                            eventOrigin = "shop_list"
                        )
                    ).also { destinationCommand ->
                        readyCommands.add(destinationCommand)
                    }
                }
                else -> readyCommands.add(it)
            }
        }
        return readyCommands.toList()
    }

    override fun onSearchClicked() {
        val command = interactor.handleSearchCommand()
        // The presenter's tag is the owner, so the view can tell where the search command came
        // from.
        val contextCommands = CommandsContextWrapper(
            owner = tag,
            commands = listOf(command)
        )
        view?.executeCommands(contextCommands)
    }

    override fun setup(parameters: DynamicListParameters, reset: Boolean, isRefresh: Boolean) {
        // The interactor is set up first, so the load that follows uses the new parameters. With
        // isRefresh=false that load shows only loading and the header, without a fetch.
        interactor.setup(parameters, reset)
        view?.filtersDelegateViewCallbacks?.onRefresh()
        loadContent(showLoading = true, isRefresh = isRefresh, fromSwipe = false)
    }

    override fun onSwipeToRefresh() {
        // A swipe shows no placeholders, only the refreshing indicator started in doOnSubscribe.
        loadContent(showLoading = false, isRefresh = true, fromSwipe = true)
    }

    override fun setupHeaderNavigationComponents() {
        if (!componentsLoaded) return

        headerNavigationComponentsDisposable?.dispose()
        // On error the failure is logged and an error resource is emitted, which yields a hidden
        // button instead of leaving the header waiting.
        headerNavigationComponentsDisposable = interactor.getHeaderNavigationComponents()
            .flatMap {
                // A non-null data object of another type makes this cast throw inside flatMap,
                // which routes the result to onError.
                val data = it.data as BaseComponent?
                data?.let { res ->
                    view?.getDelegateForViewCallbacks()?.addEventsForComponent(res)
                }
                // Wrapping the item back in Single.just makes this flatMap a side effect that
                // registers component events before the button is emitted.
                Single.just(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    navigationButtonEmitter.onNext(getNavigationButtonDataModel(it))
                },
                onError = {
                    Logger.e(it)
                    navigationButtonEmitter.onNext(
                        getNavigationButtonDataModel(
                            Resource.Error<Nothing>(
                                errorCode = "error_empty_data",
                                message = it.message
                            )
                        )
                    )
                }
            )?.also {
                compositeDisposable.add(it)
            }
    }

    private fun getNavigationButtonDataModel(it: Resource<*>): NavigationButton{
        // Any data that is not a ButtonNavigationComponent, the error resource included, gives
        // empty strings, a null titleFloating and isVisible=false.
        val headerNavigationButton: ButtonNavigationComponent? = (it.data as? ButtonNavigationComponent)
        return NavigationButton(
            uuid = headerNavigationButton?.uuid ?: "",
            title = headerNavigationButton?.title ?: "",
            titleFloating = headerNavigationButton?.titleFloating,
            icon = headerNavigationButton?.icon ?: "",
            isVisible = headerNavigationButton!=null,
        )
    }
}
