/*
 * Dagger module with one unscoped provider that binds OrderUseCase to DefaultOrderUseCase, built
 * from the user and cart use cases, the domain OrderRepository and ConfigRepository.
 */
package app.di2

import com.bribenor.domain.repository.ConfigRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.order.DefaultOrderUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import dagger.Module
import dagger.Provides

/**
 * Module for use case dependencies.
 */
@Module
object ThankYouUseCaseModule {

    /**
     * ConfigRepository enters as appStateRepository, and each injection of OrderUseCase gets a new
     * DefaultOrderUseCase.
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
}
