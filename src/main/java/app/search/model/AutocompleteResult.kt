/*
 * Holds autocomplete suggestion strings with a request identifier that may be null.
 */
package app.search.model

data class AutocompleteResult(
    val results: List<String>,
    val requestId: String?
)
