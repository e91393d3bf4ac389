/*
 * Recently searched term with an optional vertical type and a timestamp.
 */
package domain3

data class DomainGlobalRecentSearchesTerm(
    val termName: String,
    val verticalType: String? = null,
    var timestamp: Long = System.currentTimeMillis()
)
