/*
 * Drives the map step of address verification by passing the user's address to the interactor,
 * asking it for the map to display once the map is ready, and asking it to save the location the
 * user confirms. Each asynchronous result is switched to the main thread before it touches the
 * view. Every subscription is added to the inherited compositeDisposable. View access is null-safe
 * throughout, so results that arrive after the view is gone do not update the UI.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification

import address.Address as UserAddress
import org.greenrobot.eventbus.EventBus
import logging.Logger
import gr.bribenor.com.clickdelivery.data.model.Address
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackingEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class MapVerificationPresenter(interactor: AddressVerificationInteractor) :
    BasePresenterImpl<AddressMapVerificationView, AddressVerificationInteractor>(interactor),
    AddressMapVerificationPresenter {

    override fun init(address: UserAddress) =
        interactor.init(address)

    override fun onConfirmClicked(viewLocation: GeoPoint) {
        // The tracking event is posted before the save starts, so it is sent whether or not the
        // save succeeds.
        EventBus.getDefault().post(EmptyTrackingEvent())
        // The spinner appears on subscribe and is dismissed after either success or error, so it
        // never stays on screen.
        interactor.saveAddress(viewLocation)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    Logger.logError(it, "Could not save address")
                    view?.showErrorDialog(Address.AddressError.AddressSaveFailedError())
                },
                onSuccess = {
                    val address = it.data

                    if (address != null && view != null) {
                        // Both a response without data and a missing view lead to the else branch;
                        // with no view, the error dialog call also does nothing.
                        view!!.addressSaveCompleted(address)
                    } else {
                        Logger.logDebug("Could not save address: " + it.code)
                        view?.showErrorDialog(Address.AddressError.AddressSaveFailedError())
                    }
                }).addTo(compositeDisposable)
    }

    override fun onMapReady() {
        // Failures are only logged, and the map simply keeps its current content.
        interactor.getViewAddressMap()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.logError(it, "Could not update address map.")
                },
                onSuccess = {
                    view?.updateMap(it)
                }).addTo(compositeDisposable)
    }
}
