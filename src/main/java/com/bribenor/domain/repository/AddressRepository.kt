/*
 * Declares address, city and suggestion lookups, most of them in two forms: an RxJava Single
 * wrapping a Resource for stream callers, and a suspend function returning a Kotlin Result for
 * coroutine callers. Extending CacheableRepository lets implementations pass either form through
 * its withCache helpers.
 */
package com.bribenor.domain.repository

import io.reactivex.rxjava3.core.Single
import address.Address
import address.City
import resource.Resource

interface AddressRepository : CacheableRepository {

    fun getAddressList(shopId: Long?): Single<Resource<List<Address>>>

    suspend fun getAddressListByShopId(shopId: Long?): Result<List<Address>>

    fun getAddressList(lat: Double?, long: Double?): Single<Resource<List<Address>>>

    /**
     * Unlike the other suspend calls, this returns the list without a Result wrapper.
     * JvmSuppressWildcards keeps the element type exactly Address when Java code sees the
     * signature.
     */
    suspend fun getAddressListSuspend(lat: Double?, long: Double?): List<@JvmSuppressWildcards Address>

    fun getAddressFromLatLon(lat: Double, long: Double): Single<Resource<Address>>

    suspend fun resolveAddressFromLocation(lat: Double, long: Double): Result<Address>

    fun getCities(): Single<Resource<List<City>>>

    suspend fun getRegions(): Result<List<@JvmSuppressWildcards City>>

    fun getAddressPredictionsList(address: String, lat: Double?, long: Double?): Single<Resource<List<Address>>>

    /**
     * This lookup has no suspend counterpart here, so coroutine callers must consume the Single.
     */
    fun getAddressById(id: Long): Single<Resource<Address>>

    fun saveAddress(address: Address): Single<Resource<Address>>

    suspend fun saveAddressSuspend(address: Address): Result<Address>

    fun deleteAddress(addressId: Long): Single<Resource<Boolean>>

    /**
     * Success(false) when the server refuses the delete; a failure only when the call throws.
     */
    suspend fun deleteAddressById(id: Long): Result<Boolean>

    suspend fun getAddressSuggestions(term: String, lat: Double?, long: Double?): Result<List<@JvmSuppressWildcards Address>>

    fun cleanAddress(address: Address): Single<Resource<Address>>

    suspend fun cleanAddressSuspend(address: Address): Result<Address>

    fun clearAddresses()

}
