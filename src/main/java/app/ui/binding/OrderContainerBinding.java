/*
 * Binds view_order_container and gives typed access to its child views. bind finds six children by
 * id in a fixed order and casts the root twice, once for restaurantShotCutContainer and once for
 * rootView, so both fields refer to one object. The first missing child ends the lookups and is
 * named in a NullPointerException, so a binding only exists with every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * Holds the views of view_order_container. restaurantShotCutContainer and the root are the same
 * ConstraintLayout.
 */
public final class OrderContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkoutTitleTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout pillsContainer;

  @NonNull
  public final ConstraintLayout restaurantShotCutContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private OrderContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkoutTitleTextView, @NonNull View divider, @NonNull ImageView imageView,
      @NonNull LinearLayout pillsContainer, @NonNull ConstraintLayout restaurantShotCutContainer,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkoutTitleTextView = checkoutTitleTextView;
    this.divider = divider;
    this.imageView = imageView;
    this.pillsContainer = pillsContainer;
    this.restaurantShotCutContainer = restaurantShotCutContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here, and attaching happens just below. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.view_order_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break exits with id still set to the view just missed.
    missingId: {
      id = ViewIds.checkout_title_text_view;
      TextView checkoutTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.pills_container;
      LinearLayout pillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pillsContainer == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not a ConstraintLayout, it throws
      // ClassCastException here before subtitle and title are checked, so a missing subtitle is
      // then never reported.
      ConstraintLayout restaurantShotCutContainer = (ConstraintLayout) rootView;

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

      // Casting again yields the same object already held in restaurantShotCutContainer.
      return new OrderContainerBinding((ConstraintLayout) rootView, checkoutTitleTextView, divider,
          imageView, pillsContainer, restaurantShotCutContainer, subtitleTextView, titleTextView);
    }
    // For example, if image_view is absent, the earlier checks passed, id equals
    // ViewIds.image_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
