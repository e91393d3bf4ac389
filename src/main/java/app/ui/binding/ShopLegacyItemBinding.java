/*
 * Binds a shop list entry layout whose root is a ConstraintLayout holding an inner
 * ConstraintLayout container, two tag LinearLayouts, a CircleImageView logo, name, cuisine and
 * favorite-ad texts, a TextBadgeView, a divider and a RatingView. Both inflate overloads lead into
 * bind. bind finds each of the ten children by ID and passes them, with the cast root, to the
 * private constructor. A missing child makes bind throw a NullPointerException naming its ID, so
 * returned bindings never hold null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ShopLegacyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, never the root itself, since lookups start at the
   * root's children.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout containerExtraTags;

  @NonNull
  public final LinearLayout containerTags;

  @NonNull
  public final CircleImageView imageViewLogo;

  @NonNull
  public final TextView textViewCuisine;

  @NonNull
  public final TextView textViewFavoriteAd;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextBadgeView viewBadge;

  /**
   * Plain View type, so a view of any class with this ID is accepted.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final RatingView viewRating;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private ShopLegacyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull LinearLayout containerExtraTags, @NonNull LinearLayout containerTags,
      @NonNull CircleImageView imageViewLogo, @NonNull TextView textViewCuisine,
      @NonNull TextView textViewFavoriteAd, @NonNull TextView textViewName,
      @NonNull TextBadgeView viewBadge, @NonNull View viewDivider, @NonNull RatingView viewRating) {
    this.rootView = rootView;
    this.container = container;
    this.containerExtraTags = containerExtraTags;
    this.containerTags = containerTags;
    this.imageViewLogo = imageViewLogo;
    this.textViewCuisine = textViewCuisine;
    this.textViewFavoriteAd = textViewFavoriteAd;
    this.textViewName = textViewName;
    this.viewBadge = viewBadge;
    this.viewDivider = viewDivider;
    this.viewRating = viewRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and without attaching.
   */
  @NonNull
  public static ShopLegacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopLegacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root. The parent, if given, only shapes
    // layout params until addView. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_shop_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopLegacyItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which ID is reported when several are missing: container is
    // checked first, view_rating last.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_extra_tags;
      LinearLayout containerExtraTags = ViewBindings.findChildViewById(rootView, id);
      if (containerExtraTags == null) {
        break missingId;
      }

      id = R.id.container_tags;
      LinearLayout containerTags = ViewBindings.findChildViewById(rootView, id);
      if (containerTags == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      CircleImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.text_view_cuisine;
      TextView textViewCuisine = ViewBindings.findChildViewById(rootView, id);
      if (textViewCuisine == null) {
        break missingId;
      }

      id = R.id.text_view_favorite_ad;
      TextView textViewFavoriteAd = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavoriteAd == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.view_badge;
      TextBadgeView viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_rating;
      RatingView viewRating = ViewBindings.findChildViewById(rootView, id);
      if (viewRating == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view that is not a
      // ConstraintLayout.
      return new ShopLegacyItemBinding((ConstraintLayout) rootView, container, containerExtraTags,
          containerTags, imageViewLogo, textViewCuisine, textViewFavoriteAd, textViewName,
          viewBadge, viewDivider, viewRating);
    }
    // Reached only through break, with id still set to the failed lookup. For example, a root
    // lacking both text_view_name and view_rating reports text_view_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
