/*
 * Binds one address list row, whose root is a ConstraintLayout, to eleven child views, including a
 * SwipeLayout and several image and text views. A row is created either by inflate, which builds
 * it detached or adds it to a parent, or by bind on an existing root. Both paths end in the same
 * lookup sequence. bind stores the views only if all eleven ids resolve, so callers can use each
 * public field without null checks; otherwise a NullPointerException names the first id that
 * failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

public final class ListItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addressContainerView;

  @NonNull
  public final ImageView addressDeleteView;

  @NonNull
  public final TextView addressDescriptionTextViewView;

  @NonNull
  public final TextView addressDetailsTextView;

  @NonNull
  public final ImageView addressEditView;

  @NonNull
  public final SwipeLayout addressSwipeContainerView;

  @NonNull
  public final ImageView addressTypeImageView;

  @NonNull
  public final TextView areaDescriptionTextView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView settingsImageView;

  /**
   * Parameters follow the order of the lookups in bind, and all eleven must be non-null.
   */
  private ListItemAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addressContainerView, @NonNull ImageView addressDeleteView,
      @NonNull TextView addressDescriptionTextViewView,
      @NonNull TextView addressDetailsTextView, @NonNull ImageView addressEditView,
      @NonNull SwipeLayout addressSwipeContainerView, @NonNull ImageView addressTypeImageView,
      @NonNull TextView areaDescriptionTextView, @NonNull TextView badgeView,
      @NonNull LinearLayout containerView, @NonNull ImageView settingsImageView) {
    this.rootView = rootView;
    this.addressContainerView = addressContainerView;
    this.addressDeleteView = addressDeleteView;
    this.addressDescriptionTextViewView = addressDescriptionTextViewView;
    this.addressDetailsTextView = addressDetailsTextView;
    this.addressEditView = addressEditView;
    this.addressSwipeContainerView = addressSwipeContainerView;
    this.addressTypeImageView = addressTypeImageView;
    this.areaDescriptionTextView = areaDescriptionTextView;
    this.badgeView = badgeView;
    this.containerView = containerView;
    this.settingsImageView = settingsImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent layout params; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is hard-wired to false here, so the inflater only uses parent for layout
    // params. The root joins parent through addView below, which throws a NullPointerException if
    // parent is null.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.list_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddressBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.addressContainerView;
      // Each lookup assigns to a concrete type. A view at the right id but of another class ends
      // in ClassCastException instead of the missing-view message.
      RelativeLayout addressContainerView = ViewBindings.findChildViewById(rootView, id);
      if (addressContainerView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.addressDeleteView;
      ImageView addressDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (addressDeleteView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.addressDescriptionTextViewView;
      TextView addressDescriptionTextViewView = ViewBindings.findChildViewById(rootView, id);
      if (addressDescriptionTextViewView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.addressDetailsTextView;
      TextView addressDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsTextView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.addressEditView;
      ImageView addressEditView = ViewBindings.findChildViewById(rootView, id);
      if (addressEditView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.addressSwipeContainerView;
      // SwipeLayout comes from the com.daimajia.swipe library, and the same lookup and cast rules
      // apply to it.
      SwipeLayout addressSwipeContainerView = ViewBindings.findChildViewById(rootView, id);
      if (addressSwipeContainerView == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is in snake_case; the layout must define exactly
      // address_type_image_view or bind reports it missing.
      id = gr.bribenor.com.clickdelivery.ViewIds.address_type_image_view;
      ImageView addressTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeImageView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.areaDescriptionTextView;
      TextView areaDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (areaDescriptionTextView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.containerView;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.settingsImageView;
      ImageView settingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of another class is only detected after
      // all children were found.
      return new ListItemAddressBinding((ConstraintLayout) rootView, addressContainerView,
          addressDeleteView, addressDescriptionTextViewView, addressDetailsTextView, addressEditView,
          addressSwipeContainerView, addressTypeImageView, areaDescriptionTextView, badgeView,
          containerView, settingsImageView);
    }
    // id holds the last value assigned before the break. If badgeView is absent, for example,
    // containerView and settingsImageView are never looked up and the message names badgeView.
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
