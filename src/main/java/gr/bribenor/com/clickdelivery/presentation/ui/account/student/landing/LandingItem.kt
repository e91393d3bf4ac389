/*
 * Row types for the landing list: a header with an optional subtitle, an entry marked as first or
 * last, and a verification flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing

sealed class LandingItem {
    class HeaderItem(val title: String, val subtitle: String?) : LandingItem()
    class EntryItem(
        val icon: String?,
        val title: String?,
        val subtitle: String?,
        val isFirst: Boolean,
        val isLast: Boolean
    ) : LandingItem()
    class VerificationItem(val verified: Boolean) : LandingItem()
}
