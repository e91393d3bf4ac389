/*
 * Loads the shop list's components through the interactor, passes the result through the view's
 * filters delegate and then its components delegate, and pushes the final list to the view on the
 * main thread. handleComponents adds the header (through the subclass), the filters row and the
 * category-filter rules. It stores whether selected filters were shown, and the next loadContent
 * reads that flag for its loading state. setup configures the interactor before the first load, so
 * toolbar values and the area are ready when commands are rewritten.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import resource.Resource
import ui.component.BaseComponent
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentsViewHolder
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.action.Command
import app.action.Destination
import app.action.DynamicListParameters
import tracing.CustomTraces

abstract class BaseShopListPresenter(
    interactor: BaseRestaurantListInteractor
) : BasePresenterImpl<RestaurantListView, RestaurantListInteractor>(interactor), RestaurantListPresenter {

    /**
     * Set after each successful load and read by the next loadContent, so the loading skeleton
     * shows selected filters only if the previous result showed them.
     */
    var isShowingSelectedFilters = false

    private fun handleComponents(it: List<ComponentDataModel>) {

        // Works on a copy because the fetched list is read again below to decide whether any
        // content came back.
        val components = it.toMutableList()

        addHeaderIfNeeded(components)

        val shouldSkipCuisineFiltersExperiment =
            interactor.skipCuisineFiltersExperiment()

        // Computed from the experiment and remote config, not from loadContent's showFilters
        // argument.
        val showFilters = !shouldSkipCuisineFiltersExperiment &&
                RemoteConfigFlags.instance.shouldShowCategoryFilters()

        // Get filters data model
        val filtersDataModel = view?.filtersDelegateViewCallbacks?.filtersDataModel

        // If we have cuisine filter / selected filters, add it to components
        if (filtersDataModel != null) {
            // The header takes slot 0 when present, and category filters take the next slot. With
            // both, filters go to index 2, or to the end of a shorter list.
            val filtersIndex =
                ((if (interactor.headerDataModel != null) 1 else 0) + (if (showFilters) 1 else 0))
                    .coerceAtMost(components.size)

            components.add(filtersIndex, filtersDataModel)
        }

        // When category filters are shown, remove the cuisines swimlane
        if (showFilters) {
            // Matches by name only, and only on ComponentsDataModel items, so other component
            // types are never removed.
            components.removeAll {
                (it as? ComponentsViewHolder.ComponentsDataModel)?.name == "cuisines_swimlane"
            }
        }

        isShowingSelectedFilters = filtersDataModel != null

        // Uses the fetched list, not the one with the header and filters added: an empty fetch
        // with a filters row still gives false.
        val hasComponents = it.isNotEmpty()

        view?.apply {
            updateViewsVisibility(hasComponents, isShowingSelectedFilters)
            updateComponents(components.toList())
        }
    }

    abstract fun getFiltersIndex(): Int

    /**
     * Subclasses insert into the list in place before the filters index is computed, which assumes
     * any header sits at slot 0.
     */
    abstract fun addHeaderIfNeeded(
        components: MutableList<ComponentDataModel>
    )

    /**
     * Gets the fetched components, without the header or filters row added by handleComponents.
     */
    abstract fun handleTracking(components: List<ComponentDataModel>)

    override fun loadContent(showLoading: Boolean, refresh: Boolean, showFilters: Boolean) {
        val cachedFilters = view?.filtersDelegateViewCallbacks?.cachedFilters ?: listOf()

        interactor.getComponents(cachedFilters)
            .doOnSubscribe {
                // Runs at subscription time, so the skeleton appears before the request starts.
                if (showLoading) {
                    val hasSubtitle = !interactor.headerDataModel?.subtitle.isNullOrEmpty()
                    view?.let { currentView ->
                        val showingCategoryFilters = showFilters && view?.filtersDelegateViewCallbacks?.hasCategoryFilters() == true
                        // Needs both the delegate reporting selected filters and the previous load
                        // having shown them.
                        val showingSelectedFilters = (view?.filtersDelegateViewCallbacks?.hasSelectedFilters() == true) && isShowingSelectedFilters

                        currentView.showLoading(showingCategoryFilters, showingSelectedFilters, hasSubtitle)
                    }
                }
            }
            .doAfterTerminate { FirebaseTraceManager.endTrace(CustomTraces.TraceName.ACTION_TO_SHOP_LIST_LOADED) }
            .map { resource ->
                view?.filtersDelegateViewCallbacks
                    ?.onComponentResourceFetch(
                        @Suppress("UNCHECKED_CAST") (resource as Resource<out BaseComponent?>),
                        interactor.skipCuisineFiltersExperiment()
                    ) ?: throw IllegalStateException("getFiltersDelegateViewCallbacks() == null")
            }
            .flatMap { componentResource ->
                view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(componentResource)
                    ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    handleComponents(it)
                    view?.filtersDelegateViewCallbacks?.updateFiltersMap()

                    handleTracking(it)
                    loadNavigationButton()
                },
                onError = {
                    Logger.e(it)
                    view?.let { currentView ->
                        currentView.showLoading(false, false, false)
                        // The loading state is cleared with every flag false before the error is
                        // shown, so no skeleton stays behind it.
                        view?.filtersDelegateViewCallbacks?.onComponentsError()
                        currentView.showComponentsError()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Hook called after every successful load, after tracking.
     */
    open fun loadNavigationButton() {
        // Do nothing by default
    }

    /**
     * Reloads with the loading skeleton but without category filters; refresh keeps its default.
     */
    override fun onErrorRetryClicked() {
        loadContent(showLoading = true, showFilters = false)
    }

    /**
     * A null list gives an empty result; order is kept and unmatched commands pass through
     * unchanged.
     */
    override fun overrideCommands(navigationCommands: List<Command>?): List<Command> {
        val commands = mutableListOf<Command>()
        navigationCommands?.forEach { cmd ->
            when (cmd) {
                is Destination.DynamicList -> {
                    // Copies the parameters with interactor.area as the first positional argument.
                    commands.add(Destination.DynamicList(cmd.parameters.copy(interactor.area)))
                }
                is Destination.GlobalSearch -> {
                    commands.add(Destination.GlobalSearch(cmd.parameters.copy(area = interactor.area)))
                }
                is Destination.OrderTracking -> {
                    // Tags order-tracking navigation from this screen with the origin "shop_list".
                    commands.add(
                        Destination.OrderTracking(
                            cmd.parameters.copy(
                                eventOrigin = "shop_list"
                            )
                        )
                    )
                }
                else -> commands.add(cmd)
            }
        }
        return commands.toList()
    }

    /**
     * The interactor is configured first because the toolbar title and subtitle are read from it
     * right after.
     */
    override fun setup(parameters: DynamicListParameters) {
        interactor.setup(parameters)

        view?.updateToolbar(interactor.toolbarTitle, interactor.toolbarSubtitle)
        view?.filtersDelegateViewCallbacks?.onRefresh()

        // Clears the filters delegate before loading, so the first load starts from its refreshed
        // state.
        loadContent(showLoading = true, refresh = true, showFilters = false)
    }
}
