/*
 * Data operations behind the address details screen. init takes the address. Phone numbers,
 * country codes and saving are exposed as RxJava Single streams, and a synchronous check decides
 * whether the continue button may be enabled.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details;

import gr.bribenor.com.clickdelivery.data.model.AddressDetails;
import gr.bribenor.com.clickdelivery.data.model.ViewPhoneNumber;

import address.Address;
import app.lifecycle.Detachable;
import country.code.CountryCode;
import resource.Resource;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Data operations for the address details screen. Implementations forward detach() through
 * InteractorDefaults.
 */
public interface AddressDetailsInteractor extends Detachable {

    void init(final Address address);

    Single<Resource<ViewPhoneNumber>> getViewPhoneNumber();

    /**
     * Takes the three raw field values as typed; the rule that turns them into a yes or no lives
     * in each implementation.
     */
    boolean shouldEnableContinueButton(final String addressName, final String mobilePhone,
                                       final String landlinePhone);

    Single<List<CountryCode>> getCountryCodes();

    Single<Resource<Address>> saveAddress(final AddressDetails addressDetails);

    /**
     * Because detach has a default here, implementers get the shared helper's detach without
     * writing any code.
     */
    @Override
    default void detach() {

        Detachable.DetachHelper.detach(this);

    }

    /**
     * A static form of the same helper call, so an implementation that overrides detach can still
     * reach the shared behaviour by passing itself as the receiver.
     */
    abstract class InteractorDefaults {
        public static void detach(final AddressDetailsInteractor receiver){
            Detachable.DetachHelper.detach(receiver);
        }
    }
}
