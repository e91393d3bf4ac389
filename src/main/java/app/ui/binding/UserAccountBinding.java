/*
 * Binds the user account fragment layout, whose root is a MotionLayout, to its list, greeting
 * text, profile image, back button, toolbar container and toolbar title. The inflate overloads
 * create the tree and call bind. bind looks up six ids in order and throws a NullPointerException
 * naming the first one it cannot find. The root has no second public field and is reached only
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class UserAccountBinding implements ViewBinding {
  private final MotionLayout rootView;

  /**
   * Only bound here; bind sets no adapter or layout manager on it.
   */
  public final RecyclerView componentsListView;

  public final TextView helloTv;

  public final ImageView profileImage;

  public final ImageView userAccountButtonBack;

  public final View userAccountContainerToolbar;

  public final TextView userAccountTextviewTitleToolbar;

  private UserAccountBinding(MotionLayout rootView, RecyclerView componentsListView,
      TextView helloTv, ImageView profileImage, ImageView userAccountButtonBack,
      View userAccountContainerToolbar, TextView userAccountTextviewTitleToolbar) {
    this.rootView = rootView;
    this.componentsListView = componentsListView;
    this.helloTv = helloTv;
    this.profileImage = profileImage;
    this.userAccountButtonBack = userAccountButtonBack;
    this.userAccountContainerToolbar = userAccountContainerToolbar;
    this.userAccountTextviewTitleToolbar = userAccountTextviewTitleToolbar;
  }

  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached.
   */
  public static UserAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_user_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserAccountBinding bind(View rootView) {
    int id;
    // Each id is set before its lookup, so on a break id holds the first missing view's id. A
    // layout lacking only the toolbar title passes five checks and reports
    // user_account_textview_title_toolbar.
    missingId: {
      id = ViewIds.components_list_view;
      RecyclerView componentsListView = ViewBindings.findChildViewById(rootView, id);
      if (componentsListView == null) {
        break missingId;
      }
      id = ViewIds.hello_tv;
      TextView helloTv = ViewBindings.findChildViewById(rootView, id);
      if (helloTv == null) {
        break missingId;
      }
      id = ViewIds.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }
      id = ViewIds.user_account_button_back;
      ImageView userAccountButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (userAccountButtonBack == null) {
        break missingId;
      }
      id = ViewIds.user_account_container_toolbar;
      View userAccountContainerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userAccountContainerToolbar == null) {
        break missingId;
      }
      id = ViewIds.user_account_textview_title_toolbar;
      TextView userAccountTextviewTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userAccountTextviewTitleToolbar == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's top view is not a MotionLayout;
      // each child's type was already checked when it was assigned.
      return new UserAccountBinding((MotionLayout) rootView, componentsListView, helloTv,
          profileImage, userAccountButtonBack, userAccountContainerToolbar,
          userAccountTextviewTitleToolbar);
    }
    // Reached only through a break; converts the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
