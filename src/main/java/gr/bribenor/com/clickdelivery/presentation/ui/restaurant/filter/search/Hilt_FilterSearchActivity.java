package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search;

import Gc.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;

public abstract class Hilt_FilterSearchActivity extends BaseMvpActivity implements Ic.b_2 {
  private volatile Gc.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_FilterSearchActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener is registered in the constructor, so it is in place before any context exists.
    // The injected flag keeps injection to one run.
    addOnContextAvailableListener(new f.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private h_2 savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // The holder is set up only when the application also implements Ic.b_2. Otherwise it stays
    // null.
    if (getApplication() instanceof Ic.b_2) {
      savedStateHandleHolder = getComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public Ic.b_2 componentManager() {
    return getComponentManager();
  }

  protected Gc.a_2 createComponentManager() {
    return new Gc.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Fc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a failing injection is not retried.
      injected = true;
      ((FilterSearchActivityInjector) generatedComponent()).injectFilterSearchActivity((FilterSearchActivity) Ic.d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the creation extras are read from an already created activity.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application check in initSavedStateHandleHolder did not pass.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final Gc.a_2 getComponentManager() {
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
