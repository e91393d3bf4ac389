/*
 * Contract for the address verification data layer. It lists cities and the areas of a city,
 * resolves a city and area pair, and saves an address, each asynchronously as an RxJava Single.
 * Detaching goes through PresenterDelegate into the shared Detachable helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification;

import address.Area;
import address.Address;
import app.lifecycle.Detachable;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface AddressVerificationInteractor extends Detachable {
    static abstract class PresenterDelegate {
        public static void detach(AddressVerificationInteractor interactor) {
            Detachable.DetachHelper.detach(interactor);
        }
    }

    @Override
    default void detach() {
        PresenterDelegate.detach(this);
    }

    Single<List<String>> getAreas(String city);

    Single<List<String>> getCities();

    Single<String> getCityArea(String city, String area);

    void init(Address address);

    /**
     * Takes the data-model Address and returns an address-package Address; the two are different
     * types.
     */
    Single<Address> saveAddress(gr.bribenor.com.clickdelivery.data.model.Address address);

    void updateArea(Area area);
}
