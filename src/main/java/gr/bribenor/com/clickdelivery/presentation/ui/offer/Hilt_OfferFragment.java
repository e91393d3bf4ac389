/*
 * Wires Hilt dependency injection into an offer fragment that extends BaseMvpFragment. On attach,
 * it wraps the host context once in a component-aware ContextWrapper. It then injects the fragment
 * exactly once, casting itself to OfferFragment and passing it to
 * OfferFragmentComponent.injectOfferFragment. A lazily built FragmentComponentManager backs
 * generatedComponent(), while getContext and the layout inflater hand out the wrapped context.
 * ViewModel creation is routed through Hilt's fragment factory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer;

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
public abstract class Hilt_OfferFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {

  /**
   * Built once on the first attach and kept afterwards. Its being non-null is what the Activity
   * overload of onAttach uses to spot a repeated attach.
   */
  private ContextWrapper componentContext;

  /**
   * Read at the same moment componentContext is built. When true, getContext keeps returning the
   * wrapper even after the base context becomes null.
   */
  private boolean disableGetContextFix;

  /** Lazily-initialized component manager. */
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards only the creation of componentManager. Reads go without the lock because that field is
   * volatile.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Makes inject idempotent, since both onAttach overloads can run for one attach and each calls
   * inject.
   */
  private boolean injected = false;

  /**
   * Does work only while componentContext is null, so later calls leave both fields unchanged even
   * if the host changes.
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
   * Hook for a subclass to supply a different manager; fragmentComponentManager calls it at most
   * once.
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
    // Example: after detach, super.getContext() is null; with the flag false this returns null,
    // and with the flag true it falls through to return the earlier wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Builds the wrapper if getContext is reached before onAttach's own call, for example from
    // code run inside super.onAttach.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory, so ViewModels requested by this fragment go through Hilt's factory,
    // with the default factory passed along as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the injection call so a re-entrant inject during injection does nothing.
      injected = true;
      ((OfferFragmentComponent) generatedComponent()).injectOfferFragment(
          UnsafeCasts.<OfferFragment>unsafeCast(this)
      );
    }
  }

  @Override
  public void onAttach(Context context) {
    // The base attach must finish first so that super.getContext() is non-null when the wrapper is
    // built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment receive a context wrapper tied to the fragment rather than
    // the bare host context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each creating a manager.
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
    // Fails only when a wrapper already exists and its activity differs from the one now
    // attaching, meaning the same fragment instance is being attached to a second activity.
    Preconditions.checkState(
        wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
