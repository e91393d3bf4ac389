/*
 * Saves an address through the repository and, on success, makes the saved address the cart's
 * selected one and then tells the view. A loading indicator spans the request, and errors reach
 * the view as a message. The subscription is added to compositeDisposable, which ties its lifetime
 * to the presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway

import address.Address
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.lifecycle.DetachableImpl

class CheckoutAddressPresenter(
    private val addressRepository: AddressRepository,
    private val cartUseCase: CartUseCase
) : BasePresenterImpl<TakeAwayView, DetachableImpl>(DetachableImpl()), TakeAwayPresenter {
    /**
     * The doOnSubscribe call runs showLoading on the thread that calls this method. Because
     * observeOn comes first in the chain, onError, onSuccess and dismissLoading run on the main
     * thread, and dismissLoading comes after either result.
     */
    override fun updateAddress(address: Address) {
        addressRepository.saveAddress(address)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { view?.onError(it.message ?: "") },
                onSuccess = {
                    cartUseCase.setSelectedAddress(it.data as Address, false)
                    view?.onAddressUpdated()
                }
            )
            .addTo(compositeDisposable)
    }
}
