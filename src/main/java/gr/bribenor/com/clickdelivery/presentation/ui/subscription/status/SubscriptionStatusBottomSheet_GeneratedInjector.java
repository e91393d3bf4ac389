/*
 * The contract Hilt_SubscriptionStatusBottomSheet casts its component to when injecting the bottom
 * sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

public interface SubscriptionStatusBottomSheet_GeneratedInjector {
	void injectSubscriptionStatusBottomSheet(
			SubscriptionStatusBottomSheet fragment);
	
}
