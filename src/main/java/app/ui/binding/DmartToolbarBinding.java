/*
 * Wraps the toolbar layout in a typed holder: inflate builds the view tree, and bind finds the
 * four required LinearLayout children under a HorizontalScrollView root and keeps them in public
 * final fields. Callers either inflate a fresh tree or bind one that already exists, and both
 * paths end in bind. bind throws a NullPointerException naming the first absent view rather than
 * returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
* A view binding class for the layout:
* <ul>
*   <li>{@code res/layout/layout_dmart_toolbar.xml}
* </ul>
*/
public final class DmartToolbarBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the supplied view to
   * HorizontalScrollView, so any other root type fails with ClassCastException.
   */
  private final HorizontalScrollView rootView;

  public final LinearLayout dmartButtonCategories;

  public final LinearLayout dmartButtonOffers;

  public final LinearLayout dmartButtonReorder;

  public final LinearLayout dmartToolbar;

  private DmartToolbarBinding(HorizontalScrollView rootView,
      LinearLayout dmartButtonCategories, LinearLayout dmartButtonOffers,
      LinearLayout dmartButtonReorder, LinearLayout dmartToolbar) {
    this.rootView = rootView;
    this.dmartButtonCategories = dmartButtonCategories;
    this.dmartButtonOffers = dmartButtonOffers;
    this.dmartButtonReorder = dmartButtonReorder;
    this.dmartToolbar = dmartToolbar;
  }

  @Override
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  public static DmartToolbarBinding inflate(LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static DmartToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is left to
    // the step below, and a true flag with a null parent fails there.
    View root = inflater.inflate(LayoutIds.layout_dmart_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DmartToolbarBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.dmart_button_categories;
      LinearLayout dmartButtonCategories = ViewBindings.findChildViewById(rootView, id);
      if (dmartButtonCategories == null) {
        break missingId;
      }

      id = ViewIds.dmart_button_offers;
      LinearLayout dmartButtonOffers = ViewBindings.findChildViewById(rootView, id);
      if (dmartButtonOffers == null) {
        break missingId;
      }

      id = ViewIds.dmart_button_reorder;
      LinearLayout dmartButtonReorder = ViewBindings.findChildViewById(rootView, id);
      if (dmartButtonReorder == null) {
        break missingId;
      }

      id = ViewIds.dmart_toolbar;
      LinearLayout dmartToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dmartToolbar == null) {
        break missingId;
      }

      return new DmartToolbarBinding((HorizontalScrollView) rootView, dmartButtonCategories,
          dmartButtonOffers, dmartButtonReorder, dmartToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
