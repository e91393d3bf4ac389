/*
 * Binds the product shortage bottom sheet layout: a LinearLayout root with two MainButtonView
 * buttons, two text views and an animated asset view. bind resolves the five children by ID one
 * after another. It stops at the first one that is absent and throws a NullPointerException with
 * its resource name; otherwise it returns a binding holding all five plus the root. Both inflate
 * overloads build the view tree and then defer to bind.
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

/**
 * A view binding for the layout resource {@code R.layout.bottom_sheet_product_shortage}. Use a
 * {@link #inflate} method to create a new instance.
 */
public final class ProductShortageSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * acceptButton and rejectButton share the MainButtonView type and are told apart only by their
   * IDs.
   */
  @NonNull
  public final MainButtonView acceptButton;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Declared as AnimatedAssetView, so the view under the lottieImage ID must be of that class for
   * the cast in bind to succeed.
   */
  @NonNull
  public final AnimatedAssetView lottieImage;

  @NonNull
  public final MainButtonView rejectButton;

  private ProductShortageSheetBinding(@NonNull LinearLayout rootView,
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
  public static ProductShortageSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductShortageSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the separate addView does that when asked, and it
    // needs parent to be non-null at that point.
    View root = inflater.inflate(LayoutIds.bottom_sheet_product_shortage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductShortageSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // The block label works as a jump target: each null result breaks straight to the throw below,
    // with id left at the failing lookup.
    missingId: {
      id = ViewIds.acceptButton;
      MainButtonView acceptButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ViewIds.dialogBody;
      TextView dialogBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = ViewIds.dialogTitle;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = ViewIds.lottieImage;
      AnimatedAssetView lottieImage = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      id = ViewIds.rejectButton;
      MainButtonView rejectButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // All five children were found; the root must be a LinearLayout for this cast to succeed.
      return new ProductShortageSheetBinding((LinearLayout) rootView, acceptButton, dialogBody,
          dialogTitle, lottieImage, rejectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
