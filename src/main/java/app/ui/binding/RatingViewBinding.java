/*
 * Holds typed references to a rating display's average text, bar image and count text. inflate
 * adds the layout's views directly into a required parent and binds that parent, so the parent
 * becomes the root. bind can also be used on any view that already contains the three ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ratingAvg;

  @NonNull
  public final ImageView ratingBar;

  @NonNull
  public final TextView ratingNum;

  private RatingViewBinding(@NonNull View rootView, @NonNull TextView ratingAvg,
      @NonNull ImageView ratingBar, @NonNull TextView ratingNum) {
    this.rootView = rootView;
    this.ratingAvg = ratingAvg;
    this.ratingBar = ratingBar;
    this.ratingNum = ratingNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always added into parent, so a null parent cannot work. It is rejected here
    // with an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns parent. That is why bind
    // is called on parent rather than on the inflated result.
    inflater.inflate(LayoutIds.view_rating_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RatingViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups is average, bar, count, and the first miss ends the search.
      id = ViewIds.rating_avg;
      TextView ratingAvg = ViewBindings.findChildViewById(rootView, id);
      if (ratingAvg == null) {
        break missingId;
      }

      id = ViewIds.rating_bar;
      ImageView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ViewIds.rating_num;
      TextView ratingNum = ViewBindings.findChildViewById(rootView, id);
      if (ratingNum == null) {
        break missingId;
      }

      return new RatingViewBinding(rootView, ratingAvg, ratingBar, ratingNum);
    }
    // id holds the missing view's id. For example, if rating_avg is found but rating_bar is not,
    // the message names rating_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
