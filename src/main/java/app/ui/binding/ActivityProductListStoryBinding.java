/*
 * Wraps a layout whose root is itself a FragmentContainerView and exposes it as both the root and
 * contentFrame. The inflate overloads build the view and pass it to bind. bind only checks and
 * casts the root and looks up no children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class ActivityProductListStoryBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The same object as rootView, because bind casts the one root view into both fields.
   */
  @NonNull
  public final FragmentContainerView contentFrame;

  private ActivityProductListStoryBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout params for
    // that parent without adding it. Attaching, when asked, is done by addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_product_list_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListStoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FragmentContainerView contentFrame = (FragmentContainerView) rootView;

    return new ActivityProductListStoryBinding((FragmentContainerView) rootView, contentFrame);
  }
}
