/*
 * Binds the add-to-favorites bottom sheet layout to typed view references held in one immutable
 * object. Each inflate overload ends in bind, so every path goes through the same missing-view
 * check. bind looks up seven required views under the ConstraintLayout root in a fixed order. When
 * all seven are found, it stores them with the root; after that, the fields never change and point
 * into the tree returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class AddToFavoritesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView addFavoriteLottie;

  @NonNull
  public final MainButtonView buttonClose;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AnimatedAssetView lottieView;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, and only after every required view has been found
   * non-null.
   */
  private AddToFavoritesBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView addFavoriteLottie, @NonNull MainButtonView buttonClose,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AnimatedAssetView lottieView, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.addFavoriteLottie = addFavoriteLottie;
    this.buttonClose = buttonClose;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.lottieView = lottieView;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToFavoritesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToFavoritesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is always false here and done by hand below, which keeps root as the layout's own
    // top view rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(LayoutIds.bottom_sheet_add_to_favorites, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToFavoritesBottomSheetBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // The lookups stop at the first null, so only one id is ever reported. For example, if both
    // button_close and text_view_title are absent, the message names button_close because its
    // lookup comes earlier.
    missingId: {
      id = ViewIds.addFavoriteLottie;
      AnimatedAssetView addFavoriteLottie = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteLottie == null) {
        break missingId;
      }

      id = ViewIds.button_close;
      MainButtonView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.lottie_view;
      AnimatedAssetView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = ViewIds.text_view_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, and it throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new AddToFavoritesBottomSheetBinding((ConstraintLayout) rootView, addFavoriteLottie,
          buttonClose, guidelineEnd, guidelineStart, lottieView, textViewSubtitle, textViewTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like ":id/button_close" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
