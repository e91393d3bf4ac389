/*
 * Bundles a quantity, a variations flag and a product name with two limits that default to
 * Integer.MAX_VALUE.
 */
package app.cart3

data class MaxQuantityInfo(
    val quantity: Int = 0,
    val hasVariations: Boolean = false,
    val maxQuantity: Int = Integer.MAX_VALUE,
    val maxQuantitySnackView: Int = Integer.MAX_VALUE,
    val maxQuantityProductName: String = ""
)
