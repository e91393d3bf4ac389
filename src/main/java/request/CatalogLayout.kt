package request

/**
 * How the catalog of a shop is asked for: as a tree of categories or flat.
 */
enum class CatalogLayout(val value: String) {
    TREE("tree"),
    FLAT("flat")
}
