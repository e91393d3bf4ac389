/*
 * Adds Hilt member injection to an MVP fragment base with generic view binding, view, interactor
 * and presenter types. Attaching wraps the host context once, lazily creates a
 * FragmentComponentManager, and casts its component to LoginFragmentComponent to inject the
 * concrete LoginFragment. getContext() and onGetLayoutInflater() both return wrapped versions, so
 * later lookups and inflated views reach the fragment's component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.Detachable;
import androidx.viewbinding.ViewBinding;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;

public abstract class Hilt_LoginFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
  /**
   * Flipped before the injection call, so a second onAttach overload or a later re-attach does not
   * inject again.
   */
  private boolean injected = false;

  /**
   * Volatile so a manager published by one thread is seen fully built by another's unlocked read.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Assigned once on the first attach and reused from then on.
   */
  private ContextWrapper componentContext;

  /**
   * Remains false before the first attach, which makes getContext() return null at that point.
   */
  private boolean disableGetContextFix;

  /**
   * Wraps the host context once and records whether the getContext() fix is disabled.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // No host and fix enabled gives null; with the fix disabled, the wrapper cached from an
    // earlier attach is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets view models obtained through this fragment be created from Hilt bindings by wrapping
    // the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The component has to implement LoginFragmentComponent, otherwise this cast throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((LoginFragmentComponent) generatedComponent()).injectLoginFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Called before wrapping so super.getContext() already holds the host context.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper that leads to this fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public final FragmentComponentManager fragmentComponentManager(){
    // Double-checked locking around componentManagerLock; only the first creation takes the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the cached wrapper belongs to a different activity than the
    // one now attaching.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
