package gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets eventBus by direct field assignment, so that field must be visible from this package.
 */
public final class CancellationPolicyBottomSheetMembersInjector {
  private CancellationPolicyBottomSheetMembersInjector() {
  }

  public static void injectEventBus(CancellationPolicyBottomSheet instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
