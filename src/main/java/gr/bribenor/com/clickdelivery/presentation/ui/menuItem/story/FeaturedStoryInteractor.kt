/*
 * Holds the featured item list passed to init and turns a chosen item into a navigation action for
 * either its product or its shop. Both actions copy the list's hasFilters flag and the item's
 * index in getStories. init must therefore run first: before it, stories are empty, hasFilters is
 * false and position comes out as -1.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import app.featured.FeaturedItem
import app.featured.FeaturedItemList
import app.featured.ItemFeaturedProductNavigationAction
import app.featured.ShopFeaturedProductNavigationAction

class FeaturedStoryInteractor : ProductListStoryInteractor {

    private var featuredItemsStoryList: FeaturedItemList? = null

    override fun detach() {
        ProductListStoryInteractor.ProductListStoryInteractorDefaults.detach(this)
    }

    override fun getProductNavigationAction(featuredItem: FeaturedItem) =
        ItemFeaturedProductNavigationAction(
            itemCode = featuredItem.productCode,
            shopId = featuredItem.restaurantId,
            shopType = featuredItem.shopType,
            hasFilters = (featuredItemsStoryList?.hasFilters == true),
            position = getStories().indexOf(featuredItem)
        )

    override fun getShopNavigationAction(featuredItem: FeaturedItem) =
        ShopFeaturedProductNavigationAction(
            shopId = featuredItem.restaurantId,
            shopType = featuredItem.shopType,
            hasFilters = (featuredItemsStoryList?.hasFilters == true),
            position = getStories().indexOf(featuredItem)
        )

    override fun getStories() = featuredItemsStoryList?.items ?: listOf()

    override fun init(featuredItemsStoryList: FeaturedItemList) {
        this.featuredItemsStoryList = featuredItemsStoryList
    }
}
