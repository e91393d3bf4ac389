/*
 * Gives typed access to the thirteen child views of the search toolbar: back buttons, title,
 * subtitle, header and sticky text, a MotionLayout content container, a guideline, an elevation
 * view and a search button. inflate creates the layout and passes its root to bind. bind resolves
 * every child in declaration order, stops at the first missing one and throws with its resource
 * name. A binding is built only when all thirteen references are non-null. The fields are final,
 * so they point at the same views for the binding's lifetime. The root LinearLayout is reached
 * only through getRoot.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchBarBackSticky;

  @NonNull
  public final ImageView searchBarButtonBack;

  /**
   * Held as MotionLayout rather than a plain View. The cast in bind fails if the layout uses
   * another type under this id.
   */
  @NonNull
  public final MotionLayout searchBarContainerContent;

  /**
   * Plain View type, so bind applies no cast and any view class is accepted.
   */
  @NonNull
  public final View searchBarContainerSticky;

  @NonNull
  public final ConstraintLayout searchBarContainerText;

  /**
   * A Guideline is a ConstraintLayout helper with no drawn content, but it must still exist under
   * this id or bind throws.
   */
  @NonNull
  public final Guideline searchBarGuideline;

  @NonNull
  public final ImageView searchBarImageViewTitle;

  @NonNull
  public final TextView searchBarTextViewHeader;

  @NonNull
  public final TextView searchBarTextViewSticky;

  @NonNull
  public final TextView searchBarTextViewSubtitle;

  @NonNull
  public final TextView searchBarTextViewTitle;

  @NonNull
  public final View searchBarViewElevation;

  @NonNull
  public final ImageView searchButtonSearch;

  private SearchToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchBarBackSticky, @NonNull ImageView searchBarButtonBack,
      @NonNull MotionLayout searchBarContainerContent, @NonNull View searchBarContainerSticky,
      @NonNull ConstraintLayout searchBarContainerText, @NonNull Guideline searchBarGuideline,
      @NonNull ImageView searchBarImageViewTitle, @NonNull TextView searchBarTextViewHeader,
      @NonNull TextView searchBarTextViewSticky, @NonNull TextView searchBarTextViewSubtitle,
      @NonNull TextView searchBarTextViewTitle, @NonNull View searchBarViewElevation,
      @NonNull ImageView searchButtonSearch) {
    this.rootView = rootView;
    this.searchBarBackSticky = searchBarBackSticky;
    this.searchBarButtonBack = searchBarButtonBack;
    this.searchBarContainerContent = searchBarContainerContent;
    this.searchBarContainerSticky = searchBarContainerSticky;
    this.searchBarContainerText = searchBarContainerText;
    this.searchBarGuideline = searchBarGuideline;
    this.searchBarImageViewTitle = searchBarImageViewTitle;
    this.searchBarTextViewHeader = searchBarTextViewHeader;
    this.searchBarTextViewSticky = searchBarTextViewSticky;
    this.searchBarTextViewSubtitle = searchBarTextViewSubtitle;
    this.searchBarTextViewTitle = searchBarTextViewTitle;
    this.searchBarViewElevation = searchBarViewElevation;
    this.searchButtonSearch = searchButtonSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so a non-null parent only supplies layout parameters. The
    // addView below does the attaching, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.view_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Thirteen lookups follow, and id is overwritten before each one. After a break it holds the
    // last id tried, which is the missing one.
    missingId: {
      id = ViewIds.search_bar_back_sticky;
      ImageView searchBarBackSticky = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarBackSticky == null) {
        break missingId;
      }

      id = ViewIds.search_bar_button_back;
      ImageView searchBarButtonBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarButtonBack == null) {
        break missingId;
      }

      id = ViewIds.search_bar_container_content;
      MotionLayout searchBarContainerContent = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainerContent == null) {
        break missingId;
      }

      id = ViewIds.search_bar_container_sticky;
      // No cast because the field is a plain View.
      View searchBarContainerSticky = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainerSticky == null) {
        break missingId;
      }

      id = ViewIds.search_bar_container_text;
      ConstraintLayout searchBarContainerText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainerText == null) {
        break missingId;
      }

      id = ViewIds.search_bar_guideline;
      Guideline searchBarGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (searchBarGuideline == null) {
        break missingId;
      }

      id = ViewIds.search_bar_image_view_title;
      ImageView searchBarImageViewTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarImageViewTitle == null) {
        break missingId;
      }

      id = ViewIds.search_bar_text_view_header;
      TextView searchBarTextViewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextViewHeader == null) {
        break missingId;
      }

      id = ViewIds.search_bar_text_view_sticky;
      TextView searchBarTextViewSticky = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextViewSticky == null) {
        break missingId;
      }

      id = ViewIds.search_bar_text_view_subtitle;
      TextView searchBarTextViewSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.search_bar_text_view_title;
      TextView searchBarTextViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.search_bar_view_elevation;
      // Also uncast, matching the plain View field.
      View searchBarViewElevation = ViewBindings.findChildViewById(rootView, id);
      if (searchBarViewElevation == null) {
        break missingId;
      }

      id = ViewIds.search_button_search;
      ImageView searchButtonSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButtonSearch == null) {
        break missingId;
      }

      // The root is not among the looked-up views and is only cast. A root that is not a
      // LinearLayout fails here with ClassCastException.
      return new SearchToolbarBinding((LinearLayout) rootView, searchBarBackSticky,
          searchBarButtonBack, searchBarContainerContent, searchBarContainerSticky,
          searchBarContainerText, searchBarGuideline, searchBarImageViewTitle,
          searchBarTextViewHeader, searchBarTextViewSticky, searchBarTextViewSubtitle,
          searchBarTextViewTitle, searchBarViewElevation, searchButtonSearch);
    }
    // Example: if the first twelve lookups succeed and search_button_search is absent, id still
    // holds that id. getResourceName then yields its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
