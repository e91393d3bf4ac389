/*
 * Holds an optional search term together with a nullable area and vertical.
 */
package app.action

import address.Area

data class GlobalSearchParameters(
    val searchTerm: String? = null,
    val area: Area?,
    val vertical: String?
)
