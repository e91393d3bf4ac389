/*
 * Lists the authentication flows a screen can be opened in, and each variant carries only the
 * flags or keys its flow needs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import reminders.OrderAttribute.Value

/**
 * Parcelable so a state can travel in a Bundle. MobileVerification and SmsVerification carry no data.
 */
sealed class AuthState() : Parcelable {

    @Parcelize
    data class Login(val goToLauncherAfterSuccess: Boolean) : AuthState()

    @Parcelize
    data class Auth(val enableBack: Boolean, val prefetchOnExit: Boolean) : AuthState()

    @Parcelize
    data class LoginWithTip(
        val enableBack: Boolean,
        val prefetchOnExit: Boolean,
        val orderAttributeId: String,
        val selectedValue: Value,
    ) : AuthState()

    @Parcelize
    data class ResetPassword(val resetKey: String) : AuthState()

    /**
     * Calling Logout() with no argument clears the media cache on exit.
     */
    @Parcelize
    data class Logout(val clearMediaCacheOnExit: Boolean = true) : AuthState()

    @Parcelize
    object MobileVerification : AuthState()

    @Parcelize
    object SmsVerification : AuthState()
}
