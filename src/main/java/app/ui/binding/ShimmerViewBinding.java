/*
 * Inflates a layout directly into a caller's container and binds its single required child. The
 * container, not a view from the layout, becomes the binding's root. Bind finds the
 * ShimmerFrameLayout by id below that root, and throws a NullPointerException naming the id if it
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ShimmerViewBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view passed to bind, rather than a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ShimmerViewBinding(@NonNull View rootView,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent and always attaches the inflated content to it.
   */
  @NonNull
  public static ShimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check throws before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because the root is non-null.
    inflater.inflate(LayoutIds.view_shimmer, parent);
    // Binding starts from parent, so the lookup searches the container that now holds the inflated
    // content.
    return bind(parent);
  }

  /**
   * The one required child must be found below rootView; otherwise the id's resource name goes
   * into the exception.
   */
  @NonNull
  public static ShimmerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      return new ShimmerViewBinding(rootView, shimmerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
