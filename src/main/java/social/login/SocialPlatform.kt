/*
 * Defines the supported social sign-in platforms as parcelable singletons and gives each a string
 * form taken from its matching AuthProvider.
 */
package social.login

import android.os.Parcelable
import domain.user.AuthProvider
import kotlinx.parcelize.Parcelize

sealed class SocialPlatform: Parcelable {
    @Parcelize
    object Facebook: SocialPlatform()

    @Parcelize
    object Google: SocialPlatform()

    @Parcelize
    object Huawei: SocialPlatform()

    // Lower-cased name of the matching auth provider
    override fun toString(): String = when (this) {
            /**
             * The when has no else branch, so adding a SocialPlatform subclass fails to compile
             * until it is mapped here.
             */
            Facebook -> AuthProvider.FACEBOOK
            Google -> AuthProvider.GOOGLE
            Huawei -> AuthProvider.HUAWEI
        }.toString().lowercase()
}
