/*
 * Binds the bottom_sheet_info_generic layout, a ConstraintLayout root, to its animation view, its
 * title and subtitle texts and two MainButtonView buttons. inflate creates the tree and delegates
 * to bind, which resolves the five children in order. The binding is built only when all five
 * exist. Callers then reach views through the public fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class BottomSheetInfoGenericBinding implements ViewBinding {
  /**
   * Private so the root is read only via getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView lottieAnimationView;

  @NonNull
  public final MainButtonView mainActionButtonView;

  @NonNull
  public final TextView scaSubTitleTextView;

  @NonNull
  public final TextView scaTitleTextView;

  @NonNull
  public final MainButtonView secondaryActionButtonView;

  private BottomSheetInfoGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView lottieAnimationView,
      @NonNull MainButtonView mainActionButtonView, @NonNull TextView scaSubTitleTextView,
      @NonNull TextView scaTitleTextView, @NonNull MainButtonView secondaryActionButtonView) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.mainActionButtonView = mainActionButtonView;
    this.scaSubTitleTextView = scaSubTitleTextView;
    this.scaTitleTextView = scaTitleTextView;
    this.secondaryActionButtonView = secondaryActionButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInfoGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root carries
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInfoGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is this layout's root, which bind needs; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_info_generic, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInfoGenericBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // If scaTitleTextView is absent but the three views before it exist, the block exits with id
    // set to R.id.scaTitleTextView, and that name is reported.
    missingId: {
      id = R.id.lottieAnimationView;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.mainActionButtonView;
      MainButtonView mainActionButtonView = ViewBindings.findChildViewById(rootView, id);
      if (mainActionButtonView == null) {
        break missingId;
      }

      id = R.id.scaSubTitleTextView;
      TextView scaSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scaSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.scaTitleTextView;
      TextView scaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scaTitleTextView == null) {
        break missingId;
      }

      id = R.id.secondaryActionButtonView;
      MainButtonView secondaryActionButtonView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButtonView == null) {
        break missingId;
      }

      // Both button fields share the MainButtonView type, so only their ids keep them apart; the
      // root cast fails with ClassCastException if the layout root is another type.
      return new BottomSheetInfoGenericBinding((ConstraintLayout) rootView, lottieAnimationView,
          mainActionButtonView, scaSubTitleTextView, scaTitleTextView, secondaryActionButtonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
