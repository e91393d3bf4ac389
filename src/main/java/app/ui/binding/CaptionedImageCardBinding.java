/*
 * Gives typed access to the views of the captioned image card layout, so callers read fields
 * instead of looking views up by id. Both inflate overloads create the layout unattached and pass
 * its root to bind. bind searches the root's children for five required ids in a fixed order and
 * builds the instance only when every one is found. If any lookup fails, it throws a
 * NullPointerException naming that resource, so a layout that loses or renames an id fails at bind
 * time rather than later. The root is also exposed as containerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class CaptionedImageCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as containerView, since both are casts of the view
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardMessage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ConstraintLayout containerView;

  private CaptionedImageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardDate, @NonNull View cardDivider, @NonNull ImageView cardImage,
      @NonNull TextView cardMessage, @NonNull TextView cardTitle,
      @NonNull ConstraintLayout containerView) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardDivider = cardDivider;
    this.cardImage = cardImage;
    this.cardMessage = cardMessage;
    this.cardTitle = cardTitle;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionedImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptionedImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when the caller wants attachment still applies the parent's layout
    // params, but makes inflate return the layout root itself rather than parent; the addView
    // below then does the attaching.
    View root = inflater.inflate(LayoutIds.layout_captioned_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionedImageCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The labelled block lets each failed lookup skip the constructor with break while id still
    // holds the view that was not found. For example, if card_image is absent, id equals
    // ViewIds.card_image when the throw below runs.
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

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout raises
      // ClassCastException instead of the missing-view error.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      return new CaptionedImageCardBinding((ConstraintLayout) rootView, cardDate, cardDivider,
          cardImage, cardMessage, cardTitle, containerView);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
