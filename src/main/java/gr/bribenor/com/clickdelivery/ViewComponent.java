package gr.bribenor.com.clickdelivery;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapViewInjector;

/**
 * The component of a view attached directly to an activity.
 */
public abstract class ViewComponent implements dagger.hilt.android.components.ViewComponent,
    OrderTrackingMapViewInjector,
    GeneratedComponent {

  interface Builder extends ViewComponentBuilder {
  }
}
