package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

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
 * Base for ProductDetailsFragment that lazily builds its component manager, wraps its context and
 * injects its members once. Type parameters pass straight to BaseMvpFragment.
 */
public abstract class Hilt_ProductDetailsFragment<VB extends C3.a_2, V extends BaseView, I extends Detachable, T extends BasePresenter>
    extends BaseMvpFragment<VB, V, I, T> implements Ic.b_2 {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Set to true before the injection call, so a repeated attach, or an injection that throws,
   * never injects a second time.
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
    // Returns the cached componentContext rather than super.getContext(). It is set once and never
    // replaced.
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
      ((ProductDetailsComponent) generatedComponent()).injectProductDetailsFragment((ProductDetailsFragment) Ic.d_2.a(this)
      );
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Context first, then injection. Both steps act only once, so a second attach call changes
    // nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so that views inflated by this fragment use the context from g_2.c rather than the
    // host's inflater context.
    return localInflater.cloneInContext(g_2.c(localInflater, this));
  }

  private void initializeComponentContext() {
    // Runs at most once per instance, so the disableGetContextFix value read on the first attach
    // is kept for good.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = Cc.a_2.a(super.getContext());
    }
  }

  // Double-checked lazy creation of the component manager
  public final g_2 getComponentManager() {
    // The outer check skips locking once the volatile field is set. The inner check stops two
    // threads that both saw null from creating two managers.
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
    // Fails when a context was already set and g_2.d of it is not this activity. That is, the
    // fragment may not be reattached to a different activity.
    Ic.c_2.d(
        contextWrapper == null
          || g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
