/*
 * Dagger Hilt base for ProductListStoryFragment. It keeps one wrapped context, creates its
 * FragmentComponentManager lazily and injects the fragment's members from the manager's component.
 * Each onAttach overload initializes the context and then calls inject, and the injected flag
 * ensures members are written only once. getContext and the cloned layout inflater both expose the
 * wrapped context, and the Activity-based onAttach rejects a second attach to another activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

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

public abstract class Hilt_ProductListStoryFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter>
    extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
  /**
   * Set on the first attach and never replaced, since initializeComponentContext writes it only
   * while it is null.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the lock-free check in getComponentManager cannot observe a partly
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Captured together with componentContext. While it is false, getContext returns null when there
   * is no host context.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Called at most once per instance, from getComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * When disableGetContextFix is true, the cached wrapper is still returned after
   * super.getContext() becomes null again. Otherwise null is returned at that point.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory as the delegate to the Hilt fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the members only once per instance
  protected void inject() {
    if (!injected) {
      // Marked injected before the injection runs, so an exception there is not retried on a later
      // attach.
      injected = true;
      ((ProductListStoryFragmentComponent) generatedComponent()).injectProductListStoryFragment((ProductListStoryFragment) UnsafeCasts.unsafeCast(this)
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
    // The clone makes views inflated here use the context from FragmentComponentManager.createContextWrapper instead of the host
    // inflater's own.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Both fields are written only while componentContext is null, so the first wrapper is kept for
   * the life of the instance.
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
    // Read before initializeComponentContext, so it is null only on the first attach.
    ContextWrapper contextWrapper = componentContext;
    // Allowed only when no context is set yet, or FragmentComponentManager.findActivity of the existing one is this same activity.
    Preconditions.checkState(
        contextWrapper == null
          || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // After a repeat attach to the same activity these calls change nothing, because the context
    // and the injection are already set.
    initializeComponentContext();
    inject();
  }
}
