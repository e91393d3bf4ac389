/*
 * Binds a shop top bar layout with a ConstraintLayout root: back and search buttons, a shop logo,
 * a title text and an arrow image, with the root also exposed as topBar. inflate builds the tree
 * and passes it to bind. bind checks five children in field order, then builds the binding or
 * throws naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButtonTopBarView;

  @NonNull
  public final ImageView searchButtonTopBarView;

  @NonNull
  public final ImageView shopLogoImageViewToolbar;

  @NonNull
  public final TextView tobBarTitleView;

  @NonNull
  public final ImageView toolbarArrowImageView;

  /**
   * The same object as the root, so changes made through either reference affect the whole bar.
   */
  @NonNull
  public final ConstraintLayout topBar;

  private TopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButtonTopBarView, @NonNull ImageView searchButtonTopBarView,
      @NonNull ImageView shopLogoImageViewToolbar, @NonNull TextView tobBarTitleView,
      @NonNull ImageView toolbarArrowImageView, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.backButtonTopBarView = backButtonTopBarView;
    this.searchButtonTopBarView = searchButtonTopBarView;
    this.shopLogoImageViewToolbar = shopLogoImageViewToolbar;
    this.tobBarTitleView = tobBarTitleView;
    this.toolbarArrowImageView = toolbarArrowImageView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only gives the root fitting layout params. The attach step below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_shop_without_tabs_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Each assignment relies on the view's class. A child with the right ID but another type
      // throws ClassCastException instead of the missing-view error.
      id = ViewIds.backButtonTopBarView;
      ImageView backButtonTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonTopBarView == null) {
        break missingId;
      }

      id = ViewIds.searchButtonTopBarView;
      ImageView searchButtonTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonTopBarView == null) {
        break missingId;
      }

      id = ViewIds.shop_logo_image_view_toolbar;
      ImageView shopLogoImageViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shopLogoImageViewToolbar == null) {
        break missingId;
      }

      id = ViewIds.tobBarTitleView;
      TextView tobBarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tobBarTitleView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_arrow_image_view;
      ImageView toolbarArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarArrowImageView == null) {
        break missingId;
      }

      // This cast runs after all five lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the constructor call's own cast.
      ConstraintLayout topBar = (ConstraintLayout) rootView;

      return new TopBarBinding((ConstraintLayout) rootView, backButtonTopBarView,
          searchButtonTopBarView, shopLogoImageViewToolbar, tobBarTitleView, toolbarArrowImageView,
          topBar);
    }
    // Example: if the back, search and logo views are present but tobBarTitleView is absent, id
    // still holds ViewIds.tobBarTitleView and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
