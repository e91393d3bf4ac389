/*
 * Wraps the cart-items layout, rooted in a LinearLayout, and exposes its views as typed final
 * fields. Both inflate overloads end in bind, which resolves seven required children by id and
 * reuses the root itself as one more field. bind throws rather than return a binding with gaps.
 * The fields are set once, so a binding reflects the view tree as it stood when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class CartItemsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierVertical;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Always the same object as rootView; bind gets it from the root by cast rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout viewRoot;

  private CartItemsViewBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierVertical,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewArrow, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle, @NonNull View viewDivider, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.barrierVertical = barrierVertical;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewArrow = imageViewArrow;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.viewDivider = viewDivider;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, and the returned
    // root stays detached until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params match it. Attach stays false so the inflater returns
    // the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(LayoutIds.view_cart_items, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemsViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out with id still holding the child it tried; the block returns
    // from inside only when every lookup succeeds.
    missingId: {
      id = ViewIds.barrier_vertical;
      Barrier barrierVertical = ViewBindings.findChildViewById(rootView, id);
      if (barrierVertical == null) {
        break missingId;
      }

      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.image_view_arrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = ViewIds.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given, so the root is taken by cast. A root that is
      // not a LinearLayout throws ClassCastException here, after all lookups pass.
      LinearLayout viewRoot = (LinearLayout) rootView;

      return new CartItemsViewBinding((LinearLayout) rootView, barrierVertical, guidelineEnd,
          guidelineStart, imageViewArrow, textViewDescription, textViewTitle, viewDivider, viewRoot);
    }
    // Example: with guideline_end absent, id still equals ViewIds.guideline_end when the block
    // exits, so the message ends with a name of the form package:id/guideline_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
