/*
 * Holds a cookie privacy level and an event origin, both strings; because the two parameters share
 * a type, swapping them at a call site compiles but stores the wrong values.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CookiePrivacyEvent {

    private String userCookiePrivacyLevel;
    private String eventOrigin;

    public CookiePrivacyEvent(String userCookiePrivacyLevel, String eventOrigin) {
        this.userCookiePrivacyLevel = userCookiePrivacyLevel;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getUserCookiePrivacyLevel() {
        return userCookiePrivacyLevel;
    }
}
