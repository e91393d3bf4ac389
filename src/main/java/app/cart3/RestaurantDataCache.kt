/*
 * Keeps a restaurant's shop info and catalog together with product and offer lists that start
 * empty and that callers can append to.
 */
package app.cart3

import offer.Offer
import product.Product
import reminders.Reminder

class RestaurantDataCache(info: DomainShopInfo, catalog: CatalogModel) {
    var info: DomainShopInfo
    var catalog: CatalogModel
    val cachedProducts: MutableList<Product>
    val cachedOffers: MutableList<Offer>
    /**
     * Stays null until it is assigned, and popularItemsSize starts at zero.
     */
    var reminders: List<Reminder>? = null
    var popularItemsSize: Int = 0

    init {
        this.cachedProducts = ArrayList()
        this.cachedOffers = ArrayList()
        this.info = info
        this.catalog = catalog
    }
}
