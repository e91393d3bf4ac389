/*
 * Contract for the verification screen's data work: init takes the address, saveAddress takes a
 * GeoPoint, and both the save result and the map configuration arrive as single-value RxJava
 * streams.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification;

import gr.bribenor.com.clickdelivery.data.model.GeoPoint;

import app.lifecycle.Detachable;

import io.reactivex.rxjava3.core.Single;

import gr.bribenor.com.clickdelivery.data.model.MapConfig;

import resource.Resource;

import address.Address;

public interface AddressMapVerificationInteractor extends Detachable {
    @Override
    default void detach() {
        Detachable.DetachHelper.detach(this);
    }
    /**
     * Unlike AddressMapInteractor.saveAddress, the caller passes the point to save with.
     */
    Single<Resource<Address>> saveAddress(GeoPoint point);
    void init(Address address);

    Single<MapConfig> getViewAddressMap();

    /**
     * Static form of the default detach, for callers that hold the interface type.
     */
    abstract class AddressMapVerificationInteractorHelper {
        public static void detach(AddressMapVerificationInteractor addressMapVerificationInteractor) {
            Detachable.DetachHelper.detach(addressMapVerificationInteractor);
        }
    }
}
