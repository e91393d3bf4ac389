/*
 * Address use case that forwards most calls to AddressRepository, adding small pieces of logic:
 * guards on null or empty input, taking the first of a prediction or suggestion list, looking up
 * areas, and sorting. Two call styles sit side by side: RxJava Single wrapping Resource, and
 * suspend functions returning Kotlin Result. The memoryCache is the shared state. LOCATION is read
 * to bias suggestions, predictions and address lists. ADDRESSES is written by sortAddresses and
 * patched by updateSessionAddress, so a patch only has effect after a sort has cached a list.
 */
package com.bribenor.domain.usecase.address

import location.Location
import android.location.Location as AndroidLocation
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.cache.CacheStore.CacheKey.ADDRESSES
import com.bribenor.domain.cache.CacheStore.CacheKey.LOCATION
import com.bribenor.domain.repository.AddressRepository
import io.reactivex.rxjava3.core.Single
import resource.Resource
import address.Address
import address.Area
import address.City

class AddressUseCaseImpl(
    private val addressRepository: AddressRepository,
    private val memoryCache: CacheStore,
) : AddressUseCase {

    override fun deleteAddress(addressId: Long): Single<Resource<Boolean>> = addressRepository.deleteAddress(addressId)

    override suspend fun deleteAddressById(id: Long): Result<Boolean> = addressRepository.deleteAddressById(id)

    /**
     * A null id, or a null Single from the repository, becomes a Single emitting Resource.Error
     * rather than an error signal.
     */
    override fun getAddressById(id: Long?): Single<Resource<Address>> {
        if (id != null) {
            addressRepository.getAddressById(id)?.let {
                return it
            }
        }
        return Single.just(Resource.Error("error_empty_id"))
    }

    override fun getAddressFromLocation(latLng: Location): Single<Resource<Address>> =
        addressRepository.getAddressFromLatLon(latLng.lat, latLng.long)

    /**
     * Predictions are fetched without location bias and only the first match is kept; an empty
     * list maps to Resource.Error.
     */
    override fun getAddressFromString(address: String): Single<Resource<Address>> =
        getPredictionsList(address, false).map {
            return@map if (it.isNotEmpty()) {
                Resource.Success(it.first())
            } else {
                Resource.Error("error_empty_data")
            }
        }

    override fun getAddressList(shopId: Long?): Single<List<Address>> =
        addressRepository.getAddressList(shopId).map {
            it.data ?: listOf()
        }

    override suspend fun getAddressListByShopId(shopId: Long?): Result<List<Address>> =
        addressRepository.getAddressListByShopId(shopId)

    /**
     * The location is optional; when nothing is cached under LOCATION, null lat and long are
     * passed on.
     */
    override suspend fun getAddressListSuspend(): List<Address> {
        val location = getLocation()
        return addressRepository.getAddressListSuspend(lat = location?.lat, long = location?.long)
    }

    override suspend fun getAddressSuggestions(
        address: String,
        useLocation: Boolean
    ): Result<List<Address>> {
        val location = if (useLocation) {
            getLocation()
        } else {
            null
        }
        return addressRepository.getAddressSuggestions(address, location?.lat, location?.long)
    }

    /**
     * Searches the areas of every city in list order and returns the first area whose aliases
     * contain the slug exactly. The lazy sequence stops at the first hit. A null city list and no
     * match give the same error key.
     */
    override fun getArea(slug: String): Single<Resource<Area>> =
        addressRepository.getCities().map {
            val cityList = it.data
            return@map if (cityList != null) {
                val area = cityList
                    .asSequence()
                    .flatMap { it.areas.asSequence() }
                    .firstOrNull { it.aliases.contains(slug) }
                if (area != null) {
                    Resource.Success(area)
                } else {
                    Resource.Error("error_empty_data")
                }
            } else {
                Resource.Error("error_empty_data")
            }
        }

    /**
     * An empty name returns at once without calling the repository. Names match ignoring case, so
     * "paris" finds "Paris"; an unknown city gives an empty list.
     */
    override fun getAreaList(cityName: String): Single<List<Area>> {
        return if (cityName.isEmpty()) {
            Single.just(arrayListOf())
        } else {
            getCityList()
                .map {
                    val city = it.firstOrNull { it.name.equals(cityName, ignoreCase = true) }
                    city?.areas ?: arrayListOf()
                }
        }
    }

    override suspend fun getAreasByCityName(cityName: String): Result<List<Area>> {
        if (cityName.isEmpty()) return Result.success(emptyList())
        val citiesResult = getCities()
        return if (citiesResult.isSuccess) {
            val cities = citiesResult.getOrThrow()
            val city = cities.firstOrNull { it.name.equals(cityName, ignoreCase = true) }
            Result.success(city?.areas ?: emptyList())
        } else {
            // A failed Result always carries a throwable, so the !! only passes the original cause
            // through.
            Result.failure(citiesResult.exceptionOrNull()!!)
        }
    }

    override suspend fun getCities(): Result<List<City>> = addressRepository.getRegions()

    override fun getCityList(): Single<List<City>> = addressRepository.getCities().map { it.data ?: listOf() }

    override fun getLocation(): Location? =
        memoryCache.get(LOCATION)

    /**
     * With useLocation false, or no cached location, the request goes out with null coordinates.
     */
    override fun getPredictionsList(address: String, useLocation: Boolean): Single<List<Address>> {
        val location = if (useLocation) {
            getLocation()
        } else {
            null
        }
        return addressRepository.getAddressPredictionsList(address, lat = location?.lat, long = location?.long).map {
            it.data ?: listOf()
        }
    }

    override suspend fun resolveAddress(address: String): Result<Address> {
        val result = getAddressSuggestions(address = address, useLocation = false)
        return if (result.isSuccess) {
            val value = result.getOrThrow()
            // An empty suggestion list returns a failed Result holding an
            // IllegalStateException.
            value.firstOrNull()?.let { Result.success(it) }
                ?: Result.failure(IllegalStateException("Address not found"))
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun resolveAddressFromLocation(location: Location): Result<Address> =
        addressRepository.resolveAddressFromLocation(location.lat, location.long)

    /**
     * When save is false the address goes to the repository's clean call instead of being
     * persisted; updateAddress makes the same choice in the Rx style.
     */
    override suspend fun saveAddress(address: Address, save: Boolean): Result<Address> {
        return if (!save) {
            addressRepository.cleanAddressSuspend(address)
        } else {
            addressRepository.saveAddressSuspend(address)
        }
    }

    // Nearest first when a location is known, otherwise default addresses first
    override fun sortAddresses(addresses: List<Address>): List<Address> {
        val location = getLocation()
        val sortedList = if (location != null) {
            val currentLocation = AndroidLocation("current").apply {
                this.latitude = location.lat
                this.longitude = location.long
            }
            // Each comparison builds Location objects and compares distanceTo results in metres,
            // so an address 200 m away sorts before one 1500 m away. sortedWith is stable, so
            // equal distances keep their input order.
            addresses.sortedWith { a, b ->
                AndroidLocation("a").apply {
                    this.latitude = a.latitude
                    this.longitude = a.longitude
                }.distanceTo(currentLocation).compareTo(
                    AndroidLocation("a").apply {
                        this.latitude = b.latitude
                        this.longitude = b.longitude
                    }.distanceTo(currentLocation)
                )
            }
        } else {
            // Negating isDefault puts default addresses first, because false compares below true;
            // the rest keep their relative order.
            addresses.sortedWith { a, b ->
                (!a.isDefault).compareTo(!b.isDefault)
            }
        }
        // The sorted list is cached so updateSessionAddress can later replace entries in it.
        memoryCache.set(ADDRESSES, sortedList)
        return sortedList
    }

    override fun updateAddress(address: Address, save: Boolean): Single<Resource<Address>> =
        if (save) {
            addressRepository.saveAddress(address)
        } else {
            addressRepository.cleanAddress(address)
        }

    /**
     * Replaces the cached entry that has the same id with the given address and writes back a
     * fresh read-only list. A null address, no cached list or an id not in the list leaves the
     * cache unchanged.
     */
    override fun updateSessionAddress(address: Address?) {
        address ?: return
        val addressList = memoryCache.get<List<Address>>(ADDRESSES) ?: return
        val index = addressList.indexOfFirst { it.id == address.id }
        if (index != -1) {
            val newAddressList = addressList.toMutableList()
            newAddressList[index] = address
            memoryCache.set(ADDRESSES, newAddressList.toList())
        }
    }

    /**
     * Unlike the shopId overload, this one biases the list by the cached location when there is
     * one.
     */
    override fun getAddressList(): Single<List<Address>> {
        val location = getLocation()
        return addressRepository.getAddressList(location?.lat, location?.long).map {
            it.data ?: listOf()
        }
    }

}
