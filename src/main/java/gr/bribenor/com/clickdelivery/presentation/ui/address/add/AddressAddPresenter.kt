/*
 * Drives the address input screen: it turns a picked prediction, a typed query or a device
 * location into an Address. A usable address sends the view to the map, and anything else goes to
 * verification. Each keystroke fetches predictions and cancels the previous request. A query is
 * only resolved when the IME action is done. The location flow begins in onFindLocationClicked,
 * which shows loading and disables the location control; onLocationFetched undoes both once the
 * lookup ends or when there is no location. Every subscription also goes into the base presenter's
 * compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.AddressEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import location.Location
import address.Address
import org.greenrobot.eventbus.EventBus

class AddressAddPresenter(interactor: AddressInteractorImpl, private val eventBus: EventBus) : BasePresenterImpl<AddressInputView, AddressInteractor>(interactor),
    AddressInputPresenter {

    /**
     * Holds only the latest prediction request, so a slower older request cannot overwrite newer
     * predictions.
     */
    private var queryDisposable: Disposable? = null

    private fun handleAddress(address: Address?) {
        // A pick goes straight to the map only with a non-blank street number. A null address, or
        // one with a blank street number, goes to verification. Either way, an AddressEvent is
        // posted, even for null.
        if (address != null && address.streetNumber.trim().isNotEmpty()) {
            view?.goToAddressMap(address, false)
        } else {
            view?.goToAddressVerification(address)
        }
        eventBus.post(AddressEvent(address))
    }

    override fun onAddressSelected(address: Address?) {
        handleAddress(address)
    }

    override fun onFindLocationClicked() {
        // These stay in effect until onLocationFetched gets no location or its lookup terminates, and undoes them.
        view?.showLoading()
        view?.setLocationEnabled(false)
        // Called with no arguments, so the interactor posts its screen-type event rather than a
        // failure event.
        interactor.postGeolocationTrackingEvent()
        view?.setupLocationHelper()
    }

    override fun onImeActionDone(query: String) {
        // Only an empty query is ignored; a query of spaces is still sent.
        if (query.isEmpty()) return

        // Loading is shown on subscribe and dismissed after either success or error. Null data
        // shows the error dialog, an invalid address goes to verification, and a valid one opens
        // the map with false.
        interactor.getAddressFromQuery(query)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }.doAfterTerminate {
                view?.dismissLoading()
            }.subscribeBy(
                onSuccess = {
                    val address = it.data
                    if (address == null) {
                        view?.showErrorDialog()
                    } else {
                        if (!address.isValid) view?.goToAddressVerification(address) else view?.goToAddressMap(
                            address,
                            false
                        )
                    }
                },
                onError = {
                    view?.showErrorDialog()
                }
            ).addTo(compositeDisposable)
    }

    override fun onLocationFetched(location: Location?) {
        // With no location there is nothing to look up, so the state set by onFindLocationClicked
        // is undone right away.
        if (location == null) {
            view?.dismissLoading()
            view?.setLocationEnabled(true)
            return
        }

        // Loading is already showing from onFindLocationClicked, so only the undo step is attached
        // here. The map flag is true here, against false for typed queries.
        interactor.getAddressFromLocation(location).observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                view?.dismissLoading()
                view?.setLocationEnabled(true)
            }
            .subscribeBy(onSuccess = {
                val address = it.data
                if (address == null) {
                    view?.showGeolocationErrorDialog()
                } else {
                    if (!address.isValid) view?.goToAddressVerification(address) else view?.goToAddressMap(
                        address,
                        true
                    )
                }
            }, onError = {
                view?.showGeolocationErrorDialog()
            }).addTo(compositeDisposable)
    }

    override fun onQueryChanged(query: String) {
        // Cancels the previous prediction request before starting the next one.
        queryDisposable?.dispose()
        // Empty queries are not filtered here, unlike in onImeActionDone.
        queryDisposable = interactor.getPredictionsFromQuery(query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    view?.updateAddressPredictions(it)
                }, onError = {
                    view?.showErrorDialog()
                }
            ).also { compositeDisposable.add(it) }
    }
}
