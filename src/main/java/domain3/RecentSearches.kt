/*
 * Pairs an optional shop id with its past search terms; either may be null.
 */
package domain3

data class RecentSearches(
    val shopId: Long? = null,
    val searchTerms: List<String>? = null,
)
