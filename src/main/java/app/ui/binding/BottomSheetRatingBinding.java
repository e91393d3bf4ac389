/*
 * Binds the views of one inflated layout to typed fields, so callers reach its button, two texts,
 * animated asset and root without repeated lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each required child by id and reaches the private
 * constructor only after every lookup succeeds. A missing child stops construction with a
 * NullPointerException that names the resource, so a binding object is never partly filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class BottomSheetRatingBinding implements ViewBinding {
  /**
   * Returned by getRoot; for this layout it is the same object as bottomSheetRatingRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView bottomSheetRatingButtonOk;

  @NonNull
  public final TextView bottomSheetRatingDescription;

  @NonNull
  public final AnimatedAssetView bottomSheetRatingLottie;

  /**
   * Not found by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final LinearLayout bottomSheetRatingRoot;

  @NonNull
  public final TextView bottomSheetRatingTitle;

  private BottomSheetRatingBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView bottomSheetRatingButtonOk,
      @NonNull TextView bottomSheetRatingDescription,
      @NonNull AnimatedAssetView bottomSheetRatingLottie,
      @NonNull LinearLayout bottomSheetRatingRoot, @NonNull TextView bottomSheetRatingTitle) {
    this.rootView = rootView;
    this.bottomSheetRatingButtonOk = bottomSheetRatingButtonOk;
    this.bottomSheetRatingDescription = bottomSheetRatingDescription;
    this.bottomSheetRatingLottie = bottomSheetRatingLottie;
    this.bottomSheetRatingRoot = bottomSheetRatingRoot;
    this.bottomSheetRatingTitle = bottomSheetRatingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // attaching the view; addView attaches it only when asked. When attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.bottom_sheet_rating_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // Each step sets id before it searches, so on a break id holds the first absent view. For
    // example, if the button is found but the description is not, the exception reports the
    // description's resource name, and the lottie and title are never checked.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.bottom_sheet_rating_button_ok;
      MainButtonView bottomSheetRatingButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRatingButtonOk == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.bottom_sheet_rating_description;
      TextView bottomSheetRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRatingDescription == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.bottom_sheet_rating_lottie;
      AnimatedAssetView bottomSheetRatingLottie = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRatingLottie == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, so it can never cause the break; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout bottomSheetRatingRoot = (LinearLayout) rootView;

      id = gr.bribenor.com.clickdelivery.ViewIds.bottom_sheet_rating_title;
      TextView bottomSheetRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRatingTitle == null) {
        break missingId;
      }

      return new BottomSheetRatingBinding((LinearLayout) rootView, bottomSheetRatingButtonOk,
          bottomSheetRatingDescription, bottomSheetRatingLottie, bottomSheetRatingRoot,
          bottomSheetRatingTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
