package ui.component

import app.action.Command
import ui.event.DomainEvents

/**
 * Class that defines basic shared component stuff such as [uuid] , [parent] components and click / swipe / init [Command] / [DomainEvents]
 */
abstract class BaseComponent(
    open val uuid: String,
    open val parent: String?,
    open val events: DomainEvents? = null,
    open val componentList: List<BaseComponent>? = null,
    open val tooltip: DomainTooltip? = null,
    open val style: DomainStyle? = null,
    open val insets: DomainInsets? = null,
    open val rank: Int? = null,
) {
    /**
     * Depth-first walk: a component's own init commands are added before those of its children,
     * and children are visited in list order.
     */
    private fun updateInitCommands(
        initCommands: MutableList<Command>,
        component: BaseComponent
    ) {
        // A component with null events or null init adds nothing, but its children are still
        // visited.
        component.events?.init?.let {
            initCommands.addAll(it)
        }
        component.componentList?.forEach {
            updateInitCommands(initCommands, it)
        }
    }

    /**
     * returns [events] if any of its click, init, swipe or render lists is not empty, otherwise null
     */
    val actualEvents: DomainEvents? get() =
        if (!events?.click.isNullOrEmpty() || !events?.init.isNullOrEmpty() || !events?.swipe.isNullOrEmpty() || !events?.render.isNullOrEmpty()) {
            // Returns the same events object unchanged, not a filtered copy.
            events
        } else null


    /**
     * all init commands of this component and of all nested components are collected here
     */
    val initCommands: List<Command> get() {

        // Copied into a new list so that appending nested commands never changes this component's
        // own events.init.
        val initCommandList = events?.init?.toMutableList() ?: mutableListOf<Command>()

        // Only the children are walked here because this component's own init commands are already
        // in the list. Order: own commands, then each child subtree.
        componentList?.forEach {
            updateInitCommands(
                initCommandList,
                it
            )
        }

        // Never null; empty when no component in the tree has init commands.
        return initCommandList
    }


}
