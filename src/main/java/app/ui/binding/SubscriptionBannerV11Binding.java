/*
 * Binds a layout with a CardView root to an asset view, three text views and a LinearLayout. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the five children
 * by id in a fixed order and calls the private constructor only when every one is found. Otherwise
 * it throws a NullPointerException naming the first absent resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class SubscriptionBannerV11Binding implements ViewBinding {
  /**
   * Private and returned by getRoot as a CardView; it is not exposed under any other field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AssetView assetView;

  @NonNull
  public final TextView boldTextView;

  /**
   * Looked up by id like the text views, so it is a child of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout linSubtitle;

  @NonNull
  public final TextView regularTextView;

  @NonNull
  public final TextView valueTextView;

  private SubscriptionBannerV11Binding(@NonNull CardView rootView, @NonNull AssetView assetView,
      @NonNull TextView boldTextView, @NonNull LinearLayout linSubtitle,
      @NonNull TextView regularTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.boldTextView = boldTextView;
    this.linSubtitle = linSubtitle;
    this.regularTextView = regularTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBannerV11Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBannerV11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that suit parent without attaching.
    // addView does the attaching when requested and needs a non-null parent.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.view_banner_subscription_v11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBannerV11Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // Each lookup stores its id first. For example, if the asset view and bold text exist but
    // lin_subtitle does not, the break carries lin_subtitle's id out, and the last two texts are
    // never searched.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.asset_view;
      AssetView assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.bold_text_view;
      TextView boldTextView = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.lin_subtitle;
      LinearLayout linSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linSubtitle == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.regular_text_view;
      TextView regularTextView = ViewBindings.findChildViewById(rootView, id);
      if (regularTextView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast to CardView is the only check on the root's type and throws ClassCastException
      // for any other root.
      return new SubscriptionBannerV11Binding((CardView) rootView, assetView, boldTextView,
          linSubtitle, regularTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this line, so the message always names a view that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
