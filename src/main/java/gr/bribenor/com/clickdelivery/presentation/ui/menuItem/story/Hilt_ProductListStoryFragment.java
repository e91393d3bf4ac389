package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

import Gc.g_2;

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

/**
 * Base for ProductListStoryFragment: lazy component manager, wrapped context and one-time member
 * injection. Type parameters go unchanged to BaseMvpFragment.
 */
public abstract class Hilt_ProductListStoryFragment<VB extends C3.a_2, V extends BaseView, I extends Detachable, T extends BasePresenter>
    extends BaseMvpFragment<VB, V, I, T> implements Ic.b_2 {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Flipped before injecting, so neither a repeated attach nor a failed injection runs the
   * injection again.
   */
  private boolean injected = false;

  public Ic.b_2 componentManager() {
    return getComponentManager();
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach there is no wrapped context unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Hands back the cached componentContext, not super.getContext(). The first value stays for
    // the fragment's lifetime.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Fc.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the members only once per instance
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProductListStoryFragmentComponent) generatedComponent()).injectProductListStoryFragment((ProductListStoryFragment) Ic.d_2.a(this)
      );
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Context setup precedes injection. Each is guarded to act once, so repeated attach callbacks
    // are harmless.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone makes views inflated here use the context from g_2.c instead of the host
    // inflater's own.
    return localInflater.cloneInContext(g_2.c(localInflater, this));
  }

  private void initializeComponentContext() {
    // Only the first call assigns, so disableGetContextFix keeps the value read at the first
    // attach.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = Cc.a_2.a(super.getContext());
    }
  }

  // Double-checked lazy creation of the component manager
  public final g_2 getComponentManager() {
    // The volatile read lets later calls skip the lock. The recheck inside the lock keeps
    // concurrent first calls from creating two managers.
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
    ContextWrapper contextWrapper = componentContext;
    // Allowed only when no context is set yet, or g_2.d of the existing one is this same activity.
    Ic.c_2.d(
        contextWrapper == null
          || g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
