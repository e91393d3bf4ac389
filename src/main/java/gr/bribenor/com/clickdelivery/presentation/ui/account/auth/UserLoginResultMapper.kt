/*
 * Maps a login Resource to a Boolean for RxJava operators, and posts the logged-in user on the
 * default EventBus only when the result succeeds.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.UserEvent
import io.reactivex.rxjava3.functions.Function
import resource.Resource
import domain.user.User

internal object UserLoginResultMapper : Function<Resource<User>, Boolean> {

    override fun apply(userResource: Resource<User>): Boolean {
        var success = false

        // Any other Resource subtype returns false and posts nothing.
        if (userResource is Resource.Success) {
            EventBus.getDefault().post(UserEvent(userResource.data))
            success = true
        }

        return success
    }
}
