/*
 * Inflates an inbox empty-state layout and collects typed references to its animated asset view,
 * title and subtitle text views and root container. Both inflate overloads end in bind, which
 * looks up each required child by id in a fixed order. It then either builds the holder through
 * the private constructor or throws, naming the first id it could not find. Callers read the
 * public final fields afterwards; no lookup is repeated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class EmptyInboxStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView emptyInboxLottie;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of searching its
   * children.
   */
  @NonNull
  public final ConstraintLayout emptyInboxStateContainer;

  @NonNull
  public final TextView emptyInboxSubtitle;

  @NonNull
  public final TextView emptyInboxTitle;

  private EmptyInboxStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView emptyInboxLottie,
      @NonNull ConstraintLayout emptyInboxStateContainer, @NonNull TextView emptyInboxSubtitle,
      @NonNull TextView emptyInboxTitle) {
    this.rootView = rootView;
    this.emptyInboxLottie = emptyInboxLottie;
    this.emptyInboxStateContainer = emptyInboxStateContainer;
    this.emptyInboxSubtitle = emptyInboxSubtitle;
    this.emptyInboxTitle = emptyInboxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyInboxStateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyInboxStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root.
    // Attaching is done separately below, so bind always receives the inflated root rather than
    // parent.
    View root = inflater.inflate(LayoutIds.layout_empty_inbox_state, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyInboxStateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ViewIds.empty_inbox_lottie;
      AnimatedAssetView emptyInboxLottie = ViewBindings.findChildViewById(rootView, id);
      if (emptyInboxLottie == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. That can happen
      // only after the lottie lookup has succeeded and before the subtitle is checked.
      ConstraintLayout emptyInboxStateContainer = (ConstraintLayout) rootView;

      id = ViewIds.empty_inbox_subtitle;
      TextView emptyInboxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyInboxSubtitle == null) {
        break missingId;
      }

      id = ViewIds.empty_inbox_title;
      TextView emptyInboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyInboxTitle == null) {
        break missingId;
      }

      return new EmptyInboxStateBinding((ConstraintLayout) rootView, emptyInboxLottie,
          emptyInboxStateContainer, emptyInboxSubtitle, emptyInboxTitle);
    }
    // id still holds the value assigned just before the failed lookup. A missing subtitle, for
    // example, reports the resource name of ViewIds.empty_inbox_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
