/*
 * Gives typed access to a layout whose views are inflated straight into a parent supplied by the
 * caller, so that parent becomes the binding's root. inflate attaches the layout to parent and
 * then runs bind on parent. bind finds the two dots containers and the ViewPager2 by id below
 * parent, and throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewCarouselComponentBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whatever parent was passed to inflate, or whatever view
   * was passed to bind, rather than a fixed root class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout dotsContainerLayout;

  @NonNull
  public final HorizontalScrollView scrollableDotsContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewCarouselComponentBinding(@NonNull View rootView,
      @NonNull LinearLayout dotsContainerLayout,
      @NonNull HorizontalScrollView scrollableDotsContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsContainerLayout = dotsContainerLayout;
    this.scrollableDotsContainer = scrollableDotsContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists: parent is required because bind is run on parent, and no
   * detached root is ever produced.
   */
  @NonNull
  public static ViewCarouselComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the content to parent, and its return
    // value is not used. bind then searches all of parent, so any matching ids parent already held
    // are also candidates.
    inflater.inflate(LayoutIds.view_carousel_component, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCarouselComponentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Labeled-block lookups: the first null result breaks out with id still set, so the message
      // below names that child.
      id = ViewIds.dotsContainerLayout;
      LinearLayout dotsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainerLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollableDotsContainer;
      HorizontalScrollView scrollableDotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableDotsContainer == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is the parent from inflate, or whatever view bind was given, so getRoot returns
      // that container.
      return new ViewCarouselComponentBinding(rootView, dotsContainerLayout, scrollableDotsContainer,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
