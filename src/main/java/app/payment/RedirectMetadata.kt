/*
 * Carries an optional token and a Gson JSON action. Both default to null when omitted.
 */
package app.payment

import com.google.gson.JsonElement
data class RedirectMetadata(
    val token: String? = null,
    val action: JsonElement? = null
)
