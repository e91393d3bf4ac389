/*
 * Builds a TriggerCommand that shows the Jalnetec shop list, with its success and failure
 * follow-ups converted from their API forms.
 */
package app.api.command

import app.action.Action
import app.action.TriggerCommand
import com.google.gson.annotations.SerializedName

data class ApiJalnetecOffersListTriggerCommand(
    private val data: ApiJalnetecOffersListTriggerData?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    /**
     * Missing lists become empty lists and unmappable entries are dropped, so a command is always
     * returned.
     */
    override fun toDomainCommand() =
        TriggerCommand(
            success = success
                ?.mapNotNull { it.toDomainCommand() }
                ?: emptyList(),
            failure = failure
                ?.mapNotNull { it.toDomainCommand() }
                ?: emptyList(),
            action = Action.ShowJalnetecShopList(data?.showOnce == true)
        )

    /**
     * The JSON key trigger_once fills showOnce; a null or absent value shows the list as not
     * once-only.
     */
    data class ApiJalnetecOffersListTriggerData(
        @SerializedName("trigger_once")
        val showOnce: Boolean? = null
    )
}
