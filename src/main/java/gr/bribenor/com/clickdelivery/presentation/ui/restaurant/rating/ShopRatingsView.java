/*
 * Display contract the ratings presenter drives. It sets up static rating models, shows or hides
 * the comments button, updates and collapses older comments, toggles loading, and opens the
 * rate-last-order flow with ReviewInfo.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating;

import gr.bribenor.com.clickdelivery.data.model.RatingViewModel;
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface ShopRatingsView extends BaseView {
   void setupStaticContentViews(List<? extends RatingViewModel> viewModels);

   void setupCommentsButton(boolean visible);

   void updateComments(List<? extends RatingViewModel> comments);

   void hideOlderComments();

   void showOlderComments();

   /**
    * Takes the loading state as a parameter, unlike the no-argument showLoading and
    * dismissLoading.
    */
   void isLoading(boolean isLoading);

   @Override
   void showLoading();

   @Override
   void showCancelableLoading();

   /**
    * Receives the ReviewInfo needed to start rating the last order.
    */
   void onRateLastOrder(ReviewInfo reviewInfo);

   void initView(boolean isOwnDelivery);

   @Override
   void dismissLoading();
}
