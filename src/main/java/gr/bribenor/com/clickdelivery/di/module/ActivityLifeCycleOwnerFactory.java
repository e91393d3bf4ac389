/*
 * Dagger factory supplying the AuthFlowListener that ActivityLifeCycleModule builds from the
 * current Activity. Each get() pulls the Activity from its provider and delegates to the static
 * provideLifeCycleOwner, which generated code can also call directly. checkNotNull turns a null
 * module result into a NullPointerException instead of injecting null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import di.routing.AuthFlowListener;

public final class ActivityLifeCycleOwnerFactory implements Factory<AuthFlowListener> {
  private final Provider<Activity> activityProvider;

  public ActivityLifeCycleOwnerFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AuthFlowListener get() {
    return provideLifeCycleOwner(activityProvider.get());
  }

  public static ActivityLifeCycleOwnerFactory create(Provider<Activity> activityProvider) {
    return new ActivityLifeCycleOwnerFactory(activityProvider);
  }

  public static AuthFlowListener provideLifeCycleOwner(Activity activity) {
    return Preconditions.checkNotNull(ActivityLifeCycleModule.INSTANCE.provideLifeCycleOwner(activity));
  }
}
