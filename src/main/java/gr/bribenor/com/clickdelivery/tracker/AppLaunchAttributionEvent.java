/*
 * Bundles what is known when the app launches: the referrer and launch URIs, the attribution
 * result from the Adjust SDK, an Adjust id, the app theme and two cookie consent strings, so one
 * object can be handed to tracking code. The constructor stores each argument as given and the
 * getters return those same references. There are no setters, so the values stay fixed after
 * construction even though the fields are not final.
 */
package gr.bribenor.com.clickdelivery.tracker;

import android.net.Uri;

import com.adjust.sdk.AdjustAttribution;

public class AppLaunchAttributionEvent {

    private Uri mReferrer;
    private Uri mUri;
    private AdjustAttribution mAttribution;
    private String adjustId;
    private String appTheme;
    private String userCookiePreference;
    private String userCookiePrivacyLevel;

    /**
     * No argument is checked, so any of the seven may be null and the matching getter then returns
     * null. Both Uri parameters share a type, so the compiler cannot catch referrer and uri being
     * swapped.
     */
    public AppLaunchAttributionEvent(Uri referrer, Uri uri, AdjustAttribution attribution, String adjustId,
                                     String appTheme, String userCookiePreference, String userCookiePrivacyLevel) {
        mReferrer = referrer;
        mUri = uri;
        mAttribution = attribution;
        this.adjustId = adjustId;
        this.appTheme = appTheme;
        this.userCookiePreference = userCookiePreference;
        this.userCookiePrivacyLevel = userCookiePrivacyLevel;
    }

    public String getAdjustId() {
        return adjustId;
    }

    public String getAppTheme() {
        return appTheme;
    }

    public AdjustAttribution getAttribution() {
        return mAttribution;
    }

    public Uri getReferrer() {
        return mReferrer;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getUserCookiePreference() {
        return userCookiePreference;
    }

    public String getUserCookiePrivacyLevel() {
        return userCookiePrivacyLevel;
    }
}
