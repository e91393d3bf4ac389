/*
 * Base activity layer that connects ExploreShopsActivity to Hilt. The constructor registers a
 * context-available listener, so injection runs once, through the component cast to
 * ExploreShopsActivityInjector, as soon as the activity has a context. The activity component
 * manager is created lazily and shared by injection and the saved-state holder. onCreate hands
 * view-model creation extras to that holder, and onDestroy clears it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltExploreShopsActivity extends BaseMvpActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HiltExploreShopsActivity() {
    initHiltInternal();
  }

  private void initHiltInternal() {
    // Injection is tied to context availability rather than placed in a lifecycle override, so
    // subclasses do not have to call it themselves.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  // Hands the creation extras to the holder only when it reports itself invalid.
  private void initSavedStateHandleHolder() {
    // Skipped when the Application is not a component manager, which leaves the holder null;
    // onDestroy's null check covers that case.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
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
    if (savedStateHandleHolder != null) {
      // Releases the holder's state together with the activity.
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that view models for this activity go through Hilt's
    // activity factory, with the original factory as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a failed injection is not retried.
      injected = true;
      ((ExploreShopsActivityInjector) generatedComponent()).injectExploreShopsActivity((ExploreShopsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
