/*
 * Wires Hilt injection into a payment activity built on BaseActivity. The constructor registers a
 * context-available listener, so the activity is injected once, via PaymentActivityComponent, as
 * soon as a context exists. The activity component manager is built lazily under a lock. After
 * super.onCreate, a saved-state holder used for ViewModel creation is bound, and onDestroy clears
 * it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;

/**
 * An activity that inherits from {@link BaseActivity}.
 */
public abstract class Hilt_PaymentActivity extends BaseActivity implements GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null when the application does not implement GeneratedComponentManager, which is why
   * onDestroy checks it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_PaymentActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection hangs off context availability rather than onCreate, so members are set once a
    // context exists.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is fetched only for a Hilt-enabled Application. An invalid holder is given this
    // activity's default ViewModel creation extras.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Prevents a second injection should the listener or a subclass call inject again.
    if (!injected) {
      injected = true;
      ((PaymentActivityComponent) generatedComponent()).injectPaymentActivity(
          UnsafeCasts.<PaymentActivity>unsafeCast(this)
      );
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder skipped setup for a non-Hilt application.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking so that concurrent first calls still create only one manager.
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
