/*
 * Keeps the filters of a shop list screen in memory and turns them into what the screen shows: a
 * filters button, the chips of the selected values and a swimlane of cuisine categories. Fetched
 * filters go into a cache, and each cached Filter's selectedValues list is the single record of
 * what is selected. The bottom sheet, setFilter and removeFilter all change that record, then ask
 * PresenterCallbacks to reload content. View state goes out through Rx processors, and one
 * processor per category keeps its chip in step with the cache. setup must run before state
 * exists, and removals are only handled between onStart and onStop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters

import ui.event.DomainEvents
import presenter.BasePresenter
import org.greenrobot.eventbus.EventBus
import app.action.Action
import app.action.TriggerCommand
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import logging.Logger
import filter.Filter
import filter.FilterValue
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersView.FilterDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersView.FilterDataModel.ViewFilter
import gr.bribenor.com.clickdelivery.tracker.SearchFilterEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import ui.component.BaseComponent
import ui.component.CategoryFilterComponent
import ui.component.DomainStyle
import ui.component.ShopListComponent
import ui.component.SwimlaneComponent
import resource.Resource

/**
 * The init block registers this object as a lifecycle observer of its reference, so the onCreate,
 * onStart, onStop and onDestroy overrides below run on their own.
 */
class FiltersDelegate(
    owner: LifecycleOwner,
    private val eventBus: EventBus,
) : BasePresenter<LifecycleOwner>(owner), DefaultLifecycleObserver {

    companion object {
        private const val REMOVED_FILTER_DELAY = 1000L
        /**
         * Tag under which the filters bottom sheet is added to the fragment's child fragment
         * manager.
         */
        private const val TAG_FILTER_SELECTOR = "tag_filter_selector"
    }

    /**
     * Stays null until setup calls setupFiltersView.
     */
    var state: FiltersViewState? = null
        private set

    /**
     * A new list holding the same Filter objects, so changing an element's selectedValues through
     * it also changes the cache, which removeFilter and setFilter rely on.
     */
    val cachedFilters: List<Filter>
        get() = _cachedFilters.toList()

    fun hasSelectedFilters(): Boolean = selectedFilters.isNotEmpty()

    fun hasCategoryFilters(): Boolean = cachedFilters.any { it.key == "basic_cuisine" }

    /**
     * Reading this property also pushes a count to counterEmitter that leaves out the clear-all
     * chip: three selected values give four chips and a count of 3, one value gives one chip and a
     * count of 1, none gives null and 0.
     */
    val filtersDataModel: FilterDataModel?
        get() {
            val selectedFiltersDataModel = selectedFiltersDataModel
            if (selectedFiltersDataModel != null) {
                val startsWithClearAll =
                    selectedFiltersDataModel.filters.getOrNull(0)?.value == "clear_all_filter_value"

                val count = selectedFiltersDataModel.filters.size
                setFiltersViewCounter(
                    when (startsWithClearAll) {
                        true -> count - 1
                        false -> count
                    }
                )
            } else setFiltersViewCounter(0)
            return selectedFiltersDataModel
        }

    private var removedFilterDisposable: Disposable? = null
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    private var presenterCallbacks: PresenterCallbacks? = null
    private var recyclerView: RecyclerView? = null
    private var selectedFiltersHaveMainBackground = false
    private var viewCallbacks: ViewCallbacks? = null

    /**
     * A PublishProcessor keeps nothing, so a value emitted while no subscription from
     * observeFilterRemoval is active is dropped.
     */
    private val removedFilterEmitter = PublishProcessor.create<String>()
    /**
     * These BehaviorProcessors replay their latest value, so a view that subscribes to state late
     * still gets the current animation, visibility, counter and loading values.
     */
    private val animationEmitter = BehaviorProcessor.create<FilterBoundary>()
    private val visibilityEmitter = BehaviorProcessor.create<Boolean>()
    private val counterEmitter = BehaviorProcessor.create<Int>()
    private val loadingEmitter = BehaviorProcessor.create<Boolean>()

    private val _cachedFilters = mutableListOf<Filter>()
    /**
     * Keyed by filter value. getCategories adds an entry the first time a category shows up and
     * reuses it afterwards, so rebuilt category components share the same selection stream. No
     * entry is ever removed.
     */
    private val filtersMap = mutableMapOf<String, BehaviorProcessor<Boolean>>()

    /**
     * Worked out from the cache on every read, in the order of the cached filters.
     */
    private val selectedFilters: List<FilterValue>
        get() = _cachedFilters.flatMap { it.getSelectedFilterValues() }.toList()

    /**
     * The clear-all chip is added, and always first, only when more than one value is selected. A
     * single selection gives just its own chip.
     */
    private val selectedFiltersDataModel: FilterDataModel?
        get() {
            val filters = mutableListOf<ViewFilter>()
            if (selectedFilters.isEmpty()) return null
            val hasMultipleFilters = selectedFilters.size > 1
            if (hasMultipleFilters) addClearAllFilter(filters)
            addActualFilters(hasMultipleFilters, filters)
            return FilterDataModel(filters = filters, selectedFiltersHaveMainBackground = selectedFiltersHaveMainBackground)
        }

    init {
        (getReference() as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * Adds one chip per selected value, and each chip's remove command carries that value so
     * removeFilter can find it again.
     */
    private fun addActualFilters(
        hasMultipleFilters: Boolean,
        filters: MutableList<ViewFilter>
    ) {
        selectedFilters.forEach {
            filters.add(
                ViewFilter(
                    viewText = ViewTextString(it.name),
                    value = it.value,
                    command = TriggerCommand(null, null, Action.RemoveFilter(it.value))
                )
            )
        }
    }

    /**
     * The sentinel value here is what removeFilter checks for to clear every selection at once.
     */
    private fun addClearAllFilter(filters: MutableList<ViewFilter>) {
        filters.add(
            ViewFilter(
                viewText = ViewTextStringResource(R.string.filters_clear_all),
                value = "clear_all_filter_value",
                clearAll = true,
                command = TriggerCommand(null, null, Action.RemoveFilter("clear_all_filter_value"))
            )
        )
    }

    /**
     * Filters with no selection are skipped. Key "price" with ["1","2"] and key "sort" with ["a"]
     * give "price:1,2,sort:a".
     */
    private fun buildFiltersEvent(filters: List<Filter>): String {
        return filters
            .filter { it.selectedValues.isNotEmpty() }
            .joinToString(",") { filter ->
                filter.key + ":" + filter.selectedValues.joinToString(",")
            }
    }

    /**
     * Replaces the cache, then sets each category processor to whether its value is now selected.
     * It emits only on a change, and a processor with no value yet always gets one.
     */
    private fun cacheFilters(filters: List<Filter>) {
        _cachedFilters.clear()
        _cachedFilters.addAll(filters)

        val selectedFilters = selectedFilters
        val selectedFilterValues = selectedFilters.map { it.value }
        filtersMap.forEach { entry ->
            val isSelected = selectedFilterValues.contains(entry.key)
            if (isSelected != entry.value.value) entry.value.onNext(isSelected)
        }
    }

    /**
     * Only a refresh passes true. Both fetch paths keep the category streams and let cacheFilters
     * bring them in step.
     */
    private fun clearFilters(clearFiltersMap: Boolean) {
        if (clearFiltersMap) {
            filtersMap.values.forEach {
                it.onNext(false)
            }
        }
        _cachedFilters.clear()
    }

    private fun emitAnimationEvent(boundary: FilterBoundary) {
        animationEmitter.onNext(boundary)
    }

    /**
     * Each Filter is copied with its own selectedValues list, so changes to the result do not
     * reach the cache.
     */
    private fun getPresentableCachedFilters(): List<Filter> {
        return cachedFilters
            .toList()
            .map {
                val selectedValues = mutableListOf<String>()
                    .apply { addAll(it.selectedValues) }
                it.copy(selectedValues = selectedValues)
            }
            .toList()
    }

    /**
     * The last event argument is true exactly when the layout is not legacy. For the legacy
     * vScreen, "supermarket" maps to "supermarkets" and any vertical other than "food" maps to
     * "agora".
     */
    private fun emitFiltersClickedEvent(
        vertical: String,
        filters: List<Filter>,
        eventOrigin: String
    ) {
        val filtersEvent = buildFiltersEvent(filters)
        // Only true picks the legacy format. False or null sends the v2 format with no vScreen.
        val isLegacyLayout = viewCallbacks?.isLegacyLayout == true
        val vScreen = if (isLegacyLayout) {
            when (vertical) {
                "food" -> "food"
                "supermarket" -> "supermarkets"
                else -> "agora"
            }
        } else null
        eventBus.post(
            SearchFilterEvent(
                vScreen,
                filtersEvent,
                eventOrigin,
                !isLegacyLayout
            )
        )
    }

    private fun emitLoadingEvent(load: Boolean) {
        loadingEmitter.onNext(load)
    }

    /**
     * Returns an empty list when no filter has key basic_cuisine. Titles lose count suffixes, so
     * "Pizza (12)" becomes "Pizza", and largeImage is used before image.
     */
    private fun getCategories(): List<CategoryFilterComponent> {
        val categories = mutableListOf<CategoryFilterComponent>()
        cachedFilters.find { it.key == "basic_cuisine" }?.values?.forEach {
            val image = it.largeImage ?: it.image
            if (filtersMap[it.value] == null) filtersMap[it.value] = BehaviorProcessor.create()
            categories.add(
                CategoryFilterComponent(
                    events = DomainEvents(),
                    imageUrl = image.orEmpty(),
                    title = it.name.replace("\\(\\d+\\)".toRegex(), "").trim(),
                    selectedFlowable = filtersMap[it.value],
                    value = it.value
                )
            )
        }
        return categories
    }

    /**
     * A null result makes onComponentResourceFetch return the resource unchanged.
     */
    private fun getCategoryFiltersComponent(): SwimlaneComponent? {
        val categories = getCategories()
        if (categories.isEmpty()) return null
        return SwimlaneComponent(
            title = null,
            componentList = categories,
            style = DomainStyle(null, R.color.colorTransparent)
        )
    }

    /**
     * Loading is turned off only when filters exist. With none, the view is just hidden.
     */
    private fun handleFiltersView() {
        val filtersExist = getPresentableCachedFilters().isNotEmpty()
        setFiltersViewVisibility(filtersExist)
        if (filtersExist) emitLoadingEvent(false)
    }

    /**
     * An upstream error is replaced by an empty string, which the filter drops, so the stream then
     * completes. removeFilter runs on the thread that called onFilterRemoved, and only the reload
     * is moved to the main thread. A removal that found the value reloads content scrolled to top,
     * and one that did not reloads nothing.
     */
    private fun observeFilterRemoval() {
        removedFilterDisposable = removedFilterEmitter
            .onErrorResumeNext { Flowable.just("") }
            .filter { it.isNotEmpty() }
            .map { removeFilter(it) }
            .switchMap { isRemoved ->
                if (isRemoved) {
                    if (selectedFilters.isEmpty()) Flowable.just(isRemoved)
                    else Flowable.just(true)
                } else Flowable.just(isRemoved)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.d("Unrecoverable filter removal error")
                    setFiltersViewVisibility(false)
                },
                onNext = {
                    if (it) {
                        presenterCallbacks?.loadContent(true, shouldScrollToTop = true)
                    }
                }
            )
    }

    /**
     * A normal value is removed from the first cached filter that has it selected, and the result
     * is false when none does. The clear-all sentinel empties every filter's selection and resets
     * every category stream, and always returns true.
     */
    private fun removeFilter(value: String): Boolean {
        if (value != "clear_all_filter_value") {
            filtersMap[value]?.onNext(false)
            val filter = cachedFilters.find { it.selectedValues.contains(value) }
            return filter?.selectedValues?.remove(value) ?: false
        }

        cachedFilters.forEach { filter -> filter.selectedValues.clear() }
        filtersMap.forEach { entry ->
            entry.value.onNext(false)
        }
        return true
    }

    private fun removeOnScrollListener() {
        onScrollListener?.let { listener -> recyclerView?.removeOnScrollListener(listener) }
    }

    /**
     * Adds the value only if the key exists and the value is one of that filter's values, and
     * never adds it twice. Category streams are not touched here, and updateFiltersMap is the way
     * to bring them in step.
     */
    private fun setFilter(action: Action.SetFilter) {
        cachedFilters.find { it.key == action.key }?.also { filter ->
            filter.values.find { it.value == action.value }?.also { filterValue ->
                val selectedValues = filter.selectedValues
                if (!selectedValues.contains(filterValue.value)) selectedValues.add(filterValue.value)
            }
        }
    }

    private fun setFiltersViewCounter(count: Int) {
        counterEmitter.onNext(count)
    }

    private fun setFiltersViewVisibility(visible: Boolean) {
        visibilityEmitter.onNext(visible)
    }

    /**
     * The click handler keeps the vertical and event origin given here, so a later setup call is
     * needed to change them.
     */
    private fun setupFiltersView(vertical: String, eventOrigin: String) {
        state = FiltersViewState(
            titleRes = R.string.restaurant_filters,
            animationFlowable = animationEmitter,
            visibilityFlowable = visibilityEmitter,
            counterFlowable = counterEmitter,
            loadingFlowable = loadingEmitter,
            onClick = { showFiltersSelector(vertical, eventOrigin) }
        )
    }

    /**
     * Does nothing on tablets or without a RecyclerView. The listener is kept so onDestroy can
     * remove it.
     */
    private fun setupFiltersViewAnimation() {
        val context = recyclerView?.context ?: return
        val resources = context.resources ?: return
        recyclerView ?: return
        if (resources.getBoolean(R.bool.is_tablet)) return
        onScrollListener = object : RecyclerView.OnScrollListener() {
            // Nothing is emitted when the layout manager is not a GridLayoutManager or no item is
            // fully visible.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // START while the first item is fully visible, END otherwise.
                (recyclerView.layoutManager as? GridLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition()
                    .takeIf { it != -1 }
                    ?.also {
                        when (it) {
                            0 -> emitAnimationEvent(FilterBoundary.START)
                            else -> emitAnimationEvent(FilterBoundary.END)
                        }
                    }
            }
        }.also { recyclerView?.addOnScrollListener(it) }
    }

    /**
     * Analytics are posted once when the sheet opens, and again on selection with the selection
     * from before the change, because cacheFilters runs after that call. The sheet gets a new list
     * holding the same Filter objects.
     */
    private fun showFiltersSelector(
        vertical: String,
        eventOrigin: String
    ) {
        // The bottom sheet needs a BaseBindingFragment for its child fragment manager. Nothing is shown
        // otherwise, and nothing is shown when no filters are cached.
        val reference = ((getReference() ?: return) as? BaseBindingFragment<*>) ?: return
        if (getPresentableCachedFilters().isEmpty()) return
        emitFiltersClickedEvent(vertical, getPresentableCachedFilters(), eventOrigin)
        val bottomSheet = FiltersBottomSheet.newInstance(
            filters = ArrayList(_cachedFilters),
            isInFoodVertical = vertical == "food"
        )
        bottomSheet.setCallbacks(object : FiltersBottomSheet.FiltersSelectedCallback {
            override fun onFiltersSelected(filters: List<Filter>) {
                emitLoadingEvent(true)
                emitFiltersClickedEvent(vertical, getPresentableCachedFilters(), eventOrigin)
                cacheFilters(filters)
                presenterCallbacks?.loadContent(true, true, true)
            }
        })
        bottomSheet.show(reference.childFragmentManager, TAG_FILTER_SELECTOR)
    }

    /**
     * Clears the cache but keeps the category streams, then caches the filters of a
     * ShopListComponent. Any other data leaves the cache empty and hides the view. When categories
     * apply, a new Success is returned with the swimlane at index 0. If componentList is null, the
     * copy gets a null list.
     */
    fun onComponentResourceFetch(
        resource: Resource<*>,
        skipCategoryFilters: Boolean = false
    ): Resource<*> {
        clearFilters(false)
        val component = (resource.data as? ShopListComponent)
        component?.also { cacheFilters(it.filters.ifEmpty { emptyList() }) }
        handleFiltersView()

        // Append the category filters to the given component, only if we have a filter with key:basic_cuisine
        if (skipCategoryFilters || !RemoteConfigFlags.getInstance().shouldShowCategoryFilters()) {
            return resource
        }

        val categoryFiltersComponent = getCategoryFiltersComponent() ?: return resource
        if (component == null) return resource

        val newList = component.componentList?.toMutableList()?.apply {
            add(0, categoryFiltersComponent)
        }

        val modifiedComponent = component.copy(componentList = newList)

        return Resource.Success(modifiedComponent)
    }

    /**
     * Hides the filters view. The cache is left as it is.
     */
    fun onComponentsError() {
        setFiltersViewVisibility(false)
    }

    /**
     * Attaches the presenter only when the reference is a LifecycleOwner.
     */
    override fun onCreate(owner: LifecycleOwner) {
        attach((getReference() as? LifecycleOwner) ?: return)
    }

    /**
     * Unregisters the observer and removes the scroll listener before detaching, so neither
     * outlives the owner.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (getReference() as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        removeOnScrollListener()
        detach()
    }

    fun onFilterRemoved(value: String) {
        // Emit the filter value to remove it reactively.
        removedFilterEmitter.onNext(value)
    }

    /**
     * Unlike the bottom sheet path, loading is not emitted here.
     */
    fun onFilterSet(action: Action.SetFilter) {
        setFilter(action)
        presenterCallbacks?.loadContent(true, true, true)
    }

    /**
     * Same caching as onComponentResourceFetch, for filters that come without a component.
     */
    fun onFiltersFetch(filters: List<Filter>) {
        clearFilters(false)
        cacheFilters(filters.ifEmpty { emptyList() })
        handleFiltersView()
    }

    /**
     * Every category chip is set to unselected and the cache is emptied.
     */
    fun onRefresh() {
        clearFilters(true)
    }

    /**
     * Subscribes again on each start, to match the dispose in onStop.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        observeFilterRemoval()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        removedFilterDisposable?.dispose()
    }

    /**
     * A null bottomNavVertical counts as "food". Scroll observing is set up only when asked for.
     */
    fun setup(
        viewCallbacks: ViewCallbacks?,
        presenterCallbacks: PresenterCallbacks?,
        selectedFiltersHaveMainBackground: Boolean,
        recyclerView: RecyclerView?,
        bottomNavVertical: String?,
        shouldObserveScrolling: Boolean,
        eventOrigin: String
    ) {
        this.viewCallbacks = viewCallbacks
        this.recyclerView = recyclerView
        this.presenterCallbacks = presenterCallbacks
        this.selectedFiltersHaveMainBackground = selectedFiltersHaveMainBackground
        setupFiltersView(vertical = bottomNavVertical ?: "food", eventOrigin = eventOrigin)
        if (shouldObserveScrolling) setupFiltersViewAnimation()
    }

    /**
     * Does the same syncing as the end of cacheFilters without replacing the cache, for use after
     * selections change in place.
     */
    fun updateFiltersMap() {
        val selectedFilters = selectedFilters
        val selectedFilterValues = selectedFilters.map { it.value }
        filtersMap.forEach { entry ->
            val isSelected = selectedFilterValues.contains(entry.key)
            if (isSelected != entry.value.value) entry.value.onNext(isSelected)
        }
    }

    /**
     * loadContent takes shouldRefresh before shouldScrollToTop. The removal path passes only force
     * and shouldScrollToTop and relies on the default for shouldRefresh.
     */
    interface PresenterCallbacks {
        fun loadContent(force: Boolean, shouldRefresh: Boolean = true, shouldScrollToTop: Boolean)
    }

    /**
     * isLegacyLayout defaults to null, which emitFiltersClickedEvent treats as not legacy.
     */
    interface ViewCallbacks {
        val isLegacyLayout: Boolean?
            get() = null

        fun setFilter(action: Action.SetFilter)

        fun removeFilter(value: String)

        val filtersDelegateViewCallbacks: FiltersDelegate
    }

}
