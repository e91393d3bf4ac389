/*
 * Contract for the subscription success screen's data. It can be detached through Detachable's
 * helper and exposes getComponents, a Single that emits one Resource.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success;

import resource.Resource;
import io.reactivex.rxjava3.core.Single;
import app.lifecycle.Detachable;

public interface SubscriptionSuccessContract extends Detachable {
    @Override
    default void detach() {
        Detachable.DetachHelper.detach(this);
    }

    Single<Resource<?>> getComponents();

    // Delegates to the default detach behaviour of Detachable
    public static abstract class DetachHelper {
        public static void detach(SubscriptionSuccessContract subscriptionSuccessContract) {
            Detachable.DetachHelper.detach(subscriptionSuccessContract);
        }
    }
}
