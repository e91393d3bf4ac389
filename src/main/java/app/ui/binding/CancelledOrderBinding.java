/*
 * Binds the cancelled-order screen layout to typed fields. inflate builds the view tree from
 * LayoutIds.fragment_cancelled_order and hands its root to bind. bind looks up each of eight child
 * views by id and builds the immutable holder only once all of them are found. Callers then reach
 * the views through the public final fields and through the ConstraintLayout returned by getRoot.
 * If any id is absent, bind throws rather than returning a partly filled binding, so changes to
 * the layout's ids or root type must be matched here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView;

public final class CancelledOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AnimatedAssetView cancelledOrderAnimatedView;

  @NonNull
  public final MainButtonView cancelledOrderButtonBack;

  @NonNull
  public final ContactView cancelledOrderContactView;

  @NonNull
  public final TextView cancelledOrderTextViewSubtitle;

  @NonNull
  public final TextView cancelledOrderTextViewTitle;

  /**
   * Private so that instances come only from bind, where every argument has already passed a null
   * check.
   */
  private CancelledOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull Barrier barrier, @NonNull ConstraintLayout bottomContainer,
      @NonNull AnimatedAssetView cancelledOrderAnimatedView,
      @NonNull MainButtonView cancelledOrderButtonBack,
      @NonNull ContactView cancelledOrderContactView,
      @NonNull TextView cancelledOrderTextViewSubtitle,
      @NonNull TextView cancelledOrderTextViewTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barrier = barrier;
    this.bottomContainer = bottomContainer;
    this.cancelledOrderAnimatedView = cancelledOrderAnimatedView;
    this.cancelledOrderButtonBack = cancelledOrderButtonBack;
    this.cancelledOrderContactView = cancelledOrderContactView;
    this.cancelledOrderTextViewSubtitle = cancelledOrderTextViewSubtitle;
    this.cancelledOrderTextViewTitle = cancelledOrderTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelledOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and its layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelledOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams matching it are created. Attaching is done
    // separately below, so the value bound is the layout root itself and not the parent that
    // inflate with attachToRoot true would return.
    View root = inflater.inflate(LayoutIds.fragment_cancelled_order, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent. The view already
      // carries its params from inflation when it is added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelledOrderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view in
    // field order. For example, if barrier is absent, backButton is found first, then the break
    // exits with id == ViewIds.barrier.
    missingId: {
      id = ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.cancelled_order_animated_view;
      AnimatedAssetView cancelledOrderAnimatedView = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderAnimatedView == null) {
        break missingId;
      }

      id = ViewIds.cancelled_order_button_back;
      MainButtonView cancelledOrderButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderButtonBack == null) {
        break missingId;
      }

      id = ViewIds.cancelled_order_contact_view;
      ContactView cancelledOrderContactView = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderContactView == null) {
        break missingId;
      }

      id = ViewIds.cancelled_order_text_view_subtitle;
      TextView cancelledOrderTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.cancelled_order_text_view_title;
      TextView cancelledOrderTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderTextViewTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a ConstraintLayout; a root of any other
      // type throws ClassCastException here.
      return new CancelledOrderBinding((ConstraintLayout) rootView, backButton, barrier,
          bottomContainer, cancelledOrderAnimatedView, cancelledOrderButtonBack,
          cancelledOrderContactView, cancelledOrderTextViewSubtitle, cancelledOrderTextViewTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
