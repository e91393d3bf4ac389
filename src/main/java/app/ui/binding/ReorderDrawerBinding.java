/*
 * Binds a reorder drawer layout whose RelativeLayout root holds a toolbar, a RecyclerView list, a
 * progress wheel, an error view and an add button. The inflate overloads create and optionally
 * attach the root, then pass it to bind. bind resolves the five children in a fixed order and
 * builds the holder only when all are present. Switching between list, progress and error states
 * is left to callers using the exposed fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class ReorderDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainButtonView addButton;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  private ReorderDrawerBinding(@NonNull RelativeLayout rootView, @NonNull MainButtonView addButton,
      @NonNull LinearLayout errorView, @NonNull RecyclerView list, @NonNull ProgressWheel progress,
      @NonNull CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.errorView = errorView;
    this.list = list;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only provides layout params. The root is added by
    // the explicit addView below, and bind always receives it.
    View root = inflater.inflate(LayoutIds.fragment_reorder_drawer, parent, false);
    // Requesting attachment with a null parent fails at addView, so parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReorderDrawerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Order is add_button, errorView, list, progress, toolbar. The first missing one is the one
    // reported, and later lookups are skipped.
    missingId: {
      id = ViewIds.add_button;
      MainButtonView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found. A different root type
      // throws ClassCastException at this point.
      return new ReorderDrawerBinding((RelativeLayout) rootView, addButton, errorView, list,
          progress, toolbar);
    }
    // id still holds the failed lookup's value; for example, a missing toolbar reports the
    // resource name of ViewIds.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
