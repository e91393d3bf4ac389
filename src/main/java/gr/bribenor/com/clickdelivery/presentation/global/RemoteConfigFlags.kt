/*
 * Reads feature flags and tuning values from Firebase Remote Config through one shared instance,
 * and turns each raw remote value into a typed result with a fallback. Construction sets a
 * one-hour minimum fetch interval, starts a fetch, and activates the result when the fetch
 * completes. Reads made before then see the values that were already active, or the library's
 * static defaults (false, 0, empty string). Every getter reads its key again on each call. Most
 * booleans pass straight through, numbers are clamped or defaulted, strings are matched against a
 * nested enum, and JSON strings are parsed, with any failure replaced by a default.
 */
package gr.bribenor.com.clickdelivery.presentation.global

import app.image.config.QcImagesConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParser
import config2.DeviceConfig
import domain.OrderTrackingConfig
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.translator.TranslationConfig
import gr.bribenor.com.clickdelivery.utils.translator.TranslatorSettings
import polling.ThankYouPollingConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * The constructor is private, so the only object is the one built by SingletonHolder and reached
 * through instance or sharedInstance.
 */
class RemoteConfigFlags private constructor() {

    companion object {
        /**
         * Both the lazy delegate and the holder object delay construction, and with it the fetch,
         * until the first access.
         */
        val instance by lazy { SingletonHolder.INSTANCE }

        /** The same instance, for callers that ask for it as a function. */
        @JvmName("sharedInstance")
        fun getInstance(): RemoteConfigFlags = instance

        /**
         * Remote config key strings. Several constant names differ from their keys: NO_TOOLBAR
         * reads "sticky_saved_carts", and SEARCH_TOOLBAR_TYPE reads "market_category_key". Match
         * the quoted strings against the console, not the constant names.
         */
        private const val ADDRESS_DISTANCE_CHECK = "address_distance_check"
        private const val ADDRESS_FLOW_UI = "address_flow_ui"
        private const val ALLOWED_IMAGE_URLS = "allowed_image_urls"
        private const val CATEGORY_FILTERS = "rlp_cuisine_filter"
        private const val DMART_CHAIN_SLUGS = "dmart_chain_slugs"
        private const val DMART_UI = "dmart_ui_sp"
        private const val FEATURE_SHOP_CAROUSEL = "feature_shop_carousel"
        private const val FEATURE_TRANSLATIONS = "feature_translations"
        private const val FEATURE_VENDOR_SEARCH = "feature_vendor_search"
        private const val GROCERIES_CATEGORIES_LAYOUT = "qcommerce_visual_ui"
        private const val GROCERIES_SEARCH_RESULTS_IMAGE_LAYOUT = "search_list_ui"
        private const val HIDE_PHONE = "hide_phone"
        private const val HTTP3_DISABLED = "http3_disabled"
        private const val IS_TICKET_RESTAURANT_ENABLED = "is_ticket_restaurant_enabled"
        private const val ITEM_REORDER_MAX_ITEMS = "max_displayed_reordered_items"
        private const val MASTERCARD_AUDIO = "mastercard_audio"
        private const val MEMORY_WORKER = "memory_worker"
        private const val NO_TOOLBAR = "sticky_saved_carts"
        private const val ORDER_TRACKING_CUSTOMER_RADIUS = "order_tracking_customer_radius"
        private const val ORDER_TRACKING_PRECISE_ROUTE = "order_tracking_precise_route"
        private const val QC_ADD_TO_CART_UI = "cart_qcommerce_ui"
        private const val QUICK_FILTER_LAYOUT = "quick_filters_ui_mod"
        private const val PERSEUS_DISABLED = "perseus_disabled"
        private const val PUSH_NOTIFICATIONS_DEBUG = "push_notifications_debug"
        private const val REFRESH_LAUNCHER_THRESHOLD = "refresh_launcher_threshold"
        private const val RIDER_DISTANCE_THRESHOLD = "rider_distance_threshold"
        private const val RIDER_PLACEMENT_DISTANCE = "rider_placement_distance"
        private const val ROUTE_API_DISABLED = "route_api_disabled"
        private const val RUSSIAN_DISABLED = "russian_disabled"
        private const val SEARCH_TOOLBAR_TYPE = "market_category_key"
        private const val SHOP_LIST_DRAWER_FILTER = "shop_list_drawer_filter"
        private const val SHORTCUTS_LAYOUT = "shortcut_details_opts"
        private const val SPLASH_CONFIG = "splash_config"
        private const val STICKY_SEARCH_BAR = "sticky_search_bar"
        private const val THANK_YOU_CONFIG = "order_tracking_polling"
        private const val THANK_YOU_TIME_LIMIT = "thank_you_time_limit"
        private const val UNIVERSAL_SEARCH_CONFIG = "universal_search"
        private const val VIEW_BINDING_CLEAR_ON_DESTROY = "view_binding_clear_on_destroy"

        private const val QC_IMAGES_CONFIG = "qc_images_config"
        private const val IMAGE_SIZE_MULTIPLIER = "image_size_multiplier"

        /**
         * Floors and fallbacks used when the remote value is missing, too small or unparsable.
         */
        private const val DEFAULT_THANK_YOU_TIME_LIMIT = 2L // hours
        private const val DEFAULT_REFRESH_LAUNCHER_THRESHOLD = 15
        private const val ADDRESS_DISTANCE_CHECK_DEFAULT = 50L
    }

    /**
     * At most one fetch per 3600 seconds reaches the backend; fetches within that window are
     * served from cache.
     */
    private val configSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(3600L)
        .build()
    private val firebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(configSettings)
            // The listener runs on both success and failure of the fetch, so activate() is always
            // attempted. After a failed fetch it just keeps whatever was active before.
            fetch().addOnCompleteListener { activate() }
        }

    fun debugPushNotifications(): Boolean {
        return firebaseRemoteConfig.getBoolean(PUSH_NOTIFICATIONS_DEBUG)
    }

    fun getAddressDistanceConstant(): Long {
        // A missing key reads as 0, so it falls to the floor below.
        val num = firebaseRemoteConfig.getLong(ADDRESS_DISTANCE_CHECK)
        // MINIMUM CONSTANT
        return if (num <= ADDRESS_DISTANCE_CHECK_DEFAULT) ADDRESS_DISTANCE_CHECK_DEFAULT else num
    }

    fun getAddressFlowUi(): AddressFlowUi {
        val configValue = firebaseRemoteConfig.getString(ADDRESS_FLOW_UI)
        // The match is exact and case-sensitive; an empty or unknown string gives VIEW.
        return AddressFlowUi.entries.firstOrNull {
            it.value.equals(configValue)
        } ?: AddressFlowUi.VIEW
    }

    fun getAddressRefreshThreshold(): Int {
        // The key is read as a string and parsed, not read with getLong. "20" gives 20, and an
        // empty or non-numeric string gives 15. There is no lower bound, so "-3" gives -3.
        val threshold = firebaseRemoteConfig.getString(REFRESH_LAUNCHER_THRESHOLD).toIntOrNull()
        return threshold ?: DEFAULT_REFRESH_LAUNCHER_THRESHOLD
    }

    fun shouldShowCategoryFilters(): Boolean {
        val configValue = firebaseRemoteConfig.getString(CATEGORY_FILTERS)
        val currentVariation = RlpCuisineFilter.entries.firstOrNull {
            it.value.equals(configValue)
        } ?: RlpCuisineFilter.CONTROL
        // This is true only when the remote string is exactly "enhanced_filter"; "control", empty
        // or any other text gives false.
        return currentVariation == RlpCuisineFilter.VARIATION
    }

    fun hasToolbar(): Boolean {
        val configValue = firebaseRemoteConfig.getString(NO_TOOLBAR)
        val currentVariation = StickyToolbar.entries.firstOrNull {
            it.value.equals(configValue)
        } ?: StickyToolbar.CONTROL
        // The toolbar is shown for every value except exactly "sticky", including an empty or
        // unknown string.
        return currentVariation == StickyToolbar.CONTROL
    }

    fun shouldClearViewBindingOnDestroy(): Boolean {
        return firebaseRemoteConfig.getBoolean(VIEW_BINDING_CLEAR_ON_DESTROY)
    }

    fun getItemReorderMaxItems(): Long {
        // This is the raw remote number with no floor, so an unset key yields 0.
        return firebaseRemoteConfig.getLong(ITEM_REORDER_MAX_ITEMS)
    }

    fun playMastercardAudioNotification(): Boolean {
        return firebaseRemoteConfig.getBoolean(MASTERCARD_AUDIO)
    }

    fun getRiderDistanceThreshold(): Long {
        val key = firebaseRemoteConfig.getLong(RIDER_DISTANCE_THRESHOLD)
        // Zero or negative values, including an unset key, fall back to 5. For example, -2 gives 5
        // and 12 gives 12.
        return if (key > 0L) key
        else {
            5L
        }
    }

    fun getDMartChainSlugs(): List<String> {
        return try {
            val body = firebaseRemoteConfig.getString(DMART_CHAIN_SLUGS)
            // Expects an object such as {"slugs":["a","b"]}, which gives ["a","b"]. An empty or
            // malformed string, a missing "slugs" array, or a non-string element throws inside
            // this block.
            JsonParser.parseString(
                body
            ).asJsonObject.getAsJsonArray("slugs").map { it.asString }
        } catch (e: Exception) {
            // Any failure replaces the whole list with this single slug; a partly valid array is
            // never kept.
            listOf("efood-market")
        }
    }

    fun getAllowedImageUrls(): List<String> {
        return try {
            val body = firebaseRemoteConfig.getString(ALLOWED_IMAGE_URLS)
            // This has the same shape as the slugs parse, but reads a "urls" array.
            JsonParser.parseString(
                body
            ).asJsonObject.getAsJsonArray("urls").map { it.asString }
        } catch (e: Exception) {
            // Used whenever the remote value is empty, malformed or lacks a "urls" string array.
            listOf(
                "https://static.appone.example/",
                "https://cdn.appone.example",
                "https://cdnstg.appone.example",
                "https://imgcdn.appone.example/",
                "https://provassets.appone.example/",
                "https://provstgassets.appone.example/",
                "https://imgcdn.apptwo.example/",
                "https://provassets.apptwo.example",
                "https://provnewstgassets.apptwo.example/",
                "https://static.apptwo.example",
                "https://cdnnew.apptwo.example",
                "https://cdnstg.apptwo.example",
                "https://imgcdnnewstg.apptwo.example"
            )
        }
    }

    fun isMemoryWorkerEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(MEMORY_WORKER)
    }

    fun getOrderTrackingConfig(): OrderTrackingConfig {
        return try {
            // Each Long is narrowed with toInt(), which keeps only the low 32 bits. Unset keys
            // read as 0 and false without throwing, so those zeros are passed on rather than
            // replaced by defaults.
            OrderTrackingConfig(
                riderDistance = firebaseRemoteConfig.getLong(RIDER_PLACEMENT_DISTANCE).toInt(),
                preciseRoute = firebaseRemoteConfig.getBoolean(ORDER_TRACKING_PRECISE_ROUTE),
                customerRadius = firebaseRemoteConfig.getLong(ORDER_TRACKING_CUSTOMER_RADIUS).toInt()
            )
        } catch (e: Exception) {
            // Reached only if building the config throws.
            OrderTrackingConfig.getDefaults()
        }
    }

    fun isFeatureShopCarouselEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(FEATURE_SHOP_CAROUSEL)
    }

    fun isTicketRestaurantEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(IS_TICKET_RESTAURANT_ENABLED)
    }

    fun getSearchToolbarType(): SearchToolbarType {
        val configValue = firebaseRemoteConfig.getString(SEARCH_TOOLBAR_TYPE)
        // Unknown or empty strings give CONTROL, and only exactly "variation" gives SHOW_TITLE.
        return SearchToolbarType.values().firstOrNull {
            it.value.equals(configValue)
        } ?: SearchToolbarType.CONTROL
    }

    fun isCompanyPhoneHidden(): Boolean {
        return firebaseRemoteConfig.getBoolean(HIDE_PHONE)
    }

    fun getUniversalSearchUi(): UniversalSearchUi {
        val configValue = firebaseRemoteConfig.getString(UNIVERSAL_SEARCH_CONFIG)
        return UniversalSearchUi.entries.firstOrNull {
            it.value.equals(configValue)
        } ?: UniversalSearchUi.CONTROL
    }

    fun getDeviceResourcesConfig(): DeviceConfig {
        return try {
            // Gson returns null for an empty string, which the elvis operator turns into the
            // default. Malformed JSON throws and is caught below.
            Gson().fromJson<DeviceConfig>(
                firebaseRemoteConfig.getString(SPLASH_CONFIG),
                DeviceConfig::class.java
            ) ?: DeviceConfig.getDefault()
        } catch (e: Exception) {
            DeviceConfig.getDefault()
        }
    }

    fun getThankYouHoursLimit(): Long {
        // A missing key reads as 0, which is below the floor.
        val num = firebaseRemoteConfig.getLong(THANK_YOU_TIME_LIMIT)
        // MINIMUM TIME LIMIT
        return if (num < DEFAULT_THANK_YOU_TIME_LIMIT) DEFAULT_THANK_YOU_TIME_LIMIT else num
    }

    fun getThankYouPollingConfig(): ThankYouPollingConfig {
        return try {
            // This uses the same null-or-exception fallback pattern as getDeviceResourcesConfig,
            // with a different key and type.
            Gson().fromJson<ThankYouPollingConfig>(
                firebaseRemoteConfig.getString(THANK_YOU_CONFIG),
                ThankYouPollingConfig::class.java
            ) ?: ThankYouPollingConfig.default
        } catch (e: Exception) {
            ThankYouPollingConfig.default
        }
    }

    fun isFeatureVendorSearchEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(FEATURE_VENDOR_SEARCH)
    }

    fun isPerseusDisabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(PERSEUS_DISABLED)
    }

    fun isCronetDisabled(): Boolean {
        // Returns the flag stored under the "http3_disabled" key.
        return firebaseRemoteConfig.getBoolean(HTTP3_DISABLED)
    }

    fun updateTranslationsConfig() {
        // The config is built with the same Gson fallback as the other JSON readers. Instead of
        // being returned, it is handed to TranslatorSettings.update. The translation settings
        // therefore reflect only the value that was active when this method last ran.
        val config = try {
            Gson().fromJson<TranslationConfig>(
                firebaseRemoteConfig.getString(FEATURE_TRANSLATIONS),
                TranslationConfig::class.java
            ) ?: TranslationConfig.default
        } catch (e: Exception) {
            TranslationConfig.default
        }
        TranslatorSettings.update(config)
    }

    fun isRouteApiDisabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(ROUTE_API_DISABLED)
    }

    fun getShopListFilterDrawerLayout(): ShopListFilterDrawerLayout {
        val configValue = firebaseRemoteConfig.getString(SHOP_LIST_DRAWER_FILTER)
        // CONTROL's string here is "list_view", so "list_view", "control", empty and unknown
        // strings all give CONTROL; only "grid_view" gives VARIANT.
        return ShopListFilterDrawerLayout.values().firstOrNull {
            it.value.equals(configValue)
        } ?: ShopListFilterDrawerLayout.CONTROL
    }

    fun getGroceriesCategoriesLayout(): GroceriesCategoriesLayout {
        val configValue = firebaseRemoteConfig.getString(GROCERIES_CATEGORIES_LAYOUT)
        return GroceriesCategoriesLayout.values().firstOrNull {
            it.value.equals(configValue)
        } ?: GroceriesCategoriesLayout.CONTROL
    }

    fun getQuickAddUi(): QuickAddUi {
        val configValue = firebaseRemoteConfig.getString(QC_ADD_TO_CART_UI)
        return QuickAddUi.entries.firstOrNull {
            it.value.equals(configValue)
        } ?: QuickAddUi.CONTROL
    }

    fun getGroceriesSearchResultImageLayout(): GroceriesSearchResultImageLayout {
        val configValue = firebaseRemoteConfig.getString(GROCERIES_SEARCH_RESULTS_IMAGE_LAYOUT)
        return GroceriesSearchResultImageLayout.values().firstOrNull {
            it.value.equals(configValue)
        } ?: GroceriesSearchResultImageLayout.CONTROL
    }

    fun isRussianEnabled(): Boolean {
        // Both conditions must hold: the flavor check must pass and the remote flag must not be
        // true. An unset key reads as false, so the flavor check alone decides.
        return AppUtils.isFoodyFlavor() && !firebaseRemoteConfig.getBoolean(RUSSIAN_DISABLED)
    }

    fun getQuickFilterLayout(): QuickFilterLayout {
        val configValue = firebaseRemoteConfig.getString(QUICK_FILTER_LAYOUT)
        return QuickFilterLayout.values().firstOrNull {
            it.value.equals(configValue)
        } ?: QuickFilterLayout.CONTROL
    }

    fun getShortcutsLayout(): ShortcutsLayout {
        val configValue = firebaseRemoteConfig.getString(SHORTCUTS_LAYOUT)
        return ShortcutsLayout.values().firstOrNull {
            it.value.equals(configValue)
        } ?: ShortcutsLayout.CONTROL
    }

    fun getDmartUI(): DmartUi {
        val configValue = firebaseRemoteConfig.getString(DMART_UI)
        // "sp_grid" gives VARIATION_A and "sp_cta" gives VARIATION_B; anything else gives CONTROL.
        return DmartUi.entries.firstOrNull {
            it.value.equals(configValue)
        } ?: DmartUi.CONTROL
    }

    fun getQcImagesConfig(): QcImagesConfig {
        return try {
            // An empty value or a null result from Gson falls back to a freshly constructed
            // QcImagesConfig, as does malformed JSON.
            Gson().fromJson<QcImagesConfig>(
                firebaseRemoteConfig.getString(QC_IMAGES_CONFIG),
                QcImagesConfig::class.java
            ) ?: QcImagesConfig()
        } catch (e: Exception) {
            QcImagesConfig()
        }
    }

    fun getImageSizeMultiplier(): Float {
        // The Double is narrowed to Float before the range check.
        val multiplier = firebaseRemoteConfig.getDouble(IMAGE_SIZE_MULTIPLIER).toFloat()
        // Values from 0.1 to 1.0 inclusive are kept and the rest become 1.0f. For example, an
        // unset key (0.0) gives 1.0f, 0.5 gives 0.5f and 1.5 gives 1.0f.
        return if (multiplier in 0.10..1.0) multiplier else 1.0f
    }

    /**
     * In each nested enum, value is the exact remote string its getter compares against. The
     * getters take the first entry whose value equals the remote string, so two entries sharing a
     * value would hide the second.
     */
    enum class QuickFilterLayout(val value: String) {
        CONTROL("control"),
        VARIANT("variant")
    }

    enum class SearchToolbarType(val value: String) {
        CONTROL("control"),
        SHOW_TITLE("variation")
    }

    enum class RlpCuisineFilter(val value: String) {
        CONTROL("control"),
        VARIATION("enhanced_filter")
    }

    enum class StickyToolbar(val value: String) {
        CONTROL("control"),
        VARIATION("sticky")
    }

    enum class UniversalSearchUi(val value: String) {
        CONTROL("control"),
        VARIATION("variation")
    }

    enum class ShopListFilterDrawerLayout(val value: String) {
        CONTROL("list_view"),
        VARIANT("grid_view")
    }

    enum class AddressFlowUi(val value: String) {
        VIEW("view"),
        COMPOSE("compose")
    }

    enum class GroceriesCategoriesLayout(val value: String) {
        CONTROL("control"),
        VARIANT("bigger_ui")
    }

    enum class QuickAddUi(val value: String) {
        CONTROL("control"),
        SMALL_CTA("small_cta")
    }

    enum class GroceriesSearchResultImageLayout(val value: String) {
        CONTROL("control"),
        VARIANT("big_ui")
    }

    enum class ShortcutsLayout(val value: String) {
        CONTROL("control"),
        VARIANT("full_list_details")
    }

    enum class DmartUi(val value: String) {
        CONTROL("control"),
        VARIATION_A("sp_grid"),
        VARIATION_B("sp_cta")
    }

    /**
     * Holds the single instance; it is created on the holder's first use.
     */
    private object SingletonHolder {
        val INSTANCE = RemoteConfigFlags()
    }
}
