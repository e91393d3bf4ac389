/*
 * Wraps the add-on row's inflated view tree in typed references, with a LinearLayout at its root.
 * The one-argument inflate delegates to the three-argument one, which inflates the layout,
 * optionally attaches it and passes the root to bind. bind looks up amount, icon and title in that
 * order and stops at the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.view_order_addon: the add-on's icon, title and amount.
 */
public final class ViewOrderAddonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView amount;

  public final ImageView icon;

  public final TextView title;

  private ViewOrderAddonBinding(LinearLayout rootView, TextView amount, ImageView icon,
      TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewOrderAddonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewOrderAddonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below so that bind
    // always receives the inflated root, and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_order_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewOrderAddonBinding bind(View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all three children exist, so a root of another type
      // throws ClassCastException here.
      return new ViewOrderAddonBinding((LinearLayout) rootView, amount, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
