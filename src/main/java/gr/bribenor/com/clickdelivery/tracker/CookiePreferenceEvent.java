/*
 * Captures a user's cookie choice as four strings: preference, element, privacy level and event
 * origin. The constructor stores them in that parameter order, and each getter returns its field
 * unchanged. All four share one type, so callers must keep that order, because a swap still
 * compiles.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CookiePreferenceEvent {

    private String userCookiePreference;
    private String userCookieElement;
    private String userCookiePrivacyLevel;
    private String eventOrigin;

    public CookiePreferenceEvent(String userCookiePreference, String userCookieElement, String userCookiePrivacyLevel, String eventOrigin) {
        this.userCookiePreference = userCookiePreference;
        this.userCookieElement = userCookieElement;
        this.userCookiePrivacyLevel = userCookiePrivacyLevel;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getUserCookieElement() {
        return userCookieElement;
    }

    public String getUserCookiePreference() {
        return userCookiePreference;
    }

    public String getUserCookiePrivacyLevel() {
        return userCookiePrivacyLevel;
    }
}
