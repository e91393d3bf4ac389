/*
 * Supplies the RiderLocationSnapper for routing by building a RouteCalculatorImpl from the given
 * directions service and order use case.
 */
package di.routing

import gr.bribenor.com.clickdelivery.services.RiderLocationSnapper
import gr.bribenor.com.clickdelivery.services.map.DirectionsService
import gr.bribenor.com.clickdelivery.services.map.RouteCalculatorImpl
import com.bribenor.domain.usecase.order.OrderUseCase

object RoutingModule {

    fun provideRouteCalculator(
        service: DirectionsService,
        thankYouUseCase: OrderUseCase
    ): RiderLocationSnapper = RouteCalculatorImpl(service, thankYouUseCase)

}
