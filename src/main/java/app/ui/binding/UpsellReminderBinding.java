/*
 * Binds the upsell reminder bottom sheet layout: a ConstraintLayout root holding an OK button, a
 * content container, a recycler list, a scroll view, a title and two spacing views. Inflation
 * creates the root detached, attaches it only when asked, and passes it to bind. bind resolves
 * seven children by id in a fixed order and throws with the first missing id's name. The eighth
 * reference, upsellReminderRootConstraintLayout, is not looked up but is the root itself, so it
 * and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpsellReminderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Must be a ButtonCartInfoView; a view of another class under this id fails the cast on
   * assignment in bind.
   */
  public final ButtonCartInfoView reminderButtonOk;

  public final LinearLayout reminderContainerContent;

  public final RecyclerView reminderRecyclerView;

  public final NestedScrollView reminderScrollView;

  public final TextView reminderTextViewTitle;

  /**
   * Both spacing references are plain View, so any view class with the matching id is accepted.
   */
  public final View reminderViewSpaceBottom;

  public final View reminderViewSpaceOffset;

  /**
   * Not searched by id; bind assigns it from the same cast as rootView, so the two fields always
   * hold one object.
   */
  public final ConstraintLayout upsellReminderRootConstraintLayout;

  private UpsellReminderBinding(ConstraintLayout rootView,
      ButtonCartInfoView reminderButtonOk,
      LinearLayout reminderContainerContent,
      RecyclerView reminderRecyclerView, NestedScrollView reminderScrollView,
      TextView reminderTextViewTitle, View reminderViewSpaceBottom,
      View reminderViewSpaceOffset,
      ConstraintLayout upsellReminderRootConstraintLayout) {
    this.rootView = rootView;
    this.reminderButtonOk = reminderButtonOk;
    this.reminderContainerContent = reminderContainerContent;
    this.reminderRecyclerView = reminderRecyclerView;
    this.reminderScrollView = reminderScrollView;
    this.reminderTextViewTitle = reminderTextViewTitle;
    this.reminderViewSpaceBottom = reminderViewSpaceBottom;
    this.reminderViewSpaceOffset = reminderViewSpaceOffset;
    this.upsellReminderRootConstraintLayout = upsellReminderRootConstraintLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent leaves the root unattached and without parent layout params.
   */
  public static UpsellReminderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpsellReminderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params. Attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_upsell_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpsellReminderBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Seven lookups run in field order, from the button down to the offset space. The first null
    // breaks out with id still set, so if the scroll view is missing, the title and both spaces
    // are never searched and the scroll view's id is reported.
    missingId: {
      id = ViewIds.reminder_button_ok;
      ButtonCartInfoView reminderButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (reminderButtonOk == null) {
        break missingId;
      }

      id = ViewIds.reminder_container_content;
      LinearLayout reminderContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (reminderContainerContent == null) {
        break missingId;
      }

      id = ViewIds.reminder_recycler_view;
      RecyclerView reminderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reminderRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.reminder_scroll_view;
      NestedScrollView reminderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reminderScrollView == null) {
        break missingId;
      }

      id = ViewIds.reminder_text_view_title;
      TextView reminderTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.reminder_view_space_bottom;
      View reminderViewSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (reminderViewSpaceBottom == null) {
        break missingId;
      }

      id = ViewIds.reminder_view_space_offset;
      View reminderViewSpaceOffset = ViewBindings.findChildViewById(rootView, id);
      if (reminderViewSpaceOffset == null) {
        break missingId;
      }

      // No id is set and no null check is made because the root is used directly. This cast and
      // the one below throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout upsellReminderRootConstraintLayout = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView for getRoot and once as the public root field,
      // so both hold the same view.
      return new UpsellReminderBinding((ConstraintLayout) rootView, reminderButtonOk,
          reminderContainerContent, reminderRecyclerView, reminderScrollView,
          reminderTextViewTitle, reminderViewSpaceBottom, reminderViewSpaceOffset,
          upsellReminderRootConstraintLayout);
    }
    // Reached only through a break; the id left by the failing lookup is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
