/*
 * Wires Hilt into the explore-category fragment. On attach it wraps the fragment's context, lazily
 * builds one component manager and injects the fragment once through ExploreCategoryComponent.
 * getContext and the layout inflater both hand out the wrapped context, so code reached from the
 * fragment resolves dependencies from its component. The wrapper is made once per instance and
 * reused on every later attach. Subclasses supply the shop error and availability panel callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.Detachable;

import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.BaseShopFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.RestaurantPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.ShopView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExploreCategoryFragmentNew<VB extends ViewBinding, V extends ShopView, I extends Detachable, T extends RestaurantPresenter> extends BaseShopFragment<VB, V, I, T> implements GeneratedComponentManager {
  /**
   * Runs only while no wrapper exists, so the wrapper and the context-fix flag are each read once
   * and kept for the fragment's lifetime.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // Before attach the base context is null and that null is passed through; with the fix
    // disabled, an already built wrapper is returned even after the base context is gone.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The injected flag means both onAttach overloads can call this, but members are filled only on
   * the first call.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ExploreCategoryComponent) generatedComponent()).injectExploreCategoryFragmentNew((ExploreCategoryFragmentNew) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * volatile so the unlocked null check in lazyComponentManager sees a fully built manager even
   * when another thread created it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Allows a first attach or a re-attach to the same activity; attaching a kept instance to a
    // different activity fails here, because its wrapper and injected members still belong to the
    // old one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Returns the same manager on every call; the second null check inside the lock stops two
   * threads from each creating one.
   */
  public final FragmentComponentManager lazyComponentManager() {
    // Created lazily with double-checked locking.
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
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapped context so views inflated for this fragment can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Re-declared abstract so each concrete subclass must supply these shop callbacks.
   */
  @Override
  public abstract void onLoadShopError();

  @Override
  public abstract void updatePanelMapModel(RestaurantAvailabilityState state);
}
