/*
 * Binds the info view layout: a ConstraintLayout root with a TextBadgeView badge and two
 * AppCompatTextViews for title and description. bind is the single place instances are built, and
 * both inflate overloads reduce to it after inflating. A binding holds only these references and
 * is valid for the tree passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class InfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextBadgeView badgeTextView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private InfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextBadgeView badgeTextView, @NonNull AppCompatTextView descriptionTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller adds the returned root wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching, when requested, happens in the next step,
    // before bind runs.
    View root = inflater.inflate(LayoutIds.view_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be named in the error.
    int id;
    // ViewBindings.findChildViewById searches below the root, not the root itself, so only
    // descendants can satisfy these ids.
    missingId: {
      id = ViewIds.badgeTextView;
      TextBadgeView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after all
      // three lookups have succeeded.
      return new InfoViewBinding((ConstraintLayout) rootView, badgeTextView, descriptionTextView,
          titleTextView);
    }
    // The message is the fixed prefix plus the resource name in package:type/entry form, for
    // example ending in id/titleTextView when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
