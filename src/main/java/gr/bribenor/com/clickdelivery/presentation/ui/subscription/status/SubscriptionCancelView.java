/*
 * Callbacks for the subscription cancel flow: a created subscription, a completed cancellation,
 * starting and confirming a cancel, and opening the submit and success screens with scaActionUrl.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import ui.component.SubscriptionComponent;
import subscription.SubscriptionInfo;

import java.util.List;

public interface SubscriptionCancelView {
	void onSubscriptionCreated(SubscriptionInfo subscriptionInfo);
	void onSubscriptionCancelled();
	void cancelSubscription();
	void onSubscriptionCancelConfirmed();
	void openSubscriptionCancelSubmit(List<SubscriptionComponent.CancellationReason> cancellationReasons, String scaActionUrl);
	void openSubscriptionCancelSuccess(String scaActionUrl);
}
