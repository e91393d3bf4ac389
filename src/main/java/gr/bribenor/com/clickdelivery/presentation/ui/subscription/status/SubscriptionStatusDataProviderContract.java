/*
 * Supplies the data behind the subscription status screen. The presenter calls init with the mode
 * and event origin, then loads components through a Single, and after a load succeeds reads plans,
 * status, translations, navigation and tracking through the getters. The presenter null-checks
 * each of these getters before use.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import ui.component.SubscriptionComponent;
import app.lifecycle.Detachable;
import resource.Resource;
import subscription.SubscriptionType;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The data behind the status screen; detach does what Detachable's default does.
 */
public interface SubscriptionStatusDataProviderContract extends Detachable {
	/**
	 * contentId may be null: a plain load passes null, while the fragment's refresh passes a
	 * random uuid.
	 */
	Single<Resource<?>> getComponentsObservable(String contentId);
	Single<Resource<?>> getSuccessComponentsObservable();
	String getUpdateSuccessDrawerLottieUrl();
	/**
	 * Called once, before the first component load, so the getters below have a mode and origin to
	 * return.
	 */
	void init(SubscriptionType mode, String eventOrigin);
	SubscriptionType getSubscriptionMode();
	List<SubscriptionComponent.Plan> getPlans();
	SubscriptionComponent.SubscriptionStatus getStatus();
	SubscriptionComponent.Translations getTranslations();
	SubscriptionComponent.Navigation getNavigation();
	List<SubscriptionComponent.CancellationReason> getCancellationReasons();
	void postSubReEnrollmentEvent();
	String getEventOrigin();
	SubscriptionComponent.Tracking getTracking();

	@Override
	default void detach() {
		Detachable.DetachHelper.detach(this);
	}

	abstract class PresenterDefaults {
		/**
		 * An implementer can forward its detach() here to reuse Detachable.DetachHelper.
		 */
		public static void detach(SubscriptionStatusDataProviderContract presenter) { Detachable.DetachHelper.detach(presenter); }
	}
}
