package com.bribenor.domain.usecase.address;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import location.Location2;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import resource.Resource;

import address.Address;
import address.Area;
import address.City;

public interface AddressUseCase {
    Single<List<Address>> getAddressList();
    Object getAddressListSuspend(Continuation<? super List<Address>> continuation);
    Single<Resource> updateAddress(Address address, boolean isDefaultAddress);
    Single<Resource> getArea(String areaId);
    Single<List<Area>> getAreaList(String cityId);
    Single<List<City>> getCityList();
    Single<Resource> getAddressFromString(String query);
    Single<Resource> getAddressFromLocation(Location2 currentLocation);
    void updateSessionAddress(Address result);
    Location2 getLocation();
    Single<List<Address>> getPredictionsList(String query, boolean refresh);

    /**
     * Suspend methods resume the Continuation with a Kotlin Result. The Object return may be the
     * suspension marker.
     */
    Object getAddressListByShopId(Long shopId, Continuation<? super Result<?>> continuation);

    Object getAddressSuggestions(String input, boolean force, Continuation<? super Result<?>> continuation);

    Object resolveAddress(String addressString, Continuation<? super Result<?>> continuation);

    Object resolveAddressFromLocation(Location2 location, Continuation<? super Result<?>> continuation);

    Object getCities(Continuation<? super Result<?>> continuation);

    Object getAreasByCityName(String cityName, Continuation<? super Result<?>> continuation);

    /**
     * isDefaultAddress is passed beside the address rather than read from it, as in updateAddress.
     */
    Object saveAddress(Address address, boolean isDefaultAddress, Continuation<? super Result<?>> continuation);

    Object deleteAddressById(long addressId, Continuation<? super Result<?>> continuation);

    Single<Resource> deleteAddress(long addressId);

    List<Address> sortAddresses(List<Address> addressList);
    /**
     * Takes a boxed Long, unlike the primitive long used for deletion, so callers can pass null.
     */
    Single<Resource> getAddressById(Long id);

    /**
     * Overload of the no-argument getAddressList that takes a boxed shopId.
     */
    Single<List<Address>> getAddressList(Long shopId);
}
