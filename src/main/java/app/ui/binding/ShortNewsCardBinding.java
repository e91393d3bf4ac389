/*
 * Binds the short news card layout by finding the date, title and message text views, the image
 * and the divider by id under a ConstraintLayout root. inflate builds the card and hands its root
 * to bind. bind checks the five ids in order and throws a NullPointerException naming the first
 * missing one. The root is exposed through getRoot and again as containerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ShortNewsCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView cardDate;

  public final View cardDivider;

  public final ImageView cardImage;

  public final TextView cardMessage;

  public final TextView cardTitle;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  public final ConstraintLayout containerView;

  private ShortNewsCardBinding(ConstraintLayout rootView, TextView cardDate, View cardDivider,
      ImageView cardImage, TextView cardMessage, TextView cardTitle,
      ConstraintLayout containerView) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardDivider = cardDivider;
    this.cardImage = cardImage;
    this.cardMessage = cardMessage;
    this.cardTitle = cardTitle;
    this.containerView = containerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShortNewsCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShortNewsCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater; parent only supplies layout params, and the view is added
    // below when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_short_news_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShortNewsCardBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was not
    // found. If card_image is absent after the date and divider are found, the error names
    // card_image.
    missingId: {
      id = ViewIds.card_date;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }
      id = ViewIds.card_divider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }
      id = ViewIds.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }
      id = ViewIds.card_message;
      TextView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }
      id = ViewIds.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }
      // Fails with ClassCastException if the root is some other view type.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      return new ShortNewsCardBinding((ConstraintLayout) rootView, cardDate, cardDivider, cardImage,
          cardMessage, cardTitle, containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
