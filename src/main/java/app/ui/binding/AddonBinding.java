/*
 * Holds typed references to the views of a layout whose root is a LinearLayout with two image
 * views and a text view. Both inflate overloads build the view tree and hand its root to bind, and
 * callers that already have the root can call bind directly. bind either returns an instance
 * holding every required child or throws an exception that names the first id it could not find.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A view binding class for the layout {@code LayoutIds#addon_view}.
 */
public final class AddonBinding implements ViewBinding {
  /**
   * Same object that bind received, narrowed to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addonLeftImageView;

  @NonNull
  public final ImageView addonRightImageView;

  @NonNull
  public final TextView addonTextView;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private AddonBinding(@NonNull LinearLayout rootView, @NonNull ImageView addonLeftImageView,
                       @NonNull ImageView addonRightImageView, @NonNull TextView addonTextView) {
    this.rootView = rootView;
    this.addonLeftImageView = addonLeftImageView;
    this.addonRightImageView = addonRightImageView;
    this.addonTextView = addonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonBinding inflate(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false makes
    // inflate return the new layout root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(LayoutIds.addon_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The children are checked in the order left image, right image, text; the first null leaves
    // the block and skips the later lookups.
    missingId: {
      id = ViewIds.addonLeftImageView;
      ImageView addonLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (addonLeftImageView == null) {
        break missingId;
      }

      id = ViewIds.addonRightImageView;
      ImageView addonRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (addonRightImageView == null) {
        break missingId;
      }

      id = ViewIds.addonTextView;
      TextView addonTextView = ViewBindings.findChildViewById(rootView, id);
      if (addonTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AddonBinding((LinearLayout) rootView, addonLeftImageView, addonRightImageView,
          addonTextView);
    }
    // id still holds the last id tried. For example, if only the right image is absent, the
    // message uses the resource name of ViewIds.addonRightImageView, in the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
