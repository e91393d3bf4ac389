/*
 * Dagger members injector for UpsellReminderBottomSheet. injectMembers first sets the base
 * presenter from a ReminderPresenter provider through BottomSheetMembersInjector, then the sheet's
 * own componentsDelegate. Both providers are read once per call.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpsellReminderBottomSheetMembersInjector implements MembersInjector<UpsellReminderBottomSheet> {
  private final Provider<ReminderPresenter> presenterProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  public UpsellReminderBottomSheetMembersInjector(
      Provider<ReminderPresenter> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector<UpsellReminderBottomSheet> create(
      Provider<ReminderPresenter> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    return new UpsellReminderBottomSheetMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(UpsellReminderBottomSheet instance) {
    // The base class's presenter is set first, through the shared bottom-sheet helper, so the
    // inherited field is filled before the sheet's own field.
    BottomSheetMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(UpsellReminderBottomSheet instance,
      ComponentsDelegate componentsDelegate) {
    // Assigns the field directly, so componentsDelegate must be accessible in this package.
    instance.componentsDelegate = componentsDelegate;
  }
}
