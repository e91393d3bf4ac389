/*
 * Binds a toolbar layout whose ConstraintLayout root holds a back image, an info ImageButton, a
 * shop logo and name, and an AnimatedAssetView. inflate creates the tree, and bind resolves the
 * five children in order, building the instance only when all of them exist. A missing child ends
 * the lookups with a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class ShopProfileToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView addFavoriteLottie;

  @NonNull
  public final ImageView shopLogoImageView;

  @NonNull
  public final TextView shopNameTextView;

  @NonNull
  public final ImageView toolbarBackBtn;

  /**
   * This view is an ImageButton while toolbarBackBtn is a plain ImageView. If a view in the layout
   * changes class, its type here must change too, or the lookup throws ClassCastException.
   */
  @NonNull
  public final ImageButton toolbarInfoBtn;

  private ShopProfileToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView addFavoriteLottie, @NonNull ImageView shopLogoImageView,
      @NonNull TextView shopNameTextView, @NonNull ImageView toolbarBackBtn,
      @NonNull ImageButton toolbarInfoBtn) {
    this.rootView = rootView;
    this.addFavoriteLottie = addFavoriteLottie;
    this.shopLogoImageView = shopLogoImageView;
    this.shopNameTextView = shopNameTextView;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarInfoBtn = toolbarInfoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopProfileToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopProfileToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false so the parent's layout parameters still
    // apply. Attaching happens through addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.toolbar_view_shop_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopProfileToolbarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in field order. For example, if addFavoriteLottie and shopLogoImageView
      // are found but shop_name_text_view is not, id holds ViewIds.shop_name_text_view at the
      // break, and toolbarBackBtn and toolbarInfoBtn are never searched.
      id = ViewIds.addFavoriteLottie;
      AnimatedAssetView addFavoriteLottie = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteLottie == null) {
        break missingId;
      }

      id = ViewIds.shop_logo_image_view;
      ImageView shopLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopLogoImageView == null) {
        break missingId;
      }

      id = ViewIds.shop_name_text_view;
      TextView shopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackBtn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarInfoBtn;
      ImageButton toolbarInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInfoBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows the five lookups, so a missing child is reported ahead
      // of a wrong root type.
      return new ShopProfileToolbarBinding((ConstraintLayout) rootView, addFavoriteLottie,
          shopLogoImageView, shopNameTextView, toolbarBackBtn, toolbarInfoBtn);
    }
    // getResourceName turns the failing id into its resource name, so the exception text
    // identifies the view without the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
