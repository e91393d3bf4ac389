package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity;

public abstract class Hilt_CheckoutActivity extends BaseMvpActivity implements Ic.b_2 {
  private volatile Gc.a_2 componentManager;

  Hilt_CheckoutActivity() {
    super();
    // Registered in the constructor so inject runs when ComponentActivity dispatches context
    // availability inside super.onCreate.
    _initHiltInternal();
  }

  private final Object componentManagerLock = new Object();

  private Gc.h_2 savedStateHandleHolder;

  private boolean injected = false;

  private void _initHiltInternal() {
    addOnContextAvailableListener(new f.b_2() {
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
    // Skipped when the application is not an Ic.b_2; savedStateHandleHolder then stays null, and
    // onDestroy checks for that.
    if (getApplication() instanceof Ic.b_2) {
      savedStateHandleHolder = componentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder skipped setup.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Gc.a_2 componentManager() {
    // Double-checked locking over the volatile field; the lock is taken only while the manager is
    // unset.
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

  protected void inject() {
    if (!injected) {
      // Set before the call, so a second context callback does not inject the activity twice.
      injected = true;
      ((CheckoutComponent) this.generatedComponent()).injectCheckoutActivity((CheckoutActivity) Ic.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Fc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
