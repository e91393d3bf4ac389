/*
 * Binds the user order list screen, whose root is a ConstraintLayout, to typed fields. The fields
 * cover header layout guides, a RecyclerView, an empty-state view, a title, a snack view and a
 * toolbar. inflate creates the tree without attaching it, adds it to parent only on request, and
 * passes it to bind. bind checks seven ids beneath the root in field order and builds the binding
 * only if all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;

public final class FragmentUserOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as plain View, unlike headerGuideline, so callers get no layout-helper API from
   * it. bind only requires that some view carries the headerBarrier id.
   */
  @NonNull
  public final View headerBarrier;

  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyStateView noResultContainer;

  @NonNull
  public final TextView userOrderTitle;

  /**
   * This field is matched to the user_orders_snack_view id, while its neighbours use camel-case
   * ids. Renaming the field or the id must keep that pairing.
   */
  @NonNull
  public final SnackView userOrdersSnackView;

  @NonNull
  public final CustomSimpleToolbar userOrdersToolbar;

  private FragmentUserOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerBarrier, @NonNull Guideline headerGuideline, @NonNull RecyclerView list,
      @NonNull EmptyStateView noResultContainer, @NonNull TextView userOrderTitle,
      @NonNull SnackView userOrdersSnackView, @NonNull CustomSimpleToolbar userOrdersToolbar) {
    this.rootView = rootView;
    this.headerBarrier = headerBarrier;
    this.headerGuideline = headerGuideline;
    this.list = list;
    this.noResultContainer = noResultContainer;
    this.userOrderTitle = userOrderTitle;
    this.userOrdersSnackView = userOrdersSnackView;
    this.userOrdersToolbar = userOrdersToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false inflates with parent's layout params but leaves attaching to the addView
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.R.layout.fragment_user_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserOrderListBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out with its id.
    int id;
    // A failed check breaks out of this block with id still set to the absent view's id, so the
    // throw below names it. With several views absent, the earliest in this order wins, for
    // example headerBarrier before list.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.headerBarrier;
      View headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.headerGuideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.noResultContainer;
      EmptyStateView noResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultContainer == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.userOrderTitle;
      TextView userOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (userOrderTitle == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.user_orders_snack_view;
      SnackView userOrdersSnackView = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersSnackView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.userOrdersToolbar;
      CustomSimpleToolbar userOrdersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersToolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another root type throws ClassCastException
      // here after all seven lookups succeeded.
      return new FragmentUserOrderListBinding((ConstraintLayout) rootView, headerBarrier,
          headerGuideline, list, noResultContainer, userOrderTitle, userOrdersSnackView,
          userOrdersToolbar);
    }
    // The int id is turned into its resource name so the exception identifies the view.
    // getResourceName itself throws Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
