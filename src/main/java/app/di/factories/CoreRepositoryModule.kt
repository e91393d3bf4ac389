/*
 * Builds the launcher, address, payment and search repositories from services, DAOs and a
 * CoroutineDispatcher passed in by the caller, returning each under its domain interface. The
 * object has no state and caches nothing, so every call constructs again. All four follow the
 * coroutine style; none takes a SchedulerProvider.
 */
package app.di.factories

import app.network.api.AddressService
import app.network.api.LauncherService
import app.network.api.PaymentApi
import app.network.api.RestaurantSearchApi
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.data.database.dao.RecentSearchDao
import com.bribenor.data.database.dao.RecentSearchShopDao
import com.bribenor.data.repository.AddressRepositoryImpl
import com.bribenor.data.repository.LauncherRepositoryImpl
import com.bribenor.data.repository.PaymentRepositoryImpl
import com.bribenor.data.repository.SearchRepositoryImpl
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.PaymentRepository
import com.bribenor.domain.repository.SearchRepository
import gr.bribenor.com.clickdelivery.StringResources
import kotlinx.coroutines.CoroutineDispatcher
import tracing.CustomTraces

object CoreRepositoryModule {

    fun provideLauncherRepository(
        service: LauncherService,
        customTracesInterface: CustomTraces,
        dispatcher: CoroutineDispatcher
    ): LauncherRepository {
        return LauncherRepositoryImpl(service, customTracesInterface, dispatcher)
    }

    /**
     * Same construction as in AppRepositoryModule and PrivacyRepositoryModule.
     */
    fun provideAddressRepository(
        service: AddressService,
        dispatcher: CoroutineDispatcher,
        addressDao: AddressDao
    ): AddressRepository {
        return AddressRepositoryImpl(service, dispatcher, addressDao)
    }

    fun providePaymentRepository(
        service: PaymentApi,
        dispatcher: CoroutineDispatcher
    ): PaymentRepository {
        return PaymentRepositoryImpl(service, dispatcher)
    }

    /**
     * StringResources.eta is read when this runs rather than passed in, and the two recent-search
     * DAOs follow it in the order RecentSearchDao, RecentSearchShopDao.
     */
    fun provideSearchRepository(
        service: RestaurantSearchApi,
        globalRecentSearchesDao: RecentSearchDao,
        recentSearchesDao: RecentSearchShopDao,
        dispatcher: CoroutineDispatcher
    ): SearchRepository {
        return SearchRepositoryImpl(
            service,
            StringResources.eta,
            globalRecentSearchesDao,
            recentSearchesDao,
            dispatcher
        )
    }

}
