/*
 * Dagger module for the payments, launcher, deep-link navigation, favourite shops, address and
 * recent-search use cases, each built by an unscoped @Provides from repositories and use cases in
 * the graph. Several bindings feed one another. The AddressUseCase from provideAddressUseCase is a
 * parameter of both provideLauncherUseCase and provideDeeplinkUseCase. CacheStore is taken by both
 * the address and the launcher providers.
 */
package app.di2

import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.CatalogRepository
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.LauncherStateRepository
import com.bribenor.domain.repository.PaymentRepository
import com.bribenor.domain.repository.SearchRepository
import com.bribenor.domain.repository.ShopRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.SearchUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.address.AddressUseCaseImpl
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCaseImpl
import com.bribenor.domain.usecase.user.UserUseCase
import app.deeplink.DeeplinkNavigator
import app.payments.PaymentsApi
import dagger.Module
import dagger.Provides
import gr.bribenor.com.clickdelivery.domain.usecase.deeplinks.DeepLinkUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.misc.RecentSearchesUseCaseImpl
import gr.bribenor.com.clickdelivery.domain.usecase.payments.PaymentUseCaseImpl
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Module for use case dependencies.
 */
@Module
object UseCaseModule {


    /**
     * SessionManager comes from its static getInstance() call at the moment the provider runs, not
     * from the graph.
     */
    @Provides
    fun providePaymentsUseCase(
        userUseCase: UserUseCase,
        paymentRepository: PaymentRepository
    ): PaymentsApi = PaymentUseCaseImpl(
        appState = SessionManager.getInstance(),
        paymentRepository = paymentRepository,
        userUseCase = userUseCase
    )



    @Provides
    fun provideLauncherUseCase(
        launcherRepository: LauncherRepository,
        addressUseCase: AddressUseCase,
        memoryCache: CacheStore,
        cartUseCase: CartUseCase,
        jalnetecManagerRepository: LauncherStateRepository,
        storageRepository: DataStorage,
        dispatcher: CoroutineDispatcher
    ): LauncherUseCase {
        // Named arguments map each value to its constructor slot by name, so reordering the
        // provider's parameters cannot swap two values of the same type.
        return LauncherUseCase(
            memoryCache = memoryCache,
            launcherRepository = launcherRepository,
            cartUseCase = cartUseCase,
            addressUseCase = addressUseCase,
            jalnetecManagerRepository = jalnetecManagerRepository,
            storageRepository = storageRepository,
            dispatcher = dispatcher
        )
    }

    /**
     * Binds DeeplinkNavigator to DeepLinkUseCase, which needs the configuration, authentication
     * and address use cases. The last two are passed in a different order from the parameter list
     * and are matched by name.
     */
    @Provides
    fun provideDeeplinkUseCase(
        configurationUseCase: ConfigurationUseCase,
        addressUseCase: AddressUseCase,
        authenticationUseCase: AuthenticationUseCase,
    ): DeeplinkNavigator =  DeepLinkUseCase(
        configurationUseCase = configurationUseCase,
        authenticationUseCase = authenticationUseCase,
        addressUseCase = addressUseCase
    )


    /**
     * ShopRepository goes in as shopListRepository and CatalogRepository as shopProfileRepository.
     */
    @Provides
    fun provideFavoritesUseCase(
        shopListRepository: ShopRepository,
        shopProfileRepository: CatalogRepository
    ): FavoriteShopsUseCase = FavoriteShopsUseCaseImpl(
        shopListRepository = shopListRepository,
        shopProfileRepository = shopProfileRepository
    )


    /**
     * AddressUseCaseImpl takes the same CacheStore binding that is handed to LauncherUseCase, so
     * both see one cache object only if that binding is scoped.
     */
    @Provides
    fun provideAddressUseCase(
        addressRepository: AddressRepository,
        memoryCache: CacheStore
    ): AddressUseCase = AddressUseCaseImpl(
        addressRepository = addressRepository,
        memoryCache = memoryCache
    )

    /**
     * SearchUseCase is bound to RecentSearchesUseCaseImpl, which receives RemoteConfigFlags as
     * remoteConfigManager.
     */
    @Provides
    fun provideSearchUseCase(
        searchRepository: SearchRepository,
        remoteConfigManager: RemoteConfigFlags
    ): SearchUseCase = RecentSearchesUseCaseImpl(
        searchRepository = searchRepository,
        remoteConfigManager = remoteConfigManager
    )
}
