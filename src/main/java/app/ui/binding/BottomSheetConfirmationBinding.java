/*
 * Holds typed references to the confirmation bottom sheet: a LinearLayout root with title and body
 * text, an animated asset view, and accept and reject buttons. The inflate overloads create the
 * view tree and pass it to bind. bind looks up the five children by id in declaration order, then
 * either builds the binding or throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView acceptButton;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AnimatedAssetView lottieImage;

  @NonNull
  public final MainButtonView rejectButton;

  /**
   * Private so that every instance comes from bind with all five views found.
   */
  private BottomSheetConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView acceptButton, @NonNull TextView dialogBody,
      @NonNull TextView dialogTitle, @NonNull AnimatedAssetView lottieImage,
      @NonNull MainButtonView rejectButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.dialogBody = dialogBody;
    this.dialogTitle = dialogTitle;
    this.lottieImage = lottieImage;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the sheet's own root. When
    // attachToParent is true the root is added to parent afterwards, so that call needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConfirmationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path. For example, if dialogTitle is absent, id is left as ViewIds.dialogTitle after
    // acceptButton and dialogBody were found.
    missingId: {
      id = ViewIds.acceptButton;
      MainButtonView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ViewIds.dialogBody;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = ViewIds.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = ViewIds.lottieImage;
      AnimatedAssetView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      id = ViewIds.rejectButton;
      MainButtonView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the given tree is not rooted at a
      // LinearLayout.
      return new BottomSheetConfirmationBinding((LinearLayout) rootView, acceptButton, dialogBody,
          dialogTitle, lottieImage, rejectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
