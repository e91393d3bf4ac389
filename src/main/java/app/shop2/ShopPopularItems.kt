/*
 * Groups one ShopEntity with its list of PopularItemEntity records.
 */
package app.shop2

data class ShopPopularItems(val shop: ShopEntity, val popularItems: List<PopularItemEntity>)
