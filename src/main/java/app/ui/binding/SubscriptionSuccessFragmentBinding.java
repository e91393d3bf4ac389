/*
 * Binds a success screen rooted at a ConstraintLayout holding a bottom container with an anchor
 * view, a close button, an animated asset, a proceed button, a list and a title. inflate builds
 * the hierarchy and passes it to bind, which resolves all seven children in a fixed order and
 * throws on the first one missing, so a returned binding never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/** Layout binding implementation for file: fragment_subscription_success.xml. */
public final class SubscriptionSuccessFragmentBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout bottomContainer;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull public final View bottomContainerAnchorView;

  @NonNull public final ImageView closeButton;

  /**
   * Bound from the lottie_animation_view id but typed as the project's animated asset view, so the
   * layout must use that class there.
   */
  @NonNull public final AnimatedAssetView lottieAnimationView;

  @NonNull public final MainButtonView proceedButton;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView textViewTitle;

  private SubscriptionSuccessFragmentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer,
      @NonNull View bottomContainerAnchorView,
      @NonNull ImageView closeButton,
      @NonNull AnimatedAssetView lottieAnimationView,
      @NonNull MainButtonView proceedButton,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomContainerAnchorView = bottomContainerAnchorView;
    this.closeButton = closeButton;
    this.lottieAnimationView = lottieAnimationView;
    this.proceedButton = proceedButton;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params written on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSuccessFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the new root, which is what bind
    // needs; attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_subscription_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSuccessFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // The first missing view in this order is the one reported: with close_button and
    // text_view_title both absent the message names close_button, and later lookups never run.
    missingId: {
      id = ViewIds.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.bottom_container_anchor_view;
      View bottomContainerAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerAnchorView == null) {
        break missingId;
      }

      id = ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.lottie_animation_view;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Ids keep their mixed naming styles in error messages, for example id/proceedButton beside
      // id/close_button.
      id = ViewIds.proceedButton;
      MainButtonView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new SubscriptionSuccessFragmentBinding(
          (ConstraintLayout) rootView,
          bottomContainer,
          bottomContainerAnchorView,
          closeButton,
          lottieAnimationView,
          proceedButton,
          recyclerView,
          textViewTitle);
    }
    // The id left from the failed step becomes its full resource name, like
    // <package>:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
