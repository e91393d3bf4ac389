/*
 * Binds the overlay toolbar's views, which are inflated directly into a caller-supplied parent
 * rather than under a root of their own. inflate adds the layout's children to parent and then
 * calls bind on parent, so getRoot returns that parent. bind finds eleven views by id in a fixed
 * order, from the barrier to the toolbar placeholder. It throws a NullPointerException naming the
 * first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayToolbarBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whichever parent or view the caller passed to bind; this
   * class inflates no root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Plain View fields, like this one, need no cast, so any view class carrying the id will match.
   */
  @NonNull
  public final View elevationView;

  @NonNull
  public final ImageView overlayButtonEnd;

  @NonNull
  public final ImageView overlayButtonStart;

  @NonNull
  public final View overlayClickableArea;

  @NonNull
  public final TextView overlayTextViewSubtitle;

  @NonNull
  public final TextView overlayTextViewTitle;

  @NonNull
  public final NotificationBadgeView overlayUnreadNotificationBadge;

  @NonNull
  public final View searchBarBackground;

  @NonNull
  public final SearchBarView searchbar;

  @NonNull
  public final View toolbarPlaceholder;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private OverlayToolbarBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull View elevationView, @NonNull ImageView overlayButtonEnd,
      @NonNull ImageView overlayButtonStart, @NonNull View overlayClickableArea,
      @NonNull TextView overlayTextViewSubtitle, @NonNull TextView overlayTextViewTitle,
      @NonNull NotificationBadgeView overlayUnreadNotificationBadge,
      @NonNull View searchBarBackground, @NonNull SearchBarView searchbar,
      @NonNull View toolbarPlaceholder) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.elevationView = elevationView;
    this.overlayButtonEnd = overlayButtonEnd;
    this.overlayButtonStart = overlayButtonStart;
    this.overlayClickableArea = overlayClickableArea;
    this.overlayTextViewSubtitle = overlayTextViewSubtitle;
    this.overlayTextViewTitle = overlayTextViewTitle;
    this.overlayUnreadNotificationBadge = overlayUnreadNotificationBadge;
    this.searchBarBackground = searchBarBackground;
    this.searchbar = searchbar;
    this.toolbarPlaceholder = toolbarPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout has no root of its own to return and
   * the children must be attached to something.
   */
  @NonNull
  public static OverlayToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
    // explicitly before inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to parent.
    // That is why the result is ignored and parent is bound instead.
    inflater.inflate(LayoutIds.view_overlay_toolbar, parent);
    // bind searches all of parent's children, not only the views just added. If parent already
    // holds a view with one of these ids, that existing view can be the one found.
    return bind(parent);
  }

  @NonNull
  public static OverlayToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its search, so after a break it names the view that was
      // missing. For example, an absent searchbar leaves id at ViewIds.searchbar.
      id = ViewIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.overlay_button_end;
      ImageView overlayButtonEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonEnd == null) {
        break missingId;
      }

      id = ViewIds.overlay_button_start;
      ImageView overlayButtonStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonStart == null) {
        break missingId;
      }

      id = ViewIds.overlay_clickable_area;
      View overlayClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (overlayClickableArea == null) {
        break missingId;
      }

      id = ViewIds.overlay_text_view_subtitle;
      TextView overlayTextViewSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.overlay_text_view_title;
      TextView overlayTextViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.overlay_unread_notification_badge;
      NotificationBadgeView overlayUnreadNotificationBadge = (NotificationBadgeView) ViewBindings.findChildViewById(rootView, id);
      if (overlayUnreadNotificationBadge == null) {
        break missingId;
      }

      id = ViewIds.searchBarBackground;
      View searchBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBackground == null) {
        break missingId;
      }

      id = ViewIds.searchbar;
      SearchBarView searchbar = (SearchBarView) ViewBindings.findChildViewById(rootView, id);
      if (searchbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarPlaceholder;
      View toolbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlaceholder == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts a root of any View type.
      return new OverlayToolbarBinding(rootView, barrier, elevationView, overlayButtonEnd,
          overlayButtonStart, overlayClickableArea, overlayTextViewSubtitle, overlayTextViewTitle,
          overlayUnreadNotificationBadge, searchBarBackground, searchbar, toolbarPlaceholder);
    }
    // Converts the numeric id to its "package:id/name" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
