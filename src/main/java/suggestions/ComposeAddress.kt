package suggestions

/**
 * An address suggestion as the add-address screen lists it: the street with its number, the
 * area, city and postal code; the id picks the full domain address again when one is chosen.
 */
data class ComposeAddress(
    val id: String,
    val street: String,
    val number: String,
    val area: String,
    val city: String,
    val zip: String,
)
