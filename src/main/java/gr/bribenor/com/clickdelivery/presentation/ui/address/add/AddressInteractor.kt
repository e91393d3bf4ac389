/*
 * Declares the address lookups the input presenter subscribes to, each returned as a Single, along
 * with a tracking hook; detach is delegated to Detachable.DetachHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add

import app.lifecycle.Detachable
import io.reactivex.rxjava3.core.Single
import location.Location
import resource.Resource
import address.Address

interface AddressInteractor: Detachable {
    fun getPredictionsFromQuery(query: String): Single<List<Address>>
    fun getAddressFromQuery(query: String): Single<Resource<Address>>
    fun getAddressFromLocation(location: Location): Single<Resource<Address>>
    /**
     * Both arguments default to null so the presenter can call it bare.
     */
    fun postGeolocationTrackingEvent(e: Throwable? = null, location: Location? = null)
    override fun detach() = Detachable.DetachHelper.detach(this)
}
