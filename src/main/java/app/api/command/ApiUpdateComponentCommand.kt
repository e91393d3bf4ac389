/*
 * Converts a parsed component update into an UpdateComponentCommand, flattening the optional
 * data_source object into separate url, response type and body fields.
 */
package app.api.command

import app.action.Command
import app.action.UpdateComponentCommand
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

internal data class ApiUpdateComponentCommand(
    val uuid: String? = null,
    @SerializedName("data_source")
    val datasource: ApiDataSource? = null
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // The uuid is the only required field; without it the result is null.
        return if (uuid == null) {
            null
        } else {
            // With no data source, url, body and response type all become null, but the command is
            // still built.
            val parameters: String? = datasource?.url
            val body: JsonElement? = datasource?.body
            val responseType: String? = datasource?.responseType

            UpdateComponentCommand(
                uuid = uuid,
                url = parameters,
                responseType = responseType,
                body = body
            )
        }
    }

    internal data class ApiDataSource(
        val url: String? = null,
        @SerializedName("response_type")
        val responseType: String? = null,
        val body: JsonElement? = null
    )
}
