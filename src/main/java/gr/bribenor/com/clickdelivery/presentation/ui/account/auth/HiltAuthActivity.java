package gr.bribenor.com.clickdelivery.presentation.ui.account.auth;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;

/**
 * Base for AuthActivity. Injection is tied to the context-available callback, which fires at the
 * start of ComponentActivity's onCreate, before subclass code.
 */
public abstract class HiltAuthActivity extends BaseMvpActivity implements Ic.b_2 {
  private volatile Gc.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private Gc.h_2 savedStateHandleHolder;

  /**
   * The listener must be added here, before onCreate dispatches context availability.
   */
  HiltAuthActivity() {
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
    // Only set up when the application provides generated components.
    if (getApplication() instanceof Ic.b_2) {
      savedStateHandleHolder = activityComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Gc.h_2 savedStateHandleHolder = this.savedStateHandleHolder;
    if (savedStateHandleHolder != null) {
      // Released on destroy. It stays null if the application is not an Ic.b_2.
      savedStateHandleHolder.a();
    }
  }

  public Ic.b_2 componentManager() {
    return activityComponentManager();
  }

  protected Gc.a_2 createComponentManager() {
    return new Gc.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate so the default creation extras can be read.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Fc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag keeps injection to once per instance.
    if (!injected) {
      injected = true;
      ((AuthActivity_GeneratedInjector) generatedComponent()).injectAuthActivity((AuthActivity) Ic.d_2.a(this));
    }
  }

  /**
   * Volatile field plus lock: only one manager is created even under concurrent first calls.
   */
  public final Gc.a_2 activityComponentManager() {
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
