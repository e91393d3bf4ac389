/*
 * Builds a reminder's analytics label by suffixing its id.
 */
@file:JvmName("ReminderAnalytics")

package app.reminder

import reminders.Reminder

/**
 * An id of "42" gives "42_reminder", and a null id gives just "_reminder".
 */
fun Reminder.getEventLabelForAnalytics(): String =
    id.orEmpty() + "_reminder"
