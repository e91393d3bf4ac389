/*
 * Gives typed access to a layout rooted at a ConstraintLayout that holds a map view, image views,
 * a main button, an animated asset view and a tooltip container with two text views. Callers
 * either inflate the layout, which funnels into bind, or hand an existing root straight to bind.
 * bind resolves each required child by id in a fixed order and passes them to the private
 * constructor, so no public field is ever null. The first id that cannot be found ends the lookups
 * with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class FragmentAddressMapVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup in bind and stays non-null for
   * the life of the instance.
   */
  @NonNull
  public final ImageView addressMapButtonBack;

  @NonNull
  public final CommonMapView addressMapViewMap;

  @NonNull
  public final AppCompatImageView arrowDownImage;

  @NonNull
  public final MainButtonView confirmButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView marker;

  @NonNull
  public final AnimatedAssetView tooltipAnimatedImage;

  @NonNull
  public final ConstraintLayout tooltipContainerView;

  @NonNull
  public final TextView tooltipSubtitle;

  @NonNull
  public final TextView tooltipTitle;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private FragmentAddressMapVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressMapButtonBack, @NonNull CommonMapView addressMapViewMap,
      @NonNull AppCompatImageView arrowDownImage, @NonNull MainButtonView confirmButton,
      @NonNull ConstraintLayout container, @NonNull ImageView marker,
      @NonNull AnimatedAssetView tooltipAnimatedImage,
      @NonNull ConstraintLayout tooltipContainerView, @NonNull TextView tooltipSubtitle,
      @NonNull TextView tooltipTitle) {
    this.rootView = rootView;
    this.addressMapButtonBack = addressMapButtonBack;
    this.addressMapViewMap = addressMapViewMap;
    this.arrowDownImage = arrowDownImage;
    this.confirmButton = confirmButton;
    this.container = container;
    this.marker = marker;
    this.tooltipAnimatedImage = tooltipAnimatedImage;
    this.tooltipContainerView = tooltipContainerView;
    this.tooltipSubtitle = tooltipSubtitle;
    this.tooltipTitle = tooltipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressMapVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is left detached, and layout_ attributes on
    // its root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressMapVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false to the inflater gives the root layout params suited to
    // parent. Attachment happens below instead, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_address_map_verification, parent, false);
    if (attachToParent) {
      // addView(View) appends the root as parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressMapVerificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every path through this block either returns or breaks, so the code after it runs only when
    // a lookup came back null and id still names that view.
    missingId: {
      id = ViewIds.address_map_button_back;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id. Its generic result is cast to the declared type, so a view of the wrong class at this
      // id throws ClassCastException instead of being reported missing.
      ImageView addressMapButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (addressMapButtonBack == null) {
        break missingId;
      }

      id = ViewIds.address_map_view_map;
      CommonMapView addressMapViewMap = ViewBindings.findChildViewById(rootView, id);
      if (addressMapViewMap == null) {
        break missingId;
      }

      id = ViewIds.arrowDownImage;
      AppCompatImageView arrowDownImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownImage == null) {
        break missingId;
      }

      id = ViewIds.confirm_button;
      MainButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // container is the root itself, not a child lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException before the remaining ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.marker;
      ImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = ViewIds.tooltip_animated_image;
      AnimatedAssetView tooltipAnimatedImage = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAnimatedImage == null) {
        break missingId;
      }

      id = ViewIds.tooltip_container_view;
      ConstraintLayout tooltipContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainerView == null) {
        break missingId;
      }

      id = ViewIds.tooltip_subtitle;
      TextView tooltipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tooltip_title;
      TextView tooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitle == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so it and container refer to the
      // same view.
      return new FragmentAddressMapVerificationBinding((ConstraintLayout) rootView,
          addressMapButtonBack, addressMapViewMap, arrowDownImage, confirmButton, container, marker,
          tooltipAnimatedImage, tooltipContainerView, tooltipSubtitle, tooltipTitle);
    }
    // For example, if the layout lacks the marker view, the first four lookups and the root cast
    // succeed and id is left as ViewIds.marker. The message then ends with that id's full resource
    // name, of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
