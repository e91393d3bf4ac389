/*
 * Fetches addresses, cities and regions from AddressService, maps the API models to domain models,
 * and writes address lists into the local AddressDao. There are two parallel styles. Single
 * methods return Resource and subscribe on Schedulers.io(). Most suspend methods switch to the
 * injected dispatcher and return kotlin.Result, turning thrown exceptions into failures.
 * Successful list fetches and saves go through saveAddresses. Deletions remove the DAO row only
 * after the server reports success. getSuspend and setSuspend expose the stored addresses through
 * untyped read and write hooks.
 */
package com.bribenor.data.repository

import com.bribenor.data.database.dao.AddressDao
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.CacheStrategy
import app.api.AddressListResponse
import logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapper3.toAddressEntity
import app.mapper3.toApiModel
import app.mapper3.toDomainModel
import app.network.api.AddressService
import resource.Resource
import address.Address
import address.City

/**
 * The dispatcher is used by withContext in the suspend methods and by the background refresh. The
 * Rx methods ignore it and run on the io scheduler.
 */
class AddressRepositoryImpl(
        private val service: AddressService,
        private val dispatcher: CoroutineDispatcher,
        private val addressDao: com.bribenor.data.database.dao.AddressDao
) : AddressRepository {

    /**
     * Null data becomes Resource.Error with code "error_empty_data" plus the server message.
     * Unlike the list fetches, nothing is written to the DAO.
     */
    override fun getAddressById(id: Long): Single<Resource<Address>> = service.getAddress(id)
            .map { resp ->
                resp.data?.toDomainModel()?.let { Resource.Success(it) } ?: Resource.Error("error_empty_data", resp.message)
            }
            .subscribeOn(Schedulers.io())

    /**
     * A null shopId is passed to the service unchanged. When data is null the error carries only
     * the code, with no server message.
     */
    override fun getAddressList(shopId: Long?): Single<Resource<List<Address>>> {
        return service.getAddressList(shopId)
                .map { resp ->
                    resp.data?.map { apiAddress -> apiAddress.toDomainModel() }?.let { Resource.Success(it) }
                            ?: Resource.Error("error_empty_data")
                }
                .doOnSuccess { resource ->
                    if (resource is Resource.Success) {
                        // Runs as a side effect before subscribers get the value. Because
                        // closeable defaults to true, the ids are passed to deleteInvalidAddresses
                        // first. For example, a response with ids 2 and 4 calls
                        // deleteInvalidAddresses([2, 4]) and then makes two insertAddress calls.
                        saveAddresses(resource.data)
                    }
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Same pipeline as the shop variant, keyed by coordinates, which may both be null.
     */
    override fun getAddressList(latitude: Double?, longitude: Double?): Single<Resource<List<Address>>> {
        return service.getAddressList(latitude, longitude)
                .map { resp ->
                    resp.data?.map { apiAddress -> apiAddress.toDomainModel() }?.let { Resource.Success(it) }
                            ?: Resource.Error("error_empty_data")
                }
                .doOnSuccess { resource ->
                    if (resource is Resource.Success) {
                        saveAddresses(resource.data)
                    }
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * The lambda given to withCache yields an empty list when the response has no data rather than
     * failing.
     */
    override suspend fun getAddressListSuspend(latitude: Double?, longitude: Double?): List<Address> = withContext(dispatcher) {
        withCache(CacheStrategy.DATABASE) {
            service.getAddressListSuspend(latitude, longitude).data?.map { apiAddress ->
                apiAddress.toDomainModel()
            } ?: emptyList()
        }.also {
            // Runs after withCache returns. The caller waits for the DAO emptiness check, but not
            // for the refresh launched inside.
            cacheAddressesAsync(latitude, longitude)
        }
    }

    // Refreshes the local cache in the background, but only when it already holds addresses
    private suspend fun cacheAddressesAsync(latitude: Double?, longitude: Double?) {
        // The refresh is only started when the DAO already holds rows. With an empty DAO nothing
        // is launched.
        if (addressDao.getAllAddresses().isNotEmpty()) {
            // A GlobalScope job is not bound to the caller. It keeps running after the list is
            // returned, even if the calling coroutine is cancelled.
            GlobalScope.launch(dispatcher) {
                try {
                    // Makes a second network call with the same coordinates. Null data becomes an
                    // empty list, so deleteInvalidAddresses receives an empty id list before
                    // nothing is inserted.
                    saveAddresses(service.getAddressListSuspend(latitude, longitude).data?.map { apiAddress -> apiAddress.toDomainModel() } ?: emptyList())
                } catch (e: Exception) {
                    // The launched job has no caller to report to, so failures are only logged.
                    Logger.e(e)
                }
            }
        }
    }

    /**
     * When isSuccess is false, the result is a failure whose message includes the term. A
     * successful response with null data gives success(emptyList()), not a failure. Nothing is
     * stored locally.
     */
    override suspend fun getAddressSuggestions(term: String, latitude: Double?, longitude: Double?): kotlin.Result<List<Address>> =
            withContext(dispatcher) {
                try {
                    val response = service.getAddressPredictions(term, latitude, longitude)
                    if (response.isSuccess) {
                        kotlin.Result.success(response.data?.addresses?.map { apiAddress ->
                            apiAddress.toDomainModel()
                        } ?: emptyList())
                    } else {
                        kotlin.Result.failure(Throwable("Could not get predictions for term: $term"))
                    }
                } catch (e: Exception) {
                    kotlin.Result.failure(e)
                }
            }

    /**
     * A successful response is written through even when empty. An empty list still reaches
     * deleteInvalidAddresses with no ids. The failure message prefers the server's message.
     */
    override suspend fun getAddressListByShopId(shopId: Long?): kotlin.Result<List<Address>> =
            withContext(dispatcher) {
                try {
                    val response = service.getAddressListByShopId(shopId)
                    if (response.isSuccess) {
                        val addresses = response.data?.map { apiAddress ->
                            apiAddress.toDomainModel()
                        } ?: emptyList()
                        saveAddresses(addresses)
                        kotlin.Result.success(addresses)
                    } else {
                        kotlin.Result.failure(Throwable(response.message ?: "Could not fetch addresses"))
                    }
                } catch (e: Exception) {
                    kotlin.Result.failure(e)
                }
            }

    /**
     * Prediction lists are returned only, never cached.
     */
    override fun getAddressPredictionsList(
            address: String,
            latitude: Double?,
            longitude: Double?
    ): Single<Resource<List<Address>>> = service.getAddressPredictionsList(address, latitude, longitude)
            .map { resp ->
                resp.data?.addresses?.map { apiAddress -> apiAddress.toDomainModel() }?.let { Resource.Success(it) }
                        ?: Resource.Error("error_empty_data")
            }
            .subscribeOn(Schedulers.io())

    /**
     * mapNotNull drops cities whose mapping returns null. A list left empty this way is still
     * Success.
     */
    override fun getCities(): Single<Resource<List<City>>> = service.getCities()
            .map { resp ->
                resp.data?.mapNotNull { apiCity -> apiCity.toDomainModel() }?.let { Resource.Success(it) }
                        ?: Resource.Error("error_empty_data")
            }
            .subscribeOn(Schedulers.io())

    /**
     * Only the first mapped address is kept. An empty or null list yields Resource.Error.
     */
    override fun getAddressFromLatLon(latitude: Double, longitude: Double): Single<Resource<Address>> = service.getAddressFromLatLon(latitude, longitude)
            .map { resp ->
                val firstAddress = resp.data?.addresses?.map { apiAddress -> apiAddress.toDomainModel() }?.firstOrNull()
                if (firstAddress == null) Resource.Error("error_empty_data") else Resource.Success(firstAddress)
            }
            .subscribeOn(Schedulers.io())

    /**
     * The response data is ignored and only isSuccess decides the outcome. A failed delete becomes
     * Error("error_empty_data").
     */
    override fun deleteAddress(addressId: Long): Single<Resource<Boolean>> = service.deleteAddress(addressId)
            .map { resp ->
                when {
                    resp.isSuccess -> Resource.Success(true)
                    else -> Resource.Error("error_empty_data")
                }
            }.doOnSuccess { resource ->
                if (resource is Resource.Success)
                    // The local row is removed only after the server confirms, so a failed request
                    // leaves the DAO unchanged.
                    addressDao.deleteAddress(addressId)
            }
            .subscribeOn(Schedulers.io())

    /**
     * Clears only the local table, synchronously on the calling thread, with no server call.
     */
    override fun clearAddresses() {
        addressDao.deleteAllAddresses()
    }

    /**
     * Success requires both isSuccess and non-null data. Otherwise the server's errorCode and
     * message are passed through.
     */
    override fun saveAddress(address: Address): Single<Resource<Address>> = service.saveAddress(address.toApiModel())
            .map { resp ->
                val savedAddress = if (resp.isSuccess) resp.data?.toDomainModel() else null
                if (savedAddress != null) Resource.Success(savedAddress) else Resource.Error(resp.errorCode, resp.message)
            }.doOnSuccess {
                if (it is Resource.Success) {
                    // closeable=false skips deleteInvalidAddresses, so other stored addresses stay
                    // and only this one is inserted.
                    saveAddresses(listOf(it.data), false)
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * Unlike saveAddress, isSuccess is not checked here; non-null data alone counts as saved.
     */
    override suspend fun saveAddressSuspend(address: Address): kotlin.Result<Address> =
            withContext(dispatcher) {
                try {
                    val savedAddress = service.saveAddressSuspend(address.toApiModel()).data?.toDomainModel()
                    if (savedAddress != null) {
                        saveAddresses(listOf(savedAddress), false)
                        kotlin.Result.success(savedAddress)
                    } else {
                        kotlin.Result.failure(Throwable("Could not save address: $address"))
                    }
                } catch (e: Exception) {
                    kotlin.Result.failure(e)
                }
            }

    /**
     * The cleaned address is returned but not stored in the DAO.
     */
    override suspend fun cleanAddressSuspend(address: Address): kotlin.Result<Address> =
            withContext(dispatcher) {
                try {
                    service.cleanAddressSuspend(address.toApiModel()).data?.toDomainModel()?.let { kotlin.Result.success(it) }
                            ?: kotlin.Result.failure(Throwable("Could not clean address: $address"))
                } catch (e: Exception) {
                    kotlin.Result.failure(e)
                }
            }

    /**
     * Like saveAddress, this needs isSuccess and non-null data, but nothing is written locally.
     */
    override fun cleanAddress(address: Address): Single<Resource<Address>> = service.cleanAddress(
            address.toApiModel()
    )
            .map { resp ->
                val cleanedAddress = if (resp.isSuccess) resp.data?.toDomainModel() else null
                if (cleanedAddress != null) Resource.Success(cleanedAddress) else Resource.Error(resp.errorCode, resp.message)
            }
            .subscribeOn(Schedulers.io())

    override suspend fun resolveAddressFromLocation(
            latitude: Double,
            longitude: Double
    ): kotlin.Result<Address> =
            withContext(dispatcher) {
                try {
                    // Takes the first mapped address. A null or empty list becomes a failure.
                    service.resolveAddressFromLocation(latitude, longitude).data?.addresses?.map { address -> address.toDomainModel() }?.firstOrNull()
                            ?.let { kotlin.Result.success(it) }
                            ?: kotlin.Result.failure(Throwable("Could not get address from location"))
                } catch (e: Exception) {
                    kotlin.Result.failure(e)
                }
            }

    /**
     * A server-side refusal returns success(false), not a failure. Only thrown exceptions produce
     * failure.
     */
    override suspend fun deleteAddressById(id: Long): kotlin.Result<Boolean> =
            withContext(dispatcher) {
                try {
                    val success = service.deleteAddressById(id).isSuccess
                    // The DAO row is deleted only when the server reported success.
                    if (success) addressDao.deleteAddress(id)
                    kotlin.Result.success(success)
                } catch (e: Exception) {
                    kotlin.Result.failure(e)
                }
            }


    override suspend fun getRegions(): kotlin.Result<List<City>> = withContext(dispatcher) {
        try {
            // As in getCities, unmappable entries are dropped, and an empty remainder is still
            // success.
            service.getRegions().data?.mapNotNull { city -> city.toDomainModel() }?.let { kotlin.Result.success(it) }
                    ?: kotlin.Result.failure(Throwable("Could not fetch regions"))
        } catch (e: Exception) {
            kotlin.Result.failure(e)
        }
    }

    /**
     * An empty DAO yields null instead of an empty list. The cast to T is unchecked, so a caller
     * asking for anything but List<Address> fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> getSuspend(): T? =
            addressDao.getAllAddresses().map { it.toDomainModel() }.ifEmpty { null } as T?

    override suspend fun setSuspend(data: Any?) {
        // Any value that is not an AddressListResponse, or one with null data, reaches
        // saveAddresses as null, which returns without touching the DAO.
        saveAddresses((data as? AddressListResponse)?.data?.map { apiAddress -> apiAddress.toDomainModel() })
    }

    /**
     * A null list returns immediately. With closeable true, all ids are passed to
     * deleteInvalidAddresses before the rows are inserted. Each address is then inserted one at a
     * time, without a transaction.
     */
    private fun saveAddresses(addressList: List<Address>?, closeable: Boolean = true) {
        addressList ?: return
        if (closeable) addressDao.deleteInvalidAddresses(addressList.map { it.id })
        addressList.forEach {
            addressDao.insertAddress(it.toAddressEntity())
        }
    }
}
