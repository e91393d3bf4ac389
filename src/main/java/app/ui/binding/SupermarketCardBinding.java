/*
 * Binds a supermarket card, made of a logo image, title and subtitle texts, a text badge, a
 * container for tags and a divider, under a ConstraintLayout root. inflate creates the card layout
 * and passes the root to bind. bind resolves the six children by ID in a fixed order and returns a
 * binding only when all of them exist. The first missing one is reported by resource name in a
 * NullPointerException.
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
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class SupermarketCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The tag container is exposed as a LinearLayout, and bind requires the view with this ID to be
   * that type.
   */
  @NonNull
  public final LinearLayout containerTags;

  @NonNull
  public final View divider;

  @NonNull
  public final TextBadgeView supermarketBadge;

  @NonNull
  public final ImageView supermarketLogoImageView;

  @NonNull
  public final TextView supermarketSubtitleTextView;

  @NonNull
  public final TextView supermarketTitleTextView;

  private SupermarketCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerTags, @NonNull View divider,
      @NonNull TextBadgeView supermarketBadge, @NonNull ImageView supermarketLogoImageView,
      @NonNull TextView supermarketSubtitleTextView, @NonNull TextView supermarketTitleTextView) {
    // Every argument is already non-null here, because bind returns through this constructor only
    // after all lookups pass.
    this.rootView = rootView;
    this.containerTags = containerTags;
    this.divider = divider;
    this.supermarketBadge = supermarketBadge;
    this.supermarketLogoImageView = supermarketLogoImageView;
    this.supermarketSubtitleTextView = supermarketSubtitleTextView;
    this.supermarketTitleTextView = supermarketTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupermarketCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container-derived layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermarketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. A true attachToParent with a null parent
    // fails at addView below.
    View root = inflater.inflate(LayoutIds.view_supermarket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermarketCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks here with id still set to that view's ID. If container_tags and
    // divider resolve but supermarket_badge does not, the exception names supermarket_badge.
    missingId: {
      id = ViewIds.container_tags;
      LinearLayout containerTags = ViewBindings.findChildViewById(rootView, id);
      if (containerTags == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.supermarket_badge;
      // The lookup's type is inferred from this local, so a view with this ID that is not a
      // TextBadgeView throws ClassCastException instead of breaking.
      TextBadgeView supermarketBadge = ViewBindings.findChildViewById(rootView, id);
      if (supermarketBadge == null) {
        break missingId;
      }

      id = ViewIds.supermarket_logo_image_view;
      ImageView supermarketLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (supermarketLogoImageView == null) {
        break missingId;
      }

      id = ViewIds.supermarket_subtitle_text_view;
      TextView supermarketSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (supermarketSubtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.supermarket_title_text_view;
      TextView supermarketTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (supermarketTitleTextView == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the card's root is not a
      // ConstraintLayout.
      return new SupermarketCardBinding((ConstraintLayout) rootView, containerTags, divider,
          supermarketBadge, supermarketLogoImageView, supermarketSubtitleTextView,
          supermarketTitleTextView);
    }
    // Reached only when a lookup returned null. The message uses the full resource name rather
    // than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
