/*
 * Contract that the Hilt component is cast to in order to inject a ReviewActivity's members.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

public interface ReviewActivityInjector {

  void injectReviewActivity(ReviewActivity reviewActivity);
}
