/*
 * Drives the address verification form. The user picks a city and then an area from lists the
 * interactor supplies, the form is validated locally, and only a form without errors is sent to be
 * saved. The city list is kept in cachedCities after its first successful fetch, while areas are
 * fetched again for each click. Every request is observed on the main thread and added to
 * compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

import gr.bribenor.com.clickdelivery.data.model.Address
import gr.bribenor.com.clickdelivery.data.model.Address.AddressError.AddressSaveFailedError
import gr.bribenor.com.clickdelivery.data.model.Address.AddressError.AreaFieldError
import gr.bribenor.com.clickdelivery.data.model.Address.AddressError.AreaRequiredDialog
import gr.bribenor.com.clickdelivery.data.model.AreaType
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.view.mapper.toViewAddressVerification

class AddressVerificationPresenterImpl(
        interactor: AddressVerificationInteractorImpl
) : BasePresenterImpl<AddressVerificationView, AddressVerificationInteractor>(interactor), AddressVerificationPresenter {

    // region ||  Globals  ||

    private var cachedCities = listOf<String>()

    // endregion

    // region || AddressVerificationPresenter Methods   ||

    override fun onConfirmClicked(viewModel: Address) {
        // Errors from an earlier attempt are cleared first, so only this validation's errors
        // remain on the form.
        view?.clearFieldErrors()

        val validation = viewModel.validateAddress()
        // Any validation error stops the save. Each error is shown on the form and no request is
        // made.
        if (validation.isNotEmpty()) {
            validation.forEach {
                view?.showFieldError(it)
            }
        } else {
            // No loading indicator is shown during the save. A failure logs and shows the
            // save-failed dialog, and a success hands the saved address to the view.
            interactor
                    .saveAddress(viewModel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                Logger.error(it, "Could not save address")
                                view?.showErrorDialog(AddressSaveFailedError())
                            },
                            onSuccess = {
                                view?.addressSaveCompleted(it)
                            }
                    )
                    .addTo(compositeDisposable)
        }
    }

    override fun onCityViewClicked() {
        // Cities are fetched only while the cache is empty. A fetch that returns an empty list
        // leaves the cache empty, so the next click fetches again.
        if (cachedCities.isNotEmpty()) {
            view?.goToRegionSelect(AreaType.TYPE_CITY, cachedCities)
        } else {
            interactor
                    .getCities()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.showLoading() }.doAfterTerminate { view?.dismissLoading() }
                    .subscribeBy(
                            onError = {
                                Logger.error(it, "Could not get cities")
                            },
                            onSuccess = {
                                cachedCities = it
                                view?.goToRegionSelect(AreaType.TYPE_CITY, it)
                            }
                    )
                    .addTo(compositeDisposable)
        }
    }

    override fun onAreaViewClicked(city: String?) {
        // A null or empty city skips the request: the chain yields null and the elvis branch shows
        // the area-required dialog.
        city?.takeIf { it.isNotEmpty() }?.also {
            interactor
                    .getAreas(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.showLoading() }.doAfterTerminate { view?.dismissLoading() }
                    .subscribeBy(
                            onError = {
                                Logger.error(it, "Could not areas for city: $city")
                            },
                            onSuccess = {
                                view?.goToRegionSelect(AreaType.TYPE_AREA, it)
                            }
                    )
                    .addTo(compositeDisposable)
        } ?: view?.showErrorDialog(AreaRequiredDialog())
    }

    override fun onRegionSelect(type: AreaType, parent: String?, selectedItem: String) {
        // Any type other than TYPE_CITY is handled as an area pick, with parent used as its city.
        if (type == AreaType.TYPE_CITY) {
            handleCitySelection(selectedItem, parent)
        } else {
            handleAreaSelection(selectedItem, parent)
        }
    }

    override fun init(address: address.Address?) {
        interactor.init(address)
        view?.initView(address.toViewAddressVerification())
    }

    // endregion

    // region ||  Instance Methods    ||

    private fun handleAreaSelection(selectedArea: String, city: String?) {
        // Needs a non-empty city, as onAreaViewClicked does, or the area-required dialog is shown.
        // A failed lookup marks the area field with an error.
        city.takeIf { !it.isNullOrEmpty() }?.also {
            interactor
                    .getCityArea(it, selectedArea)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                view?.showFieldError(AreaFieldError)
                                Logger.error(it, "Could not update area: $selectedArea for city: $city")
                            },
                            onSuccess = { address ->
                                view?.updateArea(address)
                            }
                    )
                    .addTo(compositeDisposable)
        } ?: view?.showErrorDialog(AreaRequiredDialog())
    }

    private fun handleCitySelection(selectedItem: String, parent: String?) {
        // Only a change of city, compared ignoring case, clears the area and updates the view.
        // Picking ATHENS while Athens is set does nothing and keeps the area. A null parent never
        // matches, so it always counts as a change.
        if (!selectedItem.equals(parent, ignoreCase = true)) {
            interactor.updateArea(null)
            view?.updateCity(selectedItem)
        }
    }

    // endregion
}
