/*
 * Tracking progress as a step and a total, plus title, subtitle and state text.
 */
package api.userorder

data class ApiOrderTrackingProgress(
    val step: Int? = null,
    val total: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val state: String? = null,
)
