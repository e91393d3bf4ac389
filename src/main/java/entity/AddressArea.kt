package entity

/**
 * The area of a saved address, stored in the address row's `area_` columns; the aliases are one
 * JSON text column.
 */
data class AddressArea(
    val longitude: Double? = null,
    val latitude: Double? = null,
    val city: String? = null,
    val name: String? = null,
    val slug: String? = null,
    val isServed: Boolean? = null,
    val aliases: List<String>? = null,
)
