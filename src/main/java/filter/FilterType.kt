package filter

/**
 * How a filter's values are chosen, by the API's type: several (checkbox) or one (radio).
 */
enum class FilterType(val value: String) {
    CHECKBOX("checkbox"),
    RADIO("radio")
}
