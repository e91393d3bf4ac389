/*
 * Maps a cookie privacy level string onto Firebase Analytics consent. Analytics storage is granted
 * when either the functional or the marketing key appears, and the three ad consent types only
 * with marketing. The combined flag is stored in FirebaseEventTracker.hasGivenConsent before the
 * map is applied.
 */
package gr.bribenor.com.clickdelivery.tracker.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import model.CookieCategory

fun FirebaseEventTracker.setConsent(privacyLevel: String) {
    // This is a substring check on the key without its trailing '_', so a level that joins several
    // category keys matches each key it contains.
    val fun_consent = privacyLevel.contains(CookieCategory.FUNCTIONAL.levelKey.removeSuffix("_"))
    val ad_consent = privacyLevel.contains(CookieCategory.MARKETING.levelKey.removeSuffix("_"))
    FirebaseEventTracker.hasGivenConsent = fun_consent || ad_consent
    val analyticsConsent = if (fun_consent || ad_consent) {
        FirebaseAnalytics.ConsentStatus.GRANTED
    } else {
        FirebaseAnalytics.ConsentStatus.DENIED
    }
    val adConsent = if (ad_consent) {
        FirebaseAnalytics.ConsentStatus.GRANTED
    } else {
        FirebaseAnalytics.ConsentStatus.DENIED
    }

    val consentMap = mapOf(
        FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to analyticsConsent,
        FirebaseAnalytics.ConsentType.AD_STORAGE to adConsent,
        FirebaseAnalytics.ConsentType.AD_USER_DATA to adConsent,
        FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to adConsent
    )

    mFirebaseAnalytics.setConsent(consentMap)
}
