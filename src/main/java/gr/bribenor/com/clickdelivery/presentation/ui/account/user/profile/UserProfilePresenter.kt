package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Loads the signed-in user, checks the edited names and phone, and saves them.
 */
interface UserProfilePresenter : BasePresenter {
    fun getUser()
    fun updateUser(firstName: String, lastName: String, cellphone: String)
    fun validateUserInput(firstName: String, lastName: String, cellphone: String)
}
