/*
 * Bundles a shop's cached data, its CatalogModel menu, a count of popular items, and a flag for a
 * basket-based discount threshold. Only the flag is final, but there are no setters, so all values
 * stay as set.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.CatalogModel;
import app.cart3.RestaurantDataCache;

public class ShopMenuEvent {

    private RestaurantDataCache shop;
    private int mPopularSize;
    private CatalogModel mMenu;
    private final boolean basketBasedDiscountThreshold;

    /**
     * menu comes before popularSize here, while the fields declare them the other way round.
     */
    public ShopMenuEvent(RestaurantDataCache shop, CatalogModel menu, int popularSize, boolean basketBasedDiscountThreshold) {
        this.shop = shop;
        this.mPopularSize = popularSize;
        this.mMenu = menu;
        this.basketBasedDiscountThreshold = basketBasedDiscountThreshold;
    }

    public CatalogModel getMenu() {
        return mMenu;
    }

    public int getPopularSize() {
        return mPopularSize;
    }

    public RestaurantDataCache getShop() {
        return shop;
    }

    public boolean hasBasketBasedDiscountThreshold(){
        return basketBasedDiscountThreshold;
    }
}
