/*
 * Pairs a shop id with its lastUpdated value; equality compares both fields.
 */
package app.shop2

data class ShopEntity(val shopId: Long, val lastUpdated: Long)
