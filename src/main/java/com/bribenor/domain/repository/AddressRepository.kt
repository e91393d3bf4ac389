package com.bribenor.domain.repository

import io.reactivex.rxjava3.core.Single
import address.Address
import resource.Resource

/**
 * Most lookups come in two forms: a Single of an untyped Resource, and a suspend function with a
 * typed Result.
 */
interface AddressRepository : CacheableRepository {

    fun getAddressList(shopId: Long?): Single<Resource<*>>

    suspend fun getAddressListByShopId(shopId: Long?): Result<List<Address>>

    fun getAddressList(lat: Double?, lon: Double?): Single<Resource<*>>

    suspend fun getAddressListSuspend(lat: Double?, lon: Double?): List<@JvmSuppressWildcards Address>

    fun getAddressFromLatLon(lat: Double, lon: Double): Single<Resource<*>>

    suspend fun resolveAddressFromLocation(lat: Double, lon: Double): Result<Address>

    fun getCities(): Single<Resource<*>>

    suspend fun getRegions(): Result<List<@JvmSuppressWildcards City>>

    fun getAddressPredictionsList(query: String, lng: Double?, lat: Double?): Single<Resource<*>>

    fun getAddressById(addressId: Long): Single<Resource<*>>

    fun saveAddress(address: Address): Single<Resource<*>>

    suspend fun saveAddressSuspend(address: Address): Result<Address>

    fun deleteAddress(addressId: Long): Single<Resource<*>>

    suspend fun deleteAddressById(id: Long): Result<Unit>

    suspend fun getAddressSuggestions(query: String, lat: Double?, lon: Double?): Result<List<@JvmSuppressWildcards Address>>

    fun cleanAddress(address: Address): Single<Resource<*>>

    /**
     * A success may hold a null Address.
     */
    suspend fun cleanAddressSuspend(address: Address): Result<Address?>

    fun clearAddresses()

}
