/*
 * Holds the views of one order product row: inflate creates the tree from its layout, and bind
 * collects six required children of a ConstraintLayout root. Those children are three TextViews,
 * two RecyclerViews and a divider View. Every public field is final and non-null once bind
 * returns; a missing child stops bind with a NullPointerException instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
* A view binding class for the layout:
* <ul>
*   <li>{@code res/layout/view_order_product.xml}
* </ul>
*/
public final class OrderProductBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView amount;

  public final RecyclerView breakdowns;

  /**
   * Typed only as View, so the lookup accepts whatever widget carries this id.
   */
  public final View divider;

  public final TextView quantity;

  public final RecyclerView tiers;

  public final TextView title;

  private OrderProductBinding(ConstraintLayout rootView, TextView amount,
      RecyclerView breakdowns, View divider, TextView quantity,
      RecyclerView tiers, TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.breakdowns = breakdowns;
    this.divider = divider;
    this.quantity = quantity;
    this.tiers = tiers;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrderProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself when asked, so bind receives the bare
    // root view whichever way the caller chose.
    View root = inflater.inflate(LayoutIds.view_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderProductBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // seeking; for example, if tiers is absent, id equals ViewIds.tiers and the message names that
    // resource.
    missingId: {
      id = ViewIds.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ViewIds.breakdowns;
      RecyclerView breakdowns = ViewBindings.findChildViewById(rootView, id);
      if (breakdowns == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = ViewIds.tiers;
      RecyclerView tiers = ViewBindings.findChildViewById(rootView, id);
      if (tiers == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a root of another type
      // surfaces as ClassCastException, not as the missing-view message.
      return new OrderProductBinding((ConstraintLayout) rootView, amount, breakdowns, divider,
          quantity, tiers, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
