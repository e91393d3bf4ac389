/*
 * Wraps an inflated account-item layout with typed references to its ConstraintLayout root and
 * five child views, so callers need no findViewById calls. Instances come only from bind, which
 * both inflate overloads reach after inflating the layout. bind checks the children in a fixed
 * order and throws on the first one absent. Every reference is final and set once, so a binding
 * stays tied to the view tree it was built from.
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

public final class AccountItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView itemAnimatedIcon;

  @NonNull
  public final ImageView itemArrowImage;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemMainText;

  @NonNull
  public final TextView pointsTextView;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found.
   */
  private AccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView itemAnimatedIcon, @NonNull ImageView itemArrowImage,
      @NonNull ImageView itemIcon, @NonNull TextView itemMainText,
      @NonNull TextView pointsTextView) {
    this.rootView = rootView;
    this.itemAnimatedIcon = itemAnimatedIcon;
    this.itemArrowImage = itemArrowImage;
    this.itemIcon = itemIcon;
    this.itemMainText = itemMainText;
    this.pointsTextView = pointsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflation itself never attaches; parent only supplies layout params
    // for the root, and attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.view_account_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be named in the error.
    int id;
    // Each lookup sets id first, so after a break id names the first missing view, and the views
    // after it are never checked.
    missingId: {
      id = ViewIds.itemAnimatedIcon;
      AnimatedAssetView itemAnimatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAnimatedIcon == null) {
        break missingId;
      }

      id = ViewIds.item_arrow_image;
      ImageView itemArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (itemArrowImage == null) {
        break missingId;
      }

      id = ViewIds.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = ViewIds.itemMainText;
      TextView itemMainText = ViewBindings.findChildViewById(rootView, id);
      if (itemMainText == null) {
        break missingId;
      }

      id = ViewIds.pointsTextView;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new AccountItemBinding((ConstraintLayout) rootView, itemAnimatedIcon, itemArrowImage,
          itemIcon, itemMainText, pointsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
