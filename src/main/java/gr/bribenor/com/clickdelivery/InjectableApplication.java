/*
 * Builds the app's dependency graph through Hilt's ApplicationComponentManager and injects the App
 * subclass before Application.onCreate runs. The supplier creates a DaggerAppComponent bound to
 * this application's context. generatedComponent hands that component out, and hiltInternalInject
 * casts it to AppInjector to fill App's fields.
 */
package gr.bribenor.com.clickdelivery;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Application;

abstract class InjectableApplication extends Application implements GeneratedComponentManager {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(InjectableApplication.this))
                    .build();
        }
    });
    private boolean injected = false;
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    /**
     * The injected flag turns repeated calls into no-ops, so App's fields are filled only once.
     */
    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((AppInjector)generatedComponent())
                    .injectApp((App) UnsafeCasts.unsafeCast(this));
        }
    }
    /**
     * Injection runs before super.onCreate, so App.onCreate has its injected fields set once its
     * own super.onCreate call returns.
     */
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }
    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }
}
