/*
 * Groups a client id, a token and a JSON configuration object into one data class value.
 */
package app.payment

import org.json.JSONObject

data class GooglePayConfig(
    val clientId: String,
    val token: String,
    val config : JSONObject
)
