/*
 * Binds the product details list header layout by looking up thirteen child views by id into
 * public final fields. These range from the title, prices and description to the image, badge,
 * progress wheel, barrier, space and divider. The inflate overloads build the view tree and pass
 * its root to bind. bind checks each id in turn and, at the first absent one, throws a
 * NullPointerException carrying its resource name. The root must be a ConstraintLayout and is
 * returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.parallax.ParallaxView;

public final class ProductDetailsHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView comboInfoTextView;

  public final View guideView;

  public final TextView previousPriceTextView;

  /**
   * A ConstraintLayout helper rather than a visible widget; it is still bound like the rest and
   * must be present for bind to succeed.
   */
  public final Barrier priceBarrier;

  public final DescriptionView productDescriptionTextView;

  public final ParallaxView productImageView;

  /**
   * A nested ConstraintLayout found among the root's children, so it is a separate object from
   * rootView.
   */
  public final ConstraintLayout productInfoConstraintLayout;

  public final TextView productPriceTextView;

  public final TextBadgeView productTextBadgeView;

  public final TextView productTitleTextView;

  public final ProgressWheel progress;

  public final Space spacePrice;

  public final View viewDivider;

  private ProductDetailsHeaderBinding(ConstraintLayout rootView, TextView comboInfoTextView,
      View guideView, TextView previousPriceTextView, Barrier priceBarrier,
      DescriptionView productDescriptionTextView, ParallaxView productImageView,
      ConstraintLayout productInfoConstraintLayout, TextView productPriceTextView,
      TextBadgeView productTextBadgeView, TextView productTitleTextView, ProgressWheel progress,
      Space spacePrice, View viewDivider) {
    this.rootView = rootView;
    this.comboInfoTextView = comboInfoTextView;
    this.guideView = guideView;
    this.previousPriceTextView = previousPriceTextView;
    this.priceBarrier = priceBarrier;
    this.productDescriptionTextView = productDescriptionTextView;
    this.productImageView = productImageView;
    this.productInfoConstraintLayout = productInfoConstraintLayout;
    this.productPriceTextView = productPriceTextView;
    this.productTextBadgeView = productTextBadgeView;
    this.productTitleTextView = productTitleTextView;
    this.progress = progress;
    this.spacePrice = spacePrice;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; use the three-argument form when the header
   * should take layout params from a container.
   */
  public static ProductDetailsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductDetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added to parent
    // afterwards, and bind runs on the same root either way.
    View root = inflater.inflate(LayoutIds.view_product_details_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductDetailsHeaderBinding bind(View rootView) {
    int id;
    // The labeled block exits at the first null lookup, with id left set to that view's id. The
    // checks run in field order, so a layout missing both the barrier and the divider reports the
    // barrier.
    missingId: {
      id = ViewIds.comboInfoTextView;
      TextView comboInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (comboInfoTextView == null) {
        break missingId;
      }
      id = ViewIds.guide_view;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }
      id = ViewIds.previousPriceTextView;
      TextView previousPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceTextView == null) {
        break missingId;
      }
      id = ViewIds.priceBarrier;
      // findChildViewById returns null when no child carries this id. Its result type is taken
      // from the assignment, so a view of another class under this id surfaces as
      // ClassCastException instead of the missing-view error.
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }
      id = ViewIds.productDescriptionTextView;
      DescriptionView productDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTextView == null) {
        break missingId;
      }
      id = ViewIds.productImageView;
      ParallaxView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }
      id = ViewIds.productInfoConstraintLayout;
      ConstraintLayout productInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoConstraintLayout == null) {
        break missingId;
      }
      id = ViewIds.productPriceTextView;
      TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }
      id = ViewIds.productTextBadgeView;
      TextBadgeView productTextBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (productTextBadgeView == null) {
        break missingId;
      }
      id = ViewIds.productTitleTextView;
      TextView productTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTextView == null) {
        break missingId;
      }
      id = ViewIds.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = ViewIds.space_price;
      Space spacePrice = ViewBindings.findChildViewById(rootView, id);
      if (spacePrice == null) {
        break missingId;
      }
      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ProductDetailsHeaderBinding((ConstraintLayout) rootView, comboInfoTextView,
          guideView, previousPriceTextView, priceBarrier, productDescriptionTextView, productImageView,
          productInfoConstraintLayout, productPriceTextView, productTextBadgeView, productTitleTextView,
          progress, spacePrice, viewDivider);
    }
    // getResourceName yields the id's full resource name, so the message points at the missing
    // layout entry rather than at a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
