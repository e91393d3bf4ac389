/*
 * Builds order, rating, loyalty, launcher and payment repositories from caller-supplied services,
 * returning each under an interface type. The object keeps no state. Only the order provider uses
 * the Rx-style SchedulerProvider; rating, launcher and payment take a CoroutineDispatcher, and
 * loyalty takes neither.
 */
package app.di.factories

import app.network.api.LauncherService
import app.network.api.LoyaltyService
import app.network.api.PaymentApi
import app.network.api.RatingApi
import com.bribenor.data.repository.LauncherRepositoryImpl
import com.bribenor.data.repository.LoyaltyRepositoryImpl
import com.bribenor.data.repository.PaymentRepositoryImpl
import com.bribenor.data.repository.RatingRepositoryImpl
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.RatingRepository
import com.bribenor.domain.repository.RewardsRepository
import com.bribenor.domain.repository.PaymentRepository
import gr.bribenor.com.clickdelivery.data.repository.CheckoutRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.scheduling.SchedulerProvider
import service.CheckoutService
import app.data.shop.OrderRepository
import tracing.CustomTraces

object OrderRatingsRepositoryModule {

    fun provideOrderRepository(
        service: CheckoutService,
        baseSchedulerProvider: SchedulerProvider
    ): OrderRepository {
        // Takes a SchedulerProvider, not the CoroutineDispatcher dispatcher the other providers here take, and
        // returns the shop.OrderRepository type.
        return CheckoutRepository(service, baseSchedulerProvider)
    }

    /**
     * Identical to provideRatingsRepository in AppRepositoryModule and PrivacyRepositoryModule.
     */
    fun provideRatingsRepository(service: RatingApi, dispatcher: CoroutineDispatcher): RatingRepository {
        return RatingRepositoryImpl(service, dispatcher)
    }

    /**
     * LoyaltyRepositoryImpl is exposed under the RewardsRepository type and needs only the
     * service.
     */
    fun provideLoyaltyRepository(service: LoyaltyService): RewardsRepository {
        return LoyaltyRepositoryImpl(service)
    }

    /**
     * Same LauncherRepositoryImpl construction as in CoreRepositoryModule and
     * PrivacyRepositoryModule, including the CustomTraces argument.
     */
    fun provideLauncherRepository(
        service: LauncherService,
        customTracesInterface: CustomTraces,
        dispatcher: CoroutineDispatcher
    ): LauncherRepository {
        return LauncherRepositoryImpl(service, customTracesInterface, dispatcher)
    }

    /**
     * Same as providePaymentRepository in CoreRepositoryModule.
     */
    fun providePaymentRepository(
        service: PaymentApi,
        dispatcher: CoroutineDispatcher
    ): PaymentRepository {
        return PaymentRepositoryImpl(service, dispatcher)
    }
}
