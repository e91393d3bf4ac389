/*
 * Holds a tracking step and its texts; every field defaults, so step starts at 0.
 */
package domain

import java.io.Serializable

data class DomainOrderTrackingProgress(
    val step: Int = 0,
    val total: Int? = null,
    val title: String = "",
    val subtitle: String = "",
    val state: String? = null
): Serializable
