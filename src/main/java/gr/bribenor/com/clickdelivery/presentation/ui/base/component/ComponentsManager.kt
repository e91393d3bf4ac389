/*
 * Turns server-driven component trees into data models for one screen's RecyclerView adapters, and
 * runs the commands attached to those components through the view callbacks. setup registers the
 * lifecycle observer, the view and presenter callbacks, the layout toggle and an adapter. A load
 * then runs the root's init commands, rebuilds the event map for its identifier and maps, styles
 * and adjusts the models. Adapters report clicks, renders and swipes through componentsCallbacks,
 * which look up the stored events by uuid and execute them, holding TimerCommands back for their
 * delay. onStart recreates the Rx containers, onStop disposes them and onDestroy clears all state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import ui.event.DomainEvents
import app.action.Action
import app.action.DeeplinkParameters
import app.action.Destination
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.InvokeComponentCommand
import app.action.ReplaceComponentCommand
import app.action.SwitchCardViewsCommand
import app.action.TimerCommand
import app.action.TriggerCommand
import checkout.CheckoutComponent
import presenter.BasePresenter
import org.greenrobot.eventbus.EventBus
import app.cart3.MaxQuantityInfo
import ui.component.BaseComponent
import ui.component.GridComponent
import ui.component.GroupComponent
import ui.component.JalnetecComponent
import ui.component.JalnetecDataComponent
import ui.component.SwimlaneComponent
import app.search.model.MenuItem
import shop.ShopCarouselProvider
import product.PopularProduct
import logging.Logger
import resource.Resource
import kotlinx.coroutines.CoroutineDispatcher
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.ItemFlowableProvider
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.MultiDataModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.toDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.tooltip.TooltipDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.InsetsAdjuster
import gr.bribenor.com.clickdelivery.presentation.ui.components.ShopComponentStyler
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter.UserAccountAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator.FavoriteItemAnimator
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutTypeHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.ShopListToggleFactory
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderAdapter
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.tracker.ItemClickEvent
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext

open class ComponentsManager constructor(
    private val memoryCache: CacheStore,
    lifecycleOwner: LifecycleOwner,
    private val mediaPlayerProvider: MediaPlayerPool?,
    private val dispatcher: CoroutineDispatcher,
    private val quantityCallbacks: ItemFlowableProvider,
    private val shopCarouselCallbacks: ShopCarouselProvider
) : BasePresenter<LifecycleOwner>(lifecycleOwner), ComponentsDelegate, DefaultLifecycleObserver {

    companion object {
        /**
         * Minimum gap in milliseconds between two accepted clicks, measured from the last accepted
         * one.
         */
        private const val CLICK_THROTTLE = 1000L

        /**
         * Identifier used when a single component is replaced through ReplaceComponentCommand.
         */
        const val DEFAULT_IDENTIFIER = "default_identifier"
    }

    override var componentsCallbacks: ComponentCallbacks? = null
    /**
     * When true, Destination commands are stripped from the next batch of init commands; every
     * load resets it to false right after that batch is built, so it covers one batch only.
     */
    internal var ignoreInitNavigateCommands = false
    /**
     * Time of the last accepted click in epoch milliseconds; ignored clicks leave it unchanged.
     */
    private var lastClicked = 0L
    private var jalnetecDisposable: Disposable? = null
    private var presenterCallbacks: ComponentsDelegate.CommandOverrider? = null
    /**
     * Outer key is the load identifier, inner key the component uuid; lookups by uuid scan all
     * identifiers, and ConcurrentHashMap gives no defined order, so a uuid stored under two
     * identifiers may resolve to either.
     */
    private val eventsMap = ConcurrentHashMap<String, ConcurrentHashMap<String, DomainEvents>>()
    override var ownerTag: String? = null
    override var toggleable: LayoutTypeHolder? = null
    private var viewCallbacks: ComponentsDelegate.ComponentViewCallbacks? = null
    private var compositeDisposable = CompositeDisposable()

    /**
     * Built on first access with whatever tooltipContainerId holds at that moment; without a
     * lifecycle owner reference it stays null and every tooltip call is skipped.
     */
    override val tooltipDelegate by lazy {
        (reference as LifecycleOwner?)?.let {
            TooltipDelegate(it, tooltipContainerId)
        }
    }

    private val exceptionsHandler by lazy { InsetsAdjuster() }
    /**
     * One adapter per registered RecyclerView; mutableMapOf keeps insertion order, so "first"
     * elsewhere means the first view registered.
     */
    private var recyclerViews = mutableMapOf<RecyclerView, ComponentsAdapter>()
    private var tooltipContainerId = ViewIds.tooltip_container_frame_layout
    /**
     * Timers that have been subscribed but have not fired, keyed by owner tag plus the command's
     * hashCode; entries survive disposal so they can be replayed when the screen becomes visible
     * again.
     */
    private var pendingTimerCommands = mutableMapOf<Pair<String?, Int>, TimerCommand>()
    private var timerDisposables = CompositeDisposable()
    /**
     * Set when timers were cancelled by hiding or stopping; only then does becoming visible replay
     * the pending timers.
     */
    private var timersHidden = false

    /**
     * Passed through to adapter construction; each adapter branch takes it only if it matches that
     * adapter's callbacks type, otherwise the adapter gets null.
     */
    interface AdapterOptions

    init {
        // Builds the callback object at construction, so componentsCallbacks is set from the start
        // rather than only after setup.
        initializeComponentsCallbacks()
    }

    /**
     * A null or empty command list stops here, so the presenter override is never asked about an
     * empty batch; an override returning null falls back to the original commands.
     */
    private fun consumeAndExecuteCommand(wrapper: CommandsContextWrapper) {
        wrapper.commands?.takeIf { it.isNotEmpty() }?.let { commands ->
            val overriddenCommands = presenterCallbacks?.overrideCommands(wrapper.commands) ?: wrapper.commands ?: listOf()
            executeCommands(overriddenCommands)
        }
    }

    /**
     * Returns the click commands of the first stored events matching the uuid, or an empty list
     * that consumeAndExecuteCommand then ignores.
     */
    private fun didClickComponentWith(uuid: String): CommandsContextWrapper {
        val updatedEvents = getEventsForUuid(uuid)
        updatedEvents?.click?.let {
            return CommandsContextWrapper(ownerTag, it)
        } ?: return CommandsContextWrapper(ownerTag, listOf())
    }

    private fun didRenderComponentWith(uuid: String): CommandsContextWrapper {
        // The first identifier whose map holds the uuid is used; the pair keeps that identifier so
        // the cleared copy is written back to the same map.
        eventsMap.entries.firstNotNullOfOrNull { entry ->
            entry.value[uuid]?.let { Pair(entry.key, it) }
        }?.let {
            // Render commands fire once: the stored events keep everything but the render list
            eventsMap[it.first]?.put(uuid, it.second.copy(render = listOf()))
            // Example: a component with two render commands executes them on its first onRender;
            // every later onRender finds an empty list and does nothing until a new load replaces
            // the events.
            return CommandsContextWrapper(ownerTag, it.second.render)
        }

        return CommandsContextWrapper(ownerTag, listOf())
    }

    /**
     * Same lookup as for clicks, but returning the swipe commands.
     */
    private fun didSwipeComponentWith(uuid: String): CommandsContextWrapper {
        val updatedEvents = getEventsForUuid(uuid)
        updatedEvents?.swipe?.let {
            return CommandsContextWrapper(ownerTag, it)
        } ?: return CommandsContextWrapper(ownerTag, listOf())
    }

    /**
     * Timer commands are scheduled here and also passed on, inside the full list, to the view
     * callbacks; without view callbacks only the timers run.
     */
    private fun executeCommands(commandList: List<Command>) {
        handleTimerCommands(commandList.filterIsInstance<TimerCommand>())
        viewCallbacks?.executeCommands(CommandsContextWrapper(ownerTag, commandList))
    }

    /**
     * Replaces this identifier's event map wholesale and drops all pending-timer records, so
     * events and timers from the previous load no longer match.
     */
    private fun generateTooltipsAndEvents(componentsDataModel: List<BaseComponent>, identifier: String) {
        eventsMap[identifier] = ConcurrentHashMap()
        pendingTimerCommands = mutableMapOf()
        componentsDataModel.forEach {
            addEventsForComponent(it, identifier)
        }
    }

    /**
     * Dispatch compares exact classes, so a subclass of one of the listed adapters falls through
     * to the plain ComponentsAdapter; options of the wrong type reach the adapter as null
     * callbacks.
     */
    private fun <T : ComponentsAdapter> getComponentsAdapter(view: RecyclerView, adapterTypeClass: Class<T>, options: AdapterOptions?): ComponentsAdapter {
        return when (adapterTypeClass) {
            AcceptedOrderAdapter::class.java -> {
                AcceptedOrderAdapter(
                    ArrayList(),
                    componentsCallbacks,
                    toggleable,
                    view.recycledViewPool,
                    mediaPlayerProvider
                )
            }

            RestaurantAdapter::class.java -> {
                return RestaurantAdapter(
                    ArrayList(),
                    componentsCallbacks,
                    toggleable,
                    view.recycledViewPool,
                    mediaPlayerProvider,
                    customCallbacks = options as? RestaurantAdapter.Callbacks
                )
            }

            UserAccountAdapter::class.java -> {
                return UserAccountAdapter(
                    components = ArrayList(),
                    componentsCallbacks = componentsCallbacks,
                    toggleable = toggleable,
                    recycledViewPool = view.recycledViewPool,
                    mediaPlayerProvider = mediaPlayerProvider,
                    callbacks = options as? UserAccountAdapter.Callbacks
                )
            }

            else -> {
                ComponentsAdapter(
                    ArrayList(),
                    componentsCallbacks,
                    toggleable,
                    view.recycledViewPool,
                    mediaPlayerProvider
                )
            }
        }
    }

    private fun getEventsForUuid(uuid: String): DomainEvents? {
        eventsMap.entries.forEach {
            if (it.value.containsKey(uuid)) {
                return it.value[uuid]
            }
        }
        return null
    }

    /**
     * Only the first jalnetec-type child of the top-level list is checked; nested lists are not
     * searched. A command is produced only when the remaining time is above 0.
     */
    private fun getJalnetecComponentCommands(component: BaseComponent?): MutableList<Command> {
        // With no component or no child list the result is empty; example: a data child whose
        // remainingTime is 0 yields no StoreJalnetec command.
        val commands = mutableListOf<Command>()
        val componentsList = component?.componentList ?: return commands

        componentsList.firstOrNull { it is JalnetecComponent || it is JalnetecDataComponent }?.let { jalnetecComponent ->
            if (jalnetecComponent is JalnetecDataComponent) {
                jalnetecComponent.jalnetec?.let { data ->
                    if (data.remainingTime > 0) {
                        commands.add(TriggerCommand(emptyList(), emptyList(), Action.StoreJalnetec(data)))
                    }
                }
            }

            if (jalnetecComponent is JalnetecComponent) {
                val timer = jalnetecComponent.remainingTime
                if (timer > 0) {
                    commands.add(TriggerCommand(emptyList(), emptyList(), Action.StartJalnetecTimer(timer)))
                }
            }
        }

        return commands
    }

    /**
     * The output order is jalnetec commands, then init commands. When ignoreInvokeCommands is set,
     * InvokeComponentCommand entries are dropped. When ignoreInitNavigateCommands is set,
     * Destination commands are dropped. There is no subscribeOn, so both maps run on the calling
     * thread and only execution hops to the main thread.
     */
    private fun handleCommandsFromResource(resource: Resource<*>, ignoreInvokeCommands: Boolean = false) {
        // A data value that is not a BaseComponent fails this cast and ends in the error log, so
        // no commands run for that resource.
        Single.just(resource).map { res ->
            val component = res.data as BaseComponent?

            val jalnetecCommands = getJalnetecComponentCommands(component)

            val commands = if (ignoreInvokeCommands) {
                component?.initCommands?.filter { it !is InvokeComponentCommand } ?: emptyList()
            } else {
                component?.initCommands ?: emptyList()
            }

            jalnetecCommands + commands
        }.map {
            // The flag is read while the caller's subscribe is still running, before callers reset
            // it, so the skip applies to this batch only.
            if (ignoreInitNavigateCommands) it.filter { it !is Destination } else it
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                Logger.logError("Could not execute parent component commands")
            },
            onSuccess = {
                executeCommands(it)
            }
        ).addTo(compositeDisposable)
    }

    private fun handleMediaOnVisibilityChanged(visible: Boolean, view: RecyclerView, position: Int) {
        // Returns null for positions without a bound view holder, such as items scrolled off
        // screen, so only attached holders that are LifecycleComponents are started or stopped.
        view.findViewHolderForAdapterPosition(position)?.let { viewHolder ->
            if (visible) {
                (viewHolder as? LifecycleComponent)?.start()
            } else {
                (viewHolder as? LifecycleComponent)?.stop()
            }
        }
    }

    /**
     * force replays a pending timer with no delay and bypasses the duplicate check.
     */
    private fun handleTimerCommands(timerCommands: List<TimerCommand>, force: Boolean = false) {
        timerCommands.forEach { command ->
            val hash = Pair(ownerTag, command.hashCode())

            if (!force && pendingTimerCommands.containsKey(hash)) return

            // The pending record is written on subscribe, before the delay, so an identical
            // command arriving during the wait is recognised. Firing or failing removes it, while
            // disposal leaves it in place. Example: a 30-second timer cancelled by hiding the
            // screen after 10 seconds fires at once when the screen becomes visible again. Success
            // commands go back through executeCommands, so timers inside them chain.
            Single.just(command.success ?: emptyList()).doOnSubscribe {
                Logger.log("[INVOKER] executing timer command > owner -> $ownerTag, seconds -> ${command.seconds}")
                pendingTimerCommands[hash] = command
            }.delay(if (force) 0L else command.seconds.toLong(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    pendingTimerCommands.remove(hash)
                },
                onSuccess = {
                    pendingTimerCommands.remove(hash)
                    executeCommands(it)
                }
            ).addTo(timerDisposables)
        }
    }

    /**
     * Hiding cancels the running timers but keeps their pending records; showing again replays
     * each record immediately, and only if a hide or stop happened in between.
     */
    private fun handleTimers(visible: Boolean) {
        if (visible) {
            if (!timersHidden) return
            timersHidden = false
            pendingTimerCommands.forEach {
                handleTimerCommands(listOf(it.value), true)
            }
        } else {
            timersHidden = true
            timerDisposables.clear()
        }
    }

    /**
     * Runs from both init and setup and only builds a new object when the field is null, which
     * after clear() lets setup rebuild it. The object reads viewCallbacks and the other fields at
     * call time, so it follows later setup calls.
     */
    private fun initializeComponentsCallbacks() {
        if (componentsCallbacks == null) {
            componentsCallbacks = object : ComponentCallbacks {
                override fun executeCommand(command: Command) {
                    executeCommands(listOf(command))
                }

                override fun getFlowable(cartItem: MenuItem, quantity: Int): Flowable<MaxQuantityInfo>? {
                    return quantityCallbacks.getFlowable(cartItem, quantity)
                }

                override fun getShopCarouselFlowable(shopRef: Long?): Flowable<List<PopularProduct>> {
                    return shopCarouselCallbacks.getShopCarouselFlowable(shopRef)
                }

                override fun loadShopCarouselItems() {
                    shopCarouselCallbacks.loadShopCarouselItems()
                }

                override fun onAddressClicked() {
                    // Address, search, account and component clicks share one throttle, so a tap
                    // on any of them within a second of another accepted tap is dropped.
                    if (shouldIgnoreClick()) return
                    tooltipDelegate?.hideTooltip()
                    viewCallbacks?.toolbarHeaderClicked()
                }

                override fun onClick(uuid: String) {
                    if (shouldIgnoreClick()) return
                    tooltipDelegate?.hideTooltip()
                    consumeAndExecuteCommand(
                        didClickComponentWith(uuid = uuid)
                    )
                }

                override fun onEmptyState(empty: Boolean) {
                    viewCallbacks?.onEmptyState(empty)
                }

                override fun onPositionChanged(uuid: String, position: Int) {
                    tooltipDelegate?.hideTooltip()

                    // Example: position 1 updates every adapter's toggle and then selects the
                    // LayoutType whose value is 1; a position matching no LayoutType leaves the
                    // holder unchanged.
                    updateTogglePosition(
                        uuid = uuid,
                        position = position
                    )
                    LayoutType.values().firstOrNull {
                        it.value == position
                    }?.let {
                        toggleable?.setLayoutType(it)
                    }
                }

                override fun onRender(uuid: String) {
                    consumeAndExecuteCommand(
                        didRenderComponentWith(uuid = uuid)
                    )
                }

                override fun onScreenVisibilityChanged(visible: Boolean) {
                    // Iterates every registered adapter's video positions; positions without a
                    // bound view holder are skipped by handleMediaOnVisibilityChanged.
                    recyclerViews.forEach { entry ->
                        entry.value.getVideoPlayerIndices().forEach { position ->
                            handleMediaOnVisibilityChanged(visible = visible, view = entry.key, position = position)
                        }
                    }
                }

                override fun onScrollStateChange(recyclerView: RecyclerView) {
                    /* no-op */
                }

                override fun onSearchClicked() {
                    if (shouldIgnoreClick()) return
                    tooltipDelegate?.hideTooltip()
                    viewCallbacks?.searchClicked()
                }

                override fun onSwipe(uuid: String) {
                    consumeAndExecuteCommand(
                        didSwipeComponentWith(uuid = uuid)
                    )
                }

                override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                    tooltipDelegate?.showTooltip(tooltipInfo, anchorView)
                }

                override fun onUserAccountClicked() {
                    if (shouldIgnoreClick()) return
                    tooltipDelegate?.hideTooltip()
                    // Goes straight to the view callbacks, so the presenter override and timer
                    // scheduling do not apply to this navigation.
                    viewCallbacks?.executeCommands(CommandsContextWrapper(ownerTag, listOf(Destination.UserAccount(DeeplinkParameters("")))))
                    // The click is also published as an ItemClickEvent on the default EventBus.
                    postUserAccountClickedEvent()
                }

                override fun removeFlowable(cartItem: MenuItem, quantity: Int) {
                    quantityCallbacks.removeFlowable(cartItem, quantity)
                }

                override fun removeShopCarouselFlowable(shopRef: Long?) {
                    shopCarouselCallbacks.removeShopCarouselFlowable(shopRef = shopRef)
                }
            }
        }
    }

    /**
     * The previous subscription is disposed first, so repeated starts keep a single jalnetec
     * observer. Rejected or expired states hide the jalnetec in every adapter.
     */
    private fun observeJalnetec() {
        jalnetecDisposable?.dispose()

        // Held outside compositeDisposable and disposed separately in onStop and on the next call.
        // Without observeOn, hiding runs on whichever thread the launcher observable emits on.
        jalnetecDisposable = JalnetecManager.getInstance().refreshLauncherObservable.subscribeBy(
            onError = {
                Logger.logException(it)
            },
            onNext = { state ->
                Logger.log("JALNETEC > startObservingJalnetec() > state > $state")
                if (state == JalnetecManager.LauncherState.REJECTED || state == JalnetecManager.LauncherState.EXPIRED) {
                    recyclerViews.forEach { entry ->
                        entry.value.hideJalnetec()
                    }
                }
            }
        )
    }

    /**
     * Only the first ToggleDataModel is rewritten, at the index indexOf finds; example: with the
     * holder on a LayoutType whose value is 2, that model's position becomes 2. No toggle model or
     * no holder returns the input list unchanged.
     */
    internal fun overrideToggleAction(data: List<ComponentDataModel>): List<ComponentDataModel> {
        val updatedData = data.toMutableList()
        return (data.filterIsInstance<ToggleHeaderView.ToggleDataModel>().firstOrNull())?.let {
            val type = toggleable?.getLayoutType() ?: return@let null
            updatedData[data.indexOf(it)] = it.copy(position = type.value)
            updatedData.toList()
        } ?: data
    }

    private fun postUserAccountClickedEvent() {
        EventBus.getDefault().post(
            ItemClickEvent("user_account", "home")
        )
    }

    private fun setupToggle(ownerTag: String?) {
        // The same toggle instance goes into the memory cache and into toggleable, so adapters
        // built afterwards and other cache readers share its layout type.
        ShopListToggleFactory.getShopListToggle(ownerTag).let { toggle ->
            memoryCache.set(CacheStore.CacheKey.SHOP_LIST_TOGGLE, toggle)
            toggleable = toggle
        }
    }

    /**
     * Example: last accepted click at 4000 ms and a new click at 4800 ms give 800, not above 1000,
     * so it is ignored; at 5100 ms it passes and becomes the new reference.
     */
    private fun shouldIgnoreClick(): Boolean {
        return if (System.currentTimeMillis() - lastClicked > CLICK_THROTTLE) {
            lastClicked = System.currentTimeMillis()
            false
        } else true
    }

    /**
     * Grids, swimlanes and groups stay as one unit; any other root is unwrapped into its children,
     * or kept whole when it has none. Example: a container with three cards yields three
     * components; null data yields an empty list.
     */
    internal fun toComponentsDataModelObservable(resource: Resource<*>): List<BaseComponent> {
        (resource.data as BaseComponent?)?.let { component ->
            return when (component) {
                is GridComponent, is SwimlaneComponent, is GroupComponent -> {
                    listOf(component)
                }

                else -> {
                    component.componentList?.takeIf { it.isNotEmpty() } ?: listOf(component)
                }
            }
        }
        return emptyList()
    }

    /**
     * Init commands of the replacement run first, then the flag is reset and the replacement is
     * mapped; a null component or a failed mapping replaces the uuid with an empty list in every
     * adapter.
     */
    private fun updateComponent(uuid: String, component: BaseComponent?) {
        component?.let {
            Single.just(Resource.Success(it)).doOnSuccess {
                handleCommandsFromResource(it)
            }.flatMap {
                ignoreInitNavigateCommands = false
                updateComponentsDataModelObservable(component)
            }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    replaceComponent(uuid, listOf())
                },
                onSuccess = {
                    replaceComponent(uuid, it)
                }
            ).addTo(compositeDisposable)
        } ?: run {
            replaceComponent(uuid, listOf())
        }
    }

    /**
     * Unlike a full load, this keeps the existing event map and pending timers and skips
     * overrideToggleAction; events are recorded only if a map for the identifier already exists,
     * because addEventsForComponent only puts into an existing map. Any failure emits an empty
     * list.
     */
    private fun updateComponentsDataModelObservable(
        resource: BaseComponent,
        identifier: String = DEFAULT_IDENTIFIER
    ): Single<List<ComponentDataModel>> {
        return Single.just(resource)
            .subscribeOn(Schedulers.computation())
            .doOnSuccess { component ->
                addEventsForComponent(component, identifier)
            }
            .flattenAsFlowable { components -> listOf(components) }
            .flatMapIterable { it.toDataModel() }
            .toList()
            .map { components ->
                ShopComponentStyler.addStylingForComponents(components)
            }
            .map { components ->
                exceptionsHandler.handleExceptions(componentsDataModel = components)
            }
            .onErrorReturn {
                emptyList()
            }
    }

    private fun updateLayout() {
        // map is used only for its side effect of asking every adapter to redraw its shops.
        recyclerViews.map { it.value.notifyShops() }
    }

    private fun updateTogglePosition(uuid: String, position: Int) {
        recyclerViews.map { it.value.updateTogglePosition(uuid, position) }
    }

    /**
     * Recurses depth first through componentList; a component without events still has its
     * children visited, and a repeated uuid keeps the last events stored.
     */
    override fun addEventsForComponent(component: BaseComponent, identifier: String) {
        component.actualEvents?.let {
            eventsMap[identifier]?.put(component.uuid, it)
        }

        component.componentList?.forEach {
            addEventsForComponent(it, identifier)
        }
    }

    /**
     * A null view or one already registered is left untouched, so calling this again keeps the
     * existing adapter and layout manager.
     */
    override fun <T : ComponentsAdapter> addRecyclerView(view: RecyclerView?, adapterType: Class<T>, options: AdapterOptions?) {
        if (view != null) {
            if (!recyclerViews.containsKey(view)) {
                recyclerViews[view] = getComponentsAdapter(view, adapterType, options)
                view.layoutManager = LinearLayoutManager(view.context)
                view.setHasFixedSize(true)

                // Restaurant lists keep the RecyclerView's default view cache; all others cache 20
                // off-screen views.
                if (options !is RestaurantAdapter.Callbacks) {
                    view.setItemViewCacheSize(20)
                }

                view.adapter = recyclerViews[view]
                view.itemAnimator = FavoriteItemAnimator()
            }
        }
    }

    /**
     * Drops stored events, adapters and all three callback references; running subscriptions and
     * pending timers are not touched here.
     */
    override fun clear() {
        eventsMap.clear()
        recyclerViews.clear()
        viewCallbacks = null
        presenterCallbacks = null
        componentsCallbacks = null
    }

    override fun adapterIsEmpty(): Boolean {
        // Consults only the first registered adapter; with no adapter it reports false.
        return recyclerViews.values.firstOrNull()?.isEmpty() ?: false
    }

    override fun getAdapter(view: RecyclerView?): ComponentsAdapter? {
        return recyclerViews[view]
    }

    override fun getComponentsDataModelObservable(
        resource: Resource<*>,
        ownerTag: String?,
        identifier: String,
        ignoreInvokeCommands: Boolean
    ): Single<List<ComponentDataModel>> {
        // Cancels timers started by the previous load before new init commands can schedule fresh
        // ones.
        timerDisposables.clear()

        // Without an explicit tag, the fragment's tag is used, then the view callbacks' simple
        // class name when that tag is null.
        this.ownerTag = ownerTag ?: ((viewCallbacks as? Fragment)?.tag ?: viewCallbacks?.javaClass?.simpleName)

        return Single.just(resource)
            .flatMap {
                // Runs the root's init commands on the computation thread chosen by subscribeOn
                // below; execution itself hops to the main thread inside
                // handleCommandsFromResource.
                handleCommandsFromResource(resource, ignoreInvokeCommands)
                Single.just(toComponentsDataModelObservable(it))
            }
            .subscribeOn(Schedulers.computation())
            .doOnSuccess { component ->
                ignoreInitNavigateCommands = false
                // Events are stored for the unwrapped components and, through recursion, their
                // children; the root's own events are stored only when it was kept whole.
                generateTooltipsAndEvents(component, identifier)
            }
            .flattenAsFlowable { it }
            .flatMapIterable { it.toDataModel() }
            .toList()
            .map { components ->
                ShopComponentStyler.addStylingForComponents(components)
            }
            .map { components ->
                exceptionsHandler.handleExceptions(componentsDataModel = components)
            }
            .map { components ->
                overrideToggleAction(components)
            }
            .onErrorReturn {
                // Any failure in the chain becomes an empty list, so subscribers never receive an
                // error.
                emptyList()
            }
    }

    override suspend fun getComponentsDataModelSuspend(
        resource: Resource<*>,
        ownerTag: String?,
        identifier: String
    ): List<ComponentDataModel> {
        timerDisposables.clear()
        this.ownerTag = ownerTag ?: ((viewCallbacks as? Fragment)?.tag ?: viewCallbacks?.javaClass?.simpleName)

        // Same steps as the Rx pipeline, on the injected dispatcher, with invoke commands never
        // filtered; any exception yields an empty list.
        return withContext(dispatcher) {
            try {
                handleCommandsFromResource(resource, false)
                val components = toComponentsDataModelObservable(resource)
                ignoreInitNavigateCommands = false
                generateTooltipsAndEvents(components, identifier)
                val dataModels = components.flatMap { it.toDataModel() }.toMutableList()
                val styledDataModels = ShopComponentStyler.addStylingForComponents(dataModels)
                val data = exceptionsHandler.handleExceptions(styledDataModels)
                overrideToggleAction(data)
            } catch (_: Exception) {
                emptyList()
            }
        }
    }

    override fun hasComponentsWithUuid(uuid: String): Boolean {
        recyclerViews.values.forEach { adapter ->
            if (adapter.components.filter { it.uuid == uuid || it.parent == uuid }.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    override fun hasRemoteComponents(): Boolean {
        val adapter = recyclerViews.values.firstOrNull() ?: return false

        // Example: header, filter bar and one shop give 2 ignored headers and size 3, so true;
        // header and filter bar alone give false.
        val ignoredHeaders = mutableListOf(
            adapter.components.any { it is LauncherHeaderView.LauncherHeaderDataModel },
            adapter.components.any { it is SelectedFiltersView.FilterDataModel }
        ).count { it }

        return adapter.components.size > ignoredHeaders
    }

    override fun hideTooltip() {
        tooltipDelegate?.hideTooltip()
    }

    override fun ignoreNextInitNavigateCommands() {
        ignoreInitNavigateCommands = true
    }

    /**
     * Unlike the adapter callback, this entry is neither throttled nor hides the tooltip.
     */
    override fun onClick(uuid: String) {
        consumeAndExecuteCommand(
            this.didClickComponentWith(uuid = uuid)
        )
    }

    override fun onCommandReceived(command: Command) {
        // Only layout switches and component replacements are handled; every other command is
        // ignored here.
        when (command) {
            is SwitchCardViewsCommand -> {
                updateLayout()
            }

            is ReplaceComponentCommand -> {
                updateComponent(command.uuid, command.component)
            }

            else -> Unit
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        (reference as LifecycleOwner?)?.lifecycle?.removeObserver(this)
        clear()
        detach()
    }

    override fun onScreenVisibilityChanged(visible: Boolean) {
        componentsCallbacks?.onScreenVisibilityChanged(visible = visible)
        // Media holders are toggled before timers are cancelled or replayed.
        handleTimers(visible)
    }

    override fun onStart(owner: LifecycleOwner) {
        // A disposed CompositeDisposable rejects later additions, so fresh ones are needed after
        // each onStop.
        compositeDisposable = CompositeDisposable()
        timerDisposables = CompositeDisposable()
        observeJalnetec()
    }

    override fun onStop(owner: LifecycleOwner) {
        jalnetecDisposable?.dispose()
        compositeDisposable.dispose()
        timerDisposables.dispose()
        // Marks timers as cancelled so the next visible signal replays the records that disposal
        // left pending.
        timersHidden = true
    }

    override fun replaceComponent(position: Int, componentsDataModel: ComponentDataModel) {
        // Both replaceComponent forms apply the change to every registered adapter.
        recyclerViews.values.forEach { adapter ->
            adapter.replaceComponent(position, componentsDataModel)
        }
    }

    override fun replaceComponent(uuid: String, dataModelList: List<ComponentDataModel>) {
        recyclerViews.values.forEach { adapter ->
            adapter.switchComponents(uuid, dataModelList)
        }
    }

    override fun setComponents(components: List<ComponentDataModel>, view: RecyclerView?) {
        // An unregistered or null view falls back to the first registered adapter; with no
        // adapters nothing happens.
        if (recyclerViews[view] != null) {
            (recyclerViews[view] as? ComponentsAdapter)?.setComponents(components)
        } else {
            (recyclerViews.values.firstOrNull())?.setComponents(components)
        }
    }

    override fun <T : ComponentsAdapter> setup(
        viewCallbacks: ComponentsDelegate.ComponentViewCallbacks?,
        presenterCallbacks: ComponentsDelegate.CommandOverrider?,
        view: RecyclerView?,
        ownerTag: String?,
        tooltipContainerId: Int,
        adapterType: Class<T>,
        options: AdapterOptions?
    ) {
        (reference as LifecycleOwner?)?.lifecycle?.addObserver(this)
        this.viewCallbacks = viewCallbacks
        this.presenterCallbacks = presenterCallbacks
        // Set here, before any tooltip use, because tooltipDelegate reads it once when first
        // created.
        this.tooltipContainerId = tooltipContainerId

        // Order matters: callbacks and toggle must exist before addRecyclerView, because the
        // adapter receives componentsCallbacks and toggleable when it is constructed.
        initializeComponentsCallbacks()
        setupToggle(ownerTag)
        addRecyclerView(view, adapterType, options)
    }

    override fun getComponentsDataModelObservable(
        multi: List<CheckoutComponent>,
        ownerTag: String?,
        ignoreInvokeCommands: Boolean
    ): Single<List<MultiDataModel>> {
        // concatMapSingle converts sections one at a time in input order; each section records its
        // events under its own view value, and sections yielding no models are dropped. Example:
        // three sections with an empty middle one produce two entries.
        return Flowable.fromIterable(multi)
            .concatMapSingle { multiComponent ->
                getComponentsDataModelObservable(
                    resource = Resource.Success(multiComponent.component),
                    ownerTag,
                    identifier = multiComponent.view.value,
                    ignoreInvokeCommands
                ).map { models ->
                    MultiDataModel(multiComponent.view, models)
                }.onErrorReturn {
                    MultiDataModel(multiComponent.view, emptyList())
                }
            }
            .filter { it.dataModel.isNotEmpty() }
            .toList()
    }
}
