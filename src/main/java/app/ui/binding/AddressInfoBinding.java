/*
 * Binds the view_address_info layout, a LinearLayout root, to typed references for its seven
 * required child views. Both inflate overloads build the view tree and then hand it to bind. bind
 * is also the entry point for a tree inflated elsewhere. It finds each child once and either
 * returns a complete binding or throws. The fields are final, so a binding stays tied to the tree
 * it was created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider;

public final class AddressInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewDotDivider addressComment;

  @NonNull
  public final TextView addressDistance;

  @NonNull
  public final LinearLayout addressInfoButton;

  @NonNull
  public final ImageView addressMapImageView;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final View addressViewSpace;

  @NonNull
  public final ImageView pinImageView;

  private AddressInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewDotDivider addressComment, @NonNull TextView addressDistance,
      @NonNull LinearLayout addressInfoButton, @NonNull ImageView addressMapImageView,
      @NonNull TextView addressName, @NonNull View addressViewSpace,
      @NonNull ImageView pinImageView) {
    this.rootView = rootView;
    this.addressComment = addressComment;
    this.addressDistance = addressDistance;
    this.addressInfoButton = addressInfoButton;
    this.addressMapImageView = addressMapImageView;
    this.addressName = addressName;
    this.addressViewSpace = addressViewSpace;
    this.pinImageView = pinImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent; the
    // parent is still used for layout params, and attaching happens on its own below.
    View root = inflater.inflate(R.layout.view_address_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so when several views are absent the first one in this order is
    // reported.
    missingId: {
      id = R.id.addressComment;
      TextViewDotDivider addressComment = ViewBindings.findChildViewById(rootView, id);
      if (addressComment == null) {
        break missingId;
      }

      id = R.id.addressDistance;
      TextView addressDistance = ViewBindings.findChildViewById(rootView, id);
      if (addressDistance == null) {
        break missingId;
      }

      id = R.id.addressInfoButton;
      LinearLayout addressInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoButton == null) {
        break missingId;
      }

      id = R.id.addressMapImageView;
      ImageView addressMapImageView = ViewBindings.findChildViewById(rootView, id);
      if (addressMapImageView == null) {
        break missingId;
      }

      id = R.id.addressName;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.address_view_space;
      View addressViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (addressViewSpace == null) {
        break missingId;
      }

      id = R.id.pinImageView;
      ImageView pinImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new AddressInfoBinding((LinearLayout) rootView, addressComment, addressDistance,
          addressInfoButton, addressMapImageView, addressName, addressViewSpace, pinImageView);
    }
    // For example, if addressDistance is absent, id still holds R.id.addressDistance here, and
    // getResourceName yields a name ending in id/addressDistance for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
