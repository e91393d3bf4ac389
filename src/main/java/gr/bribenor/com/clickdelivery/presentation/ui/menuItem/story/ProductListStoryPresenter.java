/*
 * Declares the story presenter contract: selecting a story by index, stepping forward or back,
 * shop and basket actions, and completion. It also redeclares the BasePresenter view, detach and
 * tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import featured.FeaturedItemListStory;

/**
 * Presenter for the story screen. Its init takes a FeaturedItemListStory, while
 * ProductListStoryInteractor.init takes a FeaturedItemList.
 */
public interface ProductListStoryPresenter extends BasePresenter {
    void init(FeaturedItemListStory content);

    @Override
    void attachView(BaseView baseView);

    void onStory(int index, boolean isUserGenerated);

    /**
     * Each step also carries a boolean about the story boundary, storiesCompleted here and
     * isFirstStory in previousStory.
     */
    void nextStory(boolean isUserGenerated, boolean storiesCompleted);

    void previousStory(boolean isUserGenerated, boolean isFirstStory);

    void onShopClicked();

    void onAddToBasketClicked();

    void onStoriesCompleted();

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}
