/*
 * Defines the contract for a delegate that turns checkout components or a Resource into component
 * view models, fills RecyclerView adapters with them and routes clicks, commands and tooltips.
 * setup receives the host's view callbacks, an optional command overrider, the RecyclerView, the
 * owner tag and the adapter class. In the nested ComponentViewCallbacks, hasComponentsWithUuid and
 * handleCommand by default forward to the delegate returned by getDelegateForViewCallbacks.
 * CommandOverrider by default passes commands through.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import androidx.recyclerview.widget.RecyclerView

import app.action.Command
import app.action.CommandsContextWrapper

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.MultiDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.tooltip.TooltipDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutTypeHolder

import io.reactivex.rxjava3.core.Single

import ui.component.BaseComponent

import resource.Resource

import checkout.CheckoutComponent

interface ComponentsDelegate {
    var ownerTag: String?
    fun onScreenVisibilityChanged(isVisible: Boolean)

    /**
     * The overload for checkout components yields MultiDataModel lists. The Resource overloads
     * below yield ComponentDataModel lists, either as a Single or from a coroutine.
     */
    fun getComponentsDataModelObservable(
        components: List<CheckoutComponent>,
        parent: String? = null,
        forceRefresh: Boolean = false
    ): Single<List<MultiDataModel>>

    fun getComponentsDataModelObservable(
        resource: Resource<*>,
        parent: String? = null,
        identifier: String = "default_identifier",
        forceRefresh: Boolean = false
    ): Single<List<ComponentDataModel>>

    suspend fun getComponentsDataModelSuspend(
        resource: Resource<*>,
        parent: String? = null,
        identifier: String = "default_identifier"
    ): List<ComponentDataModel>
    fun hasComponentsWithUuid(uuid: String): Boolean
    fun hideTooltip()
    fun clear()
    fun getAdapter(recyclerView: RecyclerView?): ComponentsAdapter?
    fun onClick(uuid: String)
    /**
     * Swaps the component with this uuid for a list of models. The overload further down instead
     * sets a single model at an adapter position.
     */
    fun replaceComponent(componentUuid: String, viewDataModels: List<ComponentDataModel>)
    val toggleable: LayoutTypeHolder?
    fun onCommandReceived(command: Command)
    fun adapterIsEmpty(): Boolean
    fun addEventsForComponent(component: BaseComponent, identifier: String = "default_identifier")
    fun hasRemoteComponents(): Boolean
    fun setComponents(components: List<ComponentDataModel>, typeOfList: RecyclerView? = null)
    fun <T : ComponentsAdapter> addRecyclerView(
        recyclerView: RecyclerView?,
        clazz: Class<T>,
        options: ComponentsManager.AdapterOptions? = null
    )
    fun ignoreNextInitNavigateCommands()
    val tooltipDelegate: TooltipDelegate?
    val componentsCallbacks: ComponentCallbacks?

    fun replaceComponent(position: Int, viewDataModel: ComponentDataModel)
    /**
     * The tooltip container defaults to ViewIds.tooltip_container_frame_layout unless the host
     * passes its own id.
     */
    fun <T : ComponentsAdapter> setup(
        viewCallbacks: ComponentViewCallbacks?,
        commandOverrider: CommandOverrider?,
        recyclerView: RecyclerView?,
        ownerTag: String?,
        tooltipContainerId: Int = ViewIds.tooltip_container_frame_layout,
        adapterClass: Class<T>,
        adapterCallbacks: ComponentsManager.AdapterOptions? = null
    )

    interface ComponentViewCallbacks {
        // The default methods below call back into the delegate returned here.
        fun getDelegateForViewCallbacks(): ComponentsDelegate
        fun hasComponentsWithUuid(uuid: String): Boolean =
            getDelegateForViewCallbacks().hasComponentsWithUuid(uuid)

        fun handleCommand(command: Command) =
            getDelegateForViewCallbacks().onCommandReceived(command)

        fun toolbarHeaderClicked() {}
        fun searchClicked() {}
        fun executeCommands(it: CommandsContextWrapper)
        fun onEmptyState(empty: Boolean) {

        }
    }

    interface CommandOverrider {
        /**
         * The default returns the commands unchanged and turns null into an empty list, so callers
         * of the default get a non-null list.
         */
        fun overrideCommands(commands: List<Command>?): List<Command> = commands ?: emptyList()
    }
}
