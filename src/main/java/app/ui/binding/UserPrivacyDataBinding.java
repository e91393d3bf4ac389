/*
 * Binds the user privacy data screen, rooted at a RelativeLayout, to typed fields. These cover its
 * toolbar, scroll view, three opt-in checkboxes with their containers, send and delete buttons,
 * and an included delete-account info block. inflate builds the tree from
 * LayoutIds.fragment_user_privacy_data and passes the root to bind, which looks up thirteen
 * children by id in field order. The included block is wrapped in its own
 * DeleteAccountTopInfoBinding between those lookups. The holder is built only when every view is
 * present; the first absent id ends bind with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;

public final class UserPrivacyDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout alcoholOptinViewGroup;

  @NonNull
  public final CheckBox checkboxAlcoholOptin;

  @NonNull
  public final CheckBox checkboxMarketingOptin;

  @NonNull
  public final CheckBox checkboxTobaccoOptin;

  @NonNull
  public final Button deleteAccountButton;

  /**
   * Holds a binding object for the included block rather than a raw view; it is built from the
   * View found under delete_account_info_layout.
   */
  @NonNull
  public final DeleteAccountTopInfoBinding deleteAccountInfoLayout;

  @NonNull
  public final View fakeView;

  /**
   * Looked up by id below the root rather than taken from it, so this LinearLayout is a separate
   * view from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout fragmentUserPrivacyData;

  @NonNull
  public final ConstraintLayout marketingOptinViewGroup;

  @NonNull
  public final CustomSimpleToolbar privacyToolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button sendPrivacyDataButton;

  @NonNull
  public final ConstraintLayout tobaccoOptinViewGroup;

  /**
   * Private so that instances come only from bind, which has null-checked every view and built the
   * nested binding.
   */
  private UserPrivacyDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout alcoholOptinViewGroup, @NonNull CheckBox checkboxAlcoholOptin,
      @NonNull CheckBox checkboxMarketingOptin, @NonNull CheckBox checkboxTobaccoOptin,
      @NonNull Button deleteAccountButton, @NonNull DeleteAccountTopInfoBinding deleteAccountInfoLayout,
      @NonNull View fakeView, @NonNull LinearLayout fragmentUserPrivacyData,
      @NonNull ConstraintLayout marketingOptinViewGroup, @NonNull CustomSimpleToolbar privacyToolbar,
      @NonNull NestedScrollView scrollView, @NonNull Button sendPrivacyDataButton,
      @NonNull ConstraintLayout tobaccoOptinViewGroup) {
    this.rootView = rootView;
    this.alcoholOptinViewGroup = alcoholOptinViewGroup;
    this.checkboxAlcoholOptin = checkboxAlcoholOptin;
    this.checkboxMarketingOptin = checkboxMarketingOptin;
    this.checkboxTobaccoOptin = checkboxTobaccoOptin;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountInfoLayout = deleteAccountInfoLayout;
    this.fakeView = fakeView;
    this.fragmentUserPrivacyData = fragmentUserPrivacyData;
    this.marketingOptinViewGroup = marketingOptinViewGroup;
    this.privacyToolbar = privacyToolbar;
    this.scrollView = scrollView;
    this.sendPrivacyDataButton = sendPrivacyDataButton;
    this.tobaccoOptinViewGroup = tobaccoOptinViewGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrivacyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPrivacyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the RelativeLayout root is bound; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_user_privacy_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrivacyDataBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, so a break names the first missing view in field order. For
    // example, if checkbox_tobacco_optin is absent, the alcohol container and two checkboxes are
    // found, then the break leaves id == ViewIds.checkbox_tobacco_optin.
    missingId: {
      id = ViewIds.alcohol_optin_view_group;
      ConstraintLayout alcoholOptinViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (alcoholOptinViewGroup == null) {
        break missingId;
      }

      id = ViewIds.checkbox_alcohol_optin;
      CheckBox checkboxAlcoholOptin = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAlcoholOptin == null) {
        break missingId;
      }

      id = ViewIds.checkbox_marketing_optin;
      CheckBox checkboxMarketingOptin = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMarketingOptin == null) {
        break missingId;
      }

      id = ViewIds.checkbox_tobacco_optin;
      CheckBox checkboxTobaccoOptin = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTobaccoOptin == null) {
        break missingId;
      }

      id = ViewIds.delete_account_button;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = ViewIds.delete_account_info_layout;
      // Found as a plain View; only the binding built from it is stored.
      View deleteAccountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountInfoLayout == null) {
        break missingId;
      }
      // Called after the null check, so the nested bind never receives null. It sits outside any
      // break, so an exception it throws leaves this method directly, with its own message rather
      // than this method's.
      DeleteAccountTopInfoBinding binding_deleteAccountInfoLayout = DeleteAccountTopInfoBinding.bind(deleteAccountInfoLayout);

      id = ViewIds.fakeView;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = ViewIds.fragment_user_privacy_data;
      LinearLayout fragmentUserPrivacyData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserPrivacyData == null) {
        break missingId;
      }

      id = ViewIds.marketing_optin_view_group;
      ConstraintLayout marketingOptinViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (marketingOptinViewGroup == null) {
        break missingId;
      }

      id = ViewIds.privacyToolbar;
      CustomSimpleToolbar privacyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (privacyToolbar == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.send_privacy_data_button;
      Button sendPrivacyDataButton = ViewBindings.findChildViewById(rootView, id);
      if (sendPrivacyDataButton == null) {
        break missingId;
      }

      id = ViewIds.tobacco_optin_view_group;
      ConstraintLayout tobaccoOptinViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (tobaccoOptinViewGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new UserPrivacyDataBinding((RelativeLayout) rootView, alcoholOptinViewGroup,
          checkboxAlcoholOptin, checkboxMarketingOptin, checkboxTobaccoOptin, deleteAccountButton,
          binding_deleteAccountInfoLayout, fakeView, fragmentUserPrivacyData, marketingOptinViewGroup,
          privacyToolbar, scrollView, sendPrivacyDataButton, tobaccoOptinViewGroup);
    }
    // Only a break reaches here; the failed id's resource name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
