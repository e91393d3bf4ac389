/*
 * Declares the view calls the story screen receives: set up the story list at an index, move or
 * reset the selection, navigate to a shop or product, close, and show or dismiss loading.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

import app.featured.ItemFeaturedProductNavigationAction;
import app.featured.ShopFeaturedProductNavigationAction;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import featured.FeaturedItem;

import java.util.List;

public interface ProductListStoryView extends BaseView {
    void resetCurrentStory(int index);

    void initStories(List<FeaturedItem> stories, int currentStoryIndex);

    /**
     * The reverse flag is passed along with the index of the story to select.
     */
    void setSelectedStory(int index, boolean reverse);

    void goToShopDetails(ShopFeaturedProductNavigationAction navigationAction);

    void goToProductDetails(ItemFeaturedProductNavigationAction navigationAction);

    void close();

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();
}
