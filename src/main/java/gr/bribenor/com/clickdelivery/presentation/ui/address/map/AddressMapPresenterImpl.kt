/*
 * Shows an address on a map before it is saved. init hands the address to the interactor and fills
 * the address fields, and onMapReady asks the interactor for the map data. Confirming either saves
 * the address or, when the interactor reports it is not ready, opens verification with the cached
 * address.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class AddressMapPresenterImpl(interactor: AddressMapInteractorImpl) : BasePresenterImpl<AddressMapView, AddressMapInteractor>(interactor),
    AddressMapPresenter {

    override fun init(address: Address, addressFromLocation: Boolean) {
        interactor.init(address, addressFromLocation)
        setupAddress(address)
        
    }

    /**
     * Map errors are only logged, and the map is left as it was.
     */
    override fun onMapReady() {
        interactor.getViewAddressMap()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.logError(it, "Could not update address map.")
                },
                onSuccess = {
                    view?.updateMap(it)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onAddressConfirmClicked() {
        if (interactor.addressIsReadyToSave()) {
            // The loading dialog covers the save from subscription until it ends either way. A
            // success whose data is null is treated as a failure and shows the save error.
            interactor.saveAddress()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showLoading()
                }
                .doAfterTerminate {
                    view?.dismissLoading()
                }
                .subscribeBy(
                    onError = {
                        Logger.logError(it, "Could not save address")
                        view?.showSaveError()
                    },
                    onSuccess = {
                    val address = it.data
                        if (address != null) {
                            view?.addressSaveCompleted(address)
                        } else {
                            view?.showSaveError()
                        }
                    }
                )
                .addTo(compositeDisposable)
        } else {
            // When the address is not ready to save, confirming does what the edit button does.
            onEditAddressClicked()
        }
    }

    override fun onEditAddressClicked() {
        // With no cached address, nothing happens.
        interactor.getCachedAddress()?.let {
            view?.goToAddressVerification(it)
        }
    }

    private fun setupAddress(address: Address) {

        view?.setupAddressViews(
            address.areaName,
            address.city,
            address.zip,
            address.street,
            address.streetNumber
        )
    }

}
