/*
 * Connects the help center activity to Hilt's activity component so its fields are filled in. The
 * constructor registers a context-available listener that calls inject(), which runs once and
 * hands the activity to HelpCenterActivity_GeneratedInjector. activityComponentManager() lazily
 * builds the one component manager that injection, generatedComponent() and the saved-state holder
 * all use. onCreate sets that holder up after super.onCreate, and onDestroy clears it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltHelpCenterActivity extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a second context-available callback or a subclass calling
   * inject() again does not inject twice.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  HiltHelpCenterActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is triggered from the context-available callback, not from onCreate in this class.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only set up when the application provides generated components.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
    if (savedStateHandleHolder != null) {
      // Released on destroy. It is null when the application was not a GeneratedComponentManager and the holder was
      // never set.
      savedStateHandleHolder.clear();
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
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes default ViewModel creation through Hilt's activity factory, with the superclass
    // factory passed in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The cast below means the concrete object must be a HelpCenterActivity.
      injected = true;
      ((HelpCenterActivity_GeneratedInjector) generatedComponent()).injectHelpCenterActivity((HelpCenterActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second null check under the lock stops two threads from each creating one.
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
