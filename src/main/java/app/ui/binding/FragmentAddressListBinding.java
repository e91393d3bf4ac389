/*
 * Gives typed access to the six required children of fragment_address_list under a
 * ConstraintLayout root: an add button, an empty-state view, a RecyclerView, a NestedScrollView, a
 * title TextView and a toolbar. Callers get an instance from inflate, which creates the hierarchy
 * and hands it to bind, or from bind directly on a view they already hold. bind checks every id
 * before constructing anything, so no partly filled binding is ever created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class FragmentAddressListBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast to ConstraintLayout in bind, so a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView addressListButtonAdd;

  @NonNull
  public final EmptyStateView addressListContainerNoResults;

  @NonNull
  public final RecyclerView addressListRecyclerview;

  @NonNull
  public final NestedScrollView addressListScrollview;

  @NonNull
  public final TextView addressListTextviewTitle;

  @NonNull
  public final CustomSimpleToolbar addressListToolbar;

  private FragmentAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView addressListButtonAdd,
      @NonNull EmptyStateView addressListContainerNoResults,
      @NonNull RecyclerView addressListRecyclerview,
      @NonNull NestedScrollView addressListScrollview,
      @NonNull TextView addressListTextviewTitle,
      @NonNull CustomSimpleToolbar addressListToolbar) {
    this.rootView = rootView;
    this.addressListButtonAdd = addressListButtonAdd;
    this.addressListContainerNoResults = addressListContainerNoResults;
    this.addressListRecyclerview = addressListRecyclerview;
    this.addressListScrollview = addressListScrollview;
    this.addressListTextviewTitle = addressListTextviewTitle;
    this.addressListToolbar = addressListToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; with true it would
    // return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    // When attachToParent is true, parent must be non-null; the null from the one-argument
    // overload only arrives here together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id in id.
    int id;
    // Ids are checked in constructor-parameter order, from address_list_button_add to
    // address_list_toolbar; with both the button and the toolbar missing, only
    // address_list_button_add is named in the exception.
    missingId: {
      id = R.id.address_list_button_add;
      MainButtonView addressListButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (addressListButtonAdd == null) {
        break missingId;
      }

      id = R.id.address_list_container_no_results;
      EmptyStateView addressListContainerNoResults = ViewBindings.findChildViewById(rootView, id);
      if (addressListContainerNoResults == null) {
        break missingId;
      }

      id = R.id.address_list_recyclerview;
      RecyclerView addressListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addressListRecyclerview == null) {
        break missingId;
      }

      id = R.id.address_list_scrollview;
      NestedScrollView addressListScrollview = ViewBindings.findChildViewById(rootView, id);
      if (addressListScrollview == null) {
        break missingId;
      }

      id = R.id.address_list_textview_title;
      TextView addressListTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressListTextviewTitle == null) {
        break missingId;
      }

      id = R.id.address_list_toolbar;
      CustomSimpleToolbar addressListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addressListToolbar == null) {
        break missingId;
      }

      return new FragmentAddressListBinding((ConstraintLayout) rootView, addressListButtonAdd,
          addressListContainerNoResults, addressListRecyclerview, addressListScrollview,
          addressListTextviewTitle, addressListToolbar);
    }
    // Reached only through a break, so id is always assigned here; the name is resolved from
    // rootView's Resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
