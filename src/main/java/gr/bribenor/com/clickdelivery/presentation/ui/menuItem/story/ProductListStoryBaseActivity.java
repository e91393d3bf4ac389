/*
 * Dagger Hilt base for ProductListStoryActivity. The constructor registers a listener that injects
 * the activity's members once its context is available, and the injected flag limits that to once.
 * An ActivityComponentManager, created lazily under double-checked locking, supplies both the
 * component and the SavedStateHandleHolder. onCreate prepares the holder after super.onCreate and
 * onDestroy clears it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;

public abstract class ProductListStoryBaseActivity extends BaseActivity
    implements GeneratedComponentManager {
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so that the unlocked check in getComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can subclass it. The listener is registered
   * here, before any lifecycle callback runs.
   */
  ProductListStoryBaseActivity() {
    _initHiltInternal();
  }

  // Injects as soon as a context is available
  private void _initHiltInternal() {
    // ComponentActivity dispatches these listeners from its onCreate, so members are injected by
    // the time super.onCreate returns in onCreate below.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is set only when the application is a GeneratedComponentManager. Otherwise it stays null, which
    // onDestroy checks for.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // An invalid holder first receives the default view-model creation extras.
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
    // Hands the superclass factory to the Hilt activity factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the members only once per instance
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a failed injection is not attempted again.
      injected = true;
      ((ProductListStoryActivityComponent) generatedComponent()).injectProductListStoryActivity((ProductListStoryActivity) UnsafeCasts.unsafeCast(this)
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  // Double-checked lazy creation of the component manager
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
