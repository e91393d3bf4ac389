/*
 * Sets the injected fields of a SplashActivity from three providers. injectMembers() takes one
 * value from each provider and hands it to the matching static setter, which writes the activity
 * field directly. The setters can also be called on their own with values obtained elsewhere, and
 * create() just wraps the constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash;

import dagger.MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import javax.inject.Provider;
import tracing.CustomTraces;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  private final Provider<CustomTraces> customTracesProvider;

  public SplashActivityMembersInjector(Provider<LocationHelper> locationHelperProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<CustomTraces> customTracesProvider) {
    this.locationHelperProvider = locationHelperProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.customTracesProvider = customTracesProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<LocationHelper> locationHelperProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<CustomTraces> customTracesProvider) {
    return new SplashActivityMembersInjector(locationHelperProvider, componentsDelegateProvider, customTracesProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each call queries every provider again, so whether instances are shared depends on the
    // providers. Fields are set in order: location helper, components delegate, traces.
    injectLocationHelper(instance, locationHelperProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
    injectCustomTraces(instance, customTracesProvider.get());
  }

  public static void injectLocationHelper(SplashActivity instance, LocationHelper locationHelper) {
    // A direct field write, so these fields must be at least package-visible in SplashActivity.
    instance.locationHelper = locationHelper;
  }

  public static void injectComponentsDelegate(SplashActivity instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectCustomTraces(SplashActivity instance, CustomTraces customTraces) {
    instance.customTraces = customTraces;
  }
}
