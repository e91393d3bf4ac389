/*
 * Stand-in for the Perseus analytics SDK's configuration, which no registry serves. Written from the app's call in
 * PerseusManager.getPerseusConfig, which fills every field; the stand-in PerseusApp keeps the latest one.
 */
package perseus

data class PerseusConfig(
    val advertisingId: String,
    val appId: String,
    val appName: String,
    val appVersion: String,
    val adjustId: String,
    val uaid: String,
    val brand: String,
    val isDebug: Boolean,
    val environment: String,
    val country: String,
    val globalEventId: String,
    val gdprConsentLevel: PerseusConsentLevel?,
)
