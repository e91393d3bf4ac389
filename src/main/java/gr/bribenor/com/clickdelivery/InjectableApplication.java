package gr.bribenor.com.clickdelivery;

import Gc.d_2;
import Gc.f_2;

import Hc.a_2;

import Ic.b_2;

import android.app.Application;

abstract class InjectableApplication extends Application implements b_2 {
    private final d_2 componentManager = new d_2(new f_2() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .applicationContextModule(new a_2(InjectableApplication.this))
                    .build();
        }
    });
    private boolean injected = false;
    public b_2 componentManager() {
        return getComponentManager();
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    protected void hiltInternalInject() {
        // The flag makes injection happen at most once, even if this is called again.
        if (!injected) {
            injected = true;
            ((AppInjector)generatedComponent())
                    .injectApp((App) Ic.d_2.a(this));
        }
    }
    @Override
    public void onCreate() {
        // Injecting before super.onCreate means App's fields are ready as soon as its own onCreate
        // continues.
        hiltInternalInject();
        super.onCreate();
    }
    public final d_2 getComponentManager() {
        return componentManager;
    }
}
