/*
 * Loads a user profile through the interactor, submits profile edits, and tells the view whether
 * the edit form may be saved. Each request shows the view's loading indicator when subscribed and
 * hides it once the request ends. Results are delivered on the Android main thread, and each
 * subscription is added to compositeDisposable so the base presenter can dispose it. Both the
 * update outcome and the save check read the interactor's getCashedUser value, so both depend on a
 * cached user being present.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import resource.Resource
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class ProfilePresenter(
    interactor: UserProfileInteractorImpl
) : BasePresenterImpl<UserProfileView, UserProfileInteractor>(interactor), UserProfilePresenter {

    override fun getUser() {
        interactor.getUser()
                .doOnSubscribe {
                    view?.showLoading()
                }
                .doAfterTerminate {
                    view?.dismissLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { error ->
                            Logger.logError(error)
                            view?.onFetchUserError()
                        },
                        onSuccess = {
                            val data = it.data
                            when {
                                it is Resource.Success && data != null -> view?.onUserFetched(data)
                                else -> {
                                    // Reached when the Resource is not a Success or its data is
                                    // null. The local logout runs before the view hears of the
                                    // error, while a stream error handled in onError skips the
                                    // logout.
                                    interactor.logoutLocal()
                                    view?.onFetchUserError()
                                }
                            }
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * The view gets the real outcome only while the interactor still has a cached user. When
     * getCashedUser returns null, every result, Success included, ends in onUserUpdateError.
     * Cancelled sends the view to SMS verification rather than counting as a failure.
     */
    override fun updateUser(firstName: String, lastName: String, cellphone: String) {
        interactor.updateUser(firstName, lastName, cellphone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                        onError = { error ->
                            Logger.logError(error)
                            view?.onUserUpdateError()
                        },
                        onSuccess = { updateResult ->
                            interactor.getCashedUser()?.let { currentUser ->
                                when (updateResult) {
                                    UserProfileInteractor.UpdateResult.Failure -> view?.onUserUpdateError()
                                    UserProfileInteractor.UpdateResult.Cancelled -> view?.onSmsVerification()
                                    UserProfileInteractor.UpdateResult.Success -> view?.onUserUpdated(currentUser)
                                }
                            } ?: view?.onUserUpdateError()
                        }
                )
                .addTo(compositeDisposable)
    }

    override fun validateUserInput(firstName: String, lastName: String, cellphone: String) {
        // Save is enabled only when all three fields hold non-whitespace text and at least one
        // differs from the cached user. For example, with a cached Ann/Lee/123, input Ann/Lee/123
        // gives false and input Ann/Lea/123 gives true.
        val hasEntries = !firstName.isBlank() && !lastName.isBlank() && !cellphone.isBlank()
        view?.onCanSaveChanges(hasEntries && hasChanged(firstName, lastName, cellphone))
    }

    /**
     * Compares the fields in order and returns at the first difference. With no cached user it
     * returns false, so the form can never be saved in that state.
     */
    private fun hasChanged(firstName: String, lastName: String, cellphone: String): Boolean {
        return interactor.getCashedUser()?.let {
            when {
                it.firstName != firstName -> true
                it.lastName != lastName -> true
                it.cellphone != cellphone -> true
                else -> false
            }
        } ?: false
    }
}
