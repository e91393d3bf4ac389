/*
 * Builds a Destination.GlobalSearch command whose only filled field is the search term read from
 * the params object's search_term key.
 */
package app.api.command

import app.action.Command
import app.action.Destination
import app.action.GlobalSearchParameters as ActionGlobalSearchParameters
import com.google.gson.annotations.SerializedName

data class ApiGlobalSearchCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null
) : ApiCommand() {

    /**
     * Always returns a destination, even without params, in which case the search term is null;
     * area and vertical are always null.
     */
    override fun toDomainCommand(): Command? {
        return Destination.GlobalSearch(
            parameters = ActionGlobalSearchParameters(
                searchTerm = parameters?.searchTerm,
                area = null,
                vertical = null
            )
        )
    }

    data class Parameters(
        @SerializedName("search_term")
        val searchTerm: String? = null
    )
}
