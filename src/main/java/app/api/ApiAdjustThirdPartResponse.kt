/*
 * Holds a status and error string pair, both possibly null.
 */
package app.api

data class ApiAdjustThirdPartResponse(
    val status: String?,
    val error: String?
)
