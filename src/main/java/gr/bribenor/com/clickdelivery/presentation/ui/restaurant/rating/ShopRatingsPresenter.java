/*
 * Presenter contract for the shop ratings screen. It covers initialisation, the comment and
 * rate-last-order clicks, paging through onLoadMoreRatings and a loading query. It also redeclares
 * BasePresenter's attach, detach and tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface ShopRatingsPresenter extends BasePresenter {
   void init(boolean firstInitialization);

   void onShowCommentsClicked();

   void onRateLastOrderClicked();

   void onLoadMoreRatings();

   boolean isLoading();

   @Override
   void attachView(BaseView view);

   @Override
   void detach();

   @Override
   String getTag();

   @Override
   void setTag(String tag);
}
