/*
 * Binds the view_order_tracking_progress layout, a FrameLayout root holding a linear progress bar
 * and four text views: two titles and two subtitles, for the progress area and the bottom area.
 * inflate creates the tree and passes it to bind. bind looks up the five ids in order and builds
 * the holder only if every one is present. Otherwise it throws with the first missing id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingLinearProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewOrderTrackingProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OrderTrackingLinearProgressBar progressBar;

  @NonNull
  public final TextView textViewBottomSubtitle;

  @NonNull
  public final TextView textViewBottomTitle;

  @NonNull
  public final TextView textViewProgressSubtitle;

  @NonNull
  public final TextView textViewProgressTitle;

  /**
   * The four TextView parameters are interchangeable by type. Their order must match the argument
   * order in bind, or titles and subtitles end up in each other's fields with no compile error.
   */
  private ViewOrderTrackingProgressBinding(@NonNull FrameLayout rootView,
      @NonNull OrderTrackingLinearProgressBar progressBar,
      @NonNull TextView textViewBottomSubtitle, @NonNull TextView textViewBottomTitle,
      @NonNull TextView textViewProgressSubtitle, @NonNull TextView textViewProgressTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textViewBottomSubtitle = textViewBottomSubtitle;
    this.textViewBottomTitle = textViewBottomTitle;
    this.textViewProgressSubtitle = textViewProgressSubtitle;
    this.textViewProgressTitle = textViewProgressTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderTrackingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderTrackingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can create matching layout params; it never attaches
    // the root itself.
    View root = inflater.inflate(LayoutIds.view_order_tracking_progress, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderTrackingProgressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // findChildViewById searches rootView's descendants, not rootView itself, and yields null when
    // nothing matches. Any null breaks out of this block, so if progress_bar is missing, the error
    // names progress_bar and none of the four text views are checked.
    missingId: {
      id = ViewIds.progress_bar;
      OrderTrackingLinearProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.text_view_bottom_subtitle;
      TextView textViewBottomSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_view_bottom_title;
      TextView textViewBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomTitle == null) {
        break missingId;
      }

      id = ViewIds.text_view_progress_subtitle;
      TextView textViewProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_view_progress_title;
      TextView textViewProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressTitle == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; anything else throws ClassCastException at this
      // cast.
      return new ViewOrderTrackingProgressBinding((FrameLayout) rootView, progressBar,
          textViewBottomSubtitle, textViewBottomTitle, textViewProgressSubtitle,
          textViewProgressTitle);
    }
    // getResourceName converts id to its "package:type/entry" name; for an id without a resource
    // entry it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
