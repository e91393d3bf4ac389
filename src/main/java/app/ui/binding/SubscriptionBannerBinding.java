/*
 * Binds a subscription banner: a CardView root holding an AssetView and four text views. inflate
 * builds the banner and passes the root to bind. bind fetches the five children by id in field
 * order. It returns a holder with all of them set, or throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionBannerBinding implements ViewBinding {
  /**
   * getRoot exposes this as a CardView, so callers can use card properties without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AssetView assetView;

  @NonNull
  public final TextView boldTextView;

  @NonNull
  public final TextView regularTextView;

  /**
   * The two value text views have the same type, so only their distinct ids keep them apart.
   */
  @NonNull
  public final TextView valueDownTextView;

  @NonNull
  public final TextView valueUpTextView;

  private SubscriptionBannerBinding(@NonNull CardView rootView, @NonNull AssetView assetView,
      @NonNull TextView boldTextView, @NonNull TextView regularTextView,
      @NonNull TextView valueDownTextView, @NonNull TextView valueUpTextView) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.boldTextView = boldTextView;
    this.regularTextView = regularTextView;
    this.valueDownTextView = valueDownTextView;
    this.valueUpTextView = valueUpTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the card's layout width and height attributes get no container to turn them
    // into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_banner_subscription_v10, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBannerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a break reports the missing view.
    int id;
    missingId: {
      // The cast assumes an AssetView under this id. Another view type throws ClassCastException
      // before any null check.
      id = ViewIds.asset_view;
      AssetView assetView = (AssetView) ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = ViewIds.bold_text_view;
      TextView boldTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boldTextView == null) {
        break missingId;
      }

      id = ViewIds.regular_text_view;
      TextView regularTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regularTextView == null) {
        break missingId;
      }

      // If only this view is missing, the three earlier lookups succeed and the break leaves id at
      // value_down_text_view for the message.
      id = ViewIds.value_down_text_view;
      TextView valueDownTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueDownTextView == null) {
        break missingId;
      }

      id = ViewIds.value_up_text_view;
      TextView valueUpTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueUpTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the banner's top element is not a CardView.
      return new SubscriptionBannerBinding((CardView) rootView, assetView, boldTextView,
          regularTextView, valueDownTextView, valueUpTextView);
    }
    // getResourceName converts the numeric id into the readable name placed in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
