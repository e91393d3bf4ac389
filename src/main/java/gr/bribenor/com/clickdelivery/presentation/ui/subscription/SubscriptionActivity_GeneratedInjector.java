/*
 * Declares one method that takes a SubscriptionActivity to inject and returns nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription;

public interface SubscriptionActivity_GeneratedInjector {
  void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);
}
