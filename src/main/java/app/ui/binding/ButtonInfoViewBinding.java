/*
 * Wraps the root of the button_info_view layout and keeps direct references to its four required
 * child views, so callers do not repeat lookups. Either inflate builds the view tree and passes it
 * to bind, or a caller hands an existing tree straight to bind. bind checks each child in a fixed
 * order and builds the holder only when all four are found. Otherwise it throws, naming the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final Button showShopsButton;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ButtonInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWheel progressWheel, @NonNull Button showShopsButton,
      @NonNull TextView subTitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
    this.showShopsButton = showShopsButton;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done separately below, so with attachToParent false the root comes back detached even when
    // parent is non-null.
    View root = inflater.inflate(LayoutIds.button_info_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonInfoViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return and falls through to the
    // throw, with id still holding the missing view's id. For example, if showShopsButton is
    // absent, the progressWheel check passes and the error names showShopsButton's id;
    // titleTextView is never looked up.
    missingId: {
      id = ViewIds.progressWheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = ViewIds.showShopsButton;
      Button showShopsButton = ViewBindings.findChildViewById(rootView, id);
      if (showShopsButton == null) {
        break missingId;
      }

      id = ViewIds.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ButtonInfoViewBinding((ConstraintLayout) rootView, progressWheel, showShopsButton,
          subTitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
