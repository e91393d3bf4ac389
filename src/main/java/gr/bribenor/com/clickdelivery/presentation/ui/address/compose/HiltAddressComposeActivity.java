/*
 * Abstract base of AddressComposeActivity that ties Hilt injection to the activity lifecycle. The
 * constructor registers a listener that runs inject once a context is available; inject takes the
 * component from a lazily created ActivityComponentManager and fills the activity's fields.
 * onCreate attaches a SavedStateHandleHolder when the application is a Hilt component manager, and
 * onDestroy clears it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseComposeActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAddressComposeActivity extends BaseComposeActivity implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in getComponentManagerInternal publishes a fully built
   * manager to every thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run the component's injection only once per activity.
   */
  private boolean injected = false;

  /**
   * The SavedStateHandle holder for this activity, set in onCreate().
   * Only set if {@link #getApplication()} implements {@link GeneratedComponentManager}
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  HiltAddressComposeActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires during ComponentActivity's onCreate, so injected fields are set once
    // super.onCreate returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // With any other application no holder is kept, which is why onDestroy checks for null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManagerInternal().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManagerInternal();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass default so view models can come from Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the generated component does not implement
      // AddressComposeComponent.
      AddressComposeComponent component = (AddressComposeComponent) generatedComponent();
      AddressComposeComponent addressComposeComponent = component;
      AddressComposeActivity _inject = (AddressComposeActivity) UnsafeCasts.unsafeCast(this);

      addressComposeComponent.injectAddressComposeActivity(_inject);
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-checking under the lock stops two threads that both saw null from creating separate
        // managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
