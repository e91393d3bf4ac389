/*
 * Binds the info drawer bottom sheet layout, a NestedScrollView root holding a title, a
 * description, an image, an animation, a constraint barrier and a main button. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the six children in a
 * fixed order, casting each to its declared type. The first one it cannot find stops binding with
 * a NullPointerException naming that id. The root is cast only when the binding is built, after
 * every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoDrawerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MainButtonView button;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  /**
   * A Barrier is a ConstraintLayout helper view, found by id like any other child so the
   * constraint can be adjusted in code.
   */
  @NonNull
  public final Barrier iconsBarrier;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AnimatedAssetView lottieAnimationView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private, so a binding exists only once bind has resolved all six children.
   */
  private InfoDrawerBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MainButtonView button, @NonNull AppCompatTextView descriptionTextView,
      @NonNull Barrier iconsBarrier, @NonNull ImageView imageView,
      @NonNull AnimatedAssetView lottieAnimationView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.iconsBarrier = iconsBarrier;
    this.imageView = imageView;
    this.lottieAnimationView = lottieAnimationView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDrawerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDrawerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so parent sets its layout params.
    // If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.layout_info_drawer_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDrawerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: button, description, barrier, image, animation, title. If both
    // imageView and titleTextView are absent, only imageView is reported, because it is checked
    // first. id is set before each search so it still names the failing view after a break.
    missingId: {
      id = ViewIds.button;
      MainButtonView button = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      AppCompatTextView descriptionTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.iconsBarrier;
      Barrier iconsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (iconsBarrier == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      AnimatedAssetView lottieAnimationView = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The NestedScrollView cast comes after all lookups, so a root of another type only fails
      // here, with ClassCastException rather than the missing-view error.
      return new InfoDrawerBottomSheetBinding((NestedScrollView) rootView, button,
          descriptionTextView, iconsBarrier, imageView, lottieAnimationView, titleTextView);
    }
    // getResourceName converts id into its "package:id/name" form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
