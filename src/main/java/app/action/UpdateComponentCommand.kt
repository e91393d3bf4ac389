/*
 * Command value keyed by uuid, with an optional url, response type and Gson JSON body.
 */
package app.action

import com.google.gson.JsonElement
data class UpdateComponentCommand(
    val uuid: String,
    val url: String?,
    val responseType: String?,
    val body: JsonElement?
) : Command
