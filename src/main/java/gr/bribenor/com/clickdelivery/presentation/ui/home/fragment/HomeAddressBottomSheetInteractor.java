/*
 * Declares a Detachable interactor for the home address sheet that deletes an address through a
 * Single and posts delete-clicked and address-deleted events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment;

import app.lifecycle.Detachable;

import io.reactivex.rxjava3.core.Single;

import address.Address;

public interface HomeAddressBottomSheetInteractor extends Detachable {

    void postOnAddressDeletedEvent();

    void postOnAddressDeleteClicked();

    Single<Address> deleteAddress(Address currentSelectedAddress);

}
