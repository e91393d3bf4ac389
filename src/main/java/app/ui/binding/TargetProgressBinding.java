/*
 * Adds the target progress views to a container the caller gives and binds the arrow, progress bar
 * and title found there. The container doubles as the binding's root, so inflate requires it,
 * takes no attach flag and has no parentless overload. bind throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * Holds the views of view_target_progress, a merge layout: its views are added to the parent
 * passed to inflate, which is also the root.
 */
public final class TargetProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView titleTextView;

  private TargetProgressBinding(@NonNull View rootView, @NonNull ImageView arrowImageView,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the views have nowhere to go without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which a merge root needs.
    inflater.inflate(LayoutIds.view_target_progress, parent);
    // bind searches all of parent, not just the views just added, so a view already in parent with
    // one of these ids could be returned instead.
    return bind(parent);
  }

  @NonNull
  public static TargetProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.arrow_image_view;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // No cast: the root stays a plain View, so any container type works.
      return new TargetProgressBinding(rootView, arrowImageView, progressBar, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
