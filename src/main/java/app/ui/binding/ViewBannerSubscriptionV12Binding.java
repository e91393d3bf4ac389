/*
 * Binds the view_banner_subscription_v12 layout, a CardView holding an asset view, a divider and
 * seven text views split into left and right groups, to typed public fields. inflate always passes
 * its result to bind. bind requires all nine children in a fixed order and returns an instance
 * only when every lookup succeeds. Otherwise it throws with the first missing child's resource
 * name. getRoot returns the card itself, which has no public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only after bind has found every child, so none of the public fields is ever
 * null.
 */
public final class ViewBannerSubscriptionV12Binding implements ViewBinding {
  /**
   * Typed as CardView, so bind's final cast rejects any other root class with a
   * ClassCastException.
   */
  private final CardView rootView;

  public final AssetView assetView;

  public final TextView leftBoldTextView;

  public final TextView leftRegularTextView;

  public final TextView leftValueTextView;

  public final TextView rightRegularDownTextView;

  public final TextView rightRegularUpTextView;

  public final TextView rightValueDownTextView;

  public final TextView rightValueUpTextView;

  /**
   * Held as plain View, so bind never casts it and any view class with the vertical_divider id is
   * accepted.
   */
  public final View verticalDivider;

  private ViewBannerSubscriptionV12Binding(CardView rootView, AssetView assetView,
      TextView leftBoldTextView, TextView leftRegularTextView,
      TextView leftValueTextView, TextView rightRegularDownTextView,
      TextView rightRegularUpTextView, TextView rightValueDownTextView,
      TextView rightValueUpTextView, View verticalDivider) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.leftBoldTextView = leftBoldTextView;
    this.leftRegularTextView = leftRegularTextView;
    this.leftValueTextView = leftValueTextView;
    this.rightRegularDownTextView = rightRegularDownTextView;
    this.rightRegularUpTextView = rightRegularUpTextView;
    this.rightValueDownTextView = rightValueDownTextView;
    this.rightValueUpTextView = rightValueUpTextView;
    this.verticalDivider = verticalDivider;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ViewBannerSubscriptionV12Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it without a
   * check.
   */
  public static ViewBannerSubscriptionV12Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the card root that bind expects; attaching,
    // when asked for, is done by the addView that follows.
    View root = inflater.inflate(R.layout.view_banner_subscription_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A found child of the wrong class fails with a ClassCastException at its cast rather than with
   * the missing-view exception, so the two errors point to different layout problems.
   */
  public static ViewBannerSubscriptionV12Binding bind(View rootView) {
    // A missing child view leaves the block so its resource name can be reported.
    int id;
    // Lookups run asset view, the three left texts, the four right texts, then the divider. For
    // example, if right_value_up_text_view is missing, seven lookups succeed, the eighth breaks
    // out, and its name is reported even if vertical_divider is missing too.
    missingId: {
      id = R.id.asset_view;
      AssetView assetView = (AssetView) ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = R.id.left_bold_text_view;
      TextView leftBoldTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftBoldTextView == null) {
        break missingId;
      }

      id = R.id.left_regular_text_view;
      TextView leftRegularTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftRegularTextView == null) {
        break missingId;
      }

      id = R.id.left_value_text_view;
      TextView leftValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftValueTextView == null) {
        break missingId;
      }

      id = R.id.right_regular_down_text_view;
      TextView rightRegularDownTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightRegularDownTextView == null) {
        break missingId;
      }

      id = R.id.right_regular_up_text_view;
      TextView rightRegularUpTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightRegularUpTextView == null) {
        break missingId;
      }

      id = R.id.right_value_down_text_view;
      TextView rightValueDownTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightValueDownTextView == null) {
        break missingId;
      }

      id = R.id.right_value_up_text_view;
      TextView rightValueUpTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightValueUpTextView == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      // Last lookup; if it passes, every child exists and only the root cast below can still fail.
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root is cast here after all nine children are found, so a wrong root type is caught
      // only at this point.
      return new ViewBannerSubscriptionV12Binding((CardView) rootView, assetView, leftBoldTextView,
          leftRegularTextView, leftValueTextView, rightRegularDownTextView, rightRegularUpTextView,
          rightValueDownTextView, rightValueUpTextView, verticalDivider);
    }
    // Reached only by a break. id still holds the failing lookup's id, and getResourceName turns
    // it into a readable name, throwing Resources.NotFoundException if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
