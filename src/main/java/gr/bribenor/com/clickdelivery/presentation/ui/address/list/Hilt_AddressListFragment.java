/*
 * Hilt base class that connects dependency injection to the address list fragment's lifecycle.
 * Attaching builds a component-aware Context wrapper once, then injects the fragment once through
 * the lazily created component cast to AddressListFragmentComponent. getContext, the layout
 * inflater and the default ViewModel factory all go through Hilt wrappers tied to this fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;
import app.lifecycle.Detachable;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;

public abstract class Hilt_AddressListFragment<VB extends ViewBinding,V extends BaseView,I extends Detachable,T extends BasePresenter> extends BaseMvpFragment<VB,V,I,T> implements GeneratedComponentManager{
  /** Lazily created component manager, guarded by {@link #componentManagerLock}.*/
  private volatile FragmentComponentManager componentManager;
  /** The Context wrapper returned by {@link #getContext()}, built around the fragment's base Context once attached.*/
  private ContextWrapper componentContext;
  /** Whether the fragment has been injected or not.*/
  private boolean injected = false;
  private final Object componentManagerLock=new Object();
  /**
   * Read from the host context's Hilt flags when the wrapper is first made; true lets getContext
   * keep returning that wrapper after the fragment loses its base context.
   */
  private boolean disableGetContextFix;
  @Override @NonNull public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  /**
   * The volatile field plus a recheck under the lock gives one manager per fragment, even if
   * several threads ask at once.
   */
  @NonNull public final FragmentComponentManager componentManager(){
    if (componentManager == null) {
      synchronized(componentManagerLock){
        if (componentManager == null) {
          componentManager=createComponentManager();
        }
      }
    }
    return componentManager;
  }
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  @Override public Context getContext() {
    // A null base context normally means the fragment is not attached, so null is returned unless
    // the flag turned this check off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
  /**
   * Guarded by the null check, so the wrapper and the flag are each computed once per fragment
   * instance.
   */
  private void initializeComponentContext(){
    if (componentContext == null) {
      componentContext=FragmentComponentManager.createContextWrapper(super.getContext(),this);
      disableGetContextFix=FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  @CallSuper @Override public void onAttach(Activity activity){
    super.onAttach(activity);
    ContextWrapper wrappedActivity=componentContext;
    // A second attach is accepted only when it targets the activity already inside the stored
    // wrapper; any other activity fails the check.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
  @CallSuper @Override @NonNull public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState){
    final LayoutInflater original=super.onGetLayoutInflater(savedInstanceState);
    // Inflating through this clone gives views a context linked to the fragment's component rather
    // than the plain host context.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original,this));
  }
  protected void inject(){
    if (!injected) {
      // The flag is set before injecting, so both onAttach overloads can call this method and
      // injection still happens once.
      injected=true;
      ((AddressListFragmentComponent)generatedComponent()).injectAddressListFragment(UnsafeCasts.<AddressListFragment>unsafeCast(this));
    }
  }
  /**
   * Same steps as the Activity overload; the injected flag keeps repeated calls from injecting
   * again.
   */
  @CallSuper @Override public void onAttach(Context context){
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
  @CallSuper @Override @NonNull public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    // Wraps the superclass default factory with Hilt's fragment factory instead of discarding it.
    return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
  }
}
