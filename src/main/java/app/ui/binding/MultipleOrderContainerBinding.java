/*
 * Holds typed references to the views of one order-container layout, so callers reach its title,
 * subtitle, three circular images, divider and "more" text without repeated lookups. Callers
 * either call inflate, which inflates the layout and passes the root to bind, or call bind on a
 * root they already have. bind resolves each child by ID and builds the object only when every one
 * is present. Otherwise it throws, naming the first absent ID. All fields are final and set once
 * in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

public final class MultipleOrderContainerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final CircleImageView imageView1;

  @NonNull
  public final CircleImageView imageView2;

  @NonNull
  public final CircleImageView imageView3;

  /**
   * This is the same object as the root view: bind casts the root rather than looking it up as a
   * child.
   */
  @NonNull
  public final ConstraintLayout restaurantShotCutContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TextView titleTextView;

  private MultipleOrderContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Barrier imageBarrier, @NonNull CircleImageView imageView1,
      @NonNull CircleImageView imageView2, @NonNull CircleImageView imageView3,
      @NonNull ConstraintLayout restaurantShotCutContainer, @NonNull TextView subtitleTextView,
      @NonNull TextView textViewMore, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageBarrier = imageBarrier;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.restaurantShotCutContainer = restaurantShotCutContainer;
    this.subtitleTextView = subtitleTextView;
    this.textViewMore = textViewMore;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleOrderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleOrderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters, while
    // attaching is done by hand below. If attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.view_multiple_order_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleOrderContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed. For example, if divider, image_barrier and image_view1
    // are found but image_view2 is not, id is image_view2 and the message names that resource.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_barrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = ViewIds.image_view1;
      // The generic lookup infers its target type from the variable, so a view with this ID but a
      // different class fails with ClassCastException instead of the missing-view error.
      CircleImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.image_view2;
      CircleImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.image_view3;
      CircleImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. The same cast is applied
      // again when the constructor is called.
      ConstraintLayout restaurantShotCutContainer = (ConstraintLayout) rootView;

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.text_view_more;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MultipleOrderContainerBinding((ConstraintLayout) rootView, divider, imageBarrier,
          imageView1, imageView2, imageView3, restaurantShotCutContainer, subtitleTextView,
          textViewMore, titleTextView);
    }
    // Reached only through a break. When several views are absent, the lookup order above decides
    // which ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
