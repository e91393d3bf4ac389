package login

import domain.user.User
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import preferences.PreferenceStorage

/**
 * Auto-login for benchmark runs (SplashViewModel.onBenchmarkAutoLogin): when nobody is signed in,
 * the user saved under "pref_key_user" becomes the session's user. SplashActivity passes false
 * today, so setup runs only once that flag is turned on.
 */
class AutoLoginDelegate(
    private val storage: PreferenceStorage,
    private val sessionManager: SessionManager,
) {

    fun setup() {
        if (sessionManager.isLoggedIn) return
        storage.loadObjectData("pref_key_user", User::class.java)?.let { sessionManager.setUser(it) }
    }
}
