/*
 * Wraps the user ratings screen in typed references to a toolbar, a header with a title and
 * description, a scroll view, the ratings list, an empty-state view and a shimmer view. inflate
 * builds the layout and forwards it to bind, or a caller passes an inflated view to bind directly.
 * bind resolves all eight children in a fixed order and only then casts the root to RelativeLayout
 * and calls the constructor. Otherwise it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

public final class UserRatingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as EmptyStateView, so the view under this id must be that type, or assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final EmptyStateView noResultContainer;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final TextView userRatingDescription;

  @NonNull
  public final LinearLayout userRatingHeader;

  @NonNull
  public final TextView userRatingTitle;

  @NonNull
  public final CustomSimpleToolbar userRatingToolbar;

  @NonNull
  public final NestedScrollView userRatingsScrollView;

  private UserRatingListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull EmptyStateView noResultContainer, @NonNull ShimmerView shimmerView,
      @NonNull TextView userRatingDescription, @NonNull LinearLayout userRatingHeader,
      @NonNull TextView userRatingTitle, @NonNull CustomSimpleToolbar userRatingToolbar,
      @NonNull NestedScrollView userRatingsScrollView) {
    this.rootView = rootView;
    this.list = list;
    this.noResultContainer = noResultContainer;
    this.shimmerView = shimmerView;
    this.userRatingDescription = userRatingDescription;
    this.userRatingHeader = userRatingHeader;
    this.userRatingTitle = userRatingTitle;
    this.userRatingToolbar = userRatingToolbar;
    this.userRatingsScrollView = userRatingsScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRatingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRatingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_user_rating_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRatingListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Eight lookups run in order from list to userRatingsScrollView. A break at any of them leaves
    // id at that lookup. For example, if the title and the toolbar are both absent, only the title
    // is named.
    missingId: {
      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.noResultContainer;
      // The generic lookup result is cast on assignment, so a view with this id of another type
      // fails with ClassCastException instead of reaching the null check.
      EmptyStateView noResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultContainer == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.userRatingDescription;
      TextView userRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (userRatingDescription == null) {
        break missingId;
      }

      id = ViewIds.userRatingHeader;
      LinearLayout userRatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (userRatingHeader == null) {
        break missingId;
      }

      id = ViewIds.userRatingTitle;
      TextView userRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (userRatingTitle == null) {
        break missingId;
      }

      id = ViewIds.userRatingToolbar;
      CustomSimpleToolbar userRatingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userRatingToolbar == null) {
        break missingId;
      }

      id = ViewIds.userRatingsScrollView;
      NestedScrollView userRatingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (userRatingsScrollView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout shows up only after every
      // child has been found.
      return new UserRatingListBinding((RelativeLayout) rootView, list, noResultContainer,
          shimmerView, userRatingDescription, userRatingHeader, userRatingTitle, userRatingToolbar,
          userRatingsScrollView);
    }
    // Reached only by a break, so id is always the id of the child that was not found, never a
    // leftover from a successful lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
