/*
 * Starts the Perseus SDK and forwards app events to it. startPerseus chains background work: it
 * first initialises the SDK with an empty advertising ID, then fetches and caches the Google
 * Advertising ID, and on success rebuilds and applies the config with that ID. The config combines
 * the cached Adjust ID, resources and a consent level taken from saved cookie choices. clear
 * cancels the chain, and logEvent adds fixed variables and renames events.
 */
package gr.bribenor.com.clickdelivery.tracker.perseus

import di.accessors.ServiceAccessors
import android.content.Context
import android.os.Bundle
import com.deliveryhero.perseus.PerseusApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.cache.CacheStore
import model.CookieCategory
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.BoolResources
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.utils.extensions.toMutableMap
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import perseus.PerseusConfig
import perseus.PerseusConsentLevel
import perseus.PerseusEnvironment
import perseus.PerseusEvent

object PerseusManager {
    /**
     * Subscription of the latest startPerseus chain; it is null before any start and after clear.
     */
    private var disposable: Disposable? = null

    fun debug(enabled: Boolean) {
    }

    /** Stops a start that is still in progress. */
    fun clear() {
        // Disposing also keeps a pending advertising ID from reaching
        // startPerseusWithAdvertisingId, and setting null makes a repeated clear a no-op.
        disposable?.dispose()
        disposable = null
    }

    fun startPerseus(context: Context) {
        // When the remote flag is set, nothing is started and the stored disposable is left as it
        // was.
        if (RemoteConfigFlags.instance.isPerseusDisabled()) {
            return
        }

        // The advertising ID is fetched only after initialisation returns true; false becomes an
        // error, so onError records it in Crashlytics and the log. With no observeOn, onSuccess
        // runs on the io thread that emitted the ID.
        disposable = initialisePerseus(context)
            .flatMap { initialised ->
                if (initialised) {
                    getAdvertisingId(context)
                } else {
                    Single.error(Throwable("Perseus not initialized"))
                }
            }.subscribeBy(
                onError = {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    Logger.e(it)
                },
                onSuccess = { advertisingId ->
                    startPerseusWithAdvertisingId(context, advertisingId)
                }
            )
    }

    /**
     * Initialises the Perseus SDK on a background thread.
     */
    private fun initialisePerseus(context: Context): Single<Boolean> {
        return Single.fromCallable {
            try {
                // The first setup uses an empty advertising ID because the ID is fetched only
                // after this step succeeds; startPerseusWithAdvertisingId supplies it later.
                val perseusConfig = getPerseusConfig(context, "")
                PerseusApp.o(context, perseusConfig)
                // Routes SDK log output to Logger and logs any throwable before the message; the
                // priority argument is not used.
                PerseusApp.z { message: String, throwable: Throwable?, priority: Int ->
                    if (throwable != null) {
                        Logger.e(throwable)
                    }
                    Logger.log("Perseus message -> $message")
                }
                true
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                Logger.e(ex)
                false
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the Google Advertising ID on a background thread and caches it.
     */
    private fun getAdvertisingId(context: Context): Single<String> {
        return Single.fromCallable {
            val advertisingId = MapAndScanServices.getAdvertisingId(context)
            CacheStore.set(CacheStore.CacheKey.GOOGLE_ADVERTISING_ID, advertisingId)
            advertisingId
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Updates the Perseus configuration with the given advertising ID.
     */
    private fun startPerseusWithAdvertisingId(context: Context, advertisingId: String) {
        try {
            val perseusConfig = getPerseusConfig(context, advertisingId)
            // The config is rebuilt in full, so the Adjust ID and consent level are read again at
            // this point; failures are recorded and swallowed.
            PerseusApp.C(perseusConfig)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Logger.e(ex)
        }
    }

    private fun getPerseusConfig(context: Context, advertisingId: String): PerseusConfig {
        val adjustId = (CacheStore.get(CacheStore.CacheKey.ADJUST_ID, false) as String? ?: "")
        val country = context.getString(StringResources.perseus_country)
        // isDebug and environment both come from is_in_release_mode: release gives isDebug false
        // with PRODUCTION, and otherwise it is true with STAGING.
        val isDebug = !context.resources.getBoolean(BoolResources.is_in_release_mode)
        val brand = context.getString(StringResources.perseus_brand)
        val uaid = context.getString(StringResources.perseus_uaid)
        val globalEventId = context.getString(StringResources.perseus_global_event_id)
        // Null when the user has not saved cookie options or the level matches no known
        // combination.
        val consentLevel = getPerseusConsentLevel()
        val envir = if (context.resources.getBoolean(BoolResources.is_in_release_mode)) {
            PerseusEnvironment.PRODUCTION.value
        } else {
            PerseusEnvironment.STAGING.value
        }

        return PerseusConfig(
            advertisingId = advertisingId,
            appId = "YOUR_APP_ID",
            appName = "sampleapp",
            appVersion = "9.16.1",
            adjustId = adjustId,
            uaid = uaid,
            brand = brand,
            isDebug = isDebug,
            environment = envir,
            country = country,
            globalEventId = globalEventId,
            gdprConsentLevel = consentLevel
        )
    }

    /**
     * Compares the user's level string for exact equality against four keys. Each key joins
     * category level keys in the order essential, functional, marketing and drops only the final
     * trailing '_'. Other orders, or combinations without essential, give null. cookiePrivacyMap
     * is only passed on to getUserCookiePrivacyLevel.
     */
    fun getPerseusConsentLevel(cookiePrivacyMap: Map<CookieCategory, Boolean>? = null): PerseusConsentLevel? {
        val userUseCase = ServiceAccessors.userUseCaseAccessor
        val userCookiePrivacyLevel: String
        var perseusConsentLevel: PerseusConsentLevel? = null

        if (!userUseCase.hasUserSavedCookieOptions()) {
            return null
        }

        val key_es = CookieCategory.ESSENTIAL.levelKey.removeSuffix("_")
        // For example, essential plus functional is ESSENTIAL.levelKey followed by
        // FUNCTIONAL.levelKey without its '_', while key_all keeps the inner underscores.
        val key_es_fun = CookieCategory.ESSENTIAL.levelKey + CookieCategory.FUNCTIONAL.levelKey.removeSuffix("_")
        val key_es_ad = CookieCategory.ESSENTIAL.levelKey + CookieCategory.MARKETING.levelKey.removeSuffix("_")
        val key_all = CookieCategory.ESSENTIAL.levelKey + CookieCategory.FUNCTIONAL.levelKey + CookieCategory.MARKETING.levelKey.removeSuffix("_")

        // Essential only
        userCookiePrivacyLevel = userUseCase.getUserCookiePrivacyLevel(cookiePrivacyMap)
        if (userCookiePrivacyLevel == key_es) {
            perseusConsentLevel = PerseusConsentLevel.ESSENTIAL
        } else if (userCookiePrivacyLevel == key_es_fun) { // Essential and functional
            perseusConsentLevel = PerseusConsentLevel.ESSENTIAL_FUNCTIONAL
        } else if (userCookiePrivacyLevel == key_es_ad) { // Essential and ad
            perseusConsentLevel = PerseusConsentLevel.ESSENTIAL_MARKETING
        } else if (userCookiePrivacyLevel == key_all) {
            perseusConsentLevel = PerseusConsentLevel.ESSENTIAL_FUNCTIONAL_MARKETING
        }

        return perseusConsentLevel
    }

    /**
     * Logs a [PerseusEvent].
     *
     * Note that the Bundle gets transformed to a Map, using the toMutableMap extension.
     */
    fun logEvent(key: String, params: Bundle) {
        val keysValuesMap: MutableMap<String, String> = params.toMutableMap()

        // perseusDataSource always overrides any bundle value under that key. The chain below
        // copies the first present value of transaction_id, orderId or order_id into transactionId
        // and keeps the source key; when none is present the map is unchanged.
        keysValuesMap["perseusDataSource"] = "client"

        (keysValuesMap["transaction_id"]
            ?: keysValuesMap["orderId"]
            ?: keysValuesMap["order_id"])
            ?.also { transactionId -> keysValuesMap["transactionId"] = transactionId }

        val perseusEvent = PerseusEvent(
            eventName = getEventName(key),
            eventVariables = keysValuesMap
        )

        PerseusApp.execute(perseusEvent)
    }

    // Maps analytics event names to Perseus event names; unknown names get their first '_' replaced by '.'.
    private fun getEventName(key: String): String {
        // Matching uses the lowercased key, so APP_OPEN also maps to app.opened. The explicit
        // add_payment_info entry keeps its underscore instead of falling through to the
        // replacement rule.
        return when (key.lowercase()) {
            "app_open" -> "app.opened"
            "ratings_list_clicked" -> "rating_list.clicked"
            "ratings_list_hide_clicked" -> "rating_list_hide.clicked"
            "add_rating_started" -> "rating.started"
            "add_rating_submitted" -> "rating.submitted"
            "ecommerce_purchase" -> "transaction"
            "view_item" -> "item.viewed"
            "add_to_cart" -> "add_cart.clicked"
            "remove_from_cart" -> "remove_cart.clicked"
            "cart_item_editable_action" -> "cart_item_edit.clicked"
            "begin_checkout" -> "checkout.loaded"
            "checkout_progress" -> "order_payment_method.change"
            "add_payment_info" -> "add_payment_info"
            "order_delivery_method_selected" -> "order_delivery_method.chosen"
            "update_card_prompt_shown" -> "update_card_prompt.loaded"
            "add_new_address_clicked" -> "add_new_address.submitted"
            "delivery_slot_changed" -> "delivery_method_slot.changed"
            "no_cutlery_selected" -> "deliver_no_cutlery.selected"
            "no_cutlery_removed" -> "deliver_no_cutlery.removed"
            "contact_cc_clicked" -> "help.clicked"
            "swimlane_categories_swiped" -> "swimlanes_categories.swiped"
            "select_content" -> "click"
            else -> {
                // Example: Search_Started has its first '_' at index 6, giving search.started; a
                // key with no '_', such as Login, comes back unchanged and is not lowercased.
                val underscoreIndex = key.indexOf('_')
                if (underscoreIndex > -1) {
                    key.replaceRange(underscoreIndex..underscoreIndex, ".").lowercase()
                } else {
                    key
                }
            }
        }
    }
}
