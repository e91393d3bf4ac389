/*
 * Declares the address-list screen's operations: an optional vendor id set by init, fetching and
 * deleting addresses as Rx results, posting analytics events, and clearing vendors stored for a
 * coordinate. Detaching goes through Detachable's helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list;

import address.Address;
import app.lifecycle.Detachable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface AddressListInteractor extends Detachable {

    void init(final Long vendorId);

    boolean isInServingMode();

    Single<List<Address>> getAddressList();

    Single<Address> deleteAddress(final Address address);

    void postAddressClickedEvent(final Address address);

    void postAddressEditEvent(final Address address);

    void postOnAddressDeleteClicked();

    void postOnAddressDeletedEvent();

    Completable deleteAllVendorsByLatLong(final double lat, final double lng);

    @Override
    default void detach() {

        Detachable.DetachHelper.detach(this);

    }

    /**
     * Gives the same detach as the default method, as a static call that takes the interactor as
     * an argument.
     */
    abstract class PresenterDefaults {
        public static void detach(final AddressListInteractor receiver){
            Detachable.DetachHelper.detach(receiver);
        }
    }
}
