/*
 * Gives typed access to a header panel layout rooted at a ConstraintLayout. It holds a cover
 * image, a round logo with a title, a media3 PlayerView with an overlay of a play-button container
 * and a title, a ribbon image in a FrameLayout, and a compact header row of text views, dividers
 * and a rating view. The inflate overloads turn the layout resource into views and delegate to
 * bind. bind resolves all nineteen children by id in the order the fields are declared and stops
 * at the first missing one with an exception that names it. A successful bind hands every view to
 * the private constructor, so each public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;

public final class RestaurantInfoPanelBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the view bind received, not the result
   * of a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ConstraintLayout coverContainer;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final ConstraintLayout logoTitleContainer;

  /**
   * The player view is only located and stored here; this class attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout playerViewDecorations;

  @NonNull
  public final LinearLayout playerViewDecorationsPlayButton;

  @NonNull
  public final TextView playerViewDecorationsTitle;

  @NonNull
  public final ImageView ribbon;

  @NonNull
  public final FrameLayout ribbonContainer;

  @NonNull
  public final TextView smallDeliveryEta;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and bind checks only
   * that it is present.
   */
  @NonNull
  public final View smallHeaderBottomDivider;

  @NonNull
  public final TextView smallHeaderDotText;

  @NonNull
  public final ConstraintLayout smallHeaderRatingContainer;

  @NonNull
  public final RatingView smallHeaderRatingView;

  /**
   * Also a plain View, accepted whatever its concrete class.
   */
  @NonNull
  public final View smallHeaderTopDivider;

  @NonNull
  public final ConstraintLayout smallHeaderViews;

  @NonNull
  public final TextView title;

  /**
   * Plain View as well, so only its presence is required.
   */
  @NonNull
  public final View topSpace;

  /**
   * Private, so bind is the only way to obtain an instance. The argument order matches the field
   * declarations.
   */
  private RestaurantInfoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull ConstraintLayout coverContainer, @NonNull CircleImageView logo,
      @NonNull ConstraintLayout logoTitleContainer, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout playerViewDecorations,
      @NonNull LinearLayout playerViewDecorationsPlayButton,
      @NonNull TextView playerViewDecorationsTitle, @NonNull ImageView ribbon,
      @NonNull FrameLayout ribbonContainer, @NonNull TextView smallDeliveryEta,
      @NonNull View smallHeaderBottomDivider, @NonNull TextView smallHeaderDotText,
      @NonNull ConstraintLayout smallHeaderRatingContainer,
      @NonNull RatingView smallHeaderRatingView, @NonNull View smallHeaderTopDivider,
      @NonNull ConstraintLayout smallHeaderViews, @NonNull TextView title,
      @NonNull View topSpace) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.logo = logo;
    this.logoTitleContainer = logoTitleContainer;
    this.playerView = playerView;
    this.playerViewDecorations = playerViewDecorations;
    this.playerViewDecorationsPlayButton = playerViewDecorationsPlayButton;
    this.playerViewDecorationsTitle = playerViewDecorationsTitle;
    this.ribbon = ribbon;
    this.ribbonContainer = ribbonContainer;
    this.smallDeliveryEta = smallDeliveryEta;
    this.smallHeaderBottomDivider = smallHeaderBottomDivider;
    this.smallHeaderDotText = smallHeaderDotText;
    this.smallHeaderRatingContainer = smallHeaderRatingContainer;
    this.smallHeaderRatingView = smallHeaderRatingView;
    this.smallHeaderTopDivider = smallHeaderTopDivider;
    this.smallHeaderViews = smallHeaderViews;
    this.title = title;
    this.topSpace = topSpace;
  }

  /**
   * Returns the root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shorthand: the root stays detached and its own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. Attaching is done by addView below, so a
    // true attachToParent with a null parent would fail there.
    View root = inflater.inflate(LayoutIds.layout_restaurant_info_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantInfoPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Control leaves this block either by returning a binding or by breaking with id set to the
    // first view that was not found.
    missingId: {
      id = ViewIds.cover;
      // findChildViewById returns null when nothing under rootView has the id. Because the result
      // is cast to the declared type, a view of the wrong class at this id throws
      // ClassCastException rather than counting as missing.
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.coverContainer;
      ConstraintLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = ViewIds.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.logoTitleContainer;
      ConstraintLayout logoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.playerView;
      // The media3 PlayerView is required like every other child; a layout without it stops
      // binding at this step.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = ViewIds.playerViewDecorations;
      ConstraintLayout playerViewDecorations = ViewBindings.findChildViewById(rootView, id);
      if (playerViewDecorations == null) {
        break missingId;
      }

      id = ViewIds.playerViewDecorationsPlayButton;
      LinearLayout playerViewDecorationsPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (playerViewDecorationsPlayButton == null) {
        break missingId;
      }

      id = ViewIds.playerViewDecorationsTitle;
      TextView playerViewDecorationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerViewDecorationsTitle == null) {
        break missingId;
      }

      id = ViewIds.ribbon;
      ImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = ViewIds.ribbonContainer;
      FrameLayout ribbonContainer = ViewBindings.findChildViewById(rootView, id);
      if (ribbonContainer == null) {
        break missingId;
      }

      id = ViewIds.small_delivery_eta;
      TextView smallDeliveryEta = ViewBindings.findChildViewById(rootView, id);
      if (smallDeliveryEta == null) {
        break missingId;
      }

      id = ViewIds.small_header_bottom_divider;
      // Declared as View, so any view class with this id satisfies the lookup.
      View smallHeaderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderBottomDivider == null) {
        break missingId;
      }

      id = ViewIds.small_header_dot_text;
      TextView smallHeaderDotText = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderDotText == null) {
        break missingId;
      }

      id = ViewIds.small_header_rating_container;
      ConstraintLayout smallHeaderRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderRatingContainer == null) {
        break missingId;
      }

      id = ViewIds.small_header_rating_view;
      RatingView smallHeaderRatingView = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderRatingView == null) {
        break missingId;
      }

      id = ViewIds.small_header_top_divider;
      View smallHeaderTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderTopDivider == null) {
        break missingId;
      }

      id = ViewIds.small_header_views;
      ConstraintLayout smallHeaderViews = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderViews == null) {
        break missingId;
      }

      id = ViewIds.title;
      // Lookups stop at the first miss, so a layout missing both ribbon and title reports only
      // ribbon, because ribbon is checked earlier.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new RestaurantInfoPanelBinding((ConstraintLayout) rootView, cover, coverContainer,
          logo, logoTitleContainer, playerView, playerViewDecorations,
          playerViewDecorationsPlayButton, playerViewDecorationsTitle, ribbon, ribbonContainer,
          smallDeliveryEta, smallHeaderBottomDivider, smallHeaderDotText,
          smallHeaderRatingContainer, smallHeaderRatingView, smallHeaderTopDivider,
          smallHeaderViews, title, topSpace);
    }
    // For example, if only top_space is absent, the first eighteen lookups succeed and id remains
    // ViewIds.top_space. getResourceName then turns that int into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
