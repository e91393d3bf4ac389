/*
 * Builds the privacy data source together with the launcher, address, search and rating
 * repositories, each from services, DAOs and an execution context the caller passes in. The object
 * keeps no state and caches nothing. The privacy source is the one Rx-style provider, taking a
 * SchedulerProvider; the rest take a CoroutineDispatcher. Apart from providePrivacyRepository,
 * every function repeats a construction found in CoreRepositoryModule,
 * OrderRatingsRepositoryModule or AppRepositoryModule, so constructor changes must be applied to
 * each copy.
 */
package app.di.factories

import app.network.api.AddressService
import app.network.api.LauncherService
import app.network.api.RatingApi
import app.network.api.RestaurantSearchApi
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.data.database.dao.RecentSearchDao
import com.bribenor.data.database.dao.RecentSearchShopDao
import com.bribenor.data.repository.AddressRepositoryImpl
import com.bribenor.data.repository.LauncherRepositoryImpl
import com.bribenor.data.repository.RatingRepositoryImpl
import com.bribenor.data.repository.SearchRepositoryImpl
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.RatingRepository
import com.bribenor.domain.repository.SearchRepository
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.repository.PrivacyRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.scheduling.SchedulerProvider
import service.NetworkPrivacyService
import app.data.shop.PrivacyDataSource
import tracing.CustomTraces

object PrivacyRepositoryModule {

    fun providePrivacyRepository(
        service: NetworkPrivacyService,
        schedulerProvider: SchedulerProvider
    ): PrivacyDataSource {
        // PrivacyRepository is exposed only as PrivacyDataSource, and it takes a SchedulerProvider
        // instead of CoroutineDispatcher.
        return PrivacyRepository(service, schedulerProvider)
    }

    fun provideLauncherRepository(
        service: LauncherService,
        customTracesInterface: CustomTraces,
        dispatcher: CoroutineDispatcher
    ): LauncherRepository {
        return LauncherRepositoryImpl(service, customTracesInterface, dispatcher)
    }

    fun provideAddressRepository(
        service: AddressService,
        dispatcher: CoroutineDispatcher,
        addressDao: AddressDao
    ): AddressRepository {
        return AddressRepositoryImpl(service, dispatcher, addressDao)
    }

    /**
     * As in CoreRepositoryModule's version, StringResources.eta is read at call time and placed
     * between the service and the two recent-search DAOs.
     */
    fun provideSearchRepository(
        service: RestaurantSearchApi,
        globalRecentSearchesDao: RecentSearchDao,
        recentSearchesDao: RecentSearchShopDao,
        dispatcher: CoroutineDispatcher
    ): SearchRepository {
        return SearchRepositoryImpl(
            service, StringResources.eta, globalRecentSearchesDao, recentSearchesDao, dispatcher
        )
    }

    /**
     * RatingRepositoryImpl gets only the service and dispatcher, as in the other two rating
     * providers.
     */
    fun provideRatingsRepository(service: RatingApi, dispatcher: CoroutineDispatcher): RatingRepository {
        return RatingRepositoryImpl(service, dispatcher)
    }

}
