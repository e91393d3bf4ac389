/*
 * Base for CheckoutActivity that wires it into Hilt. The constructor registers a context-available
 * listener, so injection through CheckoutComponent happens once, as soon as the activity has a
 * context. onCreate then fetches the SavedStateHandleHolder from a lazily created
 * ActivityComponentManager, and onDestroy clears it. The default ViewModel factory is routed
 * through Hilt's activity factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CheckoutActivity extends BaseMvpActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  Hilt_CheckoutActivity() {
    super();
    _initHiltInternal();
  }

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  /**
   * Injection is deferred to the context-available callback because the component lookup needs the
   * activity's application, which is not there during construction.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // Skipped when the application is not a GeneratedComponentManager; savedStateHandleHolder then stays null, and
    // onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder gets the default ViewModel creation extras so SavedStateHandle-backed
      // ViewModels can be created. A holder that is already valid keeps its extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked lazy creation. The volatile field lets the unlocked read see a fully built
   * manager, and the lock stops two threads from building separate managers.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Casts the component to CheckoutComponent. The flag makes this run once per activity instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CheckoutComponent) this.generatedComponent()).injectCheckoutActivity((CheckoutActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
