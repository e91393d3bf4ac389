/*
 * Wraps a layout whose root is itself a BottomNavigationView, so bind does no child lookup. The
 * root, cast to that type, serves as both getRoot and the bottomNavigation field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class LayoutTabsNavigationBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  private LayoutTabsNavigationBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the BottomNavigationView root, not the parent, is bound.
    // When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(LayoutIds.layout_tabs_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabsNavigationBinding bind(@NonNull View rootView) {
    // With nothing looked up by id, this explicit check is the only failure path for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view being bound is the navigation view itself; a root of another type fails this cast
    // with ClassCastException.
    BottomNavigationView bottomNavigation = ((BottomNavigationView) rootView);

    return new LayoutTabsNavigationBinding((BottomNavigationView) rootView, bottomNavigation);
  }
}
