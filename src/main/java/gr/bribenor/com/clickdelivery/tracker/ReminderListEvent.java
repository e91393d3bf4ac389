package gr.bribenor.com.clickdelivery.tracker;

import reminders.Reminder;

import java.util.List;

public class ReminderListEvent {

    private List<Reminder> mReminders;

    /**
     * Keeps the caller's list itself, so later edits to it show through getReminders.
     */
    public ReminderListEvent(List<Reminder> reminders) {
        this.mReminders = reminders;
    }

    public List<Reminder> getReminders() {
        return mReminders;
    }
}
