/*
 * Adds Hilt member injection to the developer tools screen, built on BaseFragment. Each onAttach
 * overload wraps the host context once, then asks a lazily created FragmentComponentManager for
 * its component and casts it to DeveloperToolsFragmentComponent to inject the concrete
 * DeveloperToolsFragment. The same wrapping is applied to getContext() and to the layout inflater,
 * so code and views using either reach this fragment's component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DeveloperToolsFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Raised before injecting; both onAttach overloads call inject(), and this flag keeps injection
   * to a single run per instance.
   */
  private boolean injected = false;

  /**
   * Volatile because fragmentComponentManager() reads it without holding the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Built on the first attach and kept afterwards; a different host context later does not replace
   * it.
   */
  private ContextWrapper componentContext;

  /**
   * False until the first attach, so getContext() reports null while the fragment has no host.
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
    // With no host context and the fix enabled, null is returned; if the fix is disabled, the
    // previously cached wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one so Hilt-provided view models can be created
    // for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Casts the component to DeveloperToolsFragmentComponent; a component that does not implement
    // it fails with ClassCastException.
    if (!injected) {
      injected = true;
      ((DeveloperToolsFragmentComponent) generatedComponent()).injectDeveloperToolsFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // The base attach must finish first, since the wrapper is built from super.getContext().
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation uses a clone bound to a wrapper, giving inflated views access to the fragment's
    // component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public final FragmentComponentManager fragmentComponentManager(){
    // Only the first caller while the field is null enters the lock; the second null check inside
    // prevents creating two managers.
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
    // Fails with IllegalStateException if a previous attach wrapped another activity, since the
    // cached wrapper would still point at the old one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
