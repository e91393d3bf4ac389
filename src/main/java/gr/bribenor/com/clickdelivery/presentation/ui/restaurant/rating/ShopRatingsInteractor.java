/*
 * Supplies the shop ratings screen with data. It loads ratings wrapped in a Resource, converts
 * them into display models, reports own-delivery and review info, and posts comment-visibility
 * events. Detaching is routed through Detachable's shared helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating;

import gr.bribenor.com.clickdelivery.data.model.RatingViewModel;
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import app.lifecycle.Detachable;

import domain2.DomainShopRating;

import resource.Resource;

public interface ShopRatingsInteractor extends Detachable {
   void init(boolean firstInitialization);

   Single<List<RatingViewModel>> getStaticViewModelsObservable(DomainShopRating ratings);

   Single<Resource<DomainShopRating>> getRatingsObservable();

   boolean isOwnDelivery();

   ReviewInfo getReviewInfo();

   void postCommentsEvent(boolean visible);

   /**
    * Forwards to Defaults, so an implementation that overrides detach can still call the shared
    * behaviour explicitly.
    */
   @Override
   default void detach() {
      Defaults.detach(this);
   }

   abstract class Defaults {
      public static void detach(ShopRatingsInteractor interactor) {
         Detachable.DetachHelper.detach(interactor);
      }
   }
}
