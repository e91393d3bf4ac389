/*
 * Models the three outcomes of a social sign-in attempt, each tagged with its platform and
 * parcelable so it can be passed between components.
 */
package social.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SocialLoginResult: Parcelable {
    abstract val platform: SocialPlatform

    @Parcelize
    data class Canceled(override val platform: SocialPlatform): SocialLoginResult()

    @Parcelize
    data class Error(override val platform: SocialPlatform, val isNetworkError: Boolean = false, val errorMessage: String? = null): SocialLoginResult()

    @Parcelize
    data class Success(override val platform: SocialPlatform, val token: String): SocialLoginResult()
}
