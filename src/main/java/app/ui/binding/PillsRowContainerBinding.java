/*
 * Binds a layout whose root HorizontalScrollView holds a LinearLayout container. inflate builds
 * the tree and passes the root to bind, which looks up only the inner container by id. The scroll
 * view is the root itself, so it is obtained by a cast rather than a lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PillsRowContainerBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout pillsContainer;

  /**
   * Refers to the same object as rootView, exposing the layout's root under this name as well as
   * through getRoot.
   */
  @NonNull
  public final HorizontalScrollView pillsScrollView;

  private PillsRowContainerBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout pillsContainer,
      @NonNull HorizontalScrollView pillsScrollView) {
    this.rootView = rootView;
    this.pillsContainer = pillsContainer;
    this.pillsScrollView = pillsScrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PillsRowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PillsRowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by addView below and needs a non-null
    // parent.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.pills_row_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PillsRowContainerBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.pills_container;
      LinearLayout pillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pillsContainer == null) {
        break missingId;
      }

      // Not looked up by id, so a root of another type fails here with ClassCastException instead
      // of the missing-view NullPointerException.
      HorizontalScrollView pillsScrollView = (HorizontalScrollView) rootView;

      return new PillsRowContainerBinding((HorizontalScrollView) rootView, pillsContainer,
          pillsScrollView);
    }
    // pills_container is the only lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
