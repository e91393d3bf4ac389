/*
 * Dagger members injector that stores a RiderLocationSnapper in the routeCalculator field of an
 * OrderTrackingMapView. injectMembers reads the provider and delegates to the static helper.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.services.RiderLocationSnapper;

import javax.inject.Provider;

public final class OrderTrackingMapViewMembersInjector implements MembersInjector<OrderTrackingMapView> {
  private final Provider<RiderLocationSnapper> routeCalculatorProvider;

  public OrderTrackingMapViewMembersInjector(Provider<RiderLocationSnapper> routeCalculatorProvider) {
    this.routeCalculatorProvider = routeCalculatorProvider;
  }

  public static MembersInjector<OrderTrackingMapView> create(
      Provider<RiderLocationSnapper> routeCalculatorProvider) {
    return new OrderTrackingMapViewMembersInjector(routeCalculatorProvider);
  }

  @Override
  public void injectMembers(OrderTrackingMapView instance) {
    // Reads the provider on each call; the binding decides whether the instance is shared.
    injectRouteCalculator(instance, routeCalculatorProvider.get());
  }

  public static void injectRouteCalculator(OrderTrackingMapView instance,
      RiderLocationSnapper routeCalculator) {
    // Assigns the field directly, so routeCalculator must be visible in this package.
    instance.routeCalculator = routeCalculator;
  }
}
