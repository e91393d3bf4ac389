/*
 * Adds Hilt injection to the filter search activity on top of BaseMvpActivity. The constructor
 * registers a context-available listener, so the component, cast to FilterSearchActivityInjector,
 * injects the activity once its context is ready. After onCreate the saved-state holder is fetched
 * from the component manager when the application is itself a GeneratedComponentManager, and
 * onDestroy clears it. The lazily built component manager backs generatedComponent and
 * componentManager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;

public abstract class Hilt_FilterSearchActivity extends BaseMvpActivity implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked null check in getComponentManager never sees a partly constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject to a single run even if the context listener fires again.
   */
  private boolean injected = false;

  Hilt_FilterSearchActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor, before any lifecycle callback, so it is in place when the
    // activity's context becomes available during onCreate; fields are injected by the time code
    // after super.onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // The holder is set up only when the application also implements GeneratedComponentManager. Otherwise it stays
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only on an invalid holder, so a valid holder keeps the extras it already
      // has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory with Hilt's activity factory for view models obtained from this
    // activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FilterSearchActivityInjector) generatedComponent()).injectFilterSearchActivity((FilterSearchActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has already injected the
    // activity.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not a GeneratedComponentManager, so this check
    // skips clearing one that was never fetched.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager getComponentManager() {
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
