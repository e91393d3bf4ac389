/*
 * Holds device settings that Gson reads from JSON under the serialized names. Any number that is
 * missing or null falls back to a fixed default when read through its public getter, so a config
 * with no loading_timeout reports 10_000.
 */
package config2

import com.google.gson.annotations.SerializedName

class DeviceConfig(
    @SerializedName("available_ram_threshold") private val availableRamThresholdInternal: Int? = null,
    @SerializedName("android_version") private val androidVersionInternal: Int? = null,
    @SerializedName("loading_timeout") private val loadingTimeoutInternal: Int? = null,

    @SerializedName("black_listed_models") val blackListedModels: List<String>? = null,

    ) {

    val androidVersion: Int
        get() = androidVersionInternal ?: DEFAULT_VERSION

    val availableRamThreshold: Int
        get() = availableRamThresholdInternal ?: DEFAULT_RAM

    val loadingTimeout: Int
        get() = loadingTimeoutInternal ?: DEFAULT_LOADING_TIMEOUT

    companion object {
        private const val DEFAULT_RAM = 1024
        private const val DEFAULT_VERSION = 30
        private const val DEFAULT_LOADING_TIMEOUT = 10_000

        /**
         * One shared instance is built with every default and returned by each getDefault call.
         * Its blackListedModels is null.
         */
        private val defaultInstance = DeviceConfig(DEFAULT_RAM, DEFAULT_VERSION, DEFAULT_LOADING_TIMEOUT)

        fun getDefault(): DeviceConfig {
            return defaultInstance
        }
    }
}
