/*
 * Dagger Hilt base for ProductDetailsFragment. It wraps the host context, lazily creates a
 * FragmentComponentManager and injects the fragment's members from that manager's component. Both
 * onAttach overloads run initializeComponentContext and then inject, and the injected flag turns
 * every call after the first into a no-op, so members are set once per instance. getContext and
 * onGetLayoutInflater hand out the wrapped context instead of the host's, and the Activity-based
 * onAttach refuses to reattach to a different activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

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

public abstract class Hilt_ProductDetailsFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter>
    extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
  /**
   * Created on the first attach and kept for the life of the instance, because
   * initializeComponentContext only fills it while it is null.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked first read in getComponentManager sees a fully built manager
   * that another thread created.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from FragmentGetContextFix at the same moment componentContext is set. While it is false,
   * getContext returns null whenever the fragment has no host context.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Overridable factory. getComponentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * After an attach, if disableGetContextFix is true, getContext keeps returning the cached
   * wrapper even once super.getContext() is null again. Otherwise it returns null at that point.
   */
  @Override
  public Context getContext() {
    // Before attach there is no wrapped context unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Hands the superclass factory to DefaultViewModelFactories as the delegate, so view models are
   * created through the Hilt fragment factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the members only once per instance
  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so if injection throws, a later onAttach does
      // not retry it.
      injected = true;
      ((ProductDetailsComponent) generatedComponent()).injectProductDetailsFragment((ProductDetailsFragment) UnsafeCasts.unsafeCast(this)
      );
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so that views inflated by this fragment use the context from FragmentComponentManager.createContextWrapper rather than the
    // host's inflater context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Sets componentContext and disableGetContextFix together, and only while componentContext is
   * null. Later calls keep the first wrapper even if the host context has changed.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Double-checked lazy creation of the component manager
  public final FragmentComponentManager getComponentManager() {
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
    // This snapshot is taken before initializeComponentContext runs, so it is null only on the
    // first attach.
    ContextWrapper contextWrapper = componentContext;
    // Fails when a context was already set and FragmentComponentManager.findActivity of it is not this activity. That is, the
    // fragment may not be reattached to a different activity.
    Preconditions.checkState(
        contextWrapper == null
          || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // On a repeat attach to the same activity the context and the injection are already in place,
    // so these two calls change nothing.
    initializeComponentContext();
    inject();
  }
}
