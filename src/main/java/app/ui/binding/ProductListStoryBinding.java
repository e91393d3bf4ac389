/*
 * Binds the story pager layout, rooted in a CoordinatorLayout, to typed fields for a background
 * view, a gesture-handling frame and the ViewPager2 that shows the stories. inflate creates the
 * layout without attaching it, adds it to the parent only on request, and then calls bind. bind
 * resolves three child ids in order and throws a NullPointerException naming the first id it
 * cannot find. The root is cast rather than looked up and is exposed both through getRoot and as
 * rootCoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.gestures.GesturesFrameLayout;

public final class ProductListStoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View backgroundContainerView;

  @NonNull
  public final GesturesFrameLayout gesturesFrameLayout;

  @NonNull
  public final CoordinatorLayout rootCoordinatorLayout;

  @NonNull
  public final ViewPager2 storiesViewPager;

  private ProductListStoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View backgroundContainerView, @NonNull GesturesFrameLayout gesturesFrameLayout,
      @NonNull CoordinatorLayout rootCoordinatorLayout,
      @NonNull ViewPager2 storiesViewPager) {
    this.rootView = rootView;
    this.backgroundContainerView = backgroundContainerView;
    this.gesturesFrameLayout = gesturesFrameLayout;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.storiesViewPager = storiesViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the CoordinatorLayout root; attaching is done
    // separately below, so bind gets the right view either way.
    View root = inflater.inflate(LayoutIds.fragment_product_list_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListStoryBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // A failed lookup breaks out with id still set to the missing view. For example, if
    // gestures_frame_layout is absent, the pager is never searched for and the error names
    // gestures_frame_layout.
    missingId: {
      id = ViewIds.background_container_view;
      View backgroundContainerView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainerView == null) {
        break missingId;
      }

      id = ViewIds.gestures_frame_layout;
      GesturesFrameLayout gesturesFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gesturesFrameLayout == null) {
        break missingId;
      }

      // Obtained by a cast, not a lookup, so this step cannot trigger the missing-view error; a
      // root of another type throws ClassCastException.
      CoordinatorLayout rootCoordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.stories_view_pager;
      ViewPager2 storiesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (storiesViewPager == null) {
        break missingId;
      }

      return new ProductListStoryBinding((CoordinatorLayout) rootView, backgroundContainerView,
          gesturesFrameLayout, rootCoordinatorLayout, storiesViewPager);
    }
    // getResourceName converts the id to readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
