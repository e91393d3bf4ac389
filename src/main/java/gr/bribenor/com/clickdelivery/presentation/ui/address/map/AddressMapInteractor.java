/*
 * Contract for the address-map screen's data work: init hands it an address and a new-address
 * flag, addressIsReadyToSave gates saving, and both the save result and the map configuration
 * arrive as single-value RxJava streams.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map;

import app.lifecycle.Detachable;

import io.reactivex.rxjava3.core.Single;

import gr.bribenor.com.clickdelivery.data.model.MapConfig;

import resource.Resource;

import address.Address;

public interface AddressMapInteractor extends Detachable {
    @Override
    default void detach() {
        Detachable.DetachHelper.detach(this);
    }
    /**
     * Takes no address, so it works on state the implementation holds; init is the only member
     * here that supplies one.
     */
    Single<Resource<Address>> saveAddress();
    void init(Address address, boolean isNewAddress);

    boolean addressIsReadyToSave();

    Address getCachedAddress();

    Single<MapConfig> getViewAddressMap();

    /**
     * Static form of the default detach, for callers that hold the interface type.
     */
    abstract class AddressMapInteractorHelper {
        public static void detach(AddressMapInteractor addressMapInteractor) {
            Detachable.DetachHelper.detach(addressMapInteractor);
        }
    }
}
