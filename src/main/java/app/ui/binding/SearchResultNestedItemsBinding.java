/*
 * Wraps a list item whose FrameLayout root holds one required RecyclerView. inflate creates the
 * item, and bind finds the RecyclerView and returns a holder for both, or throws a
 * NullPointerException naming recycler_view when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
* A view binding class for the layout:
* <ul>
*   <li>{@code res/layout/list_item_search_result_nested_items.xml}
* </ul>
*/
public final class SearchResultNestedItemsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  private SearchResultNestedItemsBinding(FrameLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SearchResultNestedItemsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchResultNestedItemsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params, but attached only when attachToParent is
    // true; a true flag with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.list_item_search_result_nested_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchResultNestedItemsBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a non-FrameLayout root with the child present throws
      // ClassCastException.
      return new SearchResultNestedItemsBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
