/*
 * Inflates or wraps a contact panel laid out in LinearLayouts and exposes its views as typed
 * fields. The panel has a brand section with call and chat buttons, titles and subtitles, and a
 * store section with a call button and titles, separated by a Space. The root view is exposed
 * twice: privately as rootView and publicly as contactViewRoot. bind resolves every other child by
 * id in a fixed order and throws on the first one it cannot find, so a returned binding never has
 * a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ContactViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout brandContactRoot;

  @NonNull
  public final LinearLayout contactViewBrandCallBrandBtn;

  @NonNull
  public final TextView contactViewBrandCallBrandBtnText;

  @NonNull
  public final LinearLayout contactViewBrandChatBtn;

  @NonNull
  public final TextView contactViewBrandChatBtnText;

  @NonNull
  public final TextView contactViewBrandSubTitle;

  @NonNull
  public final TextView contactViewBrandTitle;

  /**
   * Refers to the same object as rootView; it is taken from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout contactViewRoot;

  @NonNull
  public final Space contactViewSpaceBetweenButtons;

  @NonNull
  public final LinearLayout contactViewStoreCallBtn;

  @NonNull
  public final LinearLayout contactViewStoreContainer;

  @NonNull
  public final TextView contactViewStoreSubTitle;

  @NonNull
  public final TextView contactViewStoreTitle;

  @NonNull
  public final TextView contactViewStoredCallBtnText;

  /**
   * Private and filled only by bind; rootView and contactViewRoot arrive as the same instance.
   */
  private ContactViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout brandContactRoot, @NonNull LinearLayout contactViewBrandCallBrandBtn,
      @NonNull TextView contactViewBrandCallBrandBtnText,
      @NonNull LinearLayout contactViewBrandChatBtn,
      @NonNull TextView contactViewBrandChatBtnText, @NonNull TextView contactViewBrandSubTitle,
      @NonNull TextView contactViewBrandTitle, @NonNull LinearLayout contactViewRoot,
      @NonNull Space contactViewSpaceBetweenButtons,
      @NonNull LinearLayout contactViewStoreCallBtn,
      @NonNull LinearLayout contactViewStoreContainer,
      @NonNull TextView contactViewStoreSubTitle, @NonNull TextView contactViewStoreTitle,
      @NonNull TextView contactViewStoredCallBtnText) {
    this.rootView = rootView;
    this.brandContactRoot = brandContactRoot;
    this.contactViewBrandCallBrandBtn = contactViewBrandCallBrandBtn;
    this.contactViewBrandCallBrandBtnText = contactViewBrandCallBrandBtnText;
    this.contactViewBrandChatBtn = contactViewBrandChatBtn;
    this.contactViewBrandChatBtnText = contactViewBrandChatBtnText;
    this.contactViewBrandSubTitle = contactViewBrandSubTitle;
    this.contactViewBrandTitle = contactViewBrandTitle;
    this.contactViewRoot = contactViewRoot;
    this.contactViewSpaceBetweenButtons = contactViewSpaceBetweenButtons;
    this.contactViewStoreCallBtn = contactViewStoreCallBtn;
    this.contactViewStoreContainer = contactViewStoreContainer;
    this.contactViewStoreSubTitle = contactViewStoreSubTitle;
    this.contactViewStoreTitle = contactViewStoreTitle;
    this.contactViewStoredCallBtnText = contactViewStoredCallBtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Callers that need the root as a public field can use contactViewRoot, which returns the same
    // view.
    return rootView;
  }

  @NonNull
  public static ContactViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root detached and without parent layout params; the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the panel root itself. If
    // attachToParent is true it is then added explicitly, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before the lookup, so a break leaves id at the failing view. For example,
    // if brandContactRoot and contactViewBrandCallBrandBtn are found but
    // contactViewBrandCallBrandBtnText is not, the thrown message names that third id.
    missingId: {
      id = ViewIds.brandContactRoot;
      LinearLayout brandContactRoot = ViewBindings.findChildViewById(rootView, id);
      if (brandContactRoot == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandCallBrandBtn;
      LinearLayout contactViewBrandCallBrandBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandCallBrandBtn == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandCallBrandBtnText;
      TextView contactViewBrandCallBrandBtnText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandCallBrandBtnText == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandChatBtn;
      LinearLayout contactViewBrandChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandChatBtn == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandChatBtnText;
      TextView contactViewBrandChatBtnText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandChatBtnText == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandSubTitle;
      TextView contactViewBrandSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandSubTitle == null) {
        break missingId;
      }

      id = ViewIds.contactViewBrandTitle;
      TextView contactViewBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBrandTitle == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups and without a null check. If the root
      // is not a LinearLayout, a ClassCastException is thrown before the store views are checked,
      // even if one of them is missing.
      LinearLayout contactViewRoot = (LinearLayout) rootView;

      // Lookups resume after the root cast. id still holds contactViewBrandTitle until this
      // assignment, but no break can happen in between.
      id = ViewIds.contactViewSpaceBetweenButtons;
      Space contactViewSpaceBetweenButtons = ViewBindings.findChildViewById(rootView, id);
      if (contactViewSpaceBetweenButtons == null) {
        break missingId;
      }

      id = ViewIds.contactViewStoreCallBtn;
      LinearLayout contactViewStoreCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactViewStoreCallBtn == null) {
        break missingId;
      }

      id = ViewIds.contactViewStoreContainer;
      LinearLayout contactViewStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactViewStoreContainer == null) {
        break missingId;
      }

      id = ViewIds.contactViewStoreSubTitle;
      TextView contactViewStoreSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactViewStoreSubTitle == null) {
        break missingId;
      }

      id = ViewIds.contactViewStoreTitle;
      TextView contactViewStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactViewStoreTitle == null) {
        break missingId;
      }

      id = ViewIds.contactViewStoredCallBtnText;
      TextView contactViewStoredCallBtnText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewStoredCallBtnText == null) {
        break missingId;
      }

      // The root is cast again for rootView, which matches the earlier contactViewRoot cast, so
      // both fields end up pointing at one view.
      return new ContactViewBinding((LinearLayout) rootView, brandContactRoot,
          contactViewBrandCallBrandBtn, contactViewBrandCallBrandBtnText, contactViewBrandChatBtn,
          contactViewBrandChatBtnText, contactViewBrandSubTitle, contactViewBrandTitle,
          contactViewRoot, contactViewSpaceBetweenButtons, contactViewStoreCallBtn,
          contactViewStoreContainer, contactViewStoreSubTitle, contactViewStoreTitle,
          contactViewStoredCallBtnText);
    }
    // Reached only through a break; converts the failing id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
