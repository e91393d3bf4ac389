/*
 * Wraps the groceries category grid item layout in typed references to its icon, name text and
 * container. Both inflate overloads create the layout detached, add it to a parent only on
 * request, and hand the result to bind. bind looks up the children by id and fails with the name
 * of the missing id. The container is not looked up: it is the root view itself, cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroceriesCategoryGridItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView groceriesCategoryIcon;

  /**
   * Same object as rootView, since bind fills both from the same cast of the root.
   */
  public final ConstraintLayout groceriesCategoryItemContainer;

  public final TextView groceriesCategoryName;

  private GroceriesCategoryGridItemBinding(ConstraintLayout rootView,
      ImageView groceriesCategoryIcon,
      ConstraintLayout groceriesCategoryItemContainer,
      TextView groceriesCategoryName) {
    this.rootView = rootView;
    this.groceriesCategoryIcon = groceriesCategoryIcon;
    this.groceriesCategoryItemContainer = groceriesCategoryItemContainer;
    this.groceriesCategoryName = groceriesCategoryName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static GroceriesCategoryGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroceriesCategoryGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view. Adding happens just
    // below only when asked, so a true flag with a null parent ends in a NullPointerException from
    // addView.
    View root = inflater.inflate(LayoutIds.layout_groceries_category_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroceriesCategoryGridItemBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.groceries_category_icon;
      ImageView groceriesCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (groceriesCategoryIcon == null) {
        break missingId;
      }

      // No lookup or null check is needed because the container is the root itself. A root that is
      // not a ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout groceriesCategoryItemContainer = (ConstraintLayout) rootView;

      id = ViewIds.groceries_category_name;
      TextView groceriesCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (groceriesCategoryName == null) {
        break missingId;
      }

      return new GroceriesCategoryGridItemBinding((ConstraintLayout) rootView,
          groceriesCategoryIcon, groceriesCategoryItemContainer, groceriesCategoryName);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null. For
    // example, if the icon was found but the name was not, the name's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
