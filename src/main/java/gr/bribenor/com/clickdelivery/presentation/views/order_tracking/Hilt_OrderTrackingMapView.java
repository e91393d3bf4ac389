/*
 * Adds Hilt injection to a ConstraintLayout-based view. Every constructor calls inject() straight
 * after super. That builds a ViewComponentManager on first use, looks up
 * OrderTrackingMapViewInjector on its component and fills the OrderTrackingMapView subclass.
 * Unlike the fragment and activity variants here, the manager field is neither volatile nor
 * guarded by a lock.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class Hilt_OrderTrackingMapView extends ConstraintLayout implements GeneratedComponentManager {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_OrderTrackingMapView(Context context) {
    super(context);
    // Runs before any subclass constructor body or field initializer, so a subclass initializer on
    // an injected field would overwrite the injected value.
    inject();
  }

  Hilt_OrderTrackingMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_OrderTrackingMapView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @TargetApi(21)
  Hilt_OrderTrackingMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    // Only the first constructor's call injects; the flag blocks any later call.
    if (!injected) {
      injected = true;
      ((OrderTrackingMapViewInjector) generatedComponent()).injectOrderTrackingMapView(UnsafeCasts.<OrderTrackingMapView>unsafeCast(this));
    }
  }

  public final ViewComponentManager getComponentManager() {
    // The manager is created lazily on first use, without synchronization.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }
}
