package gr.bribenor.com.clickdelivery;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import di.accessors.AppComponent;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiverComponent;
import preferences.PreferenceStorage;

/**
 * The app-wide component that DaggerAppComponent builds. App, the notification dismiss receiver and
 * the Hilt managers for retained and service components reach it through the interfaces below.
 */
public abstract class AppSingletonComponent implements SingletonComponent,
    GeneratedComponent,
    AppInjector,
    AppComponent,
    NotificationDismissReceiverComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

  public abstract PreferenceStorage storage();
}
