/*
 * Callbacks for subscription status screens: a rejection, opening a web view fragment at a URL,
 * and receiving a list of plans.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import ui.component.SubscriptionComponent;

import java.util.List;

public interface SubscriptionStatusCallbacks {
	void onSubscriptionReject();
	void openScaWebViewFragment(String url);
	void updatePlans(List<SubscriptionComponent.Plan> plans);
}
