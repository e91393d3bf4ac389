/*
 * Binds the subscription banner layout, rooted in a CardView, to typed fields. These cover its
 * asset view, title and subtitle texts, a call-to-action container with its image and text, and
 * two Guidelines. inflate creates the layout detached, attaches it only on request, and passes the
 * root to bind. bind looks up eight child ids in a fixed order and returns an instance only when
 * all of them are present; otherwise it throws a NullPointerException naming the first missing id.
 * The root is reachable only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class ViewBannerSubscriptionV20Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AssetView assetView;

  @NonNull
  public final ConstraintLayout ctaContainer;

  @NonNull
  public final ImageView ctaTitleImageView;

  @NonNull
  public final TextView ctaTitleTextView;

  /**
   * Guidelines are looked up like any other child, so removing either one from the layout makes
   * bind throw, even though a Guideline only serves as a constraint anchor.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewBannerSubscriptionV20Binding(@NonNull CardView rootView, @NonNull AssetView assetView,
      @NonNull ConstraintLayout ctaContainer, @NonNull ImageView ctaTitleImageView,
      @NonNull TextView ctaTitleTextView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.ctaContainer = ctaContainer;
    this.ctaTitleImageView = ctaTitleImageView;
    this.ctaTitleTextView = ctaTitleTextView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerSubscriptionV20Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and the banner stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerSubscriptionV20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the CardView root itself; attaching is handled separately below, so
    // bind gets the card even when the banner is added to parent.
    View root = inflater.inflate(LayoutIds.view_banner_subscription_v20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerSubscriptionV20Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // A break leaves id at the lookup that failed, and later lookups are skipped. For example, if
    // cta_title_text_view is missing, the guidelines and texts after it are never searched for,
    // and the error names cta_title_text_view.
    missingId: {
      id = ViewIds.asset_view;
      AssetView assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = ViewIds.ctaContainer;
      ConstraintLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = ViewIds.cta_title_image_view;
      ImageView ctaTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTitleImageView == null) {
        break missingId;
      }

      id = ViewIds.cta_title_text_view;
      TextView ctaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = ViewIds.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root to be a CardView,
      // or ClassCastException is thrown.
      return new ViewBannerSubscriptionV20Binding((CardView) rootView, assetView, ctaContainer,
          ctaTitleImageView, ctaTitleTextView, guidelineBottom, guidelineTop, subtitleTextView,
          titleTextView);
    }
    // The resource name, rather than the raw integer, goes into the message so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
