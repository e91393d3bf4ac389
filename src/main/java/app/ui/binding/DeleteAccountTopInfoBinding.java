/*
 * Wraps the top info header of the account deletion layout, whose root is a RelativeLayout holding
 * a close button and a title. The inflate overloads inflate the layout and pass its root to bind.
 * bind reuses the root as deleteAccountTopInfo and looks up the two children by id, throwing with
 * the missing id's name if either one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountTopInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout deleteAccountTopInfo;

  @NonNull
  public final ImageButton deleteAccountTopInfoClose;

  @NonNull
  public final TextView deleteAccountTopInfoTitle;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private DeleteAccountTopInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deleteAccountTopInfo,
      @NonNull ImageButton deleteAccountTopInfoClose,
      @NonNull TextView deleteAccountTopInfoTitle) {
    this.rootView = rootView;
    this.deleteAccountTopInfo = deleteAccountTopInfo;
    this.deleteAccountTopInfoClose = deleteAccountTopInfoClose;
    this.deleteAccountTopInfoTitle = deleteAccountTopInfoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. Insertion happens below,
    // and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(LayoutIds.delete_account_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountTopInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as deleteAccountTopInfo, so this field and getRoot are the same
      // object. No id is ever reported for it, and a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout deleteAccountTopInfo = (RelativeLayout) rootView;

      // The id is set before the search so that, after a break, it names the view that was
      // missing.
      id = ViewIds.delete_account_top_info_close;
      ImageButton deleteAccountTopInfoClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTopInfoClose == null) {
        break missingId;
      }

      id = ViewIds.delete_account_top_info_title;
      TextView deleteAccountTopInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTopInfoTitle == null) {
        break missingId;
      }

      return new DeleteAccountTopInfoBinding((RelativeLayout) rootView, deleteAccountTopInfo,
          deleteAccountTopInfoClose, deleteAccountTopInfoTitle);
    }
    // Reached only through a break. If the title is absent, id holds
    // ViewIds.delete_account_top_info_title and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
