package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;

/**
 * Base for HelpCenterActivity. Injection runs from the context-available callback, which
 * ComponentActivity dispatches at the start of onCreate, so fields are set before subclass
 * onCreate code.
 */
public abstract class HiltHelpCenterActivity extends BaseActivity implements Ic.b_2 {
  private volatile Gc.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private Gc.h_2 savedStateHandleHolder;

  /**
   * Registered in the constructor so the listener exists before the first context-available
   * dispatch.
   */
  HiltHelpCenterActivity() {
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
      // Released on destroy. It is null when the application was not an Ic.b_2 and the holder was
      // never set.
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
    // Runs after super.onCreate so the default view-model creation extras are ready.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Fc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guards against a second injection if the context callback fires again.
    if (!injected) {
      injected = true;
      ((HelpCenterActivity_GeneratedInjector) generatedComponent()).injectHelpCenterActivity((HelpCenterActivity) Ic.d_2.a(this));
    }
  }

  /**
   * Double-checked lazy creation: the volatile field and the lock give one manager across threads.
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
