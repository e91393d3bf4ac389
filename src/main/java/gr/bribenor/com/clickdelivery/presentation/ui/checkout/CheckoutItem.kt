/*
 * Wraps either a Provisioning.Csr or a Reminder as one parcelable checkout entry, so both kinds
 * can share one list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import reminders.Provisioning
import reminders.Reminder

sealed class CheckoutItem : Parcelable {
    @Parcelize
    data class CsrItem(val csr: Provisioning.Csr) : CheckoutItem()

    @Parcelize
    data class ReminderItem(val reminder: Reminder) : CheckoutItem()
}
