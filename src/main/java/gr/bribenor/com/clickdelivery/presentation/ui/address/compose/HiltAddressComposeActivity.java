package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseComposeActivity;

public abstract class HiltAddressComposeActivity extends BaseComposeActivity implements Ic.b_2 {
  private volatile Gc.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The SavedStateHandle holder for this activity, set in onCreate().
   * Only set if {@link #getApplication()} implements {@link Ic.b_2}
   */
  private Gc.h_2 savedStateHandleHolder;

  HiltAddressComposeActivity() {
    super();
    // Registering here makes injection run during super.onCreate, before any subclass onCreate
    // code reads injected fields.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is set only for such an application; otherwise it stays null, which onDestroy
    // checks for.
    if (getApplication() instanceof Ic.b_2) {
      savedStateHandleHolder = getComponentManagerInternal().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public Ic.b_2 componentManager() {
    return getComponentManagerInternal();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  protected Gc.a_2 createComponentManager() {
    return new Gc.a_2(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Fc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guards against injecting twice if inject() is called again.
    if (!injected) {
      injected = true;
      AddressComposeComponent component = (AddressComposeComponent) generatedComponent();
      AddressComposeComponent addressComposeComponent = component;
      // The cast throws unless the result is an AddressComposeActivity.
      AddressComposeActivity _inject = (AddressComposeActivity) Ic.d_2.a(this);

      addressComposeComponent.injectAddressComposeActivity(_inject);
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Runs after super.onCreate, so injection has already happened by this point.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder skipped setup.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  public final Gc.a_2 getComponentManagerInternal() {
    // Double-checked locking creates the manager at most once; the field is volatile so other
    // threads see it fully built.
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
