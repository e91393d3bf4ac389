package entity

/**
 * A saved address as the `address` table holds it: every column may be null, and the area is
 * kept flattened in the `area_` columns.
 */
data class AddressEntity(
    val id: Long? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val zip: String? = null,
    val area: AddressArea? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val description: String? = null,
    val floor: String? = null,
    val doorbellName: String? = null,
    val phone: String? = null,
    val details: String? = null,
    val isDefault: Boolean? = null,
    val isServed: Boolean? = null,
    val label: String? = null,
)
