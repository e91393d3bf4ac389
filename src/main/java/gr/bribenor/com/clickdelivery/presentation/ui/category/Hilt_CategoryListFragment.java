package gr.bribenor.com.clickdelivery.presentation.ui.category;

import Gc.g_2;

import Ic.c_2;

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

public abstract class Hilt_CategoryListFragment<VB extends C3.a_2, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements Ic.b_2 {
  /**
   * Volatile so the unlocked first check in componentManager() sees a fully built manager.
   */
  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean injected = false;

  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // Built only once; later calls keep the first wrapper and the first flag value.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = Cc.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach the base context is null, so this returns null instead of the old wrapper
    // unless disableGetContextFix is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final g_2 componentManager() {
    // Double-checked locking: the lock is taken only while the manager is unset, and it is checked
    // again inside.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    // Both onAttach overloads call this, and the flag makes the component inject the fragment only
    // once.
    if (!injected) {
      injected = true;
      ((CategoryListFragmentInjector) this.generatedComponent()).injectCategoryListFragment((CategoryListFragment) Ic.d_2.a(this));
    }
  }

  /**
   * Get a cloned {@link LayoutInflater} so we get our {@link Context} through {@link #getContext}.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes on a first attach, when no wrapper exists yet; otherwise the wrapper must belong to
    // this same activity.
    c_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory instead of replacing it.
    return Fc.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
  }
