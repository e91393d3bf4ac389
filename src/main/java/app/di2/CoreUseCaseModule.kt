/*
 * Dagger module that builds the ratings, notification, launcher, order-completion and payments use
 * cases from repositories and other use cases already in the graph. No provider calls another.
 * Dagger fills each parameter from the bindings the component holds, so the order of declaration
 * does not matter. Every function is an unscoped @Provides, so a new object is constructed each
 * time its return type is injected.
 */
package app.di2

import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.LauncherStateRepository
import com.bribenor.domain.repository.NotificationRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.PaymentRepository
import com.bribenor.domain.repository.RatingRepository
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.ConfigRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.NotificationUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.order.DefaultOrderUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCaseImpl
import com.bribenor.domain.usecase.user.UserUseCase
import app.payments.PaymentsApi
import dagger.Module
import dagger.Provides
import gr.bribenor.com.clickdelivery.domain.usecase.payments.PaymentUseCaseImpl
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Module for use case dependencies.
 */
@Module
object CoreUseCaseModule {



    //region Ratings

    @Provides
    fun provideRatingsUseCase(
        repository: RatingRepository,
        orderRepositoryNew: OrderRepository
    ): RatingsUseCase = RatingsUseCaseImpl(
        ratingsRepository = repository,
        orderRepositoryNew = orderRepositoryNew
    )
    //endregion



    @Provides
    fun provideNotificationUseCase(
        repository: NotificationRepository
    ): NotificationUseCase = NotificationUseCase(repository)

    /**
     * LauncherUseCase is the only use case here that needs a CoroutineDispatcher, so the component
     * must bind one. The jalnetecManagerRepository parameter carries the LauncherStateRepository
     * binding.
     */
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
        // Named arguments tie each value to its constructor slot, so the parameter list above can
        // be reordered without changing the wiring. The same call appears in ExtendedUseCaseModule
        // and UseCaseModule, and each copy needs the same edit if the constructor changes.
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
     * This binds the general OrderUseCase interface to DefaultOrderUseCase, and the
     * ConfigRepository is passed in as appStateRepository.
     */
    @Provides
    fun provideThankYouUseCase(
        userUseCase: UserUseCase,
        orderRepositoryNew: OrderRepository,
        appStateRepository: ConfigRepository,
        cartUseCase: CartUseCase
    ): OrderUseCase = DefaultOrderUseCase(
        orderRepository = orderRepositoryNew,
        userUseCase = userUseCase,
        cartUseCase = cartUseCase,
        appStateRepository = appStateRepository
    )

    /**
     * SessionManager is read through its static getInstance() each time Dagger builds a
     * PaymentsApi, rather than being injected from the graph.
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
}
