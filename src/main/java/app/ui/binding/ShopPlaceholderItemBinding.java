/*
 * Binds a placeholder card for a shop list item: a cover view and three plain views inside a
 * CardView root. inflate builds the card detached, optionally attaches it to a parent and then
 * calls bind. bind checks the four ids in order and returns a binding only when all are present,
 * otherwise it throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShopPlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final View first;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  private ShopPlaceholderItemBinding(@NonNull CardView rootView, @NonNull View cover,
      @NonNull View first, @NonNull View second, @NonNull View third) {
    this.rootView = rootView;
    this.cover = cover;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller receives a free-standing card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only provides layout params. Attaching happens
    // below on request and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.placeholder_list_item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPlaceholderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.cover;
      // All four fields are typed as plain View, so each check only requires that a view with the
      // id exists, whatever its class.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = ViewIds.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = ViewIds.third;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The root must be a CardView. Binding a view of another type throws ClassCastException here
      // after all four lookups succeed.
      return new ShopPlaceholderItemBinding((CardView) rootView, cover, first, second, third);
    }
    // id holds the failed lookup. For example, with cover and first present but second missing,
    // the message names ViewIds.second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
