/*
 * Injection entry point for UpsellReminderBottomSheet fields on the fragment component.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

public interface UpsellReminderBottomSheetInjector {
  void injectUpsellReminderBottomSheet(UpsellReminderBottomSheet bottomSheet);
}
