/*
 * Wraps the header layout in typed references to a title text and a subtitle row, which is made of
 * a clickable area, an image and a text. The inflate methods create the view and hand it to bind.
 * bind looks up each of the four children by id and only then calls the private constructor. If
 * any child is missing, bind stops at that lookup and throws with the resource name of its id.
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

public final class DynamicHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any kind that carries this id satisfies the lookup.
   */
  @NonNull
  public final View subtitleClickableArea;

  @NonNull
  public final ImageView subtitleImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private DynamicHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View subtitleClickableArea, @NonNull ImageView subtitleImageView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.subtitleClickableArea = subtitleClickableArea;
    this.subtitleImageView = subtitleImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToParent is false here. When attaching
    // is asked for, it goes through addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_dynamic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Checks run in this order: subtitle area, image, subtitle text, then title. The first absent
    // view decides which id appears in the exception message.
    missingId: {
      id = ViewIds.subtitle_clickable_area;
      View subtitleClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (subtitleClickableArea == null) {
        break missingId;
      }

      id = ViewIds.subtitle_image_view;
      ImageView subtitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleImageView == null) {
        break missingId;
      }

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

      // The root is cast only after all four lookups succeed, so a missing child is reported even
      // when the root is also of the wrong type.
      return new DynamicHeaderBinding((ConstraintLayout) rootView, subtitleClickableArea,
          subtitleImageView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
