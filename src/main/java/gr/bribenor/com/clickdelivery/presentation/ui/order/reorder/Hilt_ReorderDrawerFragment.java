/*
 * Wires Hilt injection into the reorder drawer fragment, which extends BaseMvpFragment. On attach,
 * it creates a component-aware ContextWrapper once. It then injects the fragment a single time
 * through ReorderDrawerComponent.injectReorderDrawerFragment, casting itself to
 * ReorderDrawerFragment. A FragmentComponentManager created on first use supplies
 * generatedComponent(). The wrapped context is what getContext returns and what the cloned layout
 * inflater uses, and ViewModel factories are routed through Hilt.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import app.lifecycle.Detachable;

/**
 * A fragment that inherits from {@link BaseMvpFragment}.
 *
 * @param <V> The view type.
 * @param <I> The presenter interactor type.
 * @param <T> The Presenter type.
 */
public abstract class Hilt_ReorderDrawerFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {

  /**
   * Created on the first attach and never replaced. The Activity overload of onAttach compares
   * against it to catch a second attach.
   */
  private ContextWrapper componentContext;

  /**
   * Captured together with componentContext. A true value lets getContext return the wrapper even
   * once the fragment's base context is gone.
   */
  private boolean disableGetContextFix;

  /** Lazily-initialized component manager. */
  private volatile FragmentComponentManager componentManager;

  /**
   * Held only while the manager is being created.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to once per instance, because both onAttach variants may run and each calls
   * inject.
   */
  private boolean injected = false;

  /**
   * A no-op once componentContext is set, so the first host context seen is the one wrapped.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  /**
   * Overridable factory for the manager, reached only through fragmentComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  // Returns null while detached unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null, so this returns null unless the flag
    // read at attach time is true.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Covers calls that arrive before onAttach has built the wrapper itself.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the base factory to Hilt's fragment factory, which wraps it for ViewModels created
    // from this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is raised before injecting so a nested call cannot inject twice.
      injected = true;
      ((ReorderDrawerComponent) generatedComponent()).injectReorderDrawerFragment(
          UnsafeCasts.<ReorderDrawerFragment>unsafeCast(this)
      );
    }
  }

  @Override
  public void onAttach(Context context) {
    // Runs first so that super.getContext() is available to initializeComponentContext.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views inflated for this fragment see the fragment-scoped
    // wrapper.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // Double-checked locking on a volatile field, so the manager is created once even with
    // concurrent callers.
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
    ContextWrapper wrapper = componentContext;
    // Passes when this is the first attach, or when the earlier wrapper's activity is the same
    // one; any other activity means the fragment instance was kept across hosts.
    Preconditions.checkState(
        wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
