/*
 * Holds typed references to the views of a layout with a ConstraintLayout root: a scroll view, a
 * content layout, a recycler view, title and subtitle texts, a spacer view and two MainButtonView
 * buttons in a container. inflate creates the tree and hands it to bind. bind looks up each child
 * in a fixed order, stops at the first one that is absent and throws a NullPointerException naming
 * that id. The constructor is private and bind is its only caller here, so an instance exists only
 * after every lookup has passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class DuplicateOrderSheetBinding implements ViewBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final View bottomSpaceView;

  @NonNull

  public final LinearLayout buttonContainer;

  @NonNull

  public final MainButtonView contactHelpCenterButton;

  @NonNull

  public final LinearLayout contentLayout;

  @NonNull

  public final MainButtonView newOrderButton;

  @NonNull

  public final RecyclerView recyclerView;

  /**
   * This is the same object as rootView, exposed publicly under its own name; changes made through
   * either reference affect the one view.
   */
  @NonNull

  public final ConstraintLayout rootConstraintLayout;

  @NonNull

  public final NestedScrollView scrollView;

  @NonNull

  public final TextView subtitleTextView;

  @NonNull

  public final TextView titleTextView;

  private DuplicateOrderSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceView, @NonNull LinearLayout buttonContainer,
      @NonNull MainButtonView contactHelpCenterButton, @NonNull LinearLayout contentLayout,
      @NonNull MainButtonView newOrderButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.buttonContainer = buttonContainer;
    this.contactHelpCenterButton = contactHelpCenterButton;
    this.contentLayout = contentLayout;
    this.newOrderButton = newOrderButton;
    this.recyclerView = recyclerView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuplicateOrderSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuplicateOrderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against the parent without attaching it, so the parent's layout
    // parameters apply. The optional addView afterwards makes a null parent fail when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_duplicate_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuplicateOrderSheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The first failed lookup decides the error. For example, if bottomSpaceView through
      // recyclerView are found but scroll_view is missing, id still holds ViewIds.scroll_view when
      // the break runs, so the message names that resource and the later ids are never checked.
      id = ViewIds.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = ViewIds.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.contact_help_center_button;
      MainButtonView contactHelpCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (contactHelpCenterButton == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.new_order_button;
      MainButtonView newOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (newOrderButton == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById searches only the root's descendants,
      // never the root itself, so the root's own reference comes from a cast. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before the remaining lookups
      // run.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DuplicateOrderSheetBinding((ConstraintLayout) rootView, bottomSpaceView,
          buttonContainer, contactHelpCenterButton, contentLayout, newOrderButton, recyclerView,
          rootConstraintLayout, scrollView, subtitleTextView, titleTextView);
    }
    // This point is reached only through a break, with id holding the view that was not found.
    // getResourceName turns that id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
