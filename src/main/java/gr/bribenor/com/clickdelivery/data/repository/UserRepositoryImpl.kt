/*
 * Implements UserSession by keeping the current user in a SessionManager and coordinating logout
 * across LoginManager, the session and the event bus.
 */
package gr.bribenor.com.clickdelivery.data.repository

import com.deliveryhero.perseus.PerseusApp
import com.bribenor.domain.repository.UserSession
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerRecord
import com.facebook.login.LoginManager
import domain.user.User

class UserRepositoryImpl(
    private val userManager: SessionManager,
    private val loginManager: LoginManager,
    private val eventBus: EventBus,
    private val appboyEnabled: Boolean
) : UserSession {

    override fun getUser(): User? = userManager.user

    override fun setUser(user: User?) {
        // A missing user or id gives an empty string, so the following call always receives a
        // non-null value.
        val uid = user?.id?.toString().orEmpty()
        PerseusApp.A(uid)
        userManager.user = user
    }

    override fun isLoggedIn(): Boolean = userManager.isLoggedIn()

    override fun isVerified(): Boolean {
        return userManager.user?.verified == true
    }

    override fun logOutUser() {
        // Logs out of LoginManager before clearing the session, and posts the tracker record only
        // when the constructor flag is true.
        loginManager.logOut()
        userManager.logOutUser()

        if (appboyEnabled) {
            eventBus.post(EmptyTrackerRecord())
        }
    }
}
