/*
 * Carries an optional list of host strings, null when not provided.
 */
package api

data class ApiWebView(
    val hosts: List<String>? = null,
)
