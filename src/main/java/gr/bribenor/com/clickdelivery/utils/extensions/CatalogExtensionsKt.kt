/*
 * Looks up offers and products on a RestaurantDataCache, checking its cached lists before walking
 * the catalog's categories, and counts popular items. hasOffers supplies the flag passed to the
 * catalog for product lookups and for the count.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import offer.Offer
import product.Product
import app.cart3.RestaurantDataCache

/**
 * Returns the first offer with a matching id, scanning cachedOffers first and then every
 * category's offers with the flag false; returns null when nothing matches.
 */
fun RestaurantDataCache.getOfferById(id: Long): Offer? {
    for (offer in cachedOffers) {
        if (offer.id == id) {
            return offer
        }
    }

    for (category in catalog.getCategories(false)) {
        for (offer in category.getAllOffers(false)) {
            if (offer.id == id) {
                return offer
            }
        }
    }

    return null
}

fun RestaurantDataCache.getProductByCode(code: String): Product? {
    for (product in cachedProducts) {
        if (product.code == code) {
            return product
        }
    }

    for (category in catalog.getCategories(!hasOffers())) {
        for (product in category.getAllItems(!hasOffers())) {
            if (product.code == code) {
                return product
            }
        }
    }

    return null
}

fun RestaurantDataCache.hasOffers(): Boolean {
    // Offers count as present only when this shop has no active jalnetec and info does not hide
    // them.
    return !JalnetecManager.getInstance().hasActiveJalnetec(info.id) && !info.shouldHideOffers
}

fun RestaurantDataCache.updatePopularItemsForMenu() {
    // Counts products that are popular and not in shortage, across the categories returned for the
    // current offers flag.
    popularItemsSize = catalog.getCategories(!this.hasOffers()).flatMap { it.products }.filter {
        it.isPopular && !it.isInShortage
    }.size
}
