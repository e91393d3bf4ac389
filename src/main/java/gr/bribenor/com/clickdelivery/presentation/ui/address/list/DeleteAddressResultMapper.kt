/*
 * Turns a delete result into a Single that emits the address captured at construction, for use
 * wherever an RxJava Function returning a SingleSource is accepted, such as flatMap.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import address.Address
import resource.Resource

internal class DeleteAddressResultMapper(
    private val address: Address
) : Function<Resource<Boolean>, SingleSource<out Address>> {

    /**
     * Only a true result succeeds. A false result and a null data both fail with an error naming
     * the address id.
     */
    override fun apply(resource: Resource<Boolean>): SingleSource<out Address> = resource.data?.let {
        if (it) {
            Single.just(address)
        } else {
            Single.error(Throwable("Could not delete address with id: ${address.id}"))
        }
    } ?: Single.error(Throwable("Could not delete address with id: ${address.id}"))
}
