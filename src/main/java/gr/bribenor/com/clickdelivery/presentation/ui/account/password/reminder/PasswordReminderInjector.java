/*
 * Injection hook that the reminder fragment's component is cast to on its first attach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder;

public interface PasswordReminderInjector {

    void injectPasswordReminderFragment(final PasswordReminderFragment fragment);
}
