package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets eventBus by direct field assignment, so that field must be visible from this package.
 */
public final class StudentLandingFragmentMembersInjector {
  private StudentLandingFragmentMembersInjector() {
  }

  public static void injectEventBus(StudentLandingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
