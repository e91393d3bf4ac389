/*
 * Presenter for the address bottom sheet that asks the interactor to delete an address and hands
 * the deleted address back to the view. It also forwards the two screen-tracking calls to the
 * interactor. Each subscription is added to the inherited compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment

import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import address.Address

class AddressDeletionPresenter(
    interactor: DeleteAddressInteractor
) : BasePresenterImpl<HomeAddressBottomSheetView, HomeAddressBottomSheetInteractor>(interactor), HomeAddressBottomSheetPresenter {

    /**
     * The result is switched to the main thread before it reaches the view. If no view is
     * attached, the result is silently dropped. On failure the error is only logged and the view
     * is not told.
     */
    override fun handleAddressDeletion(address: Address) {
        interactor.deleteAddress(address)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    view?.onAddressDeleted(it)
                },
                onError = {
                    Logger.logError(it, "Could not delete address with id: ${address.id}")
                }
            ).addTo(compositeDisposable)
    }

    override fun postOnAddressDeleteClicked() {
        interactor.postOnAddressDeleteClicked()
    }

    override fun postOnAddressDeletedEvent() {
        interactor.postOnAddressDeletedEvent()
    }
}
