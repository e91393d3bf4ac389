/*
 * Injection entry point for OrderTrackingMapView fields on the view's component.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking;

public interface OrderTrackingMapViewInjector {
  void injectOrderTrackingMapView(OrderTrackingMapView view);
}
