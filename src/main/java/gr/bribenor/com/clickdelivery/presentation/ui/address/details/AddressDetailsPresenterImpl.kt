/*
 * Runs the address details screen, passing user actions to the interactor and its results back to
 * the view. init must come first, since it hands the address to the interactor before any save or
 * phone lookup. Every async result is observed on the Android main thread. Its subscription is
 * added to the base class's compositeDisposable. The view may be detached, so each call on it is
 * null-safe. On a failed save or country-code load the user sees an error message. A failed phone
 * lookup is only logged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details

import address.Address
import country.code.CountryCode
import logging.Logger
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.AddressDetails
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.AddressPinEditClickedEvent
import app.view.mapper.toViewAddressDetails
import app.view.mapper.toViewPhoneNumber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
class AddressDetailsPresenterImpl(interactor: AddressDetailsInteractorImpl) :
        BasePresenterImpl<AddressDetailsView, AddressDetailsInteractor>(interactor),
        AddressDetailsPresenter {

    override fun init(address: Address) {
        interactor.init(address)
        view?.initView(address.toViewAddressDetails())
        observeCountryCodes()
    }

    override fun onContinueClicked(viewAddressDetails: AddressDetails) {
        // Clearing first stops errors from an earlier attempt staying on screen once those fields
        // are valid.
        view?.clearInputErrors()
        val validationErrors = viewAddressDetails.validationErrors
        if (validationErrors.isNotEmpty()) {
            for (error in validationErrors) {
                view?.showInputError(error)
            }
        } else {
            interactor.saveAddress(viewAddressDetails)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.showLoading() }
                    .doAfterTerminate { view?.dismissLoading() }
                    .subscribeBy(
                            onError = SaveAddressErrorHandler(viewAddressDetails, this),
                            onSuccess = { resData ->
                                val data = resData.data
                                if (data != null && view != null) {
                                    view?.addressSaveCompleted(data)
                                } else {
                                    // A success that carries no data is treated the same as a
                                    // failed save.
                                    view?.showError(StringResources.failure, StringResources.address_save_failed)
                                }
                            }
                    )
                    .addTo(compositeDisposable)
        }

    }

    override fun onCountryCodeClicked() {
        // Gets the cached list when getViewPhoneNumber has already loaded one, and fetches again
        // otherwise.
        interactor.countryCodes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Logger.error(it, "Could not get country codes")
                            view?.showError(StringResources.failure, StringResources.generic_failure)
                        },
                        onSuccess = { countryCodes -> view?.showCountryCodesBottomSheet(countryCodes) }
                )
                .addTo(compositeDisposable)
    }

    override fun onCountryCodeSelected(countryCode: CountryCode?) {
        // A null selection leaves the phone views unchanged.
        countryCode?.let {
            val viewPhoneNumber = it.toViewPhoneNumber()
            view?.updatePhoneNumberViews(viewPhoneNumber)
        }
    }

    override fun onEditAddressPinClicked() {
        // Posts the tracking event with source "user_account" before navigating.
        EventBus.getDefault().post(AddressPinEditClickedEvent(USER_ACCOUNT))
        view?.goToAddressMapVerificationFragment()
    }

    override fun onInputUpdated(floor: String?, doorbell: String?, phoneNumber: String?) {
        // Whether the button is enabled is decided by the interactor.
        val enableButton = interactor.shouldEnableContinueButton(floor, doorbell, phoneNumber)
        view?.setContinueButtonEnabled(enableButton)
    }

    private fun observeCountryCodes() {
        interactor.getViewPhoneNumber()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                        onError = CountryPhoneErrorLogger,
                        onSuccess = { viewPhoneNumberResource ->
                            viewPhoneNumberResource.data?.let {
                                view?.updatePhoneNumberViews(it)
                            }
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Holds the presenter so it reaches the view that is attached when the error arrives. The log
     * message includes the submitted form.
     */
    private class SaveAddressErrorHandler(private val viewAddressDetails: AddressDetails,
                                          private val presenter: AddressDetailsPresenterImpl)
        : (Throwable) -> Unit {
        override fun invoke(errorNotifies: Throwable) {
            Logger.error(errorNotifies, "Could not save address: $viewAddressDetails")
            presenter.view?.showError(StringResources.failure, StringResources.address_save_failed)
        }
    }

    /**
     * Has no state, so one shared object serves every subscription.
     */
    private object CountryPhoneErrorLogger : (Throwable) -> Unit {
        override fun invoke(errorNotifies: Throwable) {
            Logger.error(errorNotifies, "Could not get country code and phone number from address.")
        }
    }

    companion object {
        private const val USER_ACCOUNT = "user_account"
    }

}
