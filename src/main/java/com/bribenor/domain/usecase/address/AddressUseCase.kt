package com.bribenor.domain.usecase.address

import location.Location

import io.reactivex.rxjava3.core.Single

import resource.Resource

import address.Address
import address.Area
import address.City

interface AddressUseCase {
    fun getAddressList(): Single<List<Address>>
    suspend fun getAddressListSuspend(): List<Address>
    fun updateAddress(address: Address, save: Boolean): Single<Resource<Address>>
    fun getArea(slug: String): Single<Resource<Area>>
    fun getAreaList(cityName: String): Single<List<Area>>
    fun getCityList(): Single<List<City>>
    fun getAddressFromString(address: String): Single<Resource<Address>>
    fun getAddressFromLocation(latLng: Location): Single<Resource<Address>>
    fun updateSessionAddress(address: Address?)
    fun getLocation(): Location?
    fun getPredictionsList(address: String, useLocation: Boolean): Single<List<Address>>

    suspend fun getAddressListByShopId(shopId: Long?): Result<List<Address>>

    /**
     * Suggestions for [searchTerm]; restricted to the stored location when [restrictToStores].
     */
    suspend fun getAddressSuggestions(searchTerm: String, restrictToStores: Boolean): Result<List<Address>>

    suspend fun resolveAddress(addressTxt: String): Result<Address>

    suspend fun resolveAddressFromLocation(location: Location): Result<Address>

    suspend fun getCities(): Result<List<City>>

    suspend fun getAreasByCityName(cityName: String): Result<List<Area>>

    /**
     * With save false the address is only cleaned by the server, not stored.
     */
    suspend fun saveAddress(address: Address, save: Boolean): Result<Address>

    suspend fun deleteAddressById(id: Long): Result<Boolean>

    fun deleteAddress(addressId: Long): Single<Resource<Boolean>>

    fun sortAddresses(addresses: List<Address>): List<Address>
    /**
     * Takes a nullable id, unlike deletion, so callers can pass null.
     */
    fun getAddressById(id: Long?): Single<Resource<Address>>

    /**
     * Overload of the no-argument getAddressList that takes a nullable shopId.
     */
    fun getAddressList(shopId: Long?): Single<List<Address>>
}
