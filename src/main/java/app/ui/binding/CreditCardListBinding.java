/*
 * Binds a credit-card list screen: a toolbar, a RecyclerView, a progress wheel, an empty-state
 * view and an add button under a ConstraintLayout root. inflate builds the layout, optionally
 * attaches it, and passes the root to bind. bind fetches five children by id in a fixed order and
 * either constructs the binding with all of them or throws naming the first absent one. The
 * binding only holds references; showing or hiding the progress, empty state or list is left to
 * the code that uses it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class CreditCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView addButton;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  /**
   * Private so that a binding can only come from bind, which passes every view non-null.
   */
  private CreditCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView addButton, @NonNull EmptyStateView emptyState,
      @NonNull ProgressWheel progress, @NonNull RecyclerView recyclerView,
      @NonNull CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.emptyState = emptyState;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root comes back detached and without a
   * parent to take layout params from.
   */
  @NonNull
  public static CreditCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_credit_card_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    missingId: {
      // Lookup order is add_button, empty_state, progress, recycler_view, toolbar. With progress
      // and toolbar both absent, for example, id holds progress's id when the block is left, and
      // only that name appears in the message.
      id = ViewIds.add_button;
      MainButtonView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.empty_state;
      EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, so a mis-typed root is only detected once
      // all five children were found.
      return new CreditCardListBinding((ConstraintLayout) rootView, addButton, emptyState, progress,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
