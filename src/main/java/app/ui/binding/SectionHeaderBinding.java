/*
 * Binds a list section header layout by finding its single title text view under a
 * ConstraintLayout root, through the same inflate, attach and bind sequence as the other bindings.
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

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionTextViewTitle;

  private SectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionTextViewTitle) {
    this.rootView = rootView;
    this.sectionTextViewTitle = sectionTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the header detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only sets layout params; the addView below
    // attaches the root on request, and requires a non-null parent when it does.
    View root = inflater.inflate(LayoutIds.list_item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ViewIds.section_text_view_title;
      TextView sectionTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTextViewTitle == null) {
        break missingId;
      }

      // The only lookup has succeeded here; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new SectionHeaderBinding((ConstraintLayout) rootView, sectionTextViewTitle);
    }
    // Reached only when section_text_view_title is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
