/*
 * Binds the auth activity layout, whose root is a FragmentContainerView and is also the only
 * exposed view. inflate builds activity_auth and passes its root to bind, which uses that root for
 * both fields without any child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.R;

public final class AuthActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView contentFrame;

  private AuthActivityBinding(@NonNull FragmentContainerView rootView,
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
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only failure path for a null root; a root
    // of another type fails in the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so contentFrame and getRoot() return the same object.
    FragmentContainerView contentFrame = (FragmentContainerView) rootView;

    return new AuthActivityBinding((FragmentContainerView) rootView, contentFrame);
  }
}
