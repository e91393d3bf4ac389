package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import app.lifecycle.Detachable;

public abstract class Hilt_UserAccountFragment<VB extends C3.a_2, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements Ic.b_2 {
  private ContextWrapper componentContext;

  private volatile Gc.g_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from the host context only when the wrapper is first built.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  /**
   * The wrapper is built from the first attached context; later calls keep it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = Gc.g_2.b(super.getContext(), this);
      disableGetContextFix = Cc.a_2.a(super.getContext());
    }
  }

  public Ic.b_2 componentManager() {
    return fragmentComponentManager();
  }

  public final Gc.g_2 fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected Gc.g_2 createComponentManager() {
    return new Gc.g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, this returns null unless disableGetContextFix was set. In that case any
    // previously built wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Fc.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((UserAccountFragmentComponent) generatedComponent()).injectUserAccountFragment((UserAccountFragment) Ic.d_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created before inject(), so injection happens with the component context in
    // place.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater from super using a context derived from it and this fragment.
    return inflater.cloneInContext(Gc.g_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes only on the first attach or when reattached to the same activity. A retained fragment
    // moved to a new activity fails with this message.
    Ic.c_2.d(wrappedContext == null || Gc.g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Both onAttach overloads call inject(); the injected flag keeps the injection to a single
    // run.
    inject();
  }
}
