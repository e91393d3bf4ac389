/*
 * Deletes an address through the use case on the IO scheduler and turns its Resource result into
 * either the deleted Address or an error. It also posts screen view and exit tracking events
 * tagged "user_addresses" on the event bus. The presenter chooses the observing thread.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment

import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.tracker.ScreenExitEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenViewEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import resource.Resource
import address.Address

class DeleteAddressInteractor(
    private val addressUseCase: AddressUseCase,
    private val eventBus: EventBus
) : HomeAddressBottomSheetInteractor {

    /**
     * The use case's work runs on the IO scheduler. flatMap then replaces the Resource with the
     * original address, since the result carries only a success flag.
     */
    override fun deleteAddress(address: Address): Single<Address> =
        addressUseCase.deleteAddress(address.id)
            .subscribeOn(Schedulers.io())
            .flatMap(DeleteResultMapper(address))

    override fun postOnAddressDeleteClicked() {
        eventBus.post(ScreenViewEvent("user_addresses"))
    }

    override fun postOnAddressDeletedEvent() {
        eventBus.post(ScreenExitEvent("user_addresses"))
    }

    // Turns the deletion result into the deleted address, or an error when it was not deleted
    private class DeleteResultMapper(private val address: Address) :
        Function<Resource<*>, SingleSource<out Address>> {
        override fun apply(it: Resource<*>): SingleSource<out Address> {
            // The Resource's data is read as a nullable Boolean. A non-Boolean value would throw
            // inside apply, and flatMap would turn that into an error. For example, true gives
            // Single.just(address), false gives an error, and null skips let and reaches the
            // fallback below.
            val result: Single<Address>? = (it.data as Boolean?)
                ?.let {
                    if (it) Single.just(address)
                    else Single.error(Throwable("Could not delete address with id: ${address.id}"))
                }

            // Null data ends here with the same error message as false, so callers cannot tell the
            // two cases apart.
            return result ?: Single.error(Throwable("Could not delete address with id: ${address.id}"))
        }
    }
}
