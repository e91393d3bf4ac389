/*
 * Declares the injection entry point that fills a CookieConsentBottomSheet's dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies;

public interface CookieConsentComponent {
    void injectCookieConsentBottomSheet(CookieConsentBottomSheet cookieConsentBottomSheet);
}
