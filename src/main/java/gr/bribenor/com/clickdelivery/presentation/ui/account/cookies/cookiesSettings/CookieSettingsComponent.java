/*
 * Declares the injection entry point that fills a CookieSettingsFragment's dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings;

public interface CookieSettingsComponent {
    void injectCookieSettingsFragment(CookieSettingsFragment cookieSettingsFragment);
}
