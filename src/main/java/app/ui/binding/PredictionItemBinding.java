/*
 * Binds a prediction row laid out in a ConstraintLayout: an address icon, a title and a subtitle
 * text view, an inner ConstraintLayout and a Space. inflate builds the row and passes its root to
 * bind. bind looks up each child by id in field order. It returns a holder with all five set, or
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PredictionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressIconView;

  @NonNull
  public final TextView addressSubTitleTextView;

  @NonNull
  public final TextView addressTitleTextView;

  /**
   * Found by id beneath the root, so it is a separate object from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainView;

  /**
   * A Space draws nothing, yet its lookup must still succeed or bind throws.
   */
  @NonNull
  public final Space spaceView;

  private PredictionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressIconView, @NonNull TextView addressSubTitleTextView,
      @NonNull TextView addressTitleTextView, @NonNull ConstraintLayout mainView,
      @NonNull Space spaceView) {
    this.rootView = rootView;
    this.addressIconView = addressIconView;
    this.addressSubTitleTextView = addressSubTitleTextView;
    this.addressTitleTextView = addressTitleTextView;
    this.mainView = mainView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredictionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent gives layout parameters only. Attaching happens in the
    // next step, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.list_item_predictions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictionItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a break reports the missing view.
    int id;
    missingId: {
      // If both the icon and the title are missing, the break comes at this first lookup, and the
      // message names addressIconView.
      id = ViewIds.addressIconView;
      ImageView addressIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addressIconView == null) {
        break missingId;
      }

      id = ViewIds.addressSubTitleTextView;
      TextView addressSubTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressSubTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.addressTitleTextView;
      TextView addressTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.mainView;
      // The lookup is by id, so the root never fills this field even though it is also a
      // ConstraintLayout. The root is taken by casting rootView instead.
      ConstraintLayout mainView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = ViewIds.spaceView;
      Space spaceView = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a ConstraintLayout.
      return new PredictionItemBinding((ConstraintLayout) rootView, addressIconView,
          addressSubTitleTextView, addressTitleTextView, mainView, spaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
