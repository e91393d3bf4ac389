/*
 * Fetches one location fix for an activity as an RxJava Single that always succeeds with an
 * AddressSource. getLocationWithTimeout stores the Single's emitter, then on the UI thread
 * observes the activity lifecycle, binds LocationHelper and registers itself as its listener. The
 * helper's callbacks feed triggerEmitter. A result, the timeout and ON_STOP each stop updates and
 * unbind the helper, and errors or timeouts become AddressSource(null).
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.location

import presenter.BasePresenter
import location.AddressSource
import location.Location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class LocationDelegate(baseActivity: BaseActivity) : BasePresenter<BaseActivity>(baseActivity),
    LocationHelper.LocationListener, LifecycleObserver {

    private val locationHelper = LocationHelper()
    /**
     * Emitter of the pending request. It is cleared after the first result, and a second call to
     * getLocationWithTimeout replaces it.
     */
    private var emitter: SingleEmitter<AddressSource>? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // Unless a result already arrived, the pending Single then ends only through its timeout,
        // yielding AddressSource(null).
        getReference()?.run {
            lifecycle.removeObserver(this@LocationDelegate)
            stopLocationUpdates()
        }
    }

    fun getLocationWithTimeout(timeoutMillis: Long): Single<AddressSource> {
        return Single.create<AddressSource> { emitter ->
            try {
                this.emitter = emitter
                getReference()?.apply {
                    runOnUiThread {
                        lifecycle.addObserver(this@LocationDelegate)
                        // Clears updates left running by an earlier request before binding again.
                        stopLocationUpdates()
                        locationHelper.bind(this)
                        locationHelper.setup(
                            WeakReference(this@LocationDelegate),
                            false,
                            false
                        )
                    }
                }
            } catch (e: Exception) {
                Logger.error(e, "LocationDelegate > getLocationWithTimeout > error")
            }
        }.timeout(timeoutMillis, TimeUnit.MILLISECONDS).doOnError {
            stopLocationUpdates()
        }.map {
            stopLocationUpdates()
            it
        }.onErrorReturnItem(AddressSource(null))
    }

    override fun onLocation(location: Location) {
        triggerEmitter(AddressSource(location))
    }

    override fun onLocationError() {
        triggerEmitter(AddressSource(null))
    }

    fun stopLocationUpdates() {
        getReference()?.let {
            locationHelper.stopLocationUpdates()
            locationHelper.unbind(it)
        }
    }

    private fun triggerEmitter(addressResult: AddressSource) {
        // Nulling the emitter lets only the first of onLocation or onLocationError reach the
        // subscriber.
        emitter?.onSuccess(addressResult)
        emitter = null
    }
}
