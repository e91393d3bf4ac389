/*
 * Inflates or wraps a tabbed navigation screen made of a ViewPager2, a ViewStub for a tooltip and
 * an included bottom navigation layout. The included layout is wrapped in its own
 * LayoutTabsNavigationBinding. The inflate overloads end in bind, which resolves the children in a
 * fixed order. bind returns a binding only when all of them are found and otherwise throws with
 * the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class TabsNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included bottom bar layout rather than the raw view, so its children
   * are reached through this object.
   */
  @NonNull
  public final LayoutTabsNavigationBinding bottomNavigationContainer;

  /**
   * A ViewStub is removed from its parent when it is inflated, so after that this field still
   * points to the detached stub, not to the inflated tooltip.
   */
  @NonNull
  public final ViewStub tooltipViewStub;

  @NonNull
  public final ViewPager2 viewPager;

  private TabsNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTabsNavigationBinding bottomNavigationContainer,
      @NonNull ViewStub tooltipViewStub, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.tooltipViewStub = tooltipViewStub;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached and added only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_tabs_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.bottom_navigation_container;
      // The include is located as a plain View so its absence is reported like any other missing
      // id, before it is wrapped by the nested bind.
      View bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }
      // The nested bind runs before the stub and pager are looked up, so any exception it throws
      // comes ahead of those checks.
      LayoutTabsNavigationBinding binding_bottomNavigationContainer = LayoutTabsNavigationBinding.bind(bottomNavigationContainer);

      id = ViewIds.tooltipViewStub;
      ViewStub tooltipViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tooltipViewStub == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Stores the nested binding, not the included view. The cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new TabsNavigationBinding((ConstraintLayout) rootView, binding_bottomNavigationContainer,
          tooltipViewStub, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
