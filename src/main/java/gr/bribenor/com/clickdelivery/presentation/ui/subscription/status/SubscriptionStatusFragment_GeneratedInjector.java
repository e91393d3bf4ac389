/*
 * The contract Hilt_SubscriptionStatusFragment casts its component to when injecting the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

public interface SubscriptionStatusFragment_GeneratedInjector {
	void injectSubscriptionStatusFragment(SubscriptionStatusFragment fragment);

}
