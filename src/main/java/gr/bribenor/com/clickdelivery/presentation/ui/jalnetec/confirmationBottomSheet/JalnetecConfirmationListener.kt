package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.confirmationBottomSheet

/**
 * What the jalnetec confirmation sheet tells its host: the offer was accepted or rejected, and then
 * that the sheet was dismissed (nothing to do unless the host overrides it).
 */
interface JalnetecConfirmationListener {
    fun onJalnetecAccepted()
    fun onJalnetecReject()
    fun onJalnetecConfirmationDismiss() {}
}
