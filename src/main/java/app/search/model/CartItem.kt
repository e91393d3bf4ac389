package app.search.model

/**
 * An item of a catalog or of search results: a product or an offer. Its precision tells how
 * closely it matched a search.
 */
interface CartItem {
    val precision: Priority
}
