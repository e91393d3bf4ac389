package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injection runs from a context-available listener, which ComponentActivity dispatches at the
 * start of onCreate, so fields are set before any subclass onCreate body runs.
 */
public abstract class HiltUserAccountActivity extends gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity implements Ic.b_2 {
  private volatile Gc.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private Gc.h_2 savedStateHandleHolder;

  private boolean injected = false;

  HiltUserAccountActivity() {
    super();

    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new f.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Set up only when the application implements Ic.b_2; otherwise the holder stays null, which
    // onDestroy allows for.
    if (getApplication() instanceof Ic.b_2) {
      savedStateHandleHolder = activityComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public Ic.b_2 componentManager() {
    return activityComponentManager();
  }

  public final Gc.a_2 activityComponentManager() {
    // Double-checked locking: the volatile field makes a fully built manager visible to other
    // threads, and the lock is taken only until the first creation.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected Gc.a_2 createComponentManager() {
    return new Gc.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Fc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Keeps injection to at most once per instance, even if inject() is called again.
    if (!injected) {
      injected = true;
      ((ApiTimeEstimation) generatedComponent()).injectUserAccountActivity((UserAccountActivity) Ic.d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so the holder is initialised after the base class has finished its
    // own creation.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
