/*
 * Binds a header layout whose ConstraintLayout root holds a barrier, a clickable area, three image
 * views, two text views and an AssetView. Both inflate overloads create the tree and defer to
 * bind. bind looks up all eight children in a fixed sequence and returns a binding only when every
 * lookup finds a view. Otherwise it throws an exception that names the first id without a match.
 * Each instance only stores references to views owned by the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

/**
 * A view binding class for the layout {@code LayoutIds#view_header_action}.
 */
public final class HeaderActionBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, but here it is looked up like any other child,
   * and bind fails if it is absent.
   */
  @NonNull
  public final Barrier headerBarrier;

  /**
   * Typed as plain View, so only the methods of View are available without a cast.
   */
  @NonNull
  public final View headerClickableArea;

  @NonNull
  public final ImageView headerImageViewAction;

  @NonNull
  public final ImageView headerImageViewArrow;

  @NonNull
  public final TextView headerTextViewAction;

  @NonNull
  public final TextView headerTextViewTitle;

  @NonNull
  public final ImageView headerTitleImageView;

  /**
   * The only child of a project view type; if the view found under left_asset_view is not an
   * AssetView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AssetView leftAssetView;

  /**
   * Private constructor, so every instance comes from bind with all eight children non-null.
   */
  private HeaderActionBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier headerBarrier,
                              @NonNull View headerClickableArea,
                              @NonNull ImageView headerImageViewAction,
                              @NonNull ImageView headerImageViewArrow,
                              @NonNull TextView headerTextViewAction,
                              @NonNull TextView headerTextViewTitle,
                              @NonNull ImageView headerTitleImageView,
                              @NonNull AssetView leftAssetView) {
    this.rootView = rootView;
    this.headerBarrier = headerBarrier;
    this.headerClickableArea = headerClickableArea;
    this.headerImageViewAction = headerImageViewAction;
    this.headerImageViewArrow = headerImageViewArrow;
    this.headerTextViewAction = headerTextViewAction;
    this.headerTextViewTitle = headerTextViewTitle;
    this.headerTitleImageView = headerTitleImageView;
    this.leftAssetView = leftAssetView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params and returns the
    // inflated root itself.
    View root = inflater.inflate(LayoutIds.view_header_action, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Eight lookups run in order, from barrier through clickable area, images, texts and title
    // image to asset view; a failure stops before any later id is tried.
    missingId: {
      id = ViewIds.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = ViewIds.header_clickable_area;
      View headerClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (headerClickableArea == null) {
        break missingId;
      }

      id = ViewIds.header_image_view_action;
      ImageView headerImageViewAction = ViewBindings.findChildViewById(rootView, id);
      if (headerImageViewAction == null) {
        break missingId;
      }

      id = ViewIds.header_image_view_arrow;
      ImageView headerImageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerImageViewArrow == null) {
        break missingId;
      }

      id = ViewIds.header_text_view_action;
      TextView headerTextViewAction = ViewBindings.findChildViewById(rootView, id);
      if (headerTextViewAction == null) {
        break missingId;
      }

      id = ViewIds.header_text_view_title;
      TextView headerTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.header_title_image_view;
      ImageView headerTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleImageView == null) {
        break missingId;
      }

      // Reached only after the seven earlier views have all been found.
      id = ViewIds.left_asset_view;
      AssetView leftAssetView = ViewBindings.findChildViewById(rootView, id);
      if (leftAssetView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HeaderActionBinding((ConstraintLayout) rootView, headerBarrier, headerClickableArea,
          headerImageViewAction, headerImageViewArrow, headerTextViewAction, headerTextViewTitle,
          headerTitleImageView, leftAssetView);
    }
    // For example, if header_text_view_action is absent, the title and later views are never
    // searched, and the message names header_text_view_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
