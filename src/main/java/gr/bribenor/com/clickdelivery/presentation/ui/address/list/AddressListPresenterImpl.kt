/*
 * Runs the saved-addresses list screen. It shows a list passed in by the caller or loads one,
 * routes edit and delete actions from list items, and posts each step to the interactor's
 * analytics. A successful delete removes the address from the view and then clears the vendors
 * stored for its coordinates. Every subscription is added to compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter.AddressItemAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import address.Address

class AddressListPresenterImpl(interactor: AddressListInteractorImpl) :
    BasePresenterImpl<AddressListView, AddressListInteractor>(interactor), AddressListPresenter {

    override fun init(shopUUID: Long?, addressList: List<Address>) {
        interactor.init(shopUUID)
        // The vendor id is set first because handleAddressList reads serving mode from it. A
        // non-empty list from the caller is shown as it is, and only an empty list triggers a
        // fetch.
        if (!addressList.isEmpty()) {
            handleAddressList(addressList)
        } else {
            getAddressList()
        }
    }

    override fun onAction(address: Address, action: AddressItemAction) {
        when (action) {
            AddressItemAction.ACTION_EDIT -> {
                handleAddressEdit(address)
            }
            AddressItemAction.ACTION_DELETE -> {
                // The delete action only opens the bottom sheet and posts the click event. No
                // request is made here.
                view?.showAddressDeleteBottomSheet(address)
                interactor.postOnAddressDeleteClicked()
            }
        }
    }

    override fun onAddressSelected(address: Address) {
        interactor.postAddressClickedEvent(address)
        view?.onAddressSelected(address)
    }

    /**
     * The skeleton shows from subscription until the request ends, whether it succeeds or fails. A
     * failure also hides the list and shows the error dialog.
     */
    override fun getAddressList() {
        interactor.getAddressList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showSkeletonView() }
            .doAfterTerminate { view?.hideSkeletonView() }
            .subscribeBy(
                onSuccess = { handleAddressList(it) },
                onError = {
                    Logger.f(it, "Could not get address list")
                    view?.handleAddressListVisibility(false)
                    view?.showErrorDialog()
                }
            )
            .addTo(compositeDisposable)
    }

    override fun handleAddressDelete(address: Address) {
        // The deleted event is posted before the request starts, so it is sent even when the
        // delete fails. Failures are only logged.
        interactor.postOnAddressDeletedEvent()
        interactor.deleteAddress(address)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onSuccess = {
                    view?.removeAddress(it)
                    deleteVendorsByAddress(it)
                },
                onError = { Logger.f(it, "Could not delete address with id: ${address.id}") }
            )
            .addTo(compositeDisposable)
    }

    /**
     * This runs only after a successful delete and uses the coordinates of the address the delete
     * returned. Its outcome is only logged and does not touch the view.
     */
    private fun deleteVendorsByAddress(address: Address) {
        interactor.deleteAllVendorsByLatLong(address.latitude, address.longitude)
            .subscribeBy(
                onComplete = { Logger.a("Successfully deleted vendors for address ${address.addressShortened}") },
                onError = { Logger.f(it, "Error deleting vendors for address ${address.addressShortened}") }
            )
            .addTo(compositeDisposable)
    }

    private fun handleAddressList(addresses: List<Address>) {
        view?.updateAddressList(addresses, interactor.isInServingMode())
    }

    private fun handleAddressEdit(address: Address) {
        interactor.postAddressEditEvent(address)
        view?.goToAddressEdit(address)
    }
}
