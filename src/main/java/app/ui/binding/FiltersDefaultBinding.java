/*
 * Binds a filter widget whose layout is inflated straight into a caller's ViewGroup rather than
 * into a root of its own. inflate adds the layout's views to parent and then binds against parent
 * itself. bind looks up the container, icon, counter and title by id and throws a
 * NullPointerException naming the first one missing, so a returned binding always holds all four.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;

public final class FiltersDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout filtersContainer;

  @NonNull
  public final ImageView filtersImageViewIcon;

  @NonNull
  public final AutoResizeTextView filtersTextViewCounter;

  @NonNull
  public final TextView filtersTextViewTitle;

  private FiltersDefaultBinding(@NonNull View rootView,
      @NonNull ConstraintLayout filtersContainer, @NonNull ImageView filtersImageViewIcon,
      @NonNull AutoResizeTextView filtersTextViewCounter,
      @NonNull TextView filtersTextViewTitle) {
    this.rootView = rootView;
    this.filtersContainer = filtersContainer;
    this.filtersImageViewIcon = filtersImageViewIcon;
    this.filtersTextViewCounter = filtersTextViewCounter;
    this.filtersTextViewTitle = filtersTextViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate below attaches the inflated views to parent, and bind then searches
    // parent. A null parent ends here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so they are already in place when bind searches it.
    inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.view_filters_default, parent);
    return bind(parent);
  }

  @NonNull
  public static FiltersDefaultBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.filters_container;
      ConstraintLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.filters_image_view_icon;
      ImageView filtersImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (filtersImageViewIcon == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.filters_text_view_counter;
      // A view of any class other than AutoResizeTextView at this id fails the implicit cast with
      // ClassCastException.
      AutoResizeTextView filtersTextViewCounter = ViewBindings.findChildViewById(rootView, id);
      if (filtersTextViewCounter == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.filters_text_view_title;
      TextView filtersTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (filtersTextViewTitle == null) {
        break missingId;
      }

      return new FiltersDefaultBinding(rootView, filtersContainer, filtersImageViewIcon,
          filtersTextViewCounter, filtersTextViewTitle);
    }
    // Only reached after a null lookup, and id then names that view. For example, if the container
    // and icon were found but the counter was not, the message names filters_text_view_counter and
    // the title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
