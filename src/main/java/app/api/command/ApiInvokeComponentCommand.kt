/*
 * Converts an API invoke-component command into a domain InvokeComponentCommand by translating the
 * component and both follow-up command lists.
 */
package app.api.command

import app.action.Command
import app.action.InvokeComponentCommand
import com.bribenor.data.model.component.BaseComponent

data class ApiInvokeComponentCommand(
    private val component: BaseComponent?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    /**
     * Returns null unless component, success and failure are all non-null. Empty lists are
     * accepted, and nested commands that map to null are dropped.
     */
    override fun toDomainCommand(): Command? = component?.let {c ->
        success?.let { s ->
            failure?.let { f ->
                InvokeComponentCommand(
                    component = c.toDomainComponent(),
                    success = s.mapNotNull { it.toDomainCommand() },
                    failure = f.mapNotNull { it.toDomainCommand() }
                )
            }
        }
    }

}
