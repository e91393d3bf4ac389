/*
 * Pairs an optional shop id with its search terms; either may be null.
 */
package app.search.recent

data class RecentSearchesEntity(
    val shopId: Long? = null,
    val searchTerms: List<String>? = null
)
