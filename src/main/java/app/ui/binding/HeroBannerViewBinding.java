/*
 * Binds the five child views of one layout to typed fields. The inflate overloads produce the
 * layout's root and pass it to bind. Bind finds each child by id in a fixed order and constructs
 * the holder only if all five exist; otherwise it throws, naming the first missing id. Unlike the
 * other bindings, no field other than the private root refers to the root view.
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
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class HeroBannerViewBinding implements ViewBinding {
  /**
   * The root as handed to bind. No public field exposes it, so callers reach it through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetView heroBannerBackgroundAsset;

  @NonNull
  public final ImageView heroBannerCloseButton;

  @NonNull
  public final TextView heroBannerInfo;

  @NonNull
  public final TextView heroBannerSubtitle;

  @NonNull
  public final TextView heroBannerTitle;

  /**
   * Private; bind supplies only references it has already checked for null.
   */
  private HeroBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetView heroBannerBackgroundAsset, @NonNull ImageView heroBannerCloseButton,
      @NonNull TextView heroBannerInfo, @NonNull TextView heroBannerSubtitle,
      @NonNull TextView heroBannerTitle) {
    this.rootView = rootView;
    this.heroBannerBackgroundAsset = heroBannerBackgroundAsset;
    this.heroBannerCloseButton = heroBannerCloseButton;
    this.heroBannerInfo = heroBannerInfo;
    this.heroBannerSubtitle = heroBannerSubtitle;
    this.heroBannerTitle = heroBannerTitle;
  }

  /**
   * Returns the ConstraintLayout root received by bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass attachToParent as true must also pass a non-null parent, since the method
   * calls addView on it.
   */
  @NonNull
  public static HeroBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only informs layout params. Attaching is left to
    // the addView call below.
    View root = inflater.inflate(LayoutIds.view_hero_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups in a fixed order. The first null result ends the search, so one missing view is
   * reported even if several are absent.
   */
  @NonNull
  public static HeroBannerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.hero_banner_background_asset;
      AssetView heroBannerBackgroundAsset = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerBackgroundAsset == null) {
        break missingId;
      }

      id = ViewIds.hero_banner_close_button;
      ImageView heroBannerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerCloseButton == null) {
        break missingId;
      }

      id = ViewIds.hero_banner_info;
      TextView heroBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerInfo == null) {
        break missingId;
      }

      id = ViewIds.hero_banner_subtitle;
      TextView heroBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerSubtitle == null) {
        break missingId;
      }

      id = ViewIds.hero_banner_title;
      TextView heroBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, after all children are found. A non-ConstraintLayout
      // root that has all five children fails here with ClassCastException.
      return new HeroBannerViewBinding((ConstraintLayout) rootView, heroBannerBackgroundAsset,
          heroBannerCloseButton, heroBannerInfo, heroBannerSubtitle, heroBannerTitle);
    }
    // Reached via break with id set to the missing view's id, which getResourceName turns into the
    // text of the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
