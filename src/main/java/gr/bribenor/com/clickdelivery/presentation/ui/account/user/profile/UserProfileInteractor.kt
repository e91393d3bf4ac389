/*
 * Declares the data contract behind the profile screen: cached and remote user reads, an update
 * that yields one of three outcomes, and local logout. Detaching goes through a shared helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import app.lifecycle.Detachable
import domain.user.User
import io.reactivex.rxjava3.core.Single
import resource.Resource

interface UserProfileInteractor : Detachable {
    fun getCashedUser(): User?
    fun getUser(): Single<out Resource<out User>>
    fun updateUser(firstName: String, lastName: String, cellphone: String): Single<UpdateResult>
    fun logoutLocal()
    /**
     * Default detach hands this instance to DetachHelper, so implementers need not override it.
     */
    override fun detach() = Detachable.DetachHelper.detach(this)

    /**
     * A closed set of update outcomes, so a when over UpdateResult needs no else branch.
     */
    sealed class UpdateResult {
        object Success : UpdateResult()
        object Cancelled : UpdateResult()
        object Failure : UpdateResult()
    }
}
