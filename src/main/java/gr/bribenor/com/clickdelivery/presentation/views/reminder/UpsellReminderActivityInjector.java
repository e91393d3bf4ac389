/*
 * Injection entry point for UpsellReminderActivity fields on the activity component.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

public interface UpsellReminderActivityInjector {
  void injectUpsellReminderActivity(UpsellReminderActivity activity);
}
