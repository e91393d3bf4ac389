/*
 * Gives typed access to an announcement card layout with title, message, date and divider views.
 * The inflate overloads inflate the layout detached and pass the root to bind. bind resolves the
 * four children in a fixed order and throws a NullPointerException naming the first one missing.
 * The containerView field is filled without a lookup, so it and getRoot() refer to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextAnnouncementCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final TextView cardMessage;

  @NonNull
  public final TextView cardTitle;

  /**
   * Not a child view: bind sets it from rootView.
   */
  @NonNull
  public final ConstraintLayout containerView;

  private TextAnnouncementCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardDate, @NonNull View cardDivider, @NonNull TextView cardMessage,
      @NonNull TextView cardTitle, @NonNull ConstraintLayout containerView) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardDivider = cardDivider;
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
  public static TextAnnouncementCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextAnnouncementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the card root; attaching happens below only on
    // request.
    View root = inflater.inflate(LayoutIds.layout_text_announcement_card, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAnnouncementCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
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

      // The container is the root layout itself.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout has already failed the cast above with
      // ClassCastException, after all four lookups passed.
      return new TextAnnouncementCardBinding((ConstraintLayout) rootView, cardDate, cardDivider,
          cardMessage, cardTitle, containerView);
    }
    // Only the first missing id in the order card_date, card_divider, card_message, card_title is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
