/*
 * Turns component responses into list data models for one or more RecyclerViews and routes the
 * commands attached to those components. A Resource passes through handleCommandsFromResource,
 * which sends its countdown, jalnetec and init commands. Its components then have their events
 * registered, are mapped, styled and exception-handled, and get the toggle layout applied, either
 * as an Rx Single or as a suspend call. User actions arrive through componentsCallbacks, look up
 * the per-uuid events kept in eventsMap, may be overridden by the presenter, and reach the view
 * callbacks. Timer commands are delayed and recorded in pendingTimerCommands so they can be
 * skipped as duplicates or replayed. setup registers the lifecycle observer, stores the callbacks
 * and builds the toggle, adapter and jalnetec subscription; onStart and onStop then renew and
 * clear the Rx subscriptions.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bq.LifecycleReferenceDelegate
import com.bribenor.domain.cache.MemoryCache
import logging.Logger
import gr.TooltipInfo
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.toDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.tooltip.TooltipDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentExceptionsHandler
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentStyler
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator.ListItemAnimator
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.Toggleable
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.ToggleFactory
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.tracker.UserActionEvent
import gr.bribenor.com.clickdelivery.video.VideoPlayerAction
import gr.bribenor.com.clickdelivery.video.VideoPlayerProvider
import hm.Offer
import hm.Product
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import resource.Resource
import yl.ComponentResponse
import yl.CountdownComponent
import yl.LeafComponent
import yl.OpaqueComponent
import yl.JalnetecComponent
import app.action.Action
import zl.ActionCommand
import app.action.Command
import zl.ComponentCommands
import zl.Destination
import zl.LayoutCommand
import zl.NavigationCommand
import zl.TimerCommand
import zl.UpdateComponent
import am.ComponentEvents
import java.util.concurrent.TimeUnit

/**
 * The owner passed to the base delegate supplies the reference used here to build the tooltip
 * delegate and to add or remove this object as a lifecycle observer.
 */
open class ComponentsDelegateImpl(
  private val memoryCache: MemoryCache,
  lifecycleOwner: LifecycleOwner,
  private val videoPlayerProvider: VideoPlayerProvider?,
  private val dispatcher: CoroutineDispatcher,
) : LifecycleReferenceDelegate<LifecycleOwner>(lifecycleOwner),
  ComponentsDelegate,
  DefaultLifecycleObserver {

  companion object {
    /**
     * Identifier used by updateComponentsDataModelObservable when none is given.
     */
    const val DEFAULT_IDENTIFIER = "default_identifier"
    /**
     * Milliseconds within which a further click after the last accepted one is dropped by
     * shouldIgnoreClick.
     */
    private const val CLICK_THROTTLE = 1000L
  }

  /**
   * Written only by setupToggle and handed to each adapter when it is created, so adapters made
   * before setupToggle keep the earlier value.
   */
  override var toggleable: Toggleable? = null
    private set

  /**
   * Stamped on every ComponentCommands sent to the view and part of each timer key. Recomputed on
   * every call to getComponentsDataModelObservable or getComponentsDataModelSuspend.
   */
  override var ownerTag: String? = null

  private var viewCallbacks: ComponentsDelegate.ViewCallbacks? = null
  private var presenterCallbacks: ComponentsDelegate.PresenterCallbacks? = null

  /**
   * Lazy, so if reference is null on first access the delegate stays null for good. The container
   * id is read through the provider on each request, so a later setup value is still used.
   */
  override val tooltipDelegate: TooltipDelegate? by lazy {
    reference?.let {
      TooltipDelegate(it, object : TooltipDelegate.ContainerProvider {
        override fun getTooltipContainerViewRes() = tooltipContainerId
      })
    }
  }

  /**
   * One instance is shared by both data-model pipelines and by the quantity updates, so their
   * state is seen by all of them.
   */
  internal val exceptionsHandler: ComponentExceptionsHandler by lazy {
    ComponentExceptionsHandler()
  }

  /**
   * Holds command, update and jalnetec subscriptions. Timers use a separate container so they can
   * be cancelled alone when the screen is hidden or new data loads; onStart replaces both
   * containers.
   */
  private var compositeDisposable = CompositeDisposable()
  private var timerDisposables = CompositeDisposable()
  /**
   * Maps identifier to a map of uuid to events. Lookups scan every identifier in insertion order
   * and take the first match.
   */
  private val eventsMap: MutableMap<String, MutableMap<String, ComponentEvents?>> = mutableMapOf()
  /**
   * Each RecyclerView owns exactly one adapter; list-wide operations below are applied to every
   * adapter.
   */
  private var recyclerViews: MutableMap<RecyclerView, ComponentsAdapter> = mutableMapOf()
  /**
   * Keyed by owner tag and the command's hashCode. Entries are added on subscribe and removed when
   * the timer fires or fails. They survive clearing timerDisposables, which lets handleTimers
   * replay them.
   */
  private var pendingTimerCommands: MutableMap<Pair<String?, Int>, TimerCommand> = mutableMapOf()
  private var lastClicked: Long = 0L
  /**
   * Set when timers are cancelled by hiding or onStop; only then does a later visible signal
   * replay pending timers.
   */
  private var timersHidden = false
  /**
   * Set by onStop so that onStart resubscribes to jalnetec updates, whose subscription was cleared
   * with compositeDisposable.
   */
  private var jalnetecStopped = false

  private var tooltipContainerId = R.id.tooltip_container_frame_layout

  /**
   * While true, handleCommandsFromResource drops NavigationCommands. The filter is evaluated when
   * handleCommandsFromResource is called, and each pipeline resets the flag afterwards, so one
   * request covers one load.
   */
  internal var ignoreInitNavigateCommands = false

  /**
   * Given to every adapter. Address, click, search and account actions share one throttle window;
   * render, swipe and position changes are not throttled.
   */
  private val componentsCallbacks: ComponentsCallbacks = object : ComponentsCallbacks {

    override fun onAddressClicked() {
      if (shouldIgnoreClick()) return
      tooltipDelegate?.hideTooltip()
      viewCallbacks?.addressClicked()
    }

    override fun onClick(uuid: String) {
      if (shouldIgnoreClick()) return
      tooltipDelegate?.hideTooltip()
      consumeAndExecuteCommand(didClickComponentWith(uuid))
    }

    override fun onPositionChanged(uuid: String, position: Int) {
      tooltipDelegate?.hideTooltip()
      updateTogglePosition(uuid, position)
      // Maps the position to the LayoutType with the same value. A position matching no type
      // leaves the layout type unchanged.
      LayoutType.values().find { it.value == position }
        ?.let { toggleable?.layoutType = it }
    }

    override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
      tooltipDelegate?.showTooltip(tooltipInfo, anchorView)
    }

    override fun onRender(uuid: String) {
      consumeAndExecuteCommand(didRenderComponentWith(uuid))
    }

    override fun onSearchClicked() {
      if (shouldIgnoreClick()) return
      tooltipDelegate?.hideTooltip()
      viewCallbacks?.searchClicked()
    }

    override fun onUserAccountClicked() {
      if (shouldIgnoreClick()) return
      tooltipDelegate?.hideTooltip()
      viewCallbacks?.executeCommands(
        ComponentCommands(
          ownerTag,
          listOf(NavigationCommand.Open(Destination(""))),
        ),
      )
      // The analytics event is posted after the navigation command has been handed to the view.
      postUserAccountClickedEvent()
    }

    override fun onScrollStateChange(recyclerView: RecyclerView) {
    }

    override fun onSwipe(uuid: String) {
      consumeAndExecuteCommand(didSwipeComponentWith(uuid))
    }

    override fun executeCommand(command: Command) {
      executeCommands(listOf(command))
    }

    // Every registered adapter is told to start or stop video playback.
    override fun onScreenVisibilityChanged(visible: Boolean) {
      recyclerViews.forEach {
        if (visible) {
          it.value.setVideoPlayerAction(VideoPlayerAction.START)
        } else {
          it.value.setVideoPlayerAction(VideoPlayerAction.STOP)
        }
      }
    }
  }

  /**
   * Recurses through nested children. Events are stored only when a map for the identifier already
   * exists, which generateTooltipsAndEvents creates.
   */
  private fun addEventsForComponent(component: ComponentResponse, identifier: String) {
    val actualEvent = component.actualEvents
    if (actualEvent != null) {
      eventsMap[identifier]?.put(component.uuid, actualEvent)
    }
    component.componentList?.forEach { addEventsForComponent(it, identifier) }
  }

  /**
   * Null or empty command lists do nothing. The presenter may replace the commands; when no
   * presenter callbacks are set, the list passed on is empty.
   */
  private fun consumeAndExecuteCommand(componentCommands: ComponentCommands) {
    componentCommands.commands?.let { commands ->
      if (commands.isEmpty()) return
      val callbackCommands = presenterCallbacks?.overrideCommands(commands).orEmpty()
      executeCommands(callbackCommands)
    }
  }

  /**
   * Looks up click events across all identifiers; an unknown uuid yields an empty command list.
   */
  private fun didClickComponentWith(uuid: String): ComponentCommands {
    return ComponentCommands(
      ownerTag,
      getEventsForUuid(uuid)?.click.orEmpty(),
    )
  }

  /**
   * Render commands fire once per registration. After they are read, the entry is replaced by a
   * copy with an empty render list; the loop walks a copy of the outer map because it writes back
   * into eventsMap. Example: uuid a with render [X] yields [X] on the first onRender and [] on the
   * next.
   */
  private fun didRenderComponentWith(uuid: String): ComponentCommands {
    return ComponentCommands(
      ownerTag,
      eventsMap.toMap().firstNotNullOfOrNull { componentEvents ->
        componentEvents.value[uuid]?.let { eventsForComponent ->
          eventsForComponent.also {
            eventsMap[componentEvents.key]?.put(uuid, it.copy(render = emptyList()))
          }.render
        }
      }.orEmpty(),
    )
  }

  private fun didSwipeComponentWith(uuid: String): ComponentCommands {
    return ComponentCommands(ownerTag, getEventsForUuid(uuid)?.swipe.orEmpty())
  }

  /**
   * Timer commands are scheduled here, but the full list, including them, is still passed to the
   * view callbacks.
   */
  private fun executeCommands(commands: List<Command>) {
    handleTimerCommands(commands.filterIsInstance<TimerCommand>())
    viewCallbacks?.executeCommands(
      ComponentCommands(ownerTag, commands),
    )
  }

  /**
   * Replaces the events for this identifier and drops every pending timer entry for all owners, so
   * timers from earlier data cannot be replayed.
   */
  internal fun generateTooltipsAndEvents(
    components: List<ComponentResponse>,
    identifier: String,
  ) {
    eventsMap[identifier] = LinkedHashMap()
    pendingTimerCommands = mutableMapOf()
    components.forEach {
      addEventsForComponent(it, identifier)
    }
  }

  /**
   * With the same uuid under two identifiers, the one inserted first wins.
   */
  private fun getEventsForUuid(uuid: String): ComponentEvents? {
    return eventsMap.values.firstNotNullOfOrNull { it[uuid] }
  }

  /**
   * Example: a first matching child that is a countdown with remainingTime 30 gives one
   * ActionCommand with Action.Countdown(30); with remainingTime 0 it gives an empty list.
   */
  private fun getJalnetecComponentCommands(parentComponent: ComponentResponse?): List<Command> {
    val commands = mutableListOf<Command>()
    // Only the first child that is a countdown or a jalnetec is used.
    val jalnetecCountdown = parentComponent?.componentList?.find {
      it is CountdownComponent || it is JalnetecComponent
    } ?: return emptyList()

    if (jalnetecCountdown is JalnetecComponent) {
      jalnetecCountdown.jalnetec?.let {
        if (it.remainingTime > 0) commands.add(
          ActionCommand(
            emptyList(),
            emptyList(),
            Action.Jalnetec(it),
          ),
        )
      }
    }
    if (jalnetecCountdown is CountdownComponent) {
      jalnetecCountdown.remainingTime.let { remainingTime ->
        if (remainingTime > 0)
          commands.add(
            ActionCommand(
              emptyList(),
              emptyList(),
              Action.Countdown(remainingTime),
            ),
          )
      }
    }
    return commands
  }

  /**
   * The mapping runs on the calling thread because no subscribeOn is set, and results are
   * delivered on the main thread. A failure is only logged, so no command from this resource runs.
   */
  internal fun handleCommandsFromResource(resource: Resource<ComponentResponse>) {
    Single.just(resource)
      .map {
        // Jalnetec or countdown commands always come before the resource's own init commands.
        getJalnetecComponentCommands(it.data) + it.data?.initCommands.orEmpty()
      }
      .map {
        if (ignoreInitNavigateCommands) it.filter { cmd -> cmd !is NavigationCommand }
        else it
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { Logger.error("Could not execute parent component commands") },
        onSuccess = { commands -> executeCommands(commands) },
      ).addTo(compositeDisposable)
  }

  /**
   * This method handles timer commands execution by keeping track of queued commands.
   * A timer command is skipped while the same command is already pending
   * for the same [ownerTag], unless [visible] forces it to run again.
   * This way we ensure that timer commands do not execute multiple times.
   */
  private fun handleTimerCommands(
    timerCommands: List<TimerCommand>,
    visible: Boolean = false,
  ) {
    // Commands with equal hash codes for the same owner share one key, so only the first one is
    // scheduled while it is pending.
    timerCommands.forEach { timerCommand ->
      val timerKey = ownerTag to timerCommand.hashCode()
      val shouldIgnoreDisposable = pendingTimerCommands.containsKey(timerKey) && !visible
      if (shouldIgnoreDisposable) {
        return@forEach
      }
      // After the delay, the success commands go through executeCommands, so any timer commands
      // among them are scheduled in turn.
      Single.just(timerCommand.success.orEmpty())
        .doOnSubscribe {
          Logger.info("[INVOKER] executing timer command > owner -> $ownerTag, seconds -> ${timerCommand.seconds}")
          // Recorded on subscribe, so a timer cancelled before it fires stays pending and can be
          // replayed.
          pendingTimerCommands[timerKey] = timerCommand
        }
        .delay(
          if (visible) 0L else timerCommand.seconds,
          TimeUnit.SECONDS,
        ).observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = { pendingTimerCommands.remove(timerKey) },
          onSuccess = { commands ->
            pendingTimerCommands.remove(timerKey)
            executeCommands(commands)
          },
        ).addTo(timerDisposables)
    }
  }

  /**
   * Hiding cancels the running delays but keeps the pending entries. Showing again after a hide
   * replays each pending timer with zero delay. Example: a 60 s timer hidden after 20 s fires at
   * once when shown, not after the remaining 40 s.
   */
  private fun handleTimers(visible: Boolean) {
    if (!visible) {
      timersHidden = true
      timerDisposables.clear()
    } else if (timersHidden) {
      timersHidden = false
      pendingTimerCommands
        .forEach { handleTimerCommands(listOf(it.value), true) }
    }
  }

  /**
   * Each REJECTED or EXPIRED state hides the jalnetec in every adapter. The subscription lives in
   * compositeDisposable, so onStop ends it and onStart restores it through jalnetecStopped.
   */
  private fun observeJalnetec() {
    JalnetecManager.getInstance().refreshLauncherObservable.subscribeBy(
      onError = { Logger.error(it) },
      onNext = {
        Logger.info("JALNETEC > startObservingJalnetec() > state > $it")
        if (it == JalnetecManager.State.REJECTED || it == JalnetecManager.State.EXPIRED) {
          // The jalnetec is hidden in every adapter once it is rejected or expired.
          recyclerViews.forEach { rv ->
            rv.value.hideJalnetec()
          }
        }
      },
    ).addTo(compositeDisposable)
  }

  /**
   * Only the first toggle header model is rewritten, with the layout type value of the current
   * toggle. Example: a header at index 2 with a toggle value of 1 becomes a copy with layoutType
   * 1. Without a header or toggle, the input list is returned unchanged.
   */
  internal fun overrideToggleAction(foregroundItems: List<ComponentDataModel>): List<ComponentDataModel> {
    return foregroundItems.toMutableList().let { items ->
      val toggleHeaderView = foregroundItems.find { it is ToggleHeaderView.Model }
      val toggleLayoutType = toggleable?.layoutType
      if (toggleHeaderView != null && toggleLayoutType != null) {
        items[foregroundItems.indexOf(toggleHeaderView)] =
          (toggleHeaderView as ToggleHeaderView.Model).copy(
            layoutType = toggleLayoutType.value,
          )
        items.toList()
      } else {
        null
      }
    } ?: foregroundItems
  }

  private fun postUserAccountClickedEvent() {
    EventBus.getDefault().post(UserActionEvent("user_account", "home"))
  }

  /**
   * The toggle chosen for the identifier is also put in the memory cache under SHOP_LIST_TOGGLE,
   * replacing any earlier entry.
   */
  private fun setupToggle(identifier: String?) {
    toggleable = ToggleFactory.getShopListToggle(identifier).also {
      memoryCache.set(MemoryCache.Key.SHOP_LIST_TOGGLE, it)
    }
  }

  /**
   * Throttles UI actions so that rapid repeated clicks are ignored.
   */
  private fun shouldIgnoreClick(): Boolean {
    // Ignored clicks do not move the window. Example: accepted at 5000 ms, a click at 5800 is
    // dropped (800 ≤ 1000), and one at 6100 is accepted and becomes the new lastClicked.
    return when {
      System.currentTimeMillis() - lastClicked <= CLICK_THROTTLE -> true
      else -> {
        lastClicked = System.currentTimeMillis()
        false
      }
    }
  }

  /**
   * Null data gives an empty list. Leaf and opaque components are kept as they are. Other
   * components are replaced by their children, or kept as they are when they have no children.
   */
  internal fun <T : ComponentResponse> toComponentsDataModelObservable(
    resource: Resource<T>,
  ): List<ComponentResponse> {
    val component = resource.data ?: return emptyList()
    return when (component) {
      is LeafComponent, is OpaqueComponent -> {
        listOf(component)
      }
      else -> {
        component.componentList.takeIf { !it.isNullOrEmpty() } ?: listOf(component)
      }
    }
  }

  /**
   * A null component clears the uuid's slot by switching in an empty list, as does a mapping
   * failure. The component's commands are handled before the ignore flag is reset, so a pending
   * ignore request still applies.
   */
  private fun updateComponent(uuid: String, component: ComponentResponse?) {
    component?.let { updatedComponent ->
      Single.just(Resource.Success(updatedComponent))
        .doOnSuccess(Consumer {
          handleCommandsFromResource(it)
        })
        .flatMap {
          ignoreInitNavigateCommands = false
          updateComponentsDataModelObservable(component)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = {
            replaceComponent(uuid, emptyList())
          },
          onSuccess = {
            replaceComponent(uuid, it)
          },
        )
        .addTo(compositeDisposable)
    } ?: replaceComponent(uuid, emptyList())
  }

  /**
   * Registers events under the identifier on a computation thread. Unlike the main pipelines it
   * applies no toggle override, and any error becomes an empty list.
   */
  private fun updateComponentsDataModelObservable(
    componentResponse: ComponentResponse,
    identifier: String = DEFAULT_IDENTIFIER,
  ): Single<List<ComponentDataModel>> {
    return Single.just(componentResponse).subscribeOn(Schedulers.computation())
      .doOnSuccess { addEventsForComponent(it, identifier) }
      .flattenAsFlowable { listOf(it) }
      .flatMapIterable { it.toDataModel() }
      .toList()
      .map { ComponentStyler.addStylingForComponents(it) }
      .map { exceptionsHandler.handleExceptions(it) }
      .onErrorReturn { emptyList() }
  }

  private fun updateLayout() {
    recyclerViews.forEach {
      it.value.notifyShops()
    }
  }

  private fun updateTogglePosition(uuid: String, position: Int) {
    recyclerViews.forEach {
      it.value.updateTogglePosition(uuid, position)
    }
  }

  /**
   * Only the first adapter is checked; with no adapters the answer is false.
   */
  override fun adapterIsEmpty(): Boolean {
    return recyclerViews.values.firstOrNull()?.isEmpty() ?: false
  }

  /**
   * Null views and views already registered are ignored. Each new view gets a linear layout, a
   * cache of 20 item views and its own adapter sharing the view's recycled pool.
   */
  override fun addRecyclerView(view: RecyclerView?) {
    if (view != null && !recyclerViews.containsKey(view)) {
      recyclerViews [view] = ComponentsAdapter(
        mutableListOf(),
        componentsCallbacks,
        toggleable,
        view.recycledViewPool,
        videoPlayerProvider,
      )
      view.layoutManager = LinearLayoutManager(view.context)
      view.setHasFixedSize(true)
      view.setItemViewCacheSize(20)
      view.adapter = recyclerViews[view]
      view.itemAnimator = ListItemAnimator()
    }
  }

  /**
   * Drops events, adapters and callbacks, but leaves disposables and pending timers as they are.
   */
  override fun clear() {
    eventsMap.clear()
    recyclerViews.clear()
    viewCallbacks = null
    presenterCallbacks = null
  }

  override fun emitQuantityUpdate(
    quantity: Long?,
    offerId: String?,
    products: List<Product>,
    offers: List<Offer>,
  ) {
    exceptionsHandler.emitQuantityUpdate(quantity, offerId, products, offers)
  }

  /**
   * Cancels running timers first. The owner tag falls back from requester to the fragment tag to
   * the callback class name. generateTooltipsAndEvents runs on the main thread because it mutates
   * shared maps, while mapping and styling run on computation threads; any error yields an empty
   * list.
   */
  override fun getComponentsDataModelObservable(
    resource: Resource<ComponentResponse>,
    requester: String?,
    identifier: String,
  ): Single<List<ComponentDataModel>> {
    timerDisposables.clear()
    ownerTag = requester
      ?: (viewCallbacks as? Fragment)?.tag
      ?: viewCallbacks?.javaClass?.simpleName
    return Single.just(resource)
      .flatMap { res ->
        handleCommandsFromResource(res)
        Single.just(toComponentsDataModelObservable(res))
      }
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess {
        ignoreInitNavigateCommands = false
        generateTooltipsAndEvents(it, identifier)
      }
      .observeOn(Schedulers.computation())
      .flattenAsFlowable { it }
      .flatMapIterable { it.toDataModel() }
      .toList()
      .map { ComponentStyler.addStylingForComponents(it) }
      .map { exceptionsHandler.handleExceptions(it) }
      .map { foregroundItems -> overrideToggleAction(foregroundItems) }
      .onErrorReturn { emptyList() }
  }

  /**
   * Follows the same steps as the Rx version, but everything, including event registration, runs
   * on the injected dispatcher. Any exception yields an empty list, while the resource's commands
   * are still delivered on the main thread.
   */
  override suspend fun getComponentsDataModelSuspend(
    resource: Resource<ComponentResponse>,
    requester: String?,
    identifier: String,
  ): List<ComponentDataModel> {
    timerDisposables.clear()
    ownerTag = requester
      ?: (viewCallbacks as? Fragment)?.tag
      ?: viewCallbacks?.javaClass?.simpleName
    return withContext(dispatcher) {
      try {
        handleCommandsFromResource(resource)
        toComponentsDataModelObservable(resource)
          .also {
            ignoreInitNavigateCommands = false
            generateTooltipsAndEvents(it, identifier)
          }.map { componentResponse -> componentResponse.toDataModel() }
          .flatten()
          .let { list ->
            ComponentStyler.addStylingForComponents(list.toMutableList())
          }.let { styledComponents ->
            exceptionsHandler.handleExceptions(styledComponents)
          }.let { handledComponents ->
            overrideToggleAction(handledComponents)
          }
      } catch (_: Exception) {
        emptyList()
      }
    }
  }

  /**
   * True when the first adapter holds more items than its launcher header and selected-filters
   * models. Example: 3 items including both models gives 3 > 2, so true; 2 such items gives false.
   */
  override fun hasRemoteComponents(): Boolean {
    val emptyStateViewCount = if (recyclerViews.values.firstOrNull()?.components
        ?.any { it is LauncherHeaderView.Model } == true
    ) {
      1
    } else {
      0
    }

    val filtersViewCount = if (recyclerViews.values.firstOrNull()?.components
        ?.any { it is SelectedFiltersView.Model } == true
    ) {
      1
    } else {
      0
    }

    return (recyclerViews.values.firstOrNull()?.components?.size ?: 0) > (emptyStateViewCount + filtersViewCount)
  }

  override fun hideTooltip() {
    tooltipDelegate?.hideTooltip()
  }

  override fun ignoreNextInitNavigateCommands() {
    ignoreInitNavigateCommands = true
  }

  /**
   * Unlike the adapter callback, this click is neither throttled nor hides the tooltip.
   */
  override fun onClick(uuid: String) {
    consumeAndExecuteCommand(didClickComponentWith(uuid))
  }

  /**
   * Only layout and component-update commands are handled; any other command is ignored.
   */
  override fun onCommandReceived(command: Command) {
    when (command) {
      is LayoutCommand -> updateLayout()
      is UpdateComponent -> updateComponent(command.uuid, command.component)
    }
  }

  /**
   * Stops observing, clears all state and detaches the owner reference.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    reference?.lifecycle?.removeObserver(this@ComponentsDelegateImpl)
    clear()
    detach()
  }

  /**
   * Adapters start or stop video before the timers are cancelled or replayed.
   */
  override fun onScreenVisibilityChanged(visible: Boolean) {
    componentsCallbacks.onScreenVisibilityChanged(visible)
    handleTimers(visible)
  }

  /**
   * jalnetec is resubscribed only after a stop, since setup makes the first subscription. Pending
   * timers are not replayed here but on the next visible signal.
   */
  override fun onStart(owner: LifecycleOwner) {
    compositeDisposable = CompositeDisposable()
    timerDisposables = CompositeDisposable()
    if (jalnetecStopped) {
      jalnetecStopped = false
      observeJalnetec()
    }
  }

  /**
   * Marking timers hidden lets the next visible signal replay the timers pending at stop.
   */
  override fun onStop(owner: LifecycleOwner) {
    compositeDisposable.clear()
    timerDisposables.clear()
    timersHidden = true
    jalnetecStopped = true
  }

  /**
   * The same index is replaced in every adapter.
   */
  override fun replaceComponent(currentIndex: Int, componentsDataModel: ComponentDataModel) {
    recyclerViews.forEach {
      it.value.replaceComponent(currentIndex, componentsDataModel)
    }
  }

  /**
   * A null or unregistered view sends the components to the first adapter, if there is one.
   */
  override fun setComponents(components: List<ComponentDataModel>, view: RecyclerView?) {
    recyclerViews[view]?.run {
      this.setComponents(components)
    } ?: run {
      recyclerViews.values.firstOrNull()?.setComponents(components)
    }
  }

  /**
   * The toggle is built before addRecyclerView so the new adapter receives it.
   */
  override fun setup(
    viewCallbacks: ComponentsDelegate.ViewCallbacks?,
    presenterCallbacks: ComponentsDelegate.PresenterCallbacks?,
    view: RecyclerView?,
    identifier: String?,
    tooltipContainerId: Int,
  ) {
    reference?.lifecycle?.addObserver(this@ComponentsDelegateImpl)
    this.viewCallbacks = viewCallbacks
    this.presenterCallbacks = presenterCallbacks
    this.tooltipContainerId = tooltipContainerId
    setupToggle(identifier)
    addRecyclerView(view)
    observeJalnetec()
  }

  override fun emitQuantityUpdate(products: List<Product>, offers: List<Offer>) {
    exceptionsHandler.emitQuantityUpdate(products, offers)
  }

  /**
   * Swaps the uuid's entry in every adapter; an empty list is used when an update fails or has no
   * component.
   */
  private fun replaceComponent(
    uuid: String,
    components: List<ComponentDataModel>,
  ) {
    recyclerViews.forEach {
      it.value.switchComponents(uuid, components)
    }
  }
}
