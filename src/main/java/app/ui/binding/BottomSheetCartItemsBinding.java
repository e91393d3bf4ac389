/*
 * Gives typed access to the child views of one inflated layout. Both inflate overloads inflate the
 * layout and pass its root to bind. Bind looks up each required child by id in a fixed order and
 * builds the holder only when every lookup succeeds. Its public final fields then point at those
 * views for as long as the holder is kept. A missing child makes bind throw with that child's
 * resource name, so no caller ever gets a partly filled binding.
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
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class BottomSheetCartItemsBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout. It is the same object that
   * rootConstraintLayout holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final ButtonCartInfoView mainButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is not found by a child lookup. Bind casts the root itself into this field, so it and
   * getRoot() return one and the same view.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MainButtonView secondaryButton;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewSpaceBottom;

  @NonNull
  public final View viewSpaceOffset;

  /**
   * Private, so bind is the only way to get an instance. It stores the references as given and
   * checks nothing, because bind has already rejected every null lookup before calling it.
   */
  private BottomSheetCartItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout containerContent,
      @NonNull ButtonCartInfoView mainButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull NestedScrollView scrollView,
      @NonNull MainButtonView secondaryButton, @NonNull TextView textViewTitle,
      @NonNull View viewSpaceBottom, @NonNull View viewSpaceOffset) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.containerContent = containerContent;
    this.mainButton = mainButton;
    this.recyclerView = recyclerView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
    this.textViewTitle = textViewTitle;
    this.viewSpaceBottom = viewSpaceBottom;
    this.viewSpaceOffset = viewSpaceOffset;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout through a covariant override of
   * ViewBinding.getRoot().
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static BottomSheetCartItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static BottomSheetCartItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the view unattached. Attaching happens below only on request, and the inflated
    // root is what reaches bind in both cases.
    View root = inflater.inflate(LayoutIds.bottom_sheet_cart_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first failure. For example, if recycler_view
   * is absent, id still holds that value at the break and the exception names it, even when later
   * views are missing too.
   */
  @NonNull
  public static BottomSheetCartItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = ViewIds.main_button;
      ButtonCartInfoView mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after the first four lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only when those children exist; an
      // earlier missing child throws NullPointerException first.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.secondary_button;
      MainButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = ViewIds.view_space_bottom;
      View viewSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceBottom == null) {
        break missingId;
      }

      id = ViewIds.view_space_offset;
      View viewSpaceOffset = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceOffset == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already stored in rootConstraintLayout.
      return new BottomSheetCartItemsBinding((ConstraintLayout) rootView, bottomContainer,
          containerContent, mainButton, recyclerView, rootConstraintLayout, scrollView,
          secondaryButton, textViewTitle, viewSpaceBottom, viewSpaceOffset);
    }
    // Reached only through a break. Here id holds the lookup that failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
