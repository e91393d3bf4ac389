/*
 * Binds the view_shop_rating_last_order layout, a ConstraintLayout root, to two guidelines and the
 * title and description texts. bind resolves the four children by id and reuses the root as
 * viewShopRatingLastOrderRoot, so that field and getRoot hold the same object. A missing child
 * ends bind with an exception that names its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class ShopRatingLastOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helpers, yet they are looked up and required like any other
   * child.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView shopRatingLastOrderDescription;

  @NonNull
  public final TextView shopRatingLastOrderTitle;

  @NonNull
  public final ConstraintLayout viewShopRatingLastOrderRoot;

  private ShopRatingLastOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView shopRatingLastOrderDescription, @NonNull TextView shopRatingLastOrderTitle,
      @NonNull ConstraintLayout viewShopRatingLastOrderRoot) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.shopRatingLastOrderDescription = shopRatingLastOrderDescription;
    this.shopRatingLastOrderTitle = shopRatingLastOrderTitle;
    this.viewShopRatingLastOrderRoot = viewShopRatingLastOrderRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRatingLastOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingLastOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return this layout's root for bind, while a given parent
    // still shapes layout params.
    View root = inflater.inflate(R.layout.view_shop_rating_last_order, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingLastOrderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Guidelines are checked before texts, so with both guideline_end and the title absent,
    // guideline_end is the one reported.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.shop_rating_last_order_description;
      TextView shopRatingLastOrderDescription = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingLastOrderDescription == null) {
        break missingId;
      }

      id = R.id.shop_rating_last_order_title;
      TextView shopRatingLastOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingLastOrderTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast, since findChildViewById searches only below the root; a
      // root of another type throws ClassCastException here.
      ConstraintLayout viewShopRatingLastOrderRoot = (ConstraintLayout) rootView;

      return new ShopRatingLastOrderBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, shopRatingLastOrderDescription, shopRatingLastOrderTitle,
          viewShopRatingLastOrderRoot);
    }
    // id still holds the failing lookup's id, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
