/*
 * Gives typed access to the views of the dynamic header asset layout: a cover asset, a subtitle
 * with its image, text and clickable area, and two bottom border views. Both inflate overloads
 * inflate the layout detached and pass its root to bind, the single place where instances are
 * built. bind resolves six children in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: the private constructor is only reached from bind, and every field is
 * final.
 */
public final class DynamicHeaderAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBorderAnchorView;

  @NonNull
  public final View bottomBorderView;

  @NonNull
  public final AssetView coverAssetView;

  @NonNull
  public final View subtitleClickableArea;

  @NonNull
  public final ImageView subtitleImageView;

  @NonNull
  public final TextView subtitleTextView;

  private DynamicHeaderAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBorderAnchorView, @NonNull View bottomBorderView,
      @NonNull AssetView coverAssetView, @NonNull View subtitleClickableArea,
      @NonNull ImageView subtitleImageView, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.bottomBorderAnchorView = bottomBorderAnchorView;
    this.bottomBorderView = bottomBorderView;
    this.coverAssetView = coverAssetView;
    this.subtitleClickableArea = subtitleClickableArea;
    this.subtitleImageView = subtitleImageView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicHeaderAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicHeaderAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root, not the parent;
    // attaching is done separately below.
    View root = inflater.inflate(LayoutIds.view_dynamic_header_asset, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicHeaderAssetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.bottom_border_anchor_view;
      // Each lookup searches below rootView and yields null when the layout lacks the id; the
      // first null skips the remaining lookups.
      View bottomBorderAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorderAnchorView == null) {
        break missingId;
      }

      id = ViewIds.bottom_border_view;
      View bottomBorderView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorderView == null) {
        break missingId;
      }

      id = ViewIds.cover_asset_view;
      AssetView coverAssetView = ViewBindings.findChildViewById(rootView, id);
      if (coverAssetView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_clickable_area;
      View subtitleClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (subtitleClickableArea == null) {
        break missingId;
      }

      id = ViewIds.subtitle_image_view;
      ImageView subtitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleImageView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all six lookups succeed; any other root
      // type fails with ClassCastException.
      return new DynamicHeaderAssetBinding((ConstraintLayout) rootView, bottomBorderAnchorView,
          bottomBorderView, coverAssetView, subtitleClickableArea, subtitleImageView,
          subtitleTextView);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
