/*
 * Binds the fragment_rubies_info layout, whose root is a MotionLayout, to thirteen required child
 * views: toolbar parts, title container and anchor, banner asset, list, skeleton, empty-state
 * title and a state view. inflate builds the tree and passes it to bind. bind looks up the ids one
 * by one in a fixed order and constructs the holder only after all thirteen are found. The first
 * missing id ends the search and is reported by name in a NullPointerException. The holder itself
 * only stores the references it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.StateView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRubiesInfoBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * elevationView, fragmentRubiesInfoToolbar, rubiesInfoTitleAnchorView and statusBarPlaceholder
   * are typed as plain View. Any widget class with the matching id satisfies their lookups, and
   * callers get only the View API for them.
   */
  @NonNull
  public final View elevationView;

  @NonNull
  public final TextView emptyStateTitleTextView;

  @NonNull
  public final View fragmentRubiesInfoToolbar;

  @NonNull
  public final AnimatedAssetView rubiesInfoBannerAnimatedAsset;

  @NonNull
  public final RecyclerView rubiesInfoList;

  @NonNull
  public final ShimmerView rubiesInfoSkeletonView;

  @NonNull
  public final View rubiesInfoTitleAnchorView;

  @NonNull
  public final LinearLayout rubiesInfoTitleContainer;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final ImageView toolbarBackBtn;

  @NonNull
  public final ImageView toolbarInfoBtn;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final StateView viewState;

  /**
   * Parameter order must match the argument order at the call in bind. Several parameters share a
   * type (four View, two TextView, two ImageView), so swapping two of them would still compile but
   * wire the wrong widget to a field.
   */
  private FragmentRubiesInfoBinding(@NonNull MotionLayout rootView, @NonNull View elevationView,
      @NonNull TextView emptyStateTitleTextView, @NonNull View fragmentRubiesInfoToolbar,
      @NonNull AnimatedAssetView rubiesInfoBannerAnimatedAsset,
      @NonNull RecyclerView rubiesInfoList, @NonNull ShimmerView rubiesInfoSkeletonView,
      @NonNull View rubiesInfoTitleAnchorView, @NonNull LinearLayout rubiesInfoTitleContainer,
      @NonNull View statusBarPlaceholder, @NonNull ImageView toolbarBackBtn,
      @NonNull ImageView toolbarInfoBtn, @NonNull TextView toolbarTitle,
      @NonNull StateView viewState) {
    this.rootView = rootView;
    this.elevationView = elevationView;
    this.emptyStateTitleTextView = emptyStateTitleTextView;
    this.fragmentRubiesInfoToolbar = fragmentRubiesInfoToolbar;
    this.rubiesInfoBannerAnimatedAsset = rubiesInfoBannerAnimatedAsset;
    this.rubiesInfoList = rubiesInfoList;
    this.rubiesInfoSkeletonView = rubiesInfoSkeletonView;
    this.rubiesInfoTitleAnchorView = rubiesInfoTitleAnchorView;
    this.rubiesInfoTitleContainer = rubiesInfoTitleContainer;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarInfoBtn = toolbarInfoBtn;
    this.toolbarTitle = toolbarTitle;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRubiesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRubiesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the root is attached, if at all, by
    // the addView below.
    View root = inflater.inflate(LayoutIds.fragment_rubies_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers asking for attachment must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRubiesInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // findChildViewById searches only below rootView, not rootView itself, and returns null if
    // nothing matches. Each null breaks out of this block with id naming the missing view. If
    // rubiesInfoList is absent, for example, the first four checks pass, the error names
    // rubiesInfoList, and the remaining eight ids are not checked.
    missingId: {
      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.emptyStateTitleTextView;
      TextView emptyStateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.fragmentRubiesInfoToolbar;
      View fragmentRubiesInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRubiesInfoToolbar == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoBannerAnimatedAsset;
      AnimatedAssetView rubiesInfoBannerAnimatedAsset = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoBannerAnimatedAsset == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoList;
      RecyclerView rubiesInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoList == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoSkeletonView;
      ShimmerView rubiesInfoSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoSkeletonView == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoTitleAnchorView;
      View rubiesInfoTitleAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoTitleAnchorView == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoTitleContainer;
      LinearLayout rubiesInfoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackBtn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarInfoBtn;
      ImageView toolbarInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInfoBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The view_state id is snake_case, unlike the other ids here, and fills the field viewState.
      // Searching the layout for the field name will not find this view.
      id = ViewIds.view_state;
      StateView viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      // The root must be a MotionLayout; any other root class throws ClassCastException here,
      // after all child lookups have already passed.
      return new FragmentRubiesInfoBinding((MotionLayout) rootView, elevationView,
          emptyStateTitleTextView, fragmentRubiesInfoToolbar, rubiesInfoBannerAnimatedAsset,
          rubiesInfoList, rubiesInfoSkeletonView, rubiesInfoTitleAnchorView,
          rubiesInfoTitleContainer, statusBarPlaceholder, toolbarBackBtn, toolbarInfoBtn,
          toolbarTitle, viewState);
    }
    // getResourceName produces the "package:type/entry" name used in the message. It throws
    // Resources.NotFoundException instead if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
