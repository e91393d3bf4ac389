/*
 * Binds a notification details layout, rooted at a ConstraintLayout, to fields for its back
 * button, title, date, message, image, call-to-action MainButtonView, a Group and a Space tied to
 * the image, and a NestedScrollView. Callers create it through inflate, which produces the root
 * without attaching it and optionally adds it to a parent, or pass an existing root to bind. bind
 * resolves all nine children in a fixed order and hands them to the private constructor. The first
 * absent child ends the call with a NullPointerException naming its ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class NotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView ctaButtonView;

  @NonNull
  public final ImageView notificationDetailsButtonBack;

  @NonNull
  public final TextView notificationDetailsDate;

  @NonNull
  public final ImageView notificationDetailsImage;

  /**
   * A ConstraintLayout Group applies its visibility setting to the views it references. It is
   * still a child view and must be found by ID.
   */
  @NonNull
  public final Group notificationDetailsImageAndSpaceGroup;

  /**
   * Uses the androidx.legacy Space, so the view with this ID must be an instance of that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space notificationDetailsImageSpace;

  @NonNull
  public final TextView notificationDetailsMessage;

  @NonNull
  public final TextView notificationDetailsTitle;

  /**
   * Lookups reach nested views, not only direct children of the root, so any of these children may
   * be found below other containers.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private NotificationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView ctaButtonView, @NonNull ImageView notificationDetailsButtonBack,
      @NonNull TextView notificationDetailsDate, @NonNull ImageView notificationDetailsImage,
      @NonNull Group notificationDetailsImageAndSpaceGroup,
      @NonNull Space notificationDetailsImageSpace, @NonNull TextView notificationDetailsMessage,
      @NonNull TextView notificationDetailsTitle, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.ctaButtonView = ctaButtonView;
    this.notificationDetailsButtonBack = notificationDetailsButtonBack;
    this.notificationDetailsDate = notificationDetailsDate;
    this.notificationDetailsImage = notificationDetailsImage;
    this.notificationDetailsImageAndSpaceGroup = notificationDetailsImageAndSpaceGroup;
    this.notificationDetailsImageSpace = notificationDetailsImageSpace;
    this.notificationDetailsMessage = notificationDetailsMessage;
    this.notificationDetailsTitle = notificationDetailsTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static NotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's root, then attaches by hand if
    // asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing ID in this
    // order, starting with cta_button_view.
    missingId: {
      id = R.id.cta_button_view;
      MainButtonView ctaButtonView = ViewBindings.findChildViewById(rootView, id);
      if (ctaButtonView == null) {
        break missingId;
      }

      id = R.id.notification_details_button_back;
      ImageView notificationDetailsButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsButtonBack == null) {
        break missingId;
      }

      id = R.id.notification_details_date;
      TextView notificationDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsDate == null) {
        break missingId;
      }

      id = R.id.notification_details_image;
      ImageView notificationDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsImage == null) {
        break missingId;
      }

      id = R.id.notification_details_image_and_space_group;
      Group notificationDetailsImageAndSpaceGroup = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsImageAndSpaceGroup == null) {
        break missingId;
      }

      id = R.id.notification_details_image_space;
      Space notificationDetailsImageSpace = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsImageSpace == null) {
        break missingId;
      }

      id = R.id.notification_details_message;
      TextView notificationDetailsMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsMessage == null) {
        break missingId;
      }

      id = R.id.notification_details_title;
      TextView notificationDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException here,
      // after all nine lookups have passed.
      return new NotificationDetailsBinding((ConstraintLayout) rootView, ctaButtonView,
          notificationDetailsButtonBack, notificationDetailsDate, notificationDetailsImage,
          notificationDetailsImageAndSpaceGroup, notificationDetailsImageSpace,
          notificationDetailsMessage, notificationDetailsTitle, scrollView);
    }
    // Builds the message from the resource name of id. If the image and the message are both
    // missing, only notification_details_image is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
