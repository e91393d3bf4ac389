/*
 * Binds the skeleton list item, a FrameLayout root whose children are four included placeholder
 * layouts. Each child is found by id and then handed to that layout's own binding class. The
 * nested bindings are exposed instead of raw views. The root doubles as container. A missing child
 * view, or a missing view inside any included layout, stops binding with a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * The type here is a binding of an included layout, not a View. Its own bind has already checked
   * the views inside that layout.
   */
  @NonNull
  public final ShimmerNotificationBinding notificationView;

  @NonNull
  public final ShopPlaceholderItemBinding shopsView;

  @NonNull
  public final SkeletonRestaurantItemBinding shopsViewLegacy;

  @NonNull
  public final SkeletonSwimlaneBinding swimlaneView;

  /**
   * Private, so each nested binding passed in has already been built by bind.
   */
  private ListItemSkeletonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ShimmerNotificationBinding notificationView,
      @NonNull ShopPlaceholderItemBinding shopsView,
      @NonNull SkeletonRestaurantItemBinding shopsViewLegacy,
      @NonNull SkeletonSwimlaneBinding swimlaneView) {
    this.rootView = rootView;
    this.container = container;
    this.notificationView = notificationView;
    this.shopsView = shopsView;
    this.shopsViewLegacy = shopsViewLegacy;
    this.swimlaneView = swimlaneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout params. addView runs below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.list_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the container, so it needs no lookup and can never be the reported
      // missing view.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.notification_view;
      // Only the included root is found here, as a plain View. Its type is checked inside the
      // nested bind, not by a cast in this method.
      View notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for a view missing inside the
      // notification layout. That happens before shops_view and the later ids here are checked.
      ShimmerNotificationBinding binding_notificationView = ShimmerNotificationBinding.bind(notificationView);

      id = ViewIds.shops_view;
      View shopsView = ViewBindings.findChildViewById(rootView, id);
      if (shopsView == null) {
        break missingId;
      }
      // Bound right after its lookup, so a missing view inside this layout is reported before
      // shops_view_legacy is searched.
      ShopPlaceholderItemBinding binding_shopsView = ShopPlaceholderItemBinding.bind(shopsView);

      id = ViewIds.shops_view_legacy;
      View shopsViewLegacy = ViewBindings.findChildViewById(rootView, id);
      if (shopsViewLegacy == null) {
        break missingId;
      }
      SkeletonRestaurantItemBinding binding_shopsViewLegacy = SkeletonRestaurantItemBinding.bind(shopsViewLegacy);

      id = ViewIds.swimlane_view;
      View swimlaneView = ViewBindings.findChildViewById(rootView, id);
      if (swimlaneView == null) {
        break missingId;
      }
      SkeletonSwimlaneBinding binding_swimlaneView = SkeletonSwimlaneBinding.bind(swimlaneView);

      // The root is cast to FrameLayout a second time. Both casts act on the same object, so
      // container and getRoot return the same view.
      return new ListItemSkeletonBinding((FrameLayout) rootView, container, binding_notificationView,
          binding_shopsView, binding_shopsViewLegacy, binding_swimlaneView);
    }
    // Reached only via break; id still holds the last id assigned, which is the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
