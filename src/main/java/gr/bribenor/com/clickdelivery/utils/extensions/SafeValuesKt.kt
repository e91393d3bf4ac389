/*
 * Reads cart, shop, product and order-statistics fields for reporting and substitutes the literal
 * "NA" wherever a nullable link or value is missing, so most of these getters return a non-null
 * value. The JvmName keeps the Java-facing class name as SafeValuesKt.
 */
@file:JvmName("SafeValuesKt")

package gr.bribenor.com.clickdelivery.utils.extensions

import app.cart3.RestaurantDataCache
import app.cart4.Cart
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.tracker.CartProductShopInfo
import gr.bribenor.com.clickdelivery.tracker.CartOrderStatistics

fun Cart.getSafeCoupon() = coupons ?: "NA"

fun Cart.getSafeCity() = address?.city ?: "NA"

fun Cart.getSafeMainCuisine() = shop?.basicCuisine ?: "NA"

fun Cart.getSafeTransportMethod() = transportMethod?.name ?: "NA"

fun CartManager.getSafeVertical() = viewingShop?.info?.vertical ?: "NA"

/**
 * More than one order gives "reorder", one or zero gives "acquisition", and missing statistics or
 * a missing count give "NA".
 */
fun CartOrderStatistics.getSafeOrderType() = when (val totalOrders = userStatistics?.totalOrders) {
    null -> "NA"
    else -> if (totalOrders.toInt() > 1) "reorder" else "acquisition"
}

fun Cart.getSafeShopId() = shop?.id?.toString() ?: "NA"

fun Cart.getSafeShopName() = shop?.name ?: "NA"

fun Cart.getSafeDiscounts() = "NA"

/**
 * Unlike its neighbours, this returns info.id as it is, with no "NA" fallback.
 */
fun RestaurantDataCache.getSafeShopId() = info.id

fun RestaurantDataCache.getSafeShopName() = info.title ?: "NA"

fun RestaurantDataCache.getSafeTopCategory() = info.topCategory ?: "NA"

fun CartProductShopInfo.getSafeProductId() = cartProduct?.productId ?: "NA"

fun CartProductShopInfo.getSafeProductName() = cartProduct?.name ?: "NA"

fun CartProductShopInfo.getSafeProductPrice() = cartProduct?.price?.toString() ?: "NA"

/**
 * Returns "NA" when the cache is null, when it has no catalog, or when no category holds a product
 * whose code equals the cart product id.
 */
fun getSafeProductCategory(shopInfo: CartProductShopInfo?, restaurantDataCache: RestaurantDataCache?): String {
    val productId = shopInfo?.cartProduct?.productId
    var categoryName = "NA"
    // every category is scanned, so the last one containing the product wins
    restaurantDataCache?.catalog?.getCategories(false)?.let { categories ->
        for (category in categories) {
            for (product in category.products) {
                if (product.code == productId) {
                    categoryName = category.name
                }
            }
        }
    }
    return categoryName
}
