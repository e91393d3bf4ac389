/*
 * Contract for the shop info screen, which also listens for language changes. It must supply its
 * FragmentActivity and handle a selected language, while the attached-fragment lookup and the
 * dismiss callback have defaults in Defaults.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import gr.bribenor.com.clickdelivery.presentation.ui.account.language.LanguageChangeDrawer;

import language.Language;

public interface ShopInfoView extends LanguageChangeDrawer.LanguageChangeListener {
   default Fragment getAttachedFragment() {
      return Defaults.getAttachedFragment(this);
   }

   FragmentActivity getFragmentActivity();

   @Override
   default void onLanguageBottomSheetDismissed() {
      Defaults.onLanguageBottomSheetDismissed(this);
   }

   @Override
   void onLanguageSelected(Language selectedLanguage);

   abstract class Defaults {
      /**
       * Delegates the dismissal to LanguageChangeListener's own default behaviour.
       */
      public static void onLanguageBottomSheetDismissed(ShopInfoView view) {
         LanguageChangeDrawer.LanguageChangeListener.Defaults.onLanguageBottomSheetDismissed(view);
      }

      /**
       * Always returns null, so a caller that needs a real fragment depends on the implementer
       * overriding getAttachedFragment.
       */
      public static Fragment getAttachedFragment(ShopInfoView view) {
         return null;
      }
   }
}
