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
import jf.D_2
import tracing.CustomTraces

/**
 * Stateless factory object: every provide call constructs a fresh repository, so any sharing of
 * instances is up to whatever calls these functions.
 */
object CoreRepositoryModule {

    fun provideLauncherRepository(
        service: LauncherService,
        customTracesInterface: CustomTraces,
        dispatcher: D_2
    ): LauncherRepository {
        return LauncherRepositoryImpl(service, customTracesInterface, dispatcher)
    }

    fun provideAddressRepository(
        service: AddressService,
        dispatcher: D_2,
        addressDao: AddressDao
    ): AddressRepository {
        return AddressRepositoryImpl(service, dispatcher, addressDao)
    }

    fun providePaymentRepository(
        service: PaymentApi,
        dispatcher: D_2
    ): PaymentRepository {
        return PaymentRepositoryImpl(service, dispatcher)
    }

    fun provideSearchRepository(
        service: RestaurantSearchApi,
        globalRecentSearchesDao: RecentSearchDao,
        recentSearchesDao: RecentSearchShopDao,
        dispatcher: D_2
    ): SearchRepository {
        // StringResources.eta is read on each call and passed second. The two DAOs have distinct
        // types, so swapping them fails to compile. The argument order must still follow
        // SearchRepositoryImpl's constructor.
        return SearchRepositoryImpl(
            service,
            StringResources.eta,
            globalRecentSearchesDao,
            recentSearchesDao,
            dispatcher
        )
    }

}
