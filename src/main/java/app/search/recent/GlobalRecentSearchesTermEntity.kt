/*
 * Recent search term record, timestamped at construction in epoch milliseconds.
 */
package app.search.recent

data class GlobalRecentSearchesTermEntity(
    val termName: String,
    val verticalType: String? = null,
    val timestamp: Long = System.currentTimeMillis()
)
