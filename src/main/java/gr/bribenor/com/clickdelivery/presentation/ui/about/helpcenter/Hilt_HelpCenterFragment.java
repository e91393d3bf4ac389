/*
 * Hooks a help center fragment into Hilt's fragment component, with the MVP base types passed
 * through as generic parameters. Both onAttach overloads build a component-aware context wrapper
 * and call inject(), which runs once and hands the fragment to HelpCenterFragmentComponent.
 * getContext() and onGetLayoutInflater() expose that wrapper instead of the host's plain context.
 * fragmentComponentManager() lazily creates the manager that backs generatedComponent().
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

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

import app.lifecycle.Detachable;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;

public abstract class Hilt_HelpCenterFragment<VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> extends BaseMvpFragment<VB, V, I, T> implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // Built at most once: later calls keep the first wrapper and the first reading of the
    // get-context flag.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  protected FragmentComponentManager createComponentManager(
      ) {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes default ViewModel creation through Hilt's fragment factory, wrapping the superclass
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // While detached, return null unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached when attached or when the fix is disabled; the first call may build the wrapper here
    // rather than in onAttach.
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Flag set first so the two onAttach overloads, which can both fire for the same attach,
      // inject only once.
      injected = true;
      ((HelpCenterFragmentComponent) generatedComponent()).injectHelpCenterFragment((HelpCenterFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails if the fragment was already attached to a different activity, because the wrapper from
    // the first attach is kept and would still point at the old one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a context from FragmentComponentManager.createContextWrapper, so views inflated by this fragment get that
    // context instead of the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager fragmentComponentManager(
      ) {
    // Lazily creates the manager once; the volatile field allows the unlocked fast path and the
    // locked recheck prevents duplicate creation across threads.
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
