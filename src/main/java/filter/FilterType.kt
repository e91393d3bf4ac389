package filter

/**
 * How a shop-list filter is chosen: any number of values (checkbox) or exactly one (radio).
 * [value] is the type string the server sends with the filter.
 */
enum class FilterType(val value: String) {
    CHECKBOX("checkbox"),
    RADIO("radio")
}
