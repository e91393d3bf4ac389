package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

import app.featured.FeaturedItem;
import app.featured.FeaturedItemList;
import app.featured.ItemFeaturedProductNavigationAction;
import app.featured.ShopFeaturedProductNavigationAction;
import app.lifecycle.Detachable;

import java.util.List;

/**
 * Holds a featured item list for the story screen. Maps each FeaturedItem to a shop or a product
 * navigation action.
 */
public interface ProductListStoryInteractor extends Detachable {
    void init(FeaturedItemList story);

    List<FeaturedItem> getStories();

    ShopFeaturedProductNavigationAction getShopNavigationAction(FeaturedItem featuredItem);

    ItemFeaturedProductNavigationAction getProductNavigationAction(FeaturedItem featuredItem);

    @Override
    void detach();

    /**
     * Shared detach that implementations can delegate to, since the interface redeclares detach
     * abstract.
     */
    abstract class ProductListStoryInteractorDefaults {
        public static void detach(ProductListStoryInteractor interactor) {
            Detachable.DetachHelper.detach(interactor);
        }
    }
}
