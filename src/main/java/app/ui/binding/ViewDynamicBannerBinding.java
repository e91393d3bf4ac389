/*
 * Binds a dynamic banner, a ConstraintLayout root holding an indicator image, two AssetViews and
 * three text views. inflate builds the tree unattached, adds it to parent only on request, and
 * passes it to bind. bind looks up the six ids beneath the root in field order. It returns a
 * binding only when all six are found, and otherwise throws a NullPointerException naming the
 * first missing id.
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

import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class ViewDynamicBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dynamicBannerActionableIndicator;

  /**
   * The two AssetView fields come from distinct ids, dynamic_banner_asset and
   * dynamic_banner_background_asset. bind checks only that each id exists and has this type, so
   * the ids alone decide which view lands in which field.
   */
  @NonNull
  public final AssetView dynamicBannerAsset;

  @NonNull
  public final AssetView dynamicBannerBackgroundAsset;

  @NonNull
  public final TextView dynamicBannerInfo;

  @NonNull
  public final TextView dynamicBannerSubtitle;

  @NonNull
  public final TextView dynamicBannerTitle;

  private ViewDynamicBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dynamicBannerActionableIndicator,
      @NonNull AssetView dynamicBannerAsset, @NonNull AssetView dynamicBannerBackgroundAsset,
      @NonNull TextView dynamicBannerInfo, @NonNull TextView dynamicBannerSubtitle,
      @NonNull TextView dynamicBannerTitle) {
    this.rootView = rootView;
    this.dynamicBannerActionableIndicator = dynamicBannerActionableIndicator;
    this.dynamicBannerAsset = dynamicBannerAsset;
    this.dynamicBannerBackgroundAsset = dynamicBannerBackgroundAsset;
    this.dynamicBannerInfo = dynamicBannerInfo;
    this.dynamicBannerSubtitle = dynamicBannerSubtitle;
    this.dynamicBannerTitle = dynamicBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives the view parent's layout params without adding it. The explicit
    // addView follows and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.R.layout.view_dynamic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicBannerBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out with its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves the absent view's id for the
    // throw below. For example, if both title and info are missing, dynamic_banner_info is
    // reported, since it is checked earlier.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.dynamic_banner_actionable_indicator;
      ImageView dynamicBannerActionableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerActionableIndicator == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.dynamic_banner_asset;
      AssetView dynamicBannerAsset = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerAsset == null) {
        break missingId;
      }

      // A view found under this id that is not an AssetView would fail with ClassCastException,
      // not with the missing-id message.
      id = gr.bribenor.com.clickdelivery.ViewIds.dynamic_banner_background_asset;
      AssetView dynamicBannerBackgroundAsset = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerBackgroundAsset == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.dynamic_banner_info;
      TextView dynamicBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerInfo == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.dynamic_banner_subtitle;
      TextView dynamicBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerSubtitle == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.dynamic_banner_title;
      TextView dynamicBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of another type throws ClassCastException
      // here after all six lookups succeeded.
      return new ViewDynamicBannerBinding((ConstraintLayout) rootView,
          dynamicBannerActionableIndicator, dynamicBannerAsset, dynamicBannerBackgroundAsset,
          dynamicBannerInfo, dynamicBannerSubtitle, dynamicBannerTitle);
    }
    // getResourceName converts the failed int id into a readable resource name. It throws
    // Resources.NotFoundException itself if these resources do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
