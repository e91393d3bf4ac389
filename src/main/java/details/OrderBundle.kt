package details

/**
 * The descriptive parts of a product as the product sheet shows them: its description, the
 * nutritional info link and the link to report it.
 */
data class OrderBundle(
    val description: String,
    val infoUrl: String?,
    val reportUrl: String
)
