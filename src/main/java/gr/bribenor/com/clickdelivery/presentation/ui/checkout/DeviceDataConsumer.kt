/*
 * Consumer that stores a device data string on the presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class DeviceDataConsumer(private val presenter: CheckoutPresenter) : io.reactivex.rxjava3.functions.Consumer<String> {
    override fun accept(deviceData: String) {
        // An empty string is not stored, so any earlier value stays; it is reported to Crashlytics
        // as a recorded exception instead.
        if (deviceData.isNotEmpty()) presenter.deviceData = deviceData
        else FirebaseCrashlytics.getInstance().recordException(Throwable("device data are empty on updateDeviceDataForPaypal"))
    }
}
