package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import domain.user.User
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

/**
 * The profile screen: the fetched user, whether the edits can be saved, and the outcome of a
 * save (done, failed, or waiting for the new phone to be verified by SMS).
 */
interface UserProfileView : BaseView {
    fun onUserFetched(user: User)
    fun onFetchUserError()
    fun onCanSaveChanges(canSave: Boolean)
    fun onUserUpdated(user: User)
    fun onUserUpdateError()
    fun onSmsVerification()
}
