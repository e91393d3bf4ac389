/*
 * Gives typed access to an information dialog's description, title and confirmation button inside
 * a LinearLayout root. Both inflate overloads inflate the layout detached, optionally attach it,
 * and pass the new root to bind. bind returns a binding only once all three views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoDescription;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final MainButtonView okBtn;

  private InfoDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView infoDescription,
      @NonNull TextView infoTitle, @NonNull MainButtonView okBtn) {
    this.rootView = rootView;
    this.infoDescription = infoDescription;
    this.infoTitle = infoTitle;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates detached. The caller receives a root with no parent and must add it
    // before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only supplies layout params.
    // Attaching happens just below, and only on request.
    View root = inflater.inflate(LayoutIds.info_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order description, title, button. The first one that returns null stops
    // the rest and leaves its id in id.
    missingId: {
      id = ViewIds.info_description;
      TextView infoDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoDescription == null) {
        break missingId;
      }

      id = ViewIds.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = ViewIds.ok_btn;
      MainButtonView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup but then fails this cast with
      // ClassCastException.
      return new InfoDialogViewBinding((LinearLayout) rootView, infoDescription, infoTitle, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
