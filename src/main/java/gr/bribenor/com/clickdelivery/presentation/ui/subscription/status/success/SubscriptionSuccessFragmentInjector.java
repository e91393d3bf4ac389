/*
 * Injection entry point; Hilt_SubscriptionSuccessFragment's inject casts the fragment component to
 * it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success;

public interface SubscriptionSuccessFragmentInjector {
    void injectSubscriptionSuccessFragment(SubscriptionSuccessFragment subscriptionSuccessFragment);
}
