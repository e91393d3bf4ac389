/*
 * Binds the rubies shop header: an animated icon, a static icon, a title and a subtitle under a
 * ConstraintLayout root. inflate inflates the layout and passes it to bind. bind looks the four
 * children up in a fixed order and throws a NullPointerException naming the first one absent, so a
 * returned binding always has every field set. Both the animated and the static icon must be
 * present for bind to succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class ShopHeaderRubiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts to AnimatedAssetView, so the layout must declare that class under this id.
   */
  @NonNull
  public final AnimatedAssetView shopHeaderRubiesAnimatedIcon;

  @NonNull
  public final ImageView shopHeaderRubiesIcon;

  @NonNull
  public final TextView shopHeaderRubiesSubtitle;

  @NonNull
  public final TextView shopHeaderRubiesTitle;

  private ShopHeaderRubiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView shopHeaderRubiesAnimatedIcon,
      @NonNull ImageView shopHeaderRubiesIcon, @NonNull TextView shopHeaderRubiesSubtitle,
      @NonNull TextView shopHeaderRubiesTitle) {
    this.rootView = rootView;
    this.shopHeaderRubiesAnimatedIcon = shopHeaderRubiesAnimatedIcon;
    this.shopHeaderRubiesIcon = shopHeaderRubiesIcon;
    this.shopHeaderRubiesSubtitle = shopHeaderRubiesSubtitle;
    this.shopHeaderRubiesTitle = shopHeaderRubiesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopHeaderRubiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopHeaderRubiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent provides layout parameters only. Attaching is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.shop_header_rubies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopHeaderRubiesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup exits this block with id naming it. The code after the block is
    // reached only in that case.
    missingId: {
      id = ViewIds.shop_header_rubies_animated_icon;
      AnimatedAssetView shopHeaderRubiesAnimatedIcon = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderRubiesAnimatedIcon == null) {
        break missingId;
      }

      id = ViewIds.shop_header_rubies_icon;
      ImageView shopHeaderRubiesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderRubiesIcon == null) {
        break missingId;
      }

      id = ViewIds.shop_header_rubies_subtitle;
      TextView shopHeaderRubiesSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderRubiesSubtitle == null) {
        break missingId;
      }

      id = ViewIds.shop_header_rubies_title;
      TextView shopHeaderRubiesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderRubiesTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ShopHeaderRubiesBinding((ConstraintLayout) rootView,
          shopHeaderRubiesAnimatedIcon, shopHeaderRubiesIcon, shopHeaderRubiesSubtitle,
          shopHeaderRubiesTitle);
    }
    // Example: if the animated icon is found but shop_header_rubies_icon is not, id holds that
    // resource and the message names it. The subtitle and title are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
