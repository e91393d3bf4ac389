/*
 * Binds a screen layout whose root is a MotionLayout and exposes a back button, a toolbar
 * container with its title, a header image and title, a notifications RecyclerView and an included
 * empty-state layout. bind looks up the children in order and wraps the empty-state view in its
 * own EmptyInboxStateBinding. Callers therefore reach that layout through layoutEmptyState instead
 * of through a raw View. The first child not found ends the lookups and raises a
 * NullPointerException with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class NotificationCenterBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * This is a nested binding, not a view; it was built from the view found under
   * ViewIds.layout_empty_state.
   */
  @NonNull
  public final EmptyInboxStateBinding layoutEmptyState;

  @NonNull
  public final ImageView notificationCenterButtonBack;

  @NonNull
  public final View notificationCenterContainerToolbar;

  @NonNull
  public final ImageView notificationCenterHeaderImage;

  @NonNull
  public final TextView notificationCenterTextviewTitleHeader;

  @NonNull
  public final TextView notificationCenterTextviewTitleToolbar;

  @NonNull
  public final RecyclerView notificationsList;

  private NotificationCenterBinding(@NonNull MotionLayout rootView,
      @NonNull EmptyInboxStateBinding layoutEmptyState,
      @NonNull ImageView notificationCenterButtonBack,
      @NonNull View notificationCenterContainerToolbar,
      @NonNull ImageView notificationCenterHeaderImage,
      @NonNull TextView notificationCenterTextviewTitleHeader,
      @NonNull TextView notificationCenterTextviewTitleToolbar,
      @NonNull RecyclerView notificationsList) {
    this.rootView = rootView;
    this.layoutEmptyState = layoutEmptyState;
    this.notificationCenterButtonBack = notificationCenterButtonBack;
    this.notificationCenterContainerToolbar = notificationCenterContainerToolbar;
    this.notificationCenterHeaderImage = notificationCenterHeaderImage;
    this.notificationCenterTextviewTitleHeader = notificationCenterTextviewTitleHeader;
    this.notificationCenterTextviewTitleToolbar = notificationCenterTextviewTitleToolbar;
    this.notificationsList = notificationsList;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself. The parent only lends layout parameters, and
    // addView attaches the tree afterwards, so attachToParent set to true with a null parent fails
    // there.
    View root = inflater.inflate(LayoutIds.fragment_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.layout_empty_state;
      // This view is fetched as a plain View because it is only handed on to
      // EmptyInboxStateBinding.bind. The null check comes first, so that call only ever receives a
      // view that was found.
      View layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }
      // The nested binding is made here, before the toolbar, header and list lookups. Only this
      // wrapper is kept and passed to the constructor; the raw view is dropped.
      EmptyInboxStateBinding binding_layoutEmptyState = EmptyInboxStateBinding.bind(layoutEmptyState);

      id = ViewIds.notification_center_button_back;
      ImageView notificationCenterButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterButtonBack == null) {
        break missingId;
      }

      id = ViewIds.notification_center_container_toolbar;
      View notificationCenterContainerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterContainerToolbar == null) {
        break missingId;
      }

      id = ViewIds.notification_center_header_image;
      ImageView notificationCenterHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterHeaderImage == null) {
        break missingId;
      }

      id = ViewIds.notification_center_textview_title_header;
      TextView notificationCenterTextviewTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterTextviewTitleHeader == null) {
        break missingId;
      }

      id = ViewIds.notification_center_textview_title_toolbar;
      TextView notificationCenterTextviewTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterTextviewTitleToolbar == null) {
        break missingId;
      }

      id = ViewIds.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      // The MotionLayout cast runs last, after every child lookup and the nested bind have
      // succeeded, so a root of the wrong type throws ClassCastException only then.
      return new NotificationCenterBinding((MotionLayout) rootView, binding_layoutEmptyState,
          notificationCenterButtonBack, notificationCenterContainerToolbar,
          notificationCenterHeaderImage, notificationCenterTextviewTitleHeader,
          notificationCenterTextviewTitleToolbar, notificationsList);
    }
    // Only a break reaches this line, and id is the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
