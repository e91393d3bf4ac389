package app.action

import app.location.Area

/**
 * searchTerm defaults to null. area and vertical must be passed, even as null.
 */
data class GlobalSearchParameters(
    val searchTerm: String? = null,
    val area: Area?,
    val vertical: String?
)
