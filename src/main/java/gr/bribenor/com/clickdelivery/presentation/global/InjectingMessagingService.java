/*
 * Builds a Hilt service component lazily on first use and injects the concrete messaging service
 * from it once, before the superclass's onCreate runs. componentManagerInternal creates a single
 * ServiceComponentManager under double-checked locking, and both componentManager and
 * generatedComponent go through it. inject casts the component to MessagingServiceInjector and
 * this object to MessagingService, so the concrete subclass must be a MessagingService whose
 * component implements that injector.
 */
package gr.bribenor.com.clickdelivery.presentation.global;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.annotation.NonNull;

import com.braze.push.BrazeFirebaseMessagingService;

public abstract class InjectingMessagingService extends BrazeFirebaseMessagingService implements GeneratedComponentManager {

    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    InjectingMessagingService() {
    }

    @NonNull
    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * Creates the ComponentManager. Override to return a different ComponentManager.
     */
    @NonNull
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    /**
     * @return the generated component used for injection.
     */
    @Override
    @NonNull
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    protected void inject() {
        // The flag is set before injecting, so a later call to inject, for example from a
        // subclass, does nothing.
        if (!injected) {
            injected = true;
            ((MessagingServiceInjector) generatedComponent()).injectMessagingService((MessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so injected fields are already set when the base
        // service starts its own setup.
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager componentManagerInternal() {
        // Double-checked locking on the volatile field lets concurrent callers share one manager
        // while taking the lock only until it exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
