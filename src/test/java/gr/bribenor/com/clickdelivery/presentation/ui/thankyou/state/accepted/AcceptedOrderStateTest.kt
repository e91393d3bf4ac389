/*
 * Builds AcceptedOrderInteractor with an order stub whose state poll emits Submitted, Submitted,
 * Accepted and whose tracking poll emits a single status chosen per run. Every other collaborator
 * is a throwing proxy or a stub returning empty data. states initialises the interactor for order
 * 42, subscribes to getOrderStateObservable through RxJava's test observer, and waits up to five
 * seconds for it to finish before returning the emitted statuses. The test runs it twice:
 * in-progress tracking keeps Accepted, a tracking error turns it into Unknown, and the repeated
 * Submitted comes out only once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import android.app.Application
import app.order.domain.OrderStateInfo
import app.order.domain.OrderStatus
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import domain.OrderTracking
import domain.TrackingStatus
import domain.order.TrackingType
import domain.order.UserOrder
import domain.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.Resource
import shop2.ShopProfile
import java.lang.reflect.Proxy

/**
 * The thank-you screen's order state: each polled state is reported once, and an accepted order
 * with live tracking is reported as accepted while its tracking answers, as unknown when it fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AcceptedOrderStateTest {

    /**
     * The order stub overrides only the members this flow is expected to call; any other call
     * throws.
     */
    private fun states(tracking: TrackingStatus): List<OrderStatus> {
        val orders = object : OrderUseCase by unsupported() {
            override fun getOrder(orderId: Long): Single<Resource<UserOrder>> =
                Single.just(Resource.Success(UserOrder(id = orderId, trackingType = TrackingType.OWN_DELIVERY)))
            override fun getOrderStateInfo(orderId: Long, pollingIntervalMillis: Long): Flowable<OrderStateInfo> =
                Flowable.just(OrderStatus.Submitted, OrderStatus.Submitted, OrderStatus.Accepted).map { OrderStateInfo(it) }
            override fun getOrderTrackingStateInfo(orderId: Long, isPerformingRefresh: Boolean, pollingIntervalMillis: Long): Flowable<OrderTracking> =
                Flowable.just(OrderTracking(status = tracking))
            override fun getUserStatistics(): Single<Resource<*>> = Single.just(Resource.Success(DomainUserStatistics()))
            override fun isChatEnabled() = false
            override fun isCcPhoneEnabled() = false
        }
        val shops = object : ShopUseCase by unsupported() {
            override fun getShopProfileDataModel(): ShopProfile? = null
        }
        val interactor = AcceptedOrderInteractor(
            orders, NotificationUseCase(unsupported()), unsupported<AddressUseCase>(), unsupported<DataStorage>(),
            RemoteConfigFlags.getInstance(), shops, unsupported<CartUseCase>(), EventBus.builder().build(), CacheStore
        )
        // Must run before getOrderStateObservable, with isFirstLoad set to true.
        interactor.init(42, "checkout", isFirstLoad = true)
        // awaitDone returns once the stream ends or after five seconds, whichever comes first;
        // values lists every status emitted before then.
        return interactor.getOrderStateObservable().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).values()
    }

    @Test
    fun acceptedOrderIsReportedOnceItsTrackingAnswers() {
        assertEquals(listOf(OrderStatus.Submitted, OrderStatus.Accepted), states(TrackingStatus.InProgress))
        // A tracking error yields Unknown in place of Accepted, while Submitted is still reported
        // once.
        assertEquals(listOf(OrderStatus.Submitted, OrderStatus.Unknown), states(TrackingStatus.Error("timeout")))
    }
}

/**
 * Throwing proxy for the reified interface: every call throws UnsupportedOperationException named
 * after the method.
 */
private inline fun <reified T> unsupported(): T = Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T
