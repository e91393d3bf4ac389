/*
 * Binds a rate-us bottom sheet: a LinearLayout root with a title, a description, an animated image
 * and three MainButtonView buttons. inflate builds the sheet and hands the root to bind. bind
 * fetches the six children by id in field order. The caller gets either a complete holder or a
 * NullPointerException naming the first id that is not found.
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

public final class RateUsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomDescription;

  /**
   * Typed as AnimatedAssetView, not ImageView, so the cast in bind fails if the layout puts a
   * plain image under this id.
   */
  @NonNull
  public final AnimatedAssetView bottomImage;

  @NonNull
  public final TextView bottomTitle;

  /**
   * The three buttons share one type and differ only by id, so each lookup must use its own id or
   * two fields would end up holding the same button.
   */
  @NonNull
  public final MainButtonView maybeButton;

  @NonNull
  public final MainButtonView noButton;

  @NonNull
  public final MainButtonView sureButton;

  private RateUsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomDescription, @NonNull AnimatedAssetView bottomImage,
      @NonNull TextView bottomTitle, @NonNull MainButtonView maybeButton,
      @NonNull MainButtonView noButton, @NonNull MainButtonView sureButton) {
    this.rootView = rootView;
    this.bottomDescription = bottomDescription;
    this.bottomImage = bottomImage;
    this.bottomTitle = bottomTitle;
    this.maybeButton = maybeButton;
    this.noButton = noButton;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout width and height attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bottom_sheet_rate_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsBottomSheetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a break reports the missing view.
    int id;
    missingId: {
      // If, for example, only sureButton is missing, the first five lookups succeed and the break
      // leaves id at sureButton, which the message then names.
      id = ViewIds.bottomDescription;
      TextView bottomDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = ViewIds.bottomImage;
      AnimatedAssetView bottomImage = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = ViewIds.bottomTitle;
      TextView bottomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = ViewIds.maybeButton;
      MainButtonView maybeButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (maybeButton == null) {
        break missingId;
      }

      id = ViewIds.noButton;
      MainButtonView noButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = ViewIds.sureButton;
      MainButtonView sureButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the sheet's top element is not a LinearLayout.
      return new RateUsBottomSheetBinding((LinearLayout) rootView, bottomDescription, bottomImage,
          bottomTitle, maybeButton, noButton, sureButton);
    }
    // getResourceName turns the numeric id into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
