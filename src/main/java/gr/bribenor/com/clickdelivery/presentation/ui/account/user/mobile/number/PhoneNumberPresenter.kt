/*
 * Drives the add/verify mobile screen. init shows the layout for the current state, posts the
 * screen-load event, then fetches country codes; on success it fills in the matched code and the
 * user's number without its prefix. Later user actions go through the interactor, which holds the
 * selected code. Results reach the view on the main thread, with a loading indicator shown around
 * each request, and both subscriptions are added to compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import com.bribenor.domain.usecase.user.UserUseCase
import country.code.CountryCode
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobilePresenter.PresenterState
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import resource.Resource

class PhoneNumberPresenter constructor(interactor: PhoneNumberInteractor) :
    BasePresenterImpl<AddMobileView, AddMobileInteractor>(interactor), AddMobilePresenter {

    /**
     * Starts in the verify state; init replaces it only when given a non-null state.
     */
    private var state: PresenterState = PresenterState.PresenterVerifyState

    private fun initViewBasedOnState() {
        if (state == PresenterState.PresenterVerifyState) {
            view?.iniVerifyMobileState()
        } else if (state == PresenterState.PresenterSaveState) {
            view?.initSaveMobileState()
        } else if (state == PresenterState.PresenterTryAgainState) {
            view?.initTryAgainState()
        }
    }

    override fun init(newState: PresenterState?, eventOrigin: String) {
        state = newState ?: state
        initViewBasedOnState()

        interactor.postScreenLoadedEvent(eventOrigin)
        interactor.fetchAndFindUserCountryCode()
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { view?.onFetchCountryCodesError() },
                onSuccess = { resource: Resource<CountryCode?> ->
                    val result = resource.data
                    if (resource is Resource.Success && result != null) {
                        view?.updateSelectedCountryCode(result)
                        // Runs after the fetch has set the interactor's selected code, so the
                        // prefix can be stripped from the stored number.
                        view?.updateUserPhone(interactor.getUserPhoneWithoutPrefix())
                    } else {
                        // A success without a matched code is handled the same way as a failed
                        // stream.
                        view?.onFetchCountryCodesError()
                    }
                }
            ).addTo(compositeDisposable)
    }

    override fun checkUserInput(phoneWithoutCC: String?) {
        view?.checkSubmit(interactor.canUpdatePhone(phoneWithoutCC))
    }

    override fun countryCodeClicked() {
        // Empty until a fetch succeeds, and emptied again by a failed fetch.
        view?.showCountryCodeList(interactor.cachedCountryCodes)
    }

    override fun setSelectedCountryCode(countryCode: CountryCode?) {
        // The interactor is updated first so that later checks and saves use the new code.
        interactor.setSelectedCountryCode(countryCode)
        view?.updateSelectedCountryCode(countryCode)
    }

    override fun updateUserPhone(value: String?) {
        interactor.updateUserPhone(value)
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { view?.onUpdateUserPhoneError(null) },
                onSuccess = { result ->
                    if (result is UserUseCase.UserUpdateResult.Error) {
                        // Covers the interactor's own Error for a missing code or input as well as
                        // errors from the use case; a thrown error instead reports a null message.
                        view?.onUpdateUserPhoneError(result.message)
                    } else {
                        view?.onUpdateUserPhoneSuccess()
                    }
                }
            ).addTo(compositeDisposable)
    }
}
