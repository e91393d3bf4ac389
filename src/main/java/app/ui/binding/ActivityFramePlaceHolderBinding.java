/*
 * Wraps the frame placeholder layout, whose root view is itself a FragmentContainerView, so one
 * object is both the root and the content frame. Callers either inflate the layout through this
 * class or pass an already inflated view to bind, and then use contentFrame to host fragments.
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

/** Layout binding implementation for file: activity_frame_place_holder.xml. */
public final class ActivityFramePlaceHolderBinding implements ViewBinding {
  @NonNull private final FragmentContainerView rootView;

  /**
   * Same instance as rootView, because the layout has no child views to look up.
   */
  @NonNull public final FragmentContainerView contentFrame;

  private ActivityFramePlaceHolderBinding(
      @NonNull FragmentContainerView rootView, @NonNull FragmentContainerView contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFramePlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFramePlaceHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.activity_frame_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFramePlaceHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView contentFrame = (FragmentContainerView) rootView;

    return new ActivityFramePlaceHolderBinding(
        (FragmentContainerView) rootView, contentFrame);
  }
}
