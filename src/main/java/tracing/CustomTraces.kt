package tracing

/**
 * Performance traces: a named span started and ended around a piece of work (app start, a screen
 * loading, a request). FirebaseTraceManager records them.
 */
interface CustomTraces {

    fun startTrace(trace: TraceName, screenOrigin: String? = null)

    fun endTrace(trace: TraceName)

    /** The traces the app measures; [value] is the name the trace is recorded under. */
    enum class TraceName(val value: String) {
        ACTION_TO_CHECKOUT_LOADED("action_to_checkout_loaded"),
        ACTION_TO_DISCOVERY_SCREEN_LOADED("action_to_discovery_screen_loaded"),
        ACTION_TO_HOME_LOADED("action_to_home_loaded"),
        ACTION_TO_SHOP_LIST_LOADED("action_to_shop_list_loaded"),
        ACTION_TO_SHOP_PROFILE_LOADED("action_to_shop_profile_loaded"),
        ACTION_TO_THANK_YOU_LOADED("action_to_thank_you_loaded"),
        APP_START_COMPONENTS_HANDLING("app_start_components_handling"),
        APP_START_LOCATION("app_start_location"),
        APP_START_LOTTIE("app_start_lottie"),
        APP_START_LOTTIE_DURATION("app_start_lottie_duration"),
        APP_START_SPLASH_REQUESTS("app_start_splash_requests"),
        APP_START_TO_INTERACTIVE("app_start_to_interactive"),
        APP_START_TO_SPLASH_END("app_start_to_splash_end"),
        CART_RESUMED("cart_resumed"),
        DISCOVER_REQUEST("discover_request"),
        FOOD_REQUEST("food_request"),
        JALNETEC_STATE_RESPONDED("jalnetec_state_responded"),
        TABS_COMPONENTS_HANDLING("tabs_components_handling"),
        TABS_INIT("tabs_init"),
        TABS_LOAD_CONTENT("tabs_load_content"),
    }
}
