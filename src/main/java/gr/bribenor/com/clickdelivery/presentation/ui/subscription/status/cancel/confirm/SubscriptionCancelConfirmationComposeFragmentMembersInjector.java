package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets eventBus by direct field assignment, so that field must be visible from this package.
 */
public final class SubscriptionCancelConfirmationComposeFragmentMembersInjector {
  private SubscriptionCancelConfirmationComposeFragmentMembersInjector() {
  }

  public static void injectEventBus(SubscriptionCancelConfirmationComposeFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
